/*
 * Plays one raw video clip full screen and overlays four image buttons: main menu, a rating
 * dialog, the previous intro screen and the next video screen. onCreate builds the view, wires
 * every button and starts a background worker thread. onResume reloads and starts the clip each
 * time the screen comes to the front. The worker shares two volatile flags with the activity:
 * onPause sets paused, and onDestroy sets stopped, which ends the worker's loop.
 */
package com.zendatia.fungame.intro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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

public class FirstVideoActivity4 extends AppCompatActivity implements OnTouchListener {
	/**
	 * Both handlers use the no-argument constructor while the activity is being constructed, so
	 * they are bound to that thread's looper.
	 */
	public Handler uiHandler = new Handler();
	public Handler dhandler = new Handler();
	public ImageView menu;
	public ImageView next;
	public ImageView rate;
	public ImageView previous;



	/** Called when the activity is first created. */
	@Override public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView( R.layout.lv);
		VideoView v = (VideoView) findViewById(R.id.videoView);
		
		// The URI combines the package name and the raw resource id. onResume sets the same
		// resource again through setVideoURI before starting playback.
		v.setVideoPath("android.resource://"+getPackageName()+"/"+ R.raw.v);
		// Keeps the video surface behind the window, so views laid over the video stay visible.
		v.setZOrderOnTop(false);
		Dialog dialog=new Dialog(FirstVideoActivity4.this);
		menu = findViewById(R.id.menu);
		rate = findViewById(R.id.rate);
		next = findViewById(R.id.next);
		previous = findViewById(R.id.previous);
		
		 // The completion listener is given the VideoView itself, so it can act on that view when
		 // a run of the clip ends.
		 OnCompletionListener listener = new FirstVideoReplayListener(v);

	        v.setOnCompletionListener(listener);


	        menu.setOnClickListener(new View.OnClickListener() {
	    		
	    	 
	    		@Override
	    		public void onClick(View v) {
					ActivityNavigator.navigator.launch(FirstVideoActivity4.this, MainMenuActivity.class);
	    			     }
	    	}); 
	    	     
	        
	    	rate.setOnClickListener(new View.OnClickListener() {
	    		
	    		 
	    		@Override
	    		public void onClick(View v) {
	    		// Each tap builds a new full-screen, untitled dialog. setCancelable(false) stops
	    		// back presses and outside touches from dismissing it, so only the later, close
	    		// and submit handlers can end it.
	    		Dialog	dialog=new Dialog(FirstVideoActivity4.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	            dialog.setCancelable(false);
	            dialog.setContentView(R.layout.rateusdialog);
	            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	            AppCompatButton submit = (AppCompatButton) dialog.findViewById(R.id.submit);
	            RatingBar rb = (RatingBar) dialog.findViewById(R.id.ratingbar);
	            TextView tvLater = (TextView) dialog.findViewById(R.id.tvLater);
	            AppCompatImageView ivClose = (AppCompatImageView) dialog.findViewById(R.id.ivClose);
	            tvLater.setOnClickListener(new FirstVideoLaterListener(dialog));
	            ivClose.setOnClickListener(new FirstVideoCloseListener(dialog));
	            // Submission goes to RateSubmitListener with the rating bar and the dialog. Here
	            // this is the enclosing click listener, not the activity.
	            submit.setOnClickListener(new RateSubmitListener(this, rb, dialog));
	            dialog.show();
	    		
	    			     }
	    	});

	    	
	    	previous.setOnClickListener(new View.OnClickListener() {
	          		 
	          		@Override
	          		public void onClick(View v) {

	          	    // Previous and next start their screens with plain intents from the
	          	    // application context, not through ActivityNavigator.
	          	    startActivity(new Intent(getApplicationContext(),  VideoIntroThirdActivity.class));
	          					     }
	          	});

	    	next.setOnClickListener(new View.OnClickListener() {
	            		 
	            		@Override
	            		public void onClick(View v) {

	            	    startActivity(new Intent(getApplicationContext(), SecondVideoActivity4.class));
	            					     }
	            	});
	    	
	   pauseRunnable = new FirstVideoPauseWorker();
				
				 pauseRunnable.paused = false;
				
				 
				 // The worker runs on its own thread until onDestroy stops its loop.
				 Thread t = new Thread(pauseRunnable);
			      t.start();
	}
	
	
	
	

	/**
	 * Once onPause sets paused, it stays true for the life of this instance, because only onCreate
	 * assigns false.
	 */
	@Override
	public final void onPause() {
	    super.onPause();
	    dhandler.removeCallbacks(null);
	    pauseRunnable.paused = true;
	    uiHandler.removeCallbacks(null);

	}

	
	 /**
	  * Loops until onDestroy. While paused, each pass sleeps 100 ms, and an interrupt is ignored
	  * so the loop keeps going.
	  */
	 public final class FirstVideoPauseWorker implements Runnable {
			
			/**
			 * Both flags are volatile, so writes made on the main thread by onPause and onDestroy
			 * reach the worker thread without locking.
			 */
			public volatile boolean paused = false;
			public volatile boolean stopped = false;
		
			@Override
			public final void run() {
				// While paused, a stop is noticed after at most one 100 ms sleep, when the loop
				// condition is next checked.
				while(!stopped) {
					if(this.paused) {
						try {
							Thread.sleep((long)100);
						} catch (InterruptedException e) { }
					}
				}
				
			}
		}
	public FirstVideoPauseWorker pauseRunnable;
	

	@Override
	public final void onResume() {
		super.onResume();
		// Each resume reloads the clip from its raw resource and starts it from the beginning.
		// The prepared listener turns on looping.
		VideoView mVideoView = (VideoView) findViewById(R.id.videoView);
		mVideoView.setOnPreparedListener(new FirstVideoLoopListener());
		mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.v));
		mVideoView.start();	
				
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Setting stopped lets the worker thread leave its loop and end after the activity is
		// destroyed.
		pauseRunnable.stopped = true;
		
	}
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returning true consumes the back key instead of passing it to the default back handling.
	    // Every other key goes to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}



	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		 
		   // Returning false leaves each touch unconsumed, so other handling for that touch still
		   // runs.
		   return false;
	}

	@Override
	public final void onStop() {
		super.onStop();
		
	}



}
