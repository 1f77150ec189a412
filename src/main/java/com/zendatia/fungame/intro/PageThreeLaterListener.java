/*
 * Dismisses the dialog given at construction when its view is clicked; the rate dialog's later
 * text uses it.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class PageThreeLaterListener implements View.OnClickListener {
    public final Dialog dialog;

    public PageThreeLaterListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
