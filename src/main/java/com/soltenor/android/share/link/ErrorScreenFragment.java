/*
 * Shows a full-screen error layout with a title and a subtitle, set in Roboto Medium and Roboto
 * Regular, and treats back as a request to leave the app. newInstance takes no arguments, and the
 * code sets no text, only typefaces.
 */
package com.soltenor.android.share.link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.uielements.utils.TypefaceLoader;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.utils.ExitActivity;

public class ErrorScreenFragment extends Fragment implements SingleFragmentActivity.BackNavigation {

    public static final String TAG = "ErrorScreenFragment";

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.subtitle)
    TextView subtitle;

    private void buildTextViewFonts() {
        title.setTypeface(TypefaceLoader.getTypeface("typeface/Roboto-Medium.ttf", getContext()));
        subtitle.setTypeface(TypefaceLoader.getTypeface("typeface/Roboto-Regular.ttf", getContext()));
    }

    public static ErrorScreenFragment newInstance() {
        return new ErrorScreenFragment();
    }

    @Override
    public void onBackPressed() {
        ExitActivity.exitApplication(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_screen, container, false);
        ButterKnife.bind(this, view);

        // Fonts can only be set after ButterKnife.bind has filled title and subtitle; before that
        // both fields are null.
        buildTextViewFonts();

        return view;
    }

}
