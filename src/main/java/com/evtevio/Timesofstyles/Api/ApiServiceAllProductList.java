package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to product/all_products. All products, 50 at a time; the page part is an offset (0, 50, 100, ...).
 */
public interface ApiServiceAllProductList {
    @Multipart
    @POST("product/all_products")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
