/*
 * Shows the user's wishlist as a grid of products, fetched with Retrofit and drawn by an inner
 * BaseAdapter. onCreateView reads the user id from the session, using "0" when none is stored, and
 * calls loadWishlist. loadWishlist posts that id with a fixed vid and rebuilds the list from the
 * response. The adapter and its click handlers share the fragment's uid, fonts and loadWishlist.
 * Tapping a row opens the product detail screen. Tapping the heart icon sends an add/remove
 * request, and its success reloads the whole grid, so the list is replaced by a fresh fetch rather
 * than edited in place.
 */
package com.evtevio.Timesofstyles.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceProductDetail;
import com.evtevio.Timesofstyles.Api.ApiServiceWishList;
import com.evtevio.Timesofstyles.Api.ApiServicewishAddRemove;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails_five;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_five;
import com.evtevio.Timesofstyles.activity.OtherLib.RoundedImageView;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductlistWishlist_five extends Fragment {


    /**
     * font is the regular face, used for the error text and prices; font1 is the bold face, used
     * for product names.
     */
    Typeface font,font1;
    RelativeLayout relcount;
    GridView grid;
    String Theame,uid;
    int pos=0;
    TextView totalcart,carticon;
    ImageView  back;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    String st="0",check="0";
    View rootView;
    TextView title;
    /**
     * Rebuilt from scratch on every successful load and handed to a new adapter, so the adapter's
     * rows and this list are the same object.
     */
    ArrayList<ProductItem> mListItem1;

    TextView error;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; all
     * setup happens in onCreateView.
     */
    public ProductlistWishlist_five() {

        // Required empty public constructor
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.productlist_favourite_theme_five, container, false);
        // Both typefaces must be loaded before the adapter is built, because getView applies them
        // to every row it inflates.
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
        FontAwesome.applyToAllViews(getContext(),rootView.findViewById(R.id.activity_main));
        SessionManager theame=new SessionManager(getContext());
        Theame=theame.getTheame().get("theam");
        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        SessionManager scdeviceid = new SessionManager(getContext());
        uid = scdeviceid.getUserDetails().get("uid");

        String STORE_NAME=scdeviceid.getstorename().get("sname");

        // google analytics
        SampleApplication application = (SampleApplication) getActivity().getApplicationContext();
        // The screen name is the fixed label plus the store name from the session. For a store
        // named "Demo" it is " ANDROID/Favourite product List (Demo)", and the same label is the
        // event's category and action.
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);

        String name="Favourite product List ("+STORE_NAME+")";

        mTracker.setScreenName(" ANDROID/" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(name).setAction(name).build());
        // google analytics end

        SessionManager user = new SessionManager(getContext());
        // uid is read again here, and this value is the one used by loadWishlist and the adapter's
        // heart-icon handler.
        uid = user.getUserDetails().get("uid");

        grid= rootView.findViewById(R.id.grid);
        error= rootView.findViewById(R.id.error);
        error.setTypeface(font);




        // A missing session uid becomes "0" before loading, so the request still carries a uid
        // value.
        if(uid!=null) {
            loadWishlist();
        }
        else{
            uid="0";
            loadWishlist();
        }
        return rootView;
    }


    /**
     * The spinner is dismissed for success codes "1", "0" and "2", another HTTP code and a network
     * failure. "1" fills the grid, "0" hides the grid and shows the error text, and "2" changes
     * neither.
     */
    public void loadWishlist() {
        // A new spinner is created per load, and each response branch below dismisses it.
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(),R.style.Customfive);

        progressDialog1.show();
        ApiServiceWishList service = RetroClient.getApiServiceWishList();
        HashMap<String, RequestBody> params = new HashMap<>();

        // The vid is a fixed value sent with every wishlist request; the detail request below
        // sends the same value.
        params.put("vid", toRequestBody("5e0b4f97a9a26"));
        params.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    // The three success checks are separate ifs on the same string, so at most one
                    // of them runs for a given response.
                    if(response.body().getSuccess().equals("1")) {
                        error.setVisibility(View.GONE);
                        grid.setVisibility(View.VISIBLE);
                        progressDialog1.dismiss();
                        // A fresh list means rows from an earlier load never carry over into the
                        // rebuilt grid.
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            // The item's color field takes the server's color count, not a color
                            // value.
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());


                            mListItem1.add(p);
                        }

                        // The callback can arrive after the fragment has left its activity; the
                        // adapter is only built while an activity is attached, since it needs the
                        // context and the fonts.
                        if (getActivity()!=null){
                            TeadingAdapter mAdapter = new TeadingAdapter(getContext(), mListItem1);
                            grid.setAdapter(mAdapter);


                        }

                    }
                    if(response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        error.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);

                    }
                    if(response.body().getSuccess().equals("2")) {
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
    }

    // wraps a string as a text/plain request body


    public static RequestBody toRequestBody(String value) {
        // Each value is sent as a text/plain multipart part; the callers put these parts in a map
        // keyed by field name.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }






    /**
     * Binds each ProductItem to a grid cell and wires the row and heart-icon clicks back to the
     * fragment.
     */
    public class TeadingAdapter extends BaseAdapter {

        Context ctx;
        private LayoutInflater inflater = null;
        ArrayList<ProductItem> rowItems;

        public TeadingAdapter(Context context,
                              ArrayList<ProductItem> items) {
            this.ctx = context;
            this.rowItems = items;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the ProductItem; callers must read rowItems to get
            // the item.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }



        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new Holder is made on every call, but on a recycled view it is replaced by the one
            // stored in the view's tag. Only the first inflation looks up the child views.
            Holder holder = new Holder();

            if (convertView == null) {

                convertView = inflater.inflate(R.layout.product_item_home_five, null);
                // Locate the views in product_item_home_five

                holder.imageView = (ImageView) convertView.findViewById(R.id.image1);
                holder.fav = (ImageView) convertView.findViewById(R.id.fav);


                holder.productnameone = (TextView) convertView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font1);

                holder.amount = (TextView) convertView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);


                // The tag stores the holder, so later calls for this recycled view skip the
                // findViewById lookups.
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();

            }

            // Text and images are set outside the inflate branch so that a recycled view shows the
            // current position's data.
            holder.productnameone.setText(rowItems.get(position).getProduct_name());


                // The amount is shown after a rupee sign and a space, so an amount of "499"
                // displays as "₹ 499".
                holder.amount.setText("₹ " + rowItems.get(position).getAmount());



            // A recycled row whose item has no thumb has its image cleared, so the previous
            // row's image does not remain.
            Picasso.with(getContext()).load(rowItems.get(position).getThumb()).into(holder.imageView);

            // Every row shows the same drawable as its heart icon, whatever the item.
            Picasso.with(getContext()).load(R.drawable.ic_launcher_blue_fill).into(holder.fav);




            // Listeners are set again on each getView, so a recycled view's click uses the
            // position it is currently bound to.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(getContext(), ProductDetails_five.class);
                    // The product's pid and name are passed to the detail screen under the keys
                    // "product_id" and "product_name".
                    i.putExtra("product_id", rowItems.get(position).getPid());
                    i.putExtra("product_name", rowItems.get(position).getProduct_name());
                    startActivity(i);
                }
            });


            // Two calls are chained: the add/remove request, then a product-detail request. The
            // list reloads only if both return "1". On any other result or failure the spinner
            // is dismissed.
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Without a uid the tap opens the login screen instead of sending any request.
                    if(uid != null) {
                        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(),R.style.Customfive);

                        progressDialog1.show();
                        ApiServicewishAddRemove service = RetroClient.getApiServicewishAddRemove();
                        HashMap<String, RequestBody> params = new HashMap<>();

                        params.put("pid", toRequestBody(rowItems.get(position).getPid()));
                        params.put("uid", toRequestBody(uid));

                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                                // The non-200 test comes first, so the body is read only for a 200
                                // response. On success the spinner stays up through the second
                                // request.
                                if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                    progressDialog1.dismiss();
                                }
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {




                                        // A product-detail request for the same pid follows a
                                        // successful add/remove; its result only decides whether
                                        // the list is reloaded.
                                        ApiServiceProductDetail service = RetroClient.getApiServiceProductDetail();
                                        HashMap<String, RequestBody> params = new HashMap<>();

                                        if (uid != null) {
                                            params.put("pid", toRequestBody(rowItems.get(position).getPid()));
                                            params.put("uid", toRequestBody(uid));
                                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                        } else {
                                            params.put("pid", toRequestBody(rowItems.get(position).getPid()));
                                            // With no uid an empty string is sent in place of the
                                            // id; pid and vid are the same as in the other branch.
                                            params.put("uid", toRequestBody(""));
                                            params.put("vid", toRequestBody("5e0b4f97a9a26"));

                                        }
                                        Call<GetLoginDetail> resultCall = service.send(params);
                                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                                            @Override
                                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                                    progressDialog1.dismiss();
                                                }
                                                if (response.code() == 200) {
                                                    if (response.body().getSuccess().equals("1")) {
                                                                    // This spinner is dismissed before loadWishlist
                                                                    // shows its own, so the two never stack. The reload
                                                                    // then rebuilds the grid from the server's current
                                                                    // wishlist.
                                                                    progressDialog1.dismiss();

                                                                    loadWishlist();




                                                    }


                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                                progressDialog1.dismiss();
                                            }
                                        });


                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                progressDialog1.dismiss();
                            }
                        });
                    }else{

                        Intent i = new Intent(getContext(), LoginActivity_theame_five.class);
                        startActivity(i);
                    }
                }
            });


            return convertView;

        }

    }
    /**
     * Caches a row's child views; getView fills in productnameone, amount, imageView and fav.
     */
    public class Holder {
        private TextView productnameone,amount,color;
        ImageView imageView,fav;
        RelativeLayout colrel;
        RoundedImageView p1,p2,p3;

    }



}
