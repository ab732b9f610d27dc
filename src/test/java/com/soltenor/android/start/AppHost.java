package com.soltenor.android.start;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.app.LoadedApk;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityThread;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLoadedApk;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import com.soltenor.android.service.offlinesave.OfflineSaveService;

import stubs.server.ReplacementServer;

/**
 * The host of the start command and the tests, standing in for Android's activity manager and a
 * browser under Robolectric: it starts the activities that the app starts (resolved through the
 * app's manifest, with the task flags), hands results back, delivers startService intents, answers
 * permission requests and the request to turn Bluetooth on as a user allowing them, fires the
 * surface callbacks a display would, and, where the app hands a URL to a browser, records it so
 * that a step can submit that page to the server. As a phone it has Bluetooth LE; it runs the
 * scheduled jobs once their time has come, turns the network off and on, and opens notifications
 * and launcher shortcuts as a user would.
 */
public class AppHost {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final List<Intent> external = new ArrayList<>();
    private final Set<SurfaceView> surfaces = new HashSet<>();
    private final ReplacementServer server;
    /** The app's services that it binds (Robolectric runs none): created here, as the system would on bind. */
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    private int startId;
    /** When the host first saw each pending job scheduled (the elapsed-realtime clock). */
    private final Map<JobInfo, Long> scheduled = new HashMap<>();
    /** The connection the phone had before network:off, given back by network:on. */
    private NetworkInfo connection;
    private Network network;
    private Thread slowNetwork;

    public AppHost(ReplacementServer server) {
        this.server = server;
        bindable(OfflineSaveService.class);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The phone's clock shows the time of day (Robolectric's starts at 1970).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private void bindable(Class<? extends Service> type) {
        ServiceController<? extends Service> controller = Robolectric.buildService(type).create();
        ComponentName name = new ComponentName(app(), type);
        shadowOf(app()).setComponentNameAndServiceForBindService(name, controller.get().onBind(new Intent().setComponent(name)));
        services.put(type, controller);
    }

