package com.cyvozo.teacher.am;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the app in its host from the launcher, against the backend stand-in serving start/;
 * prints each screen the app's own routing shows, with its visible texts. Launched twice: the first run and a later one.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = host();
        try {
            for (int run = 1; run <= 2; run++) {
                System.out.println("== launch " + run);
                Activity screen = launch();
                while (screen != null) {
                    Intent next = await(screen, 3000);
                    print(screen);
                    screen = next == null ? null : open(next);
                }
            }
            System.out.println("asked of the stand-in:");
            for (Backend.Request r : backend.requests()) System.out.println("  " + r.method + " /" + r.path);
        } finally {
            backend.stop();
        }
    }

    /** Before the Application is created: the stand-in serving start/ (it points the upload host at itself); the tracker host points at it too. */
    static Backend host() throws Exception {
        Backend backend = Backend.start(new File("start"));
        System.setProperty("zm.tracker", backend.url());
        return backend;
    }

    /** Creates the Application from the manifest and starts the launcher activity, as the home screen does. */
    static Activity launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the app for up to ms (main looper and its requests, in real time); returns the activity it started, if any. */
    static Intent await(Activity screen, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
        }
        return null;
    }

    static void print(Activity screen) {
        StringBuilder out = new StringBuilder("screen: " + screen.getClass().getName());
        texts(screen.getWindow().getDecorView(), out, "\n  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) texts(dialog.getWindow().getDecorView(), out, "\n  dialog: ");
        }
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out, String prefix) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            out.append(prefix).append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out, prefix);
        }
    }
}
