/*
 * Declares the Retrofit call for store/store_detail, a multipart POST built from one part per map
 * entry and answered as GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceStoreDetails {
    @Multipart
    @POST("store/store_detail")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
