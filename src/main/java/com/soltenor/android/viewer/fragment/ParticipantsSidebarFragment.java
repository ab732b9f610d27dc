/*
 * Shows the people in a shared presentation session in a sidebar: a header for the presenter, a
 * list of the other users, and a flipper of start, stop or join buttons chosen from the user list
 * and the user's rights. The host activity supplies the description and the session through
 * SidebarInfoProvider, and onCreateView must bind views and inject services before onStart reads
 * them. onStart renders once and then reacts to the session's user list and to network and status
 * changes, while the running flag keeps those callbacks and onStop's teardown in step. A tap on a
 * mode button calls the session and then blocks further taps until the pending TimedRunnable
 * applies the next button and clears itself.
 */
package com.soltenor.android.viewer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.follow.FollowHelper;
import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.follow.FollowStatus;
import com.soltenor.android.follow.SessionWrapper;
import com.soltenor.android.follow.User;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.network.ExceptionWithResponseCode;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.preziopen.PresentUrl;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.uielements.ProgressButton;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.ParticipantDetails;
import com.soltenor.android.viewer.ParticipantDropDown;
import com.soltenor.android.viewer.ParticipantsListAdapter;
import com.soltenor.android.viewer.SoltenorDescriptionProvider;
import com.soltenor.android.viewer.SubscriberWithErrorReporting;
import com.soltenor.android.viewer.TextShare;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.TimedRunnable;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.b.e;
import rx.f.a_2;
import rx.f_2;

public class ParticipantsSidebarFragment extends Fragment implements ParticipantDropDown.DropDownListener {
    private static final Logger LOG = LoggerFactory.getLogger(ParticipantsSidebarFragment.class);

    /**
     * The only option in a participant's drop-down; updateViews hands it to the adapter only while
     * this user presents, and onOptionClick matches taps against its type.
     */
    private static final ParticipantDropDown.Option[] PARTICIPANT_OPTIONS = {
            new ParticipantDropDown.Option("Handover", R.string.participant_handover),
    };
    /**
     * Child indexes of startStopPresentingFlipper; updateViews also passes EMPTY there, so that
     * flipper needs at least four children.
     */
    private static final int JOIN_PRESENTATION_BUTTON = 2;
    private static final int START_PRESENTATION_BUTTON = 1;
    private static final int STOP_PRESENTATION_BUTTON = 0;
    /**
     * Child indexes of viewFlipper, chosen by selectDisplayContent.
     */
    private static final int NORMAL_VIEW = 0;
    private static final int RECONNECTING_VIEW = 1;
    private static final int NO_CONNECTION_VIEW = 2;
    private static final int EMPTY = 3;
    public static final String TAG = "PARTICIPANTS_SIDEBAR";

    /**
     * Duration given to each TimedRunnable created in startModeChange.
     */
    private final static int PROGRESS_INDICATION_TIME_MSEC = 1000;

    @Bind(R.id.participants_sidebar_switcher)
    ViewFlipper viewFlipper;
    @Bind(R.id.start_stop_presenting)
    ViewFlipper startStopPresentingFlipper;
    @Bind(R.id.send_invitation)
    Button sendInvitationButton;
    @Bind(R.id.action_controls_divider)
    View actionSeparator;
    @Bind(R.id.participants_list)
    ListView participantsList;
    @Bind(R.id.participants_list_text)
    TextView participantsListIsEmpty;
    @Bind(R.id.participants_list_loading)
    ProgressBar participantsListIsLoading;
    @Bind(R.id.presenter)
    ParticipantDetails presenterHeader;
    @Inject
    UserData userData;
    @Inject
    PresentationService presentationService;

    private ParticipantsListAdapter participantsListAdapter;
    /**
     * Null until requestPresentUrl succeeds; the value is kept across stop and start, so onStart
     * requests it only while it is still null.
     */
    private String presentUrl;
    private ProgressButton currentModeButton;
    /**
     * Non-null while a tapped mode change is pending; isWaitingForModeChange reads exactly that,
     * and only the runnable built in updateMode sets it back to null.
     */
    private TimedRunnable modeChangeProgressIndication;
    private a_2<FollowMode> modeChangeFromUiSignal;
    /**
     * Last follow mode seen, so the mode signal emits only when the mode really changes.
     */
    private FollowMode currentFollowMode;

