/*
 * Shows one welcome intro page chosen by its position argument: newInstance stores the index,
 * onCreate reads it back, and onCreateView uses it to pick a background, screenshot, title and
 * subtitle from parallel arrays. isTablet9 selects phone or tablet images. The background view is
 * stored as the root's tag for the parent's parallax transformer.
 */
package com.soltenor.android.viewer.welcome;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltenor.android.R;
import com.soltenor.android.uielements.utils.TypefaceLoader;

public class WelcomeScreenPageFragment extends Fragment {

    protected static final String POSITION_PARAMETER = "position_parameter";
    private int position;
    private Unbinder unbinder;
    @BindView(R.id.ill_background) ImageView backgroundImg;
    @BindView(R.id.device_image) ImageView deviceImg;
    @BindView(R.id.welcome_title) TextView welcomeTitle;
    @BindView(R.id.welcome_subtitle) TextView welcomeSubtitle;

    /**
     * All six arrays are indexed by the same position and must keep the same length of three.
     */
    private int[] illPhoneBGRes = {R.drawable.ill_downtime, R.drawable.ill_pitch_on_the_spot, R.drawable.ill_leave_impression};
    private int[] illTabletBGRes = {R.drawable.ill_sw600_downtime, R.drawable.ill_sw600_pitch_on_the_spot, R.drawable.ill_sw600_leave_impression};
    private int[] screenshotsPhone = {R.drawable.welcome_phone_1, R.drawable.welcome_phone_2, R.drawable.welcome_phone_3};
    private int[] screenshotsTablet = {R.drawable.welcome_tablet_1, R.drawable.welcome_tablet_2, R.drawable.welcome_tablet_3};
    private int[] titleResources = {R.string.welcome_1_title, R.string.welcome_2_title, R.string.welcome_3_title};
    private int[] subTitleResources ={R.string.welcome_1_text,R.string.welcome_2_text,R.string.welcome_3_text};

    public static WelcomeScreenPageFragment newInstance(int position) {
        WelcomeScreenPageFragment page = new WelcomeScreenPageFragment();
        Bundle args = new Bundle(1);
        args.putInt(POSITION_PARAMETER, position);
        page.setArguments(args);
        return page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        position = getArguments().getInt(POSITION_PARAMETER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_welcome_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Positions 3 and up are rejected before any array access, while a negative position fails
        // at the first array read.
        if (position >= illPhoneBGRes.length) {
            throw new IndexOutOfBoundsException();
        }
        backgroundImg.setImageResource(isTablet9() ? illTabletBGRes[position] : illPhoneBGRes[position]);

        deviceImg.setContentDescription("welcome_page_" + position);
        deviceImg.setImageResource(isTablet9() ? screenshotsTablet[position] : screenshotsPhone[position]);

        welcomeTitle.setTypeface(TypefaceLoader.getTypeface("typeface/RalewaySoltenor-Bold.otf", getContext()));
        welcomeTitle.setText(getString(titleResources[position]));

        welcomeSubtitle.setTypeface(TypefaceLoader.getTypeface("typeface/RalewaySoltenor-SemiBold.otf", getContext()));
        welcomeSubtitle.setText(getString(subTitleResources[position]));

        // the parallax page transformer reads the background view from the tag
        view.setTag(backgroundImg);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    private boolean isTablet9() {
        // Compares the screen_type resource string with the tablet string; a match selects tablet
        // images.
        return getActivity().getResources().getString(R.string.screen_type).equals(getString(R.string.tablet));
    }
}
