/*
 * Shows the second full-screen intro page, which plays a bundled raw video in a loop under four
 * image buttons. onCreate loads the layout and video and wires the buttons, all navigation going
 * through ActivityNavigator: menu to MainMenuActivity, previous to VideoIntroFirstActivity, next
 * to VideoIntroThirdActivity, while rate builds and shows a rating dialog. onResume reloads the
 * same resource with a looping prepared listener and starts it whenever the page returns to the
 * front. A watcher thread started in onCreate is steered by two volatile flags that onPause and
 * onDestroy set. The back key is swallowed.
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

import rating.RateDialogSetup;
import rating.RateSubmitListener;

import navigation.ActivityNavigator;

public class VideoIntroSecondActivity extends AppCompatActivity implements View.OnTouchListener {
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
    public SecondPauseWatcher pauseWatcher;
    public ImageView menuButton, rateButton, nextButton, previousButton;

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Flag and mask are the same value, so only the full-screen bit changes and other window
        // flags stay.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lt);
        final VideoView vv = findViewById(R.id.videoView);
        final String path = new StringBuilder("android.resource://").append(getPackageName()).append("/").append(R.raw.t).toString();
        vv.setVideoPath(path);
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        vv.setZOrderOnTop(false);

        final Dialog dialog = new Dialog(this);

        menuButton = findViewById(R.id.menu);
        rateButton = findViewById(R.id.rate);
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);

        // Set once here, while the prepared listener is set anew in every onResume.
        vv.setOnCompletionListener(new RestartVideoOnCompletionListenerTwo(vv));

        // Inside this lambda, this is the activity, which the navigator receives as the page to
        // start from.
        menuButton.setOnClickListener(view -> {
            ActivityNavigator.navigator.launch(this, MainMenuActivity.class);
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The qualified this gives the dialog the activity as its context; a plain this
                // would be the anonymous listener. Each tap builds a new dialog.
                final Dialog feedback_dialog = new Dialog(VideoIntroSecondActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // The lookups below follow this call, which is handed the dialog layout; a missing
                // id makes findViewById return null and the listener calls throw.
                RateDialogSetup.setUp(feedback_dialog, Window.FEATURE_NO_TITLE, false, android.R.color.transparent, R.layout.rateusdialog);
                final AppCompatButton button = feedback_dialog.findViewById(R.id.submit);
                final RatingBar ratingBar = feedback_dialog.findViewById(R.id.ratingbar);
                final TextView later = feedback_dialog.findViewById(R.id.tvLater);
                final AppCompatImageView close = feedback_dialog.findViewById(R.id.ivClose);
                // "Later" and close both only dismiss the dialog, with no rating sent.
                later.setOnClickListener(new RateLaterDismissListenerTwo(feedback_dialog));

                close
                        .setOnClickListener(new RateCloseDismissListenerTwo(feedback_dialog));

                // The submit listener receives this click listener, not the activity.
                button.setOnClickListener(new RateSubmitListener(this, ratingBar, feedback_dialog));
                feedback_dialog.show();
            }
        });

        // Unlike the other two intro pages, both arrows here go through the navigator instead of a
        // direct startActivity.
        previousButton.setOnClickListener(view -> {
            ActivityNavigator.navigator.launch(this, VideoIntroFirstActivity.class);
        });

        nextButton.setOnClickListener(view -> {
            ActivityNavigator.navigator.launch(this, VideoIntroThirdActivity.class);
        });

        // Starts the watcher unpaused on its own thread; it runs until onDestroy sets stopped.
        pauseWatcher = new SecondPauseWatcher();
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
        vv.setOnPreparedListener(new LoopVideoOnPreparedListenerTwo());
        // Replaces the source set in onCreate with the same resource, so each return to the page
        // restarts the video from its beginning.
        vv.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.t));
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
     * The outer loop ends once onDestroy sets stopped, and the thread with it. While paused is
     * true it sleeps in 100 ms steps, and an interrupt only cuts one sleep short.
     */
    public final class SecondPauseWatcher implements Runnable {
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
