package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to coupon/coupon_list. The store's coupons in the data array.
 */
public interface ApiServiceCouponList {
    @Multipart
    @POST("coupon/coupon_list")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
