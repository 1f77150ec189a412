/*
 * Drives the rate dialog of FirstVideoActivity. Each test starts the screen, taps its rate button,
 * takes the dialog as Robolectric's latest one, and checks what Later, close and submit do. The
 * screen is paused after each test.
 */
package com.zendatia.fungame.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import com.zendatia.fungame.R;
import com.zendatia.fungame.intro.FirstVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rate dialog, opened from a letter screen's Rate button. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private ActivityController<FirstVideoActivity> screen;
    private Activity activity;

    @Before
    public void startScreen() {
        screen = Robolectric.buildActivity(FirstVideoActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void pauseScreen() {
        screen.pause();
    }

    private Dialog openDialog() {
        activity.findViewById(R.id.rate).performClick();
        // getLatestDialog returns the last dialog shown, so after a second tap it returns the
        // dialog shown by that tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private Dialog submit(int stars) {
        Dialog dialog = openDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        dialog.findViewById(R.id.submit).performClick();
        // Submit must dismiss the dialog whatever the rating.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void laterAndCloseDismissTheDialog() {
        Dialog dialog = openDialog();
        dialog.findViewById(R.id.tvLater).performClick();
        assertFalse(dialog.isShowing());
        // Because the first dialog was dismissed, the close icon is checked on a second opening.
        dialog = openDialog();
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        submit(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI carries the package of the app under test.
        assertEquals("market://details?id=com.zendatia.fungame", store.getDataString());
    }

    @Test
    public void twoStarsAreThankedAndOpenNothing() {
        submit(2);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // A two-star rating must start no activity at all. The toast is only checked to exist, not
        // for its text.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
