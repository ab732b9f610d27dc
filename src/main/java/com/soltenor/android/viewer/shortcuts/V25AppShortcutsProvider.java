/*
 * Keeps the launcher's shortcuts in line with a soltenor list in two steps: pinned shortcuts are
 * enabled or disabled at once on the calling thread, then dynamic shortcuts are rebuilt on a
 * worker thread. That worker posts one thumbnail load per shortcut to the main thread and waits on
 * a CountDownLatch until each one has reported back. The worker then replaces the dynamic
 * shortcuts, unless a newer update has interrupted it. Shortcut ids are soltenor oids, which is
 * how pinned shortcuts are matched to the list and how usage is reported.
 */
package com.soltenor.android.viewer.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.soltenor.android.R;
import com.soltenor.android.canvas.router.LinkRouterActivity;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RequiresApi(api = Build.VERSION_CODES.N_MR1)
public class V25AppShortcutsProvider implements AppShortcutsProvider {

    /**
     * Worker started by the latest setShortcuts call; a newer call interrupts it and replaces it.
     */
    private final Context context;
    private Thread thread;

    /* package */ ShortcutManager shortcutManager;
    /* package */ final ImageLoader imageLoader;
    /* package */ final Handler mainHandler;

    public V25AppShortcutsProvider(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        mainHandler = new Handler(Looper.getMainLooper());
        // Below API 25 the manager field is left null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            shortcutManager = context.getSystemService(ShortcutManager.class);
        }
    }

    /**
     * Restores the interrupt flag after logging, so the isInterrupted check in setShortcuts sees
     * that the worker was cancelled while it waited.
     */
    private void await(CountDownLatch countDownLatch) {
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            CrashReporterFacade.logException(e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The shortcut id is the soltenor oid, which isSoltenorAvailable and onShortcutUsed match against.
     * ShortcutInfo rejects empty labels, so a null or empty title becomes a single space. A
     * missing thumbnail falls back to the placeholder icon.
     */
    private ShortcutInfo createShortcut(final SoltenorDescription soltenorDescription, @Nullable Bitmap thumbnail) {
        return new ShortcutInfo.Builder(context, soltenorDescription.getOid())
                .setShortLabel(TextUtils.isEmpty(soltenorDescription.getTitle()) ? " " : soltenorDescription.getTitle())
                .setLongLabel(!TextUtils.isEmpty(soltenorDescription.getTitle()) ? soltenorDescription.getTitle() : " ")
                .setIcon(thumbnail != null ? Icon.createWithBitmap(thumbnail) : Icon.createWithResource(context, R.drawable.ic_app_shortcut_placeholder))
                .setIntent(LinkRouterActivity.Companion.createIntentForAppShortcut(context, soltenorDescription))
                .build();
    }

    /**
     * Disables every pinned shortcut whose soltenor is not in the given list.
     */
    private void disablePinnedShortcuts(List<SoltenorDescription> soltenorList) {
        // One pass sorts the pinned shortcuts: those whose oid is not in the list are disabled
        // with a message, and those still listed but disabled are enabled again. For example, with
        // pinned A (enabled), B (disabled) and C, and a list of A and B, B is enabled, C is
        // disabled and A is left alone.
        final List<String> disabledPinnedShortcuts = new ArrayList<>();
        final List<String> enabledPinnedShortcuts = new ArrayList<>();
        final List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
        for (ShortcutInfo pinnedShortcut : pinnedShortcuts) {
            if (!isSoltenorAvailable(pinnedShortcut, soltenorList)) {
                disabledPinnedShortcuts.add(pinnedShortcut.getId());
            } else if (!pinnedShortcut.isEnabled()) {
                enabledPinnedShortcuts.add(pinnedShortcut.getId());
            }
        }
        if (enabledPinnedShortcuts.size() > 0) {
            shortcutManager.enableShortcuts(enabledPinnedShortcuts);
        }
        // Skips the call when every pinned shortcut still has its soltenor.
        if (disabledPinnedShortcuts.size() > 0) {
            shortcutManager.disableShortcuts(disabledPinnedShortcuts, context.getString(R.string.app_shortcuts_soltenor_not_available));
        }
    }

    private void interruptThreadIfRunning() {
        if (this.thread != null) {
            this.thread.interrupt();
            this.thread = null;
        }
    }

    /**
     * Linear scan by oid; an empty list gives false, so every pinned shortcut then gets disabled.
     */
    private boolean isSoltenorAvailable(ShortcutInfo pinnedShortcut, List<SoltenorDescription> list) {
        boolean result = false;
        for (SoltenorDescription description: list) {
            if (description.getOid().equals(pinnedShortcut.getId())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Runs asynchronously and returns at once, after cancelling any earlier worker so that only
     * the newest list is applied.
     */
    private void setShortcuts(final List<SoltenorDescription> soltenorDescriptionList) {
        interruptThreadIfRunning();
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Filled from main-thread callbacks in the order the loads finish, not in list
                // order, and read by the worker once the latch reaches zero.
                final List<ShortcutInfo> shortcuts = Collections.synchronizedList(new ArrayList<ShortcutInfo>());
                final int maxAllowedShortcuts = shortcutManager.getMaxShortcutCountPerActivity();
                // Caps the count at the platform limit, e.g. a limit of 4 with 10 soltenors gives
                // 4 shortcuts, and 2 soltenors give 2. An empty list gives a zero latch, so await
                // returns at once and the dynamic shortcuts are cleared.
                final int numberOfShortcuts = Math.min(maxAllowedShortcuts, soltenorDescriptionList.size());
                final CountDownLatch imageLoaderCounter = new CountDownLatch(numberOfShortcuts);
                for (int i = 0; i < numberOfShortcuts; i++) {
                    final SoltenorDescription thumbnail = soltenorDescriptionList.get(i);
                    // Each posted runnable counts the latch down exactly once, either on the
                    // no-URL path or in the bitmap callback, so await returns only when every
                    // shortcut has been built.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // ImageLoader drops a request without a URL and never calls back, so
                            // such a shortcut gets the placeholder icon here.
                            if (thumbnail.getThumbnailUrl() == null) {
                                shortcuts.add(createShortcut(thumbnail, null));
                                imageLoaderCounter.countDown();
                                return;
                            }
                            imageLoader.load(new ImageLoader.Builder()
                                    .load(thumbnail.getThumbnailUrl())
                                    .asCircleBitmap(new ImageLoader.BitmapListener() {
                                        @Override
                                        public void onBitmapLoaded(@Nullable Bitmap bitmap) {
                                            shortcuts.add(createShortcut(thumbnail, bitmap));
                                            imageLoaderCounter.countDown();
                                        }
                                    }));
                        }
                    });
                }
                await(imageLoaderCounter);
                if (!Thread.currentThread().isInterrupted()) { // Make sure we only set the short cuts if the thread is not interrupted
                    if (shortcutManager.getDynamicShortcuts().size() > 0) { // Don't remove short cuts if there are no dynamic shortcuts to prevent useless calls
                        removeShortcuts();
                    }
                    shortcutManager.setDynamicShortcuts(shortcuts);
                }
            }
        });
        this.thread.start();
    }

    /**
     * Pinned shortcuts are updated before this returns, and the dynamic ones later on the worker
     * thread.
     */
    @Override
    public void updateDynamicShortcuts(@NonNull List<SoltenorDescription> soltenorList) {
        disablePinnedShortcuts(soltenorList);
        setShortcuts(soltenorList);
    }

    /**
     * Usage is reported only when the oid belongs to a current dynamic shortcut, so oids that only
     * have a pinned shortcut are not reported. oid must be non-null.
     */
    @Override
    public void onShortcutUsed(String oid) {
        final List<ShortcutInfo> dynamicShortcuts = shortcutManager.getDynamicShortcuts();
        for (ShortcutInfo dynamicShortcut : dynamicShortcuts) {
            if (oid.equals(dynamicShortcut.getId())) {
                shortcutManager.reportShortcutUsed(oid);
                break;
            }
        }
    }

    /**
     * Affects dynamic shortcuts only; pinned shortcuts stay, and disablePinnedShortcuts handles
     * them.
     */
    @Override
    public void removeShortcuts() {
        shortcutManager.removeAllDynamicShortcuts();
    }
}
