/*
 * Drives a checkout screen. It loads the signed-in user's saved delivery addresses, cart totals
 * and store charges from a remote API through Retrofit. The user can pick, add, edit, delete or
 * search addresses and apply a coupon, then place the order by one of three payment routes.
 * Activity fields hold the shared checkout state (selected address id, coupon id and discount,
 * cart total string, COD and shipping charges, chosen route), and every price shown is recomputed
 * from them. Cash on delivery inserts the order directly, while the two online routes first create
 * a pending order for an invoice id and then open Razorpay Checkout, which reports back through
 * the PaymentResultListener callbacks.
 */
package com.evtevio.Timesofstyles.activity.AddressOrderList;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevio.Timesofstyles.Api.ApiServiceAddAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceAddressList;
import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceCheckoutCheck;
import com.evtevio.Timesofstyles.Api.ApiServiceCouponApply;
import com.evtevio.Timesofstyles.Api.ApiServiceCouponList;
import com.evtevio.Timesofstyles.Api.ApiServiceDeleteAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceEditAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceGetIp;
import com.evtevio.Timesofstyles.Api.ApiServiceOrderInsert;
import com.evtevio.Timesofstyles.Api.ApiServiceOrderInsertDummy;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.Api.ApiServiceZipcodeWiseData;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultListener so that Razorpay Checkout, opened by startPayment with this
 * activity as its host, reports the outcome through onPaymentSuccess and onPaymentError. All
 * checkout state lives in the fields below and is shared by onCreate's listeners, the two inner
 * adapters and the payment methods.
 */
