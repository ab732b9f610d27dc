/*
 * Binds the view fields of a SoltenorListAdapter.DescriptionHolder to views found under a source
 * object through ButterKnife's Finder, and later clears them. inject looks up each view by numeric
 * id and casts it to the field's declared type. The first seven lookups use findRequiredView and
 * the last five use findOptionalView. reset undoes inject by setting the same fields back to null,
 * so the holder stops referencing the views.
 */
package com.soltenor.android.viewer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class SoltenorListAdapter$DescriptionHolder$$ViewInjector<T extends SoltenorListAdapter.DescriptionHolder> implements ButterKnife.Injector<T>  {

  public SoltenorListAdapter$DescriptionHolder$$ViewInjector() {
  }

  /**
   * The quoted field name passed with each required lookup is the description ButterKnife uses
   * when reporting that view. Optional lookups pass null instead.
   */
  public void inject(Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, 2131230934, "field \'title\'");
    target.title = (TextView)finder.castView(view, 2131230934, "field \'title\'");
    view = finder.findRequiredView(source, 2131230930, "field \'thumbnail\'");
    target.thumbnail = (ImageView)finder.castView(view, 2131230930, "field \'thumbnail\'");
    view = finder.findRequiredView(source, 2131230933, "field \'pinIcon\'");
    target.pinIcon = (ImageView)finder.castView(view, 2131230933, "field \'pinIcon\'");
    view = finder.findRequiredView(source, 2131230936, "field \'userName\'");
    target.userName = (TextView)finder.castView(view, 2131230936, "field \'userName\'");
    view = finder.findRequiredView(source, 2131230937, "field \'modifiedAt\'");
    target.modifiedAt = (TextView)finder.castView(view, 2131230937, "field \'modifiedAt\'");
    view = finder.findRequiredView(source, 2131230931, "field \'progressBar\'");
    target.progressBar = (ProgressBar)finder.castView(view, 2131230931, "field \'progressBar\'");
    view = finder.findRequiredView(source, 2131230935, "field \'optionsButton\'");
    target.optionsButton = (Button)finder.castView(view, 2131230935, "field \'optionsButton\'");
    // From here on, lookups go through findOptionalView, matching the five @Optional fields of the
    // holder. This means card layouts that leave these views out are still accepted.
    view = finder.findOptionalView(source, 2131230959, null);
    target.peopleInSoltenorContainer = (RelativeLayout)finder.castView(view, 2131230959, "field \'peopleInSoltenorContainer\'");
    view = finder.findOptionalView(source, 2131230955, null);
    target.followButtonContainer = (RelativeLayout)finder.castView(view, 2131230955, "field \'followButtonContainer\'");
    view = finder.findOptionalView(source, 2131230961, null);
    target.peopleNumberInSoltenor = (TextView)finder.castView(view, 2131230961, "field \'peopleNumberInSoltenor\'");
    view = finder.findOptionalView(source, 2131230957, null);
    target.presenterName = (TextView)finder.castView(view, 2131230957, "field \'presenterName\'");
    view = finder.findOptionalView(source, 2131230956, null);
    target.presenterAvatar = (ImageView)finder.castView(view, 2131230956, "field \'presenterAvatar\'");
  }

  /**
   * Nulls each of the twelve fields that inject assigns, in the same order.
   */
  public void reset(T target) {
    target.title = null;
    target.thumbnail = null;
    target.pinIcon = null;
    target.userName = null;
    target.modifiedAt = null;
    target.progressBar = null;
    target.optionsButton = null;
    target.peopleInSoltenorContainer = null;
    target.followButtonContainer = null;
    target.peopleNumberInSoltenor = null;
    target.presenterName = null;
    target.presenterAvatar = null;
  }
}
