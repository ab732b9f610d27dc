/*
 * Implements the list View of ShareLinkContract on top of ShareLinkListAdapter and a
 * ShareLinkRecycleView with swipe actions. onCreateView injects dependencies through the hosting
 * ShareLinkActivity, binds the views and the presenter, and builds the list; onResume asks the
 * presenter to refresh, and the presenter answers through the show and hide methods here. Swipes
 * become deactivate or share requests, and row clicks and the add button become presenter calls.
 * Forms, the upgrade screen and error snackbars are delegated to the activity, and every cast
 * assumes the host is a ShareLinkActivity. The add button starts parked below the screen and
 * slides in once a list or the empty screen is shown.
 */
package com.soltenor.android.share.link.manage.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soltenor.android.R;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.LinkShareIntent;
import com.soltenor.android.share.link.manage.RevealAnimationSetting;
import com.soltenor.android.share.link.manage.ShareLinkActivity;
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateContract;
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateView;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import java.util.List;

import javax.inject.Inject;

/**
 * List screen for a soltenor's share links. Its arguments, title and oid, are forwarded to the
 * details form.
 */
public class ShareLinkListFragment extends Fragment implements ShareLinkContract.View {

    public static final String TAG = ShareLinkListFragment.class.getSimpleName();
    private static final String ARG_SOLTENOR_OID = "ARG_SOLTENOR_OID";
    private static final String ARG_SOLTENOR_TITLE = "ARG_SOLTENOR_TITLE";
    /**
     * Created in setupRecyclerView, so it exists only after onCreateView has run.
     */
    ShareLinkListAdapter adapter;
    @BindView(R.id.add_share_link)
    FloatingActionButton addShareLinkFab;
    @BindView(R.id.share_link_fragment)
    ViewGroup containerView;
    @BindView(R.id.share_link_empty_text)
    TextView emptyView;
    /**
     * Injected, then handed back through bindPresenter in onCreateView.
     */
    @Inject
    ShareLinkContract.Presenter presenter;
    /**
     * Passed as the urlName when sharing and forwarded to both detail forms.
     */
    String soltenorTitle;
    @BindView(R.id.share_link_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.share_link_list)
    ShareLinkRecycleView recyclerView;
    @Inject
    ShareLinkDeactivateContract.View shareLinkDeactivateView;
    @Inject
    TutorialManager tutorialManager;

    private String soltenorOid;
    private Unbinder viewUnbinder;

    private RevealAnimationSetting constructRevealSettings() {
        // Centre of the FAB in its parent's coordinates, including any current translation; for
        // example x = 900 and width = 112 give 956.
        int fabCenterX = (int) (addShareLinkFab.getX() + addShareLinkFab.getWidth() / 2);
        int fabCenterY = (int) (addShareLinkFab.getY() + addShareLinkFab.getHeight() / 2);
        int containerViewWidth = containerView.getWidth();
        int containerViewHeight = containerView.getHeight();

        return new RevealAnimationSetting(
                fabCenterX,
                fabCenterY,
                containerViewWidth,
                containerViewHeight);
    }

    @NonNull
    private ShareLinkRecycleView.OnSwipeActionListener createSwipeActionListener() {
        return new ShareLinkRecycleView.OnSwipeActionListener() {
            @Override
            public void onSwipe(
                    int position,
                    int action) {
                // The position comes from the swipe view and indexes the adapter's current list.
                RevocableShareLinkInfo shareLinkInfo = adapter.getItem(position);
                // Any other action code is ignored.
                switch (action) {
                    // deactivate the link
                    case 0:
                        presenter.onDeactivate(shareLinkInfo);
                        // The refresh happens in the listener, after the deactivate view reports
                        // completion, not right after the swipe.
                        shareLinkDeactivateView.show(
                                (ShareLinkActivity) getActivity(),
                                shareLinkInfo,
                                new ShareLinkDeactivateView.OnDeactivatedListener() {
                                    @Override
                                    public void onDeactivated() {
                                        presenter.refreshList();
                                    }
                                });
                        break;
                    // share the link
                    case 1:
                        // The title is passed as the urlName argument of Presenter.share.
                        presenter.share(soltenorTitle, shareLinkInfo);
                        break;
                }
            }
        };
    }

    private int getFabOffScreenPosition() {
        // Three FAB sizes below its resting place, for example 168 px for a 56 px button.
        return getResources().getDimensionPixelSize(R.dimen.add_link_fab_size) * 3;
    }

