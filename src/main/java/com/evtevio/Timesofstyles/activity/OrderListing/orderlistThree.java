/*
 * Lists the signed-in user's orders and opens the order detail screen for a tapped row.
 * onCreateView loads Poppins typefaces, reads the user id, store name and theme from
 * SessionManager, and always calls getorder. getorder picks a spinner style from the stored theme
 * and posts the vendor and user ids through Retrofit. On a "1" success flag the callback builds a
 * ProductItem list and sets a TeadingAdapter, which fills recycled rows through a Holder. The
 * callbacks return early once the fragment has no context, so a reply that arrives after the
 * screen is gone builds no adapter.
 */
package com.evtevio.Timesofstyles.activity.OrderListing;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevio.Timesofstyles.Api.ApiServiceOrderList;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.DetailsView.OrderDetail;
import com.evtevio.Timesofstyles.activity.OtherLib.RoundedImageView;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class orderlistThree extends Fragment {
    ListView list;
    /**
     * Rebuilt from scratch on each successful reply and shared with the adapter, which reads rows
     * from this same list.
     */
    ArrayList<ProductItem> mListItem1;
    String uid, STORE_NAME;
    private View parentView;
    SpotsDialog progressDialog1;
    Typeface font,font1;
/**
 * Starts as "1" and is overwritten in onCreateView with the stored theme value; getorder handles
 * the case where that value is null.
 */
String Theame="1";

    public orderlistThree() {

    }

    /**
     * Unlike the other order list screen, the request is sent even when no user id is stored; the
     * user id part is then built from a null value.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.parentView = inflater.inflate(R.layout.orderpage, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        this.font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
        SessionManager user = new SessionManager(getContext());
        this.uid = user.getUserDetails().get("uid");
        this.STORE_NAME = user.getstorename().get("sname");
        SessionManager theame= new SessionManager(getContext());
        this.Theame=theame.getTheame().get("theam");
        this.list = (ListView) this.parentView.findViewById(R.id.list);
        // A 10 pixel gap separates the order rows.
        this.list.setDividerHeight(10);

        getorder();
        return this.parentView;
    }

    /**
     * The spinner style follows the theme, for example "3" selects Customthree. A null theme falls
     * back to Custom. Any other value, such as "6", creates and shows no dialog, so
     * progressDialog1 keeps its earlier value or stays null.
     */
    public void getorder() {
        if(Theame!=null){
            if(Theame.equals("1")){

            progressDialog1 = new SpotsDialog(getContext(), R.style.Custom);
            progressDialog1.show();
        }
            if(Theame.equals("2")){
                progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
                progressDialog1.show();
            }
            if(Theame.equals("3")){
                progressDialog1 = new SpotsDialog(getContext(), R.style.Customthree);
                progressDialog1.show();
            }
            if(Theame.equals("4")){
                progressDialog1 = new SpotsDialog(getContext(), R.style.Customfour);
                progressDialog1.show();
            }
            if(Theame.equals("5")){
                progressDialog1 = new SpotsDialog(getContext(), R.style.Customfive);
                progressDialog1.show();
            }
        }else{
            progressDialog1 = new SpotsDialog(getContext(), R.style.Custom);
            progressDialog1.show();
        }
        // The request is sent whichever dialog branch ran above, including when no dialog was
        // shown.
        ApiServiceOrderList service = RetroClient.getApiServiceOrderList();
        HashMap<String, RequestBody> params = new HashMap();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("uid", toRequestBody(this.uid));
        retrofit2.Call<GetLoginDetail> resultCall = service.send( params);
        // Runs later, after getorder has returned; the first dismiss in each callback checks for
        // null because the theme may have skipped creating a dialog.
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            public void onResponse(retrofit2.Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
                if (progressDialog1 != null) {
                    progressDialog1.dismiss();
                }
                // Once the fragment is detached getContext returns null, and returning here stops
                // an adapter or inflater from being built without a context.
                if (orderlistThree.this.getContext() == null) {
                    return;
                }
                // Only HTTP 200 is inspected. Other status codes only close the dialog.
                if (response.code() == 200) {
                    // Each entry of getUserRoles becomes one row. getPrice is stored as the amount
                    // and getProduct_image as the image.
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();
                        orderlistThree.this.mListItem1 = new ArrayList();
                        orderlistThree.this.mListItem1.clear();
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setOrder_id(response.body().getUserRoles().get(i).getOrder_id());
                            p.setOrder_date(response.body().getUserRoles().get(i).getOrder_date());
                            p.setAmount(response.body().getUserRoles().get(i).getPrice());
                            p.setShow_status(response.body().getUserRoles().get(i).getShow_status());
                            p.setImage(response.body().getUserRoles().get(i).getProduct_image());
                            p.setQty(response.body().getUserRoles().get(i).getQty());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setSize(response.body().getUserRoles().get(i).getSize());
                            orderlistThree.this.mListItem1.add(p);
                        }
                        orderlistThree.TeadingAdapter mAdapter = new orderlistThree.TeadingAdapter(orderlistThree.this.getContext(), orderlistThree.this.mListItem1);
                        orderlistThree.this.list.setAdapter(mAdapter);
                    }
                    // Flags "0" and "2" only close the dialog, so the list keeps whatever rows it
                    // showed before.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                }
            }

            // Handles transport or parsing failures by closing any dialog and, while a context
            // exists, showing a short toast.
            public void onFailure(retrofit2.Call<GetLoginDetail> call, Throwable t) {
                if (progressDialog1 != null) {
                    progressDialog1.dismiss();
                }
                if (orderlistThree.this.getContext() != null) {
                    Toast.makeText(orderlistThree.this.getContext(), "Unable to load orders", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Caches the views of one order_list_three row. getView stores it as the row's tag and reads
     * it back when the row is reused.
     */
    public class Holder {
        private TextView amount;
        private TextView date;
        private TextView orderid;
        private TextView status;
        private TextView pname;
        private TextView qty;
        private TextView size;
        ImageView imageView;

        RoundedImageView p1;
        RoundedImageView p2;
        RoundedImageView p3;

        private TextView textA;
        private TextView textB;
    }

    /**
     * Turns a string into a text/plain request part for the parameter map sent to the order
     * service.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Adapter over rowItems. getCount follows the list size, so an empty reply list shows no rows.
     */
    public class TeadingAdapter extends BaseAdapter {
        Context ctx;
        private LayoutInflater inflater = null;
        ArrayList<ProductItem> rowItems;

        public TeadingAdapter(Context ctx, ArrayList<ProductItem> item) {
            this.ctx = ctx;
            this.rowItems = item;
            this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return this.rowItems.size();
        }

        /**
         * Hands back the position number rather than the ProductItem at that position.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"NewApi"})
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View rowView, ViewGroup parent) {
            // Views are looked up and typefaces applied only when a row is first inflated. A
            // reused row swaps this Holder for the one stored in its tag.
            Holder holder = new Holder();
            if (rowView == null) {
                rowView = this.inflater.inflate(R.layout.order_list_three, null);
                holder.imageView = (ImageView) rowView.findViewById(R.id.ivProductImage);
                holder.date = (TextView) rowView.findViewById(R.id.date);
                holder.date.setTypeface(orderlistThree.this.font);
                holder.orderid = (TextView) rowView.findViewById(R.id.orderid);
                holder.orderid.setTypeface(orderlistThree.this.font);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(orderlistThree.this.font);
                holder.status = (TextView) rowView.findViewById(R.id.status);
                holder.status.setTypeface(font);

                holder.size = (TextView) rowView.findViewById(R.id.size);
                holder.size.setTypeface(font);
                holder.qty = (TextView) rowView.findViewById(R.id.qty);
                holder.qty.setTypeface(font);
                holder.pname = (TextView) rowView.findViewById(R.id.pname);
                holder.pname.setTypeface(font);
                holder.textA = (TextView) rowView.findViewById(R.id.a);
                holder.textA.setTypeface(font);
                holder.textB = (TextView) rowView.findViewById(R.id.b);
                holder.textB.setTypeface(font);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }
                // Every bind rewrites all the row text, because a reused row still shows values
                // from the order it last displayed.
                holder.date.setText("Order Date : "+this.rowItems.get(position).getOrder_date());
                holder.amount.setText(this.rowItems.get(position).getAmount());
                holder.orderid.setText("Order Id : "+this.rowItems.get(position).getOrder_id());

            holder.size.setText(this.rowItems.get(position).getSize());
            holder.qty.setText(this.rowItems.get(position).getQty());
            holder.pname.setText(this.rowItems.get(position).getProduct_name());

            // An empty image path starts no load and clears the image view.
            if (this.rowItems.get(position).getImage().length() > 0) {
                Picasso.with(orderlistThree.this.getContext()).load(this.rowItems.get(position).getImage()).into(holder.imageView);
            } else {
                // Stops any image load still pending for the order this row showed before, so that
                // image cannot appear on the current order.
                Picasso.with(orderlistThree.this.getContext()).cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }

            // Status text is kept and coloured only for six exact values: "Cancelled" and
            // "Rejected" in red, "Delivered", "Accepted" and "Pickup" in gr, and "Pending" in yl.
            if (this.rowItems.get(position).getShow_status().equals("Cancelled")) {
                holder.status.setText(this.rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.red));
            } else if (this.rowItems.get(position).getShow_status().equals("Rejected")) {
                holder.status.setText(this.rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.red));
            } else if (this.rowItems.get(position).getShow_status().equals("Delivered")) {
                holder.status.setText(this.rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.gr));
            } else if (this.rowItems.get(position).getShow_status().equals("Pending")) {
                holder.status.setText(this.rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.yl));
            } else if (this.rowItems.get(position).getShow_status().equals("Accepted")) {
                holder.status.setText(this.rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.gr));
            } else if (this.rowItems.get(position).getShow_status().equals("Pickup")) {
                holder.status.setText(this.rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.gr));
            } else {
                // Any other status is blanked, and the text colour keeps whatever an earlier bind
                // of this row set.
                holder.status.setText("");
            }


            // The click handler captures this bind's position, so each tap starts OrderDetail with
            // the "Order_id" extra of the order currently shown.
            rowView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent i = new Intent(orderlistThree.this.getContext(), OrderDetail.class);
                    i.putExtra("Order_id", rowItems.get(position).getOrder_id());
                    orderlistThree.this.startActivity(i);
                }
            });
            return rowView;
        }
    }
}
