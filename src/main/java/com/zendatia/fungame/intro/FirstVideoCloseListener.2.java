package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Close icon handler. It holds one dialog and closes that one.
 */
public final class FirstVideoCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public FirstVideoCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Needed because back and outside taps do not close this dialog.
        dialog.dismiss();
    }
}
