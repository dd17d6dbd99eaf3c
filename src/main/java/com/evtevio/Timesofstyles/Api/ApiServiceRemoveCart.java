/*
 * Declares a Retrofit multipart POST to cart/removecart; each key of the map becomes a part name
 * and the reply decodes as GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceRemoveCart {
    @Multipart
    @POST("cart/removecart")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
