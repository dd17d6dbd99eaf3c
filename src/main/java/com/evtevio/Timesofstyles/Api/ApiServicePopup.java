/*
 * Declares a Retrofit multipart POST to the relative path Popup; every map key names one form
 * part, and the reply decodes into GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServicePopup {
    @Multipart
    @POST("Popup")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
