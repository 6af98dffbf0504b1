/*
 * Gives tests and script runs one way to start the app and watch it. launch takes the manifest's
 * launcher activity through setup, settle drains the main looper so that work from other threads
 * lands, and bridge reads back the logged scripts; run replays a calls file through these.
 */
package com.fenvilia.drama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, with Robolectric as Android: launches the manifest's launcher activity as Android
 * does, then makes the game's calls listed in the file -Dcalls=FILE, one a line: a public static
 * method of AppActivity and its arguments separated by spaces (the last takes the rest of the line).
 * Android's log goes to standard output, so what reaches the engine bridge shows.
 * Run: mvn -q test -Dtest=AppHost -Dcalls=calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String name = line.trim().split("\\s+")[0];
            Method method = null;
            // Only public methods are searched; if several static ones share the name, the last in
            // getMethods order wins, and that order is not fixed.
            for (Method m : AppActivity.class.getMethods()) {
                if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers())) {
                    method = m;
                }
            }
            if (method == null) {
                System.out.println(name + ": no such call");
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            // The split limit keeps the last argument whole: "showNativeTip Saved game" has one
            // parameter, so the words are the name and "Saved game".
            String[] words = line.trim().split("\\s+", types.length + 1);
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // A missing word becomes an empty string, which an int parameter rejects with
                // NumberFormatException; "LoadNativeAd native-1 300 200" gives a String and two
                // ints.
                String word = i + 1 < words.length ? words[i + 1] : "";
                args[i] = types[i] == int.class ? (Object) Integer.parseInt(word)
                        : types[i] == boolean.class ? (Object) Boolean.parseBoolean(word) : word;
            }
            // Prints the call's return value, which is null for void methods; settle then runs its
            // posted work before the next line.
            System.out.println("> " + line.trim() + " = " + method.invoke(null, args));
            settle();
        }
    }

    /** Starts the app as Android does: the manifest's launcher activity, created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static ActivityController<AppActivity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher class is known only at run time, so the controller is cast through a
        // wildcard to the type callers expect; setup creates, starts and resumes it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (ActivityController<AppActivity>) (ActivityController<?>)
                Robolectric.buildActivity(launcher, intent).setup();
    }

    /** The scripts that reached the engine bridge, in order. */
    public static List<String> bridge() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            // Speed events arrive once a second from a timer, so they are dropped to keep the list
            // independent of timing.
            if (!item.msg.startsWith("cc.director.emit('onNetSpeed'")) {
                scripts.add(item.msg);
            }
        }
        return scripts;
    }

    /** Lets the main looper, and the work that other threads post to it, run. */
    public static void settle() throws InterruptedException {
        // Ten idle rounds with 30 ms pauses give background threads about 300 ms to post; the last
        // idle runs what they posted during the final pause.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
