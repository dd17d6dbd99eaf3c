/*
 * Plays a video whose path or URL comes from the launching intent's "url" extra, showing it in a
 * VideoView with MediaController playback controls and starting at once. As on the other screens,
 * the font scale is fixed at 1.0 and uncaught exceptions go to MyExceptionHandler.
 */
package com.evtevio.Timesofstyles.activity.VideoView;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;

public class videoplayer extends AppCompatActivity {

    String url;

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
        setContentView(R.layout.videoplayer);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, videoplayer.class));

        url=getIntent().getStringExtra("url");
        VideoView simpleVideoView = (VideoView) findViewById(R.id.simpleVideoView);
        // setVideoPath takes a local file path or a URI string; start below asks for playback to
        // begin once the video is prepared.
        simpleVideoView.setVideoPath(url);

        MediaController mediaController = new MediaController(this);
        simpleVideoView.setMediaController(mediaController);

        simpleVideoView.start();

    }

}
