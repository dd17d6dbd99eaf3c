/*
 * Declares a Retrofit multipart POST to wishlist/wishlist_check; every map key names one part, and
 * the response decodes into the shared GetLoginDetail type.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServicewishAddRemove {
    @Multipart
    @POST("wishlist/wishlist_check")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
