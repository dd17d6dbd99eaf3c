package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to product/color_wise_size. The gallery and the sizes of one colour of a product.
 */
public interface ApiServiceColorWiseSize {
    @Multipart
    @POST("product/color_wise_size")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
