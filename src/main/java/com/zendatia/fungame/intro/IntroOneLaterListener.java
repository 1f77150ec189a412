/*
 * Click listener that dismisses the Dialog passed to its constructor; IntroVideoOneActivity
 * attaches it to the rate dialog's Later text.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class IntroOneLaterListener implements View.OnClickListener {

    private final Dialog dialog;
    public IntroOneLaterListener(Dialog dialog) {
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
    }

}
