/*
 * Declares the Retrofit call for product/product_detail: a multipart POST whose parts come one per
 * map entry, returning a Call that yields GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceProductDetail {
    @Multipart
    @POST("product/product_detail")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
