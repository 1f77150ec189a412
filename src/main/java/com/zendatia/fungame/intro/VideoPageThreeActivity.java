/*
 * Shows the raw video r full screen in layout lr, with menu, rate, next and previous image buttons
 * over it. onCreate loads the video and wires the buttons: menu goes through ActivityNavigator to
 * MainMenuActivity, previous and next start VideoPageTwoActivity and VideoIntroFirstActivity from
 * the application context, and rate opens a full-screen dialog whose later and close controls
 * dismiss it. Each time the activity comes to the front, onResume loads the video again with a
 * listener that turns looping on. A ticker thread started in onCreate is marked paused in onPause
 * and stopped in onDestroy, and the back key is swallowed, so the page is left only through its
 * buttons.
 */
package com.zendatia.fungame.intro;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import rating.RateDialogSetup;
import rating.RateSubmitListener;

import navigation.ActivityNavigator;

public class VideoPageThreeActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Created and started in onCreate; onPause and onDestroy write its flags, so they rely on
     * onCreate having run first.
     */
    public PageThreeTicker ticker;
    public ImageView menuButton, rateButton, nextButton, previousButton;
    /**
     * Both handlers bind to the looper of the thread that builds the activity, which is the main
     * thread; in this class only onPause touches them.
     */
    public Handler uiHandler = new Handler();
    public Handler playbackHandler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; it is set before setContentView, so the layout is measured against
        // the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lr);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoPath("android.resource://" + getPackageName() + "/" + R.raw.r);
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        videoView.setZOrderOnTop(false);
        Dialog dialog = new Dialog(this);
        menuButton = findViewById(R.id.menu);
        rateButton = findViewById(R.id.rate);
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);
        // A second way of repeating the clip besides the looping set in onResume.
        videoView.setOnCompletionListener(new PageThreeRestartListener(videoView));
        menuButton.setOnClickListener(view -> ActivityNavigator.navigator.launch(VideoPageThreeActivity.this, MainMenuActivity.class));
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, full screen and without a title bar, so
                // nothing from an earlier dialog carries over.
                final Dialog dialog1 = new Dialog(VideoPageThreeActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // The lookups below expect views from the rateusdialog layout that is passed here.
                RateDialogSetup.setUp(dialog1, Window.FEATURE_NO_TITLE, false, android.R.color.transparent, R.layout.rateusdialog);
                AppCompatButton button = dialog1.findViewById(R.id.submit);
                RatingBar ratingBar = dialog1.findViewById(R.id.ratingbar);
                TextView laterButton = dialog1.findViewById(R.id.tvLater);
                AppCompatImageView ivClose = dialog1.findViewById(R.id.ivClose);
                // Both later and close only dismiss this dialog, and neither of them submits a
                // rating.
                laterButton.setOnClickListener(new PageThreeLaterListener(dialog1));
                ivClose.setOnClickListener(new PageThreeCloseListener(dialog1));
                // Inside this anonymous class, this is the click listener itself; it is handed on
                // together with the rating bar and the dialog to close.
                button.setOnClickListener(new RateSubmitListener(this, ratingBar, dialog1));
                dialog1.show();
            }
        });
        // Unlike the menu button, both page links build an Intent on the application context and
        // call startActivity directly.
        previousButton.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), VideoPageTwoActivity.class)));
        nextButton.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), VideoIntroFirstActivity.class));
        });
        // paused starts false, so the ticker loops without sleeping until onPause sets it;
        // onDestroy ends it through stopped.
        ticker = new PageThreeTicker();
        ticker.paused = false;
        new Thread(ticker).start();
    }

    /**
     * The loop ends once onDestroy sets stopped, and the thread with it. While paused is
     * true, each pass sleeps 100 ms, and an interrupt only ends that sleep early.
     */
    public final class PageThreeTicker implements Runnable {
        /**
         * Written on the main thread and read by the ticker thread; volatile makes each write
         * visible to the loop on its next pass.
         */
        public volatile boolean paused = false;
        /**
         * Once true, the while check fails and run returns, which ends the thread.
         */
        public volatile boolean stopped = false;

        @Override
        public final void run() {
            while (!stopped) {
                // When paused is false the loop goes straight back to its check without sleeping.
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
    public void onPause() {
        super.onPause();
        playbackHandler.removeCallbacks(null);
        // From here on each pass of the ticker sleeps 100 ms between checks.
        ticker.paused = true;
        uiHandler.removeCallbacks(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate keeps the view only in a local, so it is looked up again here.
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        // Set before the URI, so the listener is in place when the new preparation finishes.
        videoView.setOnPreparedListener(new PageThreeLoopListener());
        // On first launch onCreate and then this line both set the same clip; this second load is
        // the one that gets the looping listener.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.r));
        // Called before preparation ends, so VideoView records playing as its target and begins
        // once the clip is ready.
        videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker notices at its next check, which is within about 100 ms if it is paused.
        ticker.stopped = true;

    }

    /**
     * To disable back button
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never reaches the default handling that
        // would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Every other key keeps the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the touched view still handles it, for
        // example as a click.
        return false;
    }

    @Override
    public void onStop() {
        // Adds nothing to the default stop handling.
        super.onStop();
    }
}
