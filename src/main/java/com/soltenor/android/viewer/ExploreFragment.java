/*
 * Explore list screen that reuses SoltenorListFragment's list handling with an explore downloader,
 * the cached explore list from user data for offline display, its own adapter layout and launch
 * parameters tagged as coming from explore. onCreateView also puts the host into explore state, so
 * the fragment must be hosted by a SoltenorMainActivity.
 */
package com.soltenor.android.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltenor.android.base.storage.db.OfflineSoltenorList;
import com.soltenor.android.service.Personality;
import com.soltenor.android.viewer.model.CanvasCallParameters;
import com.soltenor.android.viewer.skeleton.SoltenorListFragment;

public class ExploreFragment extends SoltenorListFragment {
    public static final String TAG = "EXPLORE_LIST_SCREEN";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ((SoltenorMainActivity) getActivity()).setExploreState();

        // Set after super.onCreateView, with the spiceManager that the base class provides.
        setSoltenorListDownloader(new ExploreListDownloader(spiceManager, this));
        return view;
    }

    @Override
    protected OfflineSoltenorList getOfflineSoltenorList() {
        return Personality.getUserData().getCachedExploreList();
    }

    @Override
    protected LaunchParameters getLaunchParameters(CanvasCallParameters canvasCallParameters, boolean needNewSession) {
        // Both arguments are ignored; every launch from this screen gets a new object with the
        // same source.
        return new LaunchParameters(LaunchParameters$Source.FROM_EXPLORE);
    }

    @Override
    protected int getListAdapterLayout() {
        return R.layout.fragment_explore_list;
    }
}
