package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to cart/cart_view. The user's cart: its items in data, the item count and the totals.
 */
public interface ApiServiceCartView {
    @Multipart
    @POST("cart/cart_view")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
