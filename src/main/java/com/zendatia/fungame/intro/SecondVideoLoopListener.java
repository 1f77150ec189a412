package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

public final class SecondVideoLoopListener implements MediaPlayer.OnPreparedListener
{
	@Override
	public final void onPrepared(MediaPlayer mediaPlayer)
	{
		// Runs on every prepare, because each new source gets a fresh player.
		mediaPlayer.setLooping(true);
	}
}
