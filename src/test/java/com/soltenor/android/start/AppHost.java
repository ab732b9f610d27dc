package com.soltenor.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.soltenor.android.service.offlinesave.OfflineSaveService;

import stubs.server.ReplacementServer;

/**
 * The host of the start command and the tests, standing in for Android's activity manager and a
 * browser under Robolectric: it starts the activities that the app starts (resolved through the
 * app's manifest), hands results back, fires the surface callbacks a display would, and, where the
 * app hands a URL to a browser, records it so that a step can submit that page to the server.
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

    public AppHost(ReplacementServer server) {
        this.server = server;
        bindable(OfflineSaveService.class);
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
        Entry top = stack.peek();
        if (top != null && !top.controller.get().isFinishing()) {
            top.controller.pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, target);
        stack.push(new Entry(controller, requestCode));
        controller.setup();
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
                found.controller.restart().resume();
            }
        } else {
            stack.pop();
            found.controller.pause().stop().destroy();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, target);
            stack.push(new Entry(controller, found.requestCode));
            controller.setup();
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
        Activity top = current();
        if (top != null) {
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(app()).clearNextStartedActivities();
                start(next.intent, next.requestCode);
                return true;
            }
            if (followOrientation(stack.peek())) {
                return true;
            }
            fireSurfaces(top.getWindow().getDecorView());
            if (top.isFinishing() || top.isDestroyed()) {
                finishTop();
                return true;
            }
        } else {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                start(next, -1);
                return true;
            }
        }
        return busy;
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
                below.controller.restart().resume();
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

    /** Lets the time pass, on the main looper's clock too (Robolectric keeps it still otherwise). */
    public void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        pump();
    }

    public void back() {
        current().onBackPressed();
        pump();
    }

    public View findById(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        View view = id == 0 ? null : current().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view with id " + idName + " on " + current());
        }
        return view;
    }

    public View findByText(String text) {
        View view = findText(current().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view with text \"" + text + "\" on " + current());
        }
        return view;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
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

    public void tap(View view) {
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        pump();
    }

    public void type(String idName, String text) {
        ((EditText) findById(idName)).setText(text);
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

    /** The resumed activity, then the visible texts and ids of its window, one a line. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("activity: ").append(activity == null ? "none" : activity.getClass().getName()).append('\n');
        if (activity != null) {
            describe(activity.getWindow().getDecorView(), 0, out);
        }
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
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

    /** Draws the resumed activity's window into a PNG file. */
    public void png(File file) throws Exception {
        View root = current().getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