    public static Fragment newInstance(
            String soltenorOid,
            String soltenorTitle) {
        Fragment fragment = new ShareLinkListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ShareLinkListFragment.ARG_SOLTENOR_OID, soltenorOid);
        bundle.putString(ShareLinkListFragment.ARG_SOLTENOR_TITLE, soltenorTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the views bound and tutorialManager injected, which onCreateView does first.
     */
    private void setupRecyclerView() {
        ShareLinkActivity shareLinkActivity = (ShareLinkActivity) getActivity();
        adapter = new ShareLinkListAdapter(shareLinkActivity, recyclerView, tutorialManager);
        Context context = getContext();
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setOnSwipeActionListener(createSwipeActionListener());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
    }

    private void showErrorSnackBar(int res) {
        ShareLinkActivity shareLinkActivity = (ShareLinkActivity) getActivity();
        shareLinkActivity.showErrorSnackBar(res, true);
    }

    private void slideInAddLinkButton() {
        // Animates only while the button is still pushed down, so repeated show calls do not
        // restart the slide.
        if (((float) 0) < addShareLinkFab.getTranslationY()) {
            ViewPropertyAnimator viewPropertyAnimator = addShareLinkFab.animate();
            viewPropertyAnimator.translationY(0.0f);
            viewPropertyAnimator.setDuration((long) AnimationUtils.getMediumDuration(getContext()));
            viewPropertyAnimator.setInterpolator(new DecelerateInterpolator());
            viewPropertyAnimator.start();
        }
    }

    private void slideOutAddLinkButton() {
        ViewPropertyAnimator viewPropertyAnimator = addShareLinkFab.animate();
        // Always animates, even when the button is already off screen.
        viewPropertyAnimator.translationY((float) getFabOffScreenPosition());
        viewPropertyAnimator.setDuration((long) AnimationUtils.getMediumDuration(getContext()));
        viewPropertyAnimator.setInterpolator(new DecelerateInterpolator());
        viewPropertyAnimator.start();
    }

    @Override
    public void hideAddButton() {
        slideOutAddLinkButton();
    }

    @Override // com.soltenor.android.share.link.manage.list.ShareLinkContract.View
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @OnClick({R.id.add_share_link})
    void onAddNewShareLink() {
        this.presenter.createNewShareLink(constructRevealSettings());
    }

    @Override // androidx.fragment.app.Fragment
    public android.view.View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        // Order matters: injection must precede bindPresenter and setupRecyclerView, which use the
        // presenter and tutorialManager, and ButterKnife must bind before the recycler and FAB are
        // touched.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        ((ShareLinkActivity) getActivity()).getComponent().inject(this);
        // list state
        ((ShareLinkActivity) getActivity()).setState(0);
        View inflate = layoutInflater.inflate(R.layout.fragment_share_link, viewGroup, false);
        this.viewUnbinder = ButterKnife.bind(this, inflate);
        // Binds this view to the injected presenter before the first refresh in onResume.
        bindPresenter(this.presenter);
        this.soltenorOid = getArguments().getString(ARG_SOLTENOR_OID);
        this.soltenorTitle = getArguments().getString(ARG_SOLTENOR_TITLE);
        setupRecyclerView();
        // Parks the FAB off screen; a later show call slides it in.
        this.addShareLinkFab.setTranslationY(getFabOffScreenPosition());
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and detaches this view from the presenter, matching the two
        // binds done in onCreateView.
        this.viewUnbinder.unbind();
        presenter.unbindView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground, including the first time after
        // onCreateView.
        presenter.refreshList();
    }

    @Override
    public void removeNoConnectionErrorMessage() {
        // Dismisses through the shared snackbar manager rather than a snackbar owned by this
        // fragment.
        SoltenorSnackbarManager.dismiss();
    }

    @Override
    public void setSwipeToActionEnabled(boolean isEnabled) {
        recyclerView.setSwipeEnabled(isEnabled);
    }

    @Override
    public void shareLink(LinkShareIntent linkShareIntent) { linkShareIntent.launch(getContext()); }

    @Override
    public void showAddButton() {
        slideInAddLinkButton();
    }

    @Override
    public void showEditLinkForm(RevocableShareLinkInfo shareLinkInfo) {
        ShareLinkActivity shareLinkActivity = (ShareLinkActivity) getActivity();
        shareLinkActivity.showDetailsFragment(soltenorOid, soltenorTitle, shareLinkInfo);
    }

    @Override
    public void showEmptyScreen() {
        // Clearing also drops the per-link extras.
        adapter.clear();
        slideInAddLinkButton();
    }

    @Override
    public void showList(List<RevocableShareLinkInfo> list) {
        adapter.setList(list);
        // A new listener is set on each call; it indexes the list passed in here, which is the
        // same object the adapter now holds.
        adapter.addOnItemClickedListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
                        presenter.onLinkClicked(list.get(position));
                    }
                });
        slideInAddLinkButton();
    }

    @Override
    public void showListDownloadFailed() {
        showErrorSnackBar(R.string.share_link_list_download_error);
    }

    @Override
    public void showNewLinkForm(RevealAnimationSetting revealAnimationSetting) {
        ShareLinkActivity shareLinkActivity = (ShareLinkActivity) getActivity();
        shareLinkActivity.showDetailsFragment(soltenorOid, soltenorTitle, revealAnimationSetting);
    }

    @Override
    public void showNoConnectionErrorMessage() {
        showErrorSnackBar(R.string.error_no_connection_general);
    }

    @Override
    public void showOnAirFor(RevocableShareLinkInfo shareLinkInfo) {
        adapter.onAir(shareLinkInfo);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUpgradeRequiredView() {
        ShareLinkActivity shareLinkActivity = (ShareLinkActivity) getActivity();
        shareLinkActivity.showUpgradeRequiredView();
    }

    @Override
    public void showViewStatisticsFor(
            RevocableShareLinkInfo shareLinkInfo,
            int viewers,
            int views) {
        // The presenter passes viewers before views; the adapter takes views first, so the two are
        // swapped here.
        adapter.showStatistics(shareLinkInfo, views, viewers);
    }

    @Override
    public void bindPresenter(ShareLinkContract.Presenter presenter) {
        // Called from onCreateView with the injected presenter; any presenter passed in replaces
        // the field before being bound.
        this.presenter = presenter;
        presenter.bindView(this);
    }
}
