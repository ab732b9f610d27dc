/*
 * A Fragment that shows the presentation thumbnail as the current path step and passes taps to the
 * canvas Navigator. onCreate needs a CanvasActivity host: it injects dependencies from the
 * activity component and takes the navigator. onCreateView inflates and binds the views, sets the
 * container ratio, loads the thumbnail and registers for configuration changes, which reapply the
 * margin around the storyboard. onDetach unregisters that listener, and onDestroyView unbinds the
 * views.
 */
package com.soltenor.android.viewer.canvas.chromecast;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.grafika.AspectFrameLayout;
import com.soltenor.android.R;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.CanvasLifeCycleHelper;
import com.soltenor.android.viewer.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.viewer.canvas.navigation.Navigator;
import com.soltenor.android.viewer.image.ImageLoader;

/**
 * Shows the soltenor thumbnail in a 16:9 frame. Tapping it advances the navigator to the next step.
 */
public class StoryBoardFragment extends Fragment implements CanvasLifeCycleHelper.OnConfigurationChanged {

    public static final String TAG = "StoryBoardFragment";
    private static final String SOLTENOR_OID = "soltenor_oid";
    /**
     * A width-to-height ratio of 16 to 9, about 1.78, passed to the step container.
     */
    public static final float ASPECT_RATIO = 16f / 9f;

    @Bind(R.id.storyboard_step_number)
    TextView curStepNumberTextView;

    @Bind(R.id.storyboard_step_imageview)
    ImageView curStep;

    @Bind(R.id.storyboard_step_container)
    AspectFrameLayout curStepContainer;

    @Bind(R.id.storyboard_step)
    ViewGroup storyboardContainer;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private Navigator navigator;

    public StoryBoardFragment() {
    }

    /**
     * The oid travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static StoryBoardFragment newInstance(String soltenorOid) {
        StoryBoardFragment storyBoardFragment = new StoryBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SOLTENOR_OID, soltenorOid);
        storyBoardFragment.setArguments(bundle);
        return storyBoardFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CanvasActivity) getActivity()).getComponent().inject(this);
        // The navigator is fetched once here and reused for every tap.
        navigator = CanvasActivity.of(getActivity()).getNavigator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_story_board, container, false);
        ButterKnife.bind(this, view);

        // Passes ASPECT_RATIO to the container before the thumbnail loads into it.
        curStepContainer.a(ASPECT_RATIO, false);
        storyboardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.next(); //click to go to next step
            }
        });
        // Paired with the unregister call in onDetach.
        CanvasActivity.of(getActivity()).getLifeCycleHelper().registerOnConfigurationChangedListener(this);
        initCurPathStepWithThumbnail();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CanvasActivity.of(getActivity()).getLifeCycleHelper().unregisterOnConfigurationChangedListener(this);
    }

    private void initCurPathStepWithThumbnail() {
        // The thumbnail comes from the SoltenorDescription in the activity's CanvasCallParameters
        // and loads into curStep.
        CanvasCallParameters canvasCallParameters = CanvasActivity.of(getActivity()).getCanvasCallParameters();
        imageLoader.load(new ImageLoader.Builder()
                .load(canvasCallParameters.getSoltenorDescription())
                .into(curStep));
    }

    @Override
    public void onConfigurationChanged(CanvasActivity canvasActivity, Configuration newConfig) {
        //story board margin handling
        if (!isAdded()) {
            // getResources throws IllegalStateException when the fragment is not attached, so the
            // margin update is skipped then.
            return;
        }
        // The cast assumes storyboardContainer sits inside a RelativeLayout.
        RelativeLayout.LayoutParams soltenorDefaultScreenLayoutParams = (RelativeLayout.LayoutParams) storyboardContainer.getLayoutParams();
        // The dimension is read on each change so the resource value for the new configuration is
        // used; the same margin goes on all four sides.
        int storyBoardMargin = (int) getResources().getDimension(R.dimen.presenting_container_margin);
        soltenorDefaultScreenLayoutParams.setMargins(storyBoardMargin,
                storyBoardMargin, storyBoardMargin, storyBoardMargin);
    }
}
