package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to get_ip. The caller's IP address, as the server sees it, in ip.
 */
public interface ApiServiceGetIp {
    @Multipart
    @POST("get_ip")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
