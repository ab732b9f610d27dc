/*
 * Hosts the explore grid as the passive side of the contract. onCreateView injects dependencies,
 * inflates and binds views, builds the adapter with the presenter as card listener, and binds
 * itself to the presenter. onViewCreated then asks the presenter for the first load. Resume and
 * pause are forwarded so the presenter follows network changes only while the screen is resumed,
 * and ButterKnife clears the view fields when the view is destroyed.
 */
package com.soltenor.android.viewer.list.explore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.soltenor.android.R;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.offlinesave.SoltenorOfflineStore;
import com.soltenor.android.uielements.CustomSwipeRefreshLayout;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.canvas.launcher.CanvasLauncher;
import com.soltenor.android.viewer.canvas.launcher.ImageParameters;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;
import com.soltenor.android.viewer.fragment.options.OptionsFragment;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.list.SoltenorListAdapter;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import java.util.Collection;
import java.util.LinkedList;

import javax.inject.Inject;

import okhttp3.Call;

/**
 * Shows the explore soltenor grid. It forwards lifecycle events to the presenter and guards UI calls
 * that may arrive after the fragment is detached.
 */
public class ExploreListFragment extends Fragment implements ExploreListContract.View {
    /**
     * Serves as the root view's content description and as the tag handed to the adapter and the
     * options dialog.
     */
    public static final String TAG = "EXPLORE_LIST_SCREEN";
    @Bind(R.id.pull_to_refresh_swipe_view)
    CustomSwipeRefreshLayout pullToRefreshLayout;
    @Bind(R.id.list_grid)
    GridView gridView;
    @Inject
    ExploreListContract.Presenter presenter;
    @Inject
    UserData userData;
    @Inject
    Call.Factory httpClient;
    @Inject
    Gson gson;

    private SoltenorListAdapter adapter;

    public static ExploreListFragment newInstance() {
        return new ExploreListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, because the adapter below reads the injected presenter, gson and
        // userData.
        injectFields();
        View fragmentView = inflater.inflate(R.layout.fragment_soltenor_list, container, false);
        ButterKnife.bind(this, fragmentView);
        fragmentView.setContentDescription(TAG);

        // The presenter doubles as the card event listener, and the offline store is looked up for
        // the current user name.
        adapter = new SoltenorListAdapter(TAG, R.layout.fragment_explore_list_item, getContext(),
                presenter, null, SoltenorOfflineStore.getInstance(gson, userData.getUserName()));

        gridView.setAdapter(adapter);
        // Swipe gestures are turned off, so the spinner only changes when the presenter calls
        // showRefreshInProgress.
        pullToRefreshLayout.setEnabled(false);
        pullToRefreshLayout.setColorSchemeResources(R.color.soltenor_blue);
        // The view is bound before onViewCreated runs initSoltenorList, so the presenter's
        // isViewBound checks pass on the first load.
        bindPresenter(presenter);
        return fragmentView;
    }

    /**
     * The host activity must be a SoltenorListActivity or a SingleFragmentActivity. Any other host
     * makes the cast fail with ClassCastException.
     */
    protected void injectFields() {
        if (getActivity() instanceof SoltenorListActivity) {
            ((SoltenorListActivity) getActivity()).getComponent().inject(this);
        } else {
            ((SingleFragmentActivity) getActivity()).getComponent().inject(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound the presenter, so results from the first load can
        // reach this view.
        presenter.initSoltenorList();
    }

    @Override
    public void showSoltenorList(Collection<SoltenorDescription> list) {
        // Results can arrive from network callbacks after the fragment has left its activity;
        // isAdded drops them then.
        if (isAdded()) {
            adapter.setSoltenorDescriptionList(list);
        }
    }

    @Override
    public void showSoltenorListError() {
        if (isAdded()) {
            SoltenorSnackbarManager.showError(getView(), R.string.could_not_load_prezis, Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void showRefreshInProgress(boolean isInProgress) {
        // Checks the field rather than isAdded, because unbinding in onDestroyView sets it to
        // null.
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setRefreshing(isInProgress);
        }
    }

    @Override
    public void showConnectionRestored() {
        SoltenorSnackbarManager.showInfo(getView(), R.string.connection_restored, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void showNoConnection() {
        // The indefinite snackbar stays on screen until it is dismissed or replaced.
        SoltenorSnackbarManager.showError(getView(), R.string.error_no_connection_list, Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public void showSoltenorOpenError() {
        if (isAdded()) {
            SoltenorSnackbarManager.showError(getView(), R.string.soltenor_xml_loading_failed, Snackbar.LENGTH_INDEFINITE);
        }
    }

    @Override
    public void launchCanvas(SoltenorDescription soltenorDescription, ImageParameters imageParameters) {
        if (isAdded()) {
            new CanvasLauncher(getActivity(), soltenorDescription, LaunchParameters.Source.FROM_EXPLORE)
                    .animateThumbnail(imageParameters)
                    .launch();
        }
    }

    @Override
    public void showOptionsDialog(SoltenorDescription soltenor) {
        // show can throw IllegalStateException depending on the fragment manager's state; catching
        // it means the tap simply shows no dialog.
        try {
            // An empty list is passed alongside the soltenor and this screen's tag.
            OptionsFragment.newInstance(soltenor, new LinkedList<>(), TAG)
                    .show(getFragmentManager(), R.id.bottom_sheet_layout);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter registers for network events here and unregisters in onPause.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void bindPresenter(ExploreListContract.Presenter presenter) {
        // Hands this fragment to the presenter so the presenter's getView calls reach it.
        presenter.bindView(this);
    }
}
