/*
 * Shows every store category as a three-column grid of thumbnails and names, and opens a
 * category's product list on tap or long press. onCreate fixes the font scale, installs an
 * uncaught-exception handler, reads user and device details from the session, and sends a screen
 * view and an event to the analytics tracker. It then sets up the grid and the back button and
 * calls getloadcategory. getloadcategory fetches categories with the fixed vid value, and a reply
 * with success "1" becomes ProductItems in a new HLVAdapter. Other success values and network
 * failures show a toast.
 */
package com.evtevio.Timesofstyles.activity.ProductCategoryWise;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevio.Timesofstyles.Api.ApiServiceCategory;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.fragment.ItemClickListener;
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

public class AllCategoryThree extends AppCompatActivity {
    RecyclerView.LayoutManager mLayoutManager;
    Typeface font, font1;
    TextView checkout, totalprice, totalitem, bagcount;
    ImageView backto;

    SpotsDialog progressDialog1;
    TextView prodtitle;
    ListView list;
    String status;
    String qty;
    int finalqty;
    int count = 0;
    String check = "0";
    String user_id = "";
    RecyclerView mRecyclerView;
    String uid, Name, Email, Mobile, Theame = "1", Address_id = "0";
    String device_id, STORE_NAME;
    ArrayList<ProductItem> mListItem2;

    // Keep text size independent of the system font scale setting
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration original = newBase.getResources().getConfiguration();
        Configuration overrideConfiguration = new Configuration(original);
        float fontScale = 1.0f;
        // For example, a system font scale of 1.3 would make sp text 30% larger, but forcing 1.0
        // draws text at the size the layouts define. This must run here, before the activity first
        // resolves its resources.
        overrideConfiguration.fontScale = fontScale;
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allcategory_three);
        // From here on, an uncaught exception on any thread of the process is passed to
        // MyExceptionHandler together with this activity's class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, AllCategoryThree.class));
        SessionManager user = new SessionManager(AllCategoryThree.this);
        HashMap<String, String> uu = user.getUserDetails();
        uid = uu.get("uid");
        Name = uu.get("fname");
        Email = uu.get("email");
        Mobile = uu.get("phone");
        STORE_NAME = user.getstorename().get("sname");
        SessionManager scdeviceid = new SessionManager(AllCategoryThree.this);
        device_id = scdeviceid.getDeviceId().get("device_id");

        font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With fname "N" and store "S", the screen name sent is " ANDROID/CartList Page (N/S)",
        // and the same text without the prefix is used as both event category and action. A
        // missing session value appears as "null".
        String name = "CartList Page (" + Name + "/" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction(name)
                .build());

        prodtitle = (TextView) findViewById(R.id.prodtitle);
        prodtitle.setTypeface(font1);
        prodtitle.setText("Category Store");
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The grid's size does not depend on its contents, it does not join nested scrolling, and
        // with no item animator a newly set adapter shows at once without change animations.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(null);
        // Three columns, so for example seven categories fill rows of 3, 3 and 1.
        mLayoutManager = new GridLayoutManager(AllCategoryThree.this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        backto = (ImageView) findViewById(R.id.backto);
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllCategoryThree.this.onBackPressed();
            }
        });
        // Called last, so the callback always finds the RecyclerView with its layout manager ready
        // to receive an adapter.
        getloadcategory();
    }

    /**
     * Sends only the fixed vid part; no user data is part of this request.
     */
    public void getloadcategory() {
        ApiServiceCategory apiService = RetroClient.getApiServiceCategory();
        HashMap<String, okhttp3.RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        Call<GetLoginDetail> resultCall = apiService.send(map);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    // "1" rebuilds the list. "0", "2" and a failure all show the same toast, while
                    // a non-200 code shows nothing and leaves the grid as it is.
                    if (response.body().getSuccess().equals("1")) {
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                            p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            mListItem2.add(p);
                        }
                        // A new adapter is created on each successful reply and replaces whatever
                        // the grid showed before.
                        HLVAdapter mAdapter = new HLVAdapter(AllCategoryThree.this, mListItem2);
                        mRecyclerView.setAdapter(mAdapter);

                    }
                    if (response.body().getSuccess().equals("0")) {
                        Toast.makeText(AllCategoryThree.this, "Unable to load categories", Toast.LENGTH_SHORT).show();
                    }
                    if (response.body().getSuccess().equals("2")) {
                        Toast.makeText(AllCategoryThree.this, "Unable to load categories", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                Toast.makeText(AllCategoryThree.this, "Unable to load categories", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {
        ArrayList<ProductItem> mToppingListItem;
        Context context;

        public HLVAdapter(Context context, ArrayList<ProductItem> mToppingListItem) {
            this.context = context;
            this.mToppingListItem = mToppingListItem;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.grid_item_home_three, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.tvSpecies.setText(mToppingListItem.get(i).getCategory_name());
            viewHolder.tvSpecies.setTypeface(font1);
            // The thumb value is handed to Picasso as the load source. Loading into a recycled
            // cell's ImageView starts a new request for that view.
            Picasso.with(AllCategoryThree.this).load(mToppingListItem.get(i).getThumb()).into(viewHolder.imgThumbnail);
            // The listener is set on every bind, but it reads the position passed in at click time
            // rather than the bound index i.
            viewHolder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    Intent i = new Intent(AllCategoryThree.this, ProductlistCategoryWise.class);
                    // ProductlistCategoryWise receives the "category_id" and "category_name"
                    // extras.
                    i.putExtra("category_id", mToppingListItem.get(position).getCategory_id());
                    i.putExtra("category_name", mToppingListItem.get(position).getCategory_name());
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mToppingListItem.size();
        }

        /**
         * Sends both a tap and a long press to the same ItemClickListener, with isLongClick false
         * or true, so both open the category.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnLongClickListener {

            public TextView tvSpecies;
            public ImageView imgThumbnail;

            public ViewHolder(View itemView) {
                super(itemView);
                imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
                tvSpecies = (TextView) itemView.findViewById(R.id.tv_species);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            private ItemClickListener clickListener;

            public void setClickListener(ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;
            }

            @Override
            public void onClick(View view) {
                // clickListener is set in onBindViewHolder, which runs before a cell is shown, so
                // it is present by the time the user can tap.
                clickListener.onClick(view, getPosition(), false);
            }

            @Override
            public boolean onLongClick(View view) {
                clickListener.onClick(view, getPosition(), true);
                // Returning true consumes the long press, so it does not also fire a normal click.
                return true;
            }
        }
    }
}
