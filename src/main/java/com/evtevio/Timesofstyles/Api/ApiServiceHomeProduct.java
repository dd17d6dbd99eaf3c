package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to home/home_product. The home screen's featured products (the first six of all products).
 */
public interface ApiServiceHomeProduct {
    @Multipart
    @POST("home/home_product")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
