package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to home/home_product_theme_four. The featured products of the theme-four home.
 */
public interface ApiServiceHomeProductTheme4 {
    @Multipart
    @POST("home/home_product_theme_four")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
