/*
 * Full-screen activity that plays the raw clip e on repeat, with menu, rate, previous and next
 * image buttons over the video. onCreate binds the le layout, wires a replay listener and the
 * buttons, and starts a background spinner thread. onResume reloads the clip, switches looping on
 * once it is prepared, and starts playback; onPause sets the spinner's paused flag and onDestroy
 * sets its stopped flag. Menu goes through ActivityNavigator.navigator.launch. Previous and next
 * build an explicit Intent and start it through a startActivityLogged method local to each
 * listener, and rate builds a new rating dialog on each tap.
 */
package com.zendatia.fungame.intro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.safedk.android.utils.Logger;

import rating.RateSubmitListener;

import navigation.ActivityNavigator;

public class IntroVideoTwoActivity extends AppCompatActivity implements View.OnTouchListener {

    public ImageView menuButton, rateButton, nextButton, previousButton;

    // Keeps a background thread alive until onDestroy; it only sleeps while paused.
    public final class IntroTwoPauseSpinner implements Runnable {
        /**
         * Both flags are written on the main thread by onPause and onDestroy and read by the
         * spinner's thread; volatile makes those writes visible to that thread without locking.
         */
        public volatile boolean paused = false;
        public volatile boolean stopped = false;
        /**
         * Rechecks both flags on every pass until stopped is true; an interrupt during the 100 ms
         * sleep is ignored, and the loop goes on to its next stopped check.
         */
        public void run() {
            do {
                if (paused) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
                    }
                }
            } while (!stopped);
        }
    }
    /**
     * Set in onCreate; onPause and onDestroy reach its thread only through its flags, so it must
     * exist before those callbacks run.
     */
    public IntroTwoPauseSpinner spinner;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN is passed as both the value and the mask, so only that bit of the window
        // flags changes and the status bar is hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.le);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        final String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.e;
        videoView.setVideoPath(videoPath);
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        videoView.setZOrderOnTop(false);

        final Dialog rateDialog = new Dialog(this);
        menuButton = (ImageView) findViewById(R.id.menu);
        rateButton = (ImageView) findViewById(R.id.rate);
        nextButton = (ImageView) findViewById(R.id.next);
        previousButton = (ImageView) findViewById(R.id.previous);

        // Replay video when it ends.
        videoView.setOnCompletionListener(new IntroTwoReplayListener(videoView));

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity and MainMenuActivity to ActivityNavigator, unlike previous
                // and next below, which start their intents directly.
                ActivityNavigator.navigator.launch(IntroVideoTwoActivity.this, MainMenuActivity.class);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap, in a full-screen theme without a title bar.
                final Dialog dialog = new Dialog(IntroVideoTwoActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // requestWindowFeature must come before setContentView, because the platform
                // rejects feature requests once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rateusdialog);
                // Not cancelable, so the back key and taps outside do not close it; the Later text
                // and the close icon dismiss it through their listeners.
                dialog.setCancelable(false);
                // A transparent window background means only the views of the rateusdialog layout
                // are drawn over the screen behind.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                final AppCompatButton Submit = (AppCompatButton) dialog.findViewById(R.id.submit);
                final RatingBar simpleRatingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
                final TextView tvLater = (TextView) dialog.findViewById(R.id.tvLater);
                final AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.ivClose);

                tvLater.setOnClickListener(new IntroTwoLaterListener(dialog));
                ivClose.setOnClickListener(new IntroTwoCloseListener(dialog));
                // Inside this anonymous class, this is the rate button's click listener, not the
                // activity; RateSubmitListener also gets the rating bar and the dialog.
                Submit.setOnClickListener(new RateSubmitListener(this, simpleRatingBar, dialog));
                dialog.show();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            // Logs the call, then starts the activity unless the intent is null.
            public void startActivityLogged(Context context, Intent intent) {
                // The fixed debug string is logged before the null check, so a call with a null
                // intent is still logged.
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }

            @Override
            public void onClick(View v) {
                // Previous from the second clip opens IntroVideoOneActivity; the intent only names
                // the target class, so the application context is enough to build it, and starting
                // it from the activity keeps the new screen in the current task without
                // FLAG_ACTIVITY_NEW_TASK.
                startActivityLogged(IntroVideoTwoActivity.this,
                        new Intent(getApplicationContext(), IntroVideoOneActivity.class));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            // Logs the call, then starts the activity unless the intent is null.
            public void startActivityLogged(Context context, Intent intent) {
                // Same logging as the previous button: the string is logged before the null check,
                // so a null intent is still logged.
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }

            @Override
            public void onClick(View v) {
                // Next from the second clip opens IntroVideoThreeActivity, built and started the
                // same way as the previous button's intent.
                startActivityLogged(IntroVideoTwoActivity.this,
                        new Intent(getApplicationContext(), IntroVideoThreeActivity.class));
            }
        });

        // Each onCreate makes its own spinner and thread, which runs until this instance's
        // onDestroy sets stopped.
        spinner = new IntroTwoPauseSpinner();
        spinner.paused = false;
        new Thread(spinner).start();


    }


    /**
     * Both handlers are created along with the activity on the thread that builds it and are bound
     * to that thread's looper; onPause calls removeCallbacks on each.
     */
    public Handler mainHandler = new Handler();
    public Handler secondaryHandler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the spinner's loop; its thread exits at the next stopped check, after at most one
        // 100 ms sleep if it is paused.
        spinner.stopped = true;
    }

    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        super.onPause();
        secondaryHandler.removeCallbacks(null);
        // Marks the spinner paused, so each pass of its loop sleeps 100 ms.
        spinner.paused = true;
        mainHandler.removeCallbacks(null);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on the first start and again each time the activity comes back to
        // the foreground; setVideoURI resets the position, so the clip starts from the beginning
        // each time.
        final VideoView videoView = (VideoView) findViewById(R.id.videoView);
        // The prepared listener is registered before the URI is set, so it is already in place
        // when the asynchronous preparation finishes and looping is switched on.
        videoView.setOnPreparedListener(new IntroTwoPreparedListener());
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.e));
        // start may be called before preparation ends; VideoView keeps the request and begins
        // playback once the clip is prepared.
        videoView.start();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the superclass back handling does not run;
        // every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return (super.onKeyDown(keyCode, event));
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so on any view this listener is attached
        // to, the view's own touch handling still runs.
        return(false);
    }

}
