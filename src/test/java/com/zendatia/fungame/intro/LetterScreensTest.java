/*
 * Checks the twenty-six letter screens under Robolectric. SCREENS maps index i to the letter 'a' +
 * i, and that letter names both the menu button id and the raw clip each screen must use. Tests
 * start screens with start(), click views by resource id, and read launches with startedClass,
 * which takes the next queued intent so each check sees only the latest start. Background workers
 * are found by scanning live threads' stacks. Most tests pause rather than destroy their screens,
 * so the worker check compares against a snapshot.
 */
package com.zendatia.fungame.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.zendatia.fungame.R;
import com.zendatia.fungame.ui.MainMenuActivity;
import com.zendatia.fungame.ui.MainMenuActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LetterScreensTest {
    /** The letter screens in a..z order. */
    static final Class<?>[] SCREENS = {FirstVideoActivity.class, SecondVideoActivity.class,
            ThirdVideoActivity.class, IntroVideoOneActivity.class, IntroVideoTwoActivity.class,
            IntroVideoThreeActivity.class, IntroOneActivity.class, IntroTwoActivity.class,
            IntroThreeActivity.class, FirstVideoActivity2.class, SecondVideoActivity2.class,
            ThirdVideoActivity2.class, FirstVideoActivity3.class, SecondVideoActivity3.class,
            ThirdVideoActivity3.class, VideoPageOneActivity.class, VideoPageTwoActivity.class,
            VideoPageThreeActivity.class, VideoIntroFirstActivity.class, VideoIntroSecondActivity.class,
            VideoIntroThirdActivity.class, FirstVideoActivity4.class, SecondVideoActivity4.class,
            ThirdVideoActivity4.class, FirstVideoActivity5.class, SecondVideoActivity5.class};

    static String letter(int index) {
        // Adds the index to the char 'a': 0 gives "a", 25 gives "z".
        return String.valueOf((char) ('a' + index));
    }

    static String startedClass(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the following launch.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Starts a letter screen; the caller pauses it, which lets its watcher thread sleep. */
    static ActivityController<? extends Activity> start(Class<?> screen) {
        // setup() runs create, start and resume. asSubclass throws ClassCastException if the class
        // is not an Activity.
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
    }

    /** The live threads running a worker of the given screen. */
    static List<Thread> workers(Class<?> screen) {
        List<Thread> found = new ArrayList<>();
        // A thread matches when any of its frames is a run method of a class nested in the screen,
        // whose name is the screen's name followed by "$", such as an anonymous Runnable.
        Thread.getAllStackTraces().forEach((thread, frames) -> {
            for (StackTraceElement frame : frames) {
                if (frame.getClassName().startsWith(screen.getName() + "$")
                        && frame.getMethodName().equals("run")) {
                    found.add(thread);
                }
            }
        });
        return found;
    }

    /** Waits up to two seconds for the condition. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 checks 10 ms apart, about two seconds. It returns silently on timeout, so
        // callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void screenWorkerSleepsWhilePausedAndEndsWithTheScreen() throws InterruptedException {
        for (Class<?> screenClass : SCREENS) {
            String name = screenClass.getSimpleName();
            // The snapshot comes first because screens from other tests are only paused, so their
            // workers may still be alive and must not be counted.
            List<Thread> before = workers(screenClass);
            ActivityController<? extends Activity> screen = start(screenClass).pause();
            waitUntil(() -> workers(screenClass).size() > before.size());
            List<Thread> started = workers(screenClass);
            started.removeAll(before);
            // Starting one screen must add exactly one worker thread.
            assertEquals(name, 1, started.size());
            Thread worker = started.get(0);
            // TIMED_WAITING is the state of a thread in a timed sleep or wait, which is how a
            // paused screen's worker is expected to idle.
            waitUntil(() -> worker.getState() == Thread.State.TIMED_WAITING);
            assertEquals(name + " paused", Thread.State.TIMED_WAITING, worker.getState());
            screen.stop().destroy();
            // join waits up to two seconds for the worker to exit after destroy.
            worker.join(2000);
            assertFalse(name + " destroyed", worker.isAlive());
        }
    }

    @Test
    public void menuItemsOpenTheirLetterScreens() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity2.class).setup().get();
        for (int i = 0; i < SCREENS.length; i++) {
            // Looks up the view id named by the letter, so for i = 2 button "c" must start
            // ThirdVideoActivity.
            int id = menu.getResources().getIdentifier(letter(i), "id", menu.getPackageName());
            menu.findViewById(id).performClick();
            assertEquals(letter(i), SCREENS[i].getName(), startedClass(menu));
        }
        // The menu's own menu button leads back to the start screen.
        menu.findViewById(R.id.menu).performClick();
        assertEquals(MainMenuActivity.class.getName(), startedClass(menu));
    }

    @Test
    public void eachLetterScreenPlaysItsOwnClipBehindItsButtons() {
        for (int i = 0; i < SCREENS.length; i++) {
            ActivityController<? extends Activity> screen = start(SCREENS[i]);
            Activity activity = screen.get();
            VideoView video = activity.findViewById(R.id.videoView);
            // The clip is the raw resource with the same letter name. Its URI is the resource
            // scheme, then the package, then the numeric id.
            int clip = activity.getResources().getIdentifier(letter(i), "raw", activity.getPackageName());
            assertEquals(letter(i), "android.resource://com.zendatia.fungame/" + clip,
                    shadowOf(video).getVideoURIString());
            // False means the video surface is not placed above the window, so buttons drawn over
            // it stay visible.
            assertFalse(letter(i) + " video above its buttons", video.isZOrderedOnTop());
            screen.pause();
        }
    }

    @Test
    public void letterScreenButtonsOpenNeighboursAndMenuAndKeepBack() {
        for (int i = 0; i < SCREENS.length; i++) {
            ActivityController<? extends Activity> screen = start(SCREENS[i]);
            Activity activity = screen.get();
            // The first screen has no previous target and the last has no next target, so those
            // clicks are skipped.
            if (i > 0) {
                activity.findViewById(R.id.previous).performClick();
                assertEquals(letter(i) + " previous", SCREENS[i - 1].getName(), startedClass(activity));
            }
            if (i < SCREENS.length - 1) {
                activity.findViewById(R.id.next).performClick();
                assertEquals(letter(i) + " next", SCREENS[i + 1].getName(), startedClass(activity));
            }
            activity.findViewById(R.id.menu).performClick();
            assertEquals(letter(i) + " menu", MainMenuActivity.class.getName(), startedClass(activity));
            // onKeyDown must report back as handled and leave the activity unfinished.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertFalse(activity.isFinishing());
            screen.pause();
        }
    }

    @Test
    public void loopListenerLoopsPreparedPlayerAndRestartsViewOnCompletion() {
        // FirstVideoActivity2 sets it as its prepared listener, FirstVideoActivity3 as its completion one.
        ActivityController<? extends Activity> preparing = start(FirstVideoActivity2.class);
        ShadowVideoView prepared = shadowOf((VideoView) preparing.get().findViewById(R.id.videoView));
        MediaPlayer player = new MediaPlayer();
        // The prepared listener is called by hand with a fresh player and must turn on looping.
        prepared.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        preparing.pause();

        ActivityController<? extends Activity> completing = start(FirstVideoActivity3.class);
        VideoView video = completing.get().findViewById(R.id.videoView);
        // The video is paused first, so a START state afterwards can only come from the completion
        // listener restarting playback.
        video.pause();
        shadowOf(video).getOnCompletionListener().onCompletion(player);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        completing.pause();
    }
}
