package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to home/home_product_theme_two_one. The theme-two home's first four featured products.
 */
public interface ApiServiceHomeProduct_theame_two_one {
    @Multipart
    @POST("home/home_product_theme_two_one")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
