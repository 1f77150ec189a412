package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * This listener allows the user to decline our rating prompt, dismissing the dialog
 * screen.
 */
public final class FirstLaterDismissListener implements View.OnClickListener
{
    public final Dialog dialog;

    public FirstLaterDismissListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The rate dialog is not cancelable, so this click is one of its few exits.
        dialog.dismiss();
    }
}
