package navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens one screen from another: every menu, previous and next button that does not start its
 * target itself goes through navigator.
 */
public final class ActivityNavigator {
    public static final ActivityNavigator navigator = new ActivityNavigator();

    // Starts target from the given activity, in the same task.
    public void launch(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
