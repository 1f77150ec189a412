/*
 * Tests the start menu under Robolectric. Each test builds a fresh activity, clicks one of its
 * buttons and reads the intent it tried to launch from the shadow activity. Other tests send the
 * back key or drain the main looper, then check that the activity is still running.
 */
package com.zendatia.fungame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.zendatia.fungame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private MainMenuActivity start;

    @Before
    public void startScreen() {
        // setup() takes the activity through create, start and resume, so its buttons exist and
        // have their listeners before any click.
        start = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    private Intent click(int id) {
        start.findViewById(id).performClick();
        // Robolectric removes each started intent from its queue as it is read, so the two clicks
        // in one test each get their own intent.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void playAndMoreAppsOpenTheirScreens() {
        assertEquals(MainMenuActivity2.class.getName(), click(R.id.playbtn).getComponent().getClassName());
        assertEquals(mrfragm.class.getName(), click(R.id.moreapps).getComponent().getClassName());
    }

    @Test
    public void shareOffersTheGameAsPlainText() {
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped inside the chooser and is read back from its EXTRA_INTENT
        // extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertFalse(text.isEmpty());
        // The subject is the promotional sentence that names the game the text holds.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains(text));
    }

    @Test
    public void backIsConsumed() {
        assertTrue(start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Returning true only reports that the key was handled, so this line also checks that the
        // activity did not begin finishing.
        assertFalse(start.isFinishing());
    }

    @Test
    public void staysUpWhileTheReviewRequestFails() {
        // No Play Store here: both review requests fail, and their listeners run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());
        assertTrue(start.findViewById(R.id.playbtn).isShown());
    }
}
