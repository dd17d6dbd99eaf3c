/*
 * Declares a Retrofit multipart POST to profile/profile_info, turning each map entry into a named
 * part and decoding the response body as GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceProfileDeatil {
    @Multipart
    @POST("profile/profile_info")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
