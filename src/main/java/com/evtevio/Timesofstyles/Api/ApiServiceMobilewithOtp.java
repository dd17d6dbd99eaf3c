package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to mobile_login_otp. Logs in with a mobile number and its one-time code; the user's fields arrive in data[0].
 */
public interface ApiServiceMobilewithOtp {
    @Multipart
    @POST("mobile_login_otp")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
