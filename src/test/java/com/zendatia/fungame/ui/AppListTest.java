package com.zendatia.fungame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zendatia.fungame.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The "more apps" screens, with the feed served by the test on the port the setting names. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * The feed has two entries. Tests expect row 0 to be named "First App" and row 1 to open the
     * second package.
     */
    private static final String FEED = "[{\"name\":\"First App\",\"package\":\"com.example.first\"},"
            + "{\"name\":\"Second App\",\"package\":\"com.example.second\"}]";
    private HttpServer server;

    private void serveFeed() throws Exception {
        // A backlog of 0 makes the server use the system's default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/apps.json", exchange -> {
            byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact length is sent up front and matches the bytes written below.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopFeed() {
        // stop(0) closes the server at once, freeing the port for the next test's server. It is
        // skipped when a test served nothing.
        if (server != null) server.stop(0);
    }

    /** Runs the main looper until the condition holds: Volley fetches in the background. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds. Each round idles the main looper so
        // queued deliveries run, and the final assert fails the test on timeout.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void assertShowsFeed(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Without a layout pass the RecyclerView has no holders. Measuring and laying it out at
        // 320 by 400 creates the first rows, so findViewHolderForAdapterPosition can find them.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        // The cast expects the row's root view to be the TextView itself.
        assertEquals("First App", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void mrShowsOneRowPerAppAndATapOpensItsStorePage() throws Exception {
        serveFeed();
        mr screen = Robolectric.buildActivity(mr.class).setup().get();
        assertShowsFeed(screen.appsRecyclerView);
        assertEquals(2, screen.appList.size());
        // Tapping row 1 must start a view intent for that row's package, the URI AppsAdapter
        // builds on bind.
        screen.appsRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.second", store.getDataString());
    }

    @Test
    public void mrStaysUpWithAnEmptyListWhenNoFeedIsServed() throws Exception {
        mr screen = Robolectric.buildActivity(mr.class).setup().get();
        // Waits for the warning that AppListErrorListener logs under the tag "AppList", which
        // marks the failed request.
        waitFor(() -> ShadowLog.getLogsForTag("AppList").size() > 0);
        assertTrue(screen.appList.isEmpty());
        assertNull(screen.appsRecyclerView.getAdapter());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void mrfragmMakesItsFolderAndItsPageShowsTheFeed() throws Exception {
        serveFeed();
        mrfragm screen = Robolectric.buildActivity(mrfragm.class).setup().get();
        // appDir is static and must exist as a folder whose path ends in Documents/ followed by
        // the app name.
        assertTrue(mrfragm.appDir.isDirectory());
        assertTrue(mrfragm.appDir.getPath().endsWith("Documents/" + screen.getString(R.string.app_name)));
        // Idles the main looper once before reading fragment 0's view, which the test casts to a
        // RecyclerView.
        shadowOf(Looper.getMainLooper()).idle();
        assertShowsFeed((RecyclerView) screen.fragments.get(0).getView());
    }

    @Test
    public void menuOpensTheStartScreenAndBackIsConsumed() {
        // Both screens must open the start screen from their menu button and report back as
        // handled.
        for (Class<? extends Activity> screenClass : java.util.List.of(mr.class, mrfragm.class)) {
            Activity screen = Robolectric.buildActivity(screenClass).setup().get();
            screen.findViewById(R.id.menu).performClick();
            assertEquals(MainMenuActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertFalse(screen.isFinishing());
        }
    }
}
