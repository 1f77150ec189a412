/*
 * Shows the second clip of this intro set full screen and replays it through the listeners given
 * to its VideoView. onCreate wires four overlay buttons. Menu, previous and next all go through
 * ActivityNavigator, which leads to the main menu, FirstVideoActivity4 and ThirdVideoActivity4.
 * Rate opens a rating dialog. A worker thread started in onCreate shares paused and stopped flags
 * with the lifecycle methods: onPause sets the first and onDestroy the second.
 */
package com.zendatia.fungame.intro;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

public class SecondVideoActivity4 extends AppCompatActivity implements OnTouchListener {

    /**
     * Created with the no-argument constructor during construction, so each handler is tied to the
     * constructing thread's looper.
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
        setContentView( R.layout.lw);
        VideoView v = (VideoView) findViewById(R.id.videoView);

        // onResume sets this raw resource again as a URI and starts playback, so the clip always
        // begins from its start when the screen shows.
        v.setVideoPath("android.resource://"+getPackageName()+"/"+ R.raw.w);
        // Keeps the video surface behind the window, so views laid over the video stay visible.
        v.setZOrderOnTop(false);
        Dialog dialog=new Dialog(SecondVideoActivity4.this);
        menu = findViewById(R.id.menu);
        rate = findViewById(R.id.rate);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);

        // The listener receives the VideoView, so it can work on that same view when playback
        // completes.
        OnCompletionListener listener = new SecondVideoReplayListener(v);

        v.setOnCompletionListener(listener);


        menu.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                ActivityNavigator.navigator.launch(SecondVideoActivity4.this, MainMenuActivity.class);
            }
        });


        rate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // A fresh dialog is built per tap. Because it is not cancelable, back and outside
                // touches leave it open, and only the later, close and submit handlers act on it.
                Dialog	dialog=new Dialog(SecondVideoActivity4.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.rateusdialog);
                // A transparent window background lets the dialog layout's own drawing show over
                // the video.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                AppCompatButton submit = (AppCompatButton) dialog.findViewById(R.id.submit);
                RatingBar rb = (RatingBar) dialog.findViewById(R.id.ratingbar);
                TextView tvLater = (TextView) dialog.findViewById(R.id.tvLater);
                AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.ivClose);
                tvLater.setOnClickListener(new SecondVideoLaterListener(dialog));
                ivClose.setOnClickListener(new SecondVideoCloseListener(dialog));
                // The submit handler gets the rating bar and the dialog. The this passed here is
                // the anonymous click listener, not the activity.
                submit.setOnClickListener(new RateSubmitListener(this, rb, dialog));
                dialog.show();

            }
        });


        previous.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Unlike the sibling screens, both previous and next use ActivityNavigator rather
                // than a direct startActivity call.
                ActivityNavigator.navigator.launch(SecondVideoActivity4.this, FirstVideoActivity4.class);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                ActivityNavigator.navigator.launch(SecondVideoActivity4.this, ThirdVideoActivity4.class);
            }
        });

        // pauseRunnable must be assigned here, since onPause and onDestroy read it without a null
        // check.
        pauseRunnable = new SecondVideoPauseWorker();

        pauseRunnable.paused = false;


        Thread t = new Thread(pauseRunnable);
        t.start();
    }


    /**
     * The worker runs until stopped is set. Each pass sleeps 100 ms only while paused, and an
     * interrupt during the sleep is ignored, so the loop continues. Both flags are volatile, so
     * writes from the main thread reach this thread.
     */
    public final class SecondVideoPauseWorker implements Runnable {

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
        // Sets paused between the two handler calls. Only onCreate ever assigns false, so after
        // the first pause the worker stays in its sleeping branch.
        dhandler.removeCallbacks(null);

        pauseRunnable.paused = true;
        uiHandler.removeCallbacks(null);
    }

    public SecondVideoPauseWorker pauseRunnable;


    @Override
    public final void onResume() {
        super.onResume();
        // Every resume sets the source again from its raw resource and restarts from the start.
        // The prepared listener enables looping.
        VideoView mVideoView = (VideoView) findViewById(R.id.videoView);
        // The prepared listener is attached before setVideoURI, so it is in place when the new
        // source finishes preparing asynchronously.
        mVideoView.setOnPreparedListener(new SecondVideoLoopListener());
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.w));
        mVideoView.start();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends the worker's loop, so its thread finishes once the activity is destroyed.
        pauseRunnable.stopped = true;

    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and never reaches the default handling, so this screen is left
        // only through its buttons. Other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }



    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Returns false so the touch stays unconsumed and other handling for it still runs.
        return false;
    }

    @Override
    public final void onStop() {
        super.onStop();

    }



}
