package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Close icon handler that closes the one dialog it holds.
 */
public final class ThirdVideoCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public ThirdVideoCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Required because the dialog cannot be cancelled by back or outside taps.
        dialog.dismiss();
    }
}
