/*
 * Binds nine views of a SearchActivity to its fields and later clears them. The constructor looks
 * up each view by id under a root view. It fails if a required view is missing or has the wrong
 * type. unbind nulls every field so the activity stops holding the views, and a second unbind
 * throws.
 */
package com.soltenor.android.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.search.view.SearchIllustrationView;
import com.soltenor.android.search.view.SearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root, lookups start at the window's decor view. The activity's content
    // must already be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found, and its message includes the quoted field
    // description. This id comes from the material library's R class, not the app's.
    target.container = Utils.findRequiredView(source, com.google.android.material.R.id.container, "field 'container'");
    // The typed lookup also casts the view, failing if the found view is not a RecyclerView.
    target.resultRecycleView = Utils.findRequiredViewAsType(source, R.id.search_result_recycle_view, "field 'resultRecycleView'", RecyclerView.class);
    target.recentSearchText = Utils.findRequiredView(source, R.id.recent_searches_text, "field 'recentSearchText'");
    target.illustrationView = Utils.findRequiredViewAsType(source, R.id.search_illustration_view, "field 'illustrationView'", SearchIllustrationView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.resultLayout = Utils.findRequiredView(source, R.id.search_result_layout, "field 'resultLayout'");
    target.progressBar = Utils.findRequiredView(source, R.id.search_progress_bar, "field 'progressBar'");
    target.resultBackgroundView = Utils.findRequiredView(source, R.id.search_result_background_view, "field 'resultBackgroundView'");
    target.searchBarBackground = Utils.findRequiredView(source, R.id.search_bar_background_view, "field 'searchBarBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared by the first unbind, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even if the activity object lives on.
    target.container = null;
    target.resultRecycleView = null;
    target.recentSearchText = null;
    target.illustrationView = null;
    target.searchView = null;
    target.resultLayout = null;
    target.progressBar = null;
    target.resultBackgroundView = null;
    target.searchBarBackground = null;
  }
}
