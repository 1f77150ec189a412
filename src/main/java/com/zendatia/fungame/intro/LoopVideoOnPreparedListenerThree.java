/*
 * Loops the media player once it is prepared; VideoIntroThirdActivity sets it on its video in
 * onResume.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

public final class LoopVideoOnPreparedListenerThree implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer pMediaPlayer) {
        pMediaPlayer.setLooping(true);
    }
}
