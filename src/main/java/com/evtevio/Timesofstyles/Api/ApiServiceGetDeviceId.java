package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to device_id. Registers the device's push token with the store.
 */
public interface ApiServiceGetDeviceId {
    @Multipart
    @POST("device_id")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
