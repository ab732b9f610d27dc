/*
 * Displays a soltenor's share links in a swipeable list and passes user actions to the presenter,
 * which calls back into the methods here to show progress, the list, the empty screen or errors.
 * onCreateView injects dependencies, binds views, binds the presenter and builds the adapter.
 * onResume and becoming visible trigger a reload, and onDestroyView releases the views and the
 * presenter. Right swipes share a link, left swipes start deactivation, and the add button lets
 * the presenter choose between the new-link form and an upgrade prompt, while navigation and
 * snackbars go to the hosting activity.
 */
package com.soltenor.android.sharelink.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.sharelink.LinkShareIntent;
import com.soltenor.android.sharelink.RevealAnimationSetting;
import com.soltenor.android.sharelink.ShareLinkActivity;
import com.soltenor.android.sharelink.deactivate.ShareLinkDeactivateContract;
import com.soltenor.android.sharelink.deactivate.ShareLinkDeactivateView;
import com.soltenor.android.sharelink.logging.ShareLinkUserLogger;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows the share links of one soltenor and is the view side of ShareLinkContract. It must be hosted
 * by ShareLinkActivity, because it casts getActivity() to that type throughout.
 */
public class ShareLinkListFragment extends Fragment implements ShareLinkContract.View {

    public static final String TAG = "SHARE_LINK_FRAGMENT";
    private static final String ARG_SOLTENOR_TITLE = "ARG_SOLTENOR_TITLE";
    private static final String ARG_SOLTENOR_OID = "ARG_SOLTENOR_OID";

    /**
     * Injected by the activity component in onCreateView, so these fields are null before that
     * call.
     */
    @Inject ShareLinkContract.Presenter presenter;
    @Inject ShareLinkDeactivateContract.View shareLinkDeactivateView;
    @Inject AppPreferenceHelper appPreferenceHelper;

    @Bind(R.id.share_link_fragment) ViewGroup containerView;
    @Bind(R.id.share_link_list) ShareLinkRecycleView recyclerView;
    @Bind(R.id.share_link_empty_text) TextView emptyView;
    @Bind(R.id.share_link_progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.add_share_link) FloatingActionButton addShareLinkFab;

    /**
     * A new adapter is created on each onCreateView, and swipe handling reads rows from it by
     * position.
     */
    ShareLinkListAdapter adapter;
    private String soltenorOid;
    /**
     * Read from the arguments, then used as the share title and passed on to the details form.
     */
    String soltenorTitle;

    /**
     * Stores oid and title in the argument bundle, which the framework restores when it recreates
     * the fragment, and onCreateView reads them back from there.
     */
    public static Fragment newInstance(final String oid, final String title) {
        Fragment fragment = new ShareLinkListFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_SOLTENOR_OID, oid);
        args.putString(ARG_SOLTENOR_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ((ShareLinkActivity)getActivity()).getComponent().inject(this);
        ((ShareLinkActivity)getActivity()).setState(0);

        // The injection above must run before this point, because bindPresenter and the adapter
        // set-up use the injected presenter and preference helper.
        final View view = inflater.inflate(R.layout.fragment_share_link, container, false);
        ButterKnife.bind(this, view);
        // Views are bound first because the presenter's bindView immediately calls
        // setSwipeToActionEnabled, which uses recyclerView.
        bindPresenter(presenter);
        soltenorOid = getArguments().getString(ARG_SOLTENOR_OID);
        soltenorTitle = getArguments().getString(ARG_SOLTENOR_TITLE);
        final LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A tutorial listener is passed only while the tutorial has not yet been shown, and
        // finishing it saves the preference, so views created later pass null.
        adapter = new ShareLinkListAdapter((ShareLinkActivity)getActivity(), recyclerView,
                appPreferenceHelper.isShareLinkTutorialWasShown(getContext()) ?
                        null :
                        new ShareLinkListAdapter.OnTutorialFinishedListener() {
                            @Override public void onTutorialFinished() {
                                // getContext returns null once the fragment is detached, so the
                                // preference is saved only while the fragment is still added.
                                if (isAdded()) {
                                    appPreferenceHelper.setShareLinkTutorialWasShown(getContext());
                                }
                            }
                        });
        recyclerView.setAdapter(adapter);
        // From here on, the recycler view toggles between itself and emptyView as the adapter's
        // item count changes.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setOnSwipeActionListener(createSwipeActionListener());

        final DividerItemDecoration decoration =
                new DividerItemDecoration(recyclerView.getContext(), layoutmanager.getOrientation());
        recyclerView.addItemDecoration(decoration);
        // The button starts below its resting place and slides in only after the presenter reports
        // a list, an empty screen or a restored connection.
        addShareLinkFab.setTranslationY(getFabOffScreenPosition());

        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // The list is fetched again each time the fragment returns to the foreground.
        presenter.refreshList();
    }

    @Override public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before onCreateView has injected the presenter, hence the null
        // check.
        if (isVisibleToUser && presenter != null) {
            presenter.refreshList();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Views are released before the presenter detaches, and detaching also removes its network
        // listener.
        ButterKnife.unbind(this);
        presenter.unbindView();
    }

    /**
     * Stores the presenter and registers this fragment as its view. The presenter then sets the
     * swipe state from current connectivity right away.
     */
    @Override public void bindPresenter(final ShareLinkContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.bindView(this);
    }

