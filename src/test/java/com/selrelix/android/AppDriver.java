/*
 * Drives the app under Robolectric for tests: server() starts one ApiServer on first use and
 * points the app's base, download and image hosts at it through system properties. Every helper
 * that opens a screen goes through start(), which resolves the intent to its activity class and
 * runs that activity to resumed. Time moves in two ways: click, pull and drag advance
 * Robolectric's looper clock by fixed amounts, while waitFor polls the looper against the wall
 * clock so network threads can finish. Tests set up a user with signIn or register, then read
 * results back through text, toast, fragment and visibleTexts.
 */
package com.selrelix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selrelix.apiserver.ApiServer;
import com.selrelix.base.bean.res.LoginRes;
import com.selrelix.base.net.RetrofitHelper;
import com.selrelix.base.utils.AESUtil;
import com.selrelix.base.utils.SharedPreferencesUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the app under Robolectric the way a person uses it, against the API
 * stand-in on 127.0.0.1 (one per JVM; the app's settings point at it).
 */
public final class AppDriver {
    /**
     * Null until the first server() call. Replaced when whileServerDown restarts the server.
     */
    private static ApiServer server;
    /**
     * The permission request allowPermissions last answered. Robolectric keeps returning the same
     * request object, so the identity check stops one request from being answered again on every
     * poll.
     */
    private static Object lastPermissionRequest;

    private AppDriver() {
    }

    /**
     * Starts the server only on the first call, on port 0 so the system picks a free port; the
     * properties below are rewritten on every call. Synchronized so two callers cannot both start
     * a server.
     */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        // each Robolectric sandbox has its own server: point the app at this one
        System.setProperty("selrelix.baseUrl", server.getBaseUrl());
        System.setProperty("selrelix.downloadHost", server.getHostUrl());
        System.setProperty("selrelix.imageHost", server.getHostUrl());
        return server;
    }

    /** Runs the step with the API stand-in stopped, as when the network is down, then starts it again on its port. */
    public static void whileServerDown(Runnable step) {
        // server() makes sure a server is running and that the properties are current before it is
        // stopped.
        String host = server().getHostUrl();
        server.stop();
        try {
            step.run();
        } finally {
            try {
                // Runs in finally, so the server comes back even when the step throws. The port is
                // cut from the host URL, so a URL ending in :54321 gives 54321, and the restarted
                // server keeps the address the properties already name.
                server = ApiServer.start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Opens the intent's screen and taps the ids while the requests they start are held back,
     * closes the screen, then lets the requests run. Returns what RxJava reported: an answer that
     * still reaches the closed screen fails there.
     */
    public static List<Throwable> answersAfterClose(Intent intent, int... taps) {
        // TestScheduler queues every task handed to Schedulers.io() until triggerActions is
        // called, so no request started by a tap can answer while the screen is open.
        TestScheduler io = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        // Errors RxJava cannot deliver to a subscriber are added here instead of reaching the
        // thread; this list is the result.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<? extends Activity> controller = start(intent);
            for (int id : taps) {
                click(controller.get(), id);
            }
            // The screen is destroyed before any queued request runs, so every answer arrives
            // after close. idleFor then lets the main thread handle whatever those answers post.
            controller.pause().stop().destroy();
            io.triggerActions();
            idleFor(100);
        } finally {
            // Both hooks are cleared even when the test fails, so later tests get the real io
            // scheduler and the default error handling.
            RxJavaPlugins.setIoSchedulerHandler(null);
            RxJavaPlugins.setErrorHandler(null);
        }
        return errors;
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        server();
        // Asks the package manager for the launcher intent of the app's own package, as a home
        // screen would.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    public static Activity open(Intent intent) {
        return start(intent).get();
    }

    /** Opens the intent's screen, records its controller in opened (for tearDown) and lets settleMillis pass. */
    public static Activity open(Intent intent, List<ActivityController<?>> opened, long settleMillis) {
        ActivityController<? extends Activity> controller = start(intent);
        opened.add(controller);
        idleFor(settleMillis);
        return controller.get();
    }

    private static ActivityController<? extends Activity> start(Intent intent) {
        try {
            // resolveActivity finds the activity the intent names or matches. Its class is loaded
            // and built with the intent, and setup() runs create, start and resume, so the screen
            // is showing on return.
            String name = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName();
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens MainActivity (recorded in opened) and taps its "My" tab. */
    public static Activity myTab(List<ActivityController<?>> opened) {
        // 300 ms of looper time lets work posted by the new screen run before the tab is tapped.
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), opened, 300);
        click(main, R.id.ll_homebar_task);
        return main;
    }

    /** Registers the phone (password 123456) through the app's API with the code the server texted; returns the uid. */
    public static String register(String phone) {
        // blockingFirst waits on the calling thread for the first answer. The SMS call must finish
        // first, so the server holds a code for the phone that smsCodeSentTo can read for regist.
        RetrofitHelper.getInstance().sendSms(phone, AESUtil.encrypt("phone")).blockingFirst();
        return RetrofitHelper.getInstance().regist(phone, "123456", server().smsCodeSentTo(phone), "", "")
                .blockingFirst().getUid();
    }

    /** Stores uid and phone as the logged-in user, as a login does. */
    public static void signIn(String uid, String phone) {
        LoginRes user = new LoginRes();
        user.setUid(uid);
        user.setPhone(phone);
        // Written through the app's own preferences helper, so code that reads the uid from
        // preferences sees this user.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setUid(user);
    }

    /** Runs the main looper (and lets background requests finish) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The 15 s deadline is wall-clock time, not looper time, because network answers come from
        // real threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling comes before the check, so the condition is always evaluated at least once
            // and sees any work posted since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short real sleep gives background threads time to finish before the next
                // round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass on the main looper, as the clock would. */
    public static void idleFor(long millis) {
        // Advances Robolectric's clock by millis and runs each main-looper task that falls due. A
        // 3000 ms delay therefore passes at once, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Answers the activity's last permission request as a user tapping "allow" would. */
    public static boolean allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Returns false when nothing was asked, or when the last request was already answered.
        if (request == null || request == lastPermissionRequest) {
            return false;
        }
        lastPermissionRequest = request;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so the activity is told
        // that every permission was allowed.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        return true;
    }

    /** Follows the app from an activity: grants its permission requests and opens the next screen it starts. */
    public static Activity follow(Activity activity) {
        // A one-element array lets the lambda hand the intent out.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            allowPermissions(activity);
            // getNextStartedActivity removes the intent it returns. A skipped permission intent is
            // therefore gone, and the next poll sees the following start.
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction());
        });
        return open(next[0]);
    }

    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // Unlike next, returns the first started intent of any kind, permission requests included.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen the activity starts, passing over the permission requests Robolectric records as started. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
        return next[0];
    }

    /** Taps the view and lets half a second pass. */
    public static void click(View view) {
        // performClick runs the click listener at once. The 500 ms idle then lets the work it
        // posts, such as fragment commits, run.
        view.performClick();
        idleFor(500);
    }

    /** Taps the activity's view with that id and lets half a second pass. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Types text into the activity's EditText with that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the activity's TextView with that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id inside the view. */
    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The text of the newest ToastUtils toast, or null when none has shown. */
    public static String toast() {
        // Reads the toast_text view inside the toast's own view, so this works only for toasts
        // whose view holds that TextView.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(com.selrelix.base.R.id.toast_text)).getText().toString();
    }

    /** The activity's first fragment of the type. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Searches only the activity's top-level fragments, in the manager's order; child
        // fragments are not visited. No match fails the test.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for the activity's dialog fragment with the tag to have its dialog, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(Activity activity, String tag) {
        DialogFragment[] dialog = new DialogFragment[1];
        // getDialog() stays null until the fragment has built its dialog, so the wait covers both
        // the fragment and its dialog. The cast to T is unchecked.
        waitFor(() -> (dialog[0] = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && dialog[0].getDialog() != null);
        return (T) dialog[0];
    }

    /** The bitmap as PNG bytes. */
    public static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Drags over the refresh layout from its edge: 1 pulls down (refresh), -1 pulls up (load more). */
    public static void pull(View layout, int direction) {
        float x = layout.getWidth() / 2f;
        // The drag starts 10 px inside the edge it leaves from: the top for a pull down, the
        // bottom for a pull up.
        float y = direction > 0 ? 10 : layout.getHeight() - 10;
        // Each step is 25 dp in the pull's direction, so four steps give 100 dp; on a density-2
        // screen that is 50 px per step and 200 px in all. The release lands where the last move
        // ended.
        float step = direction * 25 * layout.getResources().getDisplayMetrics().density;
        // Lets earlier work settle so the layout is idle when the gesture starts.
        idleFor(300);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Moves are 20 ms apart and share one down time, so the gesture lasts 100 ms up to the
            // release.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + 4 * step, 0));
        idleFor(300);
    }

    /** Swipes up until the refresh layout's content is at its end, then pulls up once more past the trigger. */
    public static void pullUp(ViewGroup refresh) {
        View content = refresh.getChildAt(0);
        // canScrollVertically(1) stays true while content remains below. Each drag from 90% to 10%
        // of the height moves the finger up and scrolls the content on. The cap of 20 ends the
        // loop if the end is never reached.
        for (int i = 0; i < 20 && content.canScrollVertically(1); i++) {
            drag(refresh, 0.9f, 0.1f, false);
        }
        // This extra drag starts with the content already at its end, so the layout reads it as a
        // pull past its load-more trigger.
        drag(refresh, 0.9f, 0.1f, false);
    }

    /** A finger drag across the view, from one fraction of its width (or height) to another, then a second passes. */
    public static void drag(View view, float from, float to, boolean horizontal) {
        int size = horizontal ? view.getWidth() : view.getHeight();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        for (int i = 0; i <= steps; i++) {
            // Eleven events in all: a down at i = 0, moves for i = 1 to 9, and an up at i = 10.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // The position is linear between from and to. With a height of 1000, 0.9 and 0.1 give
            // 900 at i = 0, 500 at i = 5 and 100 at i = 10.
            float at = size * (from + (to - from) * i / steps);
            // Events are 20 ms apart, 200 ms in all. The other axis stays at the view's centre.
            MotionEvent event = MotionEvent.obtain(down, down + i * 20L, action,
                    horizontal ? at : x, horizontal ? y : at, 0);
            view.dispatchTouchEvent(event);
            // Each event goes back to the pool once dispatched.
            event.recycle();
        }
        idleFor(1000);
    }

    /** The texts a person sees in the activity's window and in the newest dialog. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Only the newest dialog adds its texts, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown()) {
            return;
        }
        // EditText and Button extend TextView, so their text is listed too; empty texts are left
        // out. The walk is depth-first, with each parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
