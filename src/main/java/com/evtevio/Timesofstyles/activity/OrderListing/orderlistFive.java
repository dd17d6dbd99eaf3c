/*
 * Shows the signed-in user's orders as a scrolling list in which tapping a row opens an order
 * detail screen. onCreateView reads the user id, store name and theme from SessionManager. It
 * calls getorder only when a user id is stored. getorder shows a spinner and sends the vendor and
 * user ids through Retrofit; a successful reply is copied into a new ProductItem list that
 * TeadingAdapter binds into recycled rows through a Holder. The two typefaces are loaded in
 * onCreateView before any request starts, so they are ready when getView applies them to row text.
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

public class orderlistFive extends Fragment {
    ListView list;
    /**
     * Replaced with a new list on each reply whose success flag is "1"; the adapter built from
     * that reply keeps a reference to this same list.
     */
    ArrayList<ProductItem> mListItem1;
    String uid, STORE_NAME;
    private View parentView;
    SpotsDialog progressDialog1;
    /**
     * font is applied to every text view in a row when the row is first inflated.
     */
    Typeface font,font1;
/**
 * Starts as "1" and is overwritten in onCreateView with the stored theme value.
 */
String Theame="1";

    public orderlistFive() {

    }

    /**
     * The soft input mode, typefaces and session values are all set before getorder runs, because
     * the request callback and the adapter read these fields.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.parentView = inflater.inflate(R.layout.orderpage_five, container, false);
        // Keeps the soft keyboard hidden while the order list is on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        this.font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
        SessionManager user = new SessionManager(getContext());
        this.uid = user.getUserDetails().get("uid");
        this.STORE_NAME = user.getstorename().get("sname");
        SessionManager theame = new SessionManager(getContext());
        this.Theame = theame.getTheame().get("theam");
        this.list = (ListView) this.parentView.findViewById(R.id.list);
        // The divider height is in pixels, so 15 gives a fixed gap whatever the screen density.
        this.list.setDividerHeight(15);

        // With no stored user id, no request is sent and no dialog appears, so the list stays
        // empty.
        if (this.uid != null) {
            getorder();
        }
        return this.parentView;
    }

    /**
     * The spinner uses the Customfive style whatever the stored theme is. The request is queued
     * with enqueue, so this method returns at once and the list is filled later on the callback.
     */
    public void getorder() {
        progressDialog1 = new SpotsDialog(getContext(), R.style.Customfive);
        progressDialog1.show();
        ApiServiceOrderList service = RetroClient.getApiServiceOrderList();
        // Each value is wrapped by toRequestBody as a text/plain part, keyed by the field name the
        // order service reads.
        HashMap<String, RequestBody> params = new HashMap();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("uid", toRequestBody(this.uid));
        retrofit2.Call<GetLoginDetail> resultCall = service.send( params);
        // The callbacks can run after the fragment has left its activity, which is why both of
        // them check getActivity before touching the list or showing a toast.
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            public void onResponse(retrofit2.Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
                progressDialog1.dismiss();
                // Only HTTP 200 is inspected. Other status codes only close the dialog.
                if (response.code() == 200) {
                    // Only a "1" success flag builds rows. For example, a reply with three entries
                    // in getUserRoles gives three ProductItem rows in the same order.
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();
                        orderlistFive.this.mListItem1 = new ArrayList();
                        orderlistFive.this.mListItem1.clear();
                        // getPrice is stored as the item's amount and getProduct_image as its
                        // image; the other fields are copied under matching names.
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
                            orderlistFive.this.mListItem1.add(p);
                        }
                        // The adapter needs a context for its inflater, so it is built only while
                        // the fragment is still attached.
                        if(getActivity()!= null){
                        orderlistFive.TeadingAdapter mAdapter = new orderlistFive.TeadingAdapter(orderlistFive.this.getContext(), orderlistFive.this.mListItem1);
                        orderlistFive.this.list.setAdapter(mAdapter);}
                    }
                    // Flags "0" and "2" only close the dialog, so any rows shown by an earlier
                    // reply stay on screen.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                }
            }

            // Runs when the call fails, for example with no network or a reply that cannot be
            // parsed. It closes the dialog and shows a short toast only if an activity is still
            // attached.
            public void onFailure(retrofit2.Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load orders", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keeps the views found in one inflated row so recycled rows skip the findViewById lookups. It
     * is stored on the row with setTag.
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
     * Wraps a plain string as a text/plain request part; it is static so it can be called while
     * building the parameter map.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Binds each ProductItem in rowItems to one row of the order_list_five layout.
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
         * Returns the position itself, not the ProductItem; code that needs the order data reads
         * rowItems directly.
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
            // A fresh Holder is filled only when a row is inflated. A recycled row replaces it
            // with the Holder stored in its tag, and that row keeps the typefaces set when it was
            // first inflated.
            Holder holder = new Holder();
            if (rowView == null) {
                rowView = this.inflater.inflate(R.layout.order_list_five, null);
                holder.imageView = (ImageView) rowView.findViewById(R.id.ivProductImage);
                holder.date = (TextView) rowView.findViewById(R.id.date);
                holder.date.setTypeface(orderlistFive.this.font);
                holder.orderid = (TextView) rowView.findViewById(R.id.orderid);
                holder.orderid.setTypeface(orderlistFive.this.font);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(orderlistFive.this.font);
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
                // The date and id are shown after fixed labels, for example "Order Id : " followed
                // by the order id.
                holder.date.setText("Order Date : "+this.rowItems.get(position).getOrder_date());
                holder.amount.setText(this.rowItems.get(position).getAmount());
                holder.orderid.setText("Order Id : "+this.rowItems.get(position).getOrder_id());

            holder.size.setText(this.rowItems.get(position).getSize());
            holder.qty.setText(this.rowItems.get(position).getQty());
            holder.pname.setText(this.rowItems.get(position).getProduct_name());

            // An empty image path starts no load and clears the image view.
            if (this.rowItems.get(position).getImage().length() > 0) {
                Picasso.with(orderlistFive.this.getContext()).load(this.rowItems.get(position).getImage()).into(holder.imageView);
            } else {
                // A recycled row may still have a load pending for an earlier order, so it is
                // cancelled before the view is cleared.
                Picasso.with(orderlistFive.this.getContext()).cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }

            // Matching is exact and case-sensitive. "Cancelled" and "Rejected" are shown in red,
            // "Delivered", "Accepted" and "Pickup" in gr, and "Pending" in yl.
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
                // For any other status, such as "pending" in lower case, the text is emptied and
                // the colour left over from the row's earlier use is not reset.
                holder.status.setText("");
            }


            // The listener is set again on every bind, so a recycled row opens the order now at
            // this position and passes its id as the "Order_id" extra.
            rowView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent i = new Intent(orderlistFive.this.getContext(), OrderDetail.class);
                    i.putExtra("Order_id", rowItems.get(position).getOrder_id());
                    orderlistFive.this.startActivity(i);
                }
            });
            return rowView;
        }
    }
}
