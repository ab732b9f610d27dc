/*
 * A collapsible participant row: a clickable header with an arrow, and a list of action options
 * below it. Expanding makes the list visible and animates the arrow to 180 degrees of X rotation
 * and the list to full alpha; collapsing runs the reverse and hides the list at the end. The
 * expanded flag changes only once an animation finishes in its end state. Header and option clicks
 * go to a DropDownListener, and option rows are tinted with the colour chosen by setState.
 */
package com.soltenor.android.follow.sidebar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.utils.MathUtils;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ParticipantDropDown extends LinearLayout {
    /**
     * How far alpha may be from 0 or 1 and still count as fully hidden or fully shown in
     * updateExpandedState.
     */
    private static final float ALPHA_TOLERANCE = 0.01f;

    @BindView(R.id.participant_drop_down_arrow)
    ImageView dropDownArrow;
    @BindView(R.id.participant_options)
    ListView optionListView;
    @BindView(R.id.participant_drop_down)
    View topmostContainer;

    private OptionsListAdapter optionsAdapter;
    private Context context;
    private List<Option> options;
    private DropDownListener listener;
    /**
     * The animation currently running, if any; each new one cancels it first.
     */
    private AnimatorSet animator;
    private boolean expanded;
    /**
     * When false, header and option clicks no longer expand or collapse the list on their own, and
     * callers drive it instead.
     */
    private boolean automaticExpansionEnabled = true;
    /**
     * Colour applied to the header while collapsed and to every option row the adapter builds.
     */
    private int backgroundColor;

    public ParticipantDropDown(Context context) {
        super(context);
        init(context);
    }

    public ParticipantDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A cancelled Android Animator still calls onAnimationEnd, so the previous animation's end
     * callback runs before the new set starts.
     */
    private void animateTogether(List<Animator> animators, final TransitionListener transitionListener, long duration) {
        cancelAnimation();
        animator = new AnimatorSet();
        animator.playTogether(animators);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (transitionListener != null) {
                    transitionListener.onTransitionEnd();
                }
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    /**
     * Visibility goes to GONE only after the fade ends, so the fade can be seen. A collapse that
     * is cancelled also reaches this callback and hides the list.
     */
    private void collapseAnimated(final TransitionListener transitionListener, long duration) {
        List<Animator> animators = createCollapseAnimators();
        animateTogether(animators, new TransitionListener() {
            @Override
            public void onTransitionEnd() {
                optionListView.setVisibility(GONE);
                updateExpandedState();
                if (transitionListener != null) {
                    transitionListener.onTransitionEnd();
                }
            }
        }, duration);
    }

    private ArrayList<Animator> createCollapseAnimators() {
        return new ArrayList<Animator>() {{
            // Each animation starts from the current value, so reversing partway through continues
            // from there instead of jumping.
            add(ObjectAnimator.ofFloat(dropDownArrow, View.ROTATION_X, dropDownArrow.getRotationX(), 0));
            add(ObjectAnimator.ofFloat(optionListView, View.ALPHA, optionListView.getAlpha(), 0));
        }};
    }

    private ArrayList<Animator> createExpandAnimators() {
        return new ArrayList<Animator>() {{
            add(ObjectAnimator.ofFloat(dropDownArrow, View.ROTATION_X, dropDownArrow.getRotationX(), 180));
            add(ObjectAnimator.ofFloat(optionListView, View.ALPHA, optionListView.getAlpha(), 1));
        }};

    }

    private void expandAnimated(final TransitionListener transitionListener, long duration) {
        // Cancelling before making the list visible matters: a running collapse that is cancelled
        // fires its end callback, which sets the list GONE, and setting VISIBLE afterwards
        // overrides that.
        cancelAnimation();
        optionListView.setVisibility(VISIBLE);
        List<Animator> animators = createExpandAnimators();
        animateTogether(animators, new TransitionListener() {
            @Override
            public void onTransitionEnd() {
                updateExpandedState();
                if (transitionListener != null) {
                    transitionListener.onTransitionEnd();
                }
            }
        }, duration);
    }

    private boolean hasOptions() {
        return options.size() > 0;
    }

    private void init(Context context) {
        this.context = context;
        options = new ArrayList<Option>();
        automaticExpansionEnabled = true;
        expanded = false;

        // The layout is inflated with this view as parent and attached, so the returned root is
        // this view and binding finds the children inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.follow_participant_list_item, this);
        ButterKnife.bind(rootView);
        optionsAdapter = new OptionsListAdapter();
        optionListView.setAdapter(optionsAdapter);
        // The initial colour comes from the layout's background until setState replaces it.
        backgroundColor = ViewHelper.INSTANCE.getBackgroundColor(topmostContainer);
    }

    /**
     * Collapses first when automatic expansion is on, then reports the clicked row view, whose tag
     * holds its Option.
     */
    private void onOptionClicked(View optionView) {
        if (automaticExpansionEnabled) {
            collapse();
        }
        if (listener != null) {
            listener.onOptionClick(this, optionView);
        }
    }

    private void toggle() {
        // Decides by list visibility, not by the expanded flag, so a click during an expand
        // animation collapses the row.
        if (optionListView.getVisibility() == VISIBLE) {
            collapse();
        }
        else {
            expand();
        }
    }

    /**
     * Changes the flag only when the list has fully reached the opposite state. For example, if
     * expanded is true and a collapse is cancelled halfway at alpha 0.5, the flag stays true;
     * alpha 0.005 would count as 0 within the tolerance.
     */
    private void updateExpandedState() {
        if (expanded) {
            if (optionListView.getVisibility() == GONE && MathUtils.equals(optionListView.getAlpha(), 0, ALPHA_TOLERANCE)) {
                expanded = false;
            }
        } else {
            if (optionListView.getVisibility() == VISIBLE && MathUtils.equals(optionListView.getAlpha(), 1, ALPHA_TOLERANCE)) {
                expanded = true;
            }
        }
    }

    public void collapse() {
        collapse(null);
    }

    /**
     * Runs the collapse with zero duration through the same path, so hiding the list and updating
     * the flag still happen in the end callback.
     */
    public void collapseWithoutAnimation() {
        collapseAnimated(null, 0);
    }

    public void enableAutomaticExpansion(boolean enable) {
        automaticExpansionEnabled = enable;
    }

    public void expand() {
        expand(null);
    }

    public void expandWithoutAnimation() {
        expandAnimated(null, 0);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @OnClick(R.id.participant_header)
    void onParticipantHeaderClicked() {
        // Toggling needs at least one option and automatic expansion turned on; the listener hears
        // every header click either way.
        if (hasOptions() && automaticExpansionEnabled) {
            toggle();
        }
        if (listener != null) {
            listener.onHeaderClick(this);
        }
    }

    public void setListener(DropDownListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given list into this view's own list, and null clears it. Removing all options
     * hides the arrow and collapses an expanded row without animation.
     */
    public void setOptions(List<Option> options) {
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
        if (hasOptions()) {
            dropDownArrow.setVisibility(VISIBLE);
        }
        else {
            dropDownArrow.setVisibility(GONE);
            if (isExpanded()) {
                collapseWithoutAnimation();
            }
        }
        optionsAdapter.notifyDataSetChanged();
    }

    /**
     * The new colour reaches the header right away only when collapsed; option rows pick it up
     * when the adapter next builds them.
     */
    public void setState(boolean following) {
        backgroundColor = following ? getResources().getColor(R.color.sidebar_dark_gray) : getResources().getColor(R.color.sidebar_mid_gray);
        if (!isExpanded()) {
            topmostContainer.setBackgroundColor(backgroundColor);
        }
    }

    public void collapse(final TransitionListener transitionListener) {
        collapseAnimated(transitionListener, AnimationUtils.getMediumDuration(getContext()));
    }

    /**
     * With no options, expand does nothing and the transition listener is never called.
     */
    public void expand(final TransitionListener transitionListener) {
        if (hasOptions()) {
            expandAnimated(transitionListener, AnimationUtils.getMediumDuration(getContext()));
        }
    }

    /**
     * An action entry: a type string that callers use to tell options apart, and a string resource
     * id used as the button label.
     */
    public static class Option {
        final String type;
        final int description;

        public Option(String type, int description) {
            this.type = type;
            this.description = description;
        }

        public int getDescription() {
            return description;
        }

        public String getDescriptionString(Resources resources) {
            return resources.getString(description);
        }

        public String getType() {
            return type;
        }
    }

    private class OptionsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Option option = (Option) getItem(position);
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.follow_participant_list_item_option, parent, false);
            }
            view.setBackgroundColor(backgroundColor);
            Button optionButton = (Button) view.findViewById(R.id.participant_option_text);
            optionButton.setText(option.getDescriptionString(getResources()));
            // The button carries its row view as a tag, so the click handler can pass the row,
            // whose own tag is the Option, to onOptionClicked. A fresh click listener is set on
            // each call, including for reused rows.
            optionButton.setTag(view);
            optionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View button) {
                    View view = (View) button.getTag();
                    onOptionClicked(view);
                }
            });
            view.setTag(option);
            return view;
        }
    }

    /**
     * Notified once the expand or collapse animation has ended, including after a cancel.
     */
    interface TransitionListener {
        void onTransitionEnd();
    }

    interface DropDownListener {
        void onHeaderClick(View dropDown);

        void onOptionClick(View dropDown, View option);
    }
}
