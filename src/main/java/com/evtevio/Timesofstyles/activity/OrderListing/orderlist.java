/*
 * Lists the signed-in user's orders inside a fragment. onCreateView inflates the layout, reads uid
 * and store name from SessionManager, and calls getorder. getorder posts vid and uid to the
 * order-list service while a progress dialog is showing. It turns each returned user role into a
 * ProductItem holding order id, date, price as the amount, and status, then binds the list through
 * TeadingAdapter. The adapter fills each row, maps the status to a colour and an icon, and opens
 * OrderDetail with the order id when "View order" is tapped.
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

public class orderlist extends Fragment {

    /**
     * Holds the inflated layout, which onCreateView returns and searches for the list view.
     */
    private View parentView;
    String uid,STORE_NAME;
    /**
     * Replaced with a new list on each successful load, and the new adapter reads that list
     * directly.
     */
    ArrayList<ProductItem> mListItem1;
    ListView list;
    Typeface font;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.orderpage, container, false);
        // Sets the soft input mode on the host activity's window, so the keyboard stays hidden for
        // the whole activity, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Loaded once per view creation and applied to the text views of every row by the adapter.
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        SessionManager session = new SessionManager(getContext());
        HashMap<String, String> user = session.getUserDetails();
        uid = user.get("uid");
        HashMap<String, String> store = session.getstorename();
        STORE_NAME = store.get("sname");
        // The list must be assigned before getorder runs, because its callback sets the adapter on
        // this field.
        list =(ListView) parentView.findViewById(R.id.list);
        getorder();
        return parentView;
    }
    /**
     * Caches one row's views and is stored as the row view's tag, so recycled rows skip
     * findViewById.
     */
    public class Holder {

        RoundedImageView p1;
        RoundedImageView p2;
        RoundedImageView p3;
        private TextView date;
        private TextView orderid;
        private TextView amount;
        private TextView status;
        private TextView vieworder;
        ImageView imageView;
    }

    /**
     * Rows come from the list passed to the constructor, and the row count is that list's size.
     */
    public class TeadingAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        ArrayList<ProductItem> rowItems;
        Context ctx;

        public TeadingAdapter(Context context, ArrayList<ProductItem> items) {

            ctx = context;
            rowItems = items;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        }

        @Override
        public int getCount() {
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position number, not the ProductItem, so any code that needs the item
            // must index rowItems.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View convertView, ViewGroup parent) {

            View vi = convertView;
            Holder holder = new Holder();
            // A new row is inflated and its views looked up and styled once; a recycled row takes
            // the holder from its tag instead.
            if (vi == null) {
                vi = inflater.inflate(R.layout.orderlist_item, null);

                holder.imageView = (ImageView) vi.findViewById(R.id.imagestatus);
                holder.date = (TextView) vi.findViewById(R.id.date);
                holder.date.setTypeface(font);
                holder.orderid = (TextView) vi.findViewById(R.id.orderid);
                holder.orderid.setTypeface(font);
                holder.amount = (TextView) vi.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
                holder.status = (TextView) vi.findViewById(R.id.status);
                holder.status.setTypeface(font);
                holder.vieworder = (TextView) vi.findViewById(R.id.vieworder);
                holder.vieworder.setTypeface(font);

                vi.setTag(holder);
            } else
                holder = (Holder) vi.getTag();


            holder.date.setText(rowItems.get(position).getOrder_date());
            // The amount is prefixed with "Rs.", so "499" shows as "Rs.499".
            holder.amount.setText("Rs."+rowItems.get(position).getAmount());
            holder.orderid.setText(rowItems.get(position).getOrder_id());

            // Matching is exact and case-sensitive: "Cancelled" and "Rejected" are red with the
            // cancelled icon, "Delivered" and "Accepted" are green with the confirm icon,
            // "Pending" is yellow, and "Pickup" is green with the shipping icon; "delivered" in
            // lowercase falls to the last branch.
            if (rowItems.get(position).getShow_status().equals("Cancelled")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.red));
                Picasso.with(getContext()).load(R.drawable.cancelled).into(holder.imageView);
            }
            else if (rowItems.get(position).getShow_status().equals("Rejected")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.red));
                Picasso.with(getContext()).load(R.drawable.cancelled).into(holder.imageView);
            }
            else if (rowItems.get(position).getShow_status().equals("Delivered")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.gr));
                Picasso.with(getContext()).load(R.drawable.confirm).into(holder.imageView);
            }
            else if (rowItems.get(position).getShow_status().equals("Pending")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.yl));
                Picasso.with(getContext()).load(R.drawable.pending).into(holder.imageView);
            }
            else if (rowItems.get(position).getShow_status().equals("Accepted")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.gr));
                Picasso.with(getContext()).load(R.drawable.confirm).into(holder.imageView);
            }
            else if (rowItems.get(position).getShow_status().equals("Pickup")) {
                holder.status.setText(rowItems.get(position).getShow_status());
                holder.status.setTextColor(getResources().getColor(R.color.gr));
                Picasso.with(getContext()).load(R.drawable.ic_action_local_shipping).into(holder.imageView);
            }
            else{
                // Any other status clears the label and the icon, and leaves the text colour.
                holder.status.setText("");
                // Cancelling stops a Picasso load still pending from this row's earlier use from
                // writing its old icon after the image has been cleared.
                Picasso.with(getContext()).cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }

            // The listener is set again on each bind, so a recycled row opens the order at its
            // current position.
            holder.vieworder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), OrderDetail.class);
                    // OrderDetail receives the order id under the key "Order_id".
                    i.putExtra("Order_id", rowItems.get(position).getOrder_id());
                    startActivity(i);
                }
            });


            return vi;
        }

    }

    /**
     * A progress dialog is shown for the whole request and dismissed when success is "0", "1" or
     * "2", when the reply is not 200, or when the request fails.
     */
    public void getorder() {
        // The dialog is shown before the request is queued and uses the fragment's context with
        // the Custom style.
        final SpotsDialog progressDialog = new SpotsDialog(getContext(), R.style.Custom);
        progressDialog.show();
        ApiServiceOrderList service = RetroClient.getApiServiceOrderList();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        map.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = service.send(map);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {

                        progressDialog.dismiss();
                        mListItem1=new ArrayList<>();
                        mListItem1.clear();
                        // Copies every returned user role in order, and the server's price goes
                        // into the item's amount field.
                        for (int i = 0; response.body().getUserRoles().size() > i; i++) {

                            ProductItem p = new ProductItem();
                            p.setOrder_id(response.body().getUserRoles().get(i).getOrder_id());
                            p.setOrder_date(response.body().getUserRoles().get(i).getOrder_date());
                            p.setAmount(response.body().getUserRoles().get(i).getPrice());
                            p.setShow_status(response.body().getUserRoles().get(i).getShow_status());

                            mListItem1.add(p);
                        }

                        // If the fragment has been detached before the reply arrives, there is no
                        // context, so it returns without binding; the dialog has already been
                        // dismissed above.
                        if (getContext() == null) {
                            return;
                        }
                        TeadingAdapter mAdapter = new TeadingAdapter(getContext(), mListItem1);
                        // A new adapter is set on each successful load, replacing the one before.
                        list.setAdapter(mAdapter);
                    }

                    if (response.body().getSuccess().equals("0")) {
                        progressDialog.dismiss();

                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog.dismiss();
                    }

                } else {
                    // A reply that is not 200 only dismisses the dialog and leaves any list
                    // already shown.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Wraps a string as a text/plain RequestBody for the request map in getorder.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
