package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to login. Logs in by email or mobile number and password; the user's fields arrive in data[0].
 */
public interface ApiService {
    @Multipart
    @POST("login")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
