/*
 * Connects FolderBottomSheetView's fields and click handlers to the views in its inflated layout,
 * and undoes that on unbind. The constructor looks up each required id under source and fails if
 * one is absent or has the wrong type. It wires rename and delete through debouncing listeners
 * that call the view's handlers.
 */
package com.soltenor.android.folders.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class FolderBottomSheetView_ViewBinding implements Unbinder {
  private FolderBottomSheetView target;

  private View renameView;

  private View deleteView;

  @UiThread
  public FolderBottomSheetView_ViewBinding(FolderBottomSheetView target) {
    // The view is its own source, since its layout was inflated into itself.
    this(target, target);
  }

  @UiThread
  public FolderBottomSheetView_ViewBinding(final FolderBottomSheetView target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.folder_icon, "field 'imageView'", ImageView.class);
    target.folderName = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rename, "field 'rename' and method 'onRenameClicked'");
    target.rename = view;
    // This reference is kept separately so that unbind can still detach the listener after the
    // target's field is cleared.
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClicked'");
    target.delete = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderBottomSheetView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.folderName = null;
    target.rename = null;
    target.delete = null;

    // Removing the listeners drops the anonymous classes' references to target.
    renameView.setOnClickListener(null);
    renameView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
