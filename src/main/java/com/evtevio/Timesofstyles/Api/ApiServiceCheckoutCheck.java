package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to order/checkout_check. Which payment modes (cod, semi_cod, prepaid) the cart's order may use.
 */
public interface ApiServiceCheckoutCheck {
    @Multipart
    @POST("order/checkout_check")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
