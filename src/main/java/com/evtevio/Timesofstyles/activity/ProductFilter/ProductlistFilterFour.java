/*
 * Shows a grid of products that match the filter values passed in the launching intent: category,
 * size, colour and price. Each value is sent with Retrofit as a text/plain part built by
 * toRequestBody. On create and on every resume, a cart request refreshes the cart count badge.
 * Both this request and the wishlist toggle run only when the session holds a uid. Tapping a grid
 * cell opens the product details. Tapping its heart runs a chain of three requests: a wishlist
 * add/remove call, then a product detail call, then loadFilteredProducts again to rebuild the
 * grid. Without a uid, the heart opens the login screen instead.
 */
package com.evtevio.Timesofstyles.activity.ProductFilter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.Toast;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceFilterProduct;
import com.evtevio.Timesofstyles.Api.ApiServiceProductDetail;
import com.evtevio.Timesofstyles.Api.ApiServicewishAddRemove;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFour;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_Four;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_four;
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

public class ProductlistFilterFour extends AppCompatActivity {

	ImageView back,filter;
	TextView title,totalcart,totalproduct,carticon,error;
	Typeface font,font1;
	/**
	 * uid comes from the session and is null when no user is stored; the other four values come
	 * from intent extras and are sent to the server unchanged.
	 */
	String uid,category_id,size_id,price_id,colorname;
	GridView grid;
	RecyclerView mRecyclerView;
	RecyclerView.LayoutManager mLayoutManager;
	String check="0";
	int pos=0;
	String st="0";
	String Theame;
	String finalbrand="";
	String finalsize="";
	String finalprice="";
	String finalcolor="";
	RelativeLayout relcount;
	/**
	 * mListItem1 is replaced by a new list on every successful load, so an adapter from an earlier
	 * load keeps the list it was given.
	 */
	ArrayList<ProductItem> mListItem1;
	ArrayList<ProductItem> mListItem2;

