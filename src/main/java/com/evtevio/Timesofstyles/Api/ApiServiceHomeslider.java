package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to home/slider. The home slider (slider_array) and the banners banner1 to banner5.
 */
public interface ApiServiceHomeslider {
    @Multipart
    @POST("home/slider")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
