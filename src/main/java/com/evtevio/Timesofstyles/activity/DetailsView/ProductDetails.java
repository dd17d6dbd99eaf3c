/*
 * Shows one product's detail screen in one of four stored themes and lets the user pick colour,
 * size and quantity, toggle the wishlist, add to the cart or go to buy-now checkout. onCreate
 * chooses layout and fonts from the session theme, wires the click handlers, then calls
 * getloaddata, whose callback fills the text, the image pager and the colour and size lists.
 * getloaddata and the two list adapters write the shared fields colorname, sizeid, Product_price,
 * Product_old_price, product_id and finalqty, which the buy-now and add-to-cart handlers read.
 * Every request is enqueued asynchronously with text/plain parts built by toRequestBody.
 */
package com.evtevio.Timesofstyles.activity.DetailsView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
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
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCart;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFour;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartThree;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartTwo;
import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now;
import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now_Four;
import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now_theame_two;
import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now_three;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_Four;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_three;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_two;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesomeBrand;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_Theame_Three;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_four;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_two;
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
import com.viewpagerindicator.CirclePageIndicator;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State is kept in fields rather than locals because the anonymous click listeners, the list
 * adapters and the Retrofit callbacks below read and write it long after onCreate has returned.
 */
public class ProductDetails extends AppCompatActivity {
    /**
     * URL of the product video from the detail response; the player icon passes it to videoplayer
     * under the "url" extra, and getloaddata hides that icon when the URL is empty.
     */
    String video;
    /**
     * font is the regular face and font1 the bold face; onCreate loads Roboto for themes 1 and 2,
     * Poppins for theme 3 and Avenir for theme 4.
     */
    Typeface font, font1;
    /**
     * Image pager for the product gallery; it gets a new CustomPagerAdapter1 after the detail load
     * and after each successful colour change, and advances itself every 4500 ms.
     */
    AutoScrollViewPager mViewPager1;
    /**
     * Gallery entries shown by the pager, one ProductItem with only its image set per gallery
     * element; always rebuilt in the same order as images, so a page position also indexes the
     * slideshow list.
     */
    ArrayList<ProductItem> mListItem2;
    /**
     * Horizontal list of colour buttons backed by ShopItemColorAdapter; hidden when the product
     * reports no colours.
     */
    HorizontalListView list_horizontal2;
    /**
     * Colour names from the detail response, one ProductItem per colour.
     */
    ArrayList<ProductItem> mListItem3;

    /**
     * Product id taken from the detail response, as opposed to pid from the launching intent; the
     * cart, buy-now and colour-wise-size requests send this one, so it stays null until
     * getloaddata succeeds.
     */
    String product_id;
    TextView prodname;
    TextView prodprice;
    /**
     * oldprodprice, discountprice and catname are looked up only for theme 3, so they stay null in
     * the other themes and only theme-3 branches touch them.
     */
    TextView oldprodprice;
    TextView discountprice;
    TextView catname;
    TextView desc;
    /**
     * Logged-in user id from the session; null means logged out, which sends wishlist, buy-now and
     * add-to-cart taps to a login screen and skips every cart request.
     */
    String uid;

    /**
     * Product id read from the "product_id" intent extra; the detail and wishlist requests send
     * it.
     */
    String pid;
    /**
     * Grid of size buttons backed by ShopItemSizeAdapter; hidden when the product, or the colour
     * just chosen, has no sizes.
     */
    ExpandableHeightGridView list_horizontal1;
    /**
     * Size rows with id, name, prices and qty; kept so the colour-request failure path can rebuild
     * the size grid from the same list.
     */
    ArrayList<ProductItem> mListItem4;

    TextView prodtitle;
    /**
     * Chosen colour as a three-state string: "0" means not yet chosen (also its value before the
     * details load), "no" means the product has no colours, and anything else is the colour name
     * sent to the server. Buy-now and add-to-cart refuse to proceed while it is "0".
     */
    String colorname = "0";
    /**
     * Chosen size with the same three states as colorname: "0" not chosen, "no" no sizes,
     * otherwise the size_id of the tapped size row. A successful colour change resets it to "0",
     * so the size must be chosen again.
     */
    String sizeid = "0";
    /**
     * Each is "1" when the detail response lists colours or sizes and "0" otherwise; getloaddata
     * combines the two to decide which theme-1 divider views show.
     */
    String is_color = "0", is_size = "0";

    TextView txtcolor, txtdesc, txtsize;
    TextView currencyLabel;
    /**
     * fav is the wishlist icon whose drawable follows the server's wishlist flag; plus and minus
     * step the quantity held in value.
     */
    ImageView fav, plus, minus;
    /**
     * Quantity text; plus and minus parse it with Integer.parseInt, and buy-now and add-to-cart
     * send its text as qty.
     */
    TextView value;

    ScrollView mainScrollView;

    /**
     * Upper bound for the quantity, parsed from the product-level qty in the detail response; it
     * stays 0 until then, so plus has no effect before the load.
     */
    int finalqty;

    /**
     * Cart icon for theme 4, which is a TextView; the other themes use the ImageView carticon
     * instead, so exactly one of the two is assigned.
     */
    TextView carticon1;

    LinearLayout sizeLayout;
    LinearLayout colorLayout;
    /**
     * Cart count badge; written from the cart-view response's count whenever its success value is
     * "1".
     */
    TextView totalcart;
    /**
     * Description kept beside its TextView so the slideshow captions can reuse it when the colour
     * changes and the gallery is rebuilt.
     */
    String description;

    /**
     * Copies the incoming configuration with fontScale forced to 1.0 and applies it as an
     * override, so the system font-size setting does not resize this screen's text.
     * applyOverrideConfiguration has to run before the activity's resources are first used, which
     * is why it sits here rather than in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context newContext = newBase;
        // The base context is attached first; the override is then built from a copy of that
        // context's configuration, leaving the original untouched.
        super.attachBaseContext(newContext);
        Configuration override;
        override = new Configuration(newContext.getResources().getConfiguration());
        // 1.0 is the neutral scale, so sp-sized text renders at its declared size whatever the
        // user's setting.
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }

    /**
     * Prices forwarded to buy-now; getloaddata sets them from the product, and a size tap
     * overwrites both with that size's prices.
     */
    String Product_price;
    String Product_old_price;
    ImageView carticon;
    String STORE_NAME;
    /**
     * Loading dialog shared by every flow: each flow stores a new dialog here before its request,
     * and its callbacks dismiss whatever the field holds when they run.
     */
    SpotsDialog progressDialog1;

    /**
     * Theme id "1" to "4" from the session; it selects layouts, fonts, dialog colours and target
     * activities throughout. onCreate never leaves it null, since a missing stored value becomes
     * "1".
     */
    String Theame = "1";
    TextView addtobag;
    ImageView player;

    /**
     * Product URL from the detail response; the share icons in themes 2 and 4 send it as plain
     * text, and it is the empty string until the details load.
     */
    String urlshare = "";

    /**
     * Slideshow entries whose name and every size field hold the gallery's large image URL and
     * whose caption holds the description; the whole list goes to SlideshowDialogFragment when a
     * pager page is tapped.
     */
    private ArrayList<Image> images;
    /**
     * GalleryAdapter wrapping the images list instance; it is notified after each refill of that
     * list.
     */
    private GalleryAdapter mAdapter;


