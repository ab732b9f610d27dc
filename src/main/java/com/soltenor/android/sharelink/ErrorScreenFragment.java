/*
 * Full-screen error fragment that shows a title and subtitle in Roboto typefaces. onCreateView
 * inflates fragment_error_screen, binds the two views, injects through the hosting activity's
 * component, then sets the fonts. Binding has to come before buildTextViewFonts, because title and
 * subtitle are null until then. Back press leaves the whole application through ExitActivity
 * instead of returning to an earlier screen.
 */
package com.soltenor.android.sharelink;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.uielements.utils.TypefaceLoader;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.utils.ExitActivity;

public class ErrorScreenFragment extends Fragment implements SingleFragmentActivity.BackNavigation {

    public static final String TAG = "ErrorScreenFragment";

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.subtitle)
    TextView subtitle;

    public static ErrorScreenFragment newInstance() {
        return new ErrorScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_error_screen, container, false);
        // The host must be a SingleFragmentActivity, because the injection that follows casts
        // getActivity() to it.
        ButterKnife.bind(this, view);
        ((SingleFragmentActivity)getActivity()).getComponent().inject(this);
        buildTextViewFonts();
        return view;
    }

    private void buildTextViewFonts() {
        title.setTypeface(TypefaceLoader.getTypeface("typeface/Roboto-Medium.ttf", getContext()));
        subtitle.setTypeface(TypefaceLoader.getTypeface("typeface/Roboto-Regular.ttf", getContext()));
    }

    @Override
    public void onBackPressed() {
        ExitActivity.exitApplication(getContext());
    }
}
