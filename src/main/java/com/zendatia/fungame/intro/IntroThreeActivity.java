/*
 * Shows one full-screen intro page that loops a bundled raw video under four image buttons.
 * onCreate inflates the layout, wires the video loop and the click handlers, and starts a worker
 * thread. onResume reloads the video and plays it from the start. onPause and onDestroy only set
 * flags on that worker. Previous opens IntroTwoActivity, next opens FirstVideoActivity2, menu goes
 * through ActivityNavigator, and rate builds a new rating dialog on each tap, while the back key
 * is swallowed.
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

public class IntroThreeActivity extends AppCompatActivity implements View.OnTouchListener {

    public ImageView menuButton;
    public ImageView rateButton;
    public ImageView nextButton;
    public ImageView previousButton;

    /**
     * The activity is constructed on the main thread, so both handlers created here use the main
     * looper.
     */
    public Handler mainHandler = new Handler();
    public Handler backgroundHandler = new Handler();

    /**
     * Shared with the worker thread; onPause and onDestroy dereference it and depend on onCreate
     * having set it.
     */
    public IntroThreeIdleLoop idleLoop;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView so the window is fullscreen from its first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.li);

        final VideoView videoView = (VideoView)findViewById(R.id.videoView);
        videoView.setVideoPath(new StringBuilder("android.resource://").append(this.getPackageName()).append("/").append(R.raw.i).toString());
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        videoView.setZOrderOnTop(false);

        new Dialog(this);

        menuButton = (ImageView) findViewById(R.id.menu);
        rateButton = (ImageView) findViewById(R.id.rate);
        nextButton = (ImageView) findViewById(R.id.next);
        previousButton = (ImageView) findViewById(R.id.previous);

        // Completion restarts the same view, so playback repeats endlessly while the page is
        // shown.
        videoView.setOnCompletionListener(new IntroThreeLoopListener(videoView));

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.navigator.launch(IntroThreeActivity.this,MainMenuActivity.class);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates its own dialog with a fullscreen, title-less theme.
                final Dialog dialog = new Dialog(IntroThreeActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                RateDialogSetup.setUp(dialog, Window.FEATURE_NO_TITLE, false,android.R.color.transparent, com.zendatia.fungame.R.layout.rateusdialog);

                // The dialog is searched only after setUp has been handed the layout, since
                // Dialog.findViewById looks only in content already set.
                final AppCompatButton btnSubmit = (AppCompatButton) dialog.findViewById(com.zendatia.fungame.R.id.submit);
                final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
                final TextView tvLater = (TextView) dialog.findViewById(com.zendatia.fungame.R.id.tvLater);
                final AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(com.zendatia.fungame.R.id.ivClose);

                tvLater.setOnClickListener(new IntroThreeLaterListener(dialog));
                ivClose.setOnClickListener(new IntroThreeCloseListener(dialog));
                // Here this is the anonymous click listener, not the activity.
                btnSubmit.setOnClickListener(new RateSubmitListener(this, ratingBar, dialog));

                dialog.show();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            // Logs the call, then starts the activity if an intent was given
            public static void loggedStartActivity(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                // Both callers pass a freshly built intent, so this early return is not taken from
                // this class.
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }

            @Override
            public void onClick(View v) {
                // The intent takes its package from the application context, and the activity
                // context launches it, so no new-task flag is required.
                loggedStartActivity(IntroThreeActivity.this,
                        new Intent(IntroThreeActivity.this.getApplicationContext(), IntroTwoActivity.class));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            // Logs the call, then starts the activity if an intent was given
            public static void loggedStartActivity(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }

            @Override
            public void onClick(View v) {
                // Next leaves the intro pages for FirstVideoActivity2.
                loggedStartActivity(IntroThreeActivity.this,
                        new Intent(IntroThreeActivity.this.getApplicationContext(), FirstVideoActivity2.class));
            }
        });

        // Each onCreate starts one more thread for the loop; onDestroy ends it.
        idleLoop = new IntroThreeIdleLoop();
        idleLoop.paused = false;
        new Thread(idleLoop).start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        backgroundHandler.removeCallbacks(null);
        // No code path clears this flag except onCreate, so the worker keeps sleeping after the
        // first pause until it is stopped.
        idleLoop.paused = true;
        mainHandler.removeCallbacks(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final VideoView videoView = (VideoView)findViewById(R.id.videoView);

        videoView.setOnPreparedListener(new IntroThreePreparedListener());
        // Reassigning the URI resets the seek position, so coming back to the page restarts the
        // video from its start. VideoView holds the start request until the player is prepared.
        videoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.i));
        videoView.start();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The volatile write ends the worker's while loop on its next check.
        idleLoop.stopped = true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Disable back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Marking the back key handled keeps it from the base class, so it does not close the
            // page; every other key still reaches super.
            result = true;
        }
        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        // False means the touch is not consumed and normal view handling continues.
        return false;
    }

    // Runs until onDestroy; sleeps in short steps while paused
    public final class IntroThreeIdleLoop implements Runnable {

        /**
         * Volatile so the worker thread sees writes made by the activity's lifecycle methods.
         */
        public volatile boolean paused = false;
        public volatile boolean stopped = false;

        @Override
        public final void run() {
            // With paused false this loop has no sleep and spins until stopped is set.
            while (!stopped) {
                if (paused) {
                    try {
                        // Sleeping in 100 ms steps bounds how long a stop request waits while
                        // paused; an interrupt is swallowed and the loop carries on.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }


}