    /** The running instance of a service the app binds. */
    public <T extends Service> T service(Class<T> type) {
        return type.cast(services.get(type).get());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as the home screen would. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest declares no launcher activity");
        }
        return open(intent);
    }

    /**
     * The app's process ends, as Android kills an app in the background, and the user opens it
     * again: the activities and services go with the process and the libraries' process-wide
     * instances are dropped; a new Application is attached to a new base context, as Robolectric
     * creates it (the files, SharedPreferences and the system's side, scheduled jobs,
     * notifications and connectivity, kept), the manifest's content providers are installed and
     * its onCreate runs; then the launcher starts.
     */
    public Activity restart() throws Exception {
        clearTask();
        services.clear();
        surfaces.clear();
        Application old = app();
        ProvidersTestRunner.clearProcessInstances(AppHost.class.getClassLoader());
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        LoadedApk apk = ReflectionHelpers.getField(old, "mLoadedApk");
        Context base = reflector(ShadowContextImpl.ContextImplReflector.class).createAppContext(thread, apk);
        for (String name : new String[] {Context.JOB_SCHEDULER_SERVICE, Context.NOTIFICATION_SERVICE, Context.CONNECTIVITY_SERVICE}) {
            ((ShadowContextImpl) Shadow.extract(base)).setSystemService(name, old.getBaseContext().getSystemService(name));
        }
        Application app = RuntimeEnvironment.getConfiguredApplicationClass().getDeclaredConstructor().newInstance();
        reflector(ShadowActivityThread.ActivityThreadReflector.class, thread).setInitialApplication(app);
        shadowOf(app).callAttach(base);
        reflector(ShadowContextImpl.ContextImplReflector.class, base).setOuterContext(app);
        reflector(ShadowLoadedApk.LoadedApkReflector.class, apk).setApplication(app);
        RuntimeEnvironment.application = app;
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        thread.getInstrumentation().callApplicationOnCreate(app);
        bindable(OfflineSaveService.class);
        pump();
        return launch();
    }

    /** Delivers an intent as the system would (an app link, a notification, a shortcut). */
    public Activity open(Intent intent) {
        start(intent, -1);
        pump();
        return current();
    }

    public Activity openUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return open(intent);
    }

    public Activity current() {
        Entry top = stack.peek();
        return top == null ? null : top.controller.get();
    }

    public List<Intent> externalIntents() {
        return external;
    }

    /** The browser's part of a login: submits the last page handed to it and delivers the redirect. */
    public Activity browserLogin(String username, String password) {
        String redirect = server.loginRedirect(username, password);
        if (redirect == null) {
            return current();
        }
        return openUri(redirect);
    }

    private ComponentName resolve(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        Intent probe = new Intent(intent);
        probe.setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(probe, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        ActivityInfo ai = info.activityInfo;
        return new ComponentName(ai.packageName, ai.name);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(intent);
            return;
        }
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction()) && current() != null) {
            // The system's "turn Bluetooth on?" dialog, answered as a user allowing it.
            shadowOf(app().getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
            System.out.println("[host] the user turns Bluetooth on");
            shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, null);
            return;
        }
        ComponentName component = resolve(intent);
        if (component == null || !app().getPackageName().equals(component.getPackageName())) {
            external.add(intent);
            System.out.println("[host] handed to another app: " + intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("declared activity is missing: " + component, e);
        }
        Intent target = new Intent(intent).setComponent(component);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && clearTop(type, target)) {
            return;
        }
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((intent.getFlags() & newTask) == newTask) {
            clearTask();
        }
        Entry top = stack.peek();
        if (top != null && !top.controller.get().isFinishing()) {
            top.controller.windowFocusChanged(false).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, target);
        stack.push(new Entry(controller, requestCode));
        // The window manager gives the window on top the focus (keys, a field's suggestions).
        controller.setup().windowFocusChanged(true);
    }

    /** FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK: the task's activities are finished first. */
    private void clearTask() {
        boolean top = true;
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> old = stack.pop().controller;
            if (!old.get().isDestroyed()) {
                if (top && !old.get().isFinishing()) {
                    old.pause().stop();
                }
                old.destroy();
            }
            top = false;
        }
    }

    /** The permission dialog's part, answered as a user allowing every permission asked for. */
    private void allow(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (names == null) {
            names = new String[0];
        }
        shadowOf(app()).grantPermissions(names);
        System.out.println("[host] the user allows " + Arrays.toString(names));
        Intent answer = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        if (current() != null) {
            shadowOf(current()).receiveResult(request, Activity.RESULT_OK, answer);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP: finishes the activities above a running one of that class; with
     * FLAG_ACTIVITY_SINGLE_TOP that one gets the intent through onNewIntent, else it is started anew.
     */
    private boolean clearTop(Class<? extends Activity> type, Intent target) {
        boolean running = false;
        for (Entry entry : stack) {
            running |= entry.controller.get().getClass() == type && !entry.controller.get().isFinishing();
        }
        if (!running) {
            return false;
        }
        while (stack.peek().controller.get().getClass() != type) {
            Entry above = stack.pop();
            if (!above.controller.get().isDestroyed()) {
                above.controller.pause().stop().destroy();
            }
        }
        Entry found = stack.peek();
        if ((target.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            found.controller.newIntent(target);
            if (!found.controller.get().isFinishing()) {
                found.controller.restart().resume().windowFocusChanged(true);
            }
        } else {
            stack.pop();
            found.controller.pause().stop().destroy();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, target);
            stack.push(new Entry(controller, found.requestCode));
            controller.setup().windowFocusChanged(true);
        }
        return true;
    }

    /** Runs the main looper and the app's threads until nothing more happens for a moment. */
    public void pump() {
        pump(400);
    }

    public void pump(long quietMillis) {
        long quietSince = System.currentTimeMillis();
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = step();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMillis) {
                return;
            } else {
                sleep(20);
            }
        }
    }

    private boolean step() {
        boolean busy = false;
        if (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = true;
        }
        ShadowActivity.IntentForResult next = nextStarted();
        if (next != null) {
            start(next.intent, next.requestCode);
            return true;
        }
        Intent service = shadowOf(app()).getNextStartedService();
        if (service != null) {
            deliver(service);
            return true;
        }
        noteScheduledJobs();
        Activity top = current();
        if (top != null) {
            if (followOrientation(stack.peek())) {
                return true;
            }
            fireSurfaces(top.getWindow().getDecorView());
            if (top.isFinishing() || top.isDestroyed()) {
                finishTop();
                return true;
            }
        }
        return busy;
    }

    /** The next activity the app started, from an activity or another context (both lists kept in step). */
    private static ShadowActivity.IntentForResult nextStarted() {
        if (shadowOf(app()).getNextStartedActivity() == null) {
            return null;
        }
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        return ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult");
    }

    /** A startService intent reaches the app's service, created on its first start as the system does. */
    private void deliver(Intent intent) {
        ComponentName name = intent.getComponent();
        if (name == null) {
            ResolveInfo info = app().getPackageManager().resolveService(new Intent(intent).setPackage(app().getPackageName()), 0);
            name = info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        if (name == null || !app().getPackageName().equals(name.getPackageName())) {
            System.out.println("[host] service of another app: " + intent);
            return;
        }
        serviceOf(name.getClassName(), intent).onStartCommand(intent, 0, ++startId);
    }

    @SuppressWarnings("unchecked")
    private Service serviceOf(String className, Intent intent) {
        Class<? extends Service> type;
        try {
            type = (Class<? extends Service>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("declared service is missing: " + className, e);
        }
        ServiceController<?> controller = services.get(type);
        if (controller == null) {
            controller = Robolectric.buildService(type, intent).create();
            services.put(type, controller);
        }
        return controller.get();
    }

    /** A requested orientation turns the display, as the system does: the configuration changes and the activity is recreated. */
    private boolean followOrientation(Entry top) {
        int requested = top.controller.get().getRequestedOrientation();
        int wanted;
        switch (requested) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                wanted = Configuration.ORIENTATION_LANDSCAPE;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                wanted = Configuration.ORIENTATION_PORTRAIT;
                break;
            default:
                return false;
        }
        if (wanted == app().getResources().getConfiguration().orientation) {
            return false;
        }
        RuntimeEnvironment.setQualifiers(wanted == Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
        top.controller.configurationChange();
        // The recreated activity's window is attached to the display, as after any start.
        top.controller.visible();
        return true;
    }

    private void finishTop() {
        Entry done = stack.pop();
        Activity finished = done.controller.get();
        int resultCode = shadowOf(finished).getResultCode();
        Intent data = shadowOf(finished).getResultIntent();
        if (!finished.isDestroyed()) {
            done.controller.pause().stop().destroy();
        }
        Entry below = stack.peek();
        if (below != null) {
            if (done.requestCode >= 0) {
                shadowOf(below.controller.get()).receiveResult(done.controller.getIntent(), resultCode, data);
            }
            if (!below.controller.get().isFinishing()) {
                below.controller.restart().resume().windowFocusChanged(true);
            }
        }
    }

    private void fireSurfaces(View view) {
        if (view instanceof SurfaceView && surfaces.add((SurfaceView) view)) {
            SurfaceView surfaceView = (SurfaceView) view;
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, 1280, 720);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                fireSurfaces(group.getChildAt(i));
            }
        }
    }

    /** The moment a user takes to look: the main looper's clock moves on half a second, so running animations end. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        pump();
    }

    /**
     * Lets the time pass, on the main looper's clock too (Robolectric keeps it still otherwise): the
     * clock moves on by all of it, however long each step takes on a slow machine.
     */
    public void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        for (long looperMillis = 0; looperMillis < millis || System.currentTimeMillis() < end; looperMillis += 20) {
            step();
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        pump();
    }

    /** The user switches to another app and back: the activity on top is stopped, then started again (the same instance, not recreated). */
    public void leaveAndReturn() {
        ActivityController<? extends Activity> top = stack.peek().controller;
        top.windowFocusChanged(false).pause().stop();
        pump();
        top.restart().resume().windowFocusChanged(true);
        pump();
    }

    /** The back key goes to the window on top: a showing dialog or popup first, else the activity. */
    public void back() {
        List<View> windows = windows();
        View top = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        Dialog dialog = dialogOf(top);
        if (windows.size() > 1 && dialog != null) {
            dialog.onBackPressed();
        } else if (windows.size() > 1) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            current().onBackPressed();
        }
        pump();
    }

    /**
     * The root views of the resumed activity's windows, bottom first: its own, then the dialogs,
     * bottom sheets and popups shown over it (the windows that carry its token or one of theirs).
     */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity activity = current();
        if (activity == null) {
            return windows;
        }
        View decor = activity.getWindow().getDecorView();
        windows.add(decor);
        Set<IBinder> tokens = new HashSet<>();
        tokens.add(activity.getWindow().getAttributes().token);
        tokens.add(decor.getWindowToken());
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != decor && root.getVisibility() == View.VISIBLE && root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && tokens.contains(((WindowManager.LayoutParams) root.getLayoutParams()).token) && !frame(root, decor).isEmpty()) {
                windows.add(root);
                tokens.add(root.getWindowToken());
            }
        }
        return windows;
    }

    /** Where the window manager puts a window on the display of the activity's window: by its gravity, kept on the display. */
    private static Rect frame(View window, View decor) {
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Rect display = new Rect(0, 0, width, height);
        if (window == decor) {
            return display;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        Rect frame = new Rect();
        Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), display, params.x, params.y, frame, View.LAYOUT_DIRECTION_LTR);
        Gravity.applyDisplay(params.gravity, display, frame, View.LAYOUT_DIRECTION_LTR);
        return frame;
    }

    /** What a PopupWindow's window shows: its content, inside the window's own decor and background views; null for another window. */
    private static View popupContent(View root) {
        View view = root;
        while (view.getClass().getEnclosingClass() == PopupWindow.class && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view == root ? null : view;
    }

    private static Dialog dialogOf(View root) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == root) {
                return dialog;
            }
        }
        return null;
    }

    /** The view with that id, looked for in the window on top first; a shown one before a hidden one. */
    public View findById(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        List<View> windows = windows();
        View hidden = null;
        for (int i = windows.size() - 1; i >= 0 && id != 0; i--) {
            List<View> found = new ArrayList<>();
            collectId(windows.get(i), id, found);
            for (View view : found) {
                if (view.isShown()) {
                    return view;
                }
            }
            if (hidden == null && !found.isEmpty()) {
                hidden = found.get(0);
            }
        }
        if (hidden == null) {
            throw new AssertionError("no view with id " + idName + " on " + current());
        }
        return hidden;
    }

    private static void collectId(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectId(group.getChildAt(i), id, found);
            }
        }
    }

    public View findByText(String text) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = findText(windows.get(i), text);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no view with text \"" + text + "\" on " + current());
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A tap as a finger makes it in the middle of the view. The touch goes to the view, then up to
     * the views that hold it until one takes it: a touch listener that keeps it, a clickable view
     * (nothing on a disabled one; it is pressed while its click runs), or a list holding the row
     * that was touched (a ListView's, a dropdown's), which performs an item click for that row.
     * Touch listeners on the way see the finger go down; the one that takes the touch sees it go up.
     */
    public void tap(View view) {
        int[] finger = new int[2];
        view.getLocationOnScreen(finger);
        finger[0] += view.getWidth() / 2;
        finger[1] += view.getHeight() / 2;
        View target = view;
        View row = null;
        boolean kept;
        while (!(kept = touch(target, MotionEvent.ACTION_DOWN, finger)) && !target.isClickable() && !(target instanceof AbsListView && row != null)
                && target.getParent() instanceof View) {
            row = target;
            target = (View) target.getParent();
        }
        if (touch(target, MotionEvent.ACTION_UP, finger) || kept) {
            // a touch listener kept the touch: no click
        } else if (!target.isEnabled()) {
            System.out.println("[host] not enabled, the tap does nothing: " + target);
        } else if (target instanceof AbsListView && row != null) {
            tapRow((AbsListView) target, row);
        } else {
            target.setPressed(true);
            target.performClick();
            target.setPressed(false);
        }
        pump();
    }

    /** The finger (on the display) goes down or up as the view's touch listener sees it, as View.dispatchTouchEvent shows it first: whether the listener keeps the touch. */
    private static boolean touch(View view, int action, int[] finger) {
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        View.OnTouchListener listener = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
        if (listener == null || !view.isEnabled()) {
            return false;
        }
        int[] origin = new int[2];
        view.getLocationOnScreen(origin);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, finger[0], finger[1], 0);
        event.offsetLocation(-origin[0], -origin[1]);
        boolean kept = listener.onTouch(view, event);
        event.recycle();
        return kept;
    }

    /** A finger on a row of a list: the list clicks the item at the row's position, unless the row or its item is disabled. */
    private static void tapRow(AbsListView list, View row) {
        int position = list.getPositionForView(row);
        if (position == AdapterView.INVALID_POSITION || !list.isEnabled() || !row.isEnabled() || !list.getAdapter().isEnabled(position)) {
            System.out.println("[host] not enabled, the tap does nothing: " + row);
        } else {
            row.setPressed(true);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            row.setPressed(false);
        }
    }

    /** Pull to refresh on a SwipeRefreshLayout: past the threshold it shows its spinner and tells its listener. */
    public void pull(String idName) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) findById(idName);
        if (layout.isEnabled() && !layout.isRefreshing()) {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            if (listener.get(layout) != null) {
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            }
        }
        pump();
    }

    /** A user taps the field, which takes the focus (a field's suggestions show only then), and types the text into it. */
    public void type(String idName, String text) {
        EditText field = (EditText) findById(idName);
        field.requestFocus();
        field.setText(text);
        pump();
    }

    public void menu(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        Activity activity = current();
        Menu menu = shadowOf(activity).getOptionsMenu();
        MenuItem item = menu == null ? null : menu.findItem(id);
        if (item == null) {
            item = toolbarItem(activity.getWindow().getDecorView(), id);
        }
        if (item == null) {
            throw new AssertionError("no menu item " + idName + " on " + activity);
        }
        activity.onOptionsItemSelected(item);
        pump();
    }

    private static MenuItem toolbarItem(View view, int id) {
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            MenuItem item = ((androidx.appcompat.widget.Toolbar) view).getMenu().findItem(id);
            if (item != null) {
                return item;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MenuItem item = toolbarItem(group.getChildAt(i), id);
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /** A slow network: the server answers nothing until the network is back to normal (network:on). */
    public void slowNetwork() throws InterruptedException {
        CountDownLatch held = new CountDownLatch(1);
        slowNetwork = new Thread(() -> {
            synchronized (server) {
                held.countDown();
                try {
                    Thread.sleep(Long.MAX_VALUE);
                } catch (InterruptedException back) {
                    // network:on
                }
            }
        });
        slowNetwork.setDaemon(true);
        slowNetwork.start();
        held.await();
    }

    /** The phone's connectivity: off, or back to the connection it had (Robolectric starts on mobile data). */
    public void network(boolean on) {
        if (on && slowNetwork != null) {
            slowNetwork.interrupt();
            slowNetwork = null;
        }
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on && connection == null) {
            connection = cm.getActiveNetworkInfo();
            network = cm.getActiveNetwork();
            shadowOf(cm).setActiveNetworkInfo(null);
        } else if (on && connection != null) {
            shadowOf(cm).setActiveNetworkInfo(connection);
            connection = null;
        } else {
            return;
        }
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (network == null) {
                continue;
            }
            if (on) {
                callback.onAvailable(network);
            } else {
                callback.onLost(network);
            }
        }
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on));
        pump();
    }

    /**
     * The job scheduler's part: time passes until the first pending job is due (its minimum
     * latency from when it was scheduled), then every due job whose network constraint is met
     * runs in its app's JobService, as the system starts it.
     */
    public void runDueJobs() {
        JobScheduler scheduler = app().getSystemService(JobScheduler.class);
        noteScheduledJobs();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean online = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        List<JobInfo> runnable = new ArrayList<>();
        long first = Long.MAX_VALUE;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Service service = serviceOf(job.getService().getClassName(), new Intent().setComponent(job.getService()));
            if (!(service instanceof JobService)) {
                System.out.println("[host] job " + job.getId() + " is work enqueued for " + job.getService().getShortClassName() + ", not handed over here");
            } else if (job.getRequiredNetwork() != null && !online) {
                System.out.println("[host] job " + job.getId() + " waits for a network");
            } else {
                runnable.add(job);
                first = Math.min(first, due(job));
            }
        }
        long wait = first == Long.MAX_VALUE ? 0 : first - SystemClock.elapsedRealtime();
        if (wait > 0) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(wait));
            System.out.println("[host] " + Duration.ofMillis(wait) + " later");
        }
        for (JobInfo job : runnable) {
            if (due(job) > SystemClock.elapsedRealtime()) {
                System.out.println("[host] job " + job.getId() + " of " + job.getService().getShortClassName() + " is due "
                        + Duration.ofMillis(due(job) - SystemClock.elapsedRealtime()) + " later");
                continue;
            }
            Service service = serviceOf(job.getService().getClassName(), null);
            System.out.println("[host] runs job " + job.getId() + " of " + job.getService().getShortClassName());
            if (!job.isPeriodic()) {
                scheduler.cancel(job.getId());
            }
            ((JobService) service).onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(), null, 0,
                    false, false, false, null, null, cm.getActiveNetwork()));
            pump();
        }
        pump();
    }

    /** Remembers when each pending job was first seen scheduled, for its latency to count from. */
    private void noteScheduledJobs() {
        for (JobInfo job : app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            scheduled.putIfAbsent(job, SystemClock.elapsedRealtime());
        }
    }

    private long due(JobInfo job) {
        return scheduled.getOrDefault(job, SystemClock.elapsedRealtime()) + (job.isPeriodic() ? job.getIntervalMillis() : job.getMinLatencyMillis());
    }

    /** Taps a shown notification by its title or text, or one of its actions by the action's title. */
    public void tapNotification(String text) throws Exception {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            Notification notification = shown.getNotification();
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(shown.getTag(), shown.getId());
                }
                send(notification.contentIntent);
                return;
            }
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                if (text.equals(String.valueOf(action.title))) {
                    send(action.actionIntent);
                    return;
                }
            }
        }
        throw new AssertionError("no notification or action \"" + text + "\" shown");
    }

    private void send(PendingIntent intent) throws Exception {
        if (intent != null) {
            intent.send();
        }
        pump();
    }

    /** Starts a launcher shortcut of the app (dynamic or pinned) as the launcher does: its intents, the first in a new task. */
    public void shortcut(String id) {
        ShortcutManager manager = app().getSystemService(ShortcutManager.class);
        List<ShortcutInfo> shortcuts = new ArrayList<>(manager.getDynamicShortcuts());
        shortcuts.addAll(manager.getPinnedShortcuts());
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo shortcut : shortcuts) {
            ids.add(shortcut.getId());
            if (shortcut.getId().equals(id)) {
                Intent[] intents = shortcut.getIntents();
                for (int i = 0; i < intents.length; i++) {
                    start(i == 0 ? new Intent(intents[i]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intents[i], -1);
                }
                pump();
                return;
            }
        }
        throw new AssertionError("no shortcut " + id + "; the app's shortcuts: " + ids);
    }

    /**
     * The resumed activity and the visible texts and ids of its window, one a line; then each dialog
     * over it, and each pop-up window (a dropdown, a spinner's list) by what it shows.
     */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("activity: ").append(activity == null ? "none" : activity.getClass().getName()).append('\n');
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) {
                Dialog dialog = dialogOf(windows.get(i));
                View popup = popupContent(windows.get(i));
                if (dialog == null && popup != null) {
                    out.append("popup: ").append(popup.getClass().getSimpleName()).append('\n');
                } else {
                    out.append("dialog: ").append((dialog == null ? windows.get(i) : dialog).getClass().getSimpleName()).append('\n');
                }
            }
            describe(windows.get(i), 0, out);
        }
        return out.toString();
    }

    /** The shown notifications, one a line: title, text and the actions' titles. */
    public String notifications() {
        StringBuilder out = new StringBuilder();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            Notification notification = shown.getNotification();
            out.append("notification: ").append(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null) {
                out.append(" | ").append(text);
            }
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                out.append(" [").append(action.title).append(']');
            }
            out.append('\n');
        }
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        // A view drawn fully transparent or shrunk to nothing shows nothing, as a hidden one.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || view.getScaleX() == 0 || view.getScaleY() == 0) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(view.getClass().getSimpleName()).append(' ').append(id);
            if (!text.isEmpty()) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /**
     * Draws the resumed activity's window into a PNG file, and over it each dialog's and pop-up's
     * window where the window manager places it, dimming behind it as the dialog asks. Each window
     * is drawn as a display shows it once its animations have run: a first pass starts them at the
     * window's drawing time, the second draws them a minute later.
     */
    public void png(File file) throws Exception {
        List<View> windows = windows();
        View root = windows.get(0);
        Rect display = frame(root, root);
        List<View> shade = notificationViews(display.width());
        int shadeHeight = 0;
        for (View view : shade) {
            shadeHeight += view.getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(display.width(), display.height() + shadeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        canvas.translate(0, display.height());
        canvas.drawColor(Color.DKGRAY);
        for (View view : shade) {
            view.draw(canvas);
            canvas.translate(0, view.getMeasuredHeight());
        }
        canvas.restore();
        canvas.clipRect(display);
        for (View window : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect frame = frame(window, root);
            if (window != root && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.clipRect(frame);
            canvas.translate(frame.left, frame.top);
            drawSettled(window, canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown notifications as the shade draws them expanded (their content views), laid out at that width. */
    private static List<View> notificationViews(int width) {
        List<View> views = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            Notification.Builder builder = Notification.Builder.recoverBuilder(app(), shown.getNotification());
            android.widget.RemoteViews content = builder.createBigContentView() != null ? builder.createBigContentView() : builder.createContentView();
            android.widget.FrameLayout card = new android.widget.FrameLayout(app());
            card.setBackgroundColor(Color.WHITE);
            card.addView(content.apply(app(), card));
            card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            card.layout(0, 0, width, card.getMeasuredHeight());
            views.add(card);
        }
        return views;
    }

    private static void drawSettled(View window, Canvas canvas) throws Exception {
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(window);
        if (info == null || window.getWidth() <= 0 || window.getHeight() <= 0) {
            window.draw(canvas);
            return;
        }
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        long now = SystemClock.uptimeMillis();
        drawingTime.setLong(info, now);
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        drawingTime.setLong(info, now + 60000);
        window.draw(canvas);
        drawingTime.setLong(info, now);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
