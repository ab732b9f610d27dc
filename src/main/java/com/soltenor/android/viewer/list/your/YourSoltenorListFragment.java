/*
 * Hosts the list screen as a Fragment and acts as the passive View for the list presenter. Its
 * presenter and UserData are injected from the host activity's component, and each View call
 * becomes a list-view update, a snackbar or a dialog. Pull to refresh, card taps, options taps,
 * resume and pause are forwarded to the presenter. Product picks on the switch bar go to the host
 * activity instead. The presenter is bound at the end of onCreateView and unbound in
 * onDestroyView.
 */
package com.soltenor.android.viewer.list.your;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.soltenor.android.R;
import com.soltenor.android.canvas.dialog.AppUpdateNeededDialog;
import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.details.SoltenorScreenRouter;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.uielements.CustomSwipeRefreshLayout;
import com.soltenor.android.viewer.dialog.NotEnoughSpaceDialog;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.list.view.SoltenorListView;
import com.soltenor.android.viewer.session.ProductType;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarEventListenerAdapter;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Must be hosted by a SoltenorListActivity. onCreateView, onProductSwitch and showOptionsDialog cast
 * getActivity() to it.
 */
public class YourSoltenorListFragment
        extends Fragment
        implements YourSoltenorListContract.View, SwipeRefreshLayout.OnRefreshListener, SoltenorListView.ProductSwitchListener {

    /**
     * Also set as the root view's content description, which gives the screen a label that can be
     * looked up.
     */
    public static final String TAG = "SOLTENOR_LIST_SCREEN";
    /**
     * Tag put on the two load-error snackbars, so dismissError closes only those and leaves other
     * snackbars alone.
     */
    private static final String ERROR_SNACK_BAR = "ERROR_SNACK_BAR";
    @BindView(R.id.pull_to_refresh_swipe_view)
    CustomSwipeRefreshLayout pullToRefreshLayout;
    @BindView(R.id.soltenor_list_view)
    SoltenorListView soltenorListView;
    @Inject
    YourSoltenorListContract.Presenter presenter;
    @Inject
    UserData userData;

    /**
     * The flag goes into the arguments under "extra-force-refresh". Arguments are restored when
     * the system recreates a fragment, and constructor parameters are not.
     */
    public static YourSoltenorListFragment newInstance(boolean localOnly) {
        YourSoltenorListFragment fragment = new YourSoltenorListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra-force-refresh", localOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void dismissError() {
        // The tag is checked first, so a successful load does not dismiss an unrelated snackbar
        // that is showing.
        if (SoltenorSnackbarManager.isSnackbarVisible(ERROR_SNACK_BAR)) {
            SoltenorSnackbarManager.dismiss();
        }
    }

    @Override
    public void enableProductSwitchBar(boolean enable) {
        soltenorListView.enableProductSwitchBar(enable);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        // The field is null until ButterKnife binds it in onCreateView, so an early call is
        // ignored rather than throwing.
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setEnabled(enable);
        }
    }

    @Override
    public void launchSoltenor(SoltenorDescription soltenor, SoltenorScreenParams screenParams) {
        // Launches only while attached to an activity. A result that arrives after the fragment
        // has left its activity is dropped.
        if (getActivity() != null & isAdded()) {
            SoltenorScreenRouter.INSTANCE.launchSoltenor(getActivity(), soltenor, screenParams);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the ButterKnife-bound layout is present. Swipes reach this
        // fragment's onRefresh.
        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setColorSchemeResources(R.color.soltenor_blue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((SoltenorListActivity) getActivity()).getComponent().inject(this);
        View v = inflater.inflate(R.layout.fragment_soltenor_list, container, false);
        // Fills the @BindView fields from the inflated view. soltenorListView is used on the next
        // lines, so this step must come before them.
        ButterKnife.bind(this, v);

        v.setContentDescription(TAG);

        // This fragment is passed as both listeners (card actions and product switch). A non-null
        // saved state tells the list it is being restored.
        soltenorListView.initialize(this, this, savedInstanceState != null);
        // Binding last means the presenter only receives a view whose widgets are already bound.
        bindPresenter(presenter);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter so that its updates no longer reach this destroyed view.
        presenter.unbindView();
    }

    @Override
    public void onItemOptionsClicked(SoltenorDescription soltenor) {
        presenter.onItemOptionsClicked(soltenor);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onProductSwitch(ProductType productType) {
        ((SoltenorListActivity) getActivity()).onProductSelectedOnSwitchBar(productType);
    }

    public void onProductTypeChanged(ProductType productType) {
        presenter.onProductTypeChanged(productType);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh asks for a manual refresh, which the presenter loads with remoteOnly set
        // to true.
        presenter.onManualRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onThumbnailClicked(SoltenorDescription soltenor, SoltenorScreenParams screenParams) {
        presenter.onThumbnailClicked(soltenor, screenParams);
    }

    @Override
    public void scrollListToTop() {
        soltenorListView.scrollToTop();
    }

    @Override
    public void setProductTypeTo(ProductType productType) {
        soltenorListView.setProductTypeTo(productType);
    }

    @Override
    public void showAppUpdateNeededDialog() {
        AppUpdateNeededDialog.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void showConnectionRestored(SoltenorSnackbarEventListenerAdapter listener) {
        // The listener gets the snackbar's events. The presenter uses the dismissal to turn the
        // product switch bar back on.
        SoltenorSnackbarManager.show(SoltenorSnackbarManager.getInfoSnackbar(getView(), R.string.connection_restored, Snackbar.LENGTH_SHORT)
                .eventListener(listener));
    }

    @Override
    public void showEmptyState(boolean show) {
        soltenorListView.showEmptyState(show);
    }

    @Override
    public void showFailedFirstLoadError() {
        if (isAdded()) {
            // Stays up indefinitely because nothing has loaded yet. Retry calls onManualRefresh,
            // and the ERROR_SNACK_BAR tag lets dismissError clear this snackbar after a later
            // success.
            SoltenorSnackbarManager.show(SoltenorSnackbarManager.getErrorSnackBar(getView())
                    .text(R.string.could_not_load_prezis)
                    .duration(Snackbar.LENGTH_INDEFINITE)
                    .tag(ERROR_SNACK_BAR)
                    .action(R.string.retry, R.color.white, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.onManualRefresh();
                        }
                    }));
        }
    }

    @Override
    public void showNoConnection() {
        // Indefinite and untagged, so dismissError does not clear it. The presenter's onResume
        // dismisses whatever snackbar is showing.
        SoltenorSnackbarManager.showError(getView(), R.string.error_no_connection_list, Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public void showNotEnoughSpaceDialog() {
        NotEnoughSpaceDialog.show(getActivity().getSupportFragmentManager(), userData);
    }

    @Override
    public void showOptionsDialog(SoltenorDescription soltenor, boolean isOfflineDisplayed) {
        try {
            CoreOptionsFragment bottomSheetDialogFragment = CoreOptionsFragment.newInstance(soltenor, isOfflineDisplayed);
            ((SoltenorListActivity) getActivity()).showBottomSheet(bottomSheetDialogFragment, "SOLTENOR_OPTIONS_SCREEN");
        } catch (IllegalStateException e) {
            // The options sheet is simply not shown.
        }
    }

    @Override
    public void showSoltenorDownloadFailed(String title) {
        if (isAdded()) {
            // Shown with LENGTH_LONG and no tag. The failed item's title is formatted into the
            // message.
            SoltenorSnackbarManager.getErrorSnackbar(getView(), getString(R.string.soltenor_xml_loading_failed_with_title, title), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showSoltenorList(final List<SoltenorCardDataWithProgress> prezis, boolean disableUpdateCTA) {
        if (isAdded()) {
            soltenorListView.showSoltenorList(prezis, disableUpdateCTA);
        }
    }

    @Override
    public void showSoltenorListError() {
        if (isAdded()) {
            // Same retry snackbar as the first-load error, but LENGTH_LONG, because an older list
            // is still on screen behind it.
            SoltenorSnackbarManager.show(SoltenorSnackbarManager.getErrorSnackBar(getView())
                    .text(R.string.could_not_load_prezis)
                    .duration(Snackbar.LENGTH_LONG)
                    .tag(ERROR_SNACK_BAR)
                    .action(R.string.retry, R.color.white, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.onManualRefresh();
                        }
                    }));
        }
    }

    @Override
    public void showRefreshInProgress(boolean remoteLoading) {
        if (pullToRefreshLayout != null) {
            // Guarded the same way as enablePullToRefresh, since the layout may not be bound yet.
            pullToRefreshLayout.setRefreshing(remoteLoading);
        }
    }

    @Override
    public void bindPresenter(YourSoltenorListContract.Presenter presenter) {
        // Called from onCreateView. The presenter keeps this fragment as its view until unbindView
        // runs in onDestroyView.
        presenter.bindView(this);
    }
}
