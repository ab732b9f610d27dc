/*
 * Fragment that only inflates a fixed layout resource without attaching it to the container,
 * leaving the fragment system to add the returned view.
 */
package com.soltenor.android.viewer.skeleton;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ListitemFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Layout resource id of the list item view
        return inflater.inflate(2130903096, container, false);
    }
}
