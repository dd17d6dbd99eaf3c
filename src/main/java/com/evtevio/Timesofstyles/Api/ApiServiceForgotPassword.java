package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to forgot_password. Sends a new password to the account of an email or mobile number.
 */
public interface ApiServiceForgotPassword {
    @Multipart
    @POST("forgot_password")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
