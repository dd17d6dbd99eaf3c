/*
 * Declares a Retrofit multipart POST to store/support, sending every map entry as a named part and
 * returning a Call for GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceSupport {
    @Multipart
    @POST("store/support")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
