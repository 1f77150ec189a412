package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Close icon handler bound to one dialog.
 */
public final class SecondVideoCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public SecondVideoCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Needed because the dialog is not cancelable by back or outside taps.
        dialog.dismiss();
    }
}
