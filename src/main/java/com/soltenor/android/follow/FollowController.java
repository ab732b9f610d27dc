/*
 * Drives the participant sidebar of a remote presentation session. It turns sidebar taps into
 * SessionWrapper calls and analytics logs, and it subscribes to the wrapper's Rx signals for
 * status, users, mode and notifications. Those signals become view updates, EventBus posts,
 * overlay screens, dialogs, snackbars, toasts, or a recreation of the activity that reloads the
 * soltenor. The handlers share the subscriptions list and the sidebarOpen, takeOverStarted,
 * useAsAClicker and refresh-after-close flags. The constructor wires the main signals, resume
 * registers for bus and network events, a type 1 CanvasEvent adds the connection signals, and
 * pause tears everything down.
 */
package com.soltenor.android.follow;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.soltenor.android.R;
import com.soltenor.android.canvas.event.ActionsVisibilityEvent;
import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.canvas.event.DrawerAction;
import com.soltenor.android.canvas.event.DrawerEvent;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.follow.event.CoreConnectionEvent;
import com.soltenor.android.follow.event.CoreFollowModeChanged;
import com.soltenor.android.follow.event.ParticipantsCountUpdatedEvent;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.follow.sidebar.ParticipantSidebarContract;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.ExceptionWithResponseCode;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.preziopen.PresentUrl;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.INetworkInformation;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.OverlayHelper;
import com.soltenor.android.viewer.SubscriberWithErrorReporting;
import com.soltenor.android.viewer.fragment.OverlayMessageScreenFragment;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarEventListenerAdapter;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.widget.SmokeDialog;
import com.soltenor.android.widget.SmokeToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;

