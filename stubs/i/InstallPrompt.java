// Stand-in for the cross-promotion "Install" prompt, an ad that isn't rebuilt here: it keeps what
// it is given, but no promotion is ever loaded, so it is never ready and shows nothing.
package i;

import android.app.Activity;

public class InstallPrompt {
    public final Activity activity;
    public String themeColor, title;
    public int maxProgress, speed;
    public Listener listener;

    public InstallPrompt(Activity activity) {
        this.activity = activity;
    }

    public void init() {
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public interface Listener {
    }
}
