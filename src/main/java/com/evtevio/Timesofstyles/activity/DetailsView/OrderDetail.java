/*
 * Shows the details of one order. It reads the theme, user id and store name from session storage,
 * picks fonts and a themed loading spinner, and then sends two asynchronous requests. One request
 * fetches the store's contact record and fills the name, address, phone, email and zip views. The
 * other fetches the user's order list and fills the product, price, courier and status views from
 * the row whose order id matches the id passed in the launching intent. Only the order-list
 * callbacks close the spinner. The WhatsApp, mail and call buttons read back whatever text the
 * contact response has put into the views so far.
 */
package com.evtevio.Timesofstyles.activity.DetailsView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevio.Timesofstyles.Api.ApiServiceOrderList;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;


/**
 * The view fields are assigned in onCreate and written later from the Retrofit callbacks, so they
 * must be looked up before either request is enqueued.
 */
public class OrderDetail extends AppCompatActivity
{

    TextView buyername,trackorder;
    TextView codcharge,color;
    TextView qty,copy;
    TextView pname,trackingid;
    TextView price;
    TextView txtorderid;
    /**
     * Created in onCreate with a style chosen by the theme, shown before both requests start, and
     * dismissed only by the order-list callbacks.
     */
    SpotsDialog progressDialog1;
    /**
     * User id read from the session; sent as the "uid" value of the order-list request.
     */
    String uid;
   TextView status,daten;
    Typeface font,font1;
    /**
     * Order_id comes from the "Order_id" intent extra and selects which row of the order list is
     * shown. Theame holds the session theme and becomes "1" when the session has none.
     */
    String Order_id,Mob_no,Theame;
    ImageView productimage;
    TextView submit,howwork;

    String STORE_NAME;
    TextView location;
    TextView ship;
    TextView oid;
    TextView shiping;
    TextView shippingcharg;
    TextView mobno,verifiedmobno;
    TextView email;
    TextView contact;
TextView zipcode;
TextView size;