    private SessionWrapper session;
    private SoltenorDescription description;

    /**
     * The one drop-down kept expanded, or null; onHeaderClick collapses it before opening another.
     */
    private ParticipantDropDown previouslyExpanded;

    private f_2 noConnectionSubscription;
    private f_2 reconnectingSubscription;
    private f_2 usersSubscription;

    /**
     * True only from the end of an onStart that found a session until onStop; it gates view
     * updates and tells onStop that the three subscription fields are set.
     */
    private boolean running = false;

    /**
     * Creates the signal with a_2.f() on the first call and returns that same instance afterwards;
     * updateMode emits the new follow mode on it once a tapped change lands.
     */
    public rx.a_2<FollowMode> modeChangeFromUi() {
        if (modeChangeFromUiSignal == null) {
            modeChangeFromUiSignal = a_2.f();
        }

        return modeChangeFromUiSignal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.follow_participants_sidebar, container, false);
        // Fields must be bound before the adapter and list setup below touch them.
        ButterKnife.bind(this, view);

        ((CanvasActivity) getActivity()).getComponent().inject(this);
        // The adapter sends drop-down header and option taps back to onHeaderClick and
        // onOptionClick in this fragment.
        participantsListAdapter = new ParticipantsListAdapter(getActivity());
        participantsListAdapter.setDropDownListener(this);

        // The loading bar serves as the empty view until updateViews first sees a presenter and
        // swaps in the empty-list text.
        participantsList.setEmptyView(participantsListIsLoading);
        participantsList.setAdapter(participantsListAdapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A null description is only logged, and canPresent() then returns false.
        description = ((SidebarInfoProvider) getActivity()).getSoltenorDescription();
        if (description == null) {
            CollaborationLogger.error("cannot get description from SoltenorListActivity for ParticipantsSidebarFragment");
        }

        // The invite button and its separator show only for users who can present; the URL is
        // fetched once, with the button disabled until it arrives.
        final boolean canPresent = canPresent();
        ViewHelper.setVisible(sendInvitationButton, canPresent);
        ViewHelper.setVisible(actionSeparator, canPresent);
        if (canPresent && presentUrl == null) {
            sendInvitationButton.setEnabled(false);
            requestPresentUrl();
        }

        // Both casts require the host activity to implement SidebarInfoProvider.
        session = ((SidebarInfoProvider) getActivity()).getSession();

        // Without a session nothing is subscribed and running stays false.
        if (session != null) {
            // Renders the session's current users at once instead of waiting for the users signal.
            currentFollowMode = session.getFollowMode();
            updateViews(session.getUsers());

            usersSubscription = session
                    .getUsersSignal()
                    .a(rx.a.b.a_2.a())
                    .b(new SubscriberWithErrorReporting<List<User>>() {
                        @Override
                        public void onNext(List<User> users) {
                            // Updates are dropped once onStop has cleared running.
                            if (isRunning()) {
                                updateViews(users);
                            }
                        }
                    });

            rx.a_2<Boolean> networkAvailable = NetworkInformation.available(getActivity());
            // Status values pass through only while the network flag is true; for false the
            // function returns rx.a_2.b() in place of the session's status signal.
            rx.a_2<FollowStatus> reconnectingStatus = rx.a_2.b(networkAvailable
                    .d(new e<Boolean, rx.a_2<FollowStatus>>() {
                @Override
                public rx.a_2<FollowStatus> call(Boolean networkAvailable) {
                    return networkAvailable ? session.getStatusSignal() : rx.a_2.b();
                }
            }));

            // On each network change the content is chosen from the session's current follow
            // status.
            noConnectionSubscription = networkAvailable.a(rx.a.b.a_2.a())
                    .b(new SubscriberWithErrorReporting<Boolean>() {
                        @Override
                        public void onNext(Boolean networkAvailable) {
                            selectDisplayContent(session.getFollowStatus(), networkAvailable);
                        }
                    });
            // Status values reach here only while the network is available, so true is passed.
            reconnectingSubscription = reconnectingStatus.a(rx.a.b.a_2.a())
                    .b(new SubscriberWithErrorReporting<FollowStatus>() {
                        @Override
                        public void onNext(FollowStatus followStatus) {
                            selectDisplayContent(followStatus, true);
                        }
                    });

            // Set only after all three subscription fields are assigned, since onStop unsubscribes
            // all three whenever running is true.
            running = true;
        } else {
            running = false;
        }
    }

