package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the one rating dialog it was built with, nothing more.
 */
public final class SecondCloseDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public SecondCloseDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