    /**
     * Picks layout and fonts by theme, wires every button, requests the cart count when logged in,
     * and ends by calling getloaddata, which fills the screen asynchronously. The order matters:
     * views and listeners must exist before getloaddata's callback writes into them, and images
     * must be created before that callback clears and refills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs MyExceptionHandler, given this activity and its class, as the default handler
        // for uncaught exceptions on every thread; a new one replaces it each time the activity is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, ProductDetails.class));
        // The theme is read before any setContentView because it decides which layout is inflated.
        SessionManager session = new SessionManager(this);
        HashMap<String, String> theame = session.getTheame();

        // The session map keeps the theme under the key "theam"; its value picks one of four
        // layout and font pairs below.
        Theame = theame.get("theam");
        // A stored theme picks its own layout and fonts; a missing one falls through to the else
        // branch, which behaves as theme 1.
        if (Theame != null) {
            if (Theame.equals("1")) {
                setContentView(R.layout.productdetail);
                Theame = "1";
                font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            }
            if (Theame.equals("2")) {
                setContentView(R.layout.product_detail_theame_two);
                Theame = "2";
                font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            }
            if (Theame.equals("3")) {
                setContentView(R.layout.productdetail_theame_three);
                Theame = "3";
                font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
            }
            if (Theame.equals("4")) {
                setContentView(R.layout.productdetail_theame_four);
                Theame = "4";
                font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
            }
        } else {
            // No stored theme means the theme-1 layout with Roboto regular and bold.
            setContentView(R.layout.productdetail);
            Theame = "1";
            font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        }

        SessionManager scdeviceid = new SessionManager(ProductDetails.this);
        HashMap<String, String> userDetails = scdeviceid.getUserDetails();
        // A null uid means no logged-in user; the listeners test it at tap time, not here.
        uid = userDetails.get("uid");


        HashMap<String, String> storeDetails = scdeviceid.getstorename();
        // Store name used in the analytics screen name and as the title of the add-to-cart success
        // dialog.
        STORE_NAME = storeDetails.get("sname");

        // Analytics screen and event tracking
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With a store name of "Shop" the screen name sent becomes " ANDROID/Product Details page
        // (Shop)", and the same name is used as both the event category and the event action.
        String name = "Product Details page (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(name).setAction(name).build());
        Intent i = getIntent();
        // pid comes only from this intent extra; it is the id sent to the detail and wishlist
        // services.
        pid = i.getStringExtra("product_id");
        mViewPager1 = (AutoScrollViewPager) findViewById(R.id.pager1);
        list_horizontal2 = (HorizontalListView) findViewById(R.id.list_horizontal2);
        list_horizontal1 = (ExpandableHeightGridView) findViewById(R.id.list_horizontal1);
        prodtitle = (TextView) findViewById(R.id.prodtitle);

        // Theme 4 sets the title bold and the other themes regular; the product name below is
        // regular only in theme 1 and bold in the others.
        if (Theame.equals("4")) {
            prodtitle.setTypeface(font1);
        } else {
            prodtitle.setTypeface(font);
        }

        prodname = (TextView) findViewById(R.id.prodname);
        if (Theame.equals("1")) {
            prodname.setTypeface(font);

        } else {
            prodname.setTypeface(font1);
        }
        // Only the theme-3 layout has category, discount and old-price views; the strike-through
        // flag is OR-ed into the old price's existing paint flags so the others are kept.
        if (Theame.equals("3")) {
            catname = (TextView) findViewById(R.id.catname);
            catname.setTypeface(font);

            discountprice = (TextView) findViewById(R.id.discountprice);
            discountprice.setTypeface(font);

            oldprodprice = (TextView) findViewById(R.id.oldprodprice);
            oldprodprice.setTypeface(font);
            oldprodprice.setPaintFlags(oldprodprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
        ImageView backto = (ImageView) findViewById(R.id.backto);
        // The back arrow only finishes this activity, returning to whichever screen launched it.
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Theme 4's layout has no currency label, so it is looked up only for the other themes;
        // theme 2 then switches it to bold below.
        if (!Theame.equals("4")) {
            currencyLabel = (TextView) findViewById(R.id.rs);
            currencyLabel.setTypeface(font);
        }

        prodprice = (TextView) findViewById(R.id.prodprice);
        if (Theame.equals("1")) {
            prodprice.setTypeface(font1);

        } else if (Theame.equals("2")) {
            // currencyLabel is non-null here because theme 2 passed the check above.
            currencyLabel.setTypeface(font1);
            prodprice.setTypeface(font1);
            ImageView whatsup = (ImageView) findViewById(R.id.whatsup);
            whatsup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the product URL as plain text to the app whose package is set on the
                    // intent; when that app is absent startActivity throws
                    // ActivityNotFoundException and a toast is shown instead.
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, urlshare);

                    try {
                        startActivity(whatsappIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                    }
                }
            });

        } else if (Theame.equals("4")) {
            // Theme 4's share control is a TextView rather than an ImageView and is passed to
            // FontAwesomeBrand.apply; its tap sends the same intent as theme 2's.
            TextView whatsup = (TextView) findViewById(R.id.txtwhatsup);
            FontAwesomeBrand.apply(getApplicationContext(), findViewById(R.id.txtwhatsup));
            whatsup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, urlshare);

                    try {
                        startActivity(whatsappIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            prodprice.setTypeface(font);
        }

        txtsize = (TextView) findViewById(R.id.txtsize);
        txtsize.setTypeface(font1);

        // Only theme 4's layout has a quantity label to style.
        if (Theame.equals("4")) {
            TextView txtqty = (TextView) findViewById(R.id.txtqty);
            txtqty.setTypeface(font1);
        }

        txtcolor = (TextView) findViewById(R.id.txtcolor);
        txtcolor.setTypeface(font1);

        txtdesc = (TextView) findViewById(R.id.txtdesc);
        txtdesc.setTypeface(font1);

        desc = (TextView) findViewById(R.id.desc);
        desc.setTypeface(font);
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);

        // l1 wraps the colour section and l2 the size section; getloaddata and the colour callback
        // hide or show each section as a whole.
        colorLayout = (LinearLayout) findViewById(R.id.l1);
        sizeLayout = (LinearLayout) findViewById(R.id.l2);

        // Scrolled back to the top once the details have been filled in.
        mainScrollView = (ScrollView) findViewById(R.id.mainScrollView);


        plus = (ImageView) findViewById(R.id.plus);
        minus = (ImageView) findViewById(R.id.minus);

        value = (TextView) findViewById(R.id.value);

        // Raises the quantity by one while it stays within 1 and finalqty. With finalqty 5, "2"
        // becomes "3" and "5" stays "5"; while finalqty is still 0 before the details load, the
        // test always fails.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity lives only in the view's text, so each tap parses it back into an
                // int.
                String qtytext = value.getText().toString();
                int sum = Integer.parseInt(qtytext);
                if (sum >= 1 && sum < finalqty) {
                    sum = sum + 1;

                    String newsum = String.valueOf(sum);
                    value.setText(newsum);
                }

            }
        });

        // Lowers the quantity by one but never below 1: "3" becomes "2" and "1" stays "1".
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String qtytext = value.getText().toString();
                int sum = Integer.parseInt(qtytext);
                if (sum > 1) {
                    sum = sum - 1;

                    String newsum = String.valueOf(sum);
                    value.setText(newsum);
                }
            }
        });

        // Logged-in users get the cart badge filled at start-up; for logged-out users it keeps the
        // text the layout gives it.
        if (uid != null) {
            final ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
            // The same fixed vid value is sent with every cart-view, add-to-cart and
            // product-detail request in this class; the wishlist, colour and discount requests do
            // not send it.
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                    // Only HTTP 200 is read; within it success "1" sets the badge from count,
                    // while "0", "2", other codes and failures change nothing.
                    if (response.code() == 200) {

                        if (response.body().getSuccess().equals("1")) {

                            // count is written to the badge exactly as the server returns it.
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


        // The cart icon's view type depends on the theme, so exactly one of carticon and carticon1
        // is assigned here, chosen by the same test used when its listener is attached below.
        fav = (ImageView) findViewById(R.id.fav);
        if (Theame.equals("4")) {
            carticon1 = (TextView) findViewById(R.id.carticon);
            FontAwesome.apply(getApplicationContext(), findViewById(R.id.carticon));
        } else {
            carticon = (ImageView) findViewById(R.id.carticon);
        }
        // When logged in, shows a loading dialog and calls the wishlist add-remove service with
        // pid and uid; on success the details are fetched again only to read the new wishlist flag
        // and redraw the icon. When logged out it opens the theme's login screen instead.
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid != null) {
                    if (Theame != null) {
                        if (Theame.equals("1")) {
                            // The dialog style follows the theme: Custom, Customth, Customthree or
                            // Customfour for themes 1 to 4.
                            progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Custom);
                            progressDialog1.show();
                        }
                        if (Theame.equals("2")) {
                            progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Customth);
                            progressDialog1.show();
                        }
                        if (Theame.equals("3")) {
                            progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Customthree);
                            progressDialog1.show();
                        }
                        if (Theame.equals("4")) {
                            progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Customfour);
                            progressDialog1.show();
                        }
                    } else {
                        progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Custom);
                        progressDialog1.show();
                    }
                    // Wishlist requests send pid and uid but no vid.
                    final ApiServicewishAddRemove service = RetroClient.getApiServicewishAddRemove();
                    HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                    params.put("pid", toRequestBody(pid));
                    params.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                            if (response.code() == 200) {


                                // Any success value other than "1" just closes the dialog and
                                // leaves the icon as it was.
                                if (response.body().getSuccess().equals("1")) {

                                    // Refetches the full product details, but this callback uses
                                    // only the first user-roles entry's wishlist flag; the rest of
                                    // the screen is not refreshed.
                                    final ApiServiceProductDetail service = RetroClient.getApiServiceProductDetail();
                                    HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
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
                                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                                        @Override
                                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                            if (response.code() == 200) {


                                                if (response.body().getSuccess().equals("1")) {
                                                    progressDialog1.dismiss();
                                                    // Flags "0" and "1" each map to one drawable per
                                                    // theme group: theme 4 uses its own pair and the
                                                    // other themes share the other pair. Any other flag
                                                    // leaves the icon unchanged.
                                                    if (response.body().getUserRoles().get(0).getWishlist().equals("0")) {
                                                        if (Theame.equals("4")) {
                                                            Picasso.with(ProductDetails.this).load(R.drawable.ic_launcher_fav_details).into(fav);
                                                        } else {
                                                            Picasso.with(ProductDetails.this).load(R.drawable.ic_action_favorite_border).into(fav);
                                                        }

                                                    }
                                                    if (response.body().getUserRoles().get(0).getWishlist().equals("1")) {
                                                        if (Theame.equals("4")) {
                                                            Picasso.with(ProductDetails.this).load(R.drawable.ic_launcher_fav__fill_details).into(fav);
                                                        } else {
                                                            Picasso.with(ProductDetails.this).load(R.drawable.ic_action_favorite).into(fav);
                                                        }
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
                                    progressDialog1.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            progressDialog1.dismiss();
                        }
                    });
                } else {
                    // Logged-out taps open the login activity matching the theme, and no wishlist
                    // request is made.
                    if (Theame != null) {
                        if (Theame.equals("1")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                        }
                        if (Theame.equals("2")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity_theame_two.class);
                            startActivity(i);
                        }
                        if (Theame.equals("3")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity_Theame_Three.class);
                            startActivity(i);
                        }
                        if (Theame.equals("4")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity_theame_four.class);
                            startActivity(i);
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                    }
                }
            }
        });

        if (Theame.equals("4")) {
            // Reads the cart before navigating. Success "1" updates the badge and opens the
            // theme's cart screen. Success "0" opens the theme's empty-cart screen. Taps while
            // logged out do nothing.
            carticon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (uid != null) {
                        final ApiServiceCartView service = RetroClient.getApiServiceCartView();
                        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                        params.put("vid", toRequestBody("5e0b4f97a9a26"));
                        params.put("uid", toRequestBody(uid));
                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                if (response.code() == 200) {

                                    if (response.body().getSuccess().equals("1")) {

                                        // The badge is refreshed from this response before the
                                        // cart activity starts.
                                        totalcart.setText(response.body().getCount());
                                        if (Theame.equals("1")) {
                                            Intent i = new Intent(getApplicationContext(), AddToCart.class);
                                            startActivity(i);
                                        }

                                        if (Theame.equals("2")) {
                                            Intent i = new Intent(getApplicationContext(), AddToCartTwo.class);
                                            startActivity(i);
                                        }

                                        if (Theame.equals("3")) {
                                            Intent i = new Intent(getApplicationContext(), AddToCartThree.class);
                                            startActivity(i);
                                        }

                                        if (Theame.equals("4")) {
                                            Intent i = new Intent(getApplicationContext(), AddToCartFour.class);
                                            startActivity(i);
                                        }

                                    }
                                    if (response.body().getSuccess().equals("0")) {

                                        if (Theame.equals("1")) {
                                            Intent i = new Intent(getApplicationContext(), Empty_AddToCart.class);
                                            startActivity(i);
                                        }
                                        if (Theame.equals("2")) {
                                            Intent i = new Intent(getApplicationContext(), Empty_AddToCart_two.class);
                                            startActivity(i);
                                        }

                                        if (Theame.equals("3")) {
                                            Intent i = new Intent(getApplicationContext(), Empty_AddToCart_three.class);
                                            startActivity(i);
                                        }

                                        if (Theame.equals("4")) {
                                            Intent i = new Intent(getApplicationContext(), Empty_AddToCart_Four.class);
                                            startActivity(i);
                                        }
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
        } else {
            // Themes 1 to 3 follow the same flow as theme 4's cart icon: one cart-view request,
            // badge update and cart screen on success "1", the theme's empty-cart screen on "0",
            // and nothing when logged out. Theame is never "4" on this path because carticon is
            // assigned only for the other themes.
            carticon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (uid != null) {
                        final ApiServiceCartView service = RetroClient.getApiServiceCartView();
                        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                        params.put("vid", toRequestBody("5e0b4f97a9a26"));
                        params.put("uid", toRequestBody(uid));
                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                if (response.code() == 200) {

                                    if (response.body().getSuccess().equals("1")) {

                                        totalcart.setText(response.body().getCount());
                                        if (Theame.equals("1")) {
                                            Intent i = new Intent(getApplicationContext(), AddToCart.class);
                                            startActivity(i);
                                        }

                                        if (Theame.equals("2")) {
                                            Intent i = new Intent(getApplicationContext(), AddToCartTwo.class);
                                            startActivity(i);
                                        }

                                        if (Theame.equals("3")) {
                                            Intent i = new Intent(getApplicationContext(), AddToCartThree.class);
                                            startActivity(i);
                                        }

                                        if (Theame.equals("4")) {
                                            Intent i = new Intent(getApplicationContext(), AddToCartFour.class);
                                            startActivity(i);
                                        }

                                    }
                                    // Success "0" opens the theme's empty-cart activity instead of
                                    // the cart.
                                    if (response.body().getSuccess().equals("0")) {

                                        if (Theame.equals("1")) {
                                            Intent i = new Intent(getApplicationContext(), Empty_AddToCart.class);
                                            startActivity(i);
                                        }
                                        if (Theame.equals("2")) {
                                            Intent i = new Intent(getApplicationContext(), Empty_AddToCart_two.class);
                                            startActivity(i);
                                        }

                                        if (Theame.equals("3")) {
                                            Intent i = new Intent(getApplicationContext(), Empty_AddToCart_three.class);
                                            startActivity(i);
                                        }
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
        }

        // The buy-now label and the add-to-cart label below both get the regular face and are
        // passed to FontAwesome.apply.
        TextView txtbuynow = (TextView) findViewById(R.id.txtbuynow);
        txtbuynow.setTypeface(font);
        FontAwesome.apply(getApplicationContext(), findViewById(R.id.txtbuynow));
        LinearLayout buynow = (LinearLayout) findViewById(R.id.buynow);
        // Buy now checks login first, then colour, then size, and only then opens the theme's
        // address-list buy-now screen with product_id, size_id, color, qty and both prices as
        // extras. No request is made here; the checks use only the local selection fields.
        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uid != null) {
                    // colorname "0" means no colour picked yet, which is also its value before
                    // getloaddata has replied; that case shows "Please select Color" and stops.
                    // The colour is checked first, so a product needing both choices reports the
                    // colour.
                    if (!colorname.equals("0")) {
                        // sizeid "0" likewise stops with "Please select Your size"; after a colour
                        // change it is back at "0", so the size has to be picked again for that
                        // colour.
                        if (!sizeid.equals("0")) {
                            // "no" marks a missing attribute and is sent as "0". Example:
                            // colorname "Red" with sizeid "no" reaches the third branch and sends
                            // color "Red" and size_id "0"; colorname "no" with sizeid "12" sends
                            // color "0" and size_id "12"; both chosen sends both as they are.
                            if (colorname.equals("no") && sizeid.equals("no")) {
                                if (Theame != null) {
                                    if (Theame.equals("1")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", "0");
                                        ii.putExtra("color", "0");
                                        ii.putExtra("qty", value.getText().toString());
                                        // These hold the product-level prices unless a size was
                                        // tapped, in which case they hold that size's prices.
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("2")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_theame_two.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", "0");
                                        ii.putExtra("color", "0");
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("3")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_three.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", "0");
                                        ii.putExtra("color", "0");
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("4")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_Four.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", "0");
                                        ii.putExtra("color", "0");
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                } else {
                                    Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now.class);
                                    ii.putExtra("product_id", product_id);
                                    ii.putExtra("size_id", "0");
                                    ii.putExtra("color", "0");
                                    ii.putExtra("qty", value.getText().toString());
                                    ii.putExtra("Product_price", Product_price);
                                    ii.putExtra("Product_old_price", Product_old_price);
                                    startActivity(ii);
                                }
                            } else if (colorname.equals("no")) {
                                if (Theame != null) {
                                    if (Theame.equals("1")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", sizeid);
                                        ii.putExtra("color", "0");
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("2")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_theame_two.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", sizeid);
                                        ii.putExtra("color", "0");
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("3")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_three.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", sizeid);
                                        ii.putExtra("color", "0");
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("4")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_Four.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", sizeid);
                                        ii.putExtra("color", "0");
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                } else {
                                    Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now.class);
                                    ii.putExtra("product_id", product_id);
                                    ii.putExtra("size_id", sizeid);
                                    ii.putExtra("color", "0");
                                    ii.putExtra("qty", value.getText().toString());
                                    ii.putExtra("Product_price", Product_price);
                                    ii.putExtra("Product_old_price", Product_old_price);
                                    startActivity(ii);
                                }
                            } else if (sizeid.equals("no")) {

                                if (Theame != null) {
                                    if (Theame.equals("1")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", "0");
                                        ii.putExtra("color", colorname);
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("2")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_theame_two.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", "0");
                                        ii.putExtra("color", colorname);
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("3")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_three.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", "0");
                                        ii.putExtra("color", colorname);
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("4")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_Four.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", "0");
                                        ii.putExtra("color", colorname);
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                } else {
                                    Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now.class);
                                    ii.putExtra("product_id", product_id);
                                    ii.putExtra("size_id", "0");
                                    ii.putExtra("color", colorname);
                                    ii.putExtra("qty", value.getText().toString());
                                    ii.putExtra("Product_price", Product_price);
                                    ii.putExtra("Product_old_price", Product_old_price);
                                    startActivity(ii);
                                }

                            } else {
                                if (Theame != null) {
                                    if (Theame.equals("1")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", sizeid);
                                        ii.putExtra("color", colorname);
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("2")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_theame_two.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", sizeid);
                                        ii.putExtra("color", colorname);
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("3")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_three.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", sizeid);
                                        ii.putExtra("color", colorname);
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                    if (Theame.equals("4")) {
                                        Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now_Four.class);
                                        ii.putExtra("product_id", product_id);
                                        ii.putExtra("size_id", sizeid);
                                        ii.putExtra("color", colorname);
                                        ii.putExtra("qty", value.getText().toString());
                                        ii.putExtra("Product_price", Product_price);
                                        ii.putExtra("Product_old_price", Product_old_price);
                                        startActivity(ii);
                                    }
                                } else {
                                    Intent ii = new Intent(getApplicationContext(), Address_list_order_Buy_Now.class);
                                    ii.putExtra("product_id", product_id);
                                    ii.putExtra("size_id", sizeid);
                                    ii.putExtra("color", colorname);
                                    ii.putExtra("qty", value.getText().toString());
                                    ii.putExtra("Product_price", Product_price);
                                    ii.putExtra("Product_old_price", Product_old_price);
                                    startActivity(ii);
                                }
                            }
                        } else {
                            // Shown when the colour is chosen or absent but the size is still "0";
                            // the dialog only informs and nothing is sent.
                            SweetAlertDialog sDialog = new SweetAlertDialog(ProductDetails.this);
                            sDialog.setTitleText("Oops...");
                            sDialog.setContentText("Please select Your size..!!");
                            sDialog.show();

                            // After show(), the dialog's confirm and cancel buttons are looked up
                            // and recoloured: confirm takes colorAccent, thtwo, threenew or
                            // itemblack for themes 1 to 4, and cancel always takes
                            // gray_btn_bg_color. The lookup follows show() because a dialog
                            // creates its views when first shown.
                            if (Theame != null) {
                                if (Theame.equals("1")) {
                                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                    Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (Theame.equals("2")) {
                                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.thtwo));
                                    Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (Theame.equals("3")) {
                                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));
                                    Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (Theame.equals("4")) {
                                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                    Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                            } else {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                        }
                    } else {
                        // Reached while colorname is still "0"; the size is not checked in that
                        // case.
                        SweetAlertDialog sDialog = new SweetAlertDialog(ProductDetails.this);
                        sDialog.setTitleText("Oops...");
                        sDialog.setContentText("Please select Color..!!");
                        sDialog.show();

                        if (Theame != null) {
                            if (Theame.equals("1")) {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            if (Theame.equals("2")) {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.thtwo));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            if (Theame.equals("3")) {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            if (Theame.equals("4")) {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                        } else {
                            Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                            Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        }
                    }
                } else {
                    // Logged-out buy-now opens the theme's login screen and keeps no record of the
                    // pending purchase.
                    if (Theame != null) {
                        if (Theame.equals("1")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                        }
                        if (Theame.equals("2")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity_theame_two.class);
                            startActivity(i);
                        }
                        if (Theame.equals("3")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity_Theame_Three.class);
                            startActivity(i);
                        }
                        if (Theame.equals("4")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity_theame_four.class);
                            startActivity(i);
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                    }
                }
            }
        });

        addtobag = (TextView) findViewById(R.id.addtocart);
        addtobag.setTypeface(font);
        FontAwesome.apply(getApplicationContext(), findViewById(R.id.addtocart));
        // Add to cart applies the same login, colour and size checks and the same "no"-to-"0"
        // mapping as buy now, but posts vid, uid, product_id, size_id, color and qty to the
        // add-to-cart service instead of opening a screen. On success it refreshes the badge with
        // a cart-view request and shows a success dialog titled with the store name.
        addtobag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uid != null) {
                    // colorname and sizeid leave "0" only inside a successful detail load or a
                    // later tap in lists that load built, so reaching a request below means
                    // product_id has already been set from the response.
                    if (!colorname.equals("0")) {
                        if (!sizeid.equals("0")) {
                            // Neither attribute exists, so size_id and color are both sent as "0".
                            if (colorname.equals("no") && sizeid.equals("no")) {
                                final ApiServiceAddToCart service = RetroClient.getApiServiceAddToCart();
                                HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                params.put("uid", toRequestBody(uid));
                                params.put("product_id", toRequestBody(product_id));
                                params.put("size_id", toRequestBody("0"));
                                params.put("color", toRequestBody("0"));
                                // qty is the quantity view's text at the moment of the tap.
                                params.put("qty", toRequestBody(value.getText().toString()));

                                Call<GetLoginDetail> resultCall = service.send(params);
                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                        if (response.code() == 200) {
                                            // Only success "1" is handled; "0", "2", other HTTP
                                            // codes and failures leave the screen unchanged and
                                            // show nothing.
                                            if (response.body().getSuccess().equals("1")) {

                                                // The badge refresh is enqueued and the success
                                                // dialog shown straight away, without waiting for
                                                // the count to arrive.
                                                final ApiServiceCartView service = RetroClient.getApiServiceCartView();
                                                HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                params.put("uid", toRequestBody(uid));
                                                Call<GetLoginDetail> resultCall = service.send(params);
                                                resultCall.enqueue(new Callback<GetLoginDetail>() {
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


                                                // The success dialog uses the store name as its
                                                // title.
                                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText("Product Added Successfully!!");
                                                sweetAlertDialog.show();
                                                // Marked cancelable after it is shown, so the back
                                                // key can close it.
                                                sweetAlertDialog.setCancelable(true);
                                                if (Theame != null) {
                                                    if (Theame.equals("1")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("2")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.thtwo));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("3")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("4")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                } else {
                                                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                }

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
                            } else if (colorname.equals("no")) {
                                // Size chosen, no colours: the chosen size_id is sent with color
                                // "0".
                                final ApiServiceAddToCart service = RetroClient.getApiServiceAddToCart();
                                HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                params.put("uid", toRequestBody(uid));
                                params.put("product_id", toRequestBody(product_id));
                                params.put("size_id", toRequestBody(sizeid));
                                params.put("color", toRequestBody("0"));
                                params.put("qty", toRequestBody(value.getText().toString()));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                        if (response.code() == 200) {
                                            if (response.body().getSuccess().equals("1")) {
                                                final ApiServiceCartView service = RetroClient.getApiServiceCartView();
                                                HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                params.put("uid", toRequestBody(uid));
                                                Call<GetLoginDetail> resultCall = service.send(params);
                                                resultCall.enqueue(new Callback<GetLoginDetail>() {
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
                                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText("Product Added Successfully!!");
                                                sweetAlertDialog.show();
                                                sweetAlertDialog.setCancelable(true);
                                                if (Theame != null) {
                                                    if (Theame.equals("1")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("2")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.thtwo));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("3")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("4")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                } else {
                                                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                }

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
                                // Colour chosen, no sizes: size_id "0" is sent with the colour
                                // name.
                                final ApiServiceAddToCart service = RetroClient.getApiServiceAddToCart();
                                HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                params.put("uid", toRequestBody(uid));
                                params.put("product_id", toRequestBody(product_id));
                                params.put("size_id", toRequestBody("0"));
                                params.put("color", toRequestBody(colorname));
                                params.put("qty", toRequestBody(value.getText().toString()));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                        if (response.code() == 200) {
                                            if (response.body().getSuccess().equals("1")) {
                                                final ApiServiceCartView service = RetroClient.getApiServiceCartView();
                                                HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                params.put("uid", toRequestBody(uid));
                                                Call<GetLoginDetail> resultCall = service.send(params);
                                                resultCall.enqueue(new Callback<GetLoginDetail>() {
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
                                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText("Product Added Successfully!!");
                                                sweetAlertDialog.show();
                                                sweetAlertDialog.setCancelable(true);
                                                if (Theame != null) {
                                                    if (Theame.equals("1")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("2")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.thtwo));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("3")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("4")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                } else {
                                                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                }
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
                            } else {
                                // Both chosen: size_id and the colour name are sent as picked.
                                final ApiServiceAddToCart service = RetroClient.getApiServiceAddToCart();
                                HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                params.put("uid", toRequestBody(uid));
                                params.put("product_id", toRequestBody(product_id));
                                params.put("size_id", toRequestBody(sizeid));
                                params.put("color", toRequestBody(colorname));
                                params.put("qty", toRequestBody(value.getText().toString()));
                                Call<GetLoginDetail> resultCall = service.send(params);
                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                        if (response.code() == 200) {
                                            if (response.body().getSuccess().equals("1")) {
                                                // Unlike the other three branches, this one does not
                                                // refresh the badge straight away; the cart-view
                                                // request runs only when the user taps the dialog's
                                                // confirm button.
                                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText("Product Added Successfully!!");
                                                sweetAlertDialog.show();
                                                sweetAlertDialog.setCancelable(true);
                                                // The confirm listener dismisses the dialog itself
                                                // before enqueuing the count request.
                                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismiss();

                                                        final ApiServiceCartView service = RetroClient.getApiServiceCartView();
                                                        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                                                        params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                                        params.put("uid", toRequestBody(uid));
                                                        Call<GetLoginDetail> resultCall = service.send(params);
                                                        resultCall.enqueue(new Callback<GetLoginDetail>() {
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
                                                if (Theame != null) {
                                                    if (Theame.equals("1")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("2")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.thtwo));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("3")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                    if (Theame.equals("4")) {
                                                        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                                        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                    }
                                                } else {
                                                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                                }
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
                            // Same size prompt as buy now, shown while the size is still "0".
                            SweetAlertDialog sDialog = new SweetAlertDialog(ProductDetails.this);
                            sDialog.setTitleText("Oops...");
                            sDialog.setContentText("Please select Your size..!!");
                            sDialog.show();
                            if (Theame != null) {
                                if (Theame.equals("1")) {
                                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                    Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (Theame.equals("2")) {
                                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.thtwo));
                                    Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (Theame.equals("3")) {
                                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));
                                    Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (Theame.equals("4")) {
                                    Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                    Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                            } else {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                        }
                    } else {
                        // Same colour prompt as buy now, shown while colorname is "0".
                        SweetAlertDialog sDialog = new SweetAlertDialog(ProductDetails.this);
                        sDialog.setTitleText("Oops...");
                        sDialog.setContentText("Please select Color..!!");
                        sDialog.show();
                        if (Theame != null) {
                            if (Theame.equals("1")) {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            if (Theame.equals("2")) {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.thtwo));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            if (Theame.equals("3")) {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            if (Theame.equals("4")) {
                                Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));
                                Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                        } else {
                            Button btnConfirm = (Button) sDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                            Button btnCancel = (Button) sDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                        }
                    }
                } else {
                    // Logged-out add-to-cart taps go to the theme's login screen without calling
                    // the service.
                    if (Theame != null) {
                        if (Theame.equals("1")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                        }
                        if (Theame.equals("2")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity_theame_two.class);
                            startActivity(i);
                        }
                        if (Theame.equals("3")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity_Theame_Three.class);
                            startActivity(i);
                        }
                        if (Theame.equals("4")) {
                            Intent i = new Intent(getApplicationContext(), LoginActivity_theame_four.class);
                            startActivity(i);
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                    }
                }
            }
        });

        // The list must exist before getloaddata runs, since its callback clears and refills it;
        // the adapter wraps this same list instance.
        images = new ArrayList<>();
        mAdapter = new GalleryAdapter(getApplicationContext(), images);

        // Starts the detail request; the rest of the screen is filled asynchronously in its
        // callback.
        getloaddata();

        // The player icon opens videoplayer with the video URL; getloaddata hides the icon when
        // that URL is empty.
        player = (ImageView) findViewById(R.id.player);
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ProductDetails.this, videoplayer.class);
                i.putExtra("url", video);
                startActivity(i);
            }
        });
    }

    /**
     * Shows the theme's loading dialog, posts pid, uid and vid to the product-detail service, and
     * on success "1" fills every view from the first user-roles entry plus the gallery, colour and
     * size arrays. Called from onCreate; the dialog is dismissed on success "0", "1" or "2" and on
     * failure.
     */
    public void getloaddata() {
        if (Theame != null) {
            if (Theame.equals("1")) {
                progressDialog1 = new SpotsDialog(this, R.style.Custom);
                progressDialog1.show();
            }
            if (Theame.equals("2")) {
                progressDialog1 = new SpotsDialog(this, R.style.Customth);
                progressDialog1.show();
            }
            if (Theame.equals("3")) {
                progressDialog1 = new SpotsDialog(this, R.style.Customthree);
                progressDialog1.show();
            }
            if (Theame.equals("4")) {
                progressDialog1 = new SpotsDialog(this, R.style.Customfour);
                progressDialog1.show();
            }
        } else {
            progressDialog1 = new SpotsDialog(this, R.style.Custom);
            progressDialog1.show();
        }

        final ApiServiceProductDetail service = RetroClient.getApiServiceProductDetail();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        // The uid part is always sent; it is empty for logged-out users.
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
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {

                    // Only success "1" fills the screen; "0" and "2" just close the dialog and
                    // leave the views as the layout set them.
                    if (response.body().getSuccess().equals("1")) {

                        prodname.setText(response.body().getUserRoles().get(0).getProduct_name());
                        // Theme 3 uses a fixed "  Product Details" title, shows old price and
                        // category, prefixes prices with the rupee sign and asks the discount
                        // service for the percentage; the other themes put the product name in the
                        // title and prefix the price with "Rs.".
                        if (Theame.equals("3")) {
                            prodtitle.setText("  Product Details");
                            // The old price carries the strike-through set in onCreate.
                            oldprodprice.setText("₹ " + response.body().getUserRoles().get(0).getOld_price());
                            catname.setText(response.body().getUserRoles().get(0).getCategory_name());
                            prodprice.setText("₹ " + response.body().getUserRoles().get(0).getPrice());
                            // getdiscount is called only on this theme-3 path, matching the
                            // theme-3-only lookup of discountprice.
                            getdiscount(response.body().getUserRoles().get(0).getPrice(), response.body().getUserRoles().get(0).getOld_price());
                        } else {

                            prodtitle.setText(response.body().getUserRoles().get(0).getProduct_name());
                            // A price of "499" is shown as "Rs.499".
                            prodprice.setText("Rs." + response.body().getUserRoles().get(0).getPrice());
                        }
                        // Product-level prices for buy-now; a size tap later overwrites both.
                        Product_price = response.body().getUserRoles().get(0).getPrice();
                        Product_old_price = response.body().getUserRoles().get(0).getOld_price();
                        // A qty of "5" sets finalqty to 5, so plus stops at 5. Size taps change
                        // the prices but not this cap.
                        finalqty = Integer.parseInt(response.body().getUserRoles().get(0).getQty());
                        // product_id comes from the response, not the intent; the cart, buy-now
                        // and colour requests send it.
                        product_id = response.body().getUserRoles().get(0).getProduct_id();
                        // The description is shown and also kept in a field for the slideshow
                        // captions.
                        desc.setText(response.body().getUserRoles().get(0).getDescription());
                        description = response.body().getUserRoles().get(0).getDescription();
                        // Sent as plain text by the share icons in themes 2 and 4.
                        urlshare = response.body().getUserRoles().get(0).getUrl();
                        // The description header is shown only when the description has text.
                        if (response.body().getUserRoles().get(0).getDescription().length() > 0) {
                            txtdesc.setVisibility(View.VISIBLE);
                        } else {
                            txtdesc.setVisibility(View.GONE);
                        }

                        // The player icon's visibility tracks whether the product has a video URL.
                        video = response.body().getUserRoles().get(0).getVideo();
                        if (video.length() > 0) {
                            player.setVisibility(View.VISIBLE);
                        } else {
                            player.setVisibility(View.GONE);
                        }

                        // Same flag-to-drawable mapping as after a wishlist tap, applied on first
                        // load.
                        if (response.body().getUserRoles().get(0).getWishlist().equals("0")) {
                            if (Theame.equals("4")) {
                                Picasso.with(ProductDetails.this).load(R.drawable.ic_launcher_fav_details).into(fav);
                            } else {
                                Picasso.with(ProductDetails.this).load(R.drawable.ic_action_favorite_border).into(fav);
                            }
                        }
                        if (response.body().getUserRoles().get(0).getWishlist().equals("1")) {
                            if (Theame.equals("4")) {
                                Picasso.with(ProductDetails.this).load(R.drawable.ic_launcher_fav__fill_details).into(fav);
                            } else {
                                Picasso.with(ProductDetails.this).load(R.drawable.ic_action_favorite).into(fav);
                            }
                        }
                        // Pager items and slideshow images are built from the same gallery array
                        // in the same order, so pager page i and images entry i describe the same
                        // picture; the pager uses getImage and the slideshow getImage_lg.
                        mListItem2 = new ArrayList<ProductItem>();
                        mListItem2.clear();
                        for (int i = 0; i < response.body().getUserRolesgallery_array().size(); i++) {
                            ProductItem p = new ProductItem();

                            p.setImage(response.body().getUserRolesgallery_array().get(i).getImage());
                            mListItem2.add(p);
                        }

                        // The shared images list is cleared in place rather than replaced, so the
                        // adapter holding it sees the new entries.
                        images.clear();
                        for (int i = 0; i < response.body().getUserRolesgallery_array().size(); i++) {
                            Image image = new Image();
                            image.setName(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                            image.setSmall(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                            image.setMedium(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                            image.setLarge(response.body().getUserRolesgallery_array().get(i).getImage_lg());
                            // The caption is the product description.
                            image.setCaption(description);

                            images.add(image);
                        }
                        mAdapter.notifyDataSetChanged();
                        // A new pager adapter is built each time rather than updating the old one,
                        // and the indicator is then bound to the pager.
                        CustomPagerAdapter1 mCustomPagerAdapter1 = new CustomPagerAdapter1(ProductDetails.this, mListItem2);
                        mViewPager1.setAdapter(mCustomPagerAdapter1);

                        // Theme 4 uses a PageIndicatorView with id indicator_four and the others a
                        // CirclePageIndicator with id indicator; either is made visible and bound
                        // once the pager has pages.
                        if (Theame.equals("4")) {
                            PageIndicatorView mIndicator = (PageIndicatorView) findViewById(R.id.indicator_four);
                            mIndicator.setVisibility(View.VISIBLE);
                            mIndicator.setViewPager(mViewPager1);
                        } else {
                            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
                            mIndicator.setVisibility(View.VISIBLE);
                            mIndicator.setViewPager(mViewPager1);
                        }


                        // Auto-scroll advances a page every 4500 ms.
                        mViewPager1.setInterval(4500);
                        mViewPager1.startAutoScroll();

                        // is_color "1" builds the colour list; otherwise colorname becomes "no",
                        // which buy-now and add-to-cart treat as "send colour 0" rather than "ask
                        // for a colour".
                        if (response.body().getUserRoles().get(0).getIs_color().equals("1")) {
                            is_color = "1";
                            mListItem3 = new ArrayList<ProductItem>();
                            mListItem3.clear();
                            for (int i = 0; i < response.body().getUserRolescolor_array().size(); i++) {
                                ProductItem p = new ProductItem();

                                // Each colour row holds only its name.
                                p.setColor(response.body().getUserRolescolor_array().get(i).getColor());
                                mListItem3.add(p);
                            }
                            ShopItemColorAdapter topping = new ShopItemColorAdapter(ProductDetails.this, mListItem3);
                            list_horizontal2.setVisibility(View.VISIBLE);
                            colorLayout.setVisibility(View.VISIBLE);
                            list_horizontal2.setAdapter(topping);
                        } else {
                            list_horizontal2.setVisibility(View.GONE);
                            is_color = "0";
                            colorname = "no";

                            colorLayout.setVisibility(View.GONE);
                        }

                        // The same for sizes: rows carry id, name, prices and qty, and a product
                        // without sizes sets sizeid to "no".
                        if (response.body().getUserRoles().get(0).getIs_size().equals("1")) {
                            is_size = "1";
                            mListItem4 = new ArrayList<ProductItem>();
                            mListItem4.clear();
                            for (int i = 0; i < response.body().getUserRolessize_array().size(); i++) {
                                ProductItem p = new ProductItem();

                                // Per-size prices are copied so a size tap can switch the
                                // displayed and forwarded prices without a request.
                                p.setSize_id(response.body().getUserRolessize_array().get(i).getSize_id());
                                p.setSize_name(response.body().getUserRolessize_array().get(i).getSize_name());
                                p.setPrice(response.body().getUserRolessize_array().get(i).getPrice());
                                p.setOldprice(response.body().getUserRolessize_array().get(i).getOld_price());
                                p.setQty(response.body().getUserRolessize_array().get(i).getQty());
                                mListItem4.add(p);
                            }


                            ShopItemSizeAdapter topping12 = new ShopItemSizeAdapter(ProductDetails.this, mListItem4);
                            list_horizontal1.setVisibility(View.VISIBLE);
                            sizeLayout.setVisibility(View.VISIBLE);
                            list_horizontal1.setAdapter(topping12);
                            list_horizontal1.setExpanded(true);
                        } else {
                            list_horizontal1.setVisibility(View.GONE);
                            is_size = "0";
                            sizeid = "no";
                            sizeLayout.setVisibility(View.GONE);

                        }


                        // Theme 1 divider views: with no colour and no size, vv1 and vv2 are
                        // hidden; with exactly one of them, only vv1 shows; with both, vv1 and vv2
                        // show.
                        if (is_size.equals("0") && is_color.equals("0")) {
                            if (Theame.equals("1")) {
                                findViewById(R.id.vv1).setVisibility(View.GONE);
                                findViewById(R.id.vv2).setVisibility(View.GONE);
                            }
                        }

                        if (is_size.equals("1") && is_color.equals("0")) {
                            if (Theame.equals("1")) {
                                findViewById(R.id.vv1).setVisibility(View.VISIBLE);
                                findViewById(R.id.vv2).setVisibility(View.GONE);
                            }
                        }

                        if (is_size.equals("0") && is_color.equals("1")) {
                            if (Theame.equals("1")) {
                                findViewById(R.id.vv1).setVisibility(View.VISIBLE);
                                findViewById(R.id.vv2).setVisibility(View.GONE);
                            }
                        }

                        if (is_size.equals("1") && is_color.equals("1")) {
                            if (Theame.equals("1")) {
                                findViewById(R.id.vv1).setVisibility(View.VISIBLE);
                                findViewById(R.id.vv2).setVisibility(View.VISIBLE);
                            }
                        }

                        // The dialog closes only after every view has been filled.
                        progressDialog1.dismiss();

                        // Scrolls back to the top after the content has changed height.
                        mainScrollView.fullScroll(View.FOCUS_UP);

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
                // A network failure closes the dialog and leaves the screen unfilled.
                progressDialog1.dismiss();
            }
        });
    }

    /**
     * Wraps a string as a text/plain RequestBody; every multipart value in this class goes through
     * it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Pager adapter over gallery items: each page is inflated from a theme layout, loads one image
     * with Picasso and opens the slideshow at its own position when tapped. Pages are compared and
     * removed as RelativeLayout, so each inflated layout's root must be one.
     */
    public class CustomPagerAdapter1 extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        /**
         * The adapter keeps the list it was given; reassigning the outer mListItem2 on reload does
         * not change an existing adapter.
         */
        ArrayList<ProductItem> mListItem2;

        public CustomPagerAdapter1(Context context, ArrayList<ProductItem> mListItem2) {
            mContext = context;
            this.mListItem2 = mListItem2;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The page count equals the number of gallery entries, so an empty gallery gives an
            // empty pager.
            return mListItem2.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is identified by its view, since instantiateItem returns the view itself as
            // the key.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView;
            // Themes 3 and 4 share guide_pager_item_three; themes 1 and 2 use guide_pager_item.
            if (Theame.equals("3")) {
                itemView = mLayoutInflater.inflate(R.layout.guide_pager_item_three, container, false);

            } else if (Theame.equals("4")) {
                itemView = mLayoutInflater.inflate(R.layout.guide_pager_item_three, container, false);

            } else {
                itemView = mLayoutInflater.inflate(R.layout.guide_pager_item, container, false);

            }
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgViewPager);

            // Picasso loads the page's image URL asynchronously into the page's ImageView.
            Picasso.with(mContext).load(mListItem2.get(position).getImage()).into(imageView);

            if (Theame.equals("3")) {

            } else {
                if (Theame.equals("4")) {
                }
            }
            // The page is added to the container before it is returned, as PagerAdapter requires
            // when the view itself is the key.
            container.addView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hands the whole images list and the tapped position to
                    // SlideshowDialogFragment, shown as a dialog under the "slideshow" tag; this
                    // relies on images being in step with the pager's list.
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
            // Removes the page view that instantiateItem added.
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Colour list adapter: each row is a RadioButton labelled with a colour. A tap stores the
     * colour in colorname, keeps only one button checked, then asks the colour-wise-size service
     * for that colour's gallery and sizes and rebuilds the pager and the size grid.
     */
    public class ShopItemColorAdapter extends BaseAdapter {

        Context ctx;

        ArrayList<ProductItem> mToppingListItem;
        private LayoutInflater inflater = null;
        /**
         * The currently checked button, kept so it can be unchecked when another colour is tapped.
         */
        private RadioButton mSelectedRB;
        Button selected = null;
        /**
         * -1 means no row selected yet, so a fresh adapter marks nothing by position.
         */
        private int mSelectedPosition = -1;
        int selectedIndex;


        public ShopItemColorAdapter(Context ctx, ArrayList<ProductItem> mToppingListItem) {
            this.ctx = ctx;
            this.mToppingListItem = mToppingListItem;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself, not the ProductItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new Holder is made on each getView call, so it caches nothing between calls.
         */
        public class Holder {
            RadioButton btn1, btn;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each call inflates a fresh row and ignores convertView, so the selection has to be
            // restored from mSelectedPosition and colorname below.
            final Holder holder = new Holder();

            View rowView = null;


            // Theme 4 uses a dedicated colour row layout while themes 1 to 3 reuse size-item
            // layouts; each must contain a RadioButton with id size.
            if (Theame != null) {
                if (Theame.equals("1")) {
                    rowView = inflater.inflate(R.layout.size_item, null);
                }
                if (Theame.equals("2")) {
                    rowView = inflater.inflate(R.layout.size_item_theame_two, null);
                }
                if (Theame.equals("3")) {
                    rowView = inflater.inflate(R.layout.size_item_three, null);
                }

                if (Theame.equals("4")) {
                    rowView = inflater.inflate(R.layout.color_item_four, null);
                }
            } else {
                rowView = inflater.inflate(R.layout.size_item, null);
            }

            // The colour button uses the regular face and shows the colour name.
            holder.btn = (RadioButton) rowView.findViewById(R.id.size);
            holder.btn.setTypeface(font);
            holder.btn.setText(mToppingListItem.get(position).getColor());

            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // colorname is written before the request is sent, so it holds the tapped
                    // colour even if the request later fails.
                    colorname = mToppingListItem.get(position).getColor();

                    // Unchecks the previous button only when a different row is tapped; tapping
                    // the same row leaves it checked.
                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }

                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;

                    // A theme-styled loading dialog, dismissed in the colour callback.
                    if (Theame != null) {
                        if (Theame.equals("1")) {
                            progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Custom);
                            progressDialog1.show();
                        }
                        if (Theame.equals("2")) {
                            progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Customth);
                            progressDialog1.show();
                        }
                        if (Theame.equals("3")) {
                            progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Customthree);
                            progressDialog1.show();
                        }
                        if (Theame.equals("4")) {
                            progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Customfour);
                            progressDialog1.show();
                        }
                    } else {
                        progressDialog1 = new SpotsDialog(ProductDetails.this, R.style.Custom);
                        progressDialog1.show();
                    }

