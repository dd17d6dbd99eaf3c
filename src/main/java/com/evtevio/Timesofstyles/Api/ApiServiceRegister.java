/*
 * Declares the Retrofit call that posts a multipart form to register, with one part per map entry
 * and a GetLoginDetail reply.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceRegister {
    @Multipart
    @POST("register")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
