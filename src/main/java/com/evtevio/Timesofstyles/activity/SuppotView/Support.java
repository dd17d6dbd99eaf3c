/*
 * Shows a store support screen whose layout, fonts and loading-dialog style are chosen from a
 * theme value that SessionManager stores, with theme 1 used when nothing is stored. onCreate picks
 * the layout, binds the views and shows a SpotsDialog. It then starts two asynchronous Retrofit
 * calls: one loads a logo into imageView, and getdata fills the contact fields and builds a list
 * of page links for the grid. TeadingAdapter turns each link into an underlined row that opens its
 * URL when tapped. Both calls send the same "vid" value built by toRequestBody, and only getdata's
 * callback dismisses the dialog.
 */
package com.evtevio.Timesofstyles.activity.SuppotView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.Api.ApiServiceSupport;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class Support extends AppCompatActivity {
    ImageView back;
    TextView labelOne, labelTwo, labelThree, labelFour;
    /**
     * font is the regular weight used for body text and font1 the bold weight used for labels;
     * both are loaded per theme in onCreate before any view uses them.
     */
    Typeface font, font1;

    /**
     * Theme key "1" to "5", read in onCreate and read again by TeadingAdapter to choose the row
     * layout, so it has to be set before the grid binds any row.
     */
    String Theame;
    GridView grid;

    /**
     * Rebuilt by getdata from the response's pagesdata; each item's name holds a heading and its
     * pid holds the link URL opened on tap.
     */
    ArrayList<ProductItem> mListItem1;
    SpotsDialog progressDialog1;
    TextView mobilenumber, time, address, email;
    ImageView imageView;

    /**
     * Copies the incoming configuration with fontScale forced to 1.0, so the system font-size
     * setting does not enlarge the fixed theme layouts; this hook runs before resources are first
     * used, which applyOverrideConfiguration requires.
     */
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

        SessionManager theame = new SessionManager(this);
        HashMap<String, String> th = theame.getTheame();
        Theame = th.get("theam");
        // Replaces the process-wide default handler for uncaught exceptions on every thread,
        // passing this activity and its class to MyExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, Support.class));
        // Themes 1 and 2 use Roboto, 3 uses Poppins, 4 uses Avenir and 5 uses Nunito Sans, each
        // with a regular and a bold face; with nothing stored, theme 1's layout and fonts apply.
        if (Theame != null) {
            if (Theame.equals("1")) {
                setContentView(R.layout.support);
                Theame = "1";
                font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            }

            if (Theame.equals("2")) {
                setContentView(R.layout.support_theame_two);
                Theame = "2";
                font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            }
            if (Theame.equals("3")) {
                setContentView(R.layout.support_three);
                Theame = "3";
                font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
            }

            if (Theame.equals("4")) {
                setContentView(R.layout.support_four);
                Theame = "4";
                font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
            }
            if (Theame.equals("5")) {
                setContentView(R.layout.support_five);
                Theame = "5";
                font = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
            }
        } else {
            setContentView(R.layout.support);
            Theame = "1";
            font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        }

        // These ids are looked up once for all themes, so every theme layout has to define each of
        // them.
        back = findViewById(R.id.back);
        imageView = findViewById(R.id.imageView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        labelOne = findViewById(R.id.a);
        labelTwo = findViewById(R.id.b);
        labelThree = findViewById(R.id.c);
        labelFour = findViewById(R.id.d);

        labelOne.setTypeface(font1);
        labelTwo.setTypeface(font1);
        labelThree.setTypeface(font1);
        labelFour.setTypeface(font1);


        mobilenumber = findViewById(R.id.mobilenumber);
        time = findViewById(R.id.time);
        email = findViewById(R.id.email);
        address = findViewById(R.id.address);
        TextView edit = findViewById(R.id.edit);

        mobilenumber.setTypeface(font);
        time.setTypeface(font);
        email.setTypeface(font);
        address.setTypeface(font);
        edit.setTypeface(font);

        // Each theme has its own dialog style; the dialog stays up until getdata's callback
        // dismisses it.
        if (Theame.equals("1")) {
            progressDialog1 = new SpotsDialog(this, R.style.Custom);
            progressDialog1.show();
        } else if (Theame.equals("2")) {
            progressDialog1 = new SpotsDialog(this, R.style.Customth);
            progressDialog1.show();
        } else if (Theame.equals("3")) {
            progressDialog1 = new SpotsDialog(this, R.style.Customthree);
            progressDialog1.show();
        } else if (Theame.equals("4")) {
            progressDialog1 = new SpotsDialog(this, R.style.Customfour);
            progressDialog1.show();
        } else if (Theame.equals("5")) {
            progressDialog1 = new SpotsDialog(this, R.style.Customfive);
            progressDialog1.show();
        }
        grid = findViewById(R.id.grid);

        // This first request goes to the store-details service and is used only for the logo.
        ApiServiceStoreDetails service = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("5e0b4f97a9a26"));

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // The logo loads only for HTTP 200 with success "1", taken from the first user
                // role; an empty logo string skips Picasso and leaves imageView as the layout set
                // it.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        if (response.body().getUserRoles().get(0).getLogo().length() > 0) {
                            Picasso.with(Support.this).load(response.body().getUserRoles().get(0).getLogo()).into(imageView);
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

        // Started straight away rather than after the logo call, so the two requests run
        // concurrently and their callbacks can arrive in either order.
        getdata();

    }


    /**
     * Requests support details and, on success, fills the contact fields, builds the link list and
     * binds a new TeadingAdapter to the grid.
     */
    public void getdata() {
        ApiServiceSupport service = RetroClient.getApiServiceSupport();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("5e0b4f97a9a26"));

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    // For success "1" the first user role supplies mobile, store time, email and
                    // address, and each pagesdata entry becomes one ProductItem, so three entries
                    // give three grid rows.
                    if (response.body().getSuccess().equals("1")) {
                        mobilenumber.setText(response.body().getUserRoles().get(0).getMobile_no());
                        time.setText(response.body().getUserRoles().get(0).getStore_time());
                        email.setText(response.body().getUserRoles().get(0).getEmail());
                        address.setText(response.body().getUserRoles().get(0).getAddress());
                        mListItem1 = new ArrayList<ProductItem>();
                        mListItem1.clear();

                        for (int i = 0; i < response.body().getPagesdata().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setName(response.body().getPagesdata().get(i).getHedding());
                            p.setPid(response.body().getPagesdata().get(i).getUrl());
                            mListItem1.add(p);
                        }
                        TeadingAdapter mAdapter = new TeadingAdapter(Support.this, mListItem1);
                        grid.setAdapter(mAdapter);
                        // The dialog is dismissed for success values 1, 0 and 2, for any non-200
                        // status and on network failure.
                        progressDialog1.dismiss();

                    }

                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {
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


    /**
     * Kept in each row's tag so a recycled row reuses its heading TextView instead of searching
     * for it again.
     */
    public class Holder {
        private TextView txtdata, amount, color;
    }

    /**
     * Binds the link list to the grid, one underlined heading per row.
     */
    public class TeadingAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        Context ctx;
        ArrayList<ProductItem> rowItems;

        public TeadingAdapter(Context context, ArrayList<ProductItem> rowItems) {
            ctx = context;
            this.rowItems = rowItems;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return rowItems.size();
        }

        /**
         * Both return the position itself rather than the ProductItem; getView reads rowItems
         * directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View rowView, ViewGroup parent) {

            Holder holder = new Holder();

            // New rows are inflated with the theme's row layout and set up once; recycled rows
            // take the stored Holder from their tag. Themes 3 and 4 share one row layout, and
            // theme 4 changes its text colour to itemblack.
            if (rowView == null) {
                if (Theame.equals("1")) {
                    rowView = inflater.inflate(R.layout.support_item, null);
                }
                if (Theame.equals("2")) {
                    rowView = inflater.inflate(R.layout.support_item_theame_two, null);
                }
                if (Theame.equals("3")) {
                    rowView = inflater.inflate(R.layout.support_item_three, null);
                }
                if (Theame.equals("4")) {
                    rowView = inflater.inflate(R.layout.support_item_three, null);
                }
                if (Theame.equals("5")) {
                    rowView = inflater.inflate(R.layout.support_item_five, null);
                }
                holder.txtdata = rowView.findViewById(R.id.txtdata);
                holder.txtdata.setTypeface(font);
                // OR-ing in UNDERLINE_TEXT_FLAG keeps the flags already set on the paint and only
                // adds the underline.
                holder.txtdata.setPaintFlags(holder.txtdata.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                if (Theame.equals("4")) {
                    holder.txtdata.setTextColor(getResources().getColor(R.color.itemblack));
                }


                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }
            // Set the result into the TextView
            holder.txtdata.setText(rowItems.get(position).getName());

            // The listener is set on every bind, so a recycled row always opens the link for its
            // current position; ACTION_VIEW lets whichever app handles the URL's scheme open it.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = rowItems.get(position).getPid();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                }
            });
            return rowView;
        }

    }


    /**
     * Wraps a string as a text/plain RequestBody for the params maps sent by both service calls.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
