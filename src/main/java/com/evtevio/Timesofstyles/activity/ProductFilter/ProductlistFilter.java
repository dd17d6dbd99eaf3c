/*
 * Shows, in a grid, the products that match a filter passed in as intent extras, and keeps a
 * cart-count badge up to date. onCreate picks a layout from the stored theme, reads the session
 * uid and store name, reports a screen view to Analytics, wires the back and cart icons, and then
 * calls loadFilteredProducts. loadFilteredProducts posts the filter to the filter API and fills
 * the grid through TeadingAdapter. The cart count is fetched from the cart API in onCreate, in
 * onResume and on each cart-icon tap; a tap also opens a full or empty cart screen, depending on
 * the reply. The Theame field is fixed once in onCreate and then read by the later calls to choose
 * dialog styles, cart screens and row styling. Each request is sent as a map of text/plain
 * RequestBody values built by toRequestBody.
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

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceFilterProduct;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCart;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartThree;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_three;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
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
import retrofit2.Response;

/**
 * Fields are set in onCreate and then read by Retrofit callbacks and by the adapter; on Android,
 * Retrofit runs those callbacks on the main thread, so they can touch the views directly.
 */
public class ProductlistFilter extends AppCompatActivity {
	GridView grid;
	TextView title;
	TextView totalproduct;
	/**
	 * category_id, size_id, color and price_id come from intent extras and are sent unchanged as
	 * the filter; getStringExtra yields null for any extra the caller did not put.
	 */
	String category_id;
	String size_id;
	String color;
	String price_id;
	String uid;
	TextView error;
	Typeface font;
	RecyclerView mRecyclerView;
	ArrayList<ProductItem> mListItem1;
	RecyclerView.LayoutManager mLayoutManager;
	ArrayList<ProductItem> mListItem2;
	RelativeLayout relcount;
	ImageView carticon;
	ImageView filter;
	String check="0";
	
