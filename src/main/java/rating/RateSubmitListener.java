package rating;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

/**
 * Submit handler of the rate dialog. Every screen's rate button builds one with its own click
 * listener, the dialog's rating bar and the dialog.
 */
public final class RateSubmitListener implements View.OnClickListener {
    public final View.OnClickListener owner;
    public final RatingBar ratingBar;
    public final Dialog dialog;

    public RateSubmitListener(View.OnClickListener owner, RatingBar ratingBar, Dialog dialog) {
        this.owner = owner;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Context context = dialog.getContext();
        // Four or five stars lead to the store page; a lower rating is only thanked for.
        if (ratingBar.getRating() >= 4) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } else {
            Toast.makeText(context, "Thank you for your feedback!", Toast.LENGTH_SHORT).show();
        }
    }
}
