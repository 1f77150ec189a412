package com.zendatia.fungame.intro;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog given at construction; holds no other state.
 */
public final class IntroOneLaterListener implements View.OnClickListener {

    public final Dialog dialog;

    public IntroOneLaterListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        dialog.dismiss();

    }
}
