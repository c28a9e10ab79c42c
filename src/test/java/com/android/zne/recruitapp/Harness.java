package com.android.zne.recruitapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.zne.recruitapp.utils.OkHttpNet;
import com.bumptech.glide.Glide;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Shared by the tests: the stub server, started once per run, and a main looper driven until the
 * server has answered.
 */
public final class Harness {
    private static StubServer server;

    /**
     * The running stub server, back at its seed state. The app is pointed at it before AppConfig
     * is first read. Call it first in each test.
     */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            // The URL property is set only on the first start, so the app keeps one server address
            // for the whole run.
            server = new StubServer(0, new File("stubs/server"));
            System.setProperty("recruitapp.server", server.baseUrl());
        }
        // The server is shared by every test, so its data goes back to the seed on each call; a
        // test's inserts never reach the next test.
        server.reset();
        // ButterKnife ignores clicks until its main-thread post from the last click runs; a test
        // that ended first would leave every later click ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Glide's engine outlives a test: an image load under way when a test ended never finishes,
        // and later loads of that image would wait on it. Each test gets a new engine.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        return server;
    }

    /**
     * Runs the main looper until condition holds; fails after ten seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check so that answers already posted to the main
            // thread are handled first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            // The short sleep lets the HTTP threads and the server make progress between checks.
            Thread.sleep(10);
        }
    }

    /**
     * Waits until the app has no request under way and has handled every answer.
     */
    public static void settle() throws Exception {
        // Queued calls count as well as running ones: a queued call has not started yet, but its
        // answer is still to come.
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) ReflectionHelpers.getStaticField(OkHttpNet.class, "client")).dispatcher();
        await(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        // One more idle handles the callbacks posted by the last answer after the dispatcher
        // emptied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls a list to its end with a stamp fresh to the app but never issued by the server, and
     * waits for the server to refuse the page.
     */
    public static void refusedPage(Runnable scrollToEnd) throws Exception {
        // The toast is cleared so that a refusal shown in an earlier step cannot end the wait.
        ShadowToast.reset();
        // The stamp is in seconds and is set 200 s ahead of now (for example, 1000 → "1200"). The
        // app takes it as fresh, but the server never issued it.
        AppConfig.TimeStamp = String.valueOf(System.currentTimeMillis() / 1000 + 200);
        scrollToEnd.run();
        // String.valueOf turns the toast's text into a String, and turns no toast into "null", so
        // that equals can compare it.
        await(() -> "时间戳无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Scrolls a list to its end with an aged stamp, which the app refreshes first, and checks that
     * the page comes once: the list ends with all rows.
     */
    public static void restampedPage(Runnable scrollToEnd, Callable<Integer> rows, int all) throws Exception {
        // A stamp 600 s old, which the app must refresh before it asks for the page.
        AppConfig.TimeStamp = String.valueOf(System.currentTimeMillis() / 1000 - 600);
        scrollToEnd.run();
        await(() -> rows.call() == all);
        // settle lets a duplicate request finish, so the assert below catches a page that arrived
        // twice.
        settle();
        assertEquals(all, (int) rows.call());
    }

    /**
     * Waits for the app to start an activity of that class and returns its intent.
     */
    public static Intent awaitStarted(Class<?> activity) throws Exception {
        // A one-element array, because the lambda may only capture effectively final locals.
        Intent[] found = new Intent[1];
        await(() -> (found[0] = started(activity)) != null);
        return found[0];
    }

    /**
     * The next started intent for an activity of that class, or null; other started intents,
     * such as permission requests, are passed over.
     */
    public static Intent started(Class<?> activity) {
        Intent next;
        // Each getNextStartedActivity call takes the intent off the queue, so intents passed over
        // here are gone for later calls.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                return next;
            }
        }
        return null;
    }
}
