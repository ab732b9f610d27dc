/*
 * Runs the participants sidebar of a follow session: a header for the presenter, a list of the
 * other participants, and a flipper of start, stop and join buttons. A presenter object set
 * through bindPresenter pushes state in through updateViews, showFollowView, showNoNetworkView,
 * onPresentUrlReceived and setModeChangeInProgress, and button clicks and drop-down option picks
 * call back into it. The modeChangeInProgress flag blocks mode clicks and button switches while a
 * change is pending, and currentModeButton tracks the shown ProgressButton so the old one can be
 * stopped. Views are bound in onCreateView and cleared in onDestroyView, and bindPresenter must
 * run before any click or drop-down open because those handlers call presenter directly.
 */
package com.soltenor.android.follow.sidebar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltenor.android.R;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.di.component.CoreViewerComponent;
import com.soltenor.android.follow.FollowHelper;
import com.soltenor.android.follow.FollowStatus;
import com.soltenor.android.follow.User;
import com.soltenor.android.follow.sidebar.ParticipantDropDown.Option;
import com.soltenor.android.uielements.ProgressButton;
import com.soltenor.android.viewer.TextShare;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ParticipantsSidebarFragment extends Fragment implements ParticipantSidebarContract.View, ParticipantDropDown.DropDownListener {

    public static final String TAG = ParticipantsSidebarFragment.class.getSimpleName();

    /**
     * Child indexes in startStopPresentingFlipper, so the layout must order its children as stop
     * (0), start (1), join (2); EMPTY (3) is used when no button applies and is handed to the
     * flipper the same way.
     */
    private static final int START_PRESENTATION_BUTTON = 1;
    private static final int STOP_PRESENTATION_BUTTON = 0;
    private static final int JOIN_PRESENTATION_BUTTON = 2;
    /**
     * Child indexes in viewFlipper for the normal, reconnecting and no-network screens.
     */
    private static final int NORMAL_VIEW = 0;
    private static final int RECONNECTING_VIEW = 1;
    private static final int NO_NETWORK_VIEW = 2;
    private static final int EMPTY = 3;

    /**
     * The only option offered in a participant drop-down; onOptionClick compares a clicked
     * option's type against this entry to start a handover.
     */
    private static final Option[] PARTICIPANT_OPTIONS = { new Option("Handover", R.string.participant_handover) };

    private ParticipantSidebarContract.Presenter presenter;

    @BindView(R.id.participants_sidebar_switcher)
    ViewFlipper viewFlipper;

    @BindView(R.id.actions_container)
    View actionsContainer;

    @BindView(R.id.start_stop_presenting)
    ViewFlipper startStopPresentingFlipper;

    @BindView(R.id.send_invitation)
    Button sendInvitationButton;

    @BindView(R.id.action_controls_divider)
    View actionSeparator;

    @BindView(R.id.participants_list)
    ListView participantsList;

    @BindView(R.id.participants_list_text)
    TextView participantsListIsEmpty;

    @BindView(R.id.participants_list_loading)
    ProgressBar participantsListIsLoading;

    @BindView(R.id.presenter)
    ParticipantDetails presenterHeader;

    /**
     * The drop-down that is open or about to open, so that opening a different one collapses this
     * one first.
     */
    private ParticipantDropDown previouslyExpanded;

    /**
     * Invite link inserted into the share text; null until onPresentUrlReceived runs.
     */
    private String presentUrl;

    private ParticipantsListAdapter participantsListAdapter;

    private boolean modeChangeInProgress;
    private ProgressButton currentModeButton;

    private Unbinder unbinder;

    public ParticipantsSidebarFragment() {}

    public static ParticipantsSidebarFragment newInstance() {
        return new ParticipantsSidebarFragment();
    }

    /**
     * Shows the flipper child at modeIndex and, if it is a ProgressButton other than the current
     * one, stops the old one's progress and makes the new one clickable. Clicks disable
     * currentModeButton, so this is what makes the next button usable: after start is tapped
     * (start disabled), a later update with me as presenter shows child 0 (stop), stops start and
     * enables stop.
     */
    private void setModeButton(int modeIndex) {
        startStopPresentingFlipper.setDisplayedChild(modeIndex);
        View currentView = startStopPresentingFlipper.getCurrentView();
        if (currentView instanceof ProgressButton) {
            ProgressButton button = (ProgressButton) currentView;
            if (button != currentModeButton) {
                if (currentModeButton != null) {
                    currentModeButton.stop();
                }
                currentModeButton = button;
                currentModeButton.setClickable(true);
            }
        }
    }

    /**
     * Switches from list updates are skipped while a change is pending, so the tapped button keeps
     * its state until setModeChangeInProgress(false) and a later updateViews.
     */
    private void updateMode(int mode) {
        if (!modeChangeInProgress) {
            setModeButton(mode);
        }
    }

    @Override
    public void onClose() {
        // Stops every ProgressButton in the flipper, not only the one on screen.
        for (int i = 0, n = startStopPresentingFlipper.getChildCount(); i < n; ++i) {
            View child = startStopPresentingFlipper.getChildAt(i);
            if (child instanceof ProgressButton) {
                ProgressButton button = (ProgressButton) child;
                button.stop();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.follow_participants_sidebar, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The host activity must be a CoreSoltenorViewerActivity or this cast fails; its component
        // supplies the image loader for the adapter.
        CoreViewerComponent component = ((CoreSoltenorViewerActivity) getActivity()).getComponent();
        participantsListAdapter = new ParticipantsListAdapter(getContext(), component.imageLoader());
        participantsListAdapter.setDropDownListener(this);
        // The spinner acts as the empty view until updateViews finds a presenter and swaps in the
        // empty-list text.
        participantsList.setEmptyView(participantsListIsLoading);
        participantsList.setAdapter(participantsListAdapter);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus reset lets a repeated onDestroyView skip unbind, which throws on a
        // second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onHeaderClick(View view) {
        // Keeps at most one drop-down open: tapping an open one closes it, and tapping a closed
        // one while another is open waits for the other's collapse to finish before expanding; the
        // presenter is told only once the new one expands.
        final ParticipantDropDown dropDown = (ParticipantDropDown) view;
        if (dropDown.isExpanded()) {
            dropDown.collapse();
            if (previouslyExpanded == dropDown) {
                previouslyExpanded = null;
            }
        } else {
            if (previouslyExpanded == null || previouslyExpanded == dropDown) {
                dropDown.expand();
                previouslyExpanded = dropDown;
                presenter.onParticipantDropDownOpen();
            } else {
                previouslyExpanded.collapse(new ParticipantDropDown.TransitionListener() {
                    @Override
                    public void onTransitionEnd() {
                        dropDown.expand();
                        previouslyExpanded = dropDown;
                        presenter.onParticipantDropDownOpen();
                    }
                });
            }
        }
    }

    @OnClick(R.id.join_presentation)
    void onJoinPresentationClicked() {
        if (!modeChangeInProgress) {
            if (currentModeButton != null) {
                currentModeButton.setClickable(false);
            }
            presenter.onJoinButtonClicked();
        }
    }

    @Override
    public void onOptionClick(View dropDown, View optionView) {
        ParticipantDropDown dropDownView = (ParticipantDropDown) dropDown;
        // The option view's tag must hold an Option and the drop-down's tag a User, or the casts
        // here and below fail.
        Option option = (Option) optionView.getTag();

        // Collapsing and clearing previouslyExpanded before acting means the next header tap won't
        // try to collapse this drop-down again.
        dropDownView.collapse();
        if (previouslyExpanded == dropDownView) {
            previouslyExpanded = null;
        }

        if (PARTICIPANT_OPTIONS[0].getType().equals(option.getType())) {
            User user = (User) dropDown.getTag();
            presenter.handoverPresentation(user);
        }
    }

    @Override
    public void onPresentUrlReceived(String presentUrl) {
        this.presentUrl = presentUrl;
        // The URL can arrive while no view is bound, so the button is enabled only when present.
        if (sendInvitationButton != null) {
            sendInvitationButton.setEnabled(true);
        }
    }

    @OnClick(R.id.send_invitation)
    void onSendInvitationButtonClicked() {
        // The presenter is told first, then the system share is launched with presentUrl filled
        // into the invite text.
        presenter.onSendInvitationClicked();
        TextShare textShare = new TextShare(
                getResources().getString(R.string.remote_invite),
                getResources().getString(R.string.remote_invite_subject),
                String.format(getResources().getString(R.string.remote_invite_content), presentUrl));
        textShare.launch(getContext());
    }

    @OnClick(R.id.start_presenting)
    void onStartPresentingClicked() {
        if (!modeChangeInProgress) {
            // Disabling the tapped button stops further taps from sending another request before
            // the mode changes.
            currentModeButton.setClickable(false);
            presenter.onStartPresentationClicked();
        }
    }

    @OnClick(R.id.stop_presenting)
    void onStopPresentingClicked() {
        if (!modeChangeInProgress) {
            if (currentModeButton != null) {
                currentModeButton.setClickable(false);
            }
            presenter.onStopPresentationClicked();
        }
    }

    @Override
    public void setModeChangeInProgress(boolean inProgress) {
        modeChangeInProgress = inProgress;
    }

    @Override
    public void showFollowView(FollowStatus status) {
        // Any status other than RECONNECTING shows the normal screen.
        viewFlipper.setDisplayedChild(status.equals(FollowStatus.RECONNECTING) ? RECONNECTING_VIEW : NORMAL_VIEW);
    }

    @Override
    public void showNoNetworkView() {
        viewFlipper.setDisplayedChild(NO_NETWORK_VIEW);
    }

        /**
         * With a non-empty list the header and actions are shown and the invitation button and
         * divider follow showInvitationButton. If a presenter exists, the header shows them and
         * the follower count; me presenting gives the stop button and handover option, me present
         * but not following gives join, otherwise EMPTY. With no presenter, start shows only when
         * invitations are allowed. The adapter gets the users minus the presenter. An empty list
         * hides header and actions and leaves the mode button untouched.
         */
        @Override
    public void updateViews(List<User> users, boolean showInvitationButton) {
        int presentingMode = EMPTY;
        List<Option> participantOptions = Collections.emptyList();

        // True exactly when users is non-empty.
        final boolean notTheSameList = !users.isEmpty();

        ViewHelper.INSTANCE.setVisible(presenterHeader, notTheSameList);
        ViewHelper.INSTANCE.setVisible(actionsContainer, notTheSameList);
        if (notTheSameList) {
            ViewHelper.INSTANCE.setVisible(sendInvitationButton, showInvitationButton);
            ViewHelper.INSTANCE.setVisible(actionSeparator, showInvitationButton);

            User presenter = FollowHelper.getPresenter(users);
            if (presenter != null) {
                presenterHeader.setParticipantDetails(presenter, FollowHelper.getNumberOfFollowers(users));
                presenterHeader.setVisibility(View.VISIBLE);

                // A presenter means data has loaded, so the list's empty state switches from the
                // spinner to the empty-list text.
                participantsList.setEmptyView(participantsListIsEmpty);
                participantsListIsLoading.setVisibility(View.GONE);

                if (presenter.isMe()) {
                    participantOptions = Arrays.asList(PARTICIPANT_OPTIONS);
                    presentingMode = STOP_PRESENTATION_BUTTON;
                } else {
                    User me = FollowHelper.getMe(users);
                    if (me != null && !me.isFollowing()) {
                        presentingMode = JOIN_PRESENTATION_BUTTON;
                    }
                }
            } else {
                presenterHeader.setVisibility(View.GONE);

                presentingMode = showInvitationButton ? START_PRESENTATION_BUTTON : EMPTY;
            }
            updateMode(presentingMode);
            // Rows are rebound below, so any open drop-down is closed at once rather than left
            // expanded on stale data.
            if (previouslyExpanded != null) {
                previouslyExpanded.collapseWithoutAnimation();
                previouslyExpanded = null;
            }

            User me = FollowHelper.getMe(users);
            participantsListAdapter.setPresenting(me != null && me.isPresenter());
            participantsListAdapter.setUsers(FollowHelper.filterPresenter(users));
            participantsListAdapter.setOptions(participantOptions);
            participantsListAdapter.notifyDataSetChanged();
        } else {
            participantsListAdapter.setUsers(users);
            participantsListAdapter.notifyDataSetChanged();
        }
        // Forces a redraw of the whole sidebar after the visibility and data changes.
        View v = getView();
        if (v != null) {
            v.invalidate();
        }
    }

    @Override
    public void bindPresenter(ParticipantSidebarContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.bindView(this);
    }
}
