/*
 * Builds the About screen. It inflates the about layout and binds its views through ButterKnife.
 * It then applies SemiBold and Bold Raleway typefaces to the title, version and subtitle, sets a
 * fixed version label, and renders a bundled Markdown licence page with a bundled stylesheet. The
 * Unbinder returned by binding is kept and released in onDestroyView, so the view fields are
 * cleared when the view goes away.
 */
package com.soltenor.android.viewer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltenor.android.R;
import com.soltenor.android.uielements.utils.TypefaceLoader;

import us.feras.mdv.MarkdownView;

public class AboutFragment extends Fragment {

    public static final String TAG = "AboutFragment";

    @BindView(R.id.app_version_name) TextView versionName;
    @BindView(R.id.about_title) TextView title;
    @BindView(R.id.about_subtitle) TextView subtitle;
    @BindView(R.id.about_webview) MarkdownView webview;

    private Unbinder viewUnbinder;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View theView = inflater.inflate(R.layout.fragment_about, container, false);

        // Binding must come before the typeface and text calls below, because those fields stay
        // null until bind assigns them.
        viewUnbinder = ButterKnife.bind(this, theView);
        Typeface sbTypeface = TypefaceLoader.getTypeface("typeface/RalewaySoltenor-SemiBold.otf", getContext());
        Typeface bTypeface = TypefaceLoader.getTypeface("typeface/RalewaySoltenor-Bold.otf", getContext());

        title.setTypeface(bTypeface);
        versionName.setTypeface(sbTypeface);
        subtitle.setTypeface(sbTypeface);

        versionName.setText("2.33.0-13818");

        webview.loadMarkdownFile("file:///android_asset/licenses.md", "file:///android_asset/style.css");

        return theView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound fields. They stay null until onCreateView binds a new view.
        viewUnbinder.unbind();
    }
}
