package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the dialog passed to the constructor.
 */
public final class IntroThreeCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public IntroThreeCloseListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        dialog.dismiss();

    }
}
