/*
 * Shows the second clip full screen on a loop, with overlay buttons for the main menu, a rating
 * dialog, the previous clip and the next clip. onCreate loads the clip, wires the four buttons and
 * starts a worker thread. onResume then reloads the clip, sets it to loop and starts it. The
 * activity and the worker share state only through the worker's paused and stopped flags: onPause
 * sets the first, and onDestroy sets the second to end the loop. Because Back is consumed, this
 * screen is left through its buttons.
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

public class SecondVideoActivity extends AppCompatActivity implements View.OnTouchListener {
	/**
	 * Set only in onCreate, and onPause and onDestroy use it without a null check, so they assume
	 * onCreate has already run.
	 */
	public SecondPauseWorker worker;
	/**
	 * Constructed along with the activity on the main thread, so each handler is tied to the main
	 * looper.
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
		this.setContentView(R.layout.lb);
		final VideoView videoView = this.findViewById(R.id.videoView);
		// The path uses the clip's integer raw id after the package name, so it points at a
		// resource inside this app's own package.
		String uriPath = "android.resource://" + this.getPackageName() + "/" + R.raw.b;
		videoView.setVideoPath(uriPath);
		// Keeps the video surface behind the window, so views laid over the video stay visible.
		videoView.setZOrderOnTop(false);
		Dialog dialog = new Dialog(this);
		this.menuButton = (ImageView) this.findViewById(R.id.menu);
		this.rateButton = (ImageView) this.findViewById(R.id.rate);
		this.nextButton = (ImageView) this.findViewById(R.id.next);
		this.previousButton = (ImageView) this.findViewById(R.id.previous);

		// On completion the same clip starts again from the beginning, in addition to the looping
		// set in onResume.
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
				// The shared navigator handles the switch to the main menu, and the override that
				// follows applies the slide animation to that start.
				ActivityNavigator.navigator.launch(SecondVideoActivity.this, MainMenuActivity.class);
				SecondVideoActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				return;
			}
		});
		this.rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {

				// Each tap builds a new dialog. Later and close dismiss it, and submit gives the
				// rating bar and the dialog to RateSubmitListener.
				final Dialog RateUsDialog = new Dialog(SecondVideoActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
				// Inside this listener, this refers to the anonymous click listener rather than
				// the activity.
				submitButton.setOnClickListener(new RateSubmitListener(this, ratingBar, RateUsDialog));
				RateUsDialog.show();
				return;
			}
		});
		this.previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Starts a new instance of the first screen rather than returning to an earlier
				// one, and this activity is not finished.
				startActivityLogged(SecondVideoActivity.this, new Intent(SecondVideoActivity.this.getApplicationContext(), com.zendatia.fungame.intro.FirstVideoActivity.class));
				SecondVideoActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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
		// Next starts the third screen the same way previous starts the first, and neither button
		// finishes this activity.
		this.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				startActivityLogged(SecondVideoActivity.this, new Intent(SecondVideoActivity.this.getApplicationContext(), com.zendatia.fungame.intro.ThirdVideoActivity.class));
				SecondVideoActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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
		// Each onCreate starts another worker thread, and onDestroy stops it.
		this.worker = new SecondPauseWorker();
		// Set to false before the thread starts, so the worker begins in its unpaused branch.
		this.worker.paused = false;
		new Thread(this.worker).start();
		return;
	}
	// Loops until onDestroy, sleeping between checks while the activity is paused.
	public final class SecondPauseWorker implements Runnable {
		public volatile boolean paused = false;
		public volatile boolean stopped = false;

		public final void run() {

			while(!stopped) {

				try {

					// An unpaused pass does no work and loops back at once, while a paused pass
					// waits 100 ms.
					if(paused) Thread.sleep(100);

				}catch(final InterruptedException exception){

					// Being interrupted does not stop the worker. It resumes looping until stopped
					// is set.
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

		// False tells the framework the event was not consumed here.
		return false;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes Back so the default handling in super, which would finish the activity, never
		// runs for that key.
		if(keyCode == KeyEvent.KEYCODE_BACK) return true;

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The worker notices this on its next pass and starts sleeping 100 ms per pass.
		this.worker.paused = true;
		this.mainHandler.removeCallbacks((Runnable) null);
		this.uiHandler.removeCallbacks((Runnable) null);
	}

	@Override
	public final void onResume() {
		super.onResume();
		final VideoView videoView = this.findViewById(R.id.videoView);
		// The listener is set before the source is replaced, so it applies when the reloaded clip
		// finishes preparing.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public final void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.setLooping(true);
				return;
			}
		});
		// Overrides the path from onCreate with the clip's raw resource. Every
		// resume reloads it and plays from the start.
		videoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.b));
		// Called right after the source is set, while the clip may still be preparing, and
		// VideoView holds the request and starts once preparation ends.
		videoView.start();
		return;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The flag ends the loop on its next check. A paused worker can still sleep up to 100 ms
		// first, since nothing interrupts it.
		this.worker.stopped = true;
	}
}
