package com.soltenor.android.viewer.list.view;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class SoltenorListView_ViewBinding implements Unbinder {
  private SoltenorListView target;

  private View productSwitchButtonView;

  @UiThread
  public SoltenorListView_ViewBinding(SoltenorListView target) {
    this(target, target);
  }

  @UiThread
  public SoltenorListView_ViewBinding(final SoltenorListView target, View source) {
    this.target = target;

    View view;
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_list_text, "field 'emptyText'", TextView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.nextRecyclerView = Utils.findRequiredViewAsType(source, R.id.next_list_recycle_view, "field 'nextRecyclerView'", SoltenorRecyclerView.class);
    target.coreRecyclerView = Utils.findRequiredViewAsType(source, R.id.core_list_recycle_view, "field 'coreRecyclerView'", SoltenorRecyclerView.class);
    target.productSwitchBar = Utils.findRequiredView(source, R.id.product_switch_bar, "field 'productSwitchBar'");
    view = Utils.findRequiredView(source, R.id.product_switch_button, "method 'onProductSwitchClicked'");
    productSwitchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductSwitchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoltenorListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyText = null;
    target.viewSwitcher = null;
    target.nextRecyclerView = null;
    target.coreRecyclerView = null;
    target.productSwitchBar = null;

    productSwitchButtonView.setOnClickListener(null);
    productSwitchButtonView = null;
  }
}
