/*
 * Shows one product's detail screen. It loads the product whose id came in the launching intent,
 * then fills the text, price, image pager and color and size pickers. It also lets the user change
 * the quantity, toggle the wishlist, share the product link, open the cart, add to cart or go to
 * buy-now checkout. Every server call is an asynchronous Retrofit request built from text/plain
 * parts through toRequestBody, and reply data is read only on HTTP 200 with success value "1". The
 * inner adapters write the shared fields colorname, sizeid and the prices, and the cart and
 * buy-now handlers read them, so getloaddata must succeed first. A null uid stands for a
 * signed-out user.
 */
package com.evtevio.Timesofstyles.activity.DetailsView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.evtevio.Timesofstyles.Api.ApiServiceAddToCart;
import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceColorWiseSize;
import com.evtevio.Timesofstyles.Api.ApiServiceDiscount;
import com.evtevio.Timesofstyles.Api.ApiServiceProductDetail;
import com.evtevio.Timesofstyles.Api.ApiServicewishAddRemove;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFive;
import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now_Five;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_five;
import com.evtevio.Timesofstyles.activity.OtherLib.ExpandableHeightGridView;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.activity.VideoView.videoplayer;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.glide.activity.SlideshowDialogFragment;
import com.evtevio.Timesofstyles.glide.adapter.GalleryAdapter;
import com.evtevio.Timesofstyles.glide.model.Image;
import com.devsmart.android.ui.HorizontalListView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The launching intent must carry the "product_id" string extra. Every other input comes from the
 * session store or the server replies. Controls are wired in onCreate before the first load
 * starts, so a tap that arrives before the reply meets the initial field values ("0" markers, zero
 * finalqty, empty share link).
 */