    @Override public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override public void showList(final List<RevocableShareLinkInfo> list) {
        adapter.setList(list);
        // The listener captures list, so a click at position resolves to the same item that was
        // handed to the adapter.
        adapter.addOnItemClickedListener(new AdapterView.OnItemClickListener() {

            @Override public void onItemClick(
                    final AdapterView<?> parent, final View view, final int position, final long id) {
                presenter.onLinkClicked(list.get(position));
            }
        });
        slideInAddLinkButton();
    }

    private void slideInAddLinkButton() {
        // Animates only while the button sits below its resting place (translationY > 0), so
        // repeated calls while it is shown do nothing.
        if (addShareLinkFab.getTranslationY() > 0) {
            addShareLinkFab
                    .animate()
                    .translationY(0)
                    .setDuration(AnimationUtils.getMediumDuration(getContext()))
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Unlike the slide-in, this always animates, even when the button is already off screen.
     */
    private void slideOutAddLinkButton() {
        addShareLinkFab
                .animate()
                .translationY(getFabOffScreenPosition())
                .setDuration(AnimationUtils.getMediumDuration(getContext()))
                .setInterpolator(new DecelerateInterpolator())
                .start();

    }

    private int getFabOffScreenPosition() {
        // Offset of three button sizes below rest. With a size of 56 px the button is moved 168 px
        // down, well past its own height.
        return getResources().getDimensionPixelSize(R.dimen.add_link_fab_size) * 3;
    }

    /**
     * Opens the details form for a new link and passes the reveal settings for its opening
     * animation.
     */
    @Override
    public void showNewLinkForm(final RevealAnimationSetting revealAnimationSetting) {
        ((ShareLinkActivity)getActivity()).showDetailsFragment(soltenorOid, soltenorTitle, revealAnimationSetting);
    }

    @Override
    public void showEditLinkForm(final RevocableShareLinkInfo shareLinkInfo) {
        ((ShareLinkActivity)getActivity()).showDetailsFragment(soltenorOid, soltenorTitle, shareLinkInfo);
    }

    @Override public void showEmptyScreen() {
        adapter.clear();
        slideInAddLinkButton();
    }

    @Override public void showUpgradeRequiredView() {
        ((ShareLinkActivity)getActivity()).showUpgradeRequiredView();
    }

    @Override public void showAddButton() {
        slideInAddLinkButton();
    }

    @Override public void hideAddButton() {
        slideOutAddLinkButton();
    }

    @Override
    public void shareLink(final LinkShareIntent linkShareIntent) {
        linkShareIntent.launch(getContext());
    }

    @Override
    public void showNoConnectionErrorMessage() {
        // The no-connection snackbar is indefinite and stays up until
        // removeNoConnectionErrorMessage dismisses it on reconnect.
        showErrorSnackBar(R.string.error_no_connection_general, true);
    }

    @Override public void setSwipeToActionEnabled(final boolean enabled) {
        recyclerView.setSwipeEnabled(enabled);
    }

    @Override
    public void removeNoConnectionErrorMessage() {
        SoltenorSnackbarManager.dismiss();
    }

    @Override public void showListDownloadFailed() {
        // A failed list download uses a snackbar that is not indefinite.
        showErrorSnackBar(R.string.share_link_list_download_error);
    }

    private void showErrorSnackBar(int resId){
        showErrorSnackBar(resId, false);
    }

    private void showErrorSnackBar(int resId, boolean isIndefinite){
        ((ShareLinkActivity)getActivity()).showErrorSnackBar(resId, isIndefinite);
    }

    /**
     * Called through the click listener set up in the view binder. The presenter decides whether
     * the new-link form or the upgrade view appears.
     */
    @SuppressWarnings("unused") @OnClick(R.id.add_share_link) void onAddNewShareLink() {
        presenter.createNewShareLink(constructRevealSettings());
    }

    /**
     * The reveal starts at the button's centre and spans the whole container. For example, x 900
     * and width 168 give 900 + 84 = 984. width / 2 is integer division, done before adding to the
     * float position.
     */
    private RevealAnimationSetting constructRevealSettings() {
        return RevealAnimationSetting.with(
                (int)(addShareLinkFab.getX() + (addShareLinkFab.getWidth() / 2)),
                (int)(addShareLinkFab.getY() + addShareLinkFab.getHeight() / 2),
                containerView.getWidth(),
                containerView.getHeight());
    }

    @NonNull
    private ShareLinkRecycleView.OnSwipeActionListener createSwipeActionListener() {
        return new ShareLinkRecycleView.OnSwipeActionListener() {
            @Override
            public void onSwipe(final int position, @SwipeDirection final int direction) {
                // The row is read from the adapter by position, and the recycler view has already
                // asked the adapter to redraw that row back in place.
                final RevocableShareLinkInfo shareLink = adapter.getItem(position);

                switch (direction) {
                    // Sharing builds an intent from the title and the link id, and the presenter
                    // launches it through shareLink.
                    case RIGHT:
                        presenter.share(soltenorTitle, shareLink.getLinkId());
                        ShareLinkUserLogger.logShareFromList(shareLink);
                        break;
                    case LEFT:
                        // The injected deactivate view handles the deactivation, and the list
                        // reloads only when it reports success.
                        shareLinkDeactivateView.show((ShareLinkActivity)getActivity(), shareLink, new ShareLinkDeactivateView.OnDeactivatedListener() {
                            @Override
                            public void onDeactivated() {
                                presenter.refreshList();
                            }
                        });
                        ShareLinkUserLogger.logDeleteFromList(shareLink);
                        break;
                }
            }
        };
    }
}
