/*
 * Fetches the signed-in user's orders and shows them as a list with a status colour, status icon
 * and a link to each order's details. onCreateView reads the user id from the session and loads
 * two fonts, then calls getorder. getorder shows a progress dialog and sends the id with a fixed
 * vid value through Retrofit. A reply with success "1" is turned into ProductItem rows and handed
 * to TeadingAdapter. The adapter styles each row with the fragment's fonts, resources and context,
 * and opens OrderDetail when "view order" is tapped.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class orderlist_theame_two extends Fragment {
    /**
     * Both fonts are loaded in onCreateView before getorder runs and are read by every adapter
     * row: regular for secondary text, bold for order id, amount and status.
     */
    Typeface font, fontBold;
    /**
     * Replaced by a new list on each successful reply, and the adapter built from that reply keeps
     * this same reference.
     */
    ArrayList<ProductItem> mListItem1;
    ListView list;
    String uid, STORE_NAME;
    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.orderpage, container, false);
        // Keeps the soft keyboard hidden while this page is showing, since the list has no text
        // input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        fontBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
        SessionManager user = new SessionManager(getContext());
        uid = user.getUserDetails().get("uid");
        STORE_NAME = user.getstorename().get("sname");

        list = (ListView) parentView.findViewById(R.id.list);
        // The request starts only after list and both fonts are set, because the callback attaches
        // the adapter to list and getView applies the fonts.
        getorder();
        return parentView;
    }

    /**
     * Runs asynchronously. Retrofit delivers the callback on the Android main thread, so the
     * callback can touch views and the dialog directly, and the dialog is closed on every reply
     * and on failure.
     */
    public void getorder() {
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
        progressDialog1.show();
        ApiServiceOrderList apiService = RetroClient.getApiServiceOrderList();
        HashMap<String, RequestBody> map = new HashMap<>();
        // The fixed vid value goes with every request alongside the user's uid, each as its own
        // text/plain body.
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        map.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = apiService.send(map);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Dismissed before any check, so the dialog closes whatever the HTTP code or
                // success value turns out to be.
                progressDialog1.dismiss();
                // Only HTTP 200 replies are inspected. Any other code leaves the list as it is.
                if (response.code() == 200) {
                    // Only success "1" fills the list. For "0" and "2" the dialog closes and any
                    // adapter set earlier stays in place.
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        // Each returned record becomes one row in the same order. For example,
                        // three records give ProductItems at positions 0, 1 and 2.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setOrder_id(response.body().getUserRoles().get(i).getOrder_id());
                            p.setOrder_date(response.body().getUserRoles().get(i).getOrder_date());
                            // The record's price is stored as the amount, which getView later
                            // shows as "Rs." followed by the value.
                            p.setAmount(response.body().getUserRoles().get(i).getPrice());
                            p.setShow_status(response.body().getUserRoles().get(i).getShow_status());
                            mListItem1.add(p);
                        }
                        // The fragment may be detached by the time the reply arrives. getContext
                        // is then null and the adapter could not get an inflater, so the method
                        // stops here.
                        if (getContext() == null) {
                            return;
                        }
                        TeadingAdapter mAdapter = new TeadingAdapter(getContext(), mListItem1);
                        list.setAdapter(mAdapter);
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
            }
        });
    }

    /**
     * Wraps a plain string in a text/plain request body so it can be placed in the map that
     * apiService.send takes.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Declared as an inner class so rows can use the fragment's fonts, getResources, getContext
     * and startActivity.
     */
    public class TeadingAdapter extends BaseAdapter {
        Context ctx;
        ArrayList<ProductItem> rowItems;
        private LayoutInflater inflater = null;

        public TeadingAdapter(Context mainActivity, ArrayList<ProductItem> rowItems) {
            this.ctx = mainActivity;
            this.rowItems = rowItems;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return rowItems.size();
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
        public View getView(final int position, View rowView, ViewGroup parent) {
            // A fresh Holder is made on each call but is swapped for the tagged one when a
            // recycled row comes in. On first inflation the views are looked up and given fonts
            // once, then stored as the tag.
            Holder holder = new Holder();
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.orderlist_item_theame_two, null);
                holder.txtqty = (TextView) rowView.findViewById(R.id.txtqty);
                holder.txtqty.setTypeface(font);

                holder.txtcolor = (TextView) rowView.findViewById(R.id.txtcolor);
                holder.txtcolor.setTypeface(font);

                holder.txtsize = (TextView) rowView.findViewById(R.id.txtsize);
                holder.txtsize.setTypeface(font);

                holder.imageView = (ImageView) rowView.findViewById(R.id.imagestatus);

                holder.date = (TextView) rowView.findViewById(R.id.date);
                holder.date.setTypeface(font);
                holder.orderid = (TextView) rowView.findViewById(R.id.orderid);
                holder.orderid.setTypeface(fontBold);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(fontBold);
                holder.status = (TextView) rowView.findViewById(R.id.status);
                holder.status.setTypeface(fontBold);
                holder.vieworder = (TextView) rowView.findViewById(R.id.vieworder);
                holder.vieworder.setTypeface(font);

                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }
            holder.date.setText(rowItems.get(position).getOrder_date());
            holder.amount.setText("Rs." + rowItems.get(position).getAmount());
            holder.orderid.setText(rowItems.get(position).getOrder_id());
            // Matches are exact and case-sensitive. Cancelled and Rejected give red text with the
            // cnld icon; Delivered and Accepted give green with cmplt; Pending gives yellow with
            // pendingt; Pickup gives green with the shipping icon. A value like "delivered" falls
            // to the last branch.
            if (rowItems.get(position).getShow_status().equals("Cancelled")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.red));
                Picasso.with(getContext())
                        .load(R.drawable.cnld)
                        .into(holder.imageView);
            } else if (rowItems.get(position).getShow_status().equals("Rejected")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.red));
                Picasso.with(getContext())
                        .load(R.drawable.cnld)
                        .into(holder.imageView);
            } else if (rowItems.get(position).getShow_status().equals("Delivered")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.gr));
                Picasso.with(getContext())
                        .load(R.drawable.cmplt)
                        .into(holder.imageView);
            } else if (rowItems.get(position).getShow_status().equals("Pending")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.yl));
                Picasso.with(getContext())
                        .load(R.drawable.pendingt)
                        .into(holder.imageView);
            } else if (rowItems.get(position).getShow_status().equals("Accepted")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.gr));
                Picasso.with(getContext())
                        .load(R.drawable.cmplt)
                        .into(holder.imageView);
            } else if (rowItems.get(position).getShow_status().equals("Pickup")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.gr));
                Picasso.with(getContext())
                        .load(R.drawable.ic_action_local_shipping)
                        .into(holder.imageView);
            } else {
                // An unknown status clears the text and the image, and cancels any pending Picasso
                // load so that an icon still loading for the row's previous use cannot appear here
                // later.
                holder.status.setText("");
                Picasso.with(getContext()).cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }
            // The listener is replaced on every bind, and the final position ties a tap to the row
            // as it is bound now, not to an earlier use of a recycled view.
            holder.vieworder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), OrderDetail.class);
                    // OrderDetail receives the order id under the extra key "Order_id".
                    i.putExtra("Order_id", rowItems.get(position).getOrder_id());
                    startActivity(i);
                }
            });

            return rowView;
        }

    }

    /**
     * Caches a row's child views in the row's tag so findViewById runs only once per inflated row.
     */
    public class Holder {
        RoundedImageView p1, p2, p3;
        private TextView orderid, status, amount, date, vieworder, txtcolor, txtsize, txtqty;
        ImageView imageView;
    }
}
