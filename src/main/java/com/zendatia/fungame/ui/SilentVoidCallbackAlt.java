/*
 * Completion listener for Void tasks that does nothing when called, leaving the task's outcome
 * unread.
 */
package com.zendatia.fungame.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SilentVoidCallbackAlt implements OnCompleteListener<Void> {
    public SilentVoidCallbackAlt() {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
