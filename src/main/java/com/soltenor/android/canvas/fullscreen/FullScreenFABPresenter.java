/*
 * Decides when the fullscreen button is visible and turns clicks into a delayed
 * FullScreenClickEvent on the event bus. While the view is attached, the presenter is registered
 * on the bus and reacts to action-visibility, canvas and casting events. buttonVisible mirrors the
 * last show or hide it issued, and isForceHidden blocks showing and toggling during casting. The
 * button is first shown when a CanvasEvent of type 1 arrives, is found sticky on attach, or the
 * flag was restored by the view.
 */
package com.soltenor.android.canvas.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.soltenor.android.canvas.chromecast.ChromeCastEvent;
import com.soltenor.android.canvas.event.ActionsVisibilityEvent;
import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.utility.AnimationUtils;

import de.greenrobot.event.EventBus;

public class FullScreenFABPresenter extends BasePresenterImpl<FullScreenActionButtonContract.View>
        implements FullScreenActionButtonContract.Presenter {

    private final EventBus eventBus;
    /**
     * Bound to the main looper, so the delayed click event is always posted from the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set while casting. Hiding still works, but showing and toggling do nothing.
     */
    private boolean isForceHidden;

    private boolean buttonVisible;

    private boolean soltenorInitialized;
    private final Context context;

    public FullScreenFABPresenter(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }

    /**
     * Reads the last sticky CanvasEvent, so a type 1 event posted before this presenter registered
     * still counts.
     */
    private boolean checkSoltenorInitializedEvent() {
        final CanvasEvent canvasEvent = eventBus.getStickyEvent(CanvasEvent.class);
        return canvasEvent != null && canvasEvent.getType() == 1;
    }

    private void hideActionButton() {
        getView().hide();
        buttonVisible = false;
    }

    private void showActionButton() {
        if (!isForceHidden) {
            getView().show();
            buttonVisible = true;
        }
    }

    /**
     * Flips visibility from buttonVisible. For example, with buttonVisible true, hide is called
     * and the flag becomes false.
     */
    private void toggleActionButton() {
        if (isForceHidden) {
            return;
        }
        if (buttonVisible) {
            getView().hide();
        } else {
            getView().show();
        }
        buttonVisible = !buttonVisible;
    }

    @Override
    public boolean isSoltenorInitialized() {
        return soltenorInitialized;
    }

    @Override
    public void onClick() {
        // Waits the ripple duration so the press animation can finish before fullscreen is
        // requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                eventBus.post(new FullScreenClickEvent());
            }
        }, AnimationUtils.getRippleEffectDuration(context));
    }

    /**
     * EventBus finds this method by its onEvent name, hence the suppressed unused warning. It is
     * only called between register and unregister.
     */
    @SuppressWarnings("unused")
    public void onEvent(ActionsVisibilityEvent event) {
        switch (event) {
            case NAVIGATION_BUTTONS_SHOWN:
                showActionButton();
                break;
            case NAVIGATION_BUTTONS_HIDDEN:
                hideActionButton();
                break;
            case TOGGLE:
                toggleActionButton();
                break;
        }
    }

    @Override
    public void onViewAttached() {
        eventBus.register(this);
        // Registering first lets later events reach this presenter. The flag or the sticky event
        // covers an initialization that happened before attach, such as one restored from saved
        // state.
        if (soltenorInitialized || checkSoltenorInitializedEvent()) {
            showActionButton();
        }
    }

    @Override
    public void onViewDetached() {
        eventBus.unregister(this);
    }

    @Override
    public void setSoltenorInitialized(boolean state) {
        this.soltenorInitialized = state;
    }

    /**
     * Only type 1 counts. Setting the flag lets a later re-attach show the button without the
     * sticky event, and lets the view save it.
     */
    @SuppressWarnings("unused")
    public void onEvent(CanvasEvent canvasEvent) {
        if (canvasEvent.getType() == 1) {
            showActionButton();
            soltenorInitialized = true;
        }
    }

    /**
     * Casting start hides the button and then locks it. Finish only unlocks it, so the button
     * stays hidden until a later show or toggle event.
     */
    @SuppressWarnings("unused")
    public void onEvent(ChromeCastEvent chromeCastEvent) {
        switch (chromeCastEvent) {
            case CASTING_STARTED:
                hideActionButton();
                isForceHidden = true;
                break;
            case CASTING_FINISHED:
                isForceHidden = false;
                break;
        }
    }
}
