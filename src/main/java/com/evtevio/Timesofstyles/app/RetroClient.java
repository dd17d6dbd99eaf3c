/*
 * Builds Retrofit proxies for the app's API interfaces, with one public getter per interface. Each
 * getter calls getRetroClient, which assembles a brand-new OkHttp client and Retrofit instance on
 * every call. That instance has 300-second connect, read and write timeouts, a base URL read from
 * the store.base_url system property with a fixed fallback, Gson for bodies, and callbacks
 * delivered on Android's main looper. Nothing is cached or shared between getters, so they can be
 * called in any order, and the property is read afresh each time. The proxies only describe
 * requests; no traffic happens until a call made from one is executed or enqueued.
 */
package com.evtevio.Timesofstyles.app;

import com.evtevio.Timesofstyles.Api.ApiService;
import com.evtevio.Timesofstyles.Api.ApiServiceAddAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceAddToCart;
import com.evtevio.Timesofstyles.Api.ApiServiceAddressList;
import com.evtevio.Timesofstyles.Api.ApiServiceAllProductList;
import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceCategory;
import com.evtevio.Timesofstyles.Api.ApiServiceCategorywiseProduct;
import com.evtevio.Timesofstyles.Api.ApiServiceCheckoutCheck;
import com.evtevio.Timesofstyles.Api.ApiServiceCheckoutCheckBuynow;
import com.evtevio.Timesofstyles.Api.ApiServiceColorWiseSize;
import com.evtevio.Timesofstyles.Api.ApiServiceCouponApply;
import com.evtevio.Timesofstyles.Api.ApiServiceCouponApplyBuyNow;
import com.evtevio.Timesofstyles.Api.ApiServiceCouponList;
import com.evtevio.Timesofstyles.Api.ApiServiceDeleteAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceDiscount;
import com.evtevio.Timesofstyles.Api.ApiServiceEditAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceErrorLog;
import com.evtevio.Timesofstyles.Api.ApiServiceFilter;
import com.evtevio.Timesofstyles.Api.ApiServiceFilterProduct;
import com.evtevio.Timesofstyles.Api.ApiServiceForgotPassword;
import com.evtevio.Timesofstyles.Api.ApiServiceGetDeviceId;
import com.evtevio.Timesofstyles.Api.ApiServiceGetIp;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeDeal;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeProduct;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeProductTheme4;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeProduct_bestseller_theame_two;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeProduct_theame_two_one;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeProduct_theame_two_two;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeslider;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeslider_Four;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeslider_Three;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeslider_theame_two;
import com.evtevio.Timesofstyles.Api.ApiServiceMobile;
import com.evtevio.Timesofstyles.Api.ApiServiceMobilewithOtp;
import com.evtevio.Timesofstyles.Api.ApiServiceOrderInsert;
import com.evtevio.Timesofstyles.Api.ApiServiceOrderInsertBuyNow;
import com.evtevio.Timesofstyles.Api.ApiServiceOrderInsertBuyNowDummy;
import com.evtevio.Timesofstyles.Api.ApiServiceOrderInsertDummy;
import com.evtevio.Timesofstyles.Api.ApiServiceOrderList;
import com.evtevio.Timesofstyles.Api.ApiServicePopup;
import com.evtevio.Timesofstyles.Api.ApiServiceProductDetail;
import com.evtevio.Timesofstyles.Api.ApiServiceProfileDeatil;
import com.evtevio.Timesofstyles.Api.ApiServiceRegister;
import com.evtevio.Timesofstyles.Api.ApiServiceRemoveCart;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.Api.ApiServiceSupport;
import com.evtevio.Timesofstyles.Api.ApiServiceUpdateCart;
import com.evtevio.Timesofstyles.Api.ApiServiceUpdateVersion;
import com.evtevio.Timesofstyles.Api.ApiServiceUpdateprofile;
import com.evtevio.Timesofstyles.Api.ApiServiceWishList;
import com.evtevio.Timesofstyles.Api.ApiServiceZipcodeWiseData;
import com.evtevio.Timesofstyles.Api.ApiServicesearch;
import com.evtevio.Timesofstyles.Api.ApiServicewishAddRemove;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds only static methods and no fields, so it keeps no state between calls, and two proxies
 * from it never share a client, connection pool or dispatcher.
 */
