package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Makes every prepared source loop, and restarts the video when it is done playing.
 */
public final class ThirdVideoLoopListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener
{
	public final VideoView view;
	public ThirdVideoLoopListener()
	{
		this(null);
	}
	public ThirdVideoLoopListener(VideoView view)
	{
		this.view = view;
	}
	@Override
	public final void onPrepared(MediaPlayer mediaPlayer)
	{
		// Runs on every prepare, because each new source gets a fresh player.
		mediaPlayer.setLooping(true);
	}
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// Restarts the same view passed to the constructor, so that view must not be null.
		view.start();
	}
}