	int pos=0;	
	TextView totalcart;
	/**
	 * Holds "1" or "3" once onCreate has picked a layout, and later steers the dialog style, the
	 * cart destination and the row look.
	 */
	String Theame;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		Configuration override = new Configuration(newBase.getResources().getConfiguration());
		override.fontScale = 1.0f;
		applyOverrideConfiguration(override);
	}
	String st="0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the process-wide default handler, so an uncaught exception on any thread goes to
		// MyExceptionHandler, which is given this activity and its class.
		Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,ProductlistFilter.class));
		SessionManager session1 = new SessionManager(this);
		HashMap<String, String> theameid = session1.getTheame();
		Theame = theameid.get("theam");
		// A stored theme of "3" selects the theme-three layout and "1" the default one; with
		// nothing stored, the default layout is used and Theame is set to "1", so later equals
		// calls have a value to compare.
		if(Theame!=null) {
			if (Theame.equals("1")) {
				setContentView(R.layout.productlistcategorywise);
				Theame = "1";
			}
			if (Theame.equals("3")) {
				setContentView(R.layout.productlistcategorywise_theme_three);
				Theame = "3";
			}
		}else{
			setContentView(R.layout.productlistcategorywise);
			Theame = "1";
		}
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		SessionManager scdeviceid = new SessionManager(this);
		HashMap<String, String> userDetails = scdeviceid.getUserDetails();
		uid = userDetails.get("uid");

		SessionManager session2 = new SessionManager(this);
		HashMap<String, String> storename = session2.getstorename();
		String STORE_NAME = storename.get("sname");

		SampleApplication application = (SampleApplication) getApplicationContext();
		Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
		// With a store name S the screen is reported as " ANDROID/Filter product List (S)"; if no
		// name is stored, Java string concatenation puts the word null in its place.
		String s="Filter product List (" +STORE_NAME+")";
		mTracker.setScreenName(" ANDROID/" +s);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		// The same label serves as both the category and the action of one event, which is sent
		// after the screen view.
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(s)
				.setAction(s)
				.build());


		// The back icon behaves like the system back button.
		back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
		SessionManager session = new SessionManager(this);
		HashMap<String, String> uu = session.getUserDetails();
		uid = uu.get("uid");
		grid=(GridView)findViewById(R.id.grid);				
		title=(TextView)findViewById(R.id.title);
		totalproduct=(TextView)findViewById(R.id.totalproduct);
		Intent i=getIntent();
			category_id=i.getStringExtra("category_id");
		size_id=i.getStringExtra("size_id");
		color=i.getStringExtra("color");
		price_id=i.getStringExtra("price_id");
		error=(TextView)findViewById(R.id.error);		
		title.setTypeface(font);

		title.setText("Filter");
		// The play panel and the horizontal RecyclerView are hidden; this screen shows its results
		// only in the grid.
		RelativeLayout play= (RelativeLayout) findViewById(R.id.play);
		play.setVisibility(View.GONE);
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setVisibility(View.GONE);
		relcount=(RelativeLayout)findViewById(R.id.relcount);
		totalcart=(TextView)findViewById(R.id.totalcart);
		totalcart.setTypeface(font);

		// The cart badge is fetched only when the session holds a uid; otherwise totalcart keeps
		// its layout text.
		if(uid!=null){
			ApiServiceCartView service = RetroClient.getApiServiceCartView();
			HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
			params.put("vid", ProductlistFilter.toRequestBody("5e0b4f97a9a26"));

			params.put("uid", toRequestBody(uid));

			Call<GetLoginDetail> resultCall = service.send(params);


			resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
				@Override
				public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

					// Only an HTTP 200 is read; success "1" copies the count string into the
					// badge, while "0", "2", other codes and network failure leave the badge as it
					// was.
					if (response.code() == 200) {
						if(response.body().getSuccess().equals("1"))
						{
							totalcart.setText(response.body().getCount());
						}
						if(response.body().getSuccess().equals("0"))
						{

						}

						if(response.body().getSuccess().equals("2"))
						{

						}
					}
				}
				@Override
				public void onFailure(Call<GetLoginDetail> call, Throwable t) {

				}
			});
		}


		carticon=(ImageView)findViewById(R.id.carticon);
		filter=(ImageView)findViewById(R.id.filter);

		// Tapping the cart asks the server for the cart again rather than trusting the badge, so
		// the choice between the full and empty cart screens reflects the current state.
		carticon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(uid!=null) {


					ApiServiceCartView service = RetroClient.getApiServiceCartView();
					HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
					params.put("vid", ProductlistFilter.toRequestBody("5e0b4f97a9a26"));

					params.put("uid", toRequestBody(uid));

					Call<GetLoginDetail> resultCall = service.send(params);


					resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
						@Override
						public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

							if (response.code() == 200) {
								// Success "1" refreshes the badge and opens the cart screen for
								// the theme: AddToCartThree under theme "3", AddToCart otherwise.
								if (response.body().getSuccess().equals("1")) {
									totalcart.setText(response.body().getCount());


									if (Theame.equals("3")) {
										Intent i3 = new Intent(getApplicationContext(), AddToCartThree.class);
										startActivity(i3);
									} else {
										Intent i = new Intent(getApplicationContext(), AddToCart.class);
										startActivity(i);
									}
								}
								// Success "0" opens the matching empty-cart screen instead; "2", a
								// non-200 code or a failure opens nothing, and without a uid the
								// tap does nothing.
								if (response.body().getSuccess().equals("0")) {

									if (Theame.equals("3")) {
										Intent i3 = new Intent(getApplicationContext(), Empty_AddToCart_three.class);
										startActivity(i3);
									} else {
										Intent i = new Intent(getApplicationContext(), Empty_AddToCart.class);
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
		// Runs last, after Theame and the views it uses have been set.
		loadFilteredProducts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(uid!=null){
			ApiServiceCartView service = RetroClient.getApiServiceCartView();
			HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
			params.put("vid", ProductlistFilter.toRequestBody("5e0b4f97a9a26"));

			params.put("uid", toRequestBody(uid));

			Call<GetLoginDetail> resultCall = service.send(params);


			resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
				@Override
				public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

					if (response.code() == 200) {
						if(response.body().getSuccess().equals("1"))
						{
							totalcart.setText(response.body().getCount());
						}
						if(response.body().getSuccess().equals("0"))
						{

						}

						if(response.body().getSuccess().equals("2"))
						{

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
	 * Posts the filter and rebuilds the grid from the reply, with a spinner dialog shown
	 * meanwhile; it reads Theame and the filter fields, so onCreate must have set them first.
	 */
	public void loadFilteredProducts(){
		SpotsDialog progressDialog1;
		// Theme "3" gets the Customthree dialog style, and every other value gets the Custom
		// style.
		if(Theame.equals("3")) {
			progressDialog1 = new SpotsDialog(this, R.style.Customthree);
			progressDialog1.show();
		}else{
			progressDialog1 = new SpotsDialog(this, R.style.Custom);
			progressDialog1.show();
		}

		ApiServiceFilterProduct service = RetroClient.getApiServiceFilterProduct();

		HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
		// The request carries the fixed vid value plus the four filter fields, each wrapped by
		// toRequestBody.
		params.put("vid", ProductlistFilter.toRequestBody("5e0b4f97a9a26"));
		params.put("category_id", ProductlistFilter.toRequestBody(category_id));
		params.put("size_id", ProductlistFilter.toRequestBody(size_id));
		params.put("color", ProductlistFilter.toRequestBody(color));
		params.put("price_id", ProductlistFilter.toRequestBody(price_id));

		Call<GetLoginDetail> resultCall = service.send(params);
		// The dialog is copied to a final local so the callback can reach it; it is dismissed on
		// every outcome.
		final SpotsDialog dialog = progressDialog1;
		resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
			@Override
			public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

				if (response.code() == 200) {
					// Success "1" hides the error text, shows the grid and builds a fresh product
					// list, so results from an earlier call are not kept.
					if(response.body().getSuccess().equals("1"))
					{
						error.setVisibility(View.GONE);
						grid.setVisibility(View.VISIBLE);
						dialog.dismiss();
						mListItem1 = new ArrayList<ProductItem>();
						mListItem1.clear();
						// Each entry of getUserRoles becomes one ProductItem, with its id, name,
						// thumbnail, amount and colour count copied across.
						for (int i = 0; i < response.body().getUserRoles().size(); i++) {
							ProductItem p = new ProductItem();
							p.setPid(response.body().getUserRoles().get(i).getPid());
							p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
							p.setThumb(response.body().getUserRoles().get(i).getThumb());
							p.setAmount(response.body().getUserRoles().get(i).getAmount());
							p.setColor((response.body().getUserRoles().get(i).getColor_count()));
							// The gallery checks are cumulative: with three or more images, all
							// three blocks run and image, image2 and image3 get gallery entries 0,
							// 1 and 2; with two images, only image and image2 are set; with none,
							// no image is set; entries past the third are ignored.
							if(response.body().getUserRoles().get(i).getGallery_array().size()>=1) {
								p.setImage((response.body().getUserRoles().get(i).getGallery_array().get(0).getImage()));
							}
							if(response.body().getUserRoles().get(i).getGallery_array().size()>=2) {
								p.setImage((response.body().getUserRoles().get(i).getGallery_array().get(0).getImage()));
								p.setImage2((response.body().getUserRoles().get(i).getGallery_array().get(1).getImage()));

							}
							if(response.body().getUserRoles().get(i).getGallery_array().size()>=3) {
								p.setImage((response.body().getUserRoles().get(i).getGallery_array().get(0).getImage()));
								p.setImage2((response.body().getUserRoles().get(i).getGallery_array().get(1).getImage()));
								p.setImage3((response.body().getUserRoles().get(i).getGallery_array().get(2).getImage()));

							}

							mListItem1.add(p);
						}

						// A new adapter is built on each successful load and replaces the grid's
						// previous one.
						TeadingAdapter mAdapter = new TeadingAdapter(ProductlistFilter.this, mListItem1);
						grid.setAdapter(mAdapter);
					}

					// Success "0" means no matching products, so the error text replaces the grid.
					if(response.body().getSuccess().equals("0"))
					{
						dialog.dismiss();
						error.setVisibility(View.VISIBLE);
						grid.setVisibility(View.GONE);
					}

					// Success "2" only closes the spinner and leaves the views as they were.
					if(response.body().getSuccess().equals("2"))
					{
						dialog.dismiss();

					}
				}
				// Catches every case the branches above do not. For a non-200 code, the || stops
				// before the body is read, so a 500 reply comes here directly; a 200 reply whose
				// success is not "1", "0" or "2" also ends up showing the error text.
				if (response.code() != 200 || !(response.body().getSuccess().equals("1")
						|| response.body().getSuccess().equals("0")
						|| response.body().getSuccess().equals("2"))) {
					dialog.dismiss();
					error.setVisibility(View.VISIBLE);
					grid.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Call<GetLoginDetail> call, Throwable t) {
				// A network or parsing failure is shown the same way as an empty result.
				dialog.dismiss();
				error.setVisibility(View.VISIBLE);
				grid.setVisibility(View.GONE);
			}
		});
	}

	ImageView back;
	/**
	 * Adapts the product list to grid cells, one product_item row per entry, with the count taken
	 * from the list size.
	 */
	public class TeadingAdapter extends BaseAdapter {
		Context ctx;

		private LayoutInflater inflater = null;
		ArrayList<ProductItem> rowItems;
		public TeadingAdapter(Context ctx, ArrayList<ProductItem> rowItems) {
			this.ctx = ctx;
			this.rowItems = rowItems;
			inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {

			return rowItems.size();
		}

		public Object getItem(int position) {

			return position;
		}

		/**
		 * The position doubles as the row id.
		 */
		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
		public View getView(final int position, View rowView, final ViewGroup parent) {
			final Holder holder;
			// A new row is inflated only when the grid has none to recycle; its child views are
			// looked up once and kept in a Holder stored as the row's tag.
			if (rowView == null) {

				rowView = inflater.inflate(R.layout.product_item, null);

				holder = new Holder();
				holder.imageView = (ImageView) rowView.findViewById(R.id.image1);
				holder.productnameone=(TextView)rowView.findViewById(R.id.productnameone);
				holder.productnameone.setTypeface(font);
				holder.amount=(TextView)rowView.findViewById(R.id.amount);
				holder.amount.setTypeface(font);
				holder.color=(TextView)rowView.findViewById(R.id.color);
				holder.color.setTypeface(font);
				holder.colrel=(RelativeLayout) rowView.findViewById(R.id.colrel);
				holder.p1=(RoundedImageView) rowView.findViewById(R.id.p1);
				holder.p2=(RoundedImageView) rowView.findViewById(R.id.p2);
				holder.p3=(RoundedImageView) rowView.findViewById(R.id.p3);

				// Theme "3" hides the three image swatches; since Theame does not change during
				// the activity, a recycled row keeps the visibility set here.
				if(Theame.equals("3")) {

					holder.p1.setVisibility(View.GONE);
					holder.p2.setVisibility(View.GONE);
					holder.p3.setVisibility(View.GONE);
				}
				else{
					holder.p1.setVisibility(View.VISIBLE);
					holder.p2.setVisibility(View.VISIBLE);
					holder.p3.setVisibility(View.VISIBLE);
				}

				rowView.setTag(holder);
			} else {

				holder = (Holder) rowView.getTag();


			}
			holder.productnameone.setText(rowItems.get(position).getProduct_name());
			// The price prefix is settled by the theme check below: "₹ " under theme "3" and "Rs."
			// otherwise, so an amount of 499 reads "₹ 499" or "Rs.499".
			holder.amount.setText("Rs."+rowItems.get(position).getAmount());
			// A colour count of 4 shows as "4 Color".
			holder.color.setText(rowItems.get(position).getColor()+" Color");


			if(Theame.equals("3")) {
				// Theme "3" also hides the colour row.
				holder.colrel.setVisibility(View.GONE);
				holder.amount.setText("₹ "+rowItems.get(position).getAmount());
			}else{
				holder.amount.setText("Rs."+rowItems.get(position).getAmount());
			}

			// Picasso loads each gallery image and the thumbnail into its view asynchronously.
			Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage()).into(holder.p1);
			Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage2()).into(holder.p2);
			Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage3()).into(holder.p3);

			Picasso.with(getApplicationContext()).load(rowItems.get(position).getThumb()).into(holder.imageView);
			// The listener is set again on every bind because a recycled row must open the product
			// now at this position, passed to ProductDetails by id and name.
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), ProductDetails.class);
					i.putExtra("product_id", rowItems.get(position).getPid());
					i.putExtra("product_name", rowItems.get(position).getProduct_name());
					startActivity(i);
				}
			});

			return rowView;
		}
	}

	/**
	 * Holds a row's child views so that later binds of a recycled row skip findViewById.
	 */
	public class Holder {
		ImageView imageView;
		private TextView productnameone;
		private TextView amount;
		private TextView color;
		RelativeLayout colrel;
		RoundedImageView p1;
		RoundedImageView p2;
		RoundedImageView p3;
	}
	/**
	 * Wraps a string as a request body with media type text/plain, the form in which every field
	 * of this screen's requests is sent.
	 */
	public static RequestBody toRequestBody (String value) {
		RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
		return body;
	}
	String finalbrand="";
	String finalsize="";
	String finalprice="";
	String finalcolor="";

}