    /**
     * Example: network true with status RECONNECTING shows child 1; network false shows child 2
     * whatever the status; any other status with network shows child 0.
     */
    private void selectDisplayContent(FollowStatus status, boolean networkAvailable) {
        if (isRunning()) {
            if (networkAvailable) {
                viewFlipper.setDisplayedChild(status.equals(FollowStatus.RECONNECTING) ? RECONNECTING_VIEW : NORMAL_VIEW);
            } else {
                viewFlipper.setDisplayedChild(NO_CONNECTION_VIEW);
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The subscriptions exist only when onStart found a session, which running records.
        if (running) {
            usersSubscription.unsubscribe();
            noConnectionSubscription.unsubscribe();
            reconnectingSubscription.unsubscribe();
            // Cancels any pending mode-change indication.
            if (modeChangeProgressIndication != null) {
                modeChangeProgressIndication.cancel();
            }
            // Every ProgressButton in the mode flipper is stopped, not only the one shown, so no
            // progress state carries past the stop.
            int count = startStopPresentingFlipper.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = startStopPresentingFlipper.getChildAt(i);
                if (view instanceof ProgressButton) {
                    ((ProgressButton) view).stop();
                }
            }
        }
        // Reset in every case so that late callbacks are ignored.
        running = false;
    }

    @OnClick(R.id.start_presenting)
    void onStartPresentingClicked() {
        // A tap during a pending change is ignored, so a double tap sends one request. Each mode
        // handler logs, asks the session for the change, then starts waiting.
        if (!isWaitingForModeChange()) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_START_PRESENTATION_BUTTON, Trigger.TAP, CollaborationLogger.Action.START_REMOTE, description).log();
            session.startPresenting();
            startModeChange();
        }
    }

    @OnClick(R.id.stop_presenting)
    void onStopPresentingClicked() {
        if (!isWaitingForModeChange()) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_STOP_PRESENTATION_BUTTON, Trigger.TAP, CollaborationLogger.Action.STOP_REMOTE, description).log();
            // Stopping puts the session into idle mode.
            session.goToIdleMode();
            startModeChange();
        }
    }

    @OnClick(R.id.join_presentation)
    void onJoinPresentationClicked() {
        if (!isWaitingForModeChange()) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_JOIN_PRESENTATION_BUTTON, Trigger.TAP, CollaborationLogger.Action.JOIN, description).log();
            // Joining asks the session to start following.
            session.startFollowing();
            startModeChange();
        }
    }

    @OnClick(R.id.send_invitation)
    void onSendInvitationButtonClicked() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_INVITE_BUTTON, Trigger.TAP, CollaborationLogger.Action.INVITE, description).log();
        // The URL is formatted into the remote_invite_content string; the button is only enabled
        // after requestPresentUrl has stored it.
        new TextShare(
                getResources().getString(R.string.remote_invite),
                getResources().getString(R.string.remote_invite_subject),
                String.format(getResources().getString(R.string.remote_invite_content), presentUrl)

        ).launch(getContext());
    }

    /**
     * Picks the mode button from the users. No presenter gives START_PRESENTATION_BUTTON if
     * canPresent, else EMPTY. This user presenting gives STOP_PRESENTATION_BUTTON plus the
     * handover option. Someone else presenting gives EMPTY when this user is absent from the list
     * or already following, else JOIN_PRESENTATION_BUTTON. Example: another user presents and this
     * user is listed but not following, so index 2, the join button, is shown.
     */
    private void updateViews(List<User> users) {
        int currentViewChild;
        List<ParticipantDropDown.Option> options = Collections.emptyList();
        User presenter = FollowHelper.getPresenter(users);

        if (presenter == null) {
            presenterHeader.setVisibility(View.GONE);
            currentViewChild = canPresent() ? START_PRESENTATION_BUTTON : EMPTY;
        } else {
            presenterHeader.setParticipantDetails(presenter, FollowHelper.getNumberOfFollowers(users));
            presenterHeader.setVisibility(View.VISIBLE);
            // Once a presenter exists the list counts as loaded, so an empty list now shows the
            // text instead of the loading bar.
            participantsList.setEmptyView(participantsListIsEmpty);
            participantsListIsLoading.setVisibility(View.GONE);

            if (presenter.isMe()) {
                currentViewChild = STOP_PRESENTATION_BUTTON;
                options = Arrays.asList(PARTICIPANT_OPTIONS);
            } else {
                User me = FollowHelper.getMe(users);
                currentViewChild = me == null || me.isFollowing()
                        ? EMPTY
                        : JOIN_PRESENTATION_BUTTON;
            }
        }
        // The flip is deferred while a tapped mode change is pending.
        updateMode(currentViewChild);
        // The adapter is refilled below, so an open drop-down is closed without animation and
        // forgotten.
        if (previouslyExpanded != null) {
            previouslyExpanded.collapseWithoutAnimation();
            previouslyExpanded = null;
        }

        // isPresenting comes from this user's own isPresenter flag, apart from the presenter
        // lookup above.
        boolean isPresenting = false;
        final User me = FollowHelper.getMe(users);
        if (me != null && me.isPresenter()) {
            isPresenting = true;
        }
        participantsListAdapter.setPresenting(isPresenting);
        // The header already shows the presenter; the list gets what FollowHelper.filterPresenter
        // returns for the users.
        participantsListAdapter.setUsers(FollowHelper.filterPresenter(users));
        participantsListAdapter.setOptions(options);
        participantsListAdapter.notifyDataSetChanged();
        View view = getView();
        if (view != null) {
            view.invalidate();
        }

    }

    /**
     * All three must hold: a description is present, it grants edit rights, and LicenseSwitch
     * accepts the user's license for remote presenting.
     */
    private boolean canPresent() {
        return description != null && description.hasEditRigths()
                && LicenseSwitch.hasRemotePresentationLicense(description, userData.getLicense());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * A new TimedRunnable is scheduled and the shown button stops taking clicks until
     * setModeButton makes a different button current.
     */
    private void startModeChange() {
        modeChangeProgressIndication = new TimedRunnable(PROGRESS_INDICATION_TIME_MSEC);
        modeChangeProgressIndication.schedule();
        currentModeButton.setClickable(false);
    }

    private boolean isWaitingForModeChange() {
        return modeChangeProgressIndication != null;
    }

    /**
     * With nothing pending, the button flips at once. Otherwise the flip is handed to the pending
     * TimedRunnable's run. The runnable given to it also emits the session's follow mode if that
     * mode differs from currentFollowMode, then clears the pending field so later taps and updates
     * go straight through.
     */
    private void updateMode(final int childIndex) {
        if (!isWaitingForModeChange()) {
            setModeButton(childIndex);
        } else {
            if (modeChangeProgressIndication != null) {
                modeChangeProgressIndication.run(new Runnable() {
                    @Override
                    public void run() {
                        setModeButton(childIndex);
                        FollowMode followMode = session.getFollowMode();
                        if (followMode != currentFollowMode) {
                            currentFollowMode = followMode;
                            modeChangeFromUiSignal.onNext(currentFollowMode);
                        }
                        modeChangeProgressIndication = null;
                    }
                });
            }
        }
    }

    /**
     * When the shown child is a ProgressButton other than the current one, the old one is stopped
     * and the new one becomes current and clickable; a child that is not a ProgressButton leaves
     * currentModeButton unchanged.
     */
    private void setModeButton(int index) {
        startStopPresentingFlipper.setDisplayedChild(index);
        View currentView = startStopPresentingFlipper.getCurrentView();
        if (currentView instanceof ProgressButton) {
            ProgressButton progressButton = (ProgressButton) currentView;
            if (progressButton != currentModeButton) {
                if (currentModeButton != null) {
                    currentModeButton.stop();
                }
                currentModeButton = progressButton;
                currentModeButton.setClickable(true);
            }
        }
    }

    /**
     * Only called from onStart when canPresent is true, so description is non-null there. Retrofit
     * runs the call in the background and delivers the callback on the Android main thread.
     */
    private void requestPresentUrl() {
        presentationService.getPresentUrl(
                description.getOid()
        ).enqueue(new Callback<PresentUrl>() {
            @Override
            public void onResponse(Call<PresentUrl> call, Response<PresentUrl> response) {
                if (response.isSuccessful()) {
                    // A result arriving after the fragment is detached is dropped; presentUrl
                    // stays null, so the next onStart asks again.
                    if (isAdded()) {
                        presentUrl = response.body().getUrl();
                        sendInvitationButton.setEnabled(true);
                    }
                } else {
                    // An HTTP error status goes to the same logging path as a transport failure,
                    // carrying the response code, and the invite button stays disabled.
                    onFailure(null, new ExceptionWithResponseCode(getClass().getName(), response.code()));
                }
            }

            @Override
            public void onFailure(Call<PresentUrl> call, Throwable t) {
                LOG.error("Present url request failed", t);
            }
        });
    }

    /**
     * Keeps at most one drop-down expanded. Tapping an open one collapses it. Tapping another
     * while one is open first collapses the old one, and the new one expands only when that
     * collapse transition ends.
     */
    @Override
    public void onHeaderClick(View view) {
        final ParticipantDropDown dropDown = (ParticipantDropDown) view;
        if (dropDown.isExpanded()) {
            dropDown.collapse();
            if (previouslyExpanded == dropDown) {
                previouslyExpanded = null;
            }
        } else {
            if (previouslyExpanded != null && previouslyExpanded != dropDown) {
                previouslyExpanded.collapse(new ParticipantDropDown.TransitionListener() {
                    @Override
                    public void onTransitionEnd() {
                        dropDown.expand();
                        previouslyExpanded = dropDown;
                        logParticipantDropdownOpen();
                    }
                });
            } else {
                dropDown.expand();
                previouslyExpanded = dropDown;
                logParticipantDropdownOpen();
            }
        }
    }

    private void logParticipantDropdownOpen() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_PARTICIPANT_MENU_BUTTON, Trigger.TAP, CollaborationLogger.Action.OPEN, description).log();
    }

    /**
     * The option comes from the button's tag and the target user from the drop-down's tag. The
     * drop-down closes first, and only the handover type acts, handing the presentation to that
     * user.
     */
    @Override
    public void onOptionClick(View view, View buttonView) {
        final ParticipantDropDown dropDown = (ParticipantDropDown) view;
        final ParticipantDropDown.Option option = (ParticipantDropDown.Option) buttonView.getTag();
        dropDown.collapse();
        if (previouslyExpanded == dropDown) {
            previouslyExpanded = null;
        }
        if (PARTICIPANT_OPTIONS[0].getType().equals(option.getType())) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_HAND_OVER_BUTTON, Trigger.TAP, CollaborationLogger.Action.HAND_OVER, description).log();
            User user = (User) view.getTag();
            session.handOverPresentation(user);
        }
    }

    /**
     * The host activity must implement this; onStart casts to it to get both the description and
     * the session.
     */
    public interface SidebarInfoProvider extends SoltenorDescriptionProvider {
        SessionWrapper getSession();
    }
}
