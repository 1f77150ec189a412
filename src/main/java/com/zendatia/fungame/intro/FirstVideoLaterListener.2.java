package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Later button handler. It holds one dialog and closes that one.
 */
public final class FirstVideoLaterListener implements View.OnClickListener {
    public final Dialog dialog;

    public FirstVideoLaterListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // This is one of the few ways out, since the dialog is not cancelable.
        dialog.dismiss();
    }
}
