/*
 * The second intro screen: it plays one full-screen clip with menu, rate, previous and next
 * overlay buttons, where previous opens FirstVideoActivity2 and next opens ThirdVideoActivity2.
 * onCreate loads the layout, attaches the replay listener and the button handlers, then starts a
 * background worker thread. onResume reopens the clip with looping turned on and plays it. onPause
 * and onDestroy set the worker's paused and stopped flags, and those volatile flags are the only
 * state shared with the worker thread.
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

public class SecondVideoActivity2 extends AppCompatActivity implements View.OnTouchListener
{
	/**
	 * Created and started at the end of onCreate; onPause and onDestroy only write its flags.
	 */
	public SecondVideoWorker worker;
	/**
	 * Both handlers are constructed on the main thread and so are bound to its looper.
	 */
	public Handler mainHandler = new Handler();
	public Handler secondaryHandler = new Handler();
	/**
	 * Found in onCreate before any listener is set on them.
	 */
	public ImageView menuButton;
	public ImageView rateButton;
	public ImageView nextButton;
	public ImageView previousButton;
	
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Hides the status bar so the clip fills the whole window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lk);
		
		VideoView videoView = findViewById(R.id.videoView);
		// The resource URI is built from the package name and the raw id, so the clip is read from
		// the app package; onResume later sets the same source again.
		videoView.setVideoPath("android.resource://" + getPackageName() + "/" + R.raw.k);
		// Keeps the video surface behind the window, so views laid over the video stay visible.
		videoView.setZOrderOnTop(false);
		
		Dialog rateDialog = new Dialog(this);
		menuButton = findViewById(R.id.menu);
		rateButton = findViewById(R.id.rate);
		nextButton = findViewById(R.id.next);
		previousButton = findViewById(R.id.previous);
		
		// Restarts the view at the end of playback, on top of the looping that onResume enables.
		videoView.setOnCompletionListener(new SecondVideoReplayListener(videoView));
		
		menuButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hands the navigation to the shared navigator, starting from this activity.
				ActivityNavigator.navigator.launch(SecondVideoActivity2.this, MainMenuActivity.class);
			}
		});
		
		rateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Building the dialog inside the handler gives every tap a new dialog with new
				// listeners.
				Dialog dialog = new Dialog(SecondVideoActivity2.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				// The view lookups that follow rely on this call having installed the rate-us
				// layout in the dialog.
				RateDialogSetup.setUp(dialog, Window.FEATURE_NO_TITLE, false, android.R.color.transparent, R.layout.rateusdialog);
				AppCompatButton submit = dialog.findViewById(R.id.submit);
				RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
				TextView later = dialog.findViewById(R.id.tvLater);
				AppCompatImageView close = dialog.findViewById(R.id.ivClose);
				
				// The later and close controls both just dismiss the dialog without submitting.
				later.setOnClickListener(new SecondVideoLaterListener(dialog));
				close.setOnClickListener(new SecondVideoCloseListener(dialog));
				submit.setOnClickListener(new RateSubmitListener(this, ratingBar, dialog));
				dialog.show();
			}
		});
		
		previousButton.setOnClickListener(new View.OnClickListener()
		{
			// Logs the call, then starts the activity when an intent is given
			public static void safeStartActivity(Context context, Intent intent)
			{
				// Logging happens before the null check, so a null intent still produces a log
				// line.
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				if(intent == null)
				{
					return;
				}
				context.startActivity(intent);
			}
			
			@Override
			public void onClick(View view)
			{
				// Goes back to FirstVideoActivity2 by starting a new instance from this activity,
				// which is not finished and so remains underneath.
				safeStartActivity(SecondVideoActivity2.this,
						new Intent(SecondVideoActivity2.this.getApplicationContext(), FirstVideoActivity2.class));
			}
		});
		
		nextButton.setOnClickListener(new View.OnClickListener()
		{
			// Logs the call, then starts the activity when an intent is given
			public static void safeStartActivity(Context context, Intent intent)
			{
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				if(intent == null)
				{
					return;
				}
				context.startActivity(intent);
			}
			
			@Override
			public void onClick(View view)
			{
				// Moves forward to ThirdVideoActivity2, in the same way as previous.
				safeStartActivity(SecondVideoActivity2.this,
						new Intent(SecondVideoActivity2.this.getApplicationContext(), ThirdVideoActivity2.class));
			}
		});
		
		// The worker is marked running before its thread starts, and onDestroy ends it.
		worker = new SecondVideoWorker();
		worker.paused = false;
		new Thread(worker).start();
	}
	
	// Runs until onDestroy; only sleeps between checks once paused
	public final class SecondVideoWorker implements Runnable
	{
		/**
		 * volatile so the worker thread sees updates made on the UI thread without locking.
		 */
		public volatile boolean paused = false;
		/**
		 * Set once, in onDestroy; the loop reads it on each pass.
		 */
		public volatile boolean stopped = false;
		
		@Override
		public final void run()
		{
			while(!stopped)
			{
				if(paused)
				{
					try
					{
						// Sleeps 100 ms per pass while paused; an interrupt is swallowed, so only
						// stopped ends the loop.
						Thread.sleep(100);
					}
					catch(InterruptedException e)
					{
					}
				}
			}
		}
	}
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event)
	{
		// Returning false means the event is not consumed, so the view's own handling continues.
		return false;
	}
	
	@Override
	public final void onPause()
	{
		super.onPause();
		secondaryHandler.removeCallbacks(null);
		// From here on, the worker sleeps between checks until it is stopped.
		worker.paused = true;
		mainHandler.removeCallbacks(null);
	}
	
	// The back key is swallowed
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Reporting the key as handled stops the default back action, which would finish this
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		VideoView videoView = findViewById(R.id.videoView);
		// Created without a view, so only onPrepared matters here, and it turns looping on once
		// the clip is ready.
		videoView.setOnPreparedListener(new SecondVideoLoopListener());
		// A new URI reopens the clip from position zero, so returning to the screen replays it
		// from the start.
		videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.k));
		// Called before preparation completes; VideoView starts playback once the clip is
		// prepared.
		videoView.start();
	}
	
	@Override
	public final void onStop()
	{
		super.onStop();
	}
	
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// Lets the worker thread leave its loop; if the worker is paused, this happens within one
		// 100 ms sleep.
		worker.stopped = true;
	}
}
