package com.zendatia.fungame.ui;

import o3.a_2;
import o3.o;

/**
 * A second no-op completion callback, with the same empty behaviour as SilentVoidCallback.
 */
public final class SilentVoidCallbackAlt implements a_2<Void> {
    public SilentVoidCallbackAlt() {
    }

    @Override
    public void a(o task) {
    }
}
