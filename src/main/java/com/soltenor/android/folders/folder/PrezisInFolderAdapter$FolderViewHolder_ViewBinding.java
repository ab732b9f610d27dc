/*
 * Binds a FolderViewHolder's two extra views, options and divider, on top of the base row
 * bindings, and clears them again on unbind. The constructor lets super bind the base fields
 * first. unbind nulls the two extra fields before the base class releases its own, and a second
 * unbind throws.
 */
package com.soltenor.android.folders.folder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.viewer.list.adapter.BaseNextSoltenorListAdapter$SoltenorListItemViewHolder_ViewBinding;

public class PrezisInFolderAdapter$FolderViewHolder_ViewBinding extends BaseNextSoltenorListAdapter$SoltenorListItemViewHolder_ViewBinding {
  private PrezisInFolderAdapter.FolderViewHolder target;

  @UiThread
  public PrezisInFolderAdapter$FolderViewHolder_ViewBinding(PrezisInFolderAdapter.FolderViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails with the quoted field name if the inflated row lacks the id, so the
    // row layout must contain both R.id.options and R.id.divider.
    target.options = Utils.findRequiredView(source, R.id.options, "field 'options'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PrezisInFolderAdapter.FolderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.options = null;
    target.divider = null;

    super.unbind();
  }
}
