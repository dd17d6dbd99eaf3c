/*
 * Chooses which theme's home the app starts in. onCreate sends the store id to the settings
 * service. On an HTTP 200 answer the template id is saved in the session. Whether the call answers
 * or fails, openHome then picks the home class from the saved value and finishes this screen.
 */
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
        RetroClient.getApiServiceUpdateVersion().send(map).enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Any other status keeps whatever theme an earlier start saved.
                if (response.code() == 200) {
                    new SessionManager(SplashActivity.this).storeTheame(response.body().getTemplate_id_app());
                }
                // Called outside the status check, so a non-200 answer still moves on to a home
                // screen.
                openHome();
            }

            // With no answer, the theme stored by an earlier start is used.
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                openHome();
            }
        });
    }

    /**
     * Opens the home of the stored theme, theme one's when none is stored.
     */
    private void openHome() {
        String theame = new SessionManager(this).getTheame().get(SessionManager.KEY_STORE_THEAME);
        Class<?> home = MainActivity_Home.class;
        // The literal is the receiver of equals, so a null stored value gives false instead of
        // throwing. Values like "1", null or anything unmatched fall through to theme one.
        if ("2".equals(theame)) {
            home = MainActivity_Home_theame_two.class;
        } else if ("3".equals(theame)) {
            home = MainActivity_Home_theame_three.class;
        } else if ("4".equals(theame)) {
            home = MainActivity_Home_theame_Four.class;
        } else if ("5".equals(theame)) {
            home = MainActivity_Home_Five.class;
        }
        startActivity(new Intent(this, home));
        // finish takes the splash off the back stack, so Back from the home does not return to it.
        finish();
    }
}
