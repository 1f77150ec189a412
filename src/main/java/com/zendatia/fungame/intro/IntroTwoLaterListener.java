/*
 * Click listener that dismisses the Dialog passed to its constructor; IntroVideoTwoActivity
 * attaches it to the rate dialog's Later text.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class IntroTwoLaterListener implements View.OnClickListener {

    private final Dialog dialog;
    public IntroTwoLaterListener(Dialog dialog) {
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
    }

}