    /**
     * Copies the incoming configuration with fontScale forced to 1.0, so the system font-size
     * setting does not enlarge this screen's text. applyOverrideConfiguration must run before the
     * resources are first used, which is why it sits here rather than in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale =  1.0f;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetail);


        // Replaces the process-wide handler for uncaught exceptions on every thread, not just for
        // this activity, from the moment the screen is created.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                OrderDetail.class));


        final SessionManager  sessionManager3 = new SessionManager(this);
        // The theme is stored under the key "theam". A missing entry gives null, which sends the
        // code to the fallback branch below.
        HashMap<String, String> themeMap = sessionManager3.getTheame();
        Theame=themeMap.get("theam");

        // Values "1" to "5" each pick a regular and bold font pair. Reassigning Theame to the
        // value it already holds changes nothing. When Theame is null it is set to "1", so the
        // spinner choice further down also sees "1".
        if(Theame!=null)
        {
            if(Theame.equals("1"))
            {
                Theame="1";
                font=Typeface.createFromAsset(getAssets(),  "fonts/Roboto-Regular.ttf");
                font1=Typeface.createFromAsset(getAssets(),  "fonts/Roboto-Bold.ttf");

            }
            if(Theame.equals("2"))
            {
                Theame="2";
                font=Typeface.createFromAsset(getAssets(),  "fonts/Roboto-Regular.ttf");
                font1=Typeface.createFromAsset(getAssets(),  "fonts/Roboto-Bold.ttf");
            }
            if(Theame.equals("3"))
            {
                Theame="3";
                font=Typeface.createFromAsset(getAssets(),  "fonts/Poppins/Poppins-Medium.ttf");
                font1=Typeface.createFromAsset(getAssets(),  "fonts/Poppins/Poppins-Bold.ttf");
            }
            if(Theame.equals("4"))
            {
                Theame="4";
                font=Typeface.createFromAsset(getAssets(),  "fonts/AvenirLTStd-Medium.otf");
                font1=Typeface.createFromAsset(getAssets(),  "fonts/AvenirLTStd-Heavy.otf");
            }

            if(Theame.equals("5"))
            {
                Theame="5";
                font=Typeface.createFromAsset(getAssets(),  "fonts/Nunito/NunitoSans-Regular.ttf");
                font1=Typeface.createFromAsset(getAssets(),  "fonts/Nunito/NunitoSans-Bold.ttf");
            }
        }
        else {
            Theame="1";
            font=Typeface.createFromAsset(getAssets(),  "fonts/Roboto-Regular.ttf");
            font1=Typeface.createFromAsset(getAssets(),  "fonts/Roboto-Bold.ttf");

        }
        // Overwrites the regular font chosen above with Roboto Regular. Every TextView on this
        // screen therefore uses Roboto Regular whatever the theme, and the theme still affects
        // font1 and the spinner style.
        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");




        SessionManager sessionManager  = new SessionManager(OrderDetail.this);
        HashMap<String, String> uu = sessionManager.getUserDetails();
          // If no user is stored in the session, uid is null at this point.
          uid = uu.get("uid");

        SessionManager   sessionManager1 = new SessionManager(OrderDetail.this);
        HashMap<String , String> storeDetails =  sessionManager1.getstorename();
        STORE_NAME = storeDetails.get("sname");

        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // The store name is embedded in both the screen name and the event. For example, a store
        // named "Shop" gives the screen name " ANDROID/Order details page (Shop)", leading space
        // included.
        String s1 = "Order details page (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + s1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(s1)
                .setAction(s1)
                .build());

        Intent   i = getIntent();
        // Without this extra Order_id is null, and the matching loop below then never matches any
        // row.
        Order_id = i.getStringExtra("Order_id");
        ImageView   backto = (ImageView) findViewById(R.id.backto);
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // Label views get only the typeface and stay local, because no callback writes to them.
        TextView   txtorderida = (TextView) findViewById(R.id.txtorderid);
        txtorderida.setTypeface(font);

        TextView   txtorderdate = (TextView) findViewById(R.id.txtorderdate);
        txtorderdate.setTypeface(font);

        TextView   txtamount = (TextView) findViewById(R.id.txtamount);
        txtamount.setTypeface(font);

        TextView  txtqty = (TextView) findViewById(R.id.txtqty);
        txtqty.setTypeface(font);

        TextView  txtcolora = (TextView) findViewById(R.id.txtcolor);
        txtcolora.setTypeface(font);

        TextView  txtsizea = (TextView) findViewById(R.id.txtsize);
        txtsizea.setTypeface(font);

        TextView a = (TextView) findViewById(R.id.a);
        a.setTypeface(font);

        TextView b = (TextView) findViewById(R.id.b);
        b.setTypeface(font);

        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(font);

        price  = (TextView) findViewById(R.id.price);
        price.setTypeface(font);


        txtorderid  = (TextView) findViewById(R.id.orderid);
        txtorderid.setTypeface(font);

        pname  = (TextView) findViewById(R.id.pname);
        pname.setTypeface(font);

        qty  = (TextView) findViewById(R.id.qty);
        qty.setTypeface(font);

        shiping  = (TextView) findViewById(R.id.shiping);
        shiping.setTypeface(font);

        trackingid = (TextView) findViewById(R.id.trackingid);
        trackingid.setTypeface(font);

        daten  = (TextView) findViewById(R.id.daten);
        daten.setTypeface(font);

        status  = (TextView) findViewById(R.id.status);
        status.setTypeface(font);

        shippingcharg  = (TextView) findViewById(R.id.shippingcharg);
        shippingcharg.setTypeface(font);

        codcharge  = (TextView) findViewById(R.id.codcharge);
        codcharge.setTypeface(font);

        buyername  = (TextView) findViewById(R.id.buyername);
        buyername.setTypeface(font);

        mobno  = (TextView) findViewById(R.id.mobno);
        mobno.setTypeface(font);
        verifiedmobno = (TextView) findViewById(R.id.verifiedmobno);
        verifiedmobno.setTypeface(font);

        email  = (TextView) findViewById(R.id.email);
        email.setTypeface(font);

        location  = (TextView) findViewById(R.id.location);
        location.setTypeface(font);

        size  = (TextView) findViewById(R.id.size);
        size.setTypeface(font);

        zipcode  = (TextView) findViewById(R.id.zipcode);
        zipcode.setTypeface(font);

        contact  = (TextView) findViewById(R.id.contact);
        contact.setTypeface(font);

        trackorder   = (TextView) findViewById(R.id.trackorder);
        trackorder.setTypeface(font);

        copy   = (TextView) findViewById(R.id.copy);
        copy.setTypeface(font);

        color  = (TextView) findViewById(R.id.color);
        color.setTypeface(font);

        productimage  = (ImageView) findViewById(R.id.productimage);


        // Spinner styles map as follows: theme 1 to Custom, 2 to Customth, 3 to Customthree, 4 to
        // Customfour, 5 to Customfive. The null branch uses Custom. The spinner is shown before
        // either request is sent, so it covers both loads.
        if(Theame != null)
        {
            if (Theame.equals("1"))
            {   progressDialog1 = new   SpotsDialog(OrderDetail.this,R.style.Custom);
                progressDialog1.show();
            }
            if (Theame.equals("2"))
            {
                progressDialog1 = new   SpotsDialog(OrderDetail.this,R.style.Customth);
                progressDialog1.show();
            }
            if (Theame.equals("3"))
            {
                progressDialog1 = new   SpotsDialog(OrderDetail.this,R.style.Customthree);
                progressDialog1.show();
            }
            if (Theame.equals("4"))
            {
                progressDialog1 = new   SpotsDialog(OrderDetail.this,R.style.Customfour);
                progressDialog1.show();
            }

            if (Theame.equals("5"))
            {
                progressDialog1 = new   SpotsDialog(OrderDetail.this,R.style.Customfive);
                progressDialog1.show();
            }
        }
        else {
            progressDialog1 = new   SpotsDialog(OrderDetail.this,R.style.Custom);
            progressDialog1.show();
        }
        // First request: only the vendor id is sent, and the reply carries the store's contact
        // record in its user-roles list.
        ApiServiceStoreDetails service1 = RetroClient.getApiServiceStoreDetails();

        //Create HashMap
        HashMap<String, RequestBody> params1 = new HashMap<>();

        //Add parameter with HashMap
        params1.put("vid", toRequestBody("YOUR_VENDOR_ID"));

        Call<GetLoginDetail> resultCall1 = service1.send(params1);
        // enqueue returns at once, and Retrofit on Android delivers the callback on the main
        // thread, so the callback can set views directly. This request and the order-list request
        // run concurrently and may finish in either order.
        resultCall1.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                // Views are filled only when the HTTP code is 200 and success is "1". Every other
                // outcome, including onFailure below, leaves the contact views with their layout
                // text.
                if (response.code()==200)
                {

                    if (response.body().getSuccess().equals("1")) {

                            // Only the first record of the list is read. The name shown is first
                            // name, a space, then last name; for example "Ann" and "Lee" give "Ann
                            // Lee".
                            buyername.setText(response.body().getUserRoles().get(0).getFirst_name()+" "+response.body().getUserRoles().get(0).getLast_name());
                            location.setText(response.body().getUserRoles().get(0).getAddress());
                            mobno.setText(response.body().getUserRoles().get(0).getMobile_no());
                            // Mob_no is set only when this response arrives with success "1". It
                            // carries the "91" prefix, while the visible
                            // mobno keeps the bare number.
                            Mob_no="91"+response.body().getUserRoles().get(0).getMobile_no();
                            email.setText(response.body().getUserRoles().get(0).getEmail());
                            verifiedmobno.setText(response.body().getUserRoles().get(0).getAlt_mobile_no());
                            zipcode.setText(response.body().getUserRoles().get(0).getZip_code());

                    }
                }

            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {


            }

        });


        // Second request: the vendor id plus the session uid, answered with that user's orders in
        // the same response model.
        ApiServiceOrderList service = RetroClient.getApiServiceOrderList();

        //Create HashMap
        HashMap<String, RequestBody> params = new HashMap<>();

        //Add parameter with HashMap
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200)
                {

                    if (response.body().getSuccess().equals("1"))
                    {
                        // Every row is scanned, and there is no break on a match. If several rows
                        // share the order id, each one overwrites the views and the last match is
                        // what stays on screen.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++)
                        {
                            // The comparison ignores case, so a row id "ab12" matches an intent
                            // extra "AB12".
                            if (response.body().getUserRoles().get(i).getOrder_id().equalsIgnoreCase(Order_id))
                            {
                                // The image is loaded only for a non-empty URL. An empty one keeps
                                // the image from the layout, and Picasso loads into the view
                                // asynchronously.
                                if(response.body().getUserRoles().get(i).getProduct_image().length()>0)
                                {
                                    Picasso.with(getApplicationContext()).load(response.body().getUserRoles().get(i).getProduct_image()).into(productimage);
                                }

                                txtorderid.setText(response.body().getUserRoles().get(i).getOrder_id());
                                daten.setText(response.body().getUserRoles().get(i).getOrder_date());
                                price.setText(response.body().getUserRoles().get(i).getPrice());
                                pname.setText(response.body().getUserRoles().get(i).getProduct_name());
                                qty.setText(response.body().getUserRoles().get(i).getQty());
                                color.setText(response.body().getUserRoles().get(i).getColoro());
                                size.setText(response.body().getUserRoles().get(i).getSize());
                                shiping.setText(response.body().getUserRoles().get(i).getCourier());
                                trackingid.setText(response.body().getUserRoles().get(i).getPickup_id());

                                // Exactly six status strings are recognised, and each is compared
                                // with case: Cancelled and Rejected show red, Delivered, Accepted
                                // and Pickup show gr, and Pending shows yl. Any other value leaves
                                // the status view as the layout set it.
                                if (response.body().getUserRoles().get(i).getShow_status().equals("Cancelled"))
                                {
                                    status.setText(response.body().getUserRoles().get(i).getShow_status());
                                    status.setTextColor(getResources().getColor(R.color.red));
                                }
                                if (response.body().getUserRoles().get(i).getShow_status().equals("Rejected"))
                                {
                                    status.setText(response.body().getUserRoles().get(i).getShow_status());
                                    status.setTextColor(getResources().getColor(R.color.red));
                                }

                                if (response.body().getUserRoles().get(i).getShow_status().equals("Delivered"))
                                {
                                    status.setText(response.body().getUserRoles().get(i).getShow_status());
                                    status.setTextColor(getResources().getColor(R.color.gr));
                                }
                                if (response.body().getUserRoles().get(i).getShow_status().equals("Pending"))
                                {
                                    status.setText(response.body().getUserRoles().get(i).getShow_status());
                                    status.setTextColor(getResources().getColor(R.color.yl));

                                }
                                if (response.body().getUserRoles().get(i).getShow_status().equals("Accepted"))
                                {
                                    status.setText(response.body().getUserRoles().get(i).getShow_status());
                                    status.setTextColor(getResources().getColor(R.color.gr));

                                }
                                if (response.body().getUserRoles().get(i).getShow_status().equals("Pickup"))
                                {
                                    status.setText(response.body().getUserRoles().get(i).getShow_status());
                                    status.setTextColor(getResources().getColor(R.color.gr));

                                }

                                // Under success "1", the spinner also closes when a row's order id
                                // matches.
                                progressDialog1.dismiss();

                            }
                        }
                        // This runs after the loop even when no row matched, so the spinner closes
                        // and the order views stay blank with no message.
                        progressDialog1.dismiss();

                    }
                    // Success codes "0" and "2" only close the spinner, without a message, and
                    // fill nothing.
                    if (response.body().getSuccess().equals("0"))
                    {
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2"))
                    {
                        progressDialog1.dismiss();
                    }
                }
                else
                {
                    // A non-200 reply closes the spinner and shows a short toast. The view fields
                    // stay as the layout set them.
                    progressDialog1.dismiss();
                    Toast.makeText(OrderDetail.this, "Unable to load order details", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

                // Network or parsing failures end the same way as a non-200 reply.
                progressDialog1.dismiss();
                Toast.makeText(OrderDetail.this, "Unable to load order details", Toast.LENGTH_SHORT).show();
            }

        });


        ImageView whatsup   = (ImageView) findViewById(R.id.whatsup);
        ImageView call   = (ImageView) findViewById(R.id.call);
        ImageView mail   = (ImageView) findViewById(R.id.mail);


        // Opens a full-screen dialog for composing a WhatsApp message. Because it is not
        // cancelable, back and outside taps do nothing, and only its two buttons close it.
        whatsup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog123 = new Dialog(OrderDetail.this);
                dialog123.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog123.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog123.setContentView(R.layout.whatsupsend);
                dialog123.setCancelable(false);
                dialog123.show();
                final EditText name = (EditText)dialog123.findViewById(R.id.name);
                final EditText desc = (EditText)dialog123.findViewById(R.id.desc);
                // The message box is cleared on every open, because a fresh dialog is built on
                // each tap.
                desc.setText("");
                // This prefill is the default recipient. The send URL uses this field, so
                // editing it changes the recipient.
                name.setText("91"+mobno.getText().toString());

                // Despite the ids, "cancle" closes the dialog without sending, and "login"
                // validates and sends.
                Button msg = (Button)dialog123.findViewById(R.id.cancle);
                msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dialog123.dismiss();
                    }
                });

                Button msg1 = (Button)dialog123.findViewById(R.id.login);
                msg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The phone field is checked first, then the message. The first empty
                        // field gets an error and focus, and the dialog stays open until both are
                        // filled. For example, with a number but no text, only the message box is
                        // flagged.
                        if (name.getText().length() == 0) {
                            name.setError("Enter Mobile number");
                            name.setFocusable(true);
                            name.setFocusableInTouchMode(true);
                            name.requestFocus();
                        } else if (desc.getText().length() == 0) {
                            desc.setError("Enter message");
                            desc.setFocusable(true);
                            desc.setFocusableInTouchMode(true);
                            desc.requestFocus();
                        } else {
                            dialog123.dismiss();
                            // newlines become spaces; the whole message is URL-encoded so it cannot add query parameters
                            String url = "https://api.whatsapp.com/send?phone=" + Uri.encode(name.getText().toString()) + "&text="+Uri.encode(desc.getText().toString().replaceAll("\n"," "));
                            // ACTION_VIEW on the https link lets the system choose the handler,
                            // either the WhatsApp app or a browser.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                    }
                });

            }
        });

        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The address is whatever the contact response placed in the email view. If that
                // response has not arrived or failed, the mail app opens with the layout's text as
                // the recipient.
                String e = email.getText().toString();
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",e, null));
                // Subject and body are the fixed words "subject" and "message", which the user can
                // edit in the mail app.
                intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                intent.putExtra(Intent.EXTRA_TEXT, "message");
                // A chooser is used, so the user picks the mail app on each tap instead of a
                // default being applied silently.
                startActivity(Intent.createChooser(intent, "Choose an Email client :"));

            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The dialer opens with the seller's number, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobno.getText().toString(), null)));
            }
        });

    }



    /**
     * Wraps a string in a body with media type text/plain. Each entry of the request maps is built
     * this way, so it is sent as a plain-text value under its key.
     */
    public static RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

}
