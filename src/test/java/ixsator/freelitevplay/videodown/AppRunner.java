/*
 * Drives the app through a scripted session and prints what is on screen after each step. run
 * starts StubServer by reflection, launches the first activity, then hands each step to doStep.
 * wait settles with reporting, png and the network switches return without settling, and every
 * other step ends with settle. settle advances the main looper's clock in step with real time,
 * lets moveActivities start and finish activities until nothing changes, and draws a frame.
 * Activities live in three parallel lists, added to and removed from together. pendingOutside
 * holds the one outside request that allow or deny answers.
 */
package ixsator.freelitevplay.videodown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import ixsator.freelitevplay.videodown.mm_allvideo.SavedFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app under Robolectric the way a phone does (the Application, then the
 * manifest's launcher activity, then whatever the app starts) and takes the user's steps in order.
 * Not part of the normal test run (surefire excludes it); run it by name:
 *
 * <pre>mvn -o -q test -Dtest=AppRunner -Dsteps="tap:btn_start;type:edit_id=text;back;allow;wait:3"</pre>
 *
 * Steps (separated by ';'): tap:ID, tap:ID#N (item N of a list, tab N of a tab bar), type:ID=TEXT,
 * back, allow, deny, wait:SECONDS, png:FILE, offline, online, scroll:ID, refresh:ID, copy:TEXT, notice:N.
 * -Dactivity=CLASS starts that activity instead of the launcher; -Dconfig.KEY=VALUE makes the
 * stand-in server send VALUE for that config key; -Dlog=true prints the app's log lines. After
 * each step it prints the activity in front, any dialog, new toasts and notifications, and the
 * visible texts of the front window.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    /** Real (and clock) time that passes after each step so the app's work can land. */
    private static final long SETTLE_MS = 500;
    /**
     * Sleep between settle rounds. Each round also advances the looper by the real time that
     * passed, so a 500 ms settle is about ten rounds.
     */
    private static final long SLICE_MS = 50;

    /**
     * stack, requestCodes and launchIntents are indexed alike: one index gives the activity, its
     * request code (-1 when not started for a result) and its intent. launch appends to all three,
     * and moveActivities removes from all three.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> launchIntents = new ArrayList<>();
    private Application app;
    /**
     * Number of toasts already printed. print shows only the ones after it.
     */
    private int toastsSeen;
    /**
     * Notification lines of the last print, compared by text so that only new or changed ones are
     * printed.
     */
    private final List<String> notificationsSeen = new ArrayList<>();

    @Test
    public void run() throws Throwable {
        // Boolean.getBoolean reads the system property named log.
        if (Boolean.getBoolean("log")) {
            ShadowLog.stream = System.out;
        }
        app = RuntimeEnvironment.getApplication();
        Object server = startServer();
        try {
            // as on a phone, the public Download folder lies inside the external-storage root
            SavedFiles.useDeviceStorage();
            say("application: " + app.getClass().getName());
            // Request code -1: the first activity was not started for a result, so nothing
            // receives its result.
            launch(firstIntent(), -1);
            settle(SETTLE_MS, false);
            print("start");
            String steps = System.getProperty("steps", "").trim();
            // Without steps, the run just waits for the wait property's seconds, 15 by default.
            if (steps.isEmpty()) {
                steps = "wait:" + System.getProperty("wait", "15");
            }
            for (String step : steps.split(";")) {
                if (!step.trim().isEmpty()) {
                    doStep(step.trim());
                    print(step.trim());
                }
            }
        } finally {
            // In finally, so the server is stopped even when a step throws.
            stopServer(server);
        }
    }

    // ---- the stand-in server (stubs/server), when it is in the build ----

    private Object startServer() {
        try {
            // The server class is looked up by name, so the runner compiles and runs without it. A
            // server property can name another class.
            Class<?> c = Class.forName(System.getProperty("server", "server.StubServer"));
            // start is invoked as a static method, and its return value may be null.
            Object s = c.getMethod("start").invoke(null);
            say("stand-in server: started (" + c.getName() + ")");
            for (String key : System.getProperties().stringPropertyNames()) {
                // Each config.KEY property goes to setConfig with its 7-character prefix removed:
                // -Dconfig.cnl_version=3 becomes setConfig("cnl_version", "3").
                if (key.startsWith("config.")) {
                    c.getMethod("setConfig", String.class, String.class)
                            .invoke(null, key.substring(7), System.getProperty(key));
                    say("stand-in server: config " + key.substring(7) + " = " + System.getProperty(key));
                }
            }
            // When start returns null, the class itself is kept, so stopServer can still call a
            // static stop.
            return s == null ? c : s;
        } catch (ClassNotFoundException e) {
            say("stand-in server: not in the build");
        } catch (ReflectiveOperationException e) {
            say("stand-in server: could not start: " + e.getCause());
        }
        // null means there is no server, and stopServer then does nothing.
        return null;
    }

    private void stopServer(Object server) {
        if (server == null) {
            return;
        }
        try {
            Class<?> c = server instanceof Class ? (Class<?>) server : server.getClass();
            // A Class stands for a static stop, invoked with a null target. An instance gets the
            // instance method.
            c.getMethod("stop").invoke(server instanceof Class ? null : server);
        } catch (ReflectiveOperationException ignored) {
            // no stop(): it goes with the JVM
        }
    }

    // ---- activities ----

    private Intent firstIntent() {
        String name = System.getProperty("activity", "").trim();
        if (!name.isEmpty()) {
            // A leading dot is joined to the package name. A name without the package gets the
            // package and a dot in front, so MainActivity and .MainActivity both become the
            // package name plus .MainActivity.
            if (name.startsWith(".")) {
                name = app.getPackageName() + name;
            } else if (!name.contains(app.getPackageName())) {
                name = app.getPackageName() + "." + name;
            }
            return new Intent().setClassName(app, name);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first launcher activity the package manager returns is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest has no launcher activity; name one with -Dactivity=");
        }
        return main.setClassName(app, found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws ClassNotFoundException {
        ComponentName cn = intent.getComponent();
        // An implicit intent is resolved to an activity and kept only if that activity belongs to
        // this app.
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (ri != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                cn = new ComponentName(app, ri.activityInfo.name);
            }
        }
        // Nothing outside the app is built. It is logged, and kept for allow or deny only when it
        // expects a result (requestCode >= 0). Otherwise any earlier pending request is dropped.
        if (cn == null || !app.getPackageName().equals(cn.getPackageName())) {
            say(PERMISSIONS.equals(intent.getAction())
                    ? "-> asks for " + String.join(", ", intent.getStringArrayExtra(PERMISSION_NAMES)) + " (allow / deny)"
                    : "-> outside the app: " + intent + (intent.getDataString() != null ? " " + intent.getDataString() : ""));
            pendingOutside = requestCode >= 0 ? intent : null;
            return;
        }
        // The activity class is loaded by name. By this point the component is known to be in this
        // app's package.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        ActivityController<? extends Activity> below = front();
        // CLEAR_TASK finishes every activity on the stack. moveActivities removes them later
        // because they are finishing.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
        }
        // Follows a phone's order: pause the old front, set up the new one, then stop the old
        // front. A finishing activity below is left alone.
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        // setup takes the new activity through create, start, postCreate, resume and visible.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        stack.add(c);
        requestCodes.add(requestCode);
        launchIntents.add(intent);
    }

    /** The system screen (a permission request, the VPN consent, ...) that waits for allow / deny. */
    private Intent pendingOutside;
    /**
     * Action and extras of the platform's permission-request intent. launch and answer use the
     * action to recognise a permission request, and the extra keys to read the names and return
     * the results.
     */
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private ActivityController<? extends Activity> front() {
        // The last entry is the activity in front. The result is null when the stack is empty.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts what the app asked to start and ends what finished; true if anything changed. */
    private boolean moveActivities() throws ClassNotFoundException {
        boolean changed = false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        // Drains every start the app queued since the last call.
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            started.add(next);
        }
        // Clears the started-activity records left behind after draining.
        shadowOf(app).clearNextStartedActivities();
        // The queue yields the newest start first. Reversing it launches starts in the order the
        // app made them, leaving the last one in front.
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) {
            launch(s.intent, s.requestCode);
            changed = true;
        }
        // Walks from the top down, so removing index i leaves the lower indexes valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) {
                continue;
            }
            // Only the front activity was resumed, so only it is paused here.
            boolean wasFront = i == stack.size() - 1;
            if (wasFront) {
                c.pause();
                // as on a phone, the main looper runs between pause and destroy
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A result goes to the activity just below only when this one was started for a result
            // (code >= 0) and something is below it. After the removal, index i - 1 still holds
            // that activity.
            int code = requestCodes.get(i);
            Intent asked = launchIntents.get(i);
            stack.remove(i);
            requestCodes.remove(i);
            launchIntents.remove(i);
            if (code >= 0 && i > 0) {
                ShadowActivity result = shadowOf(c.get());
                shadowOf(stack.get(i - 1).get()).receiveResult(asked, result.getResultCode(), result.getResultIntent());
            }
            // The newly uncovered front is restarted and resumed before the finished activity is
            // stopped and destroyed.
            if (wasFront && !stack.isEmpty() && !front().get().isFinishing()) {
                front().restart().resume();
            }
            c.stop().destroy();
            changed = true;
        }
        return changed;
    }

    /** Lets time pass (on the clock and for real, for the app's threads and the server). */
    private void settle(long ms, boolean report) throws ClassNotFoundException, InterruptedException {
        // last keeps the previous round's time, so each idleFor advances the looper clock by the
        // real time that passed, at least 1 ms.
        long last = System.currentTimeMillis();
        long end = last + ms;
        do {
            // the app's clock keeps up with real time
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
            last = now;
            // Repeats until no activity starts or finishes, idling after each change so the new
            // front's posted work runs.
            while (moveActivities()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            drawFrame();
            // With report set, a front activity other than the one last printed is printed under
            // "(meanwhile)". print then updates lastFront.
            if (report && front() != null && front().get() != lastFront) {
                print("(meanwhile)");
            }
            Thread.sleep(SLICE_MS);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Reused between frames and replaced only when the window size changes.
     */
    private Bitmap frame;

    /** Draws the front window as a phone does each frame, so animated scrolls (a pager's page turn) go on. */
    private void drawFrame() {
        View root = front() == null ? null : front().get().getWindow().getDecorView();
        // A window that has not been laid out has no size and is skipped.
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    // ---- steps ----

    private void doStep(String step) throws Exception {
        // The verb is the text before the first colon and the argument everything after it, so
        // type:edit_id=a:b keeps a:b as the text. A step with no colon has an empty argument.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "tap":
                tap(arg);
                break;
            case "type": {
                int eq = arg.indexOf('=');
                // The view id is the text before '='. Without '=', the field is set to empty text.
                View v = find(eq < 0 ? arg : arg.substring(0, eq));
                ((TextView) v).setText(eq < 0 ? "" : arg.substring(eq + 1));
                break;
            }
            case "back": {
                // A showing dialog receives back before the activity does.
                Dialog d = frontDialog();
                if (d != null) {
                    d.onBackPressed();
                } else if (front() != null) {
                    front().get().onBackPressed();
                }
                break;
            }
            case "allow":
            case "deny":
                answer(verb.equals("allow"));
                break;
            case "wait":
                // Seconds may be fractional: wait:1.5 settles for 1500 ms with reporting, then
                // returns so no further settle follows.
                settle((long) (Double.parseDouble(arg) * 1000), true);
                return;
            case "png":
                png(arg.isEmpty() ? "screen.png" : arg);
                // Returns at once, so taking a picture lets no time pass.
                return;
            case "scroll":
                scroll(arg);
                break;
            case "refresh":
                refresh(arg);
                break;
            case "copy":
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("text", arg));
                break;
            case "notice":
                // N indexes the list from the notification manager, which is the numbering print
                // shows.
                notice(notifications().get(Integer.parseInt(arg)).contentIntent);
                break;
            case "offline":
            case "online": {
                ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (verb.equals("offline")) {
                    // Offline removes the active network and marks the default network inactive.
                    // Online installs a connected Wi-Fi network.
                    shadowOf(cm).setActiveNetworkInfo(null);
                    shadowOf(cm).setDefaultNetworkActive(false);
                } else {
                    shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                            true, android.net.NetworkInfo.State.CONNECTED));
                    shadowOf(cm).setDefaultNetworkActive(true);
                }
                // Returns without settle, so a network switch lets no time pass.
                return;
            }
            default:
                throw new IllegalArgumentException("unknown step '" + step
                        + "' (tap:ID, tap:ID#N, type:ID=TEXT, back, allow, deny, wait:S, png:FILE, offline, online,"
                        + " scroll:ID, refresh:ID, copy:TEXT, notice:N)");
        }
        // Every other step lets 500 ms pass afterwards.
        settle(SETTLE_MS, false);
    }

    private void tap(String arg) {
        // In ID#N, N picks a tab, an AdapterView position or a RecyclerView adapter position.
        int hash = arg.indexOf('#');
        View v = find(hash < 0 ? arg : arg.substring(0, hash));
        if (hash >= 0) {
            int pos = Integer.parseInt(arg.substring(hash + 1));
            if (v instanceof TabLayout) {
                TabLayout.Tab tab = ((TabLayout) v).getTabAt(pos);
                if (tab == null) {
                    throw new IllegalArgumentException(arg + ": no tab " + pos);
                }
                v = tab.view;
            } else if (v instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v;
                // getChildAt takes an on-screen index, so the first visible position is
                // subtracted. item is null when that position is not on screen.
                View item = list.getChildAt(pos - list.getFirstVisiblePosition());
                list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
                return;
            } else {
                // Any other view given with #N is cast to RecyclerView. The holder is null when
                // that item is not laid out.
                RecyclerView.ViewHolder h = ((RecyclerView) v).findViewHolderForAdapterPosition(pos);
                if (h == null) {
                    throw new IllegalArgumentException(arg + ": no item " + pos + " on screen");
                }
                v = h.itemView;
            }
        }
        // isShown is false when the view or any ancestor is not visible.
        if (!v.isShown()) {
            throw new IllegalStateException("'" + arg + "' is not on screen (hidden)");
        }
        // A click listener is called directly. Otherwise a touch goes through the window, so touch
        // listeners see it.
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            touch(v);
        }
    }

    /** A finger down and up at the middle of the view, through the window (for touch listeners). */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre of the view in window coordinates, the space the root dispatches from.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // Same down time, with the up event 50 ms later at the same point, so it reads as a tap.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // Both events are returned to the pool after dispatch.
        down.recycle();
        up.recycle();
    }

    /** Answers the waiting system screen as the system does: a permission request ends with its results. */
    private void answer(boolean allow) {
        Activity a = front() == null ? null : front().get();
        // Needs a front activity to receive the result and a pending request to answer.
        if (a == null || pendingOutside == null) {
            say("nothing is asking for a permission");
            return;
        }
        Intent asked = pendingOutside;
        // Cleared first, so a second allow or deny finds nothing to answer.
        pendingOutside = null;
        if (PERMISSIONS.equals(asked.getAction())) {
            String[] names = asked.getStringArrayExtra(PERMISSION_NAMES);
            // Every permission in the request gets the same answer.
            int[] results = new int[names.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            if (allow) {
                // The app's permission state changes too, so later permission checks agree with
                // the answer.
                shadowOf(app).grantPermissions(names);
            } else {
                shadowOf(app).denyPermissions(names);
            }
            say((allow ? "allowed " : "denied ") + String.join(", ", names));
            // Delivered to the front activity with RESULT_OK, carrying the names and results under
            // the permission screen's extra keys.
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
        } else {
            // a system screen asked for a result (e.g. the VPN consent): answer it
            say((allow ? "allowed " : "denied ") + asked);
            // Other screens get RESULT_OK or RESULT_CANCELED, with no data.
            shadowOf(a).receiveResult(asked, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * Scrolls a list to its end as one drag of a finger would (dragging, the scroll, idle), so its
     * scroll listeners and paging run.
     */
    private void scroll(String arg) throws ReflectiveOperationException {
        RecyclerView list = (RecyclerView) find(arg);
        // setScrollState is private, so it is reached by reflection. Setting DRAGGING and then
        // IDLE lets scroll-state listeners see a drag start and end.
        java.lang.reflect.Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        // The axis follows the layout manager. 1,000,000 px is far more than the content, so the
        // scroll stops at the list's end.
        boolean down = list.getLayoutManager().canScrollVertically();
        list.scrollBy(down ? 0 : 1_000_000, down ? 1_000_000 : 0);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Pulls a SwipeRefreshLayout down: its spinner shows and its refresh listener runs. */
    private void refresh(String arg) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) find(arg);
        // mListener is private and read by reflection, because setRefreshing(true) shows the
        // spinner without calling the listener.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        // A layout with no listener only shows its spinner.
        if (listener.get(layout) != null) {
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        }
    }

    /**
     * Taps a notification: its content intent is sent; an explicit broadcast reaches only the
     * manifest's receiver, as on a phone (Robolectric would also hand it to receivers of that class
     * that the app registered).
     */
    private void notice(PendingIntent tap) throws Exception {
        Intent sent = shadowOf(tap).getSavedIntent();
        // The receiver is created with its no-argument constructor and called directly with the
        // application context.
        if (shadowOf(tap).isBroadcast() && sent.getComponent() != null) {
            ((BroadcastReceiver) Class.forName(sent.getComponent().getClassName()).getDeclaredConstructor()
                    .newInstance()).onReceive(app, sent);
        } else {
            // Anything else is sent through the PendingIntent itself.
            tap.send();
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    // ---- what is on screen ----

    private Dialog frontDialog() {
        // The newest shown dialog that is still showing counts as the front dialog.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View find(String idName) {
        // The id is looked up by resource name in the app's package, and 0 means no such id.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id named '" + idName + "'");
        }
        // Showing dialogs are searched first, newest first, then the front activity's window.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View v = d.isShowing() && d.getWindow() != null ? inView(d.getWindow().getDecorView(), id) : null;
            if (v != null) {
                return v;
            }
        }
        View v = front() == null ? null : inView(front().get().getWindow().getDecorView(), id);
        if (v == null) {
            throw new IllegalArgumentException("no view '" + idName + "' on the front window");
        }
        return v;
    }

    /** The view with that id; where several have it (the pages of a pager), the one in view. */
    private static View inView(View root, int id) {
        List<View> found = new ArrayList<>();
        withId(root, id, found);
        for (View v : found) {
            // getGlobalVisibleRect is true only when part of the view is on screen, so off-screen
            // pages are passed over. If no match is on screen, the first one in tree order is
            // used.
            if (v.getGlobalVisibleRect(new Rect())) {
                return v;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void withId(View v, int id, List<View> found) {
        // Depth first, parent before children, so found keeps tree order.
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                withId(g.getChildAt(i), id, found);
            }
        }
    }

    /**
     * The front activity at the last print. settle compares against it to report changes.
     */
    private Activity lastFront;

    private void print(String step) {
        StringBuilder out = new StringBuilder();
        out.append("\n== ").append(step).append('\n');
        Activity a = front() == null ? null : front().get();
        lastFront = a;
        out.append("activity: ").append(a == null ? "(none: the app has ended)" : a.getClass().getName()
                .replace(app.getPackageName() + ".", "")).append('\n');
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Only toasts after toastsSeen are printed, and the count then moves to the end of the
        // list.
        for (int i = toastsSeen; i < toasts.size(); i++) {
            out.append("toast: ").append(toastText(toasts.get(i))).append('\n');
        }
        toastsSeen = toasts.size();
        // notifications posted or changed since the last print
        List<String> lines = new ArrayList<>();
        for (Notification n : notifications()) {
            // Lines carry their position in the current list. When an earlier notification goes
            // away, the later ones are renumbered and printed again.
            lines.add("notification " + lines.size() + ": \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
            if (!notificationsSeen.contains(lines.get(lines.size() - 1))) {
                out.append(lines.get(lines.size() - 1)).append('\n');
            }
        }
        // The seen list is replaced by the current lines, so a notification removed and posted
        // again later is printed again.
        notificationsSeen.clear();
        notificationsSeen.addAll(lines);
        // Every showing dialog is printed, not only the front one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                out.append("dialog (").append(d.getClass().getSimpleName()).append("):");
                texts(d.getWindow().getDecorView(), out);
                out.append('\n');
            }
        }
        if (a != null) {
            out.append("screen:");
            texts(a.getWindow().getDecorView(), out);
            out.append('\n');
        }
        System.out.print(out);
        System.out.flush();
    }

    private static String toastText(Toast t) {
        try {
            // The text is read from the shadow's private text field. When that fails or is null,
            // the texts of the toast's custom view are used.
            java.lang.reflect.Field f = ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            Object text = f.get(Shadow.extract(t));
            if (text != null) {
                return "\"" + text + "\"";
            }
        } catch (ReflectiveOperationException ignored) {
            // fall through to the custom view
        }
        StringBuilder sb = new StringBuilder();
        if (t.getView() != null) {
            texts(t.getView(), sb);
        }
        return sb.toString().trim();
    }

    /** Texts of the shown views, with their id names; clickable views without text by id. */
    private static void texts(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        // A view with text prints its id and its text, with newlines escaped so each view stays on
        // one output line. A leaf without text prints its id if it is clickable, a TextView or an
        // ImageView. A list prints its id and item count. Children of any ViewGroup are visited in
        // every case.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(id == null ? "" : "[" + id + "] ")
                    .append('"').append(((TextView) v).getText().toString().replace("\n", "\\n")).append('"');
        } else if (id != null && (v.isClickable() || v instanceof TextView || v instanceof ImageView)
                && !(v instanceof ViewGroup)) {
            out.append("\n  [").append(id).append("]");
        } else if (id != null && (v instanceof AdapterView || v instanceof RecyclerView)) {
            // A RecyclerView without an adapter counts 0 items.
            out.append("\n  [").append(id).append("] list of ").append(v instanceof RecyclerView
                    ? (((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount())
                    : ((AdapterView<?>) v).getCount()).append(" items");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    private static String idName(View v) {
        // Views with no id, or an id below 0x7f000000, get no name. A lookup that throws also
        // gives null.
        if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- PNG ----

    private void png(String file) throws Exception {
        Dialog d = frontDialog();
        // A showing dialog's window is drawn in place of the activity's.
        View root = d != null && d.getWindow() != null ? d.getWindow().getDecorView()
                : front().get().getWindow().getDecorView();
        // At least 1 px each way, since an image cannot have a zero size.
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        File out = new File(file).getAbsoluteFile();
        // Only the NATIVE graphics mode draws real pixels. In any other mode, a wireframe is drawn
        // with AWT.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (OutputStream os = new FileOutputStream(out)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            say("png: " + out + " (" + w + "x" + h + ", drawn by Android)");
        } else {
            Wireframe.save(root, w, h, out);
            say("png: " + out + " (" + w + "x" + h + ", a wireframe of the views: Android's own drawing"
                    + " needs -Drobolectric.graphicsMode=NATIVE, which Robolectric has for x86_64 Linux,"
                    + " macOS and Windows only)");
        }
    }

    /** Draws the view tree with the JDK's 2D graphics: backgrounds, outlines and texts. */
    static final class Wireframe {
        static void save(View root, int w, int h, File out) throws java.io.IOException {
            // Headless mode lets AWT draw images without a display.
            System.setProperty("java.awt.headless", "true");
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h,
                    java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            // White background first, showing through wherever no view has a solid fill.
            g.fillRect(0, 0, w, h);
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
                    java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            draw(root, g);
            g.dispose();
            javax.imageio.ImageIO.write(img, "png", out);
        }

        private static void draw(View v, java.awt.Graphics2D g) {
            if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) {
                return;
            }
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Drawable bg = v.getBackground();
            // Only a ColorDrawable, or a GradientDrawable with a color list, gives a fill. Any
            // other background yields 0 (fully transparent) and is not painted.
            int fill = bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor()
                    : bg instanceof GradientDrawable && ((GradientDrawable) bg).getColor() != null
                    ? ((GradientDrawable) bg).getColor().getDefaultColor() : 0;
            if (fill != 0) {
                g.setColor(new java.awt.Color(fill, true));
                g.fillRect(at[0], at[1], v.getWidth(), v.getHeight());
            }
            // Images and clickable views get a grey outline drawn one pixel inside their bounds.
            if (v instanceof ImageView || v.isClickable()) {
                g.setColor(new java.awt.Color(0x90, 0x90, 0x90));
                g.drawRect(at[0], at[1], v.getWidth() - 1, v.getHeight() - 1);
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                TextView t = (TextView) v;
                g.setColor(new java.awt.Color(t.getCurrentTextColor(), true));
                // The font size is the view's text size in pixels, at least 8.
                g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN,
                        Math.max(8, Math.round(t.getTextSize()))));
                // Only the first line's left offset is used, which shifts centred or right-aligned
                // text. The whole text is drawn as one line.
                float left = t.getLayout() != null ? t.getLayout().getLineLeft(0) : 0;
                // The baseline sits one text size below the top padding, an approximation of the
                // real layout.
                g.drawString(t.getText().toString(), at[0] + t.getTotalPaddingLeft() + Math.round(left),
                        at[1] + t.getPaddingTop() + Math.round(t.getTextSize()));
            }
            // Children are drawn after their parent, so they paint over it.
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    draw(group.getChildAt(i), g);
                }
            }
        }
    }

    /**
     * Flushed after each line, so it appears at once among the app's own output.
     */
    private static void say(String line) {
        System.out.println(line);
        System.out.flush();
    }
}
