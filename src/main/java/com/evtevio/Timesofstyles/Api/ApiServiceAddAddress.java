package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to address/add_address. Adds an address to the user's address book.
 */
public interface ApiServiceAddAddress {
    @Multipart
    @POST("address/add_address")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
