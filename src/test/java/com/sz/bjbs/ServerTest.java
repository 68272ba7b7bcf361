/*
 * Helpers that drive and read screens under Robolectric. type and click act on views, and waitFor
 * pumps the main looper until background answers arrive. toast, dialogShows and waitForStarted
 * read the outcome. answerWith can replace the shared ApiServer with a throwaway HttpServer for
 * one test, and stopFakeServer shuts it down after that test.
 */
package com.sz.bjbs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import http.HttpClient;
import server.ApiServer;
import util.ClickFilter;

/**
 * Base of the screen tests: one API server replacement for the whole run, on the address that the
 * build hands the app through the system property that AppConfig reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static final ApiServer server =
            ApiServer.start(java.net.URI.create(config.AppConfig.getServerUrl()).getPort());

    private static HttpServer fake;
    /**
     * Seeded from the clock so that separate runs seldom reuse a number; newMobile keeps only the
     * last eight digits.
     */
    private static long nextMobile = System.currentTimeMillis() % 100000000L;

    @Before
    public void setUpDevice() {
        // Sets the static last id to 0 and the time to now. The first real tap of this test, on a
        // non-zero id, is then never taken for a fast click left over from an earlier test.
        ClickFilter.isFastClick(0);
        // The start screen stores the device id before any login screen opens.
        SPUtils.getInstance("DeviceId").put("DeviceId", "test-device");
    }

    @After
    public void stopFakeServer() {
        // Only tests that called answerWith have a fake server to stop.
        if (fake != null) {
            fake.stop(0);
            fake = null;
        }
    }

    /** ButterKnife re-enables clicks from a main-looper message that a test's end drops. */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the target.
        enabled.setBoolean(null, true);
    }

    /**
     * Points the app at a server that answers the device-token request with the first error code
     * and every other request with the second, each with the message "错误" and its code.
     */
    protected static void answerWith(int tokenError, int otherError) {
        try {
            // Port 0 lets the system pick a free port, which is read back below for the base URL.
            fake = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            fake.createContext("/", exchange -> {
                // Every path gets an answer, and only a path ending in get_device_token gets
                // tokenError. For example, with answerWith(171, 0) the token request gets error
                // 171, whose err_msg is the fixed text followed by 171, and every other request
                // gets error 0.
                int error = exchange.getRequestURI().getPath().endsWith("get_device_token") ? tokenError : otherError;
                byte[] body = ("{\"error\":" + error + ",\"err_msg\":\"错误" + error + "\",\"data\":{\"token\":\"t\"}}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            fake.start();
            // From here on the app's requests go to the fake server instead of the shared
            // ApiServer.
            HttpClient.setBaseUrl("http://localhost:" + fake.getAddress().getPort() + "/");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A mobile number that the server has not seen. */
    protected static String newMobile() {
        // For example, nextMobile 12345678 gives "13912345678", and after 99999999 the next call
        // wraps to "13900000000".
        return String.format("139%08d", nextMobile++ % 100000000L);
    }

    /** Runs the main looper until the condition holds, as the app's requests answer. */
    protected static void waitFor(BooleanSupplier condition) {
        // Fails with "timed out" after 10 seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks posted to the main looper. The sleep gives the app's
            // background request threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static Intent waitForStarted(Activity activity) {
        // peek leaves the Intent queued and get then removes it, so a second call waits for the
        // next start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        // Idling for a second first runs pending main-looper work and moves Robolectric's clock
        // past ClickFilter's 500 ms window, so back-to-back clicks on one view are not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns true only when the view has a click listener, so this also fails
        // for a view with no listener.
        assertTrue(view.performClick());
    }

    /** Whether the latest dialog shows the text, as the progress HUD does. */
    protected static boolean dialogShows(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is searched; an earlier dialog still on screen is not seen.
        return dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean hasText(View view, String text) {
        // Searches the view tree depth-first for an exact text match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
