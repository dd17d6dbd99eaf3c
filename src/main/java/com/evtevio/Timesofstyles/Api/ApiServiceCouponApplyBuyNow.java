package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to coupon/coupon_apply_buynow. Applies a coupon code to an order of one product; the discount arrives in dis_amount.
 */
public interface ApiServiceCouponApplyBuyNow {
    @Multipart
    @POST("coupon/coupon_apply_buynow")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