public class FollowController
        extends BasePresenterImpl<ParticipantSidebarContract.View>
        implements ParticipantSidebarContract.Presenter, NetworkListener {
    private static final String FOLLOWERS_ARE_WAITING_TAG = "followers_are_waiting";
    private static final long MODE_CHANGE_PROGRESS_INDICATION_MS = 1000L;
    /**
     * Sentinel for "no presenter", so the distinct and buffered presenter streams can see a
     * presenter disappear. It is recognised with equals, and its username "EMPTY" is what the
     * username-based distinctUntilChanged compares.
     */
    private static final User EMPTY_USER = new User("EMPTY", "", "", "", "", "", 0, false, false, false, false);

    private final EventBus eventBus;
    private final UserData currentUser;
    private final CanvasCallParameters canvasCallParameters;
    private final AppCompatActivity activity;
    private final PresentationService presentationService;
    private final INetworkInformation networkInformation;

    private final SoltenorDescription description;
    private SessionWrapper sessionWrapper;
    private ModeChangeAction modeChangeAction;

    /**
     * Changes of a real presenter, with EMPTY_USER filtered out. Assigned in setupSignals and read
     * again there by the idle-mode switch, so it must be set before that mapping runs.
     */
    private Observable<User> presenterSignal;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds every subscription made by setupSignals and setupFirstTimeSignals. pause unsubscribes
     * them all and clears the list. resume subscribes the setupSignals ones again.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Kept so that pause can cancel the present-URL request if it is still in flight.
     */
    private Call<PresentUrl> presentUrlRequest;

    private boolean refreshSoltenorAfterDrawerClosed = false;
    /**
     * True when the next handover is one this controller started itself. The handover subscriber
     * then skips the toast once and resets the flag.
     */
    private boolean takeOverStarted = false;
    /**
     * Seeded from the launch parameters and set to true when the clicker snackbar is accepted.
     * While true, PRESENT mode does not refresh the soltenor on edits.
     */
    private boolean useAsAClicker = false;
    /**
     * Tracked from DrawerEvent. While the drawer is open, dialogs and handover toasts are
     * suppressed, and a soltenor refresh is deferred.
     */
    private boolean sidebarOpen = false;

    private Toast handoverToast;

    public FollowController(AppCompatActivity activity,
                            EventBus eventBus,
                            INetworkInformation networkInformation,
                            PresentationService presentationService,
                            UserData userData,
                            CanvasCallParameters canvasCallParameters, SessionWrapper sessionWrapper
    ) {

        this.activity = activity;
        this.eventBus = eventBus;
        this.networkInformation = networkInformation;
        this.presentationService = presentationService;
        this.currentUser = userData;
        this.canvasCallParameters = canvasCallParameters;
        this.description = canvasCallParameters.getSoltenorDescription();
        this.sessionWrapper = sessionWrapper;

        // setupSignals runs in the constructor, before resume. This works because field
        // initializers such as handler, subscriptions and showFollowersAreWaiting run before the
        // constructor body.
        this.useAsAClicker = canvasCallParameters.getCoreFollowParameters().isUseAsClicker();
        setupSignals();
    }

    @Override
    public void onJoinButtonClicked() {
        // Every session action returns quietly when no wrapper was supplied.
        if (sessionWrapper == null) {
            return;
        }

        CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_JOIN_PRESENTATION_BUTTON,
                Trigger.TAP, CollaborationLogger.Action.JOIN, description).log();

        sessionWrapper.startFollowing();
        // Turns on the view's progress state and, after MODE_CHANGE_PROGRESS_INDICATION_MS, checks
        // whether FOLLOW was actually reached; see ModeChangeAction.run.
        modeChangeAction = new ModeChangeAction(FollowMode.FOLLOW, MODE_CHANGE_PROGRESS_INDICATION_MS);
        modeChangeAction.schedule();
    }

    @Override
    public void onStartPresentationClicked() {
        if (sessionWrapper == null) {
            return;
        }

        CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_START_PRESENTATION_BUTTON,
                Trigger.TAP, CollaborationLogger.Action.START_REMOTE, description).log();

        sessionWrapper.startPresenting();
        modeChangeAction = new ModeChangeAction(FollowMode.PRESENT, MODE_CHANGE_PROGRESS_INDICATION_MS);
        modeChangeAction.schedule();
    }

    @Override
    public void onSendInvitationClicked() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_INVITE_BUTTON,
                Trigger.TAP, CollaborationLogger.Action.INVITE, description).log();

    }

    @Override
    public void onParticipantDropDownOpen() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_PARTICIPANT_MENU_BUTTON,
                Trigger.TAP, CollaborationLogger.Action.OPEN, description).log();
    }

    @Override
    public void handoverPresentation(User target) {
        if (sessionWrapper == null) {
            return;
        }

        CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_HAND_OVER_BUTTON,
                Trigger.TAP, CollaborationLogger.Action.HAND_OVER, description).log();

        // Unlike start, stop and join, a handover schedules no ModeChangeAction. The resulting
        // presenter change is handled by the handover signal in setupSignals.
        sessionWrapper.handOverPresentation(target);
    }

    @Override
    public void onStopPresentationClicked() {
        if (sessionWrapper == null) {
            return;
        }

        CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST_STOP_PRESENTATION_BUTTON,
                Trigger.TAP, CollaborationLogger.Action.STOP_REMOTE, description).log();

        // Leaving presenting goes through IDLE. The delayed ModeChangeAction closes the sidebar
        // once the wrapper reports IDLE.
        sessionWrapper.goToIdleMode();

        modeChangeAction = new ModeChangeAction(FollowMode.IDLE, MODE_CHANGE_PROGRESS_INDICATION_MS);
        modeChangeAction.schedule();
    }

    /**
     * Logs the back tap, then performs the same teardown as any session exit.
     */
    public void onBackPressed() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_SESSION,
                Trigger.TAP, CollaborationLogger.Action.BACK, description).log();

        finishSession();
    }

    /**
     * Drops the session to IDLE if a wrapper exists, logs a LEAVE when a description is present,
     * and resets the remote session id used by later collaboration logs.
     */
    private void finishSession() {
        if (sessionWrapper != null) {
            sessionWrapper.goToIdleMode();
        }

        if (description != null) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_SESSION, Trigger.MACHINE,
                    CollaborationLogger.Action.LEAVE, description).log();
        }
        CollaborationLogger.setRemoteSessionId("");
    }

    /**
     * View response
     */

    private void postConnectionStatusEvent(FollowStatus followStatus) {
        // Connection status is only broadcast while following or presenting; in IDLE mode the
        // event is swallowed.
        if (sessionWrapper.getFollowMode().equals(FollowMode.IDLE)) {
            return;
        }

        eventBus.post(new CoreConnectionEvent(followStatus));
    }

    /**
     * Applies the mode requested in the launch parameters once the session connects. IDLE, or any
     * other mode, causes no call.
     */
    private void applyFollowIntention(FollowMode followMode) {
        if (followMode.equals(FollowMode.FOLLOW)) {
            sessionWrapper.startFollowing();

        } else if (followMode.equals(FollowMode.PRESENT)) {
            // When launched as a clicker, the handover caused by this startPresenting is marked as
            // self-started, so no handover toast appears for it.
            takeOverStarted = canvasCallParameters.getCoreFollowParameters().isUseAsClicker();
            sessionWrapper.startPresenting();
        }
    }

    /**
     * Lifecycle
     */

    public void pause() {
        // Teardown mirrors resume: the bus and the network listener are detached first, so no
        // callback arrives while the subscriptions are being released.
        eventBus.unregister(this);
        networkInformation.removeListener(this);

        if (presentUrlRequest != null) {
            presentUrlRequest.cancel();
        }

        // Cancelling also clears the view's mode-change progress state, so a paused screen does
        // not keep spinning.
        if (modeChangeAction != null) {
            modeChangeAction.cancel();
        }

        // This also disconnects the replaying SOLTENOR_EDITED source and removes the
        // setupFirstTimeSignals subscriptions. Those are not restored by resume, only by another
        // type 1 CanvasEvent.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    public void resume() {
        eventBus.register(this);
        networkInformation.addListener(this);

        // The list is non-empty right after construction, so the first resume does not subscribe
        // twice. After a pause has cleared it, setupSignals runs again.
        if (subscriptions.isEmpty()) {
            setupSignals();
        }
    }

    public void onEvent(CanvasEvent canvasEvent) {
        // Only type 1 events start the JOIN timer, which is stopped when the first CONNECTED
        // status arrives in setupFirstTimeSignals.
        if (canvasEvent.getType() == 1) {
            CollaborationLogger.startTimer(CollaborationLogger.TimerType.JOIN);
            setupFirstTimeSignals();

            if (shouldShowWaitingScreen()) {
                // The overlay is a fragment transaction, so it is posted to the main looper
                // whatever thread delivered the bus event.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        displayRemoteStateScreen(OverlayMessageScreenFragment.Type.REMOTE_PRESENTATION_WAITING_SCREEN);
                    }
                });
            }
        }
    }


    public void onEvent(final DrawerEvent drawerEvent) {

        // Type 1 is handled as the drawer having closed and type 0 as it having opened, matching
        // DrawerAction(1) posted by closeSideBar.
        if (drawerEvent.getType() == 1) {
            // Set by closeSidebarAndRefreshSoltenor; the deferred refresh replaces the usual close
            // handling.
            if (refreshSoltenorAfterDrawerClosed) {
                refreshSoltenorAfterDrawerClosed = false;
                refreshSoltenor();
            } else {
                hideTopAndProgressBars();

                if (isViewBound()) {
                    getView().onClose();
                }
            }
            sidebarOpen = false;
        } else if (drawerEvent.getType() == 0) {
            // Opening only sets the flag and logs; no view call is needed.
            sidebarOpen = true;
            CollaborationLogger.builder(CollaborationLogger.AppObject.PARTICIPANT_LIST,
                    Trigger.USER, CollaborationLogger.Action.OPEN, description).log();
        }
    }

    /**
     * Network events to update views
     */

    @Override
    public void onNetworkConnected() {
        // Restores the follow view with the wrapper's current status, because status updates are
        // not shown while the network is unavailable.
        if (!isViewBound() || sessionWrapper == null) {
            return;
        }
        ParticipantSidebarContract.View view = getView();
        view.showFollowView(sessionWrapper.getFollowStatus());
    }

    @Override
    public void onNetworkDisconnect() {
        // The status subscriber checks network availability before showing the follow view, so
        // this no-network view is not overwritten while offline.
        if (isViewBound()) getView().showNoNetworkView();
    }

    /**
     * SessionCallbacks
     */


    private void setupFirstTimeSignals() {
        // Only CONNECTED statuses pass this filter, and they are delivered on the main thread
        // because the handler touches fragments and the view.
        Observable<FollowStatus> connectedSessionStatus = sessionWrapper
                .getStatusSignal()
                .filter(new Func1<FollowStatus, Boolean>() {
                    @Override
                    public Boolean call(FollowStatus followStatus) {
                        return followStatus.equals(FollowStatus.CONNECTED);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        subscriptions.add(connectedSessionStatus.subscribe(new SubscriberWithErrorReporting<FollowStatus>() {
            @Override
            public void onNext(FollowStatus followStatus) {
                // Runs on each CONNECTED emission, so the launch mode is applied again after a
                // reconnect as well as on the first join.
                applyFollowIntention(canvasCallParameters.getCoreFollowParameters().getFollowMode());
                CollaborationLogger.setRemoteSessionId(sessionWrapper.getRemoteSessionId());
                CollaborationLogger.stopTimer(CollaborationLogger.TimerType.JOIN);
                CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_SESSION,
                        Trigger.MACHINE, CollaborationLogger.Action.JOIN, description).log();

                // If the waiting overlay is already on screen when the connection comes up, the
                // wrapper is told that this client is waiting for a presenter.
                if (isOnRemoteStateScreen(OverlayMessageScreenFragment.Type.REMOTE_PRESENTATION_WAITING_SCREEN)) {
                    sessionWrapper.waitingForPresentation(true);
                }
            }
        }));

        // Logs one CONNECT attempt per status other than NOT_CONNECTED. CONNECTED is logged as
        // SUCCESSFUL and any other status as FAIL, and nothing is logged while the network is
        // down.
        subscriptions.add(sessionWrapper
                .getStatusSignal()
                .filter(new Func1<FollowStatus, Boolean>() {
                    @Override
                    public Boolean call(FollowStatus followStatus) {
                        return !followStatus.equals(FollowStatus.NOT_CONNECTED);
                    }
                })
                .subscribe(new SubscriberWithErrorReporting<FollowStatus>() {
                    @Override
                    public void onNext(FollowStatus followStatus) {
                        if (networkInformation.isAvailable()) {
                            UserLogging.Status status = followStatus.equals(FollowStatus.CONNECTED) ?
                                    UserLogging.Status.SUCCESSFUL : UserLogging.Status.FAIL;
                            UserLogging.INSTANCE.logToViewerTable(AppObject.REMOTE_SESSION, Trigger.MACHINE, Action.CONNECT, status);
                        }
                    }
                })
        );
    }

    /**
     * True only if all of the following hold: the session was opened from a present link, nobody
     * is presenting, the wrapper is IDLE, and the launch did not ask for FOLLOW or PRESENT.
     */
    private boolean shouldShowWaitingScreen() {
        return isOpenedFromPresentLink()
                && !FollowHelper.hasPresenter(sessionWrapper.getUsers())
                && sessionWrapper.getFollowMode().equals(FollowMode.IDLE)
                && canvasCallParameters.getCoreFollowParameters().getFollowMode().equals(FollowMode.IDLE);
    }

    private void setupParticipantsSidebar() {

        if (isViewBound()) {
            // The participant list is always refreshed. The present URL is fetched only for users
            // who have edit rights and the remote presentation license.
            getView().updateViews(sessionWrapper.getUsers(), canPresent());
        }

        if (!canPresent()) {
            return;
        }

        presentUrlRequest = presentationService.getPresentUrl(description.getOid());

        presentUrlRequest.enqueue(new Callback<PresentUrl>() {
            @Override
            public void onResponse(Call<PresentUrl> call, Response<PresentUrl> response) {
                // A non-2xx response is sent to onFailure with its status code, so HTTP errors and
                // transport errors are both reported through CrashReporterFacade.
                if (!response.isSuccessful()) {
                    onFailure(null, new ExceptionWithResponseCode(this.getClass().getName(), response.code()));
                    return;
                }
                if (isViewBound())
                    getView().onPresentUrlReceived(response.body().getUrl());
            }

            @Override
            public void onFailure(Call<PresentUrl> call, Throwable t) {
                CrashReporterFacade.logException(t);
            }
        });
    }

    private void setupSignals() {

        // Only bind-status values equal to Context.BIND_AUTO_CREATE build the sidebar; other
        // values are ignored.
        subscriptions.add(sessionWrapper
                .getBindStatusSignal()
                .filter(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer integer) {
                        return integer == Context.BIND_AUTO_CREATE;
                    }
                })
                .subscribe(new SubscriberWithErrorReporting<Integer>() {
                    @Override
                    public void onNext(Integer bindMode) {
                        setupParticipantsSidebar();
                    }
                })
        );

        // debounce keeps only a status that has stayed unchanged for 100 ms. If two statuses
        // arrive 40 ms apart, only the later one reaches the view and the bus.
        subscriptions.add(sessionWrapper
                .getStatusSignal()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberWithErrorReporting<FollowStatus>() {

                    @Override
                    public void onNext(FollowStatus followStatus) {
                        if (followStatus.equals(FollowStatus.CONNECTED)) {
                            CollaborationLogger.setRemoteSessionId(sessionWrapper.getRemoteSessionId());
                        }

                        if (isViewBound() && networkInformation.isAvailable()) {
                            getView().showFollowView(followStatus);
                        }

                        // Posted whether or not the view is bound; postConnectionStatusEvent drops
                        // it in IDLE mode.
                        postConnectionStatusEvent(followStatus);
                    }
                }));

        // Session end matters only for present-link launches, which get the ending overlay in
        // place of the canvas.
        Observable<FollowNotification> sessionEndedSignal = sessionWrapper
                .getNotificationSignal()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FollowNotification, Boolean>() {
                    @Override
                    public Boolean call(FollowNotification followNotification) {
                        return followNotification.equals(FollowNotification.SESSION_ENDED);
                    }
                });

        subscriptions.add(sessionEndedSignal.subscribe(new SubscriberWithErrorReporting<FollowNotification>() {
            @Override
            public void onNext(FollowNotification event) {
                if (isOpenedFromPresentLink()) {
                    displayRemoteStateScreen(OverlayMessageScreenFragment.Type.REMOTE_PRESENTATION_ENDING_SCREEN);
                }
            }
        }));

        // Current presenter (or EMPTY_USER), emitted only when the presenter's username changes
        Observable<User> distinctPresenterSignal = sessionWrapper
                .getUsersSignal()
                .map(new Func1<List<User>, User>() {
                    @Override
                    public User call(List<User> users) {
                        // Maps each users list to its presenter, or to EMPTY_USER when there is
                        // none. Only username changes pass through, so [A present] then [A
                        // present, B joined] emits A once.
                        User presenter = FollowHelper.getPresenter(users);
                        return presenter == null ? EMPTY_USER : presenter;
                    }
                })
                .distinctUntilChanged(new Func1<User, String>() {
                    @Override
                    public String call(User user) {
                        return user.getUsername();
                    }
                });

        presenterSignal = distinctPresenterSignal.filter(new Func1<User, Boolean>() {
            @Override
            public Boolean call(User user) {
                return !user.equals(EMPTY_USER);
            }
        });

        // Each new real presenter removes the waiting overlay for present-link viewers and makes
        // them follow automatically.
        subscriptions.add(presenterSignal
                .distinctUntilChanged()
                .subscribe(new SubscriberWithErrorReporting<User>() {
                    @Override
                    public void onNext(User presenter) {
                        if (isOpenedFromPresentLink()) {
                            removeRemoteStateScreen(OverlayMessageScreenFragment.Type.REMOTE_PRESENTATION_WAITING_SCREEN);
                            sessionWrapper.waitingForPresentation(false);
                            sessionWrapper.startFollowing();
                        }
                    }
                })
        );

        // Notifies only when the presenter matches the current account by name and email.
        // shouldShowClickerNotification further requires that isMe is false and that the launch
        // mode is not PRESENT.
        subscriptions.add(distinctPresenterSignal
                .filter(new Func1<User, Boolean>() {
                    @Override
                    public Boolean call(User user) {
                        return isTheSameUser(user);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberWithErrorReporting<User>() {
                    @Override
                    public void onNext(User user) {
                        if (shouldShowClickerNotification(user)) {
                            showClickerNotification();
                        }
                    }
                }));


        subscriptions.add(distinctPresenterSignal.subscribe(new SubscriberWithErrorReporting<User>() {
            @Override
            public void onNext(User presenter) {
                // Losing the presenter, or this client becoming presenter, makes the "presentation
                // started" invitation obsolete.
                if (presenter.equals(EMPTY_USER) || presenter.isMe()) {
                    dismissDialog(DialogTag.PRESENTATION_STARTED);
                }
            }
        }));

        // buffer(2, 1) pairs each presenter with the previous one. A, B gives [A, B], which is a
        // handover. A, EMPTY, B gives [A, EMPTY] and [EMPTY, B], and neither counts. A trailing
        // single-element buffer fails the size check.
        Observable<List<User>> handOverSignal = distinctPresenterSignal
                .buffer(2, 1)
                .filter(new Func1<List<User>, Boolean>() {
                    @Override
                    public Boolean call(List<User> presenters) {
                        return isAHandover(presenters);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        subscriptions.add(handOverSignal.subscribe(new SubscriberWithErrorReporting<List<User>>() {
            @Override
            public void onNext(List<User> presenters) {
                // The toast appears only while this client is following or presenting. A
                // self-started takeover suppresses it once, and the flag is cleared after every
                // handover.
                if (!sessionWrapper.getFollowMode().equals(FollowMode.IDLE) && !takeOverStarted) {
                    showHandoverMessage(presenters.get(presenters.size() - 1));
                }
                takeOverStarted = false;
            }
        }));

        // Whenever the mode becomes IDLE, this switches to presenterSignal. Any other mode
        // switches to an empty stream, which drops the presenter subscription, so presenter
        // changes are reported only while idle.
        Observable<User> presenterOnIdleModeSignal = Observable.switchOnNext(sessionWrapper
                .getModeSignal()
                .distinctUntilChanged()
                .map(new Func1<FollowMode, Observable<User>>() {
                    @Override
                    public Observable<User> call(FollowMode mode) {
                        return mode.equals(FollowMode.IDLE) ? presenterSignal : Observable.<User>empty();
                    }
                }));

        subscriptions.add(presenterOnIdleModeSignal
                .distinctUntilChanged()
                .subscribe(new SubscriberWithErrorReporting<User>() {
                    @Override
                    public void onNext(User presenter) {
                        // The invitation dialog is skipped if the launch already requested FOLLOW
                        // or PRESENT, if the presenter is this account or this client, or if the
                        // session came from a present link, which follows automatically instead.
                        if (canvasCallParameters.getCoreFollowParameters().getFollowMode().equals(FollowMode.FOLLOW) ||
                                canvasCallParameters.getCoreFollowParameters().getFollowMode().equals(FollowMode.PRESENT) ||
                                isTheSameUser(presenter) ||
                                presenter.isMe() ||
                                isOpenedFromPresentLink()) {
                            return;
                        }

                        showPresentationStartedDialog(presenter);
                    }
                }));


        subscriptions.add(sessionWrapper
                .getUsersSignal()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberWithErrorReporting<List<User>>() {
                    @Override
                    public void onNext(List<User> users) {
                        // The participant count posted is one less than the list size. A list of 4
                        // users posts 3, and an empty list posts -1.
                        eventBus.post(new ParticipantsCountUpdatedEvent(users.size() - 1));
                        if (isViewBound()) {
                            getView().updateViews(users, canPresent());
                        }
                    }
                }));

        // Replays the latest edit notification so it is not lost while the mode changes
        final ConnectableObservable<FollowNotification> soltenorEditedSignal = sessionWrapper
                .getNotificationSignal()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FollowNotification, Boolean>() {
                    @Override
                    public Boolean call(FollowNotification followNotification) {
                        return followNotification.equals(FollowNotification.SOLTENOR_EDITED);
                    }
                })
                .replay(1);


        // Connected at once, so the latest SOLTENOR_EDITED is cached even while no mode is subscribed
        // to it. Keeping the returned subscription in the list lets pause disconnect it.
        subscriptions.add(soltenorEditedSignal.connect());

        // Each mode emission re-subscribes to the replaying source, so an edit that arrived
        // earlier is replayed and triggers a refresh once the mode allows it. IDLE, or PRESENT
        // while used as a clicker, yields nothing.
        Observable<FollowNotification> refreshSoltenorSignal = Observable.switchOnNext(sessionWrapper.getModeSignal()
                .map(new Func1<FollowMode, Observable<FollowNotification>>() {
                    @Override
                    public Observable<FollowNotification> call(FollowMode followMode) {
                        return shouldRefreshSoltenor(followMode) ? soltenorEditedSignal : Observable.<FollowNotification>empty();
                    }
                })
        );

        subscriptions.add(refreshSoltenorSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberWithErrorReporting<FollowNotification>() {
            @Override
            public void onNext(FollowNotification followNotification) {
                closeSidebarAndRefreshSoltenor();
            }
        }));

        // Counts the waiting followers among users other than this client. Every users update
        // emits a count, including 0, which the subscriber uses to dismiss the snackbar.
        Observable<Integer> waitingFollowerCountSignal = sessionWrapper
                .getUsersSignal()
                .map(new Func1<List<User>, Integer>() {
                    @Override
                    public Integer call(List<User> users) {
                        return FollowHelper.getNumberOfWaitingFollowers(FollowHelper.filterNotMe(users));
                    }
                });

        subscriptions.add(waitingFollowerCountSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showFollowersAreWaiting));

        // Every mode change is rebroadcast on the bus, on the main thread, for components outside
        // this presenter.
        subscriptions.add(sessionWrapper
                .getModeSignal()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberWithErrorReporting<FollowMode>() {
                    @Override
                    public void onNext(FollowMode followMode) {
                        eventBus.post(new CoreFollowModeChanged(followMode));
                    }
                }));
    }


    /**
     * Closes the sidebar and hides the bars before the overlay is placed over content_container
     * with the soltenor title.
     */
    private void displayRemoteStateScreen(OverlayMessageScreenFragment.Type screen) {
        closeSideBar();
        hideTopAndProgressBars();

        OverlayHelper.showOverlayScreenWithMessage(activity.getSupportFragmentManager(),
                R.id.content_container, description.getTitle(), screen);
    }

    /**
     * A missing overlay is not an error; the call simply does nothing, so it can be used whether
     * or not the waiting screen was shown.
     */
    private void removeRemoteStateScreen(OverlayMessageScreenFragment.Type screen) {
        OverlayMessageScreenFragment overlayMessageScreenFragment =
                (OverlayMessageScreenFragment) activity.getSupportFragmentManager().findFragmentByTag(screen.toString());
        if (overlayMessageScreenFragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fractional_slide_in, R.anim.fractional_slide_out);
        transaction.remove(overlayMessageScreenFragment).commit();
    }

    /**
     * Overlays are found by the tag built from the screen type's toString, the same lookup
     * removeRemoteStateScreen uses.
     */
    private boolean isOnRemoteStateScreen(OverlayMessageScreenFragment.Type screen) {
        return (OverlayMessageScreenFragment) activity.getSupportFragmentManager().findFragmentByTag(screen.toString()) != null;
    }

    private boolean shouldShowClickerNotification(@NonNull User user) {
        return isTheSameUser(user)
                && !user.isMe()
                && !canvasCallParameters.getCoreFollowParameters().getFollowMode().equals(FollowMode.PRESENT);
    }

    /**
     * FOLLOW refreshes. PRESENT refreshes unless used as a clicker. IDLE never refreshes.
     */
    private boolean shouldRefreshSoltenor(FollowMode followMode) {
        return !followMode.equals(FollowMode.IDLE) && !(followMode.equals(FollowMode.PRESENT) && useAsAClicker);
    }

    private void closeSidebarAndRefreshSoltenor() {
        // With the drawer open, the refresh is deferred. The flag makes the drawer-closed branch
        // of onEvent(DrawerEvent) call refreshSoltenor instead of its usual handling.
        if (sidebarOpen) {
            closeSideBar();
            refreshSoltenorAfterDrawerClosed = true;
        } else {
            refreshSoltenor();
        }
    }

    /**
     * The drawer closes asynchronously; its DrawerEvent of type 1 is what resets sidebarOpen and
     * consumes the deferred-refresh flag.
     */
    private void closeSideBar() {
        eventBus.post(new DrawerAction(1));
    }

    private void refreshSoltenor() {
        // Works on a copy of the intent. The current follow mode and force-reload are written into
        // the call parameters so that the recreated activity reloads the soltenor and resumes in the
        // same mode.
        Intent currentActivityIntent = new Intent(activity.getIntent());

        // The call parameters are read from the intent copy, not from the canvasCallParameters
        // field, so the follow mode written here only reaches the recreated activity.
        CanvasCallParameters callParameters = currentActivityIntent.getParcelableExtra("SOLTENOR_CALL_PARAMETERS");
        LaunchParameters launchParameters = callParameters.getLaunchParameters();
        callParameters.getCoreFollowParameters().setFollowMode(sessionWrapper.getFollowMode());
        launchParameters.setForceReloadSoltenor(true);

        currentActivityIntent.setExtrasClassLoader(FollowController.class.getClassLoader());
        currentActivityIntent.putExtra("SOLTENOR_CALL_PARAMETERS", callParameters);

        activity.setIntent(currentActivityIntent);

        // recreate restarts the activity with the replaced intent. Calls on this controller after
        // this point act on an activity that is being torn down.
        activity.recreate();
    }

    /**
     * Present Utilities
     */


    private boolean isTheSameUser(User user) {
        // The account match compares the user's name with the full name and the user's email with
        // the user name held in UserData.
        return user.getName().equals(currentUser.getFullName()) && user.getEmail().equals(currentUser.getUserName());
    }

    private boolean canPresent() {
        // Presenting requires both edit rights on this description and the remote presentation
        // license for the current user's license.
        return description.hasEditRigths() && LicenseSwitch.INSTANCE.hasRemotePresentationLicense(description, currentUser.getLicense());
    }

    private boolean isAHandover(List<User> presenters) {

        // Only full pairs from buffer(2, 1) are judged; shorter buffers are rejected here.
        if (presenters.size() != 2) {
            return false;
        }

        User oldPresenter = presenters.get(0);
        User newPresenter = presenters.get(1);

        // A handover needs two different usernames, both of them real presenters. A change to or
        // from EMPTY_USER is a start or a stop, not a handover.
        return !oldPresenter.getUsername().equals(newPresenter.getUsername()) && !oldPresenter.equals(EMPTY_USER) && !newPresenter.equals(EMPTY_USER);
    }

    private boolean isOpenedFromPresentLink() {
        // The launch source decides several behaviours: the waiting and ending overlays,
        // auto-follow, and suppression of dialogs and the waiting-followers snackbar.
        return canvasCallParameters.getLaunchParameters().getSource() == LaunchParameters.Source.FROM_PRESENT_LINK;
    }

    /**
     * User Feedback Notifications
     */

    private void dismissDialog(DialogTag dialog) {
        // Uses the platform fragment manager, like hasDialog and showDialog, so dialogs are found
        // by the tag they were shown with.
        DialogFragment savedInstance = (DialogFragment) activity.getFragmentManager().findFragmentByTag(dialog.name());
        if (savedInstance != null) {
            savedInstance.dismiss();
        }
    }

    private boolean hasDialog(DialogTag dialog) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(dialog.name()) != null;
    }

    private void showDialog(DialogFragment dialog, DialogTag tagName, boolean force) {
        // An existing dialog with the same tag blocks a new one unless force is set, and an open
        // sidebar blocks every dialog.
        if ((hasDialog(tagName) && !force) || sidebarOpen) {
            return;
        }

        // At most one controller dialog is visible at a time: every tagged dialog is dismissed
        // before the new one is shown.
        for (DialogTag tag : DialogTag.values()) {
            dismissDialog(tag);
        }
        dialog.show(activity.getFragmentManager(), tagName.name());
    }

    private void showPresentationStartedDialog(@NonNull User user) {
        DialogFragment dialog = new SmokeDialog
                .Builder(SmokeDialog.Style.ALERT)
                .setTitle(String.format(getString(R.string.presentation_started_title), user.getName()))
                .setMessage(getString(R.string.presentation_started_message))
                .setPositiveButton(getString(R.string.presentation_started_positive_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_START_NOTIFICATION_JOIN_BUTTON,
                                Trigger.TAP, CollaborationLogger.Action.JOIN, description).log();

                        dismissDialog(DialogTag.PRESENTATION_STARTED);
                        // The presenter may have left while the dialog was open, so following
                        // starts only if someone is still presenting.
                        if (FollowHelper.hasPresenter(sessionWrapper.getUsers())) {
                            sessionWrapper.startFollowing();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.presentation_started_negative_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_START_NOTIFICATION_NOT_NOW_BUTTON,
                                Trigger.TAP, CollaborationLogger.Action.NO_JOIN, description).log();

                        dismissDialog(DialogTag.PRESENTATION_STARTED);
                    }
                })
                .hasProgress(true)
                .dimBackground(true)
                .setCancelable(false)
                .build();

        // Forced, so a newer presenter replaces an earlier invitation that is still on screen.
        showDialog(dialog, DialogTag.PRESENTATION_STARTED, true);


    }

    private void showClickerNotification() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.CLICKER_NOTIFICATION_SNACKBAR,
                Trigger.MACHINE, CollaborationLogger.Action.DISPLAY, description).log();

        // Offers, for 5000 ms, to turn this client into a clicker for a presentation that the same
        // account is running elsewhere.
        SoltenorSnackbarManager.show(SoltenorSnackbarManager
                .getInfoSnackbar(getSnackBarContainer(), getResources().getString(R.string.you_are_presenting_title), 5000)
                .contentDescription("UseAsAClicker")
                .action(R.string.yes, R.color.color_accent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CollaborationLogger.builder(CollaborationLogger.AppObject.CLICKER_NOTIFICATION_SNACKBAR,
                                Trigger.BUTTON, CollaborationLogger.Action.CONFIRM, description).log();

                        // Accepting marks the launch parameters and the local flag as clicker, and
                        // flags the coming takeover so that the handover toast is skipped for it.
                        canvasCallParameters.getCoreFollowParameters().setUseAsClicker(true);
                        useAsAClicker = true;
                        takeOverStarted = true;
                        sessionWrapper.startPresenting();

                    }
                }).eventListener(new SoltenorSnackbarEventListenerAdapter() {
                    @Override
                    public void onDismissed() {
                        // useAsAClicker is already true when the action was taken, so only a
                        // dismissal without accepting is logged as DISMISS.
                        if (!useAsAClicker) {
                            CollaborationLogger.builder(CollaborationLogger.AppObject.CLICKER_NOTIFICATION_SNACKBAR,
                                    Trigger.SWIPE, CollaborationLogger.Action.DISMISS, description).log();
                        }
                    }
                })
        );
    }

    /**
     * Declared after setupSignals but initialised before the constructor body runs, so it is
     * non-null when setupSignals subscribes it.
     */
    private final SubscriberWithErrorReporting<Integer> showFollowersAreWaiting = (new SubscriberWithErrorReporting<Integer>() {
        @Override
        public void onNext(Integer numberOfWaitingFollowers) {
            // A positive count shows the snackbar at most once, identified by its tag. A count of
            // 0 dismisses it if it is showing.
            if (numberOfWaitingFollowers > 0) {
                if (SoltenorSnackbarManager.isSnackbarVisible(FOLLOWERS_ARE_WAITING_TAG)) {
                    return;
                }

                if (isOpenedFromPresentLink()) {
                    return;
                }

                // Only editors get the prompt, since its action starts presenting.
                if (!description.hasEditRigths()) {
                    return;
                }

                String text = getResources().getQuantityString(R.plurals.followers_are_waiting_notification, numberOfWaitingFollowers, numberOfWaitingFollowers);
                // -2: shown until dismissed
                SoltenorSnackbarManager.show(SoltenorSnackbarManager.getInfoSnackbar(getSnackBarContainer(), text, -2)
                        .tag(FOLLOWERS_ARE_WAITING_TAG)
                        .action(R.string.followers_are_waiting_action, R.color.color_accent, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sessionWrapper.startPresenting();
                            }
                        }));
            } else {
                if (SoltenorSnackbarManager.isSnackbarVisible(FOLLOWERS_ARE_WAITING_TAG)) {
                    SoltenorSnackbarManager.dismiss();
                }
            }

        }
    });

    private void showFollowersNotification() {
        // Zero followers uses a dedicated string; any other count uses the plural form. For
        // example, 3 selects the plural resource with 3 as the argument.
        int followerCount = FollowHelper.getNumberOfFollowers(sessionWrapper.getUsers());
        // -1: short duration
        SoltenorSnackbarManager.showInfo(getSnackBarContainer(), getFollowersNotificationText(getResources(), followerCount), -1);
    }

    private void showHandoverMessage(User newPresenter) {
        // Handover toasts are not shown while the sidebar is open.
        if (sidebarOpen) {
            return;
        }

        // The previous toast is cancelled, so rapid handovers show only the latest presenter
        // rather than queueing toasts.
        if (handoverToast != null) {
            handoverToast.cancel();
        }

        handoverToast = SmokeToast.makeText(getContext().getApplicationContext(),
                getString(R.string.presentation_handed_over_to),
                FollowHelper.getTargetPresenterName(newPresenter, getResources()),
                Toast.LENGTH_LONG);
        handoverToast.show();
    }

    /**
     * Snackbars attach to the same content_container that hosts the overlay screens.
     */
    private View getSnackBarContainer() {
        return activity.findViewById(R.id.content_container);
    }

    private String getString(int id) {
        return getContext().getResources().getString(id);
    }

    private Context getContext() {
        return activity;
    }


    private Resources getResources() {
        return getContext().getResources();
    }

    private static String getFollowersNotificationText(@NonNull Resources resources, int followerCount) {
        if (followerCount == 0) {
            return resources.getString(R.string.no_followers_notification);
        } else {
            return resources.getQuantityString(R.plurals.number_of_followers_notification, followerCount, followerCount);
        }
    }

    /**
     * Names used as fragment tags for the controller's dialogs. showDialog dismisses every value
     * before showing a new dialog.
     */
    private enum DialogTag {
        PRESENTATION_STARTED,
        PRESENTATION_EDITED,
        RECONNECTING
    }

    private void hideTopAndProgressBars() {
        eventBus.post(ActionsVisibilityEvent.HIDE);
    }


    /**
     * A delayed check after a mode-change request. schedule shows the view's progress state and
     * posts this runnable on the main handler, only if a view is bound. After the delay, run
     * clears the progress state, redraws the participant list, closes the sidebar if the wrapper
     * reached the expected mode, and shows the follower count when presenting. cancel removes the
     * pending run and clears the progress state.
     */
    private class ModeChangeAction implements Runnable {

        private final FollowMode expectedMode;
        private final long duration;

        ModeChangeAction(FollowMode expectedMode, long duration) {
            this.expectedMode = expectedMode;
            this.duration = duration;
        }

        @Override
        public void run() {
            if (!isViewBound() || sessionWrapper == null) {
                return;
            }

            ParticipantSidebarContract.View view = getView();
            view.setModeChangeInProgress(false);
            view.updateViews(sessionWrapper.getUsers(), canPresent());

            if (expectedMode.equals(sessionWrapper.getFollowMode())) {
                closeSideBar();
            }

            if (sessionWrapper.getFollowMode().equals(FollowMode.PRESENT)) {
                showFollowersNotification();
            }
        }

        void cancel() {
            handler.removeCallbacks(this);
            if (isViewBound()) {
                getView().setModeChangeInProgress(false);
            }
        }

        void schedule() {
            if (isViewBound()) {
                getView().setModeChangeInProgress(true);
                handler.postDelayed(this, duration);
            }
        }
    }

}
