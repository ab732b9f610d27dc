/*
 * Drives the canvas loading fragment for one activity: startLoading puts a new fragment into the
 * loading container, stopLoading finishes and fades it out, and error text is forwarded to it
 * while it is attached. isLoading pairs the two calls, so repeated starts add one fragment and a
 * stop with no load running does nothing. Sliding the container up waits for a non-zero
 * translation: slideUpLoadingView records the request, and setTranslationY replays it once a value
 * arrives.
 */
package com.soltenor.android.viewer.canvas.views;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.soltenor.android.R;
import com.soltenor.android.utility.AnimationUtils;

public class CanvasLoadingController {

    private boolean isLoading = false;
    private ViewGroup loadingView;
    private int translationY;
    private boolean hasToSlideUp;
    private AppCompatActivity activity;

    public CanvasLoadingController(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void startLoading(boolean isCached, boolean isReloaded) {
        if (!isLoading) {
            isLoading = true;
            // loadingView is only looked up here, so slideUpLoadingView needs startLoading to have
            // run before a non-zero translation arrives.
            loadingView = (ViewGroup) activity.findViewById(R.id.canvas_loading_container);

            CanvasLoadingFragment loadingFragment = CanvasLoadingFragment.newInstance(isCached, isReloaded);
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.canvas_loading_container, loadingFragment, CanvasLoadingFragment.TAG)
                    .commit();

        }
    }

    public void stopLoading() {

        CanvasLoadingFragment loadingFragment = (CanvasLoadingFragment) activity.getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG);

        // If the fragment is not yet attached, isLoading stays true and a later stopLoading can
        // try again.
        if (isLoading && loadingFragment != null && loadingFragment.isAdded()) {
            loadingFragment.removeLoadingDialog();
            loadingFragment.fadeOutLoadingView();
            isLoading = false;
        }
    }

    public void slideUpLoadingView() {

        hasToSlideUp = true;

        if (activity != null) {
            if (translationY != 0) {
                loadingView.animate().cancel();
                int mediumDuration = AnimationUtils.getMediumDuration(activity);
                DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
                // Moves the container up by the stored amount relative to where it is now; e.g.
                // translationY 200 animates it by -200 pixels.
                loadingView.animate()
                        .translationYBy(-translationY)
                        .setDuration(mediumDuration)
                        .setInterpolator(decelerateInterpolator)
                        .start();
                // Clearing the flag only after animating keeps a request pending while
                // translationY is 0, so a later non-zero setTranslationY still slides.
                hasToSlideUp = false;
            }
        }
    }

    public void displayLoadingErrorNotification(String loadingError) {
        CanvasLoadingFragment loadingFragment = (CanvasLoadingFragment) activity.getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG);

        if (loadingFragment != null && loadingFragment.isAdded()) {
            loadingFragment.displayLoadingErrorNotification(loadingError);
        }
    }

    public void setTranslationY(int translationY) {
        this.translationY = translationY;
        if (hasToSlideUp) {
            slideUpLoadingView();
        }
    }

}
