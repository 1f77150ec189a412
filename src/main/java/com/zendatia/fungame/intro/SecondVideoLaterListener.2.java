package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Later button handler bound to one dialog.
 */
public final class SecondVideoLaterListener implements View.OnClickListener {
    public final Dialog dialog;

    public SecondVideoLaterListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // One of the few exits, because the dialog ignores back and outside taps.
        dialog.dismiss();
    }
}
