package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceUpdateCart {
    /**
     * Each call to send yields a fresh Call that can be executed only once.
     */
    @Multipart
    @POST("cart/update_cart")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
