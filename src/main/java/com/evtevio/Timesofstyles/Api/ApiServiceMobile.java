package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to mobile_login. Sends a one-time code to a mobile number (also the resend).
 */
public interface ApiServiceMobile {
    @Multipart
    @POST("mobile_login")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