public class Address_list_order_four extends AppCompatActivity implements
        PaymentResultListener {

    private View parentView;
    /**
     * uid comes from SessionManager in onCreate and keys every cart, coupon, address and order
     * request. Name, Email, Mobile and user_id are passed into the payment form. vendor_id is
     * filled from the store-details response and invoice_id from the pending-order response, and
     * both are read by startPayment, so they must be set before it runs.
     */
    String uid, Email, Mobile, Name,STORE_NAME,user_id,vendor_id,invoice_id;
    ListView list, listCoupon;
    /**
     * The coupon picker dialog is rebuilt on every tap of the coupon row. dialogcheck becomes "1"
     * only in the handler that creates this dialog, so onBackPressed touches it only after it
     * exists.
     */
    Dialog dialog123;
    AddressAdapter mAdapter;
    /**
     * price shows the cart total minus the coupon discount with no currency sign. totalamount adds
     * the COD and shipping charges to that. cpprice lives inside the coupon dialog and is
     * reassigned each time the dialog opens.
     */
    TextView price, discountprice, cpprice, totalprice, shippingcharge, totalamount, codcharge;
    Button apply, codorder;
    EditText coupon;
    FloatingActionButton add;
    ImageView search;
    Animation slidein, slideout;
    Animation slideUp, slidedown;
    Typeface font, font1;
    /**
     * These are string flags compared with equals. Address_id "0" means no delivery address is
     * picked, and it blocks all three payment buttons. Coupon_id "0" together with dis_amount "0"
     * means no coupon is applied. dis_amount stays a numeric string so Integer.parseInt can
     * subtract it, and its "0" default lets the price arithmetic run before any coupon is applied.
     */
    String Address_id = "0", chekcmethod = "0", Coupon_id = "0",dis_amount="0";
    TextView totalcart, remove, cod, online, cpmsg,semicod,dlvaddress,txtaddress;
    /**
     * totalamountst holds the cart total string from the cart-view response; its "0" default keeps
     * Integer.parseInt from failing if a total is computed before that response arrives.
     * dialogcheck is "1" while the coupon dialog is open and steers onBackPressed. data holds the
     * latest zip code text, shared by the watchers of both address forms.
     */
    String data, semicodamount,totalamountst="0",dialogcheck="0";

    /**
     * extracod is the order summary panel that the payment buttons slide up. llcodcharge is the
     * COD charge row inside it, made visible only for cash on delivery. blurlayout is the backdrop
     * shown behind the panel while it is open.
     */
    LinearLayout extracod,llcodcharge;
    RelativeLayout blurlayout;

    /**
     * Holds the coupon code picked in the coupon dialog. It is reset to "0" each time the dialog
     * opens, so the dialog's apply button refuses to send until a row is chosen.
     */
    String Coupon_name = "0";
    boolean flag = false;
    private static final String TAG = Address_list_order_four.class.getSimpleName();
    /**
     * Holds the device IP returned by getIP and sent as ip_address with every order insert. It
     * stays empty until that call answers with a 200 code.
     */
    String IPaddress="";
    /**
     * The COD and shipping charges parsed from the store-details response. Both start at 0, so any
     * total computed before that response omits them.
     */
    int codchargevalue=0,shippingchargevalue=0;
    /**
     * mListItem2 backs the address list and mListItem3 the coupon list. Each is replaced by a new
     * list on every successful load rather than updated in place.
     */
    ArrayList<ProductItem> mListItem2;
    ArrayList<ProductItem> mListItem3;
    /**
     * The payment route chosen by the last payment button tapped: "1" cash on delivery, "2" the
     * semicod route that charges a 10% share online, "3" full online payment. The order button in
     * the summary panel branches on it; while it is "0", that button does nothing.
     */
    String orderplace="0";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_user_order_four);
        // Installs MyExceptionHandler as the default handler for uncaught exceptions on any thread
        // of the process from this point on.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, Address_list_order_four.class));
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));
        // Preloads Razorpay Checkout now, so the later co.open call in startPayment has less to
        // load when the user pays.
        Checkout.preload(getApplicationContext());

        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slidedown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slidein = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        slideout = AnimationUtils.loadAnimation(this, R.anim.slide_out);
        // Keeps the soft keyboard hidden when the screen opens, even though the search and coupon
        // fields are editable.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
        // uid is null when no user is stored in the session. The cart, coupon-apply and
        // checkout-rule requests in this method run only when it is set.
        SessionManager user = new SessionManager(this);
        HashMap<String, String> uu = user.getUserDetails();
        uid = uu.get("uid");
        user_id = uu.get("user_id");
        Name = uu.get("fname");
        Email = uu.get("email");
        Mobile = uu.get("phone");
        STORE_NAME = user.getstorename().get("sname");

        // Records one screen view and one matching event in Google Analytics, both labelled with
        // the user's first name and the store name.
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // Set screen name.
        String screenname = "CheckOut Page (" + Name + "/" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + screenname);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(screenname)
                .setAction(screenname).build());
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        final EditText usersearch = (EditText) findViewById(R.id.usersearch);
        usersearch.setTypeface(font);
        totalprice = (TextView) findViewById(R.id.totalprice);
        discountprice = (TextView) findViewById(R.id.discountprice);

        totalprice.setTypeface(font);
        discountprice.setTypeface(font);
        TextView prodtitle = (TextView) findViewById(R.id.prodtitle);
        prodtitle.setTypeface(font1);

        RelativeLayout selectcoupon = (RelativeLayout) findViewById(R.id.selectcoupon);
        // Opens the full-screen coupon picker. It hides the summary panel and sets dialogcheck so
        // back presses close the dialog instead of the activity. It then loads the coupon list and
        // wires the dialog's apply button to the same coupon-apply and checkout-rule requests used
        // by the main apply button.
        selectcoupon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blurlayout.setVisibility(View.GONE);
                extracod.setVisibility(View.GONE);
                dialogcheck="1";
                dialog123 = new Dialog(Address_list_order_four.this, R.style.MyTheme);
                dialog123.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog123.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog123.setContentView(R.layout.coupon_list_four);
                dialog123.setCancelable(true);
                dialog123.show();
                // Reset so a pick from an earlier opening does not carry into this one; a radio
                // tap in CouponAdapter sets it again.
                Coupon_name = "0";
                ImageView backto = (ImageView) dialog123.findViewById(R.id.backto);
                backto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogcheck="0";
                        dialog123.dismiss();
                    }
                });
                // These fields are reassigned on every opening, so CouponAdapter rows always write
                // into the dialog currently on screen.
                listCoupon = (ListView) dialog123.findViewById(R.id.list);
                cpprice = (TextView) dialog123.findViewById(R.id.cpprice);

                TextView cpms = (TextView) dialog123.findViewById(R.id.cpms);
                TextView cpapply = (TextView) dialog123.findViewById(R.id.cpapply);
                // This spinner stays up until the coupon list response or a network failure
                // dismisses it.
                final SpotsDialog progressDialog1 = new SpotsDialog(Address_list_order_four.this, R.style.Customfour);
                progressDialog1.show();
                ApiServiceCouponList service = RetroClient.getApiServiceCouponList();
                HashMap<String, RequestBody> params = new HashMap<>();
                // Every request in this screen carries the same fixed vid value alongside the
                // user's uid, where one is sent.
                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                Call<GetLoginDetail> resultCall = service.send(params);
                //calling the api
                resultCall.enqueue(new Callback<GetLoginDetail>() {
                    @Override
                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                        // Coupon list response. Success "1" copies each returned entry into a new
                        // ProductItem and binds a fresh CouponAdapter. Success "0" only closes the
                        // spinner and leaves the list empty.
                        if (response.code() == 200) {
                            if (response.body().getSuccess().equals("1")) {
                                progressDialog1.dismiss();
                                mListItem3 = new ArrayList<>();
                                mListItem3.clear();

                                for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                                    ProductItem p = new ProductItem();

                                    p.setCoupon_name(response.body().getUserRoles().get(i).getCoupon_name());
                                    p.setCoupon_amount(response.body().getUserRoles().get(i).getCoupon_amount());
                                    p.setPayment_type(response.body().getUserRoles().get(i).getPayment_type());
                                    p.setCoupon_type(response.body().getUserRoles().get(i).getCoupon_type());
                                    p.setProduct(response.body().getUserRoles().get(i).getProduct());
                                    p.setApply_for(response.body().getUserRoles().get(i).getApply_for());
                                    mListItem3.add(p);
                                }

                                // This local adapter is separate from the mAdapter field, which
                                // stays the address adapter used by the search filter.
                                CouponAdapter mAdapter = new CouponAdapter(Address_list_order_four.this, mListItem3);
                                listCoupon.setAdapter(mAdapter);
                            }

                            if (response.body().getSuccess().equals("0")) {
                                progressDialog1.dismiss();
                            }
                            if (response.body().getSuccess().equals("2")) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                        progressDialog1.dismiss();
                        Toast.makeText(Address_list_order_four.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

                cpapply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's apply button first needs a pick. While Coupon_name is still
                        // "0", it only shows an alert and leaves the dialog open.
                        if (uid != null) {
                            if (Coupon_name.equalsIgnoreCase("0")) {

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please select Coupon!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);
                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            } else {
                                // Copies the chosen code into the main coupon field and closes the
                                // picker before sending, so the main screen shows which code is
                                // being applied.
                                coupon.setText(Coupon_name);
                                dialog123.dismiss();
                                dialogcheck="0";
                                final SpotsDialog progressDialog1 = new SpotsDialog(Address_list_order_four.this, R.style.Customfour);
                                progressDialog1.show();
                                ApiServiceCouponApply service = RetroClient.getApiServiceCouponApply();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                params.put("uid", toRequestBody(uid));
                                params.put("coupon_code", toRequestBody(Coupon_name));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                //calling the api
                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                        if (response.code() == 200) {
                                            // Coupon accepted: the server's dis_amount is
                                            // subtracted from the cart total. Example:
                                            // totalamountst "500", dis_amount "50", codchargevalue
                                            // 40 and shippingchargevalue 60 give price 450 and
                                            // totalamount 550. Integer.parseInt needs both strings
                                            // to be whole numbers.
                                            if (response.body().getSuccess().equals("1")) {
                                                Coupon_id = response.body().getCoupon_id();
                                                dis_amount = response.body().getDis_amount();
                                                discountprice.setText("- \u20B9 " + dis_amount);

                                                int a = Integer.parseInt(totalamountst);
                                                int b = Integer.parseInt(dis_amount);

                                                int c = a - b;
                                                String ams = String.valueOf(c);
                                                price.setText(ams);
                                                int cc = codchargevalue + c + shippingchargevalue;
                                                String ams1 = String.valueOf(cc);
                                                totalamount.setText("\u20B9 " + ams1);
                                                remove.setVisibility(View.VISIBLE);
                                                cpmsg.setVisibility(View.VISIBLE);
                                                cpmsg.setText("Rs." + dis_amount + " " + response.body().getMessage());
                                                cpmsg.setTextColor(getResources().getColor(R.color.green));
                                                // After a coupon is accepted, the checkout-rule
                                                // request is repeated with the coupon's id so the
                                                // visible payment options follow any limits tied to
                                                // that coupon. The spinner closes when that answer
                                                // arrives with success "1".
                                                ApiServiceCheckoutCheck service = RetroClient.getApiServiceCheckoutCheck();
                                                HashMap<String, RequestBody> params = new HashMap<>();
                                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                params.put("uid", toRequestBody(uid));
                                                params.put("coupon_id", toRequestBody(Coupon_id));
                                                Call<GetLoginDetail> resultCall = service.send(params);
                                                //calling the api
                                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                                    @Override
                                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                        if (response.code() == 200) {
                                                            if (response.body().getSuccess().equals("1")) {
                                                                // Each flag shows its payment button on "1" and
                                                                // hides it on "0"; any other value leaves the button
                                                                // as it was.
                                                                if (response.body().getCod().equals("1")) {
                                                                    cod.setVisibility(View.VISIBLE);
                                                                }
                                                                if (response.body().getCod().equals("0")) {
                                                                    cod.setVisibility(View.GONE);
                                                                }
                                                                if (response.body().getSemi_cod().equals("1")) {
                                                                    semicod.setVisibility(View.VISIBLE);
                                                                }
                                                                if (response.body().getSemi_cod().equals("0")) {
                                                                    semicod.setVisibility(View.GONE);
                                                                }
                                                                if (response.body().getPrepaid().equals("1")) {
                                                                    online.setVisibility(View.VISIBLE);
                                                                }
                                                                if (response.body().getPrepaid().equals("0")) {

                                                                    online.setVisibility(View.GONE);
                                                                }

                                                                progressDialog1.dismiss();
                                                            }
                                                            if (response.body().getSuccess().equals("0")) {

                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                                    }
                                                });
                                            }

                                            // Coupon rejected. Coupon_id and dis_amount go back to
                                            // "0", so totals fall back to the undiscounted cart.
                                            // The server's message is shown in red, and the
                                            // checkout rules are fetched again with an empty
                                            // coupon id.
                                            if (response.body().getSuccess().equals("0")) {
                                                progressDialog1.dismiss();
                                                Coupon_id = "0";
                                                dis_amount = "0";
                                                discountprice.setText("- \u20B9 " + dis_amount);
                                                // Adding 0 keeps the same shape as the discounted
                                                // branch. With totalamountst "500" and charges 40
                                                // and 60, price becomes 500 and totalamount 600.
                                                int a = Integer.parseInt(totalamountst);
                                                int c = a + 0;
                                                String ams = String.valueOf(c);
                                                price.setText(ams);
                                                int cc = codchargevalue + c + shippingchargevalue;
                                                String ams1 = String.valueOf(cc);
                                                totalamount.setText("\u20B9 " + ams1);
                                                remove.setVisibility(View.GONE);
                                                cpmsg.setVisibility(View.VISIBLE);
                                                cpmsg.setText(response.body().getMessage());
                                                cpmsg.setTextColor(getResources().getColor(R.color.red));

                                                ApiServiceCheckoutCheck service = RetroClient.getApiServiceCheckoutCheck();
                                                HashMap<String, RequestBody> params = new HashMap<>();
                                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                params.put("uid", toRequestBody(uid));
                                                // An empty coupon_id asks for the checkout rules
                                                // with no coupon, while Coupon_id itself stays "0"
                                                // locally for the order requests.
                                                params.put("coupon_id", toRequestBody(""));
                                                Call<GetLoginDetail> resultCall = service.send(params);
                                                //calling the api
                                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                                    @Override
                                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                        if (response.code() == 200) {
                                                            if (response.body().getSuccess().equals("1")) {
                                                                if (response.body().getCod().equals("1")) {
                                                                    cod.setVisibility(View.VISIBLE);
                                                                }
                                                                if (response.body().getCod().equals("0")) {
                                                                    cod.setVisibility(View.GONE);
                                                                }
                                                                if (response.body().getSemi_cod().equals("1")) {
                                                                    semicod.setVisibility(View.VISIBLE);
                                                                }
                                                                if (response.body().getSemi_cod().equals("0")) {
                                                                    semicod.setVisibility(View.GONE);
                                                                }

                                                                if (response.body().getPrepaid().equals("1")) {
                                                                    online.setVisibility(View.VISIBLE);
                                                                }
                                                                if (response.body().getPrepaid().equals("0")) {

                                                                    online.setVisibility(View.GONE);
                                                                }
                                                                progressDialog1.dismiss();
                                                            }
                                                            if (response.body().getSuccess().equals("0")) {
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                                    }
                                                });
                                            }
                                            if (response.body().getSuccess().equals("2")) {

                                            }

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    }
                                });

                            }
                        }
                    }
                });

            }
        });

        ImageView backto = (ImageView) findViewById(R.id.backto);
        // The top bar's back arrow closes the checkout screen directly, whatever dialogcheck
        // holds.
        backto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = (ListView) findViewById(R.id.list);
        apply = (Button) findViewById(R.id.apply);
        coupon = (EditText) findViewById(R.id.coupon);
        cpmsg = (TextView) findViewById(R.id.cpmsg);
        price = (TextView) findViewById(R.id.price);
        TextView d = (TextView) findViewById(R.id.d);
        apply.setTypeface(font);
        coupon.setTypeface(font);
        cpmsg.setTypeface(font);
        price.setTypeface(font);
        d.setTypeface(font);
        remove = (TextView) findViewById(R.id.remove);
        remove.setTypeface(font);
        // Clears the applied coupon on the screen first, then refreshes the checkout rules without
        // it. The discount, price and totals are reset before the request is sent, so they do not
        // depend on its reply.
        remove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blurlayout.setVisibility(View.GONE);
                extracod.setVisibility(View.GONE);
                final SpotsDialog progressDialog1 = new SpotsDialog(Address_list_order_four.this, R.style.Customfour);
                progressDialog1.show();
                Coupon_id = "0";
                dis_amount = "0";
                discountprice.setText("- \u20B9 " + dis_amount);
                int a = Integer.parseInt(totalamountst);
                int c = a + 0;
                String ams = String.valueOf(c);
                price.setText(ams);
                int cc = codchargevalue + c + shippingchargevalue;
                String ams1 = String.valueOf(cc);
                totalamount.setText("\u20B9 " + ams1);
                remove.setVisibility(View.GONE);
                cpmsg.setVisibility(View.GONE);
                // Empties the coupon field so a later tap on apply does not resend the removed
                // code.
                coupon.setText("");
                ApiServiceCheckoutCheck service = RetroClient.getApiServiceCheckoutCheck();
                HashMap<String, RequestBody> params = new HashMap<>();
                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                params.put("uid", toRequestBody(uid));
                params.put("coupon_id", toRequestBody(""));
                Call<GetLoginDetail> resultCall = service.send(params);
                //calling the api
                resultCall.enqueue(new Callback<GetLoginDetail>() {
                    @Override
                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                        if (response.code() == 200) {
                            if (response.body().getSuccess().equals("1")) {
                                if (response.body().getCod().equals("1")) {
                                    cod.setVisibility(View.VISIBLE);
                                }
                                if (response.body().getCod().equals("0")) {
                                    cod.setVisibility(View.GONE);
                                }
                                if (response.body().getSemi_cod().equals("1")) {
                                    semicod.setVisibility(View.VISIBLE);
                                }
                                if (response.body().getSemi_cod().equals("0")) {
                                    semicod.setVisibility(View.GONE);
                                }

                                if (response.body().getPrepaid().equals("1")) {
                                    online.setVisibility(View.VISIBLE);
                                }
                                if (response.body().getPrepaid().equals("0")) {

                                    online.setVisibility(View.GONE);
                                }
                            }
                            if (response.body().getSuccess().equals("0")) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                    }
                });
                progressDialog1.dismiss();

            }
        });
        // First cart fetch: fills the item count, the price and totalamountst. A second cart fetch
        // further down repeats this and also loads the store charges.
        if (uid != null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params);
            //calling the api
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            totalcart.setText(response.body().getCount());
                            price.setText(response.body().getTotal_amount());
                            totalamountst = response.body().getTotal_amount();
                            totalprice.setText("\u20B9 " + totalamountst);

                        }
                        if (response.body().getSuccess().equals("0")) {
                        }
                        if (response.body().getSuccess().equals("2")) {

                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                }
            });
        }

        // Applies whatever text is in the coupon field, including an empty string. The server's
        // success value then picks the accepted or rejected branch, and these branches mirror the
        // ones in the coupon dialog.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid != null) {
                    blurlayout.setVisibility(View.GONE);
                    extracod.setVisibility(View.GONE);
                    // The summary panel is closed first, so a coupon change cannot leave an
                    // outdated total visible in an open panel.
                    extracod.startAnimation(slidedown);
                    final SpotsDialog progressDialog1 = new SpotsDialog(Address_list_order_four.this, R.style.Customfour);
                    progressDialog1.show();
                    ApiServiceCouponApply service = RetroClient.getApiServiceCouponApply();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("vid", toRequestBody("5e0b4f97a9a26"));
                    params.put("uid", toRequestBody(uid));
                    params.put("coupon_code", toRequestBody(coupon.getText().toString()));
                    Call<GetLoginDetail> resultCall = service.send(params);
                    //calling the api
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {
                                    Coupon_id = response.body().getCoupon_id();
                                    dis_amount = response.body().getDis_amount();
                                    discountprice.setText("- \u20B9 " + dis_amount);

                                    // Same arithmetic as in the dialog: price is the cart total
                                    // minus the discount, and totalamount is COD charge plus price
                                    // plus shipping. For instance, 1200 minus 200 with charges 0
                                    // and 50 shows 1000 and 1050.
                                    int a = Integer.parseInt(totalamountst);
                                    int b = Integer.parseInt(dis_amount);

                                    int c = a - b;
                                    String ams = String.valueOf(c);
                                    price.setText(ams);
                                    int cc = codchargevalue + c + shippingchargevalue;

                                    String ams1 = String.valueOf(cc);
                                    totalamount.setText("\u20B9 " + ams1);
                                    remove.setVisibility(View.VISIBLE);
                                    cpmsg.setVisibility(View.VISIBLE);
                                    cpmsg.setText("Rs." + dis_amount + " " + response.body().getMessage());
                                    cpmsg.setTextColor(getResources().getColor(R.color.green));
                                    ApiServiceCheckoutCheck service = RetroClient.getApiServiceCheckoutCheck();
                                    HashMap<String, RequestBody> params = new HashMap<>();
                                    params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                    params.put("uid", toRequestBody(uid));
                                    params.put("coupon_id", toRequestBody(Coupon_id));
                                    Call<GetLoginDetail> resultCall = service.send(params);
                                    //calling the api
                                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                                        @Override
                                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                            if (response.code() == 200) {
                                                if (response.body().getSuccess().equals("1")) {
                                                    if (response.body().getCod().equals("1")) {
                                                        cod.setVisibility(View.VISIBLE);
                                                    }
                                                    if (response.body().getCod().equals("0")) {
                                                        cod.setVisibility(View.GONE);
                                                    }
                                                    if (response.body().getSemi_cod().equals("1")) {
                                                        semicod.setVisibility(View.VISIBLE);
                                                    }
                                                    if (response.body().getSemi_cod().equals("0")) {
                                                        semicod.setVisibility(View.GONE);
                                                    }
                                                    if (response.body().getPrepaid().equals("1")) {
                                                        online.setVisibility(View.VISIBLE);
                                                    }
                                                    if (response.body().getPrepaid().equals("0")) {

                                                        online.setVisibility(View.GONE);
                                                    }

                                                    progressDialog1.dismiss();
                                                }
                                                if (response.body().getSuccess().equals("0")) {

                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                        }
                                    });
                                }

                                // Rejected code: discount and coupon id return to "0", the
                                // undiscounted totals are shown, and the payment options are
                                // refreshed with no coupon.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog1.dismiss();
                                    Coupon_id = "0";
                                    dis_amount = "0";
                                    discountprice.setText("- \u20B9 " + dis_amount);
                                    int a = Integer.parseInt(totalamountst);
                                    int c = a + 0;
                                    String ams = String.valueOf(c);
                                    price.setText(ams);
                                    int cc = codchargevalue + c + shippingchargevalue;
                                    String ams1 = String.valueOf(cc);
                                    totalamount.setText("\u20B9 " + ams1);
                                    remove.setVisibility(View.GONE);
                                    cpmsg.setVisibility(View.VISIBLE);
                                    cpmsg.setText(response.body().getMessage());
                                    cpmsg.setTextColor(getResources().getColor(R.color.red));

                                    ApiServiceCheckoutCheck service = RetroClient.getApiServiceCheckoutCheck();
                                    HashMap<String, RequestBody> params = new HashMap<>();
                                    params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                    params.put("uid", toRequestBody(uid));
                                    params.put("coupon_id", toRequestBody(""));
                                    Call<GetLoginDetail> resultCall = service.send(params);
                                    //calling the api
                                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                                        @Override
                                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                            if (response.code() == 200) {
                                                if (response.body().getSuccess().equals("1")) {
                                                    if (response.body().getCod().equals("1")) {
                                                        cod.setVisibility(View.VISIBLE);
                                                    }
                                                    if (response.body().getCod().equals("0")) {
                                                        cod.setVisibility(View.GONE);
                                                    }
                                                    if (response.body().getSemi_cod().equals("1")) {
                                                        semicod.setVisibility(View.VISIBLE);
                                                    }
                                                    if (response.body().getSemi_cod().equals("0")) {
                                                        semicod.setVisibility(View.GONE);
                                                    }

                                                    if (response.body().getPrepaid().equals("1")) {
                                                        online.setVisibility(View.VISIBLE);
                                                    }
                                                    if (response.body().getPrepaid().equals("0")) {

                                                        online.setVisibility(View.GONE);
                                                    }
                                                    progressDialog1.dismiss();
                                                }
                                                if (response.body().getSuccess().equals("0")) {
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                        }
                                    });
                                }
                                if (response.body().getSuccess().equals("2")) {

                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                        }
                    });
                }
            }
        });

        add = (FloatingActionButton) findViewById(R.id.add);

        cod = (TextView) findViewById(R.id.cod);
        semicod = (TextView) findViewById(R.id.semicod);
        online = (TextView) findViewById(R.id.online);
        cod.setTypeface(font);
        semicod.setTypeface(font);
        online.setTypeface(font);
        // Initial checkout-rule request without a coupon. Its reply decides which of the three
        // payment buttons start visible.
        if (uid != null) {
            ApiServiceCheckoutCheck service = RetroClient.getApiServiceCheckoutCheck();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
            params.put("uid", toRequestBody(uid));
            params.put("coupon_id", toRequestBody(""));
            Call<GetLoginDetail> resultCall = service.send(params);
            //calling the api
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            if (response.body().getCod().equals("1")) {
                                cod.setVisibility(View.VISIBLE);
                            }
                            if (response.body().getCod().equals("0")) {
                                cod.setVisibility(View.GONE);
                            }
                            if (response.body().getSemi_cod().equals("1")) {
                                semicod.setVisibility(View.VISIBLE);
                            }
                            if (response.body().getSemi_cod().equals("0")) {
                                semicod.setVisibility(View.GONE);
                            }

                            if (response.body().getPrepaid().equals("1")) {
                                online.setVisibility(View.VISIBLE);
                            }
                            if (response.body().getPrepaid().equals("0")) {

                                online.setVisibility(View.GONE);
                            }
                        }
                        if (response.body().getSuccess().equals("0")) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                }
            });
        }

        // Cash on delivery needs a selected address. Otherwise it records route "1" and slides up
        // the summary with the COD charge row visible. Example: total 500, discount 50, COD 40 and
        // shipping 60 give price 450 and totalamount 550.
        cod.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Address_id.equalsIgnoreCase("0")) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please select Address!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                } else {
                    orderplace="1";
                    // extracod, blurlayout and llcodcharge are looked up later in onCreate. This
                    // listener can use them because clicks arrive only after onCreate has
                    // returned.
                    extracod.setAnimation(slideUp);
                    blurlayout.setVisibility(View.VISIBLE);
                    extracod.setVisibility(View.VISIBLE);
                    llcodcharge.setVisibility(View.VISIBLE);

                    int a = Integer.parseInt(totalamountst);
                    int b = Integer.parseInt(dis_amount);
                    int c = a - b;
                    String ams = String.valueOf(c);
                    price.setText(ams);
                    int cc = codchargevalue + c + shippingchargevalue;
                    String ams1 = String.valueOf(cc);
                    totalamount.setText("\u20B9 " + ams1);

                }

            }

        });

        // Same address check as cash on delivery. Route "2" hides the COD row and leaves the COD
        // charge out of the total, so 500 minus 50 plus 60 shows 510.
        semicod.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Address_id.equalsIgnoreCase("0")) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please select Address!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                } else {
                    orderplace="2";
                    extracod.setAnimation(slideUp);
                    blurlayout.setVisibility(View.VISIBLE);
                    extracod.setVisibility(View.VISIBLE);
                    llcodcharge.setVisibility(View.GONE);

                    int a = Integer.parseInt(totalamountst);
                    int b = Integer.parseInt(dis_amount);
                    int c = a - b;
                    String ams = String.valueOf(c);
                    price.setText(ams);
                    // No COD charge on this route, in line with the advance amount computed later
                    // from the cart total, discount and shipping only.
                    int cc = c+shippingchargevalue ;
                    String ams1 = String.valueOf(cc);
                    totalamount.setText("\u20B9 " + ams1);

                }

            }

        });

        // Same address check. Route "3" shows the same total as route "2": cart total minus
        // discount plus shipping, without the COD charge.
        online.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Address_id.equalsIgnoreCase("0")) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please select Address!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                } else {
                    orderplace="3";
                    extracod.setAnimation(slideUp);
                    blurlayout.setVisibility(View.VISIBLE);
                    extracod.setVisibility(View.VISIBLE);
                    llcodcharge.setVisibility(View.GONE);

                    int a = Integer.parseInt(totalamountst);
                    int b = Integer.parseInt(dis_amount);
                    int c = a - b;
                    String ams = String.valueOf(c);
                    price.setText(ams);
                    int cc = c+shippingchargevalue;
                    String ams1 = String.valueOf(cc);
                    totalamount.setText("\u20B9 " + ams1);

                }

            }

        });


        Button btnaddaddress = (Button) findViewById(R.id.btnaddaddress);
        btnaddaddress.setTypeface(font);
        // Opens the add-address form in a full-screen dialog. A validated submit posts the fields,
        // and the success alert's confirm button closes the form and reloads the address list.
        btnaddaddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Dialog dialog1234 = new Dialog(Address_list_order_four.this, R.style.MyTheme);
                dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1234.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
                dialog1234.setContentView(R.layout.add_address_four);


                // The back key does not cancel this form, but a touch outside it does, and the
                // back arrow in its top bar dismisses it.
                dialog1234.setCancelable(false);
                dialog1234.setCanceledOnTouchOutside(true);
                dialog1234.show();
                dialog1234.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                FontAwesome.applyToAllViews(Address_list_order_four.this, dialog1234.findViewById(R.id.activity_main));
                ImageView backto = (ImageView) dialog1234.findViewById(R.id.backto);
                TextView prodtitle = (TextView) dialog1234.findViewById(R.id.prodtitle);
                prodtitle.setText("Add Address");
                prodtitle.setTypeface(font1);

                backto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog1234.dismiss();
                    }
                });
                final EditText firstnameuser = (EditText) dialog1234.findViewById(R.id.firstnameuser);
                final EditText lastname = (EditText) dialog1234.findViewById(R.id.lastname);
                final EditText editTextmob = (EditText) dialog1234.findViewById(R.id.editTextmob);
                final EditText state = (EditText) dialog1234.findViewById(R.id.state);
                final EditText cityname = (EditText) dialog1234.findViewById(R.id.cityname);
                final EditText address = (EditText) dialog1234.findViewById(R.id.address);
                final EditText landmark = (EditText) dialog1234.findViewById(R.id.landmark);
                final EditText zipcode = (EditText) dialog1234.findViewById(R.id.zipcode);
                // Looks up city and state once the zip code reaches six characters. Every edit
                // from then on sends the current text, with uid as vendor_id, and a success "1"
                // reply overwrites the city and state fields. Shorter text sends nothing.
                zipcode.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.equals(null) && s.equals("")) {
                            flag = false;
                        } else {
                            flag = true;
                            // data is an activity field shared with the edit form's watcher, so it
                            // holds the latest zip code text from whichever form changed last.
                            data = zipcode.getText().toString();
                        }
                        if (data.length() >= 6) {
                            ApiServiceZipcodeWiseData service = RetroClient.getApiServiceZipcodeWiseData();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            params.put("vendor_id", toRequestBody(uid));
                            params.put("device_from", toRequestBody("1"));
                            params.put("zip_code", toRequestBody(data));
                            Call<GetLoginDetail> resultCall = service.send(params);
                            //calling the api
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {
                                            cityname.setText(response.body().getCity());
                                            state.setText(response.body().getState());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                }
                            });

                        }
                    }
                });
                firstnameuser.setTypeface(font);
                lastname.setTypeface(font);
                editTextmob.setTypeface(font);
                state.setTypeface(font);
                cityname.setTypeface(font);
                address.setTypeface(font);
                landmark.setTypeface(font);
                zipcode.setTypeface(font);
                TextView submit = (TextView) dialog1234.findViewById(R.id.submit);
                submit.setTypeface(font);
                TextView b = (TextView) dialog1234.findViewById(R.id.b);
                TextView c = (TextView) dialog1234.findViewById(R.id.c);
                TextView d = (TextView) dialog1234.findViewById(R.id.d);
                TextView j = (TextView) dialog1234.findViewById(R.id.j);
                TextView f = (TextView) dialog1234.findViewById(R.id.f);
                TextView g = (TextView) dialog1234.findViewById(R.id.g);
                TextView h = (TextView) dialog1234.findViewById(R.id.h);
                TextView i = (TextView) dialog1234.findViewById(R.id.i);
                b.setTypeface(font);
                c.setTypeface(font);
                d.setTypeface(font);
                j.setTypeface(font);
                f.setTypeface(font);
                g.setTypeface(font);
                h.setTypeface(font);
                i.setTypeface(font);
                // Checks the fields in form order and stops at the first failure with an alert.
                // Names, state, city, address and landmark must be non-empty. The mobile number
                // must be exactly 10 characters and the zip code exactly 6. Lengths are taken from
                // the raw text, with no digit check here.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (firstnameuser.getText().toString().isEmpty()) {

                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter First Name!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);
                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        } else if (lastname.getText().toString().isEmpty()) {

                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);
                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        } else if (editTextmob.getText().toString().length() != 10) {


                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter 10 digit mobile number!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);
                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        } else if (state.getText().toString().isEmpty()) {

                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter state!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);
                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        } else if (cityname.getText().toString().isEmpty()) {

                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter city name!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);
                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        } else if (address.getText().toString().isEmpty()) {

                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter address!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);
                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        } else if (landmark.getText().toString().isEmpty()) {

                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter landmark!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);
                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        } else if (zipcode.getText().toString().length() != 6) {
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter Valid zipcode!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);
                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        } else {

                            // Runs only after every check passes; sends uid and the eight form
                            // fields to the add-address endpoint.
                            final SpotsDialog progressDialog1 = new SpotsDialog(Address_list_order_four.this, R.style.Customfour);
                            progressDialog1.show();
                            ApiServiceAddAddress service = RetroClient.getApiServiceAddAddress();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            params.put("uid", toRequestBody(uid));
                            params.put("first_name", toRequestBody(firstnameuser.getText().toString()));
                            params.put("last_name", toRequestBody(lastname.getText().toString()));
                            params.put("mobile_no", toRequestBody(editTextmob.getText().toString()));
                            params.put("address", toRequestBody(address.getText().toString()));
                            params.put("state", toRequestBody(state.getText().toString()));
                            params.put("city", toRequestBody(cityname.getText().toString()));
                            params.put("zip_code", toRequestBody(zipcode.getText().toString()));
                            params.put("landmark", toRequestBody(landmark.getText().toString()));
                            Call<GetLoginDetail> resultCall = service.send(params);
                            //calling the api
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        // On success, the form stays open behind a non-cancelable
                                        // alert. Its confirm button closes both and calls
                                        // loadAddresses, so the new entry appears.
                                        if (response.body().getSuccess().equals("1")) {
                                            progressDialog1.dismiss();

                                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this, SweetAlertDialog.SUCCESS_TYPE);
                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                            sweetAlertDialog.show();
                                            sweetAlertDialog.setCanceledOnTouchOutside(false);
                                            sweetAlertDialog.setCancelable(false);

                                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    dialog1234.dismiss();
                                                    sweetAlertDialog.dismiss();
                                                    loadAddresses();
                                                }
                                            });

                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                }
                            });

                        }
                    }
                });
            }
        });


        // Fills the address list at start-up. The same method runs again after each add, edit and
        // delete, and when the search panel closes.
        loadAddresses();

        // Fetches the IP in the background. An order placed before this answers sends an empty
        // ip_address.
        getIP();
        // Filters the address list by name prefix as the search text changes. A single character
        // is ignored, two or more filter, and clearing the box restores the full list. Example:
        // typing "r" does nothing, while "ra" keeps names starting with ra in any letter case.
        usersearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1 || s.length() == 0) {
                    mAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Summary panel views. The payment-button, coupon and remove listeners above reference
        // these fields, which works because those listeners run only after onCreate finishes.
        extracod = (LinearLayout) findViewById(R.id.extracod);
        llcodcharge = (LinearLayout) findViewById(R.id.llcodcharge);
        blurlayout = (RelativeLayout) findViewById(R.id.blurlayout);
        codorder = (Button) findViewById(R.id.codorder);
        codorder.setTypeface(font);
        TextView txtod = (TextView) findViewById(R.id.txtod);
        txtod.setTypeface(font1);
        shippingcharge = (TextView) findViewById(R.id.shippingcharge);
        shippingcharge.setTypeface(font);
        codcharge = (TextView) findViewById(R.id.codcharge);

        codcharge.setTypeface(font);


        txtaddress = (TextView) findViewById(R.id.txtaddress);
        txtaddress.setTypeface(font1);
        dlvaddress = (TextView) findViewById(R.id.dlvaddress);
        dlvaddress.setTypeface(font);
        totalamount = (TextView) findViewById(R.id.totalamount);
        totalamount.setTypeface(font);

        ImageView close = (ImageView) findViewById(R.id.closedd);
        TextView txttotalitem = (TextView) findViewById(R.id.txttotalitem);
        txttotalitem.setTypeface(font);
        TextView txtshippingcharge = (TextView) findViewById(R.id.txtshippingcharge);
        txtshippingcharge.setTypeface(font);
        TextView txtcodcharge = (TextView) findViewById(R.id.txtcodcharge);
        txtcodcharge.setTypeface(font);
        TextView txtdiscount = (TextView) findViewById(R.id.txtdiscount);
        txtdiscount.setTypeface(font);
        TextView txtttamt = (TextView) findViewById(R.id.txtttamt);
        txtttamt.setTypeface(font);

        TextView txttotaldiscount = (TextView) findViewById(R.id.txttotaldiscount);
        txttotaldiscount.setTypeface(font);
        final TextView totaldiscount = (TextView) findViewById(R.id.totaldiscount);
        totaldiscount.setTypeface(font);
        TextView txttotaloldprice = (TextView) findViewById(R.id.txttotaloldprice);
        txttotaloldprice.setTypeface(font);
        final TextView totaloldprice = (TextView) findViewById(R.id.totaloldprice);
        totaloldprice.setTypeface(font);

        // Closing the summary hides the panel and backdrop with a slide-down. orderplace keeps its
        // last value until another payment button is tapped.
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blurlayout.setVisibility(View.GONE);
                extracod.setVisibility(View.GONE);
                extracod.startAnimation(slidedown);

            }
        });
        // Second cart fetch. It also fills the old-price and discount rows and, once the cart
        // total is known, requests the store details. The nesting keeps this order: totalamountst
        // must hold the cart total before the store-details callback adds the charges to it.
        if (uid != null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params);
            //calling the api
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            totalcart.setText(response.body().getCount());

                            price.setText(response.body().getTotal_amount());
                            totalamountst = response.body().getTotal_amount();
                            totalprice.setText("\u20B9 " + totalamountst);

                            // The old amount and the discount come straight from the cart response
                            // and are shown as received, with no arithmetic on this side.
                            totaloldprice.setText("\u20B9 " + response.body().getOld_amount());
                            totaldiscount.setText("- \u20B9 " + response.body().getDiscount());

                            ApiServiceStoreDetails service = RetroClient.getApiServiceStoreDetails();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            params.put("vid", toRequestBody("5e0b4f97a9a26"));

                            Call<GetLoginDetail> resultCall = service.send(params);
                            //calling the api
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {
                                            // Only the first store entry is read, and its charges
                                            // feed every later total. They must be whole-number
                                            // strings, since Integer.parseInt throws on anything
                                            // else. A charge of "0" is shown as Free instead of a
                                            // rupee amount.
                                            vendor_id = response.body().getUserRoles().get(0).getVendor_id();
                                            codchargevalue=Integer.parseInt(response.body().getUserRoles().get(0).getCod_charge());
                                            shippingchargevalue=Integer.parseInt(response.body().getUserRoles().get(0).getShipping_charge());
                                            if(response.body().getUserRoles().get(0).getCod_charge().equals("0")){
                                                codcharge.setText("Free");
                                            }else{
                                                codcharge.setText("\u20B9 "+response.body().getUserRoles().get(0).getCod_charge());
                                            }

                                            if(response.body().getUserRoles().get(0).getShipping_charge().equals("0")){
                                                shippingcharge.setText("Free");
                                            }else{
                                                shippingcharge.setText("\u20B9 "+response.body().getUserRoles().get(0).getShipping_charge());
                                            }

                                            // Initial grand total before any coupon. With cart
                                            // 500, COD 40 and shipping 60, the summary shows 600,
                                            // the same figure the COD button computes when there
                                            // is no discount.
                                            int c = Integer.parseInt(totalamountst);
                                            int cc = codchargevalue + c + shippingchargevalue;
                                            String ams1 = String.valueOf(cc);
                                            totalamount.setText("\u20B9 " + ams1);

                                        }
                                        if (response.body().getSuccess().equals("0")) {
                                        }
                                        if (response.body().getSuccess().equals("2")) {

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {

                                }
                            });
                        }
                        if (response.body().getSuccess().equals("0")) {
                        }
                        if (response.body().getSuccess().equals("2")) {

                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                }
            });
        }

        // Places the order by the route in orderplace, each behind a Yes/No confirmation. Route
        // "1" inserts the order directly. Routes "2" and "3" fetch the cart total again, insert a
        // pending order to get an invoice id, then open payment for the computed amount. With
        // orderplace "0", nothing happens.
        codorder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(orderplace.equals("1")){
                    final SweetAlertDialog sDialog = new SweetAlertDialog(Address_list_order_four.this, SweetAlertDialog.NORMAL_TYPE);
                    sDialog.setTitleText(STORE_NAME);
                    sDialog.setContentText("Are you sure to want to  this order?");
                    sDialog.setConfirmText("Yes!");
                    sDialog.setCancelText("No!");
                    sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sDialog.dismiss();

                            final SpotsDialog progressDialog1 = new SpotsDialog(Address_list_order_four.this, R.style.Customfour);
                            progressDialog1.show();
                            ApiServiceOrderInsert service = RetroClient.getApiServiceOrderInsert();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            // Cash-on-delivery insert: payment_status and payment_gateway "0" and
                            // an empty transaction id. It also sends the selected address, the
                            // current coupon id and discount, and the fetched IP.
                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                            params.put("uid", toRequestBody(uid));
                            params.put("address_id", toRequestBody(Address_id));
                            params.put("payment_status", toRequestBody("0"));
                            params.put("app_status", toRequestBody("1"));
                            params.put("tranaction_id", toRequestBody(""));
                            params.put("payment_gateway", toRequestBody("0"));
                            params.put("coupon_id", toRequestBody(Coupon_id));
                            params.put("dis_amount", toRequestBody(dis_amount));
                            params.put("ip_address", toRequestBody(IPaddress));
                            Call<GetLoginDetail> resultCall = service.send(params);
                            //calling the api
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        // Success leaves an alert up until confirm, which opens
                                        // the home screen. A reply of "0" shows the server's
                                        // message and keeps the user here to retry. Other status
                                        // codes and network failures show a toast.
                                        if (response.body().getSuccess().equals("1")) {
                                            progressDialog1.dismiss();
                                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this, SweetAlertDialog.SUCCESS_TYPE);
                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                            sweetAlertDialog.show();
                                            sweetAlertDialog.setCanceledOnTouchOutside(false);
                                            sweetAlertDialog.setCancelable(false);

                                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                    Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_Four.class);
                                                    startActivity(i);

                                                }
                                            });

                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                        }
                                        if (response.body().getSuccess().equals("0")) {
                                            progressDialog1.dismiss();
                                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                            sweetAlertDialog.show();
                                            sweetAlertDialog.setCancelable(true);
                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                        }
                                    } else {
                                        progressDialog1.dismiss();
                                        Toast.makeText(Address_list_order_four.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    progressDialog1.dismiss();
                                    Toast.makeText(Address_list_order_four.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    sDialog.show();
                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                    Button btn = (Button) sDialog.findViewById(R.id.cancel_button);
                    btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                }
                // Route "2": after confirmation, fetches the cart, computes the advance, inserts a
                // pending order and opens payment for the advance only.
                if(orderplace.equals("2")){
                    final SweetAlertDialog sDialog = new SweetAlertDialog(Address_list_order_four.this, SweetAlertDialog.NORMAL_TYPE);
                    sDialog.setTitleText(STORE_NAME);
                    sDialog.setContentText("Are you sure to want to  this order?");
                    sDialog.setConfirmText("Yes!");
                    sDialog.setCancelText("No!");
                    sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sDialog.dismiss();

                            // The cart is fetched again at confirm time, so the charged amount
                            // follows the server's current total rather than the value loaded when
                            // the screen opened.
                            ApiServiceCartView service = RetroClient.getApiServiceCartView();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                            params.put("uid", toRequestBody(uid));
                            Call<GetLoginDetail> resultCall = service.send(params);
                            //calling the api
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {

                                            chekcmethod = "1";
                                            // Example for the lines below: a cart of 1000,
                                            // discount 100 and shipping 50 give amm 950. The
                                            // advance is 950*10/100 = 95, and finalamount is 9500.
                                            // A cart total of 1005 gives amm 955, which still
                                            // yields 95 because integer division drops the
                                            // fraction.
                                            int am= Integer.parseInt(response.body().getTotal_amount());
                                            int disam= Integer.parseInt(dis_amount);
                                            int amm=am-disam + shippingchargevalue;
                                            // 10% advance, in whole rupees, converted to paise
                                            int advance = amm*10/100;
                                            int finalamount = advance*100;
                                            ApiServiceOrderInsertDummy service = RetroClient.getApiServiceOrderInsertDummy();
                                            HashMap<String, RequestBody> params = new HashMap<>();
                                            // The pending order for this route sends
                                            // payment_status "2" and payment_gateway "2". The
                                            // invoice id in its reply is stored before
                                            // startPayment, which puts it into the payment notes.
                                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                            params.put("uid", toRequestBody(uid));
                                            params.put("address_id", toRequestBody(Address_id));
                                            params.put("payment_status", toRequestBody("2"));
                                            params.put("app_status", toRequestBody("1"));
                                            params.put("payment_gateway", toRequestBody("2"));
                                            params.put("coupon_id", toRequestBody(Coupon_id));
                                            params.put("dis_amount", toRequestBody(dis_amount));
                                            params.put("ip_address", toRequestBody(IPaddress));
                                            Call<GetLoginDetail> resultCall = service.send(params);
                                            //calling the api
                                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                                @Override
                                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                    if (response.code() == 200) {
                                                        if (response.body().getSuccess().equals("1")) {
                                                            invoice_id = response.body().getInvoice_id();
                                                            // startPayment reads invoice_id and Address_id from
                                                            // fields, so the assignment above has to come before
                                                            // this call.
                                                            startPayment(finalamount);

                                                        }
                                                        // If the pending insert is refused, the server's
                                                        // message is shown and the payment form is not
                                                        // opened.
                                                        if (response.body().getSuccess().equals("0")) {

                                                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                                            sweetAlertDialog.show();
                                                            sweetAlertDialog.setCancelable(true);
                                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                                }
                                            });
                                        }
                                        // If the cart fetch returns "0", the server's message is
                                        // shown and no order is inserted.
                                        if (response.body().getSuccess().equals("0")) {
                                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                            sweetAlertDialog.show();
                                            sweetAlertDialog.setCancelable(true);
                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                        }
                                        if (response.body().getSuccess().equals("2")) {

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                }
                            });
                        }
                    });
                    sDialog.show();
                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                    Button btn = (Button) sDialog.findViewById(R.id.cancel_button);
                    btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                }
                // Route "3": same sequence as route "2", but it charges the full amount online.
                if(orderplace.equals("3")){
                    final SweetAlertDialog sDialog = new SweetAlertDialog(Address_list_order_four.this, SweetAlertDialog.NORMAL_TYPE);
                    sDialog.setTitleText(STORE_NAME);
                    sDialog.setContentText("Are you sure to want to  this order?");
                    sDialog.setConfirmText("Yes!");
                    sDialog.setCancelText("No!");
                    sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sDialog.dismiss();

                            ApiServiceCartView service = RetroClient.getApiServiceCartView();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                            params.put("uid", toRequestBody(uid));
                            Call<GetLoginDetail> resultCall = service.send(params);
                            //calling the api
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {

                                            chekcmethod = "0";

                                            // Full amount: a cart of 1000, discount 100 and
                                            // shipping 50 give 950 rupees, so finalamount is 95000
                                            // paise. The COD charge is not part of either online
                                            // amount.
                                            int am= Integer.parseInt(response.body().getTotal_amount());
                                            int disam= Integer.parseInt(dis_amount);

                                            int amm=am-disam + shippingchargevalue;

                                            int finalamount = amm*100;
                                            ApiServiceOrderInsertDummy service = RetroClient.getApiServiceOrderInsertDummy();
                                            HashMap<String, RequestBody> params = new HashMap<>();
                                            // Same pending insert as route "2", except
                                            // payment_status is "1".
                                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                            params.put("uid", toRequestBody(uid));
                                            params.put("address_id", toRequestBody(Address_id));
                                            params.put("payment_status", toRequestBody("1"));
                                            params.put("app_status", toRequestBody("1"));
                                            params.put("payment_gateway", toRequestBody("2"));
                                            params.put("coupon_id", toRequestBody(Coupon_id));
                                            params.put("dis_amount", toRequestBody(dis_amount));
                                            params.put("ip_address", toRequestBody(IPaddress));
                                            Call<GetLoginDetail> resultCall = service.send(params);
                                            //calling the api
                                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                                @Override
                                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                    if (response.code() == 200) {
                                                        if (response.body().getSuccess().equals("1")) {
                                                            invoice_id = response.body().getInvoice_id();
                                                            startPayment(finalamount);

                                                        }
                                                        if (response.body().getSuccess().equals("0")) {

                                                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                                            sweetAlertDialog.show();
                                                            sweetAlertDialog.setCancelable(true);
                                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                                }
                                            });
                                        }
                                        if (response.body().getSuccess().equals("0")) {
                                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                            sweetAlertDialog.show();
                                            sweetAlertDialog.setCancelable(true);
                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                        }
                                        if (response.body().getSuccess().equals("2")) {

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                }
                            });
                        }
                    });
                    sDialog.show();
                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                    Button btn = (Button) sDialog.findViewById(R.id.cancel_button);
                    btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                }

            }
        });

        final RelativeLayout mainlay = (RelativeLayout) findViewById(R.id.rel);
        final RelativeLayout serachlay = (RelativeLayout) findViewById(R.id.serachlay);
        final ImageView closess = (ImageView) findViewById(R.id.closess);
        // Closing the search panel swaps the main layout back in and reloads the addresses. This
        // replaces the filtered adapter with a fresh, unfiltered one.
        closess.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mainlay.setVisibility(View.VISIBLE);
                serachlay.setVisibility(View.GONE);
                mainlay.startAnimation(slidein);
                serachlay.startAnimation(slideout);

                loadAddresses();

            }
        });
        search = (ImageView) findViewById(R.id.search);
        // Opening search swaps the main layout out for the search panel; filtering itself is
        // driven by the usersearch watcher.
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mainlay.setVisibility(View.GONE);
                serachlay.setVisibility(View.VISIBLE);
                mainlay.startAnimation(slideout);
                serachlay.startAnimation(slidein);
            }
        });

    }
    /**
     * Fetches the user's saved addresses and rebuilds the list. Success "1" maps each entry into a
     * ProductItem and installs a new AddressAdapter, so the old adapter's filter and checked row
     * are dropped while Address_id keeps its value. Success "0" hides the search icon and empties
     * the list. Failures show a toast.
     */
    public void loadAddresses(){
        final SpotsDialog progressDialog1 = new SpotsDialog(Address_list_order_four.this, R.style.Customfour);
        progressDialog1.show();
        ApiServiceAddressList service = RetroClient.getApiServiceAddressList();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = service.send(params);
        //calling the api
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();
                        search.setVisibility(View.VISIBLE);

                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();

                            p.setAddress_id(response.body().getUserRoles().get(i).getAddress_id());
                            p.setAddress(response.body().getUserRoles().get(i).getAddress());
                            // The joined first and last name is what the filter matches and the
                            // radio button shows. The separate first and last names are kept to
                            // prefill the edit form.
                            p.setName(response.body().getUserRoles().get(i).getFirst_name() + " " + response.body().getUserRoles().get(i).getLast_name());
                            p.setFname(response.body().getUserRoles().get(i).getFirst_name());
                            p.setLname(response.body().getUserRoles().get(i).getLast_name());
                            p.setEmail(response.body().getUserRoles().get(i).getEmail());
                            p.setMobile_no(response.body().getUserRoles().get(i).getMobile_no());
                            p.setLandmark(response.body().getUserRoles().get(i).getLandmark());
                            p.setCity(response.body().getUserRoles().get(i).getCity());
                            p.setCountry(response.body().getUserRoles().get(i).getCountry());
                            p.setState(response.body().getUserRoles().get(i).getState());
                            p.setZipcode(response.body().getUserRoles().get(i).getZip_code());
                            mListItem2.add(p);
                        }

                        mAdapter = new AddressAdapter(Address_list_order_four.this, mListItem2);
                        list.setAdapter(mAdapter);

                    }

                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        search.setVisibility(View.GONE);
                        list.setAdapter(null);
                    }
                    if (response.body().getSuccess().equals("2")) {

                    }
                } else {
                    progressDialog1.dismiss();
                    Toast.makeText(Address_list_order_four.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
                Toast.makeText(Address_list_order_four.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps a string as a text/plain body, so each map entry becomes one part of the multipart
     * request sent by the Retrofit services.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Lists addresses with one radio button per row and serves as a single-choice selector. A tap
     * copies the row's address id into Address_id and its text into the summary's delivery line.
     * mOriginalValues keeps the full list, while mToppingListItem is the list currently shown,
     * possibly filtered; positions passed to row handlers index the shown list.
     */
    public class AddressAdapter extends BaseAdapter implements Filterable {
        private ArrayList<ProductItem> mOriginalValues;
        Context ctx;
        ArrayList<ProductItem> mToppingListItem;
        RadioButton selected = null;
        /**
         * mSelectedPosition is the position of the checked row in the shown list, or -1 for none.
         * mSelectedRB is the radio button checked last, kept so the next tap elsewhere can uncheck
         * it.
         */
        private int mSelectedPosition = -1;
        private RadioButton mSelectedRB;
        private LayoutInflater inflater = null;

        public AddressAdapter(Context ctx,
                                ArrayList<ProductItem> mToppingListItem) {
            this.ctx = ctx;
            this.mToppingListItem = mToppingListItem;
            // Both references start on the same list. Filtering replaces only mToppingListItem, so
            // the full list stays available for the next query.
            this.mOriginalValues = mToppingListItem;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the ProductItem. Code in this class reads rows
            // through mToppingListItem directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Filter getFilter() {
            // Builds a new Filter on each call. Under the Android Filter contract,
            // performFiltering runs on a worker thread and publishResults on the main thread, so
            // the shown list changes only in publishResults.
            Filter filter = new Filter() {

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {
                    mToppingListItem = (ArrayList<ProductItem>) results.values; // has the
                    // filtered
                    // values
                    notifyDataSetChanged(); // notifies the data with new filtered
                    // values
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                    ArrayList<ProductItem> FilteredArrList = new ArrayList<ProductItem>();

                    // The constructor already sets mOriginalValues, so this copy is made only if
                    // that list was null.
                    if (mOriginalValues == null) {
                        mOriginalValues = new ArrayList<ProductItem>(mToppingListItem); // saves the original data in mOriginalValues
                    }
                    /*
                     * If constraint is null or empty returns the original values,
                     * else filters by name prefix and returns FilteredArrList
                     */
                    if (constraint == null || constraint.length() == 0) {

                        // set the Original result to return
                        results.count = mOriginalValues.size();
                        results.values = mOriginalValues;
                    } else {
                        // Matching is a case-insensitive prefix test on the joined name. A query
                        // "Ra" becomes "ra" and keeps a name that begins with those letters, but
                        // not one where they appear only in the last name.
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < mOriginalValues.size(); i++) {
                            String data = mOriginalValues.get(i).getName();
                            if (data.toLowerCase().startsWith(constraint.toString())) {
                                // Any match clears the checked position, so no row shows as
                                // checked in the filtered view. Address_id keeps the earlier pick.
                                mSelectedPosition = -1;
                                // Each match is copied into a new ProductItem, so the filtered
                                // list does not share entries with the full list.
                                FilteredArrList.add(new ProductItem(mOriginalValues.get(i).getAddress_id(),
                                        mOriginalValues.get(i).getAddress(),
                                        mOriginalValues.get(i).getName(),
                                        mOriginalValues.get(i).getFname(),
                                        mOriginalValues.get(i).getLname(),
                                        mOriginalValues.get(i).getEmail(),
                                        mOriginalValues.get(i).getMobile_no(),
                                        mOriginalValues.get(i).getLandmark(),
                                        mOriginalValues.get(i).getCity(),
                                        mOriginalValues.get(i).getCountry(),
                                        mOriginalValues.get(i).getState(),
                                        mOriginalValues.get(i).getZipcode()
                                ));
                            }
                        }
                        // set the Filtered result to return
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };
            return filter;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Inflates a new row on each call without using convertView, and builds a fresh Holder
            // for it. Every row therefore gets its own listeners bound to its position.
            final Holder holder = new Holder();

            View rowView = inflater.inflate(R.layout.addresslist_four, null);
            FontAwesome.applyToAllViews(Address_list_order_four.this, rowView.findViewById(R.id.activity_main));
            holder.rdcheck = (RadioButton) rowView.findViewById(R.id.rdcheck);
            holder.rdcheck.setTypeface(font1);

            holder.fname = (TextView) rowView.findViewById(R.id.name);
            holder.address = (TextView) rowView.findViewById(R.id.address);
            holder.edit = (TextView) rowView.findViewById(R.id.edit);
            holder.remove = (TextView) rowView.findViewById(R.id.remove);
            holder.mainll = (LinearLayout) rowView.findViewById(R.id.mainll);

            holder.fname.setTypeface(font);
            holder.address.setTypeface(font);
            holder.edit.setTypeface(font);
            holder.remove.setTypeface(font);

            // The radio label shows the joined name. The name view shows the mobile number, and
            // the address view shows address, landmark, city and zip code joined by commas.
            holder.rdcheck.setText(mToppingListItem.get(position).getName());
            holder.fname.setText("Mobile: " + mToppingListItem.get(position).getMobile_no());
            holder.address.setText(mToppingListItem.get(position).getAddress() + ", " + mToppingListItem.get(position).getLandmark() + ", " + mToppingListItem.get(position).getCity() + ", " + mToppingListItem.get(position).getZipcode());

            final RadioButton rbFolder = (RadioButton) rowView.findViewById(R.id.rdcheck);
            // Selecting a row fills the summary's delivery text with name, mobile and full
            // address, and records Address_id for the payment buttons and order requests. It also
            // unchecks the previously checked radio when that belongs to another position.
            rbFolder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlvaddress.setText(mToppingListItem.get(position).getName()+" - "+mToppingListItem.get(position).getMobile_no()+"\n"
                            + mToppingListItem.get(position).getAddress() + ", " + mToppingListItem.get(position).getLandmark() + ", " + mToppingListItem.get(position).getCity() + ", " + mToppingListItem.get(position).getZipcode());

                    Address_id = mToppingListItem.get(position).getAddress_id();
                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }
                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;
                }
            });

            // Rebinding restores the checked state from mSelectedPosition, so a row scrolled back
            // into view matches the stored choice. mSelectedRB is moved to the new button for that
            // row.
            if (mSelectedPosition != position) {
                rbFolder.setChecked(false);
            } else {
                rbFolder.setChecked(true);
                if (mSelectedRB != null && rbFolder != mSelectedRB) {
                    mSelectedRB = rbFolder;
                }
            }

            // A tap anywhere on the row runs the radio's click handler through callOnClick, then
            // applies the same checked-state rule, so the whole row behaves like its radio button.
            holder.mainll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    rbFolder.callOnClick();

                    if (mSelectedPosition != position) {
                        rbFolder.setChecked(false);
                    } else {
                        rbFolder.setChecked(true);
                        if (mSelectedRB != null && rbFolder != mSelectedRB) {
                            mSelectedRB = rbFolder;
                        }
                    }
                }
            });

            // Deletes the row's address after a confirmation. On success, the list is reloaded. If
            // the deleted address was the selected one, Address_id goes back to "0" and the
            // delivery text is cleared, so the payment buttons ask for an address again.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Delete this Address ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Delete!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            ApiServiceDeleteAddress service = RetroClient.getApiServiceDeleteAddress();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            // The address id is read when the confirm button is tapped, from the
                            // list shown at that moment.
                            params.put("address_id", toRequestBody(mToppingListItem.get(position).getAddress_id()));
                            Call<GetLoginDetail> resultCall = service.send(params);
                            //calling the api
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {
                                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this, SweetAlertDialog.SUCCESS_TYPE);
                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                            sweetAlertDialog.show();
                                            sweetAlertDialog.setCanceledOnTouchOutside(false);
                                            sweetAlertDialog.setCancelable(false);

                                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            });

                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                            // This check runs before loadAddresses replaces the
                                            // adapter, while position still points at the deleted
                                            // row.
                                            if (Address_id.equals(mToppingListItem.get(position).getAddress_id())) {
                                                Address_id = "0";
                                                dlvaddress.setText("");
                                            }
                                            loadAddresses();
                                        }
                                        if (response.body().getSuccess().equals("0")) {

                                        }
                                        if (response.body().getSuccess().equals("2")) {

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {

                                }
                            });
                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                }
            });

            // Opens the same form used for adding, titled Edit Address and prefilled from this
            // row. Submit runs the same validation and sends this row's address_id with the
            // fields, then reloads the list once the success alert is confirmed.
            holder.edit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final Dialog dialog1234 = new Dialog(Address_list_order_four.this, R.style.MyTheme);
                    dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1234.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
                    dialog1234.setContentView(R.layout.add_address_four);

                    dialog1234.setCancelable(false);
                    dialog1234.setCanceledOnTouchOutside(true);
                    dialog1234.show();
                    dialog1234.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    FontAwesome.applyToAllViews(Address_list_order_four.this, dialog1234.findViewById(R.id.activity_main));

                    ImageView backto = (ImageView) dialog1234.findViewById(R.id.backto);
                    TextView prodtitle = (TextView) dialog1234.findViewById(R.id.prodtitle);
                    prodtitle.setText("Edit Address");
                    prodtitle.setTypeface(font1);

                    backto.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog1234.dismiss();
                        }
                    });

                    final EditText firstnameuser = (EditText) dialog1234.findViewById(R.id.firstnameuser);
                    final EditText lastname = (EditText) dialog1234.findViewById(R.id.lastname);
                    final EditText editTextmob = (EditText) dialog1234.findViewById(R.id.editTextmob);
                    final EditText state = (EditText) dialog1234.findViewById(R.id.state);
                    final EditText cityname = (EditText) dialog1234.findViewById(R.id.cityname);
                    final EditText address = (EditText) dialog1234.findViewById(R.id.address);
                    final EditText landmark = (EditText) dialog1234.findViewById(R.id.landmark);
                    final EditText zipcode = (EditText) dialog1234.findViewById(R.id.zipcode);
                    // Same six-character zip lookup as in the add form, writing into this form's
                    // city and state fields.
                    zipcode.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.equals(null) && s.equals("")) {
                                flag = false;
                            } else {
                                flag = true;
                                data = zipcode.getText().toString();
                            }
                            if (data.length() >= 6) {
                                ApiServiceZipcodeWiseData service = RetroClient.getApiServiceZipcodeWiseData();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("vendor_id", toRequestBody(uid));
                                params.put("device_from", toRequestBody("1"));
                                params.put("zip_code", toRequestBody(data));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                //calling the api
                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                        if (response.code() == 200) {
                                            if (response.body().getSuccess().equals("1")) {
                                                cityname.setText(response.body().getCity());
                                                state.setText(response.body().getState());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    }
                                });

                            }
                        }
                    });
                    firstnameuser.setTypeface(font);
                    lastname.setTypeface(font);
                    editTextmob.setTypeface(font);
                    state.setTypeface(font);
                    cityname.setTypeface(font);
                    address.setTypeface(font);
                    landmark.setTypeface(font);
                    zipcode.setTypeface(font);

                    // Setting the zip code text below fires the watcher above. A stored zip code
                    // of six or more characters therefore triggers a lookup, whose success reply
                    // overwrites the prefilled city and state.
                    firstnameuser.setText(mToppingListItem.get(position).getFname());
                    lastname.setText(mToppingListItem.get(position).getLname());
                    editTextmob.setText(mToppingListItem.get(position).getMobile_no());
                    state.setText(mToppingListItem.get(position).getState());
                    cityname.setText(mToppingListItem.get(position).getCity());
                    address.setText(mToppingListItem.get(position).getAddress());
                    landmark.setText(mToppingListItem.get(position).getLandmark());
                    zipcode.setText(mToppingListItem.get(position).getZipcode());

                    TextView submit = (TextView) dialog1234.findViewById(R.id.submit);
                    submit.setTypeface(font);
                    TextView b = (TextView) dialog1234.findViewById(R.id.b);
                    TextView c = (TextView) dialog1234.findViewById(R.id.c);
                    TextView d = (TextView) dialog1234.findViewById(R.id.d);
                    TextView j = (TextView) dialog1234.findViewById(R.id.j);
                    TextView f = (TextView) dialog1234.findViewById(R.id.f);
                    TextView g = (TextView) dialog1234.findViewById(R.id.g);
                    TextView h = (TextView) dialog1234.findViewById(R.id.h);
                    TextView i = (TextView) dialog1234.findViewById(R.id.i);
                    b.setTypeface(font);
                    c.setTypeface(font);
                    d.setTypeface(font);
                    j.setTypeface(font);
                    f.setTypeface(font);
                    g.setTypeface(font);
                    h.setTypeface(font);
                    i.setTypeface(font);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (firstnameuser.getText().toString().isEmpty()) {

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter First Name!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);
                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            } else if (lastname.getText().toString().isEmpty()) {

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);
                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            } else if (editTextmob.getText().toString().length() != 10) {


                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter 10 digit mobile number!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);
                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            } else if (state.getText().toString().isEmpty()) {

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter state!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);
                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            } else if (cityname.getText().toString().isEmpty()) {

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter city name!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);
                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            } else if (address.getText().toString().isEmpty()) {

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter address!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);
                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            } else if (landmark.getText().toString().isEmpty()) {

                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter landmark!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);
                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            } else if (zipcode.getText().toString().length() != 6) {
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this);
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter Valid zipcode!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);
                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            } else {

                                final SpotsDialog progressDialog1 = new SpotsDialog(Address_list_order_four.this, R.style.Customfour);
                                progressDialog1.show();
                                ApiServiceEditAddress service = RetroClient.getApiServiceEditAddress();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("uid", toRequestBody(uid));
                                // address_id tells the server which saved entry to update; the
                                // remaining fields match those sent when adding.
                                params.put("address_id", toRequestBody(mToppingListItem.get(position).getAddress_id()));
                                params.put("first_name", toRequestBody(firstnameuser.getText().toString()));
                                params.put("last_name", toRequestBody(lastname.getText().toString()));
                                params.put("mobile_no", toRequestBody(editTextmob.getText().toString()));
                                params.put("address", toRequestBody(address.getText().toString()));
                                params.put("state", toRequestBody(state.getText().toString()));
                                params.put("city", toRequestBody(cityname.getText().toString()));
                                params.put("zip_code", toRequestBody(zipcode.getText().toString()));
                                params.put("landmark", toRequestBody(landmark.getText().toString()));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                //calling the api
                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                        if (response.code() == 200) {
                                            if (response.body().getSuccess().equals("1")) {
                                                progressDialog1.dismiss();
                                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Address_list_order_four.this, SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText(response.body().getMessage());
                                                sweetAlertDialog.show();
                                                sweetAlertDialog.setCanceledOnTouchOutside(false);
                                                sweetAlertDialog.setCancelable(false);

                                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        dialog1234.dismiss();
                                                        sweetAlertDialog.dismiss();
                                                        loadAddresses();
                                                    }
                                                });

                                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                                Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    }
                                });

                            }
                        }
                    });
                }
            });

            return rowView;
        }

        /**
         * Row view references filled in getView.
         */
        public class Holder {
            TextView address;
            TextView edit;
            TextView remove;
            TextView fname;
            TextView email;
            TextView landmark;
            TextView zipcode;
            TextView city;
            TextView mobilenumber;
            RadioButton rdcheck;
            LinearLayout mainll;
        }
    }

    /**
     * Lists available coupons with a single-choice radio per row. A pick writes the code into
     * Coupon_name and into cpprice in the dialog. The adapter has no filter and reads rows
     * straight from the list it was given.
     */
    public class CouponAdapter extends BaseAdapter {
        Context ctx;
        ArrayList<ProductItem> mToppingListItem;
        RadioButton selected = null;
        private int mSelectedPosition = -1;
        private RadioButton mSelectedRB;
        private LayoutInflater inflater = null;
        public CouponAdapter(Context ctx,
                                      ArrayList<ProductItem> mToppingListItem) {
            this.ctx = ctx;
            this.mToppingListItem = mToppingListItem;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final Holder holder = new Holder();

            View rowView = inflater.inflate(R.layout.couponlist_item_four, null);
            holder.rdcheck = (RadioButton) rowView.findViewById(R.id.rdcheck);
            holder.rdcheck.setTypeface(font);

            holder.fname = (TextView) rowView.findViewById(R.id.name);
            holder.fname.setTypeface(font);
            holder.mainll = (LinearLayout) rowView.findViewById(R.id.mainll);
            holder.code_button = (Button) rowView.findViewById(R.id.code_button);
            holder.code_button.setTypeface(font);
            // The coupon code is shown on the row's button, and the name view shows the apply_for
            // text from the coupon list response.
            holder.code_button.setText(mToppingListItem.get(position).getCoupon_name());
            holder.fname.setText("Apply For : "+mToppingListItem.get(position).getApply_for());
            holder.fname.setVisibility(View.VISIBLE);


            final RadioButton rbFolder = (RadioButton) rowView.findViewById(R.id.rdcheck);
            rbFolder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Coupon_name is what the dialog's apply button sends. Until a row here is
                    // tapped, it stays "0" and applying is refused.
                    cpprice.setText(mToppingListItem.get(position).getCoupon_name());
                    Coupon_name = mToppingListItem.get(position).getCoupon_name();
                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }
                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;
                }
            });

            // Same rebinding rule as the address rows: the checked state follows
            // mSelectedPosition, and mSelectedRB is moved to this row's new button.
            if (mSelectedPosition != position) {
                rbFolder.setChecked(false);
            } else {
                rbFolder.setChecked(true);
                if (mSelectedRB != null && rbFolder != mSelectedRB) {
                    mSelectedRB = rbFolder;
                }
            }

            // A tap on the row runs the radio's click handler, so the whole row selects the
            // coupon.
            holder.mainll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    rbFolder.callOnClick();

                    if (mSelectedPosition != position) {
                        rbFolder.setChecked(false);
                    } else {
                        rbFolder.setChecked(true);
                        if (mSelectedRB != null && rbFolder != mSelectedRB) {
                            mSelectedRB = rbFolder;
                        }
                    }
                }
            });
            return rowView;
        }
        public class Holder {
            TextView fname;
            TextView apply;
            Button code_button;
            RadioButton rdcheck;
            LinearLayout mainll;
        }
    }

    /**
     * Asks the server for the client IP, sending uid as vendor_id, and stores it for order
     * requests. Only the status code is checked, so any 200 reply replaces IPaddress with the
     * body's ip value. A failure leaves IPaddress unchanged.
     */
    public void getIP() {
        ApiServiceGetIp service = RetroClient.getApiServiceGetIp();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vendor_id", toRequestBody(uid));
        params.put("device_from", toRequestBody("1"));
        Call<GetLoginDetail> resultCall = service.send(params);
        //calling the api
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {

                    IPaddress = response.body().getIp();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });
    }
    @Override
    public void onBackPressed() {
            // If dialogcheck is still "1" but the coupon dialog is no longer showing, as after a
            // cancel or an outside touch, it is reset to "0", so this same press falls through to
            // finish.
            if (dialogcheck.equals("1") && !dialog123.isShowing()) {
                dialogcheck = "0";
            }
            // With no coupon dialog open, back closes the activity.
            if (dialogcheck.equals("0")) {
                finish();
            }
            // With the coupon dialog open, back only closes it and keeps the checkout screen.
            if (dialogcheck.equals("1")) {
                dialogcheck = "0";
                dialog123.dismiss();
            }
    }

    /**
     * Opens Razorpay Checkout for finalamount in paise, as the INR amount field expects, with the
     * customer's email and mobile prefilled. payment_capture 1 asks for automatic capture. The
     * notes link the payment to vendor_id, user_id, invoice_id and the delivery address, so those
     * fields must be set first. Any exception while building the options or opening the form shows
     * a toast.
     */
    public void startPayment(int finalamount) {
        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", Name);
            options.put("description", "Online Paymeny - "+STORE_NAME);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", finalamount);

            options.put("payment_capture", 1);
            JSONObject preFill = new JSONObject();
            preFill.put("email", Email);
            preFill.put("contact", Mobile);
            JSONObject notes = new JSONObject();
            notes.put("merchant_order_id", vendor_id);
            notes.put("uid", user_id);
            notes.put("invoice_id", invoice_id);
            notes.put("address_id", Address_id);
            options.put("notes", notes);
            options.put("prefill", preFill);

            co.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            sweetAlertDialog.setTitleText(STORE_NAME);
            sweetAlertDialog.setContentText("Your Order Placed Successfully");
            sweetAlertDialog.show();
            sweetAlertDialog.setCanceledOnTouchOutside(false);
            sweetAlertDialog.setCancelable(false);

            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_Four.class);
                    startActivity(i);
                }
            });

            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
            Button btn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            SweetAlertDialog sDialog = new SweetAlertDialog(Address_list_order_four.this, SweetAlertDialog.ERROR_TYPE);
            sDialog.setTitleText(STORE_NAME);
            sDialog.setContentText("Payment failed: " + response);
            sDialog.setCancelable(false);
            sDialog.setCanceledOnTouchOutside(false);
            sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            });
            sDialog.show();
            Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
            Button btn = (Button) sDialog.findViewById(R.id.cancel_button);
            btn.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

}
