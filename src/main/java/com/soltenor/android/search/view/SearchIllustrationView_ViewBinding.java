/*
 * Wires SearchIllustrationView's image, text and button fields to their views by id, checking each
 * view's type, and clears them on unbind.
 */
package com.soltenor.android.search.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class SearchIllustrationView_ViewBinding implements Unbinder {
  private SearchIllustrationView target;

  @UiThread
  public SearchIllustrationView_ViewBinding(SearchIllustrationView target) {
    // The panel serves both as the target and as the view searched for its children.
    this(target, target);
  }

  @UiThread
  public SearchIllustrationView_ViewBinding(SearchIllustrationView target, View source) {
    this.target = target;

    // A missing id or a mismatched view class stops binding with an exception that names the
    // field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ill_image, "field 'imageView'", AppCompatImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.ill_text, "field 'textView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.ill_button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchIllustrationView target = this.target;
    // Nulling target before the fields means a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.button = null;
  }
}
