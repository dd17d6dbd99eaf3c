package com.evtevio.Timesofstyles.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_Five;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_two;
import com.evtevio.Timesofstyles.app.Config;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: asks the store for its app settings, stores its theme (template_id_app), which
 * every screen reads from SessionManager.getTheame(), and opens that theme's home.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", RequestBody.create(MediaType.parse("text/plain"), Config.V_ID));
        RetroClient.getApiServiceUpdateVersion().uploadImage(map).enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    String theame = response.body().getTemplate_id_app();
                    new SessionManager(SplashActivity.this).storeTheame(theame);
                    Class<?> home = MainActivity_Home.class;
                    if (theame.equals("2")) {
                        home = MainActivity_Home_theame_two.class;
                    } else if (theame.equals("3")) {
                        home = MainActivity_Home_theame_three.class;
                    } else if (theame.equals("4")) {
                        home = MainActivity_Home_theame_Four.class;
                    } else if (theame.equals("5")) {
                        home = MainActivity_Home_Five.class;
                    }
                    startActivity(new Intent(SplashActivity.this, home));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });
    }
}
