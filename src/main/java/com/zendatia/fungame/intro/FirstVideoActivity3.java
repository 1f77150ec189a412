/*
 * Plays a raw-resource video full screen behind four image buttons: menu, rate, previous and next.
 * onCreate builds the layout, wires the buttons and starts a watcher thread; onResume then swaps
 * the video to another raw resource with a looping prepared listener and starts it. The rate
 * button builds a new non-cancelable rating dialog on every click. The activity and the watcher
 * thread share only the watcher's volatile paused and stopped flags, which onPause and onDestroy
 * set.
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

public class FirstVideoActivity3 extends AppCompatActivity implements View.OnTouchListener {

    public ImageView menuButton;
    public ImageView rateButton;
    public ImageView nextButton;
    public ImageView previousButton;
    /**
     * Assigned at the end of onCreate; onPause and onDestroy write its flags without a null check,
     * so they rely on onCreate having finished.
     */
    public FirstPauseWatcher pauseWatcher;
    public Handler timerHandler = new Handler();
    public Handler delayHandler = new Handler();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lm);
        VideoView view = findViewById(R.id.videoView);
        // Builds an android.resource URI from the package name and the numeric raw id, a form
        // VideoView can open directly.
        Uri uri= Uri.parse("android.resource://" +
                getPackageName() + "/" + R.raw.n);
        // onResume, which follows onCreate, replaces this source with R.raw.m.
        view.setVideoPath(uri.toString());
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        view.setZOrderOnTop(false);
        new Dialog( FirstVideoActivity3.this);
        menuButton = (ImageView) findViewById(R.id.menu);
        rateButton = (ImageView) findViewById(R.id.rate);
        nextButton = (ImageView) findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);
        //This listener will determine when the video is done playing
        view.setOnCompletionListener(new FirstVideoLoopListener(view));

        menuButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Goes through the shared ActivityNavigator.navigator, whereas previous and next
                // start their intents directly.
                ActivityNavigator.navigator.launch(FirstVideoActivity3.this, MainMenuActivity.class);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new dialog is built on every click; the full-screen no-title theme with a
                // transparent window background leaves only the rateusdialog layout visible.
                final Dialog dia = new Dialog(FirstVideoActivity3.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside taps won't close it; it closes through the Later and
                // close listeners below, or through the submit listener, which receives the
                // dialog.
                dia.setCancelable(false);
                dia.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dia.setContentView(R.layout.rateusdialog);
                AppCompatButton submit = dia.findViewById(R.id.submit);
                RatingBar ratingBar = dia.findViewById(R.id.ratingbar);
                TextView later = dia.findViewById(R.id.tvLater);
                AppCompatImageView close = dia.findViewById(R.id.ivClose);
                later.setOnClickListener(new FirstLaterDismissListener(dia));
                close.setOnClickListener(new FirstCloseDismissListener(dia));
                // Inside this anonymous class, this is the click listener itself, not the
                // activity.
                submit.setOnClickListener(new RateSubmitListener(this, ratingBar, dia));
                dia.show();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener()
        {
            // Logs the call, then starts the activity if an intent is given
            public static void loggedStartActivity(Context context, Intent intent)
            {
                // The fixed debug line is written even when the intent is null and the start is
                // skipped.
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }

            @Override
            public void onClick(View v)
            {
                // Previous opens ThirdVideoActivity2; the application context only names the
                // package, and starting from the activity needs no new-task flag.
                loggedStartActivity(FirstVideoActivity3.this, new Intent(getApplicationContext(), ThirdVideoActivity2.class));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            // Logs the call, then starts the activity if an intent is given
            public static void loggedStartActivity(Context context, Intent intent)
            {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }

            @Override
            public void onClick(View v)
            {
                loggedStartActivity(FirstVideoActivity3.this, new Intent(getApplicationContext(), SecondVideoActivity3.class));
            }
        });

        pauseWatcher = new FirstPauseWatcher();
        pauseWatcher.paused = false;
        new Thread(pauseWatcher).start();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        delayHandler.removeCallbacks(null);
        // onResume leaves this true, so after the first pause the watcher keeps sleeping in 100 ms
        // steps until stopped.
        pauseWatcher.paused = true;
        timerHandler.removeCallbacks(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        VideoView view = findViewById(R.id.videoView);
        //We setLooping(true) once the media is prepared because we want our video to loop.
        view.setOnPreparedListener(new FirstLoopPreparedListener());
        Uri uri= Uri.parse("android.resource://" +
                getPackageName() + "/" + R.raw.m);
        view.setVideoURI(uri);
        // Calling start before preparation is allowed: VideoView remembers the request and plays
        // once the media is prepared.
        view.start();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        pauseWatcher.stopped = true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Consumes the back key without calling super, so the default back handling in super never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {

        // Returning false leaves every touch unconsumed for the view's other handlers.
        return false;
    }

    // Runs until onDestroy; sleeps in 100 ms steps once paused
    public final class FirstPauseWatcher implements Runnable
    {

        /**
         * Written on the main thread and read by the watcher thread; volatile makes each write
         * visible to it.
         */
        public volatile boolean paused = false;
        public volatile boolean stopped = false;

        @Override
        public void run()
        {
            // While not paused, the loop re-checks the flags without sleeping; an interrupt during
            // a sleep is swallowed and the loop continues.
            while (!stopped)
            {
                if (paused)
                {
                    try
                    {
                        Thread.sleep(100);
                    } catch (InterruptedException ignored)
                    {
                    }
                }
            }
        }
    }
}