public class RetroClient {
    /**
     * Get Retrofit Instance
     */
    private static Retrofit getRetroClient() {
        // One figure serves all three limits: 300 seconds, five minutes. OkHttp applies the read
        // and write timeouts to each I/O step rather than to the whole call, so a slow but steady
        // response can run well past five minutes.
        int timeOut = 300;
        // newBuilder on a fresh OkHttpClient starts from OkHttp's defaults and overrides only the
        // timeouts, so retrying on connection failure and following redirects keep their default
        // behaviour.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .build();

        // Retrofit rejects a base URL whose path does not end in a slash, throwing when build
        // runs, so any value set for store.base_url must keep the trailing slash that the fallback
        // has. The property is read here on each call, so setting it before a getter runs is
        // enough; proxies made earlier keep the old URL.
        return new Retrofit.Builder()
              .baseUrl(System.getProperty("store.base_url", "https://store-backend.example/store_app/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers on the main thread, as Retrofit does on Android by itself; a host that
                // is not Dalvik (Robolectric) would otherwise answer on OkHttp's threads.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)

                .build();
    }

    /**
     * Get API Service
     *
     * @return API Service
     */
    public static ApiService getApiService() {
        // create returns a dynamic proxy for the interface; Retrofit checks here that the type is
        // an interface, but reads each method's annotations only when that method is first called,
        // so a bad annotation fails then and not at this line.
        return getRetroClient().create(ApiService.class);
    }

    /**
     * Same shape as every getter below: a new Retrofit per call, then one proxy for the named
     * interface, so calling any getter twice yields two independent proxies with two separate HTTP
     * clients.
     */
    public static ApiServiceRegister getApiServiceRegister(){

        return getRetroClient().create(ApiServiceRegister.class);
    }
    public static ApiServiceStoreDetails getApiServiceStoreDetails(){

        return getRetroClient().create(ApiServiceStoreDetails.class);
    }
    public static ApiServiceCategory getApiServiceCategory(){

        return getRetroClient().create(ApiServiceCategory.class);
    }
    public static ApiServiceCategorywiseProduct getApiServiceCategorywiseProduct(){

        return getRetroClient().create(ApiServiceCategorywiseProduct.class);
    }

    public static ApiServiceProductDetail getApiServiceProductDetail(){

        return getRetroClient().create(ApiServiceProductDetail.class);
    }
    /**
     * A caller making several requests can keep the returned proxy and reuse it; calling the
     * getter once per request rebuilds the client and Retrofit each time.
     */
    public static ApiServiceAddToCart getApiServiceAddToCart(){

        return getRetroClient().create(ApiServiceAddToCart.class);
    }
    public static ApiServiceCartView getApiServiceCartView(){

        return getRetroClient().create(ApiServiceCartView.class);
    }
    public static ApiServiceRemoveCart getApiServiceRemoveCart(){

        return getRetroClient().create(ApiServiceRemoveCart.class);
    }
    public static ApiServiceUpdateCart getApiServiceUpdateCart(){

        return getRetroClient().create(ApiServiceUpdateCart.class);
    }
    public static ApiServiceProfileDeatil getApiServiceProfileDeatil(){

        return getRetroClient().create(ApiServiceProfileDeatil.class);
    }
    public static ApiServiceUpdateprofile getApiServiceUpdateprofile(){

        return getRetroClient().create(ApiServiceUpdateprofile.class);
    }
    public static ApiServiceAddressList getApiServiceAddressList(){

        return getRetroClient().create(ApiServiceAddressList.class);
    }
    public static ApiServiceAddAddress getApiServiceAddAddress(){

        return getRetroClient().create(ApiServiceAddAddress.class);
    }
    public static ApiServiceDeleteAddress getApiServiceDeleteAddress(){

        return getRetroClient().create(ApiServiceDeleteAddress.class);
    }
    public static ApiServiceEditAddress getApiServiceEditAddress(){

        return getRetroClient().create(ApiServiceEditAddress.class);
    }
    public static ApiServiceColorWiseSize getApiServiceColorWiseSize(){

        return getRetroClient().create(ApiServiceColorWiseSize.class);
    }
    /**
     * The callback executor only affects enqueue; a Call run with execute returns on the calling
     * thread, and on Android that thread must not be the main one, where network I/O throws
     * NetworkOnMainThreadException.
     */
    public static ApiServiceCheckoutCheck getApiServiceCheckoutCheck(){

        return getRetroClient().create(ApiServiceCheckoutCheck.class);
    }
    /**
     * Gson maps each response body onto the type its interface method declares; a body whose JSON
     * shape does not match fails the call through onFailure, while fields merely missing from the
     * JSON are left at their defaults.
     */
    public static ApiServiceOrderInsert getApiServiceOrderInsert(){

        return getRetroClient().create(ApiServiceOrderInsert.class);
    }
    public static ApiServiceHomeProduct getApiServiceHomeProduct(){

        return getRetroClient().create(ApiServiceHomeProduct.class);
    }
    public static ApiServiceHomeslider getApiServiceHomeslider(){

        return getRetroClient().create(ApiServiceHomeslider.class);
    }
    public static ApiServicewishAddRemove getApiServicewishAddRemove(){

        return getRetroClient().create(ApiServicewishAddRemove.class);
    }
    public static ApiServiceWishList getApiServiceWishList(){

        return getRetroClient().create(ApiServiceWishList.class);
    }
    public static ApiServiceOrderList getApiServiceOrderList(){

        return getRetroClient().create(ApiServiceOrderList.class);
    }
    public static ApiServiceHomeDeal getApiServiceHomeDeal(){

        return getRetroClient().create(ApiServiceHomeDeal.class);
    }
    /**
     * An HTTP error status is not a failure to Retrofit: enqueue still reports it to onResponse
     * with isSuccessful false and a null body, so callers must check that before reading body().
     */
    public static ApiServicesearch getApiServicesearch(){

        return getRetroClient().create(ApiServicesearch.class);
    }
    public static ApiServiceCouponApply getApiServiceCouponApply(){

        return getRetroClient().create(ApiServiceCouponApply.class);
    }

    public static ApiServiceFilter getApiServiceFilter(){

        return getRetroClient().create(ApiServiceFilter.class);
    }
    public static ApiServiceFilterProduct getApiServiceFilterProduct(){

        return getRetroClient().create(ApiServiceFilterProduct.class);
    }
    public static ApiServiceHomeslider_theame_two getApiServiceHomeslider_theame_two(){

        return getRetroClient().create(ApiServiceHomeslider_theame_two.class);
    }

    public static ApiServiceHomeProduct_bestseller_theame_two getApiServiceHomeProduct_bestseller_theame_two(){

        return getRetroClient().create(ApiServiceHomeProduct_bestseller_theame_two.class);
    }
    public static ApiServiceHomeProduct_theame_two_one getApiServiceHomeProduct_theame_two_one(){

        return getRetroClient().create(ApiServiceHomeProduct_theame_two_one.class);
    }
    public static ApiServiceHomeProduct_theame_two_two getApiServiceHomeProduct_theame_two_two(){

        return getRetroClient().create(ApiServiceHomeProduct_theame_two_two.class);
    }


    public static ApiServiceCouponList getApiServiceCouponList(){

        return getRetroClient().create(ApiServiceCouponList.class);
    }
    /**
     * Adding a service takes its interface and one getter of this form; base URL, timeouts,
     * converter and callback thread then come from getRetroClient with no other change.
     */
    public static ApiServiceUpdateVersion getApiServiceUpdateVersion(){

        return getRetroClient().create(ApiServiceUpdateVersion.class);
    }
    public static ApiServiceForgotPassword getApiServiceForgotPassword(){

        return getRetroClient().create(ApiServiceForgotPassword.class);
    }
    public static ApiServiceMobile getApiServiceMobile(){

        return getRetroClient().create(ApiServiceMobile.class);
    }
    public static ApiServiceMobilewithOtp getApiServiceMobilewithOtp(){

        return getRetroClient().create(ApiServiceMobilewithOtp.class);
    }

    public static ApiServiceAllProductList getApiServiceAllProductList(){

        return getRetroClient().create(ApiServiceAllProductList.class);
    }
    /**
     * The BuyNow and Dummy variants are separate interfaces with their own getters; nothing here
     * links them to their plain counterparts, and all of them share only the settings from
     * getRetroClient.
     */
    public static ApiServiceOrderInsertBuyNow getApiServiceOrderInsertBuyNow(){

        return getRetroClient().create(ApiServiceOrderInsertBuyNow.class);
    }
    public static ApiServiceCouponApplyBuyNow getApiServiceCouponApplyBuyNow(){

        return getRetroClient().create(ApiServiceCouponApplyBuyNow.class);
    }
    public static ApiServiceGetDeviceId getApiServiceGetDeviceId(){

        return getRetroClient().create(ApiServiceGetDeviceId.class);
    }
    public static ApiServicePopup getApiServicePopup(){

        return getRetroClient().create(ApiServicePopup.class);
    }
    public static ApiServiceSupport getApiServiceSupport(){

        return getRetroClient().create(ApiServiceSupport.class);
    }
    public static ApiServiceGetIp getApiServiceGetIp(){

        return getRetroClient().create(ApiServiceGetIp.class);
    }
    public static ApiServiceZipcodeWiseData getApiServiceZipcodeWiseData(){

        return getRetroClient().create(ApiServiceZipcodeWiseData.class);
    }
    public static ApiServiceDiscount getApiServiceDiscount(){

        return getRetroClient().create(ApiServiceDiscount.class);
    }
    public static ApiServiceHomeslider_Three getApiServiceHomeslider_Three(){

        return getRetroClient().create(ApiServiceHomeslider_Three.class);
    }
    /**
     * Calls from this proxy get the same settings as the rest, including the five-minute limits
     * and main-thread callbacks; no getter sets anything of its own.
     */
    public static ApiServiceErrorLog getApiServiceErrorLog(){

        return getRetroClient().create(ApiServiceErrorLog.class);
    }
    public static ApiServiceHomeProductTheme4 getApiServiceHomeProductTheme4(){

        return getRetroClient().create(ApiServiceHomeProductTheme4.class);
    }
    public static ApiServiceHomeslider_Four getApiServiceHomeslider_Four(){

        return getRetroClient().create(ApiServiceHomeslider_Four.class);
    }
    public static ApiServiceOrderInsertDummy getApiServiceOrderInsertDummy(){

        return getRetroClient().create(ApiServiceOrderInsertDummy.class);
    }
    public static ApiServiceOrderInsertBuyNowDummy getApiServiceOrderInsertBuyNowDummy(){

        return getRetroClient().create(ApiServiceOrderInsertBuyNowDummy.class);
    }
    public static ApiServiceCheckoutCheckBuynow getApiServiceCheckoutCheckBuynow(){

        return getRetroClient().create(ApiServiceCheckoutCheckBuynow.class);
    }
}
