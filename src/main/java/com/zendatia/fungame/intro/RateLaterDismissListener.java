/*
 * Dismisses the dialog handed to the constructor on any click; the first intro page hangs it on
 * the rating dialog's "later" text.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class RateLaterDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public RateLaterDismissListener(final Dialog pDialog) {
        dialog = pDialog;
    }

    @Override
    public final void onClick(final View pView) {
        dialog.dismiss();
    }
}
