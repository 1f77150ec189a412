/*
 * Shows the third clip of this intro set full screen, looping it and replaying it through
 * listeners on its VideoView. onCreate wires four overlay buttons: menu goes through
 * ActivityNavigator, rate opens a rating dialog, and previous and next start SecondVideoActivity4
 * and FirstVideoActivity5 with direct intents. A worker thread started in onCreate watches two
 * volatile flags. onPause sets paused and onDestroy sets stopped to end its loop. onResume reloads
 * the clip each time the screen returns.
 */
package com.zendatia.fungame.intro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.zendatia.fungame.R;
import com.zendatia.fungame.ui.MainMenuActivity;

import rating.RateSubmitListener;

import navigation.ActivityNavigator;

public class ThirdVideoActivity4 extends AppCompatActivity implements OnTouchListener {

    /**
     * Both handlers are built during construction with the no-argument constructor, so they belong
     * to that thread's looper.
     */
    public Handler dhandler = new Handler();
    public Handler uiHandler = new Handler();
    public ImageView menu;
    public ImageView next;
    public ImageView rate;
    public ImageView previous;



    /** Called when the activity is first created. */
    @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.lx);
        VideoView v = (VideoView) findViewById(R.id.videoView);

        // Points at the raw clip through an android.resource URI of package name and resource id.
        // onResume sets the same resource again before playing.
        v.setVideoPath("android.resource://"+getPackageName()+"/"+ R.raw.x);
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        v.setZOrderOnTop(false);
        Dialog dialog=new Dialog(ThirdVideoActivity4.this);
        menu = findViewById(R.id.menu);
        rate = findViewById(R.id.rate);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);

        // The completion listener holds the VideoView, so it can act on it once a run of the clip
        // ends.
        OnCompletionListener listener = new ThirdVideoReplayListener(v);

        v.setOnCompletionListener(listener);


        menu.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The main menu is reached through ActivityNavigator's static navigator.
                ActivityNavigator.navigator.launch(ThirdVideoActivity4.this, MainMenuActivity.class);
            }
        });


        rate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Every tap creates a new full-screen, untitled dialog. setCancelable(false)
                // blocks dismissal by back or an outside touch, leaving the later, close and
                // submit handlers as the way out.
                Dialog	dialog=new Dialog(ThirdVideoActivity4.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.rateusdialog);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                AppCompatButton submit = (AppCompatButton) dialog.findViewById(R.id.submit);
                RatingBar rb = (RatingBar) dialog.findViewById(R.id.ratingbar);
                TextView tvLater = (TextView) dialog.findViewById(R.id.tvLater);
                AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.ivClose);
                tvLater.setOnClickListener(new ThirdVideoLaterListener(dialog));
                ivClose.setOnClickListener(new ThirdVideoCloseListener(dialog));
                // The rating bar and the dialog go to RateSubmitListener. this here is the
                // anonymous listener, not the activity.
                submit.setOnClickListener(new RateSubmitListener(this, rb, dialog));
                dialog.show();

            }
        });


        previous.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Previous and next use plain intents built on the application context rather than
                // ActivityNavigator.
                startActivity(new Intent(getApplicationContext(), SecondVideoActivity4.class));
            }
        });

        next.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), FirstVideoActivity5.class));
            }
        });

        // Assigned before the thread starts, and read later by onPause and onDestroy.
        pauseRunnable = new ThirdVideoPauseWorker();

        pauseRunnable.paused = false;


        // The worker runs on its own thread until onDestroy stops its loop.
        Thread t = new Thread(pauseRunnable);
        t.start();
    }


    /**
     * Loops until onDestroy. Only while paused does each pass sleep 100 ms, and interrupts are
     * ignored.
     */
    public final class ThirdVideoPauseWorker implements Runnable {

        public volatile boolean paused = false;
        public volatile boolean stopped = false;

        @Override
        public final void run() {
            while(!stopped) {
                if(this.paused) {
                    try {
                        Thread.sleep((long)100);
                    } catch (InterruptedException e) { }
                }
            }

        }
    }



    @Override
    public final void onPause() {
        super.onPause();
        dhandler.removeCallbacks(null);

        // After this, paused stays true for this instance, because only onCreate assigns false.
        // From then on the worker sleeps 100 ms per pass until stopped.
        pauseRunnable.paused = true;
        uiHandler.removeCallbacks(null);
    }

    public ThirdVideoPauseWorker pauseRunnable;


    @Override
    public final void onResume() {
        super.onResume();
        // Each resume reloads its raw resource and plays from the beginning. Looping comes from
        // the prepared listener.
        VideoView mVideoView = (VideoView) findViewById(R.id.videoView);
        // Attaching the prepared listener before setVideoURI ensures it is set when the newly
        // given source finishes preparing.
        mVideoView.setOnPreparedListener(new ThirdVideoLoopListener());
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.x));
        mVideoView.start();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // With stopped set, the worker's loop condition fails on its next check, within about one
        // 100 ms sleep while paused, and the thread ends.
        pauseRunnable.stopped = true;

    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and not passed to the default handling, so the screen does not
        // close on back. All other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }



    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Returning false never consumes the touch, so other handling still receives it.
        return false;
    }

    @Override
    public final void onStop() {
        // Adds nothing to the default stop handling. Playback is restarted from the start in
        // onResume instead.
        super.onStop();

    }



}
