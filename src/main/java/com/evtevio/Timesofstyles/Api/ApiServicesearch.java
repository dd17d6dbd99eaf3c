/*
 * Declares the Retrofit call that posts a multipart form to product/search_products, one part per
 * map entry, returning a Call for GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServicesearch {
    @Multipart
    @POST("product/search_products")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
