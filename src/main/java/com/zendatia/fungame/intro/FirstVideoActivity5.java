/*
 * Plays a bundled video full screen and offers buttons for the main menu, a rating dialog and the
 * neighbouring video screens. onCreate points the VideoView at a raw resource, wires the buttons
 * and starts a PauseWatcher thread. onResume sets the same URI again, with a prepared listener
 * that turns looping on, then starts playback. The watcher shares two volatile flags with the UI
 * thread: onPause sets paused and onDestroy sets stopped, which ends its thread. The Back key is
 * consumed, so Back does not close this screen.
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

import navigation.ActivityNavigator;

import rating.RateDialogSetup;
import rating.RateSubmitListener;

public class FirstVideoActivity5 extends AppCompatActivity implements
        View.OnTouchListener {

    // Initialize components to be used
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView menuButton;
    public ImageView rateButton;
    /**
     * Both handlers are built with no Looper argument, so each binds to the Looper of the thread
     * that constructs the activity; onPause calls removeCallbacks on each.
     */
    public Handler handler = new Handler();
    public Handler delayHandler = new Handler();
    /**
     * Its flags are written here on the UI thread and read on the watcher's own thread; a new one
     * is created and started in each onCreate.
     */
    public PauseWatcher pauseWatcher;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window while the activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ly);
        // setup the video Uri
        VideoView videoHolder = findViewById(R.id.videoView);
        String uriPath  = "android.resource://"+getPackageName()+"/"+R.raw.y;
        videoHolder.setVideoPath(uriPath);
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        videoHolder.setZOrderOnTop(false);
        Dialog dialog = new Dialog(FirstVideoActivity5.this);

        //Assign all views

        menuButton = findViewById(R.id.menu);
        rateButton = findViewById(R.id.rate);
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);

        // Initiate key components
        videoHolder.setOnCompletionListener(new FirstVideoRestartListener(videoHolder));
        // Hands the activity and the menu class to the shared navigator.
        menuButton.setOnClickListener(view -> ActivityNavigator.navigator.launch(FirstVideoActivity5.this, MainMenuActivity.class));
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // A new full-screen dialog is built on every tap rather than reused.
                Dialog dialog1 = new Dialog(FirstVideoActivity5.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                //setting custom layout to dialog
                RateDialogSetup.setUp(dialog1, Window.FEATURE_NO_TITLE, false, android.R.color.transparent, R.layout.rateusdialog);
                // Dialog.findViewById returns null until the dialog has a content view, so these
                // lookups rely on setUp having run first with the rate layout id.
                AppCompatButton btnSubmit = dialog1.findViewById(R.id.submit);
                RatingBar ratingbar = dialog1.findViewById(R.id.ratingbar);
                TextView submit_later = dialog1.findViewById(R.id.tvLater);
                AppCompatImageView ivClose = dialog1.findViewById(R.id.ivClose);
                // The later and close listeners both receive this same dialog instance.
                submit_later.setOnClickListener(new FirstLaterDismissListener(dialog1));
                ivClose.setOnClickListener(new FirstCloseDismissListener(dialog1));
                // Inside this anonymous class, this is the click listener, not the activity, so
                // RateSubmitListener gets the listener object with the rating bar and dialog.
                btnSubmit.setOnClickListener(new RateSubmitListener(this,ratingbar,dialog1));
                dialog1.show();

            }
        });
        // Previous and next build their intents from the application context but start them
        // through startActivityLogged with the activity as the starting context.
        previousButton.setOnClickListener(view -> {
            Intent preintent = new Intent(getApplicationContext(), ThirdVideoActivity4.class);
            startActivityLogged(FirstVideoActivity5.this, preintent);
        });
        nextButton.setOnClickListener(v -> {
            Intent nextintent = new Intent(getApplicationContext(), SecondVideoActivity5.class);
            startActivityLogged(FirstVideoActivity5.this, nextintent);
        });
        // The thread keeps running until onDestroy sets stopped.
        pauseWatcher = new PauseWatcher();
        pauseWatcher.paused = false; // maintain state
        new Thread(pauseWatcher).start();
    }

    // Logs the call the way SafeDK does, then starts the activity
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is still logged, but nothing is started.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Returns false in every case, so a touch passed here is never reported as consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Runs after onCreate and on each return to the foreground, reloading the video URI and
     * starting playback each time.
     */
    @Override
    public final void onResume(){
        super.onResume();
        VideoView videoHolder = findViewById(R.id.videoView);
        videoHolder.setOnPreparedListener(new FirstLoopingPreparedListener());
        String uriPath  = "android.resource://"+getPackageName()+"/"+R.raw.y;
        Uri uri = Uri.parse(uriPath);
        videoHolder.setVideoURI(uri);
        videoHolder.start();
    }

    /**
     * Loops on its own thread until stopped is set; the flags are volatile so writes from the UI
     * thread's lifecycle methods reach the loop.
     */
    public final class PauseWatcher implements Runnable {

        public volatile boolean paused = false;
        public volatile boolean stopped = false;

        @Override
        public final void run() {
            // sleeps between checks only while paused
            while (!stopped) {
                // Sleeps 100 ms per pass while paused; an InterruptedException is ignored and the
                // loop keeps checking stopped.
                if (paused) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {

                    }
                }
            }
        }
    }

    /**
     * Marks the watcher paused, so its loop sleeps between checks.
     */
    @Override
    public final void onPause(){
        super.onPause();
        delayHandler.removeCallbacks(null);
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
        // Returning true consumes Back, so it does not finish the activity; every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
