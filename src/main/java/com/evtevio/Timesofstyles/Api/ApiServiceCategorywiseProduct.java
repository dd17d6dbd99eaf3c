package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to product/categorywise_products. One page of a category's products; count holds the number of matches.
 */
public interface ApiServiceCategorywiseProduct {
    @Multipart
    @POST("product/categorywise_products")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
