package com.soltenor.android.viewer.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltenor.android.R;

/**
 * RelativeLayout that shows a loading animation on the child with id load_soltenor_progress_outer.
 * onViewAdded keeps a reference to that child as children are added, for example during inflation.
 * runCustomAnimation then makes the layout visible and attaches the loading_progress animation to
 * that child. stopCustomAnimationAndRemoveView hides the layout and cancels the animation.
 * runCustomAnimation needs that child to have been added first; otherwise outerCircle is null and
 * the call throws.
 */
public class LoadingViewLayout extends RelativeLayout {

    private ImageView outerCircle;
    private Animation loadingAnimation;

    public LoadingViewLayout(Context context) {
        super(context);
    }

    public LoadingViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        if (child.getId() == R.id.load_soltenor_progress_outer) {
            outerCircle = (ImageView) child;
        }
    }

    public void runCustomAnimation() {
        this.setVisibility(VISIBLE);

        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_progress);
        // A start time of -1 (Animation.START_ON_FIRST_FRAME) makes the animation begin on the
        // first frame drawn after setAnimation. The repeat count of 100 plays it 101 times in all.
        loadingAnimation.setStartTime(-1L);
        loadingAnimation.setRepeatCount(100);
        outerCircle.setAnimation(loadingAnimation);
    }

    public void stopCustomAnimationAndRemoveView() {
        this.setVisibility(GONE);

        // The null check allows a stop before any run.
        if (null != loadingAnimation) {
            loadingAnimation.cancel();
        }
    }
}
