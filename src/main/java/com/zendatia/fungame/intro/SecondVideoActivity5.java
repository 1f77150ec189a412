/*
 * Plays a second bundled video full screen, with buttons for the main menu, a rating dialog and
 * the previous video screen. onCreate sets the video path, wires the buttons and starts a
 * SecondPauseWatcher thread. onResume sets the URI again with a looping prepared listener and
 * starts playback. The watcher reads two volatile flags that onPause and onDestroy set on the UI
 * thread. Back is consumed, so it does not close this screen.
 */
package com.zendatia.fungame.intro;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import navigation.ActivityNavigator;

import rating.RateDialogSetup;
import rating.RateSubmitListener;

public class SecondVideoActivity5 extends AppCompatActivity implements
        View.OnTouchListener {

    // Initialize components to be used
    public ImageView previousButton;
    public ImageView menuButton;
    public ImageView rateButton;
    /**
     * Both handlers bind to the Looper of the thread that constructs the activity, since no Looper
     * is passed; onPause calls removeCallbacks on each.
     */
    public Handler handler = new Handler();
    public Handler delayHandler = new Handler();
    public SecondPauseWatcher pauseWatcher;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window while the activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lz);
        // setup the video Uri
        VideoView videoHolder = findViewById(R.id.videoView);
        String uriPath  = "android.resource://"+getPackageName()+"/"+R.raw.z;
        videoHolder.setVideoPath(uriPath);
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        videoHolder.setZOrderOnTop(false);
        Dialog dialog = new Dialog(SecondVideoActivity5.this);

        //Assign all views

        menuButton = findViewById(R.id.menu);
        rateButton = findViewById(R.id.rate);
        // Held only in a local variable, unlike the other buttons, which are stored in fields.
        ImageView nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);

        // Initiate key components
        videoHolder.setOnCompletionListener(new SecondVideoRestartListener(videoHolder));
        menuButton.setOnClickListener(view -> ActivityNavigator.navigator.launch(SecondVideoActivity5.this, MainMenuActivity.class));
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A fresh full-screen dialog is built on each tap.
                Dialog dialog1 = new Dialog(SecondVideoActivity5.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                //setting custom layout to dialog
                RateDialogSetup.setUp(dialog1, Window.FEATURE_NO_TITLE, false, android.R.color.transparent, R.layout.rateusdialog);
                // These lookups return null unless the dialog already has its content view, so
                // they depend on setUp running first with the rate layout.
                AppCompatButton btnSubmit = dialog1.findViewById(R.id.submit);
                RatingBar ratingbar = dialog1.findViewById(R.id.ratingbar);
                TextView submit_later = dialog1.findViewById(R.id.tvLater);
                AppCompatImageView ivClose = dialog1.findViewById(R.id.ivClose);
                submit_later.setOnClickListener(new SecondLaterDismissListener(dialog1));
                ivClose.setOnClickListener(new SecondCloseDismissListener(dialog1));
                // Here this is the anonymous click listener, not the activity.
                btnSubmit.setOnClickListener(new RateSubmitListener(this,ratingbar,dialog1));
                dialog1.show();
            }
        });
        // Goes back to the first video screen through the shared navigator rather than a direct
        // intent.
        previousButton.setOnClickListener(view -> ActivityNavigator.navigator.launch(SecondVideoActivity5.this, FirstVideoActivity5.class));

        // A new watcher thread starts on each creation and runs until onDestroy sets stopped.
        pauseWatcher = new SecondPauseWatcher();
        pauseWatcher.paused = false; // maintain state
        new Thread(pauseWatcher).start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Runs after onCreate and on every return to the foreground, reloading the video URI and
     * starting playback each time.
     */
    @Override
    public final void onResume(){
        super.onResume();
        VideoView videoHolder = findViewById(R.id.videoView);
        videoHolder.setOnPreparedListener(new SecondLoopingPreparedListener());
        String uriPath  = "android.resource://"+getPackageName()+"/"+R.raw.z;
        Uri uri = Uri.parse(uriPath);
        videoHolder.setVideoURI(uri);
        videoHolder.start();
    }

    /**
     * Loops on its own thread until stopped; volatile flags let writes from the UI thread reach
     * the loop.
     */
    public final class SecondPauseWatcher implements Runnable {
        public volatile boolean paused = false;
        public volatile boolean stopped = false;
        @Override
        public final void run() {
            // sleeps between checks only while paused
            while (!stopped) {
                // Sleeps 100 ms per pass while paused; interruption is ignored and the loop goes
                // on.
                if (paused) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {

                    }
                }
            }
        }
    }

    @Override
    public final void onPause(){
        super.onPause();
        delayHandler.removeCallbacks(null);
        // Marks the watcher paused, so its loop sleeps between checks.
        pauseWatcher.paused = true;

        handler.removeCallbacks(null);
    }
    @Override
    public final void onStop(){
        super.onStop();
    }
    @Override
    public final void onDestroy(){
        super.onDestroy();
        // Setting stopped lets the watcher's loop exit, ending its thread.
        pauseWatcher.stopped = true;
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so the activity stays open; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
