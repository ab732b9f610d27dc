/*
 * Binds SearchView's four child fields by id and routes clicks on the clear and back views to its
 * handler methods through debouncing listeners. The clear and back views are also kept here so
 * that unbind can detach their listeners.
 */
package com.soltenor.android.search.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class SearchView_ViewBinding implements Unbinder {
  private SearchView target;

  private View clearButtonView;
  private View searchBackView;

  @UiThread
  public SearchView_ViewBinding(SearchView target) {
    // Uses the SearchView both as the target and as the view searched for its children.
    this(target, target);
  }

  @UiThread
  public SearchView_ViewBinding(final SearchView target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View, then cast for the field, and the same instance is
    // kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'clearButton' and method 'onSearchClearClicked'");
    target.clearButton = Utils.castView(view, R.id.search_clear, "field 'clearButton'", AppCompatImageView.class);
    clearButtonView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // fast double tap calls onSearchClearClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "field 'searchBackButton' and method 'onSearchButtonClicked'");
    target.searchBackButton = Utils.castView(view, R.id.search_back, "field 'searchBackButton'", AppCompatImageView.class);
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClicked();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'editText'", EditText.class);
    target.suggestionText = Utils.findRequiredViewAsType(source, R.id.search_suggestion_text, "field 'suggestionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearButton = null;
    target.searchBackButton = null;
    target.editText = null;
    target.suggestionText = null;

    // Detaching the listeners stops the views from holding the target through these anonymous
    // click listeners after unbind.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
  }
}
