/*
 * Looks up the four views of a welcome intro page by id and stores them in the page fragment's
 * fields. unbind nulls the same four fields, so the fragment holds no views once its view is gone.
 */
package com.soltenor.android.viewer.welcome;

import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class WelcomeScreenPageFragment$$ViewBinder<T extends WelcomeScreenPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field name if the layout lacks that id.
    target.backgroundImg = finder.castView((View) finder.findRequiredView(source, R.id.ill_background, "field 'backgroundImg'"), R.id.ill_background, "field 'backgroundImg'");
    target.deviceImg = finder.castView((View) finder.findRequiredView(source, R.id.device_image, "field 'deviceImg'"), R.id.device_image, "field 'deviceImg'");
    target.welcomeTitle = finder.castView((View) finder.findRequiredView(source, R.id.welcome_title, "field 'welcomeTitle'"), R.id.welcome_title, "field 'welcomeTitle'");
    target.welcomeSubtitle = finder.castView((View) finder.findRequiredView(source, R.id.welcome_subtitle, "field 'welcomeSubtitle'"), R.id.welcome_subtitle, "field 'welcomeSubtitle'");
  }

  @Override public void unbind(T target) {
    target.backgroundImg = null;
    target.deviceImg = null;
    target.welcomeTitle = null;
    target.welcomeSubtitle = null;
  }
}
