/*
 * A fragment shown in the activity while casting. It displays an image loaded for the description
 * and the current seekable step number in a 16:9 frame. Its dependencies are injected from the
 * hosting viewer activity's component. It listens to the Navigator from view creation until the
 * view is destroyed and updates the number on each path change.
 */
package com.soltenor.android.canvas.chromecast;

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

import com.android.grafika.AspectFrameLayout;
import com.soltenor.android.R;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.image.ImageLoader;

import javax.inject.Inject;

public class StoryBoardFragment extends Fragment implements Navigator.PathChangedListener {

  public static final String TAG = StoryBoardFragment.class.getSimpleName();

  /**
   * Width over height of the step frame.
   */
  public static final float ASPECT_RATIO = 16f / 9f;
  public static final String SOLTENOR_DESCRIPTION = "SOLTENOR_DESCRIPTION";
  @BindView(R.id.storyboard_step_container)
  AspectFrameLayout curStepContainer;
  @BindView(R.id.storyboard_step)
  ViewGroup storyboardContainer;
  @BindView(R.id.storyboard_step_number)
  TextView curStepNumber;
  @BindView(R.id.storyboard_step_imageview)
  ImageView curStep;

  @Inject
  ImageLoader imageLoader;
  @Inject
  Navigator navigator;

  private Unbinder viewUnbinder;
  private SoltenorDescription soltenorDescription;

  /**
   * Navigator indices start at zero, so index 4 is shown as 5.
   */
  private void initCurPathStep() {
    int stepNumber = navigator.getCurrentSeekableStepIndex();
    curStepNumber.setText(String.valueOf(stepNumber + 1));

    // The image is loaded for the whole description, not per step; on navigation only the number
    // changes.
    imageLoader.load(new ImageLoader.Builder().load(soltenorDescription).into(curStep));
  }

  public static StoryBoardFragment newInstance(SoltenorDescription soltenorDescription) {
    StoryBoardFragment fragment = new StoryBoardFragment();
    Bundle bundle = new Bundle();
    // The description travels in the arguments, so it survives fragment recreation.
    bundle.putParcelable(SOLTENOR_DESCRIPTION, soltenorDescription);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_story_board, container, false);
    viewUnbinder = ButterKnife.bind(this,view);
    curStepContainer.setAspectRatio(ASPECT_RATIO, false);
    // Injection must come before initCurPathStep and listener registration, which use navigator
    // and imageLoader. Any host other than these two viewer activity types fails the cast.
    if (getActivity() instanceof CoreSoltenorViewerActivity) {
      ((CoreSoltenorViewerActivity) getActivity()).getComponent().inject(this);
    } else {
      ((BaseSoltenorViewerActivity) getActivity()).getComponent().inject(this);
    }
    // Without arguments the description stays null and goes to the image loader as null.
    if (getArguments() != null) {
      soltenorDescription = (SoltenorDescription) getArguments().getParcelable(SOLTENOR_DESCRIPTION);
    }

    navigator.registerPathStepChangedListener(this);

    initCurPathStep();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewUnbinder.unbind();
    // Matches the registration in onCreateView, so pathChanged stops once the view is destroyed.
    navigator.unregisterPathStepChangedListener(this);
  }

  @Override
  public void pathChanged(int newPathIndex, int newStepIndex, int resourceCount) {
    // Turns the path index and step index into the flat seekable index before showing it
    // one-based.
    int currentStepNumber = navigator.getSeekableStepIndex(newPathIndex, newStepIndex);
    curStepNumber.setText(String.valueOf(currentStepNumber + 1));
  }
}