	/**
	 * Pins fontScale to 1.0 so the device's font-size setting does not enlarge text in this
	 * screen. The override is applied right after the base context is attached, before any
	 * resources are read.
	 */
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		Configuration override = new Configuration(newBase.getResources().getConfiguration());
		override.fontScale = 1.0f;
		applyOverrideConfiguration(override);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productlistcategorywise_four);
		// Sets the default handler for uncaught exceptions on every thread, not only for this
		// activity, replacing any handler set before.
		Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,ProductlistFilterFour.class));
		SessionManager scTheme = new SessionManager(this);
		HashMap<String, String> uTheame = scTheme.getTheame();
		Theame = uTheame.get("theam");
		FontAwesome.applyToAllViews(this, this.findViewById(R.id.activity_main));
		font= Typeface.createFromAsset(getApplicationContext().getAssets(),
				"fonts/AvenirLTStd-Medium.otf");
		font1= Typeface.createFromAsset(getApplicationContext().getAssets(),
				"fonts/AvenirLTStd-Heavy.otf");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		SessionManager scdeviceid = new SessionManager(this);
		HashMap<String, String> userDetails = scdeviceid.getUserDetails();
		uid = userDetails.get("uid");

		HashMap<String, String> storeDetails = scdeviceid.getstorename();
		String STORE_NAME = storeDetails.get("sname");

		// The cast only works if the application class is SampleApplication; any other class
		// throws ClassCastException.
		SampleApplication application = (SampleApplication) getApplicationContext();
		Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
		// With a store name of "Shop", the screen name sent is " ANDROID/Filter product List
		// (Shop)". A missing store name is concatenated as "null".
		String name ="Filter product List "+"("+ STORE_NAME +")";
		mTracker.setScreenName(" ANDROID/"+name);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		mTracker.send(new HitBuilders.EventBuilder().setCategory(name).setAction(name).build());




		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				onBackPressed();

			}
		});


		SessionManager userSession = new SessionManager(this);
		HashMap<String, String> uu = userSession.getUserDetails();
		uid = uu.get("uid");

		grid= (GridView)findViewById(R.id.grid);
		title=(TextView)findViewById(R.id.title);
		totalproduct=(TextView)findViewById(R.id.totalproduct);

		// Any extra that was not supplied is null here and is passed as is to toRequestBody in
		// loadFilteredProducts.
		Intent i=getIntent();
		category_id=i.getStringExtra("category_id");
		size_id=i.getStringExtra("size_id");
		colorname=i.getStringExtra("color");
		price_id=i.getStringExtra("price_id");

		error=(TextView)findViewById(R.id.error);

		title.setTypeface(font);
		title.setText("Filter");

		RelativeLayout play=(RelativeLayout)findViewById(R.id.play);
		play.setVisibility(View.GONE);

		// The horizontal recycler is set up but hidden, so only the grid shows results on this
		// screen.
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setVisibility(View.GONE);


		relcount=(RelativeLayout)findViewById(R.id.relcount);

		totalcart=(TextView)findViewById(R.id.totalcart);
		totalcart.setTypeface(font);

		// The badge request is skipped for a null uid. Only success "1" writes the count. Codes
		// "0" and "2", a non-200 status and a network failure all leave the badge unchanged.
		if (uid != null) {

			ApiServiceCartView service = RetroClient.getApiServiceCartView();

			HashMap<String, RequestBody> params = new HashMap<>();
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


		carticon=(TextView)findViewById(R.id.carticon);
		filter=(ImageView)findViewById(R.id.filter);


		// The cart icon asks the server again instead of using the badge, so where it leads
		// depends on the current cart. Code "1" updates the badge and opens AddToCartFour. Code
		// "0" opens the empty-cart screen. Any other result does nothing, and with no uid the
		// click does nothing.
		carticon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (uid != null) {

					ApiServiceCartView service = RetroClient.getApiServiceCartView();

					HashMap<String, RequestBody> params = new HashMap<>();
					params.put("vid", toRequestBody("5e0b4f97a9a26"));
					params.put("uid", toRequestBody(uid));

					Call<GetLoginDetail> resultCall = service.send(params);

					resultCall.enqueue(new Callback<GetLoginDetail>() {

						@Override
						public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
							if (response.code() == 200) {


								if (response.body().getSuccess().equals("1")) {
									totalcart.setText(response.body().getCount());
									Intent i = new Intent(getApplicationContext(), AddToCartFour.class);
									startActivity(i);
								}
								if (response.body().getSuccess().equals("0")) {

									Intent i=new Intent(getApplicationContext(), Empty_AddToCart_Four.class);
									startActivity(i);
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

		// Runs last, after the grid, error view and badge are bound, because the callback writes
		// to those views.
		loadFilteredProducts();
	}

	/**
	 * Refreshes the badge each time the screen returns to the front, so cart changes made in other
	 * screens show up. On first launch, onCreate and onResume both run, so two cart requests go
	 * out.
	 */
	@Override
	protected void onResume() {
		super.onResume();



		if (uid != null) {

			ApiServiceCartView service = RetroClient.getApiServiceCartView();

			HashMap<String, RequestBody> params = new HashMap<>();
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



	}
	/**
	 * Shows a progress dialog, then posts the fixed vid with the four filter values. On "1", each
	 * returned entry is copied field by field into a new ProductItem, and a new adapter is set on
	 * the grid. On "0", the error view replaces the grid. On "2", only the dialog closes. Each
	 * call makes its own dialog, so a reload after a wishlist change shows a new spinner.
	 */
	public void loadFilteredProducts() {

		final SpotsDialog progressDialog1 = new SpotsDialog(this,R.style.Customfour);
		progressDialog1.show();

		ApiServiceFilterProduct service = RetroClient.getApiServiceFilterProduct();

		HashMap<String, RequestBody> params = new HashMap<>();
		params.put("vid", toRequestBody("5e0b4f97a9a26"));
		params.put("category_id", toRequestBody(category_id));
		params.put("size_id", toRequestBody(size_id));
		params.put("color", toRequestBody(colorname));
		params.put("price_id", toRequestBody(price_id));

		Call<GetLoginDetail> resultCall = service.send(params);

		resultCall.enqueue(new Callback<GetLoginDetail>() {

			@Override
			public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
				// The dialog is dismissed whatever the response.
				progressDialog1.dismiss();
				if (response.code() == 200) {


					if (response.body().getSuccess().equals("1")) {


						error.setVisibility(View.GONE);
						grid.setVisibility(View.VISIBLE);
						progressDialog1.dismiss();

						// A new list is built on each load, so entries from an earlier load do not
						// carry over.
						mListItem1 = new ArrayList<ProductItem>();
						mListItem1.clear();
						for(int i=0;i<response.body().getUserRoles().size();i++)
						{
							ProductItem p = new ProductItem();
							p.setPid(response.body().getUserRoles().get(i).getPid());
							p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
							p.setThumb(response.body().getUserRoles().get(i).getThumb());
							p.setAmount(response.body().getUserRoles().get(i).getAmount());
							// The entry's colour count is stored in the item's colour field.
							p.setColor(response.body().getUserRoles().get(i).getColor_count());
							mListItem1.add(p);
						}
						TeadingAdapter mAdapter = new TeadingAdapter(ProductlistFilterFour.this, mListItem1);
						grid.setAdapter(mAdapter);


					}
					if (response.body().getSuccess().equals("0")) {

						progressDialog1.dismiss();
						error.setVisibility(View.VISIBLE);
						grid.setVisibility(View.GONE);
					}

					if (response.body().getSuccess().equals("2")) {

						progressDialog1.dismiss();
					}

				}
			}

			@Override
			public void onFailure(Call<GetLoginDetail> call, Throwable t) {
				progressDialog1.dismiss();
				Toast.makeText(ProductlistFilterFour.this, "Unable to load products", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Caches one row's views, stored in the row's tag. getView fills imageView, fav,
	 * productnameone and amount.
	 */
	public class Holder {

		private TextView productnameone,amount,color;
		RoundedImageView p1,p2,p3;
		ImageView imageView;
		RelativeLayout colrel;
		ImageView fav;

	}
	/**
	 * Adapter over rowItems that inflates one product cell per position; getItem and getItemId
	 * both return the position itself.
	 */
	public class TeadingAdapter extends BaseAdapter{
		Context ctx;
		private LayoutInflater inflater = null;
		ArrayList<ProductItem> rowItems;
		public TeadingAdapter(Context context, ArrayList<ProductItem> mListItem1) {
			this.ctx = context;
			this.rowItems = mListItem1;
			this.inflater = (LayoutInflater) this.ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {

			return rowItems.size();
		}


		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		/**
		 * Inflates and styles a row only when no recycled row is offered; a recycled row reuses
		 * the Holder from its tag. Text, image and both click listeners are bound again on every
		 * call, because a recycled row may last have shown a different position.
		 */
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
		public View getView(final int position, View rowView, ViewGroup parent)
		{
			// This fresh Holder is only kept for a newly inflated row; on reuse it is replaced by
			// the tagged one.
			Holder holder=new Holder();
			if(rowView == null){
				rowView = this.inflater.inflate(R.layout.product_item_home_four,
						null);



				holder.imageView=(ImageView)rowView.findViewById(R.id.image1);
				holder.fav=(ImageView)rowView.findViewById(R.id.fav);

				holder.productnameone=(TextView)rowView.findViewById(R.id.productnameone);
				holder.productnameone.setTypeface(font1);

				holder.amount=(TextView)rowView.findViewById(R.id.amount);
				holder.amount.setTypeface(font);

				rowView.setTag(holder);

			}else{
				/** Get the holder from the tag in case of reuse of view */
				holder = (Holder) rowView.getTag();
			}

			holder.productnameone.setText(rowItems.get(position).getProduct_name());

			// Prefixes the raw amount; an amount of "499" shows as "Rs.499".
			holder.amount.setText("Rs."+rowItems.get(position).getAmount());


			holder.amount.setText("Rs."+rowItems.get(position).getAmount());

			// Only a non-null thumb is loaded; for a null one Picasso clears the recycled row.
			Picasso.with(getApplicationContext()).load(
					rowItems.get(position).getThumb())
					.into(holder.imageView);


			// The listener captures the final position, so setting it again on each bind keeps a
			// recycled row opening the item it now shows.
			rowView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent i = new Intent(getApplicationContext(),
							ProductDetails.class);
					i.putExtra("product_id", rowItems.get(position).getPid());
					i.putExtra("product_name",
							rowItems.get(position).getProduct_name());
					startActivity(i);

				}
			});

			// With a uid, the heart runs the wishlist call, then a detail call, then a reload. All
			// three requests share one progress dialog. Without a uid, the heart opens the login
			// screen.
			holder.fav.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (uid != null) {

						final SpotsDialog progressDialog1 = new SpotsDialog(ProductlistFilterFour.this,R.style.Customfour);
						progressDialog1.show();


						ApiServicewishAddRemove service = RetroClient.getApiServicewishAddRemove();

						HashMap<String, RequestBody> params = new HashMap<>();
						params.put("pid", toRequestBody(rowItems.get(position).getPid()));
						params.put("uid", toRequestBody(uid));


						Call<GetLoginDetail> resultCall = service.send(params);

						resultCall.enqueue(new Callback<GetLoginDetail>() {

							@Override
							public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
								// The dialog closes here only when the wishlist call did not
								// succeed. On success, it stays open until the detail request
								// answers.
								if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
									progressDialog1.dismiss();
								}
								if (response.code() == 200) {


									if (response.body().getSuccess().equals("1")) {

										// Reload the product detail after toggling the wishlist entry
										ApiServiceProductDetail service = RetroClient.getApiServiceProductDetail();

										// The detail request sends the item's pid, the uid and the
										// fixed vid. The else branch would send an empty uid.
										HashMap<String, RequestBody> params = new HashMap<>();

										if (uid != null) {


											params.put("pid", toRequestBody(rowItems.get(position).getPid()));
											params.put("uid", toRequestBody(uid));
											params.put("vid", toRequestBody("5e0b4f97a9a26"));


										} else {

											params.put("pid", toRequestBody(rowItems.get(position).getPid()));
											params.put("uid", toRequestBody(""));
											params.put("vid", toRequestBody("5e0b4f97a9a26"));

										}


										Call<GetLoginDetail> resultCall = service.send(params);

										resultCall.enqueue(new Callback<GetLoginDetail>() {

											@Override
											public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

												progressDialog1.dismiss();
												if (response.code() == 200) {

													// This dialog is dismissed once the detail request
													// answers, and on "1" the list is then fetched again.
													if (response.body().getSuccess().equals("1")) {

														progressDialog1.dismiss();




														// The reload starts its own dialog and replaces the
														// grid adapter with one built from fresh data.
														loadFilteredProducts();


													}

												}
											}

											@Override
											public void onFailure(Call<GetLoginDetail> call, Throwable t) {
												progressDialog1.dismiss();
												Toast.makeText(ProductlistFilterFour.this, "Unable to update wishlist", Toast.LENGTH_SHORT).show();
											}
										});






									}

								}
							}

							@Override
							public void onFailure(Call<GetLoginDetail> call, Throwable t) {
								progressDialog1.dismiss();
								Toast.makeText(ProductlistFilterFour.this, "Unable to update wishlist", Toast.LENGTH_SHORT).show();
							}
						});

					}
					else {
						Intent i=new Intent(ProductlistFilterFour.this, LoginActivity_theame_four.class);
						startActivity(i);
					}

				}
			});





			return rowView;
		}
	}

	/**
	 * Wraps a string as a text/plain request body; each field in the maps sent by this screen's
	 * requests is built this way.
	 */
	public static RequestBody toRequestBody (String value) {
		RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
		return body;
	}
}
