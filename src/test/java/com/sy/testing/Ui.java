package com.sy.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app the way a user and the OS would, under Robolectric's paused main looper: every
 * activity the app starts is opened on a back stack with its lifecycle, finished ones are destroyed,
 * results go back to their callers, and intents for other apps are kept for the test to look at.
 */
public final class Ui {

    private Ui() {
    }

    static {
        // frames come with the clock, as on a phone: an endless animation can't keep idle() busy forever
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // the phone plays whatever sound file the app gives it (a test may tell a recording's length)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        // what an install grants without asking: the manifest's normal permissions
        shadowOf(app()).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.VIBRATE, android.Manifest.permission.WAKE_LOCK, android.Manifest.permission.DISABLE_KEYGUARD,
                android.Manifest.permission.REORDER_TASKS, android.Manifest.permission.FOREGROUND_SERVICE, "com.android.vending.BILLING");
    }

    /** The task's back stack, bottom to top. */
    private static final List<Screen> stack = new ArrayList<>();
    /** Finished screens off the back stack, not yet destroyed. */
    private static final List<Screen> dying = new ArrayList<>();
    /** The app's running services by class name: each is created once and gets every start command. */
    private static final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** Intents the app sent to other apps (store, settings, camera, browser...). */
    private static final List<Intent> external = new ArrayList<>();
    /** Told of each screen the app opens (the start command prints them). */
    public static java.util.function.Consumer<Activity> onOpen = activity -> { };
    /** The activity and request code waiting for the other app started for a result, if any. */
    private static Activity externalCaller;
    private static int externalRequestCode = -1;
    /** The user left the app with Home: no screen is resumed until one opens or the user comes back. */
    private static boolean inBackground;

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;
        boolean resumed = true;
        boolean stopped;
        /** When it finished and left the back stack. */
        long closedAt;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs what is due on the main looper and lets one screen frame pass (layout and drawing come
     * with frames), then lets the OS act on what the app asked for.
     */
    public static void idle() {
        advance(17);
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void advance(long millis) {
        // One task at a time, with the OS acting in between: a screen below one that finishes is
        // resumed before the next reply from the network reaches the app, as on a phone.
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        settle();
        while (true) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if ((next == 0 || next > SystemClock.uptimeMillis()) && bury()) {
                settle();
                continue;
            }
            if (next == 0 || next > end) {
                break;
            }
            looper.runOneTask();
            settle();
        }
        looper.idleFor(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
        settle();
        if (bury()) {
            settle();
        }
    }

    /** Opens started activities, destroys finished ones, returns results and resumes the top one. */
    private static void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                Class<? extends Activity> type = ownActivity(intent);
                if (type == null) {
                    external.add(intent);
                    Activity caller = top();
                    ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
                    if (forResult != null && forResult.intent.filterEquals(intent)) {
                        shadowOf(caller).getNextStartedActivityForResult();
                        externalCaller = caller;
                        externalRequestCode = forResult.requestCode;
                    }
                } else {
                    open(type, intent);
                }
                changed = true;
            }
            changed |= settleServices();
            for (Screen screen : new ArrayList<>(stack)) {
                if (screen.activity().isFinishing()) {
                    close(screen);
                    changed = true;
                }
            }
            if (!stack.isEmpty() && !inBackground) {
                Screen top = stack.get(stack.size() - 1);
                if (!top.resumed) {
                    if (top.stopped) {
                        top.controller.restart();
                        top.stopped = false;
                    }
                    top.controller.resume();
                    top.resumed = true;
                    changed = true;
                }
            }
            if (changed) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * Runs the services the app started (created on the first start, a start command each time) and
     * destroys the ones stopped by the app or by themselves; ActivityManager lists the running ones.
     */
    @SuppressWarnings("unchecked")
    private static boolean settleServices() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            ComponentName component = intent.getComponent();
            if (component == null || !app().getPackageName().equals(component.getPackageName())) {
                continue;  // another app's service
            }
            String name = component.getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError("the app started a missing service " + name, e);
                }
                services.put(name, controller);
                listRunningServices();
            }
            controller.withIntent(intent).startCommand(0, 1);
            changed = true;
        }
        while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = intent.getComponent() == null ? null
                    : services.remove(intent.getComponent().getClassName());
            if (controller != null) {
                listRunningServices();
                controller.destroy();
            }
            changed = true;
        }
        for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                services.remove(e.getKey());
                listRunningServices();
                e.getValue().destroy();
                changed = true;
            }
        }
        return changed;
    }

    private static void listRunningServices() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app(), name);
            running.add(info);
        }
        shadowOf((ActivityManager) app().getSystemService(Application.ACTIVITY_SERVICE)).setServices(running);
    }

    /**
     * A finished screen leaves the back stack: it pauses, its caller gets the result and the one below
     * comes back; as on a device, it stops and is destroyed later ({@link #bury}).
     */
    private static void close(Screen screen) {
        if (screen.resumed) {
            screen.controller.pause();
            screen.resumed = false;
        }
        // as on a device, the screen that comes back on top starts before the closing one stops
        int index = stack.indexOf(screen);
        if (index == stack.size() - 1 && index > 0 && !inBackground && stack.get(index - 1).stopped) {
            stack.get(index - 1).controller.restart();
            stack.get(index - 1).stopped = false;
        }
        ShadowActivity shadow = shadowOf(screen.activity());
        stack.remove(screen);
        screen.closedAt = SystemClock.uptimeMillis();
        dying.add(screen);
        if (screen.requestCode >= 0 && screen.caller != null && !screen.caller.isDestroyed()) {
            shadowOf(screen.caller).callOnActivityResult(screen.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    /**
     * Stops and destroys the finished screens that left a frame ago or more (on a device, once the
     * screen now on top has drawn and the app is idle); tells whether there were any.
     */
    private static boolean bury() {
        boolean any = false;
        for (Screen screen : new ArrayList<>(dying)) {
            if (SystemClock.uptimeMillis() - screen.closedAt < 17) {
                continue;
            }
            dying.remove(screen);
            if (!screen.stopped) {
                screen.controller.stop();
                screen.stopped = true;
            }
            screen.controller.destroy();
            any = true;
        }
        return any;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> ownActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !app().getPackageName().equals(component.getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started a missing activity " + component, e);
        }
    }

    /**
     * Opens an activity as the OS would: a singleTask one (or one started with CLEAR_TOP) that is
     * already in the back stack comes back to the top with the new intent; otherwise a new one is
     * created on top, and the one below is paused and, unless the new one is translucent, stopped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        toForeground();
        ActivityInfo info;
        try {
            info = app().getPackageManager().getActivityInfo(new ComponentName(app(), type), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(type.getName() + " is not in the manifest", e);
        }
        boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; reuse && i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.activity().getClass() == type && !screen.activity().isFinishing()) {
                for (Screen above : new ArrayList<>(stack.subList(i + 1, stack.size()))) {
                    above.activity().finish();
                    close(above);
                }
                ((ActivityController<T>) screen.controller).newIntent(intent);
                return (T) screen.activity();
            }
        }
        Activity caller = null;
        int requestCode = -1;
        Screen below = null;
        if (!stack.isEmpty()) {
            below = stack.get(stack.size() - 1);
            caller = below.activity();
            ShadowActivity.IntentForResult forResult = shadowOf(caller).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(intent)) {
                shadowOf(caller).getNextStartedActivityForResult();
                requestCode = forResult.requestCode;
            }
            if (below.resumed) {
                below.controller.pause();
                below.resumed = false;
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        if (requestCode >= 0) {
            // started for a result: the new activity knows its caller (getCallingActivity/Package)
            shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        }
        controller.setup();
        stack.add(new Screen(controller, caller, requestCode));
        // as on a device, the one below stops only once the new one has come up
        if (below != null && !isTranslucent(info) && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
        onOpen.accept(controller.get());
        return controller.get();
    }

    private static boolean isTranslucent(ActivityInfo info) {
        TypedArray a = app().obtainStyledAttributes(info.getThemeResource(), new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /** Starts the app's activity with the intent, as the launcher or another app would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (!networkUp) {
            networkUp = true;
            connectNetwork();
        }
        T activity = open(type, intent);
        idle();
        return activity;
    }

    private static boolean networkUp;

    /** The phone is on a working Wi-Fi (internet access validated), as the app's network checks expect. */
    public static void connectNetwork() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Leaves the app: every open activity is finished and destroyed (the task goes away; the process stays). */
    public static void finishAll() {
        while (!stack.isEmpty() || !dying.isEmpty()) {
            for (Screen screen : new ArrayList<>(stack)) {
                screen.activity().finish();
            }
            idle();
        }
    }

    /**
     * The user presses Home: the app's screens stop and its process goes to the background, until a
     * screen of the app opens (a notification, another app) or the user comes back.
     */
    public static void pressHome() {
        for (Screen screen : stack) {
            if (screen.resumed) {
                screen.controller.pause();
                screen.resumed = false;
            }
            if (!screen.stopped) {
                screen.controller.stop();
                screen.stopped = true;
            }
        }
        inBackground = true;
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        idle();
    }

    /** The user comes back to the app (launcher icon or recent apps): the top screen resumes. */
    public static void returnToApp() {
        toForeground();
        idle();
    }

    private static void toForeground() {
        if (inBackground) {
            inBackground = false;
            processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        }
    }

    private static void processImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), android.os.Process.myPid(), new String[]{app().getPackageName()});
        process.importance = importance;
        shadowOf((ActivityManager) app().getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(process));
    }

    /** The activity on top of the back stack. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Waits until the app has brought an activity of the given class to the top, and returns it. */
    public static <T extends Activity> T follow(Class<T> type) {
        waitFor(type.getSimpleName() + " on top", () -> type.isInstance(top()));
        return type.cast(top());
    }

    /** Intents the app sent outside itself, oldest first. */
    public static List<Intent> externalIntents() {
        return external;
    }

    /** The other app the app started for a result (camera, settings...) returns to it with this result. */
    public static void returnFromExternal(int resultCode, Intent data) {
        assertNotNull("an app started for a result", externalCaller);
        Activity caller = externalCaller;
        externalCaller = null;
        shadowOf(caller).callOnActivityResult(externalRequestCode, resultCode, data);
        idle();
    }

    /**
     * Lets background work (network, IM, database) finish and its results reach the main thread; the
     * main looper's clock moves on with real time, so delayed posts run too.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            advance(20);
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("timed out waiting for " + what + " (top: " + top() + ", last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    /**
     * Lets the app run for a while: real time and the main looper's clock both move on by at least
     * this much (on a busy machine a pass takes longer, and animations follow the looper's clock).
     */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        long clockEnd = SystemClock.uptimeMillis() + millis;
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd) {
            advance(20);
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    public static void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        Ui.<TextView>view(activity, id).setText(text);
        idle();
    }

    public static String text(Activity activity, int id) {
        return Ui.<TextView>view(activity, id).getText().toString();
    }

    /** The text of the latest toast (the app's toasts carry their text in a view of their own), or null. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(com.sy.base.R.id.toast_msg);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on top, as the user sees it. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        return dialog;
    }

    public static void clickInDialog(int id) {
        Dialog dialog = dialog();
        View view = dialog.findViewById(id);
        assertNotNull("dialog view " + dialog.getContext().getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /** Draws the activity's window, laid out at the phone's size, into target/screens/<name>.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        android.util.DisplayMetrics display = activity.getResources().getDisplayMetrics();
        if (decor.getWidth() != display.widthPixels || decor.getHeight() != display.heightPixels) {
            // a screen that has had no frame yet (it opened and the next came over it at once)
            decor.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, display.widthPixels, display.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // what the window leaves undrawn (a video view before its first frame) shows black, as on a screen
        Bitmap shown = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas screen = new Canvas(shown);
        screen.drawColor(android.graphics.Color.BLACK);
        screen.drawBitmap(bitmap, 0, 0, null);
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shown.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
