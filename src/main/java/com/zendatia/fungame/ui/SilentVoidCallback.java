package com.zendatia.fungame.ui;

import o3.a_2;
import o3.o;

/**
 * Completion callback that ignores the finished task, for results that need no handling.
 */
public final class SilentVoidCallback implements a_2<Void> {
    public SilentVoidCallback() {
    }

    @Override
    public void a(o task) {
    }
}
