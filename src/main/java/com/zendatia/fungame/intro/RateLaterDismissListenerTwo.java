/*
 * Dismisses the dialog given to the constructor on any click; the second intro page puts it on the
 * rating "later" text.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class RateLaterDismissListenerTwo implements View.OnClickListener {
    public RateLaterDismissListenerTwo(Dialog pDialog) {
        dialog = pDialog;
    }

    public final Dialog dialog;

    @Override
    public final void onClick(View pView) {
        dialog.dismiss();
    }
}
