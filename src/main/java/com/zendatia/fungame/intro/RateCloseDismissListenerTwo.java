/*
 * Dismisses the dialog given to the constructor on any click; the second intro page puts it on the
 * rating close icon.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class RateCloseDismissListenerTwo implements View.OnClickListener {
    public RateCloseDismissListenerTwo(Dialog pDialog) {
        dialog = pDialog;
    }

    public final Dialog dialog;

    @Override
    public final void onClick(View pView) {
        dialog.dismiss();
    }
}
