/*
 * Declares the Retrofit call that posts a multipart form to store/android_version, one part per
 * map entry, decoding the reply into GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceUpdateVersion {
    @Multipart
    @POST("store/android_version")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
