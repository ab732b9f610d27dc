/*
 * A participant row with a header, an arrow, and a list of options that expands and collapses with
 * a 300ms animation. options is the one list backing OptionsListAdapter. setOptions shows or hides
 * the arrow and collapses at once when the list is emptied. Both directions go through
 * animateTogether, which cancels any running AnimatorSet before starting a new one. When the set
 * ends, updateExpandedState recomputes expanded from the list's visibility and alpha. Header and
 * option clicks toggle or collapse only when automatic expansion is enabled, and are forwarded to
 * the DropDownListener whenever one is set.
 */
package com.soltenor.android.viewer;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.viewer.utils.MathUtils;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ParticipantDropDown extends LinearLayout {
    private static final long ANIMATION_DURATION = 300;
    /**
     * Margin used when comparing the list's alpha with 0 or 1 to decide whether a transition
     * really finished.
     */
    private static final float ALPHA_TOLERANCE = 0.01f;

    @Bind(R.id.participant_drop_down_arrow)
    ImageView dropDownArrow;

    @Bind(R.id.participant_options)
    ListView optionListView;

    @Bind(R.id.participant_drop_down)
    View topmostContainer;

    private Context context;
    private DropDownListener listener;

    private List<Option> options;
    private OptionsListAdapter optionsAdapter;

    private boolean automaticExpansionEnabled = true;
    /**
     * Only changed by updateExpandedState, so it flips only after a transition completes, not when
     * one starts.
     */
    private boolean expanded;
    /**
     * Color chosen by setState; applied to the header only while collapsed, and to every option
     * row when it is bound.
     */
    private int backgroundColor;

    /**
     * The single running transition, kept so a new expand or collapse can cancel it first.
     */
    private AnimatorSet animator;

    public ParticipantDropDown(Context context) {
        super(context);
        init(context);
    }

    public ParticipantDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /////////////////////////////////
    // Public API
    /////////////////////////////////

    public void setOptions(List<Option> newOptions) {
        // Copies into the existing list rather than keeping the caller's list, so the adapter's
        // backing list is never replaced; null clears it.
        options.clear();
        if (newOptions != null) {
            options.addAll(newOptions);
        }

        if (hasOptions()) {
            dropDownArrow.setVisibility(View.VISIBLE);
        } else {
            dropDownArrow.setVisibility(View.GONE);
            // With no options left, an open list is closed immediately so no empty expanded area
            // remains.
            if (isExpanded()) {
                collapseWithoutAnimation();
            }
        }

        optionsAdapter.notifyDataSetChanged();
    }

    public void setListener(DropDownListener listener) {
        this.listener = listener;
    }

    public void enableAutomaticExpansion(boolean enabled) {
        this.automaticExpansionEnabled = enabled;
    }

    public void expand() {
        expand(null);
    }

    /**
     * Does nothing when there are no options. collapse is not guarded this way and always runs.
     */
    public void expand(TransitionListener listener) {
        if (hasOptions()) {
            expandAnimated(listener, ANIMATION_DURATION);
        }
    }

    public void collapse() {
        collapse(null);
    }

    public void collapse(TransitionListener listener) {
        collapseAnimated(listener, ANIMATION_DURATION);
    }

    public void collapseWithoutAnimation() {
        collapseAnimated(null, 0);
    }

    public void expandWithoutAnimation() {
        expandAnimated(null, 0);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * followed picks dark grey, otherwise mid grey; while expanded the header keeps its current
     * color and only the stored value changes.
     */
    public void setState(boolean followed) {
        backgroundColor = followed
                ? getResources().getColor(R.color.sidebar_dark_grey)
                : getResources().getColor(R.color.sidebar_mid_grey);

        if (!isExpanded()) {
            topmostContainer.setBackgroundColor(backgroundColor);
        }
    }

    /////////////////////////////////
    // Internals
    /////////////////////////////////

    private boolean hasOptions() {
        return options.size() > 0;
    }

    private void init(Context context) {
        this.context = context;
        this.options = new ArrayList<>();
        this.automaticExpansionEnabled = true;
        this.expanded = false;

        // Inflates the row layout into this view and binds the annotated fields from the result.
        ButterKnife.bind(LayoutInflater.from(context)
                .inflate(R.layout.follow_participant_list_item, this));

        optionsAdapter = new OptionsListAdapter();
        optionListView.setAdapter(optionsAdapter);

        // Seeds the stored color from the container's current background, so option rows match it
        // before setState is first called.
        backgroundColor = ViewHelper.getBackgroundColor(topmostContainer);
    }

    /**
     * Each animator starts from the view's current value, so an interrupted transition continues
     * from where it stopped instead of jumping.
     */
    private ArrayList<Animator> createCollapseAnimators() {
        return new ArrayList<Animator>() {{
            add(ObjectAnimator.ofFloat(dropDownArrow, "rotationX", dropDownArrow.getRotationX(), 0));
            add(ObjectAnimator.ofFloat(optionListView, "alpha", optionListView.getAlpha(), 0));
        }};
    }

    private ArrayList<Animator> createExpandAnimators() {
        return new ArrayList<Animator>() {{
            // Flips the arrow 180 degrees around the X axis while the list fades in.
            add(ObjectAnimator.ofFloat(dropDownArrow, "rotationX", dropDownArrow.getRotationX(), 180));
            add(ObjectAnimator.ofFloat(optionListView, "alpha", optionListView.getAlpha(), 1));
        }};
    }

    private void expandAnimated(final TransitionListener listener, long durationMs) {
        // Cancelling fires the previous set's end callback, and for a collapse that callback sets
        // the list to GONE. Cancelling before setting VISIBLE keeps that from hiding the list the
        // expand is about to show.
        cancelAnimation();
        optionListView.setVisibility(VISIBLE);
        animateTogether(createExpandAnimators(), new TransitionListener() {
            @Override
            public void onTransitionEnd() {
                updateExpandedState();
                if (listener != null) {
                    listener.onTransitionEnd();
                }
            }
        }, durationMs);
    }

    private void collapseAnimated(final TransitionListener listener, long durationMs) {
        // The list stays visible while it fades out and is set to GONE only in the end callback.
        animateTogether(createCollapseAnimators(), new TransitionListener() {
            @Override
            public void onTransitionEnd() {
                optionListView.setVisibility(GONE);
                updateExpandedState();

                if (listener != null) {
                    listener.onTransitionEnd();
                }
            }
        }, durationMs);
    }

    private void animateTogether(List<Animator> animators, final TransitionListener listener, long durationMs) {
        cancelAnimation();

        animator = new AnimatorSet();
        animator.playTogether(animators);
        // Android also delivers onAnimationEnd after cancel(), so the wrapped callback runs for
        // cancelled transitions too; updateExpandedState then decides whether the end state was
        // reached.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onTransitionEnd();
                }
            }
        });
        // A duration of 0 is used by the WithoutAnimation variants to jump straight to the end
        // values.
        animator.setDuration(durationMs);
        animator.start();
    }

    /**
     * Flips expanded only when both visibility and alpha show a finished transition. For example,
     * a collapse cancelled at alpha 0.4 leaves expanded true.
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

    private void cancelAnimation() {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    /**
     * Decides by the list's visibility, not by expanded. During a running collapse the list is
     * still VISIBLE, so a click starts another collapse.
     */
    private void toggle() {
        if (optionListView.getVisibility() == VISIBLE) {
            collapse();
        } else {
            expand();
        }
    }

    /////////////////////////////////
    // Callbacks
    /////////////////////////////////

    @OnClick(R.id.participant_header)
    void onParticipantHeaderClicked() {
        // The header toggles only when there is something to show and the owner has not turned
        // automatic expansion off; the listener is notified either way.
        if (hasOptions() && automaticExpansionEnabled) {
            toggle();
        }

        if (listener != null) {
            listener.onHeaderClick(this);
        }
    }

    /**
     * parent is the option's row view, taken from the button's tag in getView.
     */
    private void onOptionClicked(View parent) {
        if (automaticExpansionEnabled) {
            collapse();
        }

        if (listener != null) {
            listener.onOptionClick(this, parent);
        }
    }

    /////////////////////////////////
    // Nested Types
    /////////////////////////////////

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
            // Item ids are list positions, so an id is not stable across setOptions calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Option option = (Option) getItem(position);
            // Inflates a new row only when the list does not supply a recycled one.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.follow_participant_list_item_option, parent, false);
            }
            // Applied on every bind so recycled rows pick up the latest color from setState.
            convertView.setBackgroundColor(backgroundColor);

            Button optionButton = ButterKnife.findById(convertView, R.id.participant_option_text);
            optionButton.setText(option.getDescriptionString(getResources()));
            // The button carries its row as a tag so the click handler can pass the whole row to
            // onOptionClicked.
            optionButton.setTag(convertView);
            optionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionClicked((View) v.getTag());
                }
            });

            // The row is tagged with its Option so a DropDownListener can read it back from the
            // optionView it receives.
            convertView.setTag(option);

            return convertView;
        }
    }

    /**
     * parent is always the ParticipantDropDown itself; optionView is the clicked option row.
     */
    public interface DropDownListener {
        void onHeaderClick(View parent);
        void onOptionClick(View parent, View optionView);
    }

    public interface TransitionListener {
        void onTransitionEnd();
    }

    /**
     * Pairs a type string with a string resource id used as the visible label.
     */
    public static class Option {
        final String type;
        final int description;

        public Option(String type, int description) {
            this.type = type;
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public int getDescription() {
            return description;
        }

        /**
         * Resolves the label through the given Resources, so description must be a valid string
         * resource id.
         */
        public String getDescriptionString(Resources resources) {
            return resources.getString(description);
        }
    }
}
