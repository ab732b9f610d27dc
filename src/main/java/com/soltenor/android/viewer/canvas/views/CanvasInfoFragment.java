package com.soltenor.android.viewer.canvas.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.SoltenorDateFormat;
import com.soltenor.android.viewer.canvas.CanvasActivity;

import java.util.Date;

/**
 * Shows the soltenor title plus a "by <owner> <elapsed time>" line, both read from the description
 * fetched in onAttach.
 */
public class CanvasInfoFragment extends Fragment {

    public final static String TAG = "CanvasInfoFragment";

    @Bind(R.id.soltenor_name)
    TextView soltenorName;
    @Bind(R.id.soltenor_description)
    TextView soltenorDescriptionText;
    private SoltenorDescription soltenorDescription;

    public static CanvasInfoFragment newInstance() {
        return new CanvasInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_canvas_info, container, false);
        // Must run before initViews, which writes to the bound TextViews.
        ButterKnife.bind(this, root);
        initViews();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view is gone. Nothing may touch soltenorName or
        // soltenorDescriptionText after this.
        ButterKnife.unbind(this);
    }

    private void initViews() {
        soltenorName.setText(soltenorDescription.getTitle());

        // An empty modified-at leaves the line blank. The owner and the date are only read when it
        // is non-empty.
        if (soltenorDescription.getModifiedAt().isEmpty()) {
            soltenorDescriptionText.setText("");
        } else {
            String soltenorDescription = String.format(
                    "%s %s %s",
                    getString(R.string.by),
                    this.soltenorDescription.getOwner().getPublicDisplayName(),
                    getModifiedAtDateFormatted());

            soltenorDescriptionText.setText(soltenorDescription);
        }
    }

    private String getModifiedAtDateFormatted() {
        return DateUtils.getElapsedTime(new SoltenorDateFormat(getResources()), new Date(), soltenorDescription.getModifiedAtDate());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so soltenorDescription is set by the time initViews
        // reads it.
        soltenorDescription = CanvasActivity.of(activity).getSoltenorDescription();
    }
}
