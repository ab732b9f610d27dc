/*
 * Builds the info panel from a parcelled SoltenorDescription. newInstance stores the description
 * in the fragment arguments. onCreateView inflates the layout, binds the two TextViews, reads the
 * description back and fills the views through initViews. The subtitle joins the localized "by"
 * string, the owner's public display name and an elapsed-time string measured against the current
 * clock. onDestroyView releases the view binding made in onCreateView.
 */
package com.soltenor.android.canvas.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltenor.android.R;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.SoltenorDateFormat;

import java.util.Date;

/**
 * Shows a soltenor's title and a "by <owner> <elapsed time>" line for the SoltenorDescription passed in
 * through newInstance.
 */
public class CanvasInfoFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreateView reads; both sides must use this same
     * constant or the description comes back null.
     */
    private static final String PARAMS_SOLTENOR_DESCRIPTION = "soltenor_description";
    public static final String TAG = CanvasInfoFragment.class.getSimpleName();

    private SoltenorDescription soltenorDescription;

    @BindView(R.id.soltenor_name)
    TextView soltenorName;
    @BindView(R.id.soltenor_description)
    TextView soltenorDescriptionText;

    /**
     * Holds the binding created in each onCreateView; onDestroyView unbinds it, which sets both
     * TextView fields back to null.
     */
    private Unbinder viewUnbinder;

    private void initViews() {
        soltenorName.setText(soltenorDescription.getTitle());
        // Requires soltenorDescription to be set. An empty modification timestamp blanks the
        // subtitle, so getModifiedAtDate and the owner are only read when a timestamp is present.
        if (soltenorDescription.getModifiedAt().isEmpty()) {
            soltenorDescriptionText.setText("");
        } else {
            // Three space-separated parts, for example "by <owner> <elapsed>".
            String description = String.format("%s %s %s", getString(R.string.by), soltenorDescription.getOwner().getPublicDisplayName(), getModifiedAtDateFormatted());
            soltenorDescriptionText.setText(description);
        }
    }

    private String getModifiedAtDateFormatted() {
        // Elapsed time is measured from the modification date to a new Date() taken when the view
        // is built, so the text does not change while the view stays on screen.
        return DateUtils.getElapsedTime(new SoltenorDateFormat(getResources()), new Date(), soltenorDescription.getModifiedAtDate());
    }

    public static Fragment newInstance(SoltenorDescription soltenorDescription) {
        Fragment fragment = new CanvasInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAMS_SOLTENOR_DESCRIPTION, soltenorDescription);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_canvas_info, container, false);
        viewUnbinder = ButterKnife.bind(this, v);

        if (getArguments() != null) {
            soltenorDescription = getArguments().getParcelable(PARAMS_SOLTENOR_DESCRIPTION);
        }

        // Needs both the bound views and soltenorDescription, so it must stay after bind and after
        // the arguments are read.
        initViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewUnbinder.unbind();
    }
}
