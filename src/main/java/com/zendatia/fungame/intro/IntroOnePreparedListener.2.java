package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

public final class IntroOnePreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {

        // With looping on, the player repeats the clip itself and reports no completion.
        mediaPlayer.setLooping(true);
    }
}
