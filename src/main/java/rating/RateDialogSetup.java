package rating;

import android.app.Dialog;

/**
 * The rate dialogs' set-up, shared by the screens that build their dialog in one call.
 */
public final class RateDialogSetup {
    // Requests the window feature, sets cancelable, the window background and the content view.
    public static void setUp(Dialog dialog, int feature, boolean cancelable, int backgroundRes, int layoutRes) {
        dialog.requestWindowFeature(feature);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(backgroundRes);
        dialog.setContentView(layoutRes);
    }
}
