package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to product/filter_products. A category's products that match the chosen colours, sizes and price ranges.
 */
public interface ApiServiceFilterProduct {
    @Multipart
    @POST("product/filter_products")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
