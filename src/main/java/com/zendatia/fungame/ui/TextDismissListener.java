/*
 * Click listener that dismisses the dialog given at construction, held in a final field; in this
 * package it is attached to the rating dialog's Later text.
 */
package com.zendatia.fungame.ui;

import android.app.Dialog;
import android.view.View;

public final class TextDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public TextDismissListener(Dialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
