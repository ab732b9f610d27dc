/*
 * Shows a row of collaborator avatars followed by an add button, with a counter avatar standing in
 * for collaborators that do not fit. showCollaborators stores the list and runs updateViews, which
 * reuses, creates, hides or removes one AvatarView per collaborator and uses
 * CollaboratorLayoutHelper for the collapsed state, slot count and X offsets of the avatars, the
 * counter and the add view. showLoading hides all of this behind the progress bar until the next
 * showCollaborators. On the avatars, the counter and the add view, a tap reports to the registered
 * listener and a long press opens a SoltenorPopUp that release closes.
 */
package com.soltenor.android.collaborators.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.collaborators.CollaboratorLogger;
import com.soltenor.android.collaborators.utils.CollaboratorLayoutHelper;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.widget.SoltenorPopUp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class CollaboratorAvatarsLayout extends RelativeLayout {

    @BindView(R.id.collaborator_progress_bar) View progressBar;
    @BindView(R.id.collaborator_add_view) View createView;
    @Inject TutorialManager tutorialManager;
    private final FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Current list in display order, replaced by showCollaborators; it must not be null when
     * updateViews runs, because size() is read there.
     */
    private List<Collaborator> collaborators = new ArrayList<>();
    /**
     * One child view per collaborator, keyed through Collaborator's equals and hashCode; entries
     * stay across updates so views are reused, and removeInvalidViews drops those no longer in the
     * list.
     */
    private Map<Collaborator, AvatarView> collaboratorViews = new HashMap<>();
    AvatarView moreView;
    /**
     * Typed as the nested OnClickListener below, which hides View.OnClickListener inside this
     * class; that is why init names View.OnClickListener explicitly for the layout's own tap
     * handler.
     */
    OnClickListener listener;
    SoltenorPopUp soltenorPopUp;

    public CollaboratorAvatarsLayout(final Context context) {
        super(context);
        init();
    }

    public CollaboratorAvatarsLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollaboratorAvatarsLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The tutorial is considered only when the layout was empty before this update, and it is
     * marked as shown before the popup opens.
     */
    private void checkTutorial(final boolean hadCollaboratorsAlready) {
        if (!hadCollaboratorsAlready && tutorialManager.shouldShowInviteCollaboratorsTutorial()) {
            CollaboratorLogger.INSTANCE.logCollaboratorCreateTutorialShown();
            tutorialManager.inviteCollaboratorsTutorialWasShown();
            soltenorPopUp.showAsTutorial(createView, getResources().getString(R.string.collaborators_create_new));
        }
    }

    @NonNull
    private AvatarView createAvatarView(final Collaborator collaborator) {
        final AvatarView view = (AvatarView) LayoutInflater.from(getContext())
                .inflate(R.layout.list_item_collaborator_avatar, this, false);
        view.setup(collaborator);
        return view;
    }

    private View.OnTouchListener createListenerForAvatar(final AvatarView view, final Collaborator collaborator) {
        return new AvatarGestureListener(getContext(), new AvatarEventListenerAdapter() {
            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onCollaboratorClicked(collaborator);
                }
            }

            @Override
            public void onLongPressConfirmed() {
                view.setSelected(true);
                CollaboratorLogger.INSTANCE.logCollaboratorPopupShown();
                soltenorPopUp.show(view, collaborator.getTitle(getResources()));
            }
        });
    }

    @NonNull
    private AvatarView createMoreView(final int count) {
        final AvatarView view = (AvatarView) LayoutInflater.from(getContext())
                .inflate(R.layout.list_item_collaborator_avatar, this, false);
        // Placeholder text only; handleMoreView calls setup again right away with the real count
        // and format.
        view.setup(String.format(Locale.getDefault(), "+%d", count), getResources().getColor(R.color.gray_1));
        return view;
    }

    private void handleMoreView(final boolean isCollapsed, final int avatarCount, final int translationX, final String
            moreTitle) {
        if (isCollapsed) {
            if (moreView == null) {
                moreView = createMoreView(avatarCount);
                addView(moreView);
            }
            moreView.setVisibility(VISIBLE);
            final String format;
            // Large counts move the plus sign to the end: 1000 shows as "1000+", while 42 shows as
            // "+42".
            if (avatarCount > 999) {
                format = "%d+";
            } else {
                format = "+%d";
            }
            moreView.setup(String.format(Locale.getDefault(), format, avatarCount), getResources().getColor(R.color
                    .gray_1));
            setMoreViewGestureListener(moreTitle);
            translateViewTo(moreView, translationX);
        } else {
            if (moreView != null) {
                moreView.setVisibility(GONE);
            }
        }
    }

    @NonNull
    private StringBuilder hideOtherViewsAndCalculateMoreText(final int start) {
        final StringBuilder moreTitle = new StringBuilder();
        for (int i = start; i < collaborators.size(); i++) {
            final Collaborator collaborator = collaborators.get(i);
            if (moreTitle.length() == 0) {
                moreTitle.append(collaborator.getTitle(getResources()));
                moreTitle.append(", ...");
            }
            final AvatarView avatarView = collaboratorViews.get(collaborator);
            if (avatarView != null) {
                avatarView.setVisibility(GONE);
            }
        }
        return moreTitle;
    }

    private void init() {
        // Inflating with this as the root attaches the layout to it and returns this, so
        // ButterKnife finds progressBar and createView among its children.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_collaborator_avatars, this));
        ((ViewerApplication) getContext().getApplicationContext()).getComponent().inject(this);
        soltenorPopUp = new SoltenorPopUp(this);
        createView.setOnTouchListener(new AvatarGestureListener(getContext(), new AvatarEventListenerAdapter() {
            @Override
            public void onClicked() {
                tutorialManager.inviteCollaboratorsTutorialWasShown();
                if (listener != null) {
                    listener.onCreateClicked();
                }
            }

            @Override
            public void onLongPressConfirmed() {
                soltenorPopUp.show(createView, getResources().getString(R.string.collaborators_create_new));
            }
        }));
        // Taps on the layout outside its children report a null collaborator, the same as a tap on
        // the counter.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onCollaboratorClicked(null);
                }
            }
        });
    }

    /**
     * Keys are collected first and removed in a second loop, because removing from
     * collaboratorViews while iterating its entrySet would throw ConcurrentModificationException.
     */
    private void removeInvalidViews() {
        final List<Collaborator> removed = new ArrayList<>();
        for (final Map.Entry<Collaborator, AvatarView> entry : collaboratorViews.entrySet()) {
            if (!collaborators.contains(entry.getKey())) {
                removed.add(entry.getKey());
            }
        }
        if (!removed.isEmpty()) {
            for (final Collaborator collaborator : removed) {
                removeView(collaboratorViews.remove(collaborator));
            }
        }
    }

    private void setCreateEnabled(final boolean enabled) {
        // Fades in over 300 ms when there are collaborators, and fades out to fully transparent
        // when the list is empty.
        createView.animate().alpha(enabled ? 1.0f : 0.0f).setInterpolator(interpolator).setDuration(300l).start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setMoreViewGestureListener(final String moreTitle) {
        moreView.setOnTouchListener(new AvatarGestureListener(getContext(), new AvatarEventListenerAdapter() {
            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onCollaboratorClicked(null);
                }
            }

            @Override
            public void onLongPressConfirmed() {
                CollaboratorLogger.INSTANCE.logCollaboratorPopupShown();
                soltenorPopUp.show(moreView, moreTitle);
            }
        }));
    }

    private void setPadding(final boolean isCollapsed, final AvatarView view) {
        // Only collapsed avatars with text longer than one character get right padding; any other
        // view is reset to zero, which also clears padding left over from an earlier collapsed
        // layout.
        if (isCollapsed && view.getText().length() > 1) {
            view.setPadding(0,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.collaborator_avatar_collapsed_padding),
                    0);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    private void translateCreateViewTo(final int translationX) {
        // Alpha is forced to 1 only when the position changes, which overrides the fade started by
        // setCreateEnabled in the same update.
        if (createView.getTranslationX() != translationX) {
            createView.setAlpha(1.0f);
            createView.setTranslationX(translationX);
        }
    }

    private void translateViewTo(final View view, final int translationX) {
        if (view.getTranslationX() != translationX) {
            view.setTranslationX(translationX);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateViews() {
        setCreateEnabled(collaborators.size() > 0);
        removeInvalidViews();
        final boolean isCollapsed = CollaboratorLayoutHelper.isCollapsed(getResources(), collaborators.size());
        // total possible positions on screen
        final int totalCount = CollaboratorLayoutHelper.calculateMaxAvatarCount(getResources(), isCollapsed);
        // one position is left for the +x view when not all collaborators fit
        final int visibleCount = collaborators.size() <= totalCount ? totalCount : totalCount - 1;

        // Example: with 7 collaborators and totalCount 5, visibleCount and visibleAvatarCount are
        // 4, hasMore is true and hiddenCount is 3; with exactly 5, all five show and no counter
        // appears.
        final int visibleAvatarCount = Math.min(collaborators.size(), visibleCount);

        final boolean hasMore = collaborators.size() > totalCount;
        // The counter never shows less than 2; with 6 collaborators and totalCount 5, four avatars
        // show and the label reads "+2".
        final int hiddenCount = Math.max(collaborators.size() - visibleAvatarCount, 2);
        for (int i = 0; i < visibleAvatarCount; i++) {
            final Collaborator collaborator = collaborators.get(i);
            AvatarView view = collaboratorViews.get(collaborator);
            if (view == null) {
                view = createAvatarView(collaborator);
                addView(view);
                view.setTag(collaborator.getEmail());
                collaboratorViews.put(collaborator, view);
            }
            // Collapsed avatars get padding, except the last one when no counter follows it.
            setPadding((isCollapsed && !(i == visibleAvatarCount - 1 && !hasMore)), view);
            view.setVisibility(VISIBLE);
            // Replaced on every update, so the closures refer to this pass's view and
            // collaborator.
            view.setOnTouchListener(createListenerForAvatar(view, collaborator));

            final int translationX = CollaboratorLayoutHelper.getTranslationX(getResources(),
                    visibleAvatarCount,
                    i,
                    isCollapsed,
                    hasMore);
            translateViewTo(view, translationX);
        }
        final StringBuilder moreTitle = hideOtherViewsAndCalculateMoreText(visibleAvatarCount);
        final int moreViewTranslationX = CollaboratorLayoutHelper.calculateMoreViewTranslation(getResources(),
                visibleAvatarCount,
                isCollapsed);
        // With overflow, visibleAvatarCount + 1 equals totalCount, so the add view takes the slot
        // after the counter; otherwise it follows the last avatar.
        final int createViewTranslationX = CollaboratorLayoutHelper.calculateCreateViewTranslationX(getResources(),
                Math.min(hasMore ? visibleAvatarCount + 1 : visibleAvatarCount,
                        totalCount),
                isCollapsed);

        handleMoreView(hasMore, hiddenCount, moreViewTranslationX, moreTitle.toString());
        translateCreateViewTo(createViewTranslationX);
    }

    public View getCreateView() {
        return createView;
    }

    public void onActivityDismissed() {
        soltenorPopUp.dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes any open popup when the layout leaves its window.
        onActivityDismissed();
    }

    public void setOnCollaboratorClickListener(final OnClickListener listener) {
        this.listener = listener;
    }


    /**
     * hadCollaboratorsAlready must be read before the field is replaced. The list is stored by
     * reference, so later changes to it only show at the next update.
     */
    public void showCollaborators(final List<Collaborator> collaborators) {
        boolean hadCollaboratorsAlready = this.collaborators != null && !this.collaborators.isEmpty();
        this.collaborators = collaborators;
        progressBar.setVisibility(GONE);
        updateViews();
        checkTutorial(hadCollaboratorsAlready);
    }

    /**
     * Avatars and the counter are only hidden and stay in collaboratorViews for reuse. The running
     * fade is cancelled before alpha is set to 0, so it cannot bring the add view back.
     */
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        for (final AvatarView view : collaboratorViews.values()) {
            view.setVisibility(GONE);
        }
        if (moreView != null) {
            moreView.setVisibility(GONE);
        }
        createView.animate().cancel();
        createView.setAlpha(0.0f);
    }

    public interface OnClickListener {
        void onCollaboratorClicked(Collaborator collaborator);

        void onCreateClicked();
    }

    /**
     * Release handling shared by all three touch targets: it closes the popup and clears the
     * selection that a long press on an avatar sets.
     */
    abstract class AvatarEventListenerAdapter implements AvatarGestureListener.AvatarEventListener {
        @Override
        public void onLongPressReleased(final View view) {
            soltenorPopUp.dismiss();
            view.setSelected(false);
        }
    }
}
