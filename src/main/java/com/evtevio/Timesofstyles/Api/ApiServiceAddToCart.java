package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to cart/add_to_cart. Puts a product (colour, size, quantity) into the user's cart.
 */
public interface ApiServiceAddToCart {
    @Multipart
    @POST("cart/add_to_cart")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
