/*
 * Click listener that closes the dialog passed to its constructor; the dialog is kept in a final
 * field, and each click calls dismiss on it.
 */
package com.zendatia.fungame.ui;

import android.app.Dialog;
import android.view.View;

public final class IconDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public IconDismissListener(Dialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
