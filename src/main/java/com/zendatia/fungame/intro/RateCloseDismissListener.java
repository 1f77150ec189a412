/*
 * Dismisses the dialog handed to the constructor on any click; the first intro page hangs it on
 * the rating dialog's close icon.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class RateCloseDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public RateCloseDismissListener(final Dialog pDialog) {
        dialog = pDialog;
    }

    @Override
    public final void onClick(final View pView) {
        dialog.dismiss();
    }
}
