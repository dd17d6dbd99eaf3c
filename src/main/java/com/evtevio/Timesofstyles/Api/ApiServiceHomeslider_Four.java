package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to home/slider_theme_four. The theme-four (and theme-five) home slider in slider_array.
 */
public interface ApiServiceHomeslider_Four {
    @Multipart
    @POST("home/slider_theme_four")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
