// Stand-in for the cross-promotion banner, an ad component that isn't rebuilt here: a plain view
// that keeps its listener. It loads nothing, so it raises nothing.
package com.zendatia.fungame.p;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerPromote extends View {
    public OnBannerListener listener;

    public BannerPromote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public interface OnBannerListener {
    }
}
