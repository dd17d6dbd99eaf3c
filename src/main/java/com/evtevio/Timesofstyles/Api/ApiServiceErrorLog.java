package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to error_log. Reports a crash: the screen's class name and the stack trace.
 */
public interface ApiServiceErrorLog {
    @Multipart
    @POST("error_log")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
