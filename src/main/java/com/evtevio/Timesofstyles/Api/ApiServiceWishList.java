/*
 * Declares the Retrofit call for wishlist/wishlist_view, a multipart POST with one part per map
 * entry, answered by a GetLoginDetail body.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceWishList {
    @Multipart
    @POST("wishlist/wishlist_view")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
