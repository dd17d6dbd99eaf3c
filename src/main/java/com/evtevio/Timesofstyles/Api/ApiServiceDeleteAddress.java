package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to address/delete_address. Deletes one address, named by address_id.
 */
public interface ApiServiceDeleteAddress {
    @Multipart
    @POST("address/delete_address")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
