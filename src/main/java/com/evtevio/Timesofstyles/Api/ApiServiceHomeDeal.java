package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to home/deal. The home screen's deals, each with its end_date.
 */
public interface ApiServiceHomeDeal {
    @Multipart
    @POST("home/deal")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