                    // Sends product_id and the colour name; the response supplies a new gallery
                    // and, when is_size is "1", the sizes available for that colour.
                    final ApiServiceColorWiseSize service = RetroClient.getApiServiceColorWiseSize();
                    HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                    params.put("product_id", toRequestBody(product_id));
                    params.put("color", toRequestBody(colorname));
                    Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                            if (response.code() == 200) {

                                if (response.body().getSuccess().equals("1")) {
                                    // Any earlier size choice is discarded, so the user must pick
                                    // a size again for the new colour; if the new colour has no
                                    // sizes it becomes "no" further down.
                                    sizeid = "0";
                                    mListItem2 = new ArrayList<ProductItem>();
                                    mListItem2.clear();
                                    for (int i = 0; i < response.body().getUserRolesgallery_array().size(); i++) {
                                        ProductItem p = new ProductItem();

                                        p.setImage(response.body().getUserRolesgallery_array().get(i).getImage());
                                        mListItem2.add(p);
                                    }

                                    // The slideshow list is refilled in the same order as the
                                    // pager items, keeping page positions in step.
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
                                    mAdapter.notifyDataSetChanged();
                                    CustomPagerAdapter1 mCustomPagerAdapter1 = new CustomPagerAdapter1(ProductDetails.this, mListItem2);
                                    // A new pager adapter with the same 4500 ms auto-scroll as the
                                    // first load, followed by rebinding the theme's indicator.
                                    mViewPager1.setAdapter(mCustomPagerAdapter1);
                                    mViewPager1.setInterval(4500);
                                    mViewPager1.startAutoScroll();
                                    if (Theame.equals("4")) {
                                        PageIndicatorView mIndicator = (PageIndicatorView) findViewById(R.id.indicator_four);
                                        mIndicator.setVisibility(View.VISIBLE);
                                        mIndicator.setViewPager(mViewPager1);
                                    } else {
                                        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
                                        mIndicator.setVisibility(View.VISIBLE);
                                        mIndicator.setViewPager(mViewPager1);
                                    }

                                    // A new size adapter starts with no row checked, which matches
                                    // sizeid "0".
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


                                        ShopItemSizeAdapter topping12 = new ShopItemSizeAdapter(ProductDetails.this, mListItem4);
                                        list_horizontal1.setVisibility(View.VISIBLE);
                                        sizeLayout.setVisibility(View.VISIBLE);
                                        list_horizontal1.setAdapter(topping12);
                                        list_horizontal1.setExpanded(true);
                                    } else {
                                        // Without sizes the size section is hidden and sizeid
                                        // becomes "no", so checkout no longer asks for a size.
                                        list_horizontal1.setVisibility(View.GONE);
                                        is_size = "0";
                                        sizeid = "no";
                                        sizeLayout.setVisibility(View.GONE);

                                    }

                                    // The dialog closes after the pager and size grid are rebuilt.
                                    progressDialog1.dismiss();
                                }
                                // "0" or "2" keep the previous gallery and sizes, while colorname
                                // already holds the newly tapped colour.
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
                            // On failure a real size choice is dropped: sizeid goes back to "0"
                            // and the grid is rebuilt from mListItem4 with a fresh adapter, which
                            // has no checked row. Values "no" and "0" are kept as they are.
                            if (!sizeid.equals("no") && !sizeid.equals("0")) {
                                sizeid = "0";
                                list_horizontal1.setAdapter(new ShopItemSizeAdapter(ProductDetails.this, mListItem4));
                            }
                        }
                    });
                }
            });


            // Re-checks the selected row when it is re-inflated and repoints mSelectedRB at the
            // new button, so a later tap unchecks the visible button rather than a discarded one.
            if (mSelectedPosition != position) {
                holder.btn.setChecked(false);
            } else {
                holder.btn.setChecked(true);
                if (mSelectedRB != null && holder.btn != mSelectedRB) {
                    mSelectedRB = holder.btn;
                }
            }
            // Also checks any row whose colour equals colorname, keeping the chosen colour marked
            // even when mSelectedPosition does not point at it.
            if (colorname.equals(mToppingListItem.get(position).getColor())) {
                holder.btn.setChecked(true);
            }
            return rowView;
        }

    }

    /**
     * Size grid adapter: each row is a RadioButton labelled with a size name. A tap stores that
     * size's id in sizeid and its prices in Product_price and Product_old_price, updates the price
     * text and keeps one button checked; no request is sent except the theme-3 discount lookup.
     */
    public class ShopItemSizeAdapter extends BaseAdapter {

        Context ctx;

        ArrayList<ProductItem> mToppingListItem;
        private LayoutInflater inflater = null;
        private RadioButton mSelectedRB;
        Button selected = null;
        private int mSelectedPosition = -1;
        int selectedIndex;


        public ShopItemSizeAdapter(Context ctx, ArrayList<ProductItem> mToppingListItem) {
            this.ctx = ctx;
            this.mToppingListItem = mToppingListItem;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int position) {
            // As in the colour adapter, getItem returns the position itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class Holder {
            RadioButton btn1, btn;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Like the colour adapter, each call inflates a new row; the selection comes back only
            // through mSelectedPosition.
            final Holder holder = new Holder();

            View rowView = null;

            // Size rows use per-theme layouts separate from the colour rows; each must contain a
            // RadioButton with id size.
            if (Theame != null) {
                if (Theame.equals("1")) {
                    rowView = inflater.inflate(R.layout.size_item_size, null);
                }
                if (Theame.equals("2")) {
                    rowView = inflater.inflate(R.layout.size_item_size_theame_two, null);
                }
                if (Theame.equals("3")) {
                    rowView = inflater.inflate(R.layout.size_item_size_thaeme_three, null);
                }
                if (Theame.equals("4")) {
                    rowView = inflater.inflate(R.layout.size_item_four, null);
                }
            } else {
                rowView = inflater.inflate(R.layout.size_item_size, null);
            }


            // The size button uses the regular face and shows the size name.
            holder.btn = (RadioButton) rowView.findViewById(R.id.size);
            holder.btn.setTypeface(font);
            holder.btn.setText(mToppingListItem.get(position).getSize_name());
            // Size labels are itemblack in themes 1 and 3 and white in themes 2 and 4.
            if (Theame.equals("3")) {
                holder.btn.setTextColor(getResources().getColor(R.color.itemblack));
            } else {
                if (Theame.equals("1")) {
                    holder.btn.setTextColor(getResources().getColor(R.color.itemblack));

                } else {
                    holder.btn.setTextColor(getResources().getColor(R.color.white));
                }
            }

            holder.btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // These prices are what buy-now forwards; finalqty is not changed by a size
                    // tap.
                    Product_price = mToppingListItem.get(position).getPrice();
                    Product_old_price = mToppingListItem.get(position).getOldprice();

                    // Every theme first gets the "Rs." text; theme 3 then overwrites it with the
                    // rupee-sign form, sets the old price and requests the discount for this size.
                    prodprice.setText("Rs." + mToppingListItem.get(position).getPrice());
                    if (Theame.equals("3")) {
                        oldprodprice.setText("₹ " + mToppingListItem.get(position).getOldprice());
                        prodprice.setText("₹ " + mToppingListItem.get(position).getPrice());
                        getdiscount(mToppingListItem.get(position).getPrice(), mToppingListItem.get(position).getOldprice());
                    }

                    // sizeid takes the row's size_id, e.g. "12", which buy-now and add-to-cart
                    // then send as size_id.
                    sizeid = mToppingListItem.get(position).getSize_id();
                    // Only the previously checked button is unchecked, keeping a single size
                    // checked at a time.
                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }
                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;
                }
            });


            // Restores the check on the selected row when it is re-inflated; there is no sizeid
            // comparison here, so a new adapter shows no size checked.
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
     * Posts price and old_price to the discount service and, on success "1", writes the returned
     * discount into discountprice. The percentage comes from the server, not from local
     * arithmetic; other outcomes leave the previous text. Only theme-3 paths call it, since only
     * they look up discountprice.
     */
    public void getdiscount(String price, String oldprice) {
        final ApiServiceDiscount service = RetroClient.getApiServiceDiscount();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("price", toRequestBody(price));
        params.put("old_price", toRequestBody(oldprice));

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {
                        // A discount of "25" is shown as "( 25% OFF )".
                        discountprice.setText("( " + response.body().getDiscount() + "% OFF )");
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

    public Uri getLocalBitmapUri2(ImageView imageView) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        // Only bitmap-backed drawables can be saved; anything else, including an ImageView with no
        // drawable, returns null.
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {

            // The file name carries the current time in milliseconds, so each call writes a new
            // file rather than overwriting the last one.
            File file = new File(getApplicationContext().getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            // An IOException is printed and the method returns null, since bmpUri is still unset.
            e.printStackTrace();
        }
        return bmpUri;
    }

    public Uri getLocalBitmapUri(ImageView imageView) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        Uri photoURI = null;
        try {

            File file = new File(getApplicationContext().getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority string must match the provider declaration exactly; a file outside the
            // provider's configured paths makes getUriForFile throw IllegalArgumentException
            // rather than return.
            photoURI = FileProvider.getUriForFile(getApplicationContext(),
                    "com.evtevio.veronastyle.provider",
                    file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photoURI;
    }
}
