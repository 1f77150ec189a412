/*
 * Loops the third clip full screen, with buttons over it that lead to the main menu, a rating
 * dialog, the second clip's screen, or IntroVideoOneActivity. onCreate sets the clip and the
 * listeners and launches a worker thread. onResume reloads the clip with looping on and starts
 * playback. The UI thread and the worker share only the paused and stopped flags, which onPause
 * and onDestroy write. Unlike the other two screens, none of the navigation buttons here override
 * the transition, so those starts use the default animation.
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

public class ThirdVideoActivity extends AppCompatActivity implements View.OnTouchListener {
	/**
	 * onPause and onDestroy reach this field directly, which relies on onCreate having assigned it
	 * first.
	 */
	public ThirdPauseWorker worker;
	/**
	 * Since both are created during construction on the main thread, both post to the main looper.
	 */
	public Handler mainHandler = new Handler();
	public Handler uiHandler = new Handler();
	public ImageView menuButton;
	public ImageView previousButton;
	public ImageView nextButton;
	public ImageView rateButton;

	@Override
	public final void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.lc);
		final VideoView videoView = this.findViewById(R.id.videoView);
		// The resource path is built from the package name and the clip's raw id, which resolves
		// to this app's own packaged clip.
		String uriPath = "android.resource://" + this.getPackageName() + "/" + R.raw.c;
		videoView.setVideoPath(uriPath);
		// Keeps the video surface behind the window, so views laid over the video stay visible.
		videoView.setZOrderOnTop(false);
		Dialog dialog = new Dialog(this);
		this.menuButton = (ImageView) this.findViewById(R.id.menu);
		this.rateButton = (ImageView) this.findViewById(R.id.rate);
		this.nextButton = (ImageView) this.findViewById(R.id.next);
		this.previousButton = (ImageView) this.findViewById(R.id.previous);

		// Each completion starts the same clip over, alongside the looping that onResume enables.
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

				// No overridePendingTransition call follows, so the menu opens with the default
				// transition.
				ActivityNavigator.navigator.launch(ThirdVideoActivity.this, MainMenuActivity.class);
				return;
			}
		});
		this.rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {

				// A new dialog is created per tap. Later and close only dismiss it, and submit
				// hands the bar and dialog to RateSubmitListener.
				final Dialog RateUsDialog = new Dialog(ThirdVideoActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
				// The this passed here is the anonymous click listener, not ThirdVideoActivity.
				submitButton.setOnClickListener(new RateSubmitListener(this, ratingBar, RateUsDialog));
				RateUsDialog.show();
				return;
			}
		});
		this.previousButton.setOnClickListener(new View.OnClickListener() {
			// Logs the call, then starts the activity unless the intent is null.
			public static void startActivityLogged(Context context, Intent intent) {
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				if (intent == null) {
					return;
				}
				context.startActivity(intent);
			}

			@Override
			public final void onClick(View v) {
				// Opens a new instance of the second screen without finishing this one, using the
				// default animation.
				startActivityLogged(ThirdVideoActivity.this, new Intent(ThirdVideoActivity.this.getApplicationContext(), com.zendatia.fungame.intro.SecondVideoActivity.class));
				return;
			}
		});
		this.nextButton.setOnClickListener(new View.OnClickListener() {
			// Logs the call, then starts the activity unless the intent is null.
			public static void startActivityLogged(Context context, Intent intent) {
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				if (intent == null) {
					return;
				}
				context.startActivity(intent);
			}

			@Override
			public final void onClick(View v) {
				// Next moves on to IntroVideoOneActivity rather than to another numbered clip
				// screen.
				startActivityLogged(ThirdVideoActivity.this, new Intent(ThirdVideoActivity.this.getApplicationContext(), com.zendatia.fungame.intro.IntroVideoOneActivity.class));
				return;
			}
		});
		// Every onCreate, including one after recreation, starts a fresh worker thread, and only
		// onDestroy stops it.
		this.worker = new ThirdPauseWorker();
		this.worker.paused = false;
		new Thread(this.worker).start();
		return;
	}
	// Loops until onDestroy, sleeping between checks while the activity is paused.
	public final class ThirdPauseWorker implements Runnable {
		public volatile boolean paused = false;
		public volatile boolean stopped = false;

		public final void run() {

			while(!stopped) {

				try {

					// Without the paused flag set, the loop checks stopped again immediately. With
					// it set, each pass sleeps 100 ms.
					if(paused) Thread.sleep(100);

				}catch(final InterruptedException exception){

					// An interrupt skips only the current pass, and the loop keeps running until
					// stopped is true.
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

		// Returning false leaves the touch event for the view's own handling.
		return false;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here, so it neither finishes the activity nor reaches super.onKeyDown.
		if(keyCode == KeyEvent.KEYCODE_BACK) return true;

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Switches the worker into its 100 ms sleep branch from its next pass on.
		this.worker.paused = true;
		this.mainHandler.removeCallbacks((Runnable) null);
		this.uiHandler.removeCallbacks((Runnable) null);
	}

	@Override
	public final void onResume() {
		super.onResume();
		final VideoView videoView = this.findViewById(R.id.videoView);
		// Because it is registered before the new URI is set, the listener turns looping on for
		// the reloaded clip once it is prepared.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public final void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.setLooping(true);
				return;
			}
		});
		// Replaces the onCreate path with the clip's raw resource. The clip reloads
		// and starts over on every resume.
		videoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.c));
		videoView.start();
		return;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Ends the worker's loop at its next check of stopped. Without an interrupt, a paused
		// worker may first finish a 100 ms sleep.
		this.worker.stopped = true;
	}
}
