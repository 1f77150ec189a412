/*
 * Completion listener for Void tasks that ignores the finished task, whether it succeeded or
 * failed.
 */
package com.zendatia.fungame.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SilentVoidCallback implements OnCompleteListener<Void> {
    public SilentVoidCallback() {
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
