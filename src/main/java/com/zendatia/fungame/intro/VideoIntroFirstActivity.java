/*
 * Shows a full-screen page that plays a bundled raw video in a loop, with four image buttons.
 * onCreate loads the layout and video and wires the buttons: menu goes to MainMenuActivity through
 * ActivityNavigator, rate builds and shows a rating dialog, previous opens VideoPageThreeActivity
 * and next opens VideoIntroSecondActivity. onResume reloads the same resource and starts it each
 * time the page comes to the front, with a prepared listener that turns looping on. A watcher
 * thread is started in onCreate and steered only through two volatile flags: onPause sets paused
 * and onDestroy sets stopped. The back key is swallowed.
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

import rating.RateDialogSetup;
import rating.RateSubmitListener;

import navigation.ActivityNavigator;

public class VideoIntroFirstActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Both handlers bind to the looper of the thread that constructs the activity, which Android
     * does on the main thread.
     */
    public Handler uiHandler = new Handler();
    public Handler delayHandler = new Handler();
    /**
     * Created in onCreate; onPause and onDestroy rely on onCreate having run first to find it
     * non-null.
     */
    public FirstPauseWatcher pauseWatcher;
    public ImageView menuButton, rateButton, nextButton, previousButton;

    // Logs the call through SafeDK, then starts the activity unless the intent is null.
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Every caller here passes the activity as the context, so the intent needs no new-task
        // flag.
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag and mask are the same value, so only the full-screen bit changes and other window
        // flags stay as they are.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ls);

        final VideoView vv = findViewById(R.id.videoView);
        final String path = new StringBuilder("android.resource://").append(getPackageName()).append("/").append(R.raw.s).toString();
        vv.setVideoPath(path);
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        vv.setZOrderOnTop(false);

        final Dialog dialog = new Dialog(this);

        menuButton = findViewById(R.id.menu);
        rateButton = findViewById(R.id.rate);
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);

        // Set once here, while the prepared listener is set anew in every onResume.
        vv.setOnCompletionListener(new RestartVideoOnCompletionListener(vv));
        // Inside this lambda, this is the activity, which the navigator receives as the page to
        // start from.
        menuButton.setOnClickListener(view -> {
            ActivityNavigator.navigator.launch(this, MainMenuActivity.class);
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The qualified this gives the dialog the activity as its context; a plain this
                // here would be the anonymous listener. A new dialog is built on every tap of the
                // rate button.
                final Dialog feedback_dialog = new Dialog(VideoIntroFirstActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // The lookups below follow this call, which is handed the dialog layout;
                // findViewById returns null for an absent id, and the setOnClickListener calls
                // would then throw.
                RateDialogSetup.setUp(feedback_dialog, Window.FEATURE_NO_TITLE, false, android.R.color.transparent, R.layout.rateusdialog);
                final AppCompatButton button = feedback_dialog.findViewById(R.id.submit);
                final RatingBar ratingBar = feedback_dialog.findViewById(R.id.ratingbar);
                final TextView later = feedback_dialog.findViewById(R.id.tvLater);
                final AppCompatImageView close = feedback_dialog.findViewById(R.id.ivClose);
                // "Later" and close both only dismiss the dialog, with no rating sent.
                later.setOnClickListener(new RateLaterDismissListener(feedback_dialog));
                close
                        .setOnClickListener(new RateCloseDismissListener(feedback_dialog));
                // The submit listener receives this click listener, not the activity.
                button.setOnClickListener(new RateSubmitListener(this, ratingBar, feedback_dialog));
                feedback_dialog.show();
            }
        });

        // The intent is built on the application context but started from the activity passed as
        // this.
        previousButton.setOnClickListener(view ->
                safedkStartActivity(this, new Intent(getApplicationContext(), VideoPageThreeActivity.class)));

        nextButton.setOnClickListener(view ->
                safedkStartActivity(this, new Intent(getApplicationContext(), VideoIntroSecondActivity.class)));

        // Starts the watcher unpaused on its own thread; that thread keeps running until onDestroy
        // sets stopped.
        pauseWatcher = new FirstPauseWatcher();
        pauseWatcher.paused = false;
        new Thread(pauseWatcher).start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        delayHandler.removeCallbacks(null);
        // Read by the watcher thread; volatile makes this write visible to it.
        pauseWatcher.paused = true;
        uiHandler.removeCallbacks(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        VideoView vv = findViewById(R.id.videoView);
        // Registered before the URI is set so the listener is in place when preparation finishes
        // and looping gets enabled.
        vv.setOnPreparedListener(new LoopVideoOnPreparedListener());
        // Replaces the source set in onCreate with the same resource, so each return to the page
        // restarts the video from its beginning.
        vv.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.s));
        vv.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends both watcher loops; the thread exits on its next check of the flag.
        pauseWatcher.stopped = true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the back key never closes this page; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Both loops end once onDestroy sets stopped, and the thread with them. While paused is
     * true it checks the flag every 100 ms. An interrupt only ends the current sleep.
     */
    public final class FirstPauseWatcher implements Runnable {
        /**
         * Written on the main thread in onCreate and onPause, read by the watcher thread.
         */
        public volatile boolean paused = false;
        /**
         * Set true in onDestroy and not reset by this activity, so a stopped watcher stays
         * stopped.
         */
        public volatile boolean stopped = false;

        @Override
        final public void run() {
            while (!stopped) {
                while (paused && !stopped) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException localInterruptedException) {
                    }
                }
            }
        }
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch unconsumed, so it passes on to other handlers.
        return false;
    }
}
