package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to product/discount. The discount, in percent, of a price against its old price.
 */
public interface ApiServiceDiscount {
    @Multipart
    @POST("product/discount")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
