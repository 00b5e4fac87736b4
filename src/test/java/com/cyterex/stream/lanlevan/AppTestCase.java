package com.cyterex.stream.lanlevan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyterex.stream.lanlevan.streamservicemusic.PlayBackService;
import com.cyterex.stream.lanlevan.streamservicemusic.ScheduleService;
import com.cyterex.stream.lanlevan.util.Developer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import standin.youtube.YouTubeServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from MainActivity against the YouTube stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static String sBaseUrl;

    private HttpServer interposed;

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void pointAtStandInServer() {
        if (sBaseUrl == null) {
            sBaseUrl = new YouTubeServer().start();
        }
        Developer.API_URL = sBaseUrl;
    }

    @After
    public void closeActivity() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        stopInterposing();
    }

    /**
     * Puts a server in front of the stand-in. A request whose URL holds match waits delayMs, then
     * gets status and body, or with status 0 goes on to the stand-in like the rest. Returns how
     * many requests matched.
     */
    protected AtomicInteger interpose(final String match, final long delayMs, final int status, final String body)
            throws IOException {
        stopInterposing();
        final AtomicInteger matched = new AtomicInteger();
        interposed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        interposed.setExecutor(Executors.newCachedThreadPool());
        interposed.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            if (uri.contains(match)) {
                matched.incrementAndGet();
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException ignored) {
                }
            }
            if (uri.contains(match) && status != 0) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
            } else {
                exchange.getResponseHeaders().set("Location", sBaseUrl.replace("/youtube/v3/", "") + uri);
                exchange.sendResponseHeaders(307, -1);
            }
            exchange.close();
        });
        interposed.start();
        Developer.API_URL = "http://127.0.0.1:" + interposed.getAddress().getPort() + "/youtube/v3/";
        return matched;
    }

    /** Points the app straight at the stand-in again. */
    protected void stopInterposing() {
        if (interposed != null) {
            interposed.stop(0);
            interposed = null;
        }
        Developer.API_URL = sBaseUrl;
    }

    protected MainActivity launch() {
        // The host hands the bound ScheduleService to ScheduleClient, as the phone would.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScheduleService.class),
                Robolectric.buildService(ScheduleService.class).create().get().onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread, animations included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Runs the main looper until the condition holds: network answers arrive from other threads.
     * An answer can land at the end of an idle, so one more idle lays out what it changed.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                idle();
                return;
            }
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** The row at an adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a TextView in the row at an adapter position. */
    protected static String title(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Opens the popup menu of anchor and picks an item from it. */
    protected static void pickFromMenu(View anchor, int itemId) {
        anchor.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    /** Makes ActivityManager list PlayBackService as running, as the phone would. */
    protected static void reportPlayBackServiceRunning() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, PlayBackService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    protected void selectTab(int position) {
        ((ViewGroup) activity.findViewById(com.lanlevan.youtubestream.R.id.bottomBar)).getChildAt(position).performClick();
        idle();
    }

    /** The texts of the shown TextViews below root, in layout order. */
    protected static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
