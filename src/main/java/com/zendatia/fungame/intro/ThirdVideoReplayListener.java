/*
 * Starts the stored VideoView again whenever playback completes, so the third clip keeps
 * replaying.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class ThirdVideoReplayListener implements MediaPlayer.OnCompletionListener
{
	public final VideoView videoView;
	
	public ThirdVideoReplayListener(VideoView fvav)
	{
		videoView = fvav;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mediaPlayer)
	{
		videoView.start();
	}
}
