package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to order/order_insert_buynow. Places an order of one product (cash on delivery).
 */
public interface ApiServiceOrderInsertBuyNow {
    @Multipart
    @POST("order/order_insert_buynow")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
