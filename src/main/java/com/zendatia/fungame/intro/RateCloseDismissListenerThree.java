/*
 * Dismisses the dialog given to the constructor on any click; the third intro page puts it on the
 * rating dialog's close icon.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class RateCloseDismissListenerThree implements View.OnClickListener {
    public RateCloseDismissListenerThree(Dialog pDialog) {
        dialog = pDialog;
    }

    public final Dialog dialog;

    @Override
    public final void onClick(View pView) {
        dialog.dismiss();
    }
}
