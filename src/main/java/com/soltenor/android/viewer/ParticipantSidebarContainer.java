/*
 * A LinearLayout that sizes its sidebar child and hosts the participants sidebar fragment. When a
 * child with id sidebar_container is added, it is kept and given a width based on screen type and
 * orientation, and onConfigurationChanged applies the same rule again. Fragment replace and remove
 * use commits that allow state loss. Every touch event offered for interception is also passed to
 * interceptedTouchEvents through onNext, without changing whether it is intercepted.
 */
package com.soltenor.android.viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soltenor.android.R;
import com.soltenor.android.viewer.fragment.ParticipantsSidebarFragment;
import com.soltenor.android.viewer.utils.FragmentHelper;
import com.soltenor.android.viewer.utils.UnitHelper;

import rx.f.a_2;

public class ParticipantSidebarContainer extends LinearLayout {
    /**
     * Widths in dp, converted to pixels when applied.
     */
    private static final int SIDEBAR_MAX_WIDTH_MOBILE = 288;
    private static final int SIDEBAR_MAX_WIDTH_TABLET = 388;
    private FrameLayout containerView;
    private a_2<MotionEvent> interceptedTouchEvents = a_2.f();

    public ParticipantSidebarContainer(Context context) {
        super(context);
    }

    public ParticipantSidebarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticipantSidebarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public rx.a_2<MotionEvent> getInterceptedTouchEvents() {
        return interceptedTouchEvents;
    }

    @Override
    public void addView(@NonNull View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);

        // Only the child with id sidebar_container is captured; it must be a FrameLayout, or the
        // cast throws.
        if (child.getId() == R.id.sidebar_container) {
            containerView = (FrameLayout) child;
            setLayoutWeightForConfiguration(getResources().getConfiguration());
        }
    }

    /**
     * Tablets get 388dp in both orientations. Phones fill the parent in portrait and get 288dp in
     * landscape. Any other orientation value leaves the width unchanged.
     */
    private void setLayoutWeightForConfiguration(Configuration newConfig) {
        LayoutParams params = (LayoutParams) containerView.getLayoutParams();

        // The tablet check compares two string resources, so it follows whatever resource
        // qualifiers select for the current device.
        String screenType = getResources().getString(R.string.screen_type);
        boolean isTablet = screenType.equals(getResources().getString(R.string.tablet));

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = isTablet ? UnitHelper.dpToPixel(SIDEBAR_MAX_WIDTH_TABLET, getResources()) : LayoutParams.MATCH_PARENT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = isTablet ? UnitHelper.dpToPixel(SIDEBAR_MAX_WIDTH_TABLET, getResources()) : UnitHelper.dpToPixel(SIDEBAR_MAX_WIDTH_MOBILE, getResources());
        }

        containerView.setLayoutParams(params);
    }

    public void launchSidebar(ParticipantsSidebarFragment fragment, AppCompatActivity activity) {
        // Places the fragment in the sidebar container under the tag "PARTICIPANTS_SIDEBAR".
        FragmentHelper.replaceFragmentAllowStateLoss(activity.getSupportFragmentManager(), fragment, R.id.sidebar_container, "PARTICIPANTS_SIDEBAR");
    }

    public void removeSidebar(ParticipantsSidebarFragment currentFragment, AppCompatActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Assumes the sidebar_container child has already been added, because containerView is
        // dereferenced directly.
        setLayoutWeightForConfiguration(newConfig);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The default interception decision is computed first and returned unchanged; forwarding
        // the event does not affect touch dispatch.
        Boolean result = super.onInterceptTouchEvent(event);
        interceptedTouchEvents.onNext(event);
        return result;
    }
}
