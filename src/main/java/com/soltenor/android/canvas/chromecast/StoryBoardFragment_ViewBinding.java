/*
 * ButterKnife binding that finds four views of a StoryBoardFragment by id inside a source view,
 * assigns them to the fragment's fields, and clears them again on unbind. The constructor must run
 * after the source view is inflated, since findRequiredViewAsType fails when an id is absent or
 * the view has another type, naming the field in its message.
 */
package com.soltenor.android.canvas.chromecast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grafika.AspectFrameLayout;
import com.soltenor.android.R;

public class StoryBoardFragment_ViewBinding implements Unbinder {
  private StoryBoardFragment target;

  @UiThread
  public StoryBoardFragment_ViewBinding(StoryBoardFragment target, View source) {
    this.target = target;

    target.curStep = Utils.findRequiredViewAsType(source, R.id.storyboard_step_imageview, "field 'curStep'", ImageView.class);
    target.curStepContainer = Utils.findRequiredViewAsType(source, R.id.storyboard_step_container, "field 'curStepContainer'", AspectFrameLayout.class);
    target.curStepNumber = Utils.findRequiredViewAsType(source, R.id.storyboard_step_number, "field 'curStepNumber'", TextView.class);
    target.storyboardContainer = Utils.findRequiredViewAsType(source, R.id.storyboard_step, "field 'storyboardContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: target is nulled before the fields are cleared, so a second call throws
    // instead of reaching a fragment that is already released.
    StoryBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curStep = null;
    target.curStepContainer = null;
    target.curStepNumber = null;
    target.storyboardContainer = null;
  }
}
