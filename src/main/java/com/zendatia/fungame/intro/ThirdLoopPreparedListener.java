/*
 * Turns on looping for the player once it is prepared, so playback restarts at the end instead of
 * completing.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

/**
 * Makes the prepared media loop.
 */
public final class ThirdLoopPreparedListener implements MediaPlayer.OnPreparedListener
{

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        mp.setLooping(true);
    }
}
