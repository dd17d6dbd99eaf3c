package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to product/filter_options. The colours, sizes and price ranges a category's products can be filtered by.
 */
public interface ApiServiceFilter {
    @Multipart
    @POST("product/filter_options")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
