package com.evtevio.Timesofstyles.Api;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Multipart POST to category/category_list. The store's categories in the data array.
 */
public interface ApiServiceCategory {
    @Multipart
    @POST("category/category_list")
    Call<GetLoginDetail> send(@PartMap Map<String, RequestBody> map);
}
