/*
 * Declares one Retrofit endpoint whose send() turns each map entry into a named form part and
 * returns an unexecuted Call that parses the reply into GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to home/bestseller_theme_two. The theme-two home's best sellers.
 */
public interface ApiServiceHomeProduct_bestseller_theame_two {
    @Multipart
    @POST("home/bestseller_theme_two")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
