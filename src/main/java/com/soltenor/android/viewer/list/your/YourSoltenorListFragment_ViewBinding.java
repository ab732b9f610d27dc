package com.soltenor.android.viewer.list.your;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.uielements.CustomSwipeRefreshLayout;
import com.soltenor.android.viewer.list.view.SoltenorListView;

public class YourSoltenorListFragment_ViewBinding implements Unbinder {
  private YourSoltenorListFragment target;

  @UiThread
  public YourSoltenorListFragment_ViewBinding(YourSoltenorListFragment target, View source) {
    this.target = target;

    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_swipe_view, "field 'pullToRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.soltenorListView = Utils.findRequiredViewAsType(source, R.id.soltenor_list_view, "field 'soltenorListView'", SoltenorListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YourSoltenorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.soltenorListView = null;
  }
}
