/*
 * Click listener that dismisses the Dialog passed to its constructor; IntroVideoThreeActivity
 * attaches it to the rate dialog's close icon.
 */
package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

public final class IntroThreeCloseListener implements View.OnClickListener {

    private final Dialog dialog;
    public IntroThreeCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
    }

}