public class ProductDetails_five extends AppCompatActivity {
    /**
     * Size picker grid. It is filled with ShopItemSizeAdapter by getloaddata and again after each
     * color pick, and hidden when the product or chosen color has no sizes.
     */
    ExpandableHeightGridView list_horizontal1;
    /**
     * Horizontal strip of color radio buttons, filled with ShopItemColorAdapter only when the
     * product reports is_color "1".
     */
    HorizontalListView list_horizontal2;
    /**
     * Current price and old price as server strings. getloaddata sets them, a size click
     * overwrites them, and buy-now forwards them as extras. description doubles as the caption of
     * every slideshow image.
     */
    String Product_price, Product_old_price, description;
    /**
     * Wraps a string as a text/plain part for the multipart maps used by every request here.
     * OkHttp appends a UTF-8 charset to a media type that has none. The value must not be null,
     * because the string is converted to bytes.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    TextView desc, totalcart,prodtitle;
    ImageView carticon, minus, plus, fav;
    TextView txtsize, value, txtcolor, addtobag, txtdesc, oldprodprice, discountprice, carticon1;
    /**
     * colorname and sizeid act as three-state markers. "0" means nothing chosen yet, "no" means
     * the product has no colors or sizes, and any other value is the chosen color text or size id.
     * The cart and buy-now gates depend on exactly these values. is_color and is_size mirror the
     * server flags as "1" or "0".
     */
    String pid, uid, colorname = "0", sizeid = "0", product_id, is_color = "0", is_size = "0", Theame = "1", video,STORE_NAME;
    /**
     * Upper bound for the plus button, parsed from the product's qty. It stays 0 until the first
     * successful load, so plus does nothing before then.
     */
    int finalqty;
    ImageView player;
    TextView prodprice, prodname, catname,rs;
    LinearLayout l1, l2;
    Typeface font, font1;
    ScrollView mainScrollView;
    SpotsDialog progressDialog1;
    /**
     * Image entries for the auto-scrolling pager. It is rebuilt from the gallery array on every
     * product load and color pick.
     */
    ArrayList<ProductItem> mListItem2;
    /**
     * Color entries shown by ShopItemColorAdapter, one ProductItem per color text from the server.
     */
    ArrayList<ProductItem> mListItem3;
    /**
     * Size entries with id, name, price, old price and qty. It is replaced after each color pick,
     * and the color-failure path reuses it to clear the size selection.
     */
    ArrayList<ProductItem> mListItem4;
    private GalleryAdapter mAdapter;
    /**
     * Large-image list handed to the slideshow dialog. It is kept in the same order as the pager
     * items, so a pager position is also an index into this list.
     */
    private ArrayList<Image> images;
    AutoScrollViewPager mViewPager1;
    /**
     * Product link shared through the send intent. It stays empty until getloaddata copies the
     * product url.
     */
    String urlshare = "";
    /**
     * Forces the configuration's font scale to 1 on a copy of the current configuration. The
     * layout then ignores the user's system text size, and the original resources object is not
     * modified.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productdetail_theame_five);
        // Thread's default handler is process-wide and static. Once set here, it receives uncaught
        // exceptions from every thread, not only from this screen, until something else replaces
        // it.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(ProductDetails_five.this, ProductDetails_five.class));
        SessionManager session1 = new SessionManager(ProductDetails_five.this);
        HashMap<String, String> theameid = session1.getTheame();
        // Theame is read from the stored session and then overwritten with "5". Every later
        // comparison against Theame therefore sees "5", whatever the session holds.
        Theame = theameid.get("theam");
        Theame="5";
        // Regular and bold Nunito faces loaded from assets. Labels, prices and picker buttons use
        // the regular face, and the color and description headers use the bold one.
        font = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
        FontAwesome.applyToAllViews(getApplicationContext(), findViewById(R.id.activity_main));


        SessionManager scdeviceid=new SessionManager(ProductDetails_five.this);
        HashMap<String, String> userDetails = scdeviceid.getUserDetails();
        // uid stays null for a signed-out user. Every guarded action below branches on that null,
        // and getloaddata sends an empty uid instead.
        uid = userDetails.get("uid");
        HashMap<String, String> storeDetails = scdeviceid.getstorename();
        STORE_NAME = storeDetails.get("sname");
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With a store name of "Shop", the screen name sent becomes " ANDROID/Product Details page
        // (Shop)". The leading space comes from the concatenation below. The same text is also
        // used as both the event category and the action.
        String cname="Product Details page ("+STORE_NAME+")";
        mTracker.setScreenName("" +
                " ANDROID/"+cname);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(cname)
                .setAction(cname)
                .build());

        Intent i = getIntent();
        // pid is the id used for the detail and wishlist requests. Cart and buy-now instead use
        // product_id, which only the server reply fills in.
        pid  = i.getStringExtra("product_id");
        mViewPager1 = (AutoScrollViewPager) findViewById(R.id.pager1);
        list_horizontal2 = (HorizontalListView) findViewById(R.id.list_horizontal2);
        list_horizontal1 = (ExpandableHeightGridView) findViewById(R.id.list_horizontal1);
        prodtitle = (TextView) findViewById(R.id.prodtitle);
        ImageView backto = (ImageView) findViewById(R.id.backto);
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        prodprice = (TextView) findViewById(R.id.prodprice);
        catname = (TextView) findViewById(R.id.catname);
        catname.setTypeface(font);
        prodname = (TextView) findViewById(R.id.prodname);
        prodname.setTypeface(font);
        txtsize = (TextView) findViewById(R.id.txtsize);
        txtsize.setTypeface(font);
        txtcolor = (TextView) findViewById(R.id.txtcolor);
        txtcolor.setTypeface(font1);
        txtdesc = (TextView) findViewById(R.id.txtdesc);
        txtdesc.setTypeface(font1);
        desc = (TextView) findViewById(R.id.desc);
        desc.setTypeface(font);
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);

        l1 = (LinearLayout) findViewById(R.id.l1);
        l2 = (LinearLayout) findViewById(R.id.l2);

        mainScrollView = (ScrollView) findViewById(R.id.mainScrollView);
        plus = (ImageView) findViewById(R.id.plus);
        minus = (ImageView) findViewById(R.id.minus);
        value = (TextView) findViewById(R.id.value);
        value.setTypeface(font);

        // Raises the quantity by one while it stays within 1..finalqty. With finalqty 3, the text
        // goes 1, 2, 3 and further taps leave it at 3.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String qtytext = value.getText().toString();
                // The quantity view must hold a plain decimal integer, because Integer.parseInt
                // throws on anything else.
                int sum = Integer.parseInt(qtytext);
                // The lower check also blocks raising a quantity of 0. The upper check uses the
                // product-level finalqty, which choosing a size never changes.
                if (sum >= 1 && sum < finalqty) {
                    sum = sum + 1;
                    String newsum = String.valueOf(sum);
                    value.setText(newsum);
                }


            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String qtytext = value.getText().toString();
                int sum = Integer.parseInt(qtytext);
                // Lowers the quantity by one but never below 1. A text of 1 or less is left as it
                // is.
                if (sum > 1) {
                    sum = sum - 1;
                    String newsum = String.valueOf(sum);
                    value.setText(newsum);
                }

            }
        });

        ImageView whatsup=(ImageView) findViewById(R.id.whatsapp);

        whatsup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain-text send intent limited by setPackage to one messaging app. If that app
                // is missing, startActivity throws ActivityNotFoundException and the toast below
                // is shown instead.
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                // Before getloaddata succeeds, urlshare is still the empty string, so an early tap
                // shares empty text.
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, urlshare);
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.",
                            Toast.LENGTH_LONG).show();
                }
            }
        });



        // Fills the cart badge once when the screen opens, but only for a signed-in user. Success
        // values "0" and "2", other HTTP codes and network failures all leave the badge with
        // whatever text the layout gave it.
        if (uid != null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
            params.put("uid", toRequestBody(uid));
            retrofit2.Call<GetLoginDetail> resultCall = service.send(params);
            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                @Override
                public void onResponse(retrofit2.Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                    // Every reply handler here checks the HTTP code first and then compares the
                    // success string. The body is read without a null check, so it is assumed to
                    // be present whenever the code is 200.
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            totalcart.setText(response.body().getCount());


                        }
                        if (response.body().getSuccess().equals("0")) {


                        }
                        if (response.body().getSuccess().equals("2")) {
                        }
                    }
                }


                @Override
                public void onFailure(retrofit2.Call<GetLoginDetail> call, Throwable t) {
                }
            });
        }
        fav = (ImageView) findViewById(R.id.fav);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-in users toggle the wishlist on the server. The icon is then set from a
                // fresh product reload rather than flipped locally, so it always shows the
                // server's state.
                if (uid != null) {
                    // This spinner is dismissed once the toggle or the product reload below
                    // finishes.
                    progressDialog1 = new SpotsDialog(ProductDetails_five.this, R.style.Customfive);
                    progressDialog1.show();
                    ApiServicewishAddRemove service = RetroClient.getApiServicewishAddRemove();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    // The wishlist toggle uses pid from the intent, not product_id, so it works
                    // even before the detail load has finished.
                    params.put("pid", toRequestBody(pid));
                    params.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {


                            if (response.code() == 200) {

                                if (response.body().getSuccess().equals("1")) {

                                    // Reload the product to refresh the wishlist icon
                                    ApiServiceProductDetail service = RetroClient.getApiServiceProductDetail();
                                    HashMap<String, RequestBody> params = new HashMap<>();
                                    // This handler only runs inside the signed-in branch, so the
                                    // reload always sends the real uid.
                                    if (uid != null) {
                                        params.put("pid", toRequestBody(pid));
                                        params.put("uid", toRequestBody(uid));
                                        params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                    } else {
                                        params.put("pid", toRequestBody(pid));
                                        params.put("uid", toRequestBody(""));
                                        params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                    }

                                    Call<GetLoginDetail> resultCall = service.send(params);
                                    resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                        @Override
                                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                            progressDialog1.dismiss();
                                            if (response.code() == 200) {
                                                if (response.body().getSuccess().equals("1")) {

                                                    // A wishlist value of "0" shows the outline heart
                                                    // and "1" the filled heart. Any other value leaves
                                                    // the icon unchanged.
                                                    if (response.body().getUserRoles().get(0).getWishlist().equals("0")) {
                                                        Picasso.with(ProductDetails_five.this)
                                                                .load(R.drawable.ic_launcher_fav_solid)
                                                                .into(fav);
                                                    }

                                                    if (response.body().getUserRoles().get(0).getWishlist().equals("1")) {
                                                        Picasso.with(ProductDetails_five.this)
                                                                .load(R.drawable.ic_launcher_fav_solid_fill)
                                                                .into(fav);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                            progressDialog1.dismiss();
                                        }
                                    });


                                } else {
                                    // A toggle that reports anything but "1" ends here with no
                                    // message, so the icon keeps its earlier state.
                                    progressDialog1.dismiss();
                                }

                            } else {
                                progressDialog1.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            progressDialog1.dismiss();
                        }
                    });
                } else {
                    // Signed-out users are sent to the login screen instead of toggling the
                    // wishlist.
                    Intent i = new Intent(getApplicationContext(), LoginActivity_theame_five.class);
                    startActivity(i);
                }
            }
        });

        // This local TextView hides the ImageView field of the same name. The field is never
        // assigned in this class.
        final TextView carticon = (TextView) findViewById(R.id.carticon);
        carticon.setTypeface(font);
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users get no reaction from the cart icon, unlike the wishlist,
                // add-to-cart and buy-now taps, which open the login screen.
                if (uid != null) {
                    ApiServiceCartView service = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("vid", toRequestBody("5e0b4f97a9a26"));
                    params.put("uid", toRequestBody(uid));
                    retrofit2.Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(retrofit2.Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                            if (response.code() == 200) {
                                // The cart screen opens only after a successful count reply. A
                                // failed request or another success value keeps the user on this
                                // screen without a message.
                                if (response.body().getSuccess().equals("1")) {
                                    totalcart.setText(response.body().getCount());
                                    Intent i = new Intent(getApplicationContext(), AddToCartFive.class);
                                    startActivity(i);

                                }
                                if (response.body().getSuccess().equals("0")) {


                                }
                                if (response.body().getSuccess().equals("2")) {
                                }
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<GetLoginDetail> call, Throwable t) {

                        }
                    });
                }


            }
        });

        TextView txtbuynow = (TextView) findViewById(R.id.txtbuynow);
        txtbuynow.setTypeface(font);
        FontAwesome.apply(getApplicationContext(), findViewById(R.id.txtbuynow));
        LinearLayout buynow = (LinearLayout) findViewById(R.id.buynow);
        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buy-now checks sign-in, then color, then size, so a product missing both picks
                // reports the color first. Before the product has loaded, colorname is still "0",
                // so even a product without colors gets the color prompt.
                if (uid != null) {
                    if (!colorname.equals("0")) {
                        if (!sizeid.equals("0")) {
                            // The "no" markers become "0" in the extras. For example, a product
                            // without colors and with size id "12" chosen sends size_id "12" and
                            // color "0".
                            if (colorname.equals("no") && sizeid.equals("no")) {
                                Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_Five.class);
                                ii.putExtra("product_id", product_id);
                                ii.putExtra("size_id", "0");
                                ii.putExtra("color", "0");
                                // The quantity is passed as the raw text of the counter view, and
                                // the prices as the strings last stored by the load or by a size
                                // click.
                                ii.putExtra("qty", value.getText().toString());
                                ii.putExtra("Product_price", Product_price);
                                ii.putExtra("Product_old_price", Product_old_price);
                                startActivity(ii);
                            } else if (colorname.equals("no")) {
                                Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_Five.class);
                                ii.putExtra("product_id", product_id);
                                ii.putExtra("size_id", sizeid);
                                ii.putExtra("color", "0");
                                ii.putExtra("qty", value.getText().toString());
                                ii.putExtra("Product_price", Product_price);
                                ii.putExtra("Product_old_price", Product_old_price);
                                startActivity(ii);

                            } else if (sizeid.equals("no")) {
                                Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_Five.class);
                                ii.putExtra("product_id", product_id);
                                ii.putExtra("size_id", "0");
                                ii.putExtra("color", colorname);
                                ii.putExtra("qty", value.getText().toString());
                                ii.putExtra("Product_price", Product_price);
                                ii.putExtra("Product_old_price", Product_old_price);
                                startActivity(ii);

                            } else {
                                Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_Five.class);
                                ii.putExtra("product_id", product_id);
                                ii.putExtra("size_id", sizeid);
                                ii.putExtra("color", colorname);
                                ii.putExtra("qty", value.getText().toString());
                                ii.putExtra("Product_price", Product_price);
                                ii.putExtra("Product_old_price", Product_old_price);
                                startActivity(ii);

                            }


                        } else {

                            // Shown when a color is set (or not needed) but no size has been
                            // picked yet, including right after a color pick resets sizeid to "0".
                            SweetAlertDialog sDialog = new SweetAlertDialog(ProductDetails_five.this);
                            sDialog.setTitleText("Oops...");
                            sDialog.setContentText("Please select Your size..!!");
                            sDialog.show();
                            // The buttons are looked up only after show(), when the dialog's
                            // content view exists. Both get fixed backgrounds taken from the app's
                            // colors.
                            Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.text_blue));
                            Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        }

                    } else {
                        SweetAlertDialog sDialog = new SweetAlertDialog(ProductDetails_five.this);
                        sDialog.setTitleText("Oops...");
                        sDialog.setContentText("Please select Color..!!");
                        sDialog.show();
                        Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.text_blue));
                        Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                    }

                } else {
                    Intent i = new Intent(getApplicationContext(), LoginActivity_theame_five.class);
                    startActivity(i);
                }
            }
        });

        addtobag = (TextView) findViewById(R.id.addtocart);
        addtobag.setTypeface(font);
        FontAwesome.apply(getApplicationContext(), findViewById(R.id.addtocart));
        addtobag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Add-to-cart uses the same sign-in, color and size gates as buy-now, with the
                // same mapping of "no" to "0". It posts vid, uid, product_id, size_id, color and
                // qty.
                if (uid != null) {
                    if (!colorname.equals("0")) {
                        if (!sizeid.equals("0")) {
                            if (colorname.equals("no") && sizeid.equals("no")) {

                                // The "no"/"no" branch, for a product with neither colors nor
                                // sizes, posts both size_id and color as "0".
                                ApiServiceAddToCart service = RetroClient.getApiServiceAddToCart();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                params.put("uid", toRequestBody(uid));
                                params.put("product_id", toRequestBody(product_id));
                                params.put("size_id", toRequestBody("0"));
                                params.put("color", toRequestBody("0"));
                                params.put("qty", toRequestBody(value.getText().toString()));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                        if (response.code() == 200) {
                                            // For this branch, a successful add refreshes the
                                            // badge at once and shows the success dialog in
                                            // parallel. The dialog does not wait for the count
                                            // reply.
                                            if (response.body().getSuccess().equals("1")) {


                                                ApiServiceCartView service = RetroClient.getApiServiceCartView();
                                                HashMap<String, RequestBody> params = new HashMap<>();
                                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                params.put("uid", toRequestBody(uid));
                                                Call<GetLoginDetail> resultCall = service.send(params);
                                                resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                                    @Override
                                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                                        if (response.code() == 200) {
                                                            if (response.body().getSuccess().equals("1")) {
                                                                totalcart.setText(response.body().getCount());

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

                                                // The success dialog is titled with the store name
                                                // read from the session in onCreate. It can be
                                                // dismissed with back or an outside tap.
                                                SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(ProductDetails_five.this, SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText("Product Added Successfully!!");
                                                sweetAlertDialog.show();
                                                sweetAlertDialog.setCancelable(true);
                                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.text_blue));
                                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));




                                            }
                                            // Success values "0" and "2", other HTTP codes and
                                            // network failures all end without any message, so the
                                            // user cannot tell an add failed.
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


                            } else if (colorname.equals("no")) {
                                // The branch for a product without colors but with a chosen size
                                // posts the real size id and color "0".
                                ApiServiceAddToCart service = RetroClient.getApiServiceAddToCart();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                params.put("uid", toRequestBody(uid));
                                params.put("product_id", toRequestBody(product_id));
                                params.put("size_id", toRequestBody(sizeid));
                                params.put("color", toRequestBody("0"));
                                params.put("qty", toRequestBody(value.getText().toString()));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                        if (response.code() == 200) {
                                            if (response.body().getSuccess().equals("1")) {


                                                ApiServiceCartView service = RetroClient.getApiServiceCartView();
                                                HashMap<String, RequestBody> params = new HashMap<>();
                                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                params.put("uid", toRequestBody(uid));
                                                Call<GetLoginDetail> resultCall = service.send(params);
                                                resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                                    @Override
                                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                                        if (response.code() == 200) {
                                                            if (response.body().getSuccess().equals("1")) {
                                                                totalcart.setText(response.body().getCount());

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

                                                SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(ProductDetails_five.this, SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText("Product Added Successfully!!");
                                                sweetAlertDialog.show();
                                                sweetAlertDialog.setCancelable(true);
                                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.text_blue));
                                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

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


                            } else if (sizeid.equals("no")) {

                                // The branch for a product with a chosen color but no sizes posts
                                // size_id "0" and the chosen color text.
                                ApiServiceAddToCart service = RetroClient.getApiServiceAddToCart();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                params.put("uid", toRequestBody(uid));
                                params.put("product_id", toRequestBody(product_id));
                                params.put("size_id", toRequestBody("0"));
                                params.put("color", toRequestBody(colorname));
                                params.put("qty", toRequestBody(value.getText().toString()));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                        if (response.code() == 200) {
                                            if (response.body().getSuccess().equals("1")) {


                                                ApiServiceCartView service = RetroClient.getApiServiceCartView();
                                                HashMap<String, RequestBody> params = new HashMap<>();
                                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                params.put("uid", toRequestBody(uid));
                                                Call<GetLoginDetail> resultCall = service.send(params);
                                                resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                                    @Override
                                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                                        if (response.code() == 200) {
                                                            if (response.body().getSuccess().equals("1")) {
                                                                totalcart.setText(response.body().getCount());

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

                                                SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(ProductDetails_five.this, SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText("Product Added Successfully!!");
                                                sweetAlertDialog.show();
                                                sweetAlertDialog.setCancelable(true);
                                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.text_blue));
                                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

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


                            } else

                            {
                                // The branch where both a color and a size were picked posts both
                                // real values. Unlike the other three branches, it refreshes the
                                // badge only from the dialog's confirm button.
                                ApiServiceAddToCart service = RetroClient.getApiServiceAddToCart();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                params.put("uid", toRequestBody(uid));
                                params.put("product_id", toRequestBody(product_id));
                                params.put("size_id", toRequestBody(sizeid));
                                params.put("color", toRequestBody(colorname));
                                params.put("qty", toRequestBody(value.getText().toString()));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                        if (response.code() == 200) {
                                            if (response.body().getSuccess().equals("1")) {


                                                SweetAlertDialog sweetAlertDialog=new  SweetAlertDialog(ProductDetails_five.this, SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText("Product Added Successfully!!");
                                                sweetAlertDialog.show();
                                                sweetAlertDialog.setCancelable(true);
                                                // The cart count is refreshed once the dialog is confirmed
                                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        // The dialog is dismissed before the count request
                                                        // starts, so the badge updates after it closes.
                                                        sweetAlertDialog.dismiss();

                                                        ApiServiceCartView service = RetroClient.getApiServiceCartView();
                                                        HashMap<String, RequestBody> params = new HashMap<>();
                                                        params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                        params.put("uid", toRequestBody(uid));
                                                        Call<GetLoginDetail> resultCall = service.send(params);
                                                        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                                            @Override
                                                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                                                if (response.code() == 200) {
                                                                    if (response.body().getSuccess().equals("1")) {
                                                                        totalcart.setText(response.body().getCount());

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
                                                // These lookups follow setConfirmClickListener but
                                                // still come after show(), so both buttons exist
                                                // when they are recolored.
                                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.text_blue));
                                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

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
                        } else {


                            SweetAlertDialog sDialog = new SweetAlertDialog(ProductDetails_five.this);
                            sDialog.setTitleText("Oops...");
                            sDialog.setContentText("Please select Your size..!!");
                            sDialog.show();
                            Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.text_blue));
                            Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        }

                    } else {
                        // Shown when the product has colors and none has been picked, or when the
                        // product has not finished loading.
                        SweetAlertDialog sDialog = new SweetAlertDialog(ProductDetails_five.this);
                        sDialog.setTitleText("Oops...");
                        sDialog.setContentText("Please select Color..!!");
                        sDialog.show();

                        Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.text_blue));
                        Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), LoginActivity_theame_five.class);
                    startActivity(i);
                }
            }
        });


        // The gallery adapter and the slideshow share this one list object. getloaddata and color
        // picks clear and refill it in place rather than replacing it.
        images = new ArrayList<>();
        mAdapter = new GalleryAdapter(getApplicationContext(), images);
        // The first load starts only after the click listeners are wired, so every control works
        // as soon as the reply fills the screen.
        getloaddata();

        // player is looked up after the load starts. Retrofit delivers replies on the main thread,
        // which cannot run them until onCreate returns, so player is assigned before the reply
        // uses it.
        player = (ImageView) findViewById(R.id.player);
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ProductDetails_five.this, videoplayer.class);
                // video holds the product's video url from the last load. The button is visible
                // only when that url is non-empty.
                i.putExtra("url", video);
                startActivity(i);
            }
        });
    }


    /**
     * Fetches the product and fills the whole screen from the first entry of the user roles list.
     * The spinner is dismissed for success values "0", "1" and "2" on an HTTP 200. Any other
     * status code leaves it showing; a network failure dismisses it and shows a message.
     */
    public void getloaddata() {
        // A new spinner replaces whatever progressDialog1 held before. Each dismiss below acts on
        // the dialog most recently stored in that field.
        progressDialog1 = new SpotsDialog(ProductDetails_five.this, R.style.Customfive);
        progressDialog1.show();

        ApiServiceProductDetail service = RetroClient.getApiServiceProductDetail();
        HashMap<String, RequestBody> params = new HashMap<>();
        // A signed-out user gets an empty uid part rather than no part. pid must be non-null here,
        // because toRequestBody needs a string.
        if (uid != null) {
            params.put("pid", toRequestBody(pid));
            params.put("uid", toRequestBody(uid));
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
        } else {
            params.put("pid", toRequestBody(pid));
            params.put("uid", toRequestBody(""));
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
        }


        // Logs pid and uid under the tag "DATA". A signed-out user shows as "null".
        Log.d("DATA", pid + " " + uid);
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Every product field is read from index 0 of the user roles list, so a
                        // reply with an empty list throws here.
                        prodtitle.setText(response.body().getUserRoles().get(0).getProduct_name());
                        // The price is shown with the rupee sign and a space in front of the
                        // server's price string.
                        prodprice.setText("\u20b9 "+ response.body().getUserRoles().get(0).getPrice());
                        prodname.setText(response.body().getUserRoles().get(0).getProduct_name());
                        catname.setText(response.body().getUserRoles().get(0).getCategory_name());

                        Product_price = response.body().getUserRoles().get(0).getPrice();
                        Product_old_price = response.body().getUserRoles().get(0).getOld_price();
                        // finalqty must parse as an integer, because it bounds the plus button. A
                        // non-numeric qty throws here, before the rest of the screen is filled.
                        finalqty = Integer.parseInt(response.body().getUserRoles().get(0).getQty());

                        // product_id is what cart and buy-now send, so those actions carry an
                        // empty or stale id until this line runs.
                        product_id = response.body().getUserRoles().get(0).getProduct_id();
                        desc.setText(response.body().getUserRoles().get(0).getDescription());
                        description = response.body().getUserRoles().get(0).getDescription();
                        urlshare = response.body().getUserRoles().get(0).getUrl();
                        // The description header is shown only for a non-empty description. The
                        // description text is set either way, so an empty one just leaves the view
                        // blank.
                        if (response.body().getUserRoles().get(0).getDescription().length() > 0) {
                            txtdesc.setVisibility(View.VISIBLE);
                        } else {
                            txtdesc.setVisibility(View.GONE);
                        }
                        // A non-empty video url shows the play button. An empty url hides it, so a
                        // tap can only start the player with a real url.
                        video =  response.body().getUserRoles().get(0).getVideo();
                        if ( video.length() > 0) {
                            player.setVisibility(View.VISIBLE);
                        } else {
                            player.setVisibility(View.GONE);
                        }

                        if (response.body().getUserRoles().get(0).getWishlist().equals("0")) {
                            Picasso.with(ProductDetails_five.this)
                                    .load(R.drawable.ic_launcher_fav_solid)
                                    .into(fav);
                        }

                        if (response.body().getUserRoles().get(0).getWishlist().equals("1")) {
                            Picasso.with(ProductDetails_five.this)
                                    .load(R.drawable.ic_launcher_fav_solid_fill)
                                    .into(fav);
                        }

                        // The small images feed the pager. The loop below builds the slideshow
                        // list from the large images in the same order, keeping pager positions
                        // and slideshow indices aligned.
                        mListItem2 = new ArrayList<ProductItem>();
                        mListItem2.clear();
                        for (int i = 0; i < response.body().getUserRolesgallery_array().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setImage(response.body().getUserRolesgallery_array().get(i).getImage());
                            mListItem2.add(p);
                        }

                        images.clear();
                        for (int i = 0; i < response.body().getUserRolesgallery_array().size(); i++) {
                            Image image = new Image();
                            // The single large url fills every size slot of each slideshow image,
                            // and its caption is the product description.
                            image.setName(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                            image.setSmall(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                            image.setMedium(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                            image.setLarge(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                            image.setCaption(description);
                            images.add(image);
                        }
                        mAdapter.notifyDataSetChanged();

                        // A new pager adapter is built on every load. The indicator is bound again
                        // after it, so its dot count matches the new page count.
                        CustomPagerAdapter1 mCustomPagerAdapter1 = new CustomPagerAdapter1(ProductDetails_five.this, mListItem2);
                        mViewPager1.setAdapter(mCustomPagerAdapter1);
                        final PageIndicatorView mIndicator = (PageIndicatorView) findViewById(R.id.indicator_four);
                        mIndicator.setVisibility(View.VISIBLE);
                        mIndicator.setViewPager(mViewPager1);
                        // Pages advance automatically every 4500 ms, that is 4.5 seconds per
                        // image.
                        mViewPager1.setInterval(4500);
                        mViewPager1.startAutoScroll();
                        // With colors, colorname stays "0" until the user taps one, which keeps
                        // the buy and add gates asking for a color. Without colors, it becomes
                        // "no" and the gates skip the color check.
                        if (response.body().getUserRoles().get(0).getIs_color().equals("1")) {
                            is_color = "1";
                            mListItem3 = new ArrayList<ProductItem>();
                            mListItem3.clear();
                            for (int i = 0; i < response.body().getUserRolescolor_array().size(); i++) {
                                ProductItem p = new ProductItem();
                                p.setColor(response.body().getUserRolescolor_array().get(i).getColor());
                                mListItem3.add(p);
                            }
                            ShopItemColorAdapter topping = new ShopItemColorAdapter(ProductDetails_five.this, mListItem3);
                            list_horizontal2.setVisibility(View.VISIBLE);
                            l1.setVisibility(View.VISIBLE);
                            list_horizontal2.setAdapter(topping);
                        } else {
                            list_horizontal2.setVisibility(View.GONE);
                            is_color = "0";
                            colorname = "no";
                            l1.setVisibility(View.GONE);
                        }
                        // Sizes are listed from the product's own size array. A color pick later
                        // replaces them with that color's sizes.
                        if (response.body().getUserRoles().get(0).getIs_size().equals("1")) {
                            is_size = "1";
                            mListItem4 = new ArrayList<ProductItem>();
                            mListItem4.clear();
                            for (int i = 0; i < response.body().getUserRolessize_array().size(); i++) {
                                ProductItem p = new ProductItem();
                                p.setSize_id(response.body().getUserRolessize_array().get(i).getSize_id());
                                p.setSize_name(response.body().getUserRolessize_array().get(i).getSize_name());
                                p.setPrice(response.body().getUserRolessize_array().get(i).getPrice());
                                p.setOldprice(response.body().getUserRolessize_array().get(i).getOld_price());
                                p.setQty(response.body().getUserRolessize_array().get(i).getQty());
                                mListItem4.add(p);
                            }
                            ShopItemSizeAdapter topping12 = new ShopItemSizeAdapter(ProductDetails_five.this, mListItem4);
                            list_horizontal1.setVisibility(View.VISIBLE);
                            l2.setVisibility(View.VISIBLE);
                            list_horizontal1.setAdapter(topping12);
                            list_horizontal1.setExpanded(true);
                        } else {
                            list_horizontal1.setVisibility(View.GONE);
                            is_size = "0";
                            // sizeid "no" tells the buy and add gates that no size is needed. Each
                            // size entry keeps its own price and old price for the size click
                            // handler.
                            sizeid = "no";
                            l2.setVisibility(View.GONE);
                        }
                        // Divider visibility by picker combination: no pickers hides both vv1 and
                        // vv2, exactly one picker shows vv1 only, and both pickers show both. All
                        // four checks also require Theame to equal "1".
                        if (is_size.equals("0") && is_color.equals("0") && Theame.equals("1")) {

                            findViewById(R.id.vv1).setVisibility(View.GONE);
                            findViewById(R.id.vv2).setVisibility(View.GONE);
                        }
                        if (is_size.equals("1") && is_color.equals("0") && Theame.equals("1")) {
                            findViewById(R.id.vv1).setVisibility(View.VISIBLE);
                            findViewById(R.id.vv2).setVisibility(View.GONE);

                        }
                        if (is_size.equals("0") && is_color.equals("1") && Theame.equals("1")) {
                            findViewById(R.id.vv1).setVisibility(View.VISIBLE);
                            findViewById(R.id.vv2).setVisibility(View.GONE);
                        }
                        if (is_size.equals("1") && is_color.equals("1") && Theame.equals("1")) {
                            findViewById(R.id.vv1).setVisibility(View.VISIBLE);
                            findViewById(R.id.vv2).setVisibility(View.VISIBLE);
                        }
                        // The spinner is dismissed only after every view is filled. The scroll
                        // view then jumps to the top, so the screen opens at the title after the
                        // content changes size.
                        progressDialog1.dismiss();
                        mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    // Success values "0" and "2" only close the spinner. The screen keeps its
                    // layout values and the markers stay "0".
                    if (response.body().getSuccess().equals("0")) {

                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {

                        progressDialog1.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // On a network failure, the spinner is closed and a toast is shown. No retry
                // follows, so the screen stays empty until it is reopened.
                progressDialog1.dismiss();
                Toast.makeText(getApplicationContext(), "Unable to load product. Please try again.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    // Saves the image view's bitmap as a PNG and returns a FileProvider content URI for it
    public Uri getLocalBitmapUri(ImageView imageView) {

        // Installing a VM policy built with no detections replaces the whole VM policy of the
        // process, not just for this call.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Uri photoURI = null;
        // Only bitmap-backed drawables can be saved. Any other drawable, or no drawable, returns
        // null without writing a file.
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = ((BitmapDrawable) imageView.getDrawable());
            Bitmap bmp = bmpDrawable.getBitmap();
            // Each call writes a new file in the app's external pictures folder. The current time
            // in milliseconds in the name keeps calls from overwriting each other.
            File file = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 does not change the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                // The authority string must match a provider declared in the app manifest, or
                // getUriForFile cannot build the content URI.
                photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.evtevio.veronastyle.provider", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photoURI;
    }

    /**
     * Single-choice color list. It emulates a radio group across rows by tracking the checked
     * button and its position itself. A tap also reloads the gallery and sizes for that color and
     * resets the size choice.
     */
    public class ShopItemColorAdapter extends BaseAdapter {

        Context ctx;
        private LayoutInflater inflater = null;
        ArrayList<ProductItem> mToppingListItem;
        private RadioButton mSelectedRB;
        /**
         * Position of the last tapped row, -1 before any tap. getView uses it to decide which row
         * is checked when rows are rebuilt.
         */
        private int mSelectedPosition = -1;
        int selectedIndex;
        Button selected = null;


        public ShopItemColorAdapter(
                Context applicationContext,
                ArrayList<ProductItem> mToppingListItem) {
            ctx = applicationContext;
            this.mToppingListItem = mToppingListItem;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return mToppingListItem.size();
        }

        /**
         * Returns the position itself rather than the ProductItem, so callers must index
         * mToppingListItem themselves.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public class Holder {
            RadioButton btn;
            RadioButton btn1;

        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each call inflates a fresh row and ignores convertView. The listener and checked
            // state are therefore set up again for every row the list draws.
            final Holder holder = new Holder();
            View rowView;
            rowView = inflater.inflate(R.layout.size_item_five, null);
            holder.btn = (RadioButton) rowView.findViewById(R.id.size);
            holder.btn.setTypeface(font);

            holder.btn.setText(mToppingListItem.get(position).getColor());

            holder.btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The chosen color text is written straight into the activity field, so
                    // add-to-cart and buy-now see it even if the reload below fails.
                    colorname = mToppingListItem.get(position).getColor();
                    // Unchecks the previously tapped button by hand, because the rows are separate
                    // views and not one RadioGroup.
                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }
                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;

                    progressDialog1 = new SpotsDialog(ProductDetails_five.this, R.style.Customfive);
                    progressDialog1.show();

                    // Load the gallery and sizes for the chosen color
                    ApiServiceColorWiseSize service = RetroClient.getApiServiceColorWiseSize();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    // Only product_id and the color text are sent. The reply carries that color's
                    // gallery and size arrays plus the is_size flag at index 0 of the user roles.
                    params.put("product_id", toRequestBody(product_id));
                    params.put("color", toRequestBody(colorname));
                    Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                            if (response.code() == 200) {

                                if (response.body().getSuccess().equals("1")) {
                                    // Any size chosen for the previous color is dropped, so the
                                    // user must pick a size again for the new color.
                                    sizeid = "0";

                                    mListItem2 = new ArrayList<ProductItem>();
                                    mListItem2.clear();
                                    for (int i = 0; i < response.body().getUserRolesgallery_array().size(); i++) {
                                        ProductItem p = new ProductItem();
                                        p.setImage(response.body().getUserRolesgallery_array().get(i).getImage());
                                        mListItem2.add(p);
                                    }

                                    images.clear();
                                    for (int i = 0; i < response.body().getUserRolesgallery_array().size(); i++) {
                                        Image image = new Image();
                                        image.setName(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                                        image.setSmall(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                                        image.setMedium(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                                        image.setLarge(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                                        image.setCaption(description);
                                        images.add(image);
                                    }
                                    // The shared images list was refilled in place. Notifying the
                                    // gallery adapter lets it show the new color's images.
                                    mAdapter.notifyDataSetChanged();

                                    // The pager is rebuilt with this color's images and the
                                    // indicator is bound again, as on the first load.
                                    CustomPagerAdapter1 mCustomPagerAdapter1 = new CustomPagerAdapter1(ProductDetails_five.this, mListItem2);
                                    mViewPager1.setAdapter(mCustomPagerAdapter1);
                                    mViewPager1.setInterval(4500);
                                    mViewPager1.startAutoScroll();
                                    final PageIndicatorView mIndicator = (PageIndicatorView) findViewById(R.id.indicator_four);
                                    mIndicator.setVisibility(View.VISIBLE);
                                    mIndicator.setViewPager(mViewPager1);





                                    // This color's sizes replace the list and adapter. The new
                                    // adapter starts with no row checked, which matches sizeid "0"
                                    // above.
                                    if (response.body().getUserRoles().get(0).getIs_size().equals("1")) {
                                        mListItem4 = new ArrayList<ProductItem>();
                                        mListItem4.clear();
                                        for (int i = 0; i < response.body().getUserRolessize_array().size(); i++) {
                                            ProductItem p = new ProductItem();
                                            p.setSize_id(response.body().getUserRolessize_array().get(i).getSize_id());
                                            p.setSize_name(response.body().getUserRolessize_array().get(i).getSize_name());
                                            p.setPrice(response.body().getUserRolessize_array().get(i).getPrice());
                                            p.setOldprice(response.body().getUserRolessize_array().get(i).getOld_price());
                                            p.setQty(response.body().getUserRolessize_array().get(i).getQty());
                                            mListItem4.add(p);
                                        }
                                        ShopItemSizeAdapter topping12 = new ShopItemSizeAdapter(ProductDetails_five.this, mListItem4);
                                        list_horizontal1.setVisibility(View.VISIBLE);
                                        l2.setVisibility(View.VISIBLE);
                                        list_horizontal1.setAdapter(topping12);
                                        list_horizontal1.setExpanded(true);
                                    } else {
                                        list_horizontal1.setVisibility(View.GONE);
                                        is_size = "0";
                                        // A color without sizes sets sizeid "no", so the gates
                                        // stop asking for a size for that color.
                                        sizeid = "no";
                                        l2.setVisibility(View.GONE);
                                    }

                                    progressDialog1.dismiss();
                                }
                                if (response.body().getSuccess().equals("0")) {

                                    progressDialog1.dismiss();
                                }
                                if (response.body().getSuccess().equals("2")) {

                                    progressDialog1.dismiss();

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            progressDialog1.dismiss();
                            // A real size id (neither "no" nor "0") is cleared when the color
                            // reload fails, so a size picked under the old color is not sent with
                            // the new one. mListItem4 is non-null here, because a real id can only
                            // come from a tapped size row.
                            if (!sizeid.equals("no") && !sizeid.equals("0")) {
                                sizeid = "0";
                                list_horizontal1.setAdapter(new ShopItemSizeAdapter(ProductDetails_five.this, mListItem4));
                            }
                        }
                    });


                }
            });

            // A row is checked when its position was the last tapped one. Otherwise it is
            // unchecked, and the colorname check below can still check it.
            if (mSelectedPosition != position) {
                holder.btn.setChecked(false);
            } else {
                holder.btn.setChecked(true);
                if (mSelectedRB != null && holder.btn != mSelectedRB) {
                    mSelectedRB = holder.btn;
                }
            }
            // Rows whose color text equals colorname are also checked. With colors ["Red", "Blue"]
            // and colorname "Blue", row 1 shows as checked even if mSelectedPosition is still -1.
            if (colorname.equals(mToppingListItem.get(position).getColor())) {
                holder.btn.setChecked(true);
            }


            return rowView;
        }


    }

    /**
     * Single-choice size list with the same hand-rolled radio behavior as the color list. A tap
     * also switches the shown and forwarded price to that size's price.
     */
    public class ShopItemSizeAdapter extends BaseAdapter {

        Context ctx;
        private LayoutInflater inflater = null;
        ArrayList<ProductItem> mToppingListItem;
        private RadioButton mSelectedRB;
        private int mSelectedPosition = -1;
        int selectedIndex;
        Button selected = null;


        public ShopItemSizeAdapter(
                Context applicationContext,
                ArrayList<ProductItem> mToppingListItem) {
            ctx = applicationContext;
            this.mToppingListItem = mToppingListItem;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return mToppingListItem.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public class Holder {
            RadioButton btn;
            RadioButton btn1;

        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View convertView, ViewGroup parent) {

            final Holder holder = new Holder();
            View rowView;
            rowView = inflater.inflate(R.layout.size_item_five, null);
            holder.btn = (RadioButton) rowView.findViewById(R.id.size);
            holder.btn.setTypeface(font);

            holder.btn.setText(mToppingListItem.get(position).getSize_name());

            holder.btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With a size entry of price "499" and old price "699", the price view shows
                    // the rupee sign and 499, and buy-now later forwards 499 and 699.
                    Product_price = mToppingListItem.get(position).getPrice();
                    Product_old_price = mToppingListItem.get(position).getOldprice();

                    prodprice.setText("\u20b9 "+mToppingListItem.get(position).getPrice());
                    // sizeid gets the server's size id, not the displayed name, so the cart and
                    // buy-now requests send the id.
                    sizeid = mToppingListItem.get(position).getSize_id();
                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }
                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;

                }
            });

            // Checked state depends only on the last tapped position, so a new adapter starts with
            // every row unchecked.
            if (mSelectedPosition != position) {
                holder.btn.setChecked(false);
            } else {
                holder.btn.setChecked(true);
                if (mSelectedRB != null && holder.btn != mSelectedRB) {
                    mSelectedRB = holder.btn;
                }
            }
            return rowView;
        }


    }

    /**
     * Pager over the gallery's small images. Tapping a page opens the slideshow dialog at the same
     * index of the large-image list.
     */
    public class CustomPagerAdapter1 extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;
        /**
         * This field hides the activity's mListItem2. It keeps the list passed in, so later loads
         * must build a new adapter to show new images.
         */
        ArrayList<ProductItem> mListItem2;

        public CustomPagerAdapter1(Context context, ArrayList<ProductItem> mListItem2) {
            mContext = context;
            this.mListItem2 = mListItem2;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mListItem2.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the inflated row, so the root of
            // guide_pager_item must be a RelativeLayout for this cast and the one in destroyItem.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The row is inflated without attaching it and then added once below, because a pager
            // adapter must add each page view to the container itself.
            View itemView = mLayoutInflater.inflate(R.layout.guide_pager_item, container, false);


            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgViewPager);

            // Picasso loads the image url asynchronously into the page's image view.
            Picasso.with(mContext).load(mListItem2.get(position).getImage()).into(imageView);

            if (Theame.equals("3")) {

            } else if (Theame.equals("4")) {

            }

            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The slideshow receives the whole large-image list and the tapped position.
                    // With three images, tapping page 2 opens the slideshow at index 2.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", images);
                    bundle.putInt("position", position);

                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");

                }
            });
            return itemView;

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view instantiateItem added for this position.
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Posts the price and old price to the discount service and shows the returned percentage.
     * Other success values and failures leave the discount text as it is.
     */
    public void getdiscount(String price,String oldprice){
        ApiServiceDiscount service = RetroClient.getApiServiceDiscount();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("price", toRequestBody(price));
        params.put("old_price", toRequestBody(oldprice));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {




                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // A discount of "20" is shown as "( 20% OFF )".
                        discountprice.setText("( "+ response.body().getDiscount()+"% OFF )");
                    }
                    if (response.body().getSuccess().equals("0")) {


                    }
                    if (response.body().getSuccess().equals("2")) {



                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<GetLoginDetail> call, Throwable t) {
            }
        });
    }

    // Saves the image view's bitmap as a PNG and returns a plain file URI for it
    public Uri getLocalBitmapUri2(ImageView imageView) {
        // Replaces the process VM policy with an empty one, the same way as the FileProvider
        // variant above.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Uri bmpUri = null;
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = ((BitmapDrawable) imageView.getDrawable());
            Bitmap bmp = bmpDrawable.getBitmap();
            File file = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                // Unlike getLocalBitmapUri, this returns a file-scheme URI that points straight at
                // the saved path, not a content URI. Other apps read it through the file path
                // itself.
                bmpUri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }
}
