/*
 * Shows an error screen with a title and a subtitle set in Roboto fonts. Pressing back here leaves
 * the application instead of going to an earlier screen.
 */
package com.soltenor.android.viewer.sharelink;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.utility.TypefaceLoader;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.utils.ExitActivity;

public class ErrorScreenFragment extends Fragment implements SingleFragmentActivity.BackNavigation {

    public static final String TAG = "ErrorScreenFragment";

    @Bind(R.id.text_message_title)
    TextView title;
    @Bind(R.id.text_message_subtitle)
    TextView subtitle;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public ErrorScreenFragment() {

    }

    public static ErrorScreenFragment newInstance() {
        return new ErrorScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        // Binding has to come before buildTextViewFonts, because the title and subtitle fields
        // stay null until ButterKnife assigns them.
        ButterKnife.bind(this, view);
        ((SingleFragmentActivity) getActivity()).getComponent().inject(this);
        buildTextViewFonts();
        return view;
    }

    private void buildTextViewFonts() {
        title.setTypeface(TypefaceLoader.getTypeface("typeface/Roboto-Medium.ttf", getContext()));
        subtitle.setTypeface(TypefaceLoader.getTypeface("typeface/Roboto-Regular.ttf", getContext()));
    }

    @Override
    public void onBackPressed() {
        // Back from this screen goes to ExitActivity to close the application, using this
        // fragment's context.
        ExitActivity.exitApplication(getContext());
    }
}
