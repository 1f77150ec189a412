/*
 * Turns looping on once the media player is prepared, so the page video repeats.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

public final class PageTwoLoopListener implements MediaPlayer.OnPreparedListener {

    public PageTwoLoopListener() {
        super();
    }

    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
