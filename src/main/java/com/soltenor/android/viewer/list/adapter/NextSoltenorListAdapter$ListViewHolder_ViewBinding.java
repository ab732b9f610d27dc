/*
 * Wires the row's error message and download overlay into a ListViewHolder after the base binding
 * has filled the inherited card fields, and clears both again on unbind.
 */
package com.soltenor.android.viewer.list.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.details.view.ErrorMessageView;
import com.soltenor.android.viewer.list.view.OverlayProgressView;

public class NextSoltenorListAdapter$ListViewHolder_ViewBinding extends BaseNextSoltenorListAdapter$SoltenorListItemViewHolder_ViewBinding {
  private NextSoltenorListAdapter.ListViewHolder target;

  @UiThread
  public NextSoltenorListAdapter$ListViewHolder_ViewBinding(NextSoltenorListAdapter.ListViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated row or the view has
    // another type, so the row layout has to contain both views.
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessageView'", ErrorMessageView.class);
    target.downloadOverlay = Utils.findRequiredViewAsType(source, R.id.download_overlay, "field 'downloadOverlay'", OverlayProgressView.class);
  }

  @Override
  public void unbind() {
    NextSoltenorListAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorMessageView = null;
    target.downloadOverlay = null;

    super.unbind();
  }
}
