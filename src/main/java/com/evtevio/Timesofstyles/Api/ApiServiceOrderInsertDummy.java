package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to order/order_insert_dummy. Saves a provisional order of the cart before an online payment; answers its invoice_id.
 */
public interface ApiServiceOrderInsertDummy {
    @Multipart
    @POST("order/order_insert_dummy")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
