/*
 * Plays a bundled clip full screen on a loop, with buttons laid over it that open the main menu,
 * show a rating dialog, or move on to the second clip's screen. onCreate loads the clip, wires the
 * buttons and starts a background worker. onResume reloads the clip, turns on looping and starts
 * it. onPause and onDestroy drive the worker through its two volatile flags, which are the only
 * state shared between the UI thread and the worker thread. Back is swallowed, so the screen is
 * left through its buttons rather than the Back key.
 */
package com.zendatia.fungame.intro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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

import rating.RateDialogSetup;
import rating.RateSubmitListener;

import com.zendatia.fungame.R;
import com.zendatia.fungame.ui.MainMenuActivity;
import com.safedk.android.utils.Logger;

import navigation.ActivityNavigator;

public class FirstVideoActivity extends AppCompatActivity implements View.OnTouchListener {
	/**
	 * Assigned in onCreate and dereferenced in onPause and onDestroy, so those callbacks rely on
	 * onCreate having run first.
	 */
	public FirstPauseWorker worker;
	/**
	 * Both handlers are built when the activity is constructed, which binds each one to the looper
	 * of the main thread.
	 */
	public Handler mainHandler = new Handler();
	public Handler uiHandler = new Handler();
	public ImageView nextButton;
	public ImageView menuButton;
	public ImageView rateButton;

	@Override
	public final void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.la);
		final VideoView videoView = this.findViewById(R.id.videoView);
		// Joins the package name and the clip's numeric raw id into an android.resource path, so
		// the clip packaged with this app is the one that plays.
		String uriPath = "android.resource://" + this.getPackageName() + "/" + R.raw.a;
		videoView.setVideoPath(uriPath);
		// Keeps the video surface behind the window, so views laid over the video stay visible.
		videoView.setZOrderOnTop(false);
		Dialog dialog = new Dialog(this);
		this.menuButton = (ImageView) this.findViewById(R.id.menu);
		this.rateButton = (ImageView) this.findViewById(R.id.rate);
		this.nextButton = (ImageView) this.findViewById(R.id.next);

		// Restarting on completion plays the same clip again from its start, alongside the looping
		// that onResume turns on.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public final void onCompletion(MediaPlayer mp) {
				videoView.start();
				return;
			}
		});
		this.menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// The transition is overridden right after the launch call, because an override
				// only applies to the activity start that has just been requested.
				ActivityNavigator.navigator.launch(FirstVideoActivity.this, MainMenuActivity.class);
				FirstVideoActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				return;
			}
		});
		this.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// The intent takes the application context for its target class, but the activity
				// starts it, so the new screen joins this task and needs no new-task flag.
				startActivityLogged(FirstVideoActivity.this, new Intent(FirstVideoActivity.this.getApplicationContext(), SecondVideoActivity.class));
				FirstVideoActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				return;
			}

			// Logs the call, then starts the activity unless the intent is null.
			public static void startActivityLogged(Context context, Intent intent) {
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				if (intent == null) {
					return;
				}
				context.startActivity(intent);
			}
		});
		this.rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {

				// A new full-screen dialog is built on every tap. Later and close only dismiss it,
				// while submit passes the bar and the dialog to RateSubmitListener.
				final Dialog RateUsDialog = new Dialog(FirstVideoActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				RateDialogSetup.setUp(RateUsDialog, Window.FEATURE_NO_TITLE, false, android.R.color.transparent, R.layout.rateusdialog);
				AppCompatImageView closeButton = (AppCompatImageView) RateUsDialog.findViewById(R.id.ivClose);
				TextView laterButton = (TextView) RateUsDialog.findViewById(R.id.tvLater);
				AppCompatButton submitButton = (AppCompatButton) RateUsDialog.findViewById(R.id.submit);
				RatingBar ratingBar = (RatingBar) RateUsDialog.findViewById(R.id.ratingbar);
				laterButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v){
						RateUsDialog.dismiss();
						return;
					}
				});
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v){
						RateUsDialog.dismiss();
						return;
					}
				});
				// Here this is the anonymous click listener, not the activity.
				submitButton.setOnClickListener(new RateSubmitListener(this, ratingBar, RateUsDialog));
				RateUsDialog.show();
				return;
			}
		});
		// A new worker thread starts on every onCreate, including after recreation; onDestroy
		// stops it.
		this.worker = new FirstPauseWorker();
		// Cleared before the thread starts, so the first pass runs in the unpaused branch.
		this.worker.paused = false;
		new Thread(this.worker).start();
		return;
	}
	// Loops until onDestroy, sleeping between checks while the activity is paused.
	public final class FirstPauseWorker implements Runnable {
		public volatile boolean paused = false;
		public volatile boolean stopped = false;

		public final void run() {

			while(!stopped) {

				try {

					// When not paused, each pass returns straight to the loop check. When paused,
					// each pass sleeps 100 ms.
					if(paused) Thread.sleep(100);

				}catch(final InterruptedException exception){

					// An interrupt only returns to the loop check on stopped, and does not end the
					// thread.
					continue;

				}

			}

		}

	}

	@Override
	public final void onStop() {
		super.onStop();
	}


	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event) {

		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes Back before super sees it, so the key never finishes the
		// activity.
		if(keyCode == KeyEvent.KEYCODE_BACK) return true;

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The worker reads this flag on its next pass and switches to 100 ms sleeps.
		this.worker.paused = true;
		this.mainHandler.removeCallbacks((Runnable) null);
		this.uiHandler.removeCallbacks((Runnable) null);
	}

	@Override
	public final void onResume() {
		super.onResume();
		final VideoView videoView = this.findViewById(R.id.videoView);
		// Registered before setVideoURI, so it is in place when preparation of the new source
		// finishes and can turn looping on for it.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public final void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.setLooping(true);
				return;
			}
		});
		// Replaces the source set in onCreate with the clip's raw resource, so every
		// resume restarts the clip from its start.
		videoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.a));
		videoView.start();
		return;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The thread is not interrupted, so a paused worker exits after at most one more 100 ms
		// sleep.
		this.worker.stopped = true;
	}
}
