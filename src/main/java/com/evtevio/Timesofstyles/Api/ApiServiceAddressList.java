package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to address/address_list. Lists the user's addresses in the data array.
 */
public interface ApiServiceAddressList {
    @Multipart
    @POST("address/address_list")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
