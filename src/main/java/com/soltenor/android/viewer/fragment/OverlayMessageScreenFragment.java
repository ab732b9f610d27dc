/*
 * Shows a full-screen message over the viewer: a title, an icon and a text, picked by a Type that
 * newInstance stores in the fragment arguments. onCreateView reads the title and Type back from
 * the arguments and maps the Type through getConfiguration to a drawable, a string and a content
 * description. The dark gray background is made partly see-through for every Type except
 * JS_NOT_SUPPORTED_YET_SCREEN. onConfigurationChanged applies that tint again to the activity's
 * state_screen view. The views are bound in onCreateView and released in onDestroyView.
 */
package com.soltenor.android.viewer.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltenor.android.R;

public class OverlayMessageScreenFragment extends Fragment {

    /**
     * Bundle keys that carry the newInstance arguments into onCreateView.
     */
    private static final String ARG_SOLTENOR_TITLE = "ARG_SOLTENOR_TITLE";
    private static final String ARG_TYPE = "ARG_TYPE";

    /**
     * Alpha out of 255: 230/255 is about 90% opaque, so content behind the overlay shows through
     * faintly.
     */
    public static final int ALPHA_WITH_OPACITY = 230;

    public enum Type {
        REMOTE_PRESENTATION_WAITING_SCREEN,
        REMOTE_PRESENTATION_ENDING_SCREEN,
        JS_NOT_SUPPORTED_YET_SCREEN
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set to null by unbind. They
     * are package-visible so the binding class in the same package can assign them.
     */
    @BindView(R.id.state_screen_soltenor_name)
    TextView soltenorName;

    @BindView(R.id.state_screen_image)
    ImageView stateImage;

    @BindView(R.id.state_screen_message)
    TextView stateText;

    private Unbinder viewUnbinder;

    /**
     * Set in onCreateView from the arguments. onConfigurationChanged reads it again to decide on
     * the tint.
     */
    private Type type;

    private ScreenConfiguration getConfiguration(Type type) {
        switch (type) {
            case REMOTE_PRESENTATION_WAITING_SCREEN:
                return new ScreenConfiguration(R.drawable.waitingscreen_icon,
                        R.string.waiting_for_presentation, "Waiting screen");
            case REMOTE_PRESENTATION_ENDING_SCREEN:
                return new ScreenConfiguration(R.drawable.endingscreen_icon,
                        R.string.presentation_over, "Ending screen");
            case JS_NOT_SUPPORTED_YET_SCREEN:
                return new ScreenConfiguration(R.drawable.js_not_suported_icon,
                        R.string.cant_view_js_prezis, "Js not supported");
            // Unreachable while each of the three constants has a case above. It throws if a
            // constant is added without a mapping.
            default:
                throw new IllegalArgumentException("Unsupported state screen: " + type);
        }
    }

    public static OverlayMessageScreenFragment newInstance(String title, Type type) {
        OverlayMessageScreenFragment fragment = new OverlayMessageScreenFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SOLTENOR_TITLE, title);
        // The enum is stored as Serializable, and onCreateView casts it back to Type.
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Groups a drawable id, a string id and the plain-text content description for one Type.
     */
    private static final class ScreenConfiguration {

        final int icon;
        final int message;
        final String description;

        ScreenConfiguration(int icon, int message, String description) {
            this.icon = icon;
            this.message = message;
            this.description = description;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getActivity is null once the fragment is detached, so the lookup is skipped.
        if (getActivity() != null) {
            // Searches the whole activity hierarchy, not only this fragment's own view.
            View stateScreen = getActivity().findViewById(R.id.state_screen);
            if (stateScreen != null && !type.equals(Type.JS_NOT_SUPPORTED_YET_SCREEN)) {
                // The alpha is set after the color, so the view ends up with the 230/255 dark gray
                // tint.
                stateScreen.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                stateScreen.getBackground().setAlpha(ALPHA_WITH_OPACITY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the view.
        View view = inflater.inflate(R.layout.view_state_screen, container, false);
        // Binding must happen before the text and image calls below, which use the bound fields.
        viewUnbinder = ButterKnife.bind(this, view);

        // The color is set first, because the setAlpha call below works on the drawable this
        // creates.
        view.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        Bundle args = getArguments();
        String title = args.getString(ARG_SOLTENOR_TITLE);
        type = (Type) args.getSerializable(ARG_TYPE);

        soltenorName.setText(title);
        ScreenConfiguration configuration = getConfiguration(type);
        view.setContentDescription(configuration.description);
        stateImage.setImageResource(configuration.icon);
        stateText.setText(configuration.message);

        // The JS-not-supported screen keeps a fully opaque background.
        if (!type.equals(Type.JS_NOT_SUPPORTED_YET_SCREEN)) {
            view.getBackground().setAlpha(ALPHA_WITH_OPACITY);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references once the view is gone, so the fragment holds no destroyed
        // views.
        viewUnbinder.unbind();
    }
}
