/*
 * Shows a grid of soltenor cards, filled by a SoltenorListDownloader when online or from the
 * cached offline list, and opens a tapped card in TransparentActivity. The lifecycle drives it:
 * onCreateView builds the adapter, scroll listener, minute refresh runnable and downloader;
 * onActivityCreated sets up network tracking; onStart loads the list; onResume starts the timer
 * and network listener, and onPause removes them. Downloader callbacks feed the adapter and switch
 * the ViewSwitcher between list and progress. Card taps pass a single-shot flag and an optional
 * storage-token refresh, then build CanvasCallParameters from the tapped view's screen position.
 */
package com.soltenor.android.viewer.skeleton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.F;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.leanplum.Leanplum;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.a_2;
import com.nispok.snackbar.enums.SnackbarType;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.R;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.base.model.ServiceToken;
import com.soltenor.android.base.network.INetworkListener;
import com.soltenor.android.base.network.ServiceSettings;
import com.soltenor.android.base.network.ServiceSettings$Service;
import com.soltenor.android.base.network.prezilist.ISoltenorListDownloaderContext;
import com.soltenor.android.base.network.prezilist.SoltenorListDownloader;
import com.soltenor.android.base.network.request.TokenRequest;
import com.soltenor.android.base.storage.db.OfflineSoltenorList;
import com.soltenor.android.follow.FollowController;
import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.follow.logging.FollowLogger;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.DownloadStatus;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.net.CustomSpiceManager;
import com.soltenor.android.service.Personality;
import com.soltenor.android.service.PresentationParticipantsRequest;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.utility.FeatureSwitch;
import com.soltenor.android.viewer.BaseFragment;
import com.soltenor.android.viewer.LaunchParameters;
import com.soltenor.android.viewer.LaunchParameters$Source;
import com.soltenor.android.viewer.MySoltenorListDownloader;
import com.soltenor.android.viewer.SoltenorListAdapter;
import com.soltenor.android.viewer.SoltenorMainActivity;
import com.soltenor.android.viewer.TransparentActivity;
import com.soltenor.android.viewer.fragment.options.OptionsFragment;
import com.soltenor.android.viewer.model.CanvasCallParameters;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoltenorListFragment extends BaseFragment implements F,
        INetworkListener, ISoltenorListDownloaderContext, SoltenorListAdapter.SoltenorCardEventListener
{
    private static final Logger LOG = LoggerFactory.getLogger(SoltenorListFragment.class);
    public static final String TAG = "SOLTENOR_LIST_SCREEN";

    public static final int ONE_MINUTE = 60000;
    /**
     * 3,600,000 ms; isStorageTokenExpired adds its tolerance to this.
     */
    public static final int ONE_HOUR_IN_MS = 60 * ONE_MINUTE;
    /**
     * Captures the text after ts=" up to the next quote; for a header containing ts="1500" the
     * match is 1500, which isStorageTokenExpired parses and compares with
     * System.currentTimeMillis.
     */
    private static final Pattern TIME_STAMP_PATTERN = Pattern.compile("(?<=ts=\")[^\"]+");
    public static final int NO_DELAY = 0;

    /**
     * Child 0 holds the list and child 1 the progress view; showList and showProgress choose
     * between them.
     */
    @InjectView(R.id.soltenor_grid_view_switcher) ViewSwitcher views;
    @InjectView(R.id.soltenor_grid_view_pull_to_refresh) SwipeRefreshLayout pullToRefreshLayout;
    @InjectView(android.R.id.list) GridView gridView;
    /**
     * Set as the grid's empty view in onCreateView, and showList also sets its visibility directly
     * after each load.
     */
    @InjectView(R.id.girdview_stub_iv) ViewStub emptyListView;

    /**
     * Created only when null in onCreateView, so a recreated view reattaches the same items.
     */
    SoltenorListAdapter adapter;
    private int listAdapterLayoutId = 0;
    /**
     * Replaced on every onCreateView and set to null by clearContent; the scroll listener and
     * refresh runnable check for null, while stopRefreshing, onRefresh and onNetworkConnected use
     * it directly.
     */
    SoltenorListDownloader soltenorListDownloader;
    private SoltenorInfoProvider provider;
    /**
     * Starts true in onActivityCreated, so only a connect callback that follows a disconnect
     * reloads the list.
     */
    private boolean lastKnownConnected;
    /**
     * Re-posts itself every minute whether or not a reload ran, until onPause removes it.
     */
    Runnable updateListRunnable;
    /**
     * A new Handler is made in each onResume; onPause removes the runnable from the current one.
     */
    Handler timer;
    /**
     * Set by the first tap in startPresentation and cleared in onResume, so further taps are
     * ignored until the fragment resumes. A failed token request also clears it.
     */
    AtomicBoolean soltenorOpeningJustStarted = new AtomicBoolean();

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The hosting activity must implement SoltenorInfoProvider, or attaching throws
        // ClassCastException.
        provider = (SoltenorInfoProvider) activity;
    }

    public void setSoltenorListDownloader(SoltenorListDownloader soltenorListDownloader)
    {
        this.soltenorListDownloader = soltenorListDownloader;
    }

    protected int getListAdapterLayout()
    {
        return R.layout.soltenor_list_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.soltenor_grid_fragment, container, false);
        // Fills the annotated view fields through SoltenorListFragment$$ViewInjector; they stay
        // set until onDestroyView resets them.
        ButterKnife.inject(this, rootView);
        ((SoltenorMainActivity) getActivity()).setSoltenorListState();
        if (listAdapterLayoutId == 0)
            listAdapterLayoutId = R.layout.soltenor_list_details;

        // The card layout comes from getListAdapterLayout, which subclasses can override; because
        // an existing adapter is kept, the layout is read only when the adapter is first built.
        if (adapter == null)
            adapter = new SoltenorListAdapter(getActivity().getLayoutInflater(), getListAdapterLayout(), this, this, getResources());
        gridView.setAdapter(adapter);
        gridView.setEmptyView(emptyListView);

        gridView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            int originalFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Only a fling stops uncached images from loading; idle and touch scrolling both
                // allow them, and the data set refresh makes visible cards redraw under the new
                // setting.
                boolean scrolling = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);

                adapter.getImageLoader().setCanLoadUncachedImages(!scrolling);
                adapter.notifyDataSetChanged();

                if (!scrolling && view.getId() == view.getId())
                {
                    // Direction compares the first visible position with the one saved when the
                    // previous scroll settled; an unchanged position logs nothing. For example 4
                    // after 9 logs SCROLL_UP, 12 after 4 logs SCROLL_DOWN.
                    final int currentFirstVisibleItem = view.getFirstVisiblePosition();
                    Boolean scrollingUp = null;

                    if (currentFirstVisibleItem > originalFirstVisibleItem)
                    {
                        scrollingUp = false;
                    } else if (currentFirstVisibleItem < originalFirstVisibleItem)
                    {
                        scrollingUp = true;
                    }
                    originalFirstVisibleItem = currentFirstVisibleItem;
                    // log scroll action
                    if (scrollingUp != null) {
                        // The TAG fragment logs to the soltenor list table; any other tag logs to the
                        // explore table.
                        if (TAG.equals(getTag())) {
                            UserLogging.logToSoltenorListTable(AppObject.SOLTENOR_LIST,
                                    Trigger.TOUCH, scrollingUp ? Action.SCROLL_UP : Action.SCROLL_DOWN, DownloadStatus.NONE);
                        }
                        else {
                            UserLogging.logToExploreTable(AppObject.EXPLORE_SOLTENOR_LIST,
                                    Trigger.TOUCH, scrollingUp ? Action.SCROLL_UP : Action.SCROLL_DOWN, DownloadStatus.NONE);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount)
            {
                if (soltenorListDownloader != null)
                {
                    // Asks for more whenever the list is empty or the last visible card has no
                    // oid. With first item 10 and 5 visible it checks item 14; Math.max keeps the
                    // index at 0 when no items are visible, and the count check avoids getItem on
                    // an empty adapter.
                    if (adapter.getCount() == 0 || adapter.getItem(Math.max(0, firstVisibleItem + visibleItemCount - 1)).getOid() == null)
                    {
                        soltenorListDownloader.sync(true);
                    }
                }
            }
        });

        updateListRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Reloads only when online and while both the view and the downloader exist, since
                // onDestroyView nulls the views and clearContent nulls the downloader.
                if (network.isAvailable() && pullToRefreshLayout != null && soltenorListDownloader != null)
                {
                    pullToRefreshLayout.a(true);
                    soltenorListDownloader.init(true);
                }
                // The re-post sits outside the condition, so an offline tick still schedules the
                // next one.
                timer.postDelayed(updateListRunnable, ONE_MINUTE);
            }
        };

        setHasOptionsMenu(true);

        // The downloader is built from the inherited spiceManager, so setSpiceManager only affects
        // it when called before this point.
        setSoltenorListDownloader(new MySoltenorListDownloader(spiceManager, this));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        pullToRefreshLayout.a(this);
        pullToRefreshLayout.a(R.color.soltenor_blue);

        // Reuses an existing network object and creates one only when none is set, then registers
        // it for connectivity changes.
        if (network == null)
        {
            network = new NetworkInformation(getActivity());
        }
        network.registerForConnectivityChanges();

        lastKnownConnected = true;
    }

    @Override
    public void onThumbnailClicked(SoltenorDescription soltenorDescription, View fromView) {
        startPresentation(soltenorDescription, false, fromView);
    }

    @Override
    public void onJoinButtonClicked(SoltenorDescription soltenorDescription, View fromView) {
        startPresentation(soltenorDescription, true, fromView);
    }

    private void startPresentation(final SoltenorDescription soltenorDescription, final boolean isJoin, final View fromView) {
        if (soltenorOpeningJustStarted.compareAndSet(false, true)) // pressing thumnail: protect against clicking twice
        {
            if (soltenorDescription != null && soltenorDescription.getOid() != null)
            {
                // Offline, or with a token younger than one hour plus 500 ms, the card opens at
                // once; otherwise a new storage token is fetched first.
                if (network.isAvailable() && isStorageTokenExpired(soltenorDescription, 500))
                {
                    startSoltenorAnimationWithNewToken(soltenorDescription, isJoin, fromView);
                }
                else
                {
                    startSoltenorAnimation(soltenorDescription, isJoin, fromView);
                }
            }
        }
    }

    private void startSoltenorAnimationWithNewToken(final SoltenorDescription soltenorDescription, final boolean isJoin, final View fromView) {
        // Requests a token for the card's oid from the STORAGE_TOKEN service URL; on success the
        // token is stored on the description before opening, so the canvas receives the fresh one.
        spiceManager.execute(new TokenRequest(
                ServiceSettings.getServiceURL(ServiceSettings$Service.STORAGE_TOKEN, soltenorDescription.getOid()),
                null), new c<ServiceToken> () {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Clearing the flag lets the user tap a card again after the failure; the message
                // is built with indefinite duration.
                soltenorOpeningJustStarted.set(false);
                a_2.a(Snackbar
                    .a((Context) getActivity())
                    .a(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                    .a(getString(R.string.soltenor_card_token_service_failed_message))
                    .a(SnackbarType.MULTI_LINE)
                    .a(getResources().getColor(R.color.material_white_primary_text))
                    .b(getResources().getColor(2131165280)));
            }

            @Override
            public void onRequestSuccess(ServiceToken serviceToken) {
                soltenorDescription.setToken(serviceToken);
                startSoltenorAnimation(soltenorDescription, isJoin, fromView);
            }
        });
    }

    protected void startSoltenorAnimation(final SoltenorDescription soltenorDescription, boolean isJoin, final View fromView) {
        stopRefreshing();
        // Runs before the launch so no list download continues while the canvas opens.
        adapter.clearCache();

        // Join taps log only to the follow flow; plain opens log to the list or explore table by
        // tag and track the open in Leanplum, with an extra event when offline.
        UserLogging.setSoltenorOid(soltenorDescription.getOid());
        if (isJoin)
            FollowLogger.logRemoteFlow(FollowLogger.AppObject.SOLTENOR_CARD_JOIN_BUTTON, Trigger.TAP, FollowLogger.Action.JOIN, soltenorDescription);
        else {
            if (TAG.equals(getTag())) {
                UserLogging.logToSoltenorListTable(AppObject.SOLTENOR_CARD, Trigger.TOUCH, Action.OPEN_FOR_PRESENT, DownloadStatus.NONE);
            }
            else {
                UserLogging.logToExploreTable(AppObject.SOLTENOR_CARD, Trigger.TOUCH, Action.OPEN, DownloadStatus.NONE);
            }
            Leanplum.track("SOLTENOR_OPEN_FROM_LIST");
            if (!network.isAvailable())
            {
                Leanplum.track("SOLTENOR_OPEN_FROM_LIST_OFFLINE");
            }
        }


        int[] locationOnScreen = new int[2];
        // The tapped view's screen position and size travel with the current orientation; a card
        // at x=40, y=300 sized 200x150 gives parameters 40, 300, 200, 150.
        fromView.getLocationOnScreen(locationOnScreen);
        int fromX = locationOnScreen[0];
        int fromY = locationOnScreen[1];
        int toOrientation = getResources().getConfiguration().orientation;
        CanvasCallParameters callParameters = new CanvasCallParameters(soltenorDescription, fromX, fromY, fromView.getWidth(), fromView.getHeight(), toOrientation, isJoin);

        // getLaunchParameters receives the finished parameters; subclasses may override it and
        // launchCanvas to change how the canvas starts.
        callParameters.setLaunchParameters(getLaunchParameters(callParameters, isJoin));

        launchCanvas(callParameters);
    }

    // stop refresh animation, and cancel SoltenorListDownloader operations
    protected void stopRefreshing() {
        pullToRefreshLayout.a(false);
        soltenorListDownloader.cancelAllRequests();
    }

    /**
     * Determine if the storage token is expired.
     * @param tolerance the margin of the token life span in milliseconds. if a storage token is older than (one hour + tolerance),
     *                  or its timestamp lies in the future, then it is considered expired
     * @return true if storage token is considered expired, false otherwise
     */
    private boolean isStorageTokenExpired(SoltenorDescription soltenorDescription, long tolerance) {
        // getTokenHeader must return non-null here, since Pattern.matcher throws on a null input.
        Matcher tokenHeaderMathcer = TIME_STAMP_PATTERN.matcher(soltenorDescription.getTokenHeader());
        try {
            if (tokenHeaderMathcer.find()) {
                long tokenTimestamp = Long.parseLong(tokenHeaderMathcer.group());
                long passedTime =  ((System.currentTimeMillis() - tokenTimestamp));
                // With the default 500 ms tolerance a token 3,600,400 ms old is still valid and
                // one 3,600,600 ms old is expired.
                if (passedTime < 0 || passedTime > (ONE_HOUR_IN_MS + tolerance))
                    return true; // considered to be expired
                else
                    return false; // considered to be not-expired
            }
        } catch (NumberFormatException nfe) {
            LOG.error("Couldn't convert the timestamp, mark storage token expired!", nfe);
        }
        // Reached when no ts value is found or it does not parse as a long, so an unreadable
        // header always forces a new token.
        return true;
    }

    protected LaunchParameters getLaunchParameters(CanvasCallParameters callParameters, boolean isJoin)
    {
        LaunchParameters launchParameters = new LaunchParameters(LaunchParameters$Source.FROM_SOLTENOR_LIST);
        // Only join taps ask to follow; the source is the soltenor list in both cases.
        if (isJoin) launchParameters.setFollowIntention(FollowMode.FOLLOW);
        return launchParameters;
    }

    protected void launchCanvas(CanvasCallParameters callParameters)
    {
        Intent canvasIntent = new Intent(getActivity(), TransparentActivity.class);
        canvasIntent.putExtra("call_parameters", callParameters);

        getActivity().startActivity(canvasIntent);
        // Passing 0 for both animations suppresses the default window transition between the two
        // activities.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onItemOptionsClicked(SoltenorDescription soltenorDescription)
    {
        // The provider receives the card and its participants before OptionsFragment is shown.
        provider.setCurrentSoltenorDescription(soltenorDescription);
        List participants;
        // Without a participants map, for example after a failed participants request, an empty
        // list is passed; with a map, a card missing from it yields null.
        if (adapter.getParticipantsMap() != null)
            participants = (List) adapter.getParticipantsMap().get(soltenorDescription.getOid());
        else
            participants = new LinkedList<>();

        provider.setCurrentSoltenorParticipants(participants);
        try
        {
            new OptionsFragment().show(getFragmentManager(), "SOLTENOR_OPTIONS_SCREEN");
        }
        catch (IllegalStateException exception)
        {
            // show throws IllegalStateException once the activity has saved its state; the dialog
            // is then skipped and the error logged.
            LOG.error("Activity went to background while the application tried to show the OptionsFragment", exception);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The TAG fragment reloads on every start; fragments with other tags reload only when
        // their adapter is empty. Online loads go through the downloader, offline loads read the
        // cached list.
        if (adapter.isEmpty() || TAG.equals(getTag()))
        {
            showProgress();

            if (network.isAvailable())
            {
                initOnline();
            }
            else
            {
                initOffline();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with removeListener in onPause, so network callbacks arrive only while resumed.
        network.addListener(this);
        // The page-display event always goes to the explore table, with the list object chosen by
        // tag.
        UserLogging.logToExploreTable((TAG.equals(getTag()) ? AppObject.SOLTENOR_LIST : AppObject.EXPLORE_SOLTENOR_LIST), Trigger.MACHINE, Action.PAGE_DISPLAY, DownloadStatus.NONE);
        timer = new Handler();
        timer.postDelayed(updateListRunnable, ONE_MINUTE);

        if (FeatureSwitch.isIndicateCachedSoltenor())
        {
            adapter.notifyDataSetChanged();
        }

        // Returning from the canvas allows another soltenor to be opened.
        soltenorOpeningJustStarted.set(false);
    }

    @Override
    public void onRefresh()
    {
        // A pull gesture reloads with false, the same argument used after reconnecting; startup
        // and timer loads pass true.
        soltenorListDownloader.init(false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        network.removeListener(this);
        // The minute timer stops on pause; onResume starts it again.
        timer.removeCallbacks(updateListRunnable);
    }

    /**
     * Clear all the elements of the Soltenor list and drop the list downloader.
     */
    public void clearContent()
    {
        LOG.debug("Clear soltenor list fragment content");
        if (adapter != null)
            adapter.clearList();

        // A new downloader exists again only once onCreateView runs; onStop tolerates the null.
        soltenorListDownloader = null;
    }

    private void initOnline()
    {
        LOG.debug("Init soltenor list fragment in online mode");
        // Pull-to-refresh is enabled only in online mode; initOffline disables it.
        pullToRefreshLayout.setEnabled(true);

        soltenorListDownloader.init(true);
    }

    protected OfflineSoltenorList getOfflineSoltenorList() {
        return Personality.getUserData().getCachedSoltenorList();
    }

    private void initOffline()
    {
        LOG.debug("Init soltenor list fragment in offline mode");
        pullToRefreshLayout.setEnabled(false);

        // The cached list goes through the same onSoltenorListChanged path as a download, so view
        // switching and participant refresh are shared.
        onSoltenorListChanged(getOfflineSoltenorList().elements().values());
    }

    @Override
    public void onStop()
    {
        try
        {
            // stopRefreshing throws NullPointerException once clearContent has dropped the
            // downloader; catching it lets super.onStop still run.
            stopRefreshing();
        } catch (NullPointerException npe)
        {
            LOG.error("Trying to stop a null system, no need for that", npe);
        }
        super.onStop();
    }

    @Override
    public void onSoltenorListChanged(Collection<SoltenorDescription> soltenorDescriptions)
    {
        LOG.debug("Soltenor list changed ({} new items)", soltenorDescriptions.size());

        // log soltenor details
        for (SoltenorDescription soltenorDescription : soltenorDescriptions) {
            Log.i(TAG, "method: " + soltenorDescription.getTokenMethod() +
                    " tokenurl: " + soltenorDescription.getTokenUrl());
        }

        if (TAG.equals(getTag())) {
            ((SoltenorMainActivity) getActivity()).setTotalNumOfPrezisInToolbar((soltenorListDownloader.getTotalSoltenorCount()));
        }
        adapter.addAll(soltenorDescriptions);

        // Runs after the items are added, so its empty check sees them.
        showList();

        // The ROOM_INFO timer starts here and is stopped only when the participants request
        // succeeds.
        if (FollowController.isFollowEnabled() && network.isAvailable())
        {
            FollowLogger.startTimer(FollowLogger.TimerType.ROOM_INFO);
            refreshParticipants(soltenorDescriptions);
        }
    }

    private void refreshParticipants(Collection<SoltenorDescription> soltenorDescriptions)
    {
        // A set drops duplicate oids, so each is requested once.
        Set<String> oids = new HashSet<>();
        for (SoltenorDescription soltenorDescription: soltenorDescriptions)
        {
            oids.add(soltenorDescription.getOid());
        }

        spiceManager.execute(new PresentationParticipantsRequest(oids), new c<PresentationParticipantsRequest.Result>()
        {
            @Override
            public void onRequestFailure(SpiceException spiceException)
            {
                // A failure clears any earlier participants map, which onItemOptionsClicked then
                // treats as no participants.
                adapter.setParticipantsMap(null);
            }

            @Override
            public void onRequestSuccess(PresentationParticipantsRequest.Result result)
            {
                // On success the whole map is replaced with the result for this batch of oids.
                adapter.setParticipantsMap(result);
                FollowLogger.stopTimer(FollowLogger.TimerType.ROOM_INFO);
            }
        });
    }

    @Override
    public void onSoltenorListPageRequest(int pageIndex)
    {
        // Only the first page switches to progress; later pages keep the current list on screen.
        if (pageIndex == 1)
        {
            showProgress();
        }
    }

    @Override
    public void onSoltenorListRequestError(Exception exception)
    {
        LOG.error("Cannot load soltenor list. Exception is {}", exception);

        // The list is restored before the error so whatever was loaded stays visible; the message
        // is built with indefinite duration.
        showList();

        a_2.a(Snackbar
            .a((Context) getActivity())
            .a(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
            .a(getString(R.string.soltenor_card_loading_failed_message))
            .a(SnackbarType.MULTI_LINE)
            .a(getResources().getColor(R.color.material_white_primary_text))
            .b(getResources().getColor(2131165280)));
    }

    private void showList()
    {
        pullToRefreshLayout.a(false);
        views.setDisplayedChild(0);
        if (adapter.isEmpty())
        {
            emptyListView.setVisibility(View.VISIBLE);
        } else
        {
            emptyListView.setVisibility(View.GONE);
        }
    }

    private void showProgress()
    {
        // With no items the whole progress child is shown; with items the list stays and
        // pullToRefreshLayout is updated after the next layout pass, the listener removing itself
        // so this runs once.
        if (adapter.isEmpty())
        {
            views.setDisplayedChild(1);
        } else
        {
            views.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean);
                            // older versions use the deprecated name.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                            {
                                views.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else
                            {
                                views.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            pullToRefreshLayout.a(true);
                        }
                    });
        }
    }

    @Override
    public void onNetworkConnected()
    {
        // Only a connect after a disconnect reloads and shows the connected message; repeated
        // connect callbacks do nothing.
        if (!lastKnownConnected)
        {
            soltenorListDownloader.init(false);

            lastKnownConnected = true;
            a_2.a(Snackbar
                .a((Context) getActivity())
                .a(getString(R.string.server_connected_message)));
        }
    }

    @Override
    public void onNetworkDisconnect()
    {
        // The warning is built with indefinite duration, and clearing the flag makes the next
        // connect callback reload.
        lastKnownConnected = false;
        a_2.a(Snackbar
            .a((Context) getActivity())
            .a(getString(R.string.server_disconnected_warning))
            .a(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
            .a(SnackbarType.MULTI_LINE)
            .a(getResources().getColor(R.color.material_white_primary_text))
            .b(getResources().getColor(2131165280)));
    }

    @Deprecated
    public SoltenorListAdapter getAdapter()
    {
        return adapter;
    }

    void setSpiceManager(CustomSpiceManager spiceManager)
    {
        // Replaces the inherited spiceManager; onCreateView builds the downloader from it, so this
        // must precede that call to reach the downloader.
        this.spiceManager = spiceManager;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs the injector's reset, leaving the four view fields null until the next
        // onCreateView.
        ButterKnife.reset(this);
    }
}
