/*
 * Declares a Retrofit multipart POST to profile/profile_update; each map key becomes one part
 * name, and the response body decodes as GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceUpdateprofile {
    @Multipart
    @POST("profile/profile_update")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
