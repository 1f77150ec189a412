/*
 * Dismisses the dialog given at construction when its view is clicked; the rate dialog's close
 * icon uses it.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class PageOneCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public PageOneCloseListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
