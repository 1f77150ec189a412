package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the rating prompt when its close icon is pressed, dismissing the dialog.
 */
public final class FirstCloseDismissListener implements View.OnClickListener
{

    public final Dialog dialog;

    public FirstCloseDismissListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // With cancel disabled on the rate dialog, this icon is one way to dismiss it.
        dialog.dismiss();
    }
}
