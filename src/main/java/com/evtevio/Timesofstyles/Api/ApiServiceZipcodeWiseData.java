/*
 * Declares a Retrofit multipart POST to zip_code_wise_data, turning every map entry into a named
 * part and decoding the reply as GetLoginDetail.
 */
package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiServiceZipcodeWiseData {
    @Multipart
    @POST("zip_code_wise_data")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
