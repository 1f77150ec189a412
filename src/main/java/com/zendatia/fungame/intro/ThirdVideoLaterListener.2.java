package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Later button handler that closes the one dialog it holds.
 */
public final class ThirdVideoLaterListener implements View.OnClickListener {
    public final Dialog dialog;

    public ThirdVideoLaterListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // One of the few exits, since the dialog ignores back and outside taps.
        dialog.dismiss();
    }
}
