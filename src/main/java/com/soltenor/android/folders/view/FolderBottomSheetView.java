/*
 * Shows a folder's name and icon with rename and delete actions, and forwards taps on those
 * actions to a listener that the caller supplies, together with the folder. Each constructor
 * inflates the layout into this view and binds the child views, so the fields exist before
 * setFolder runs. setFolder then stores the folder and listener that the click handlers read.
 */
package com.soltenor.android.folders.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.network.folders.SoltenorFolder;

public class FolderBottomSheetView extends LinearLayout {

    @BindView(R.id.folder_icon)
    ImageView imageView;

    @BindView(R.id.folder_name)
    TextView folderName;

    @BindView(R.id.rename)
    View rename;

    @BindView(R.id.delete)
    View delete;

    /**
     * This field and the listener are set only by setFolder, so taps before that call do nothing.
     */
    private SoltenorFolder folder;
    private OnOptionSelectedListener onOptionSelectedListener;

    public FolderBottomSheetView(Context context) {
        super(context);
        init();
    }

    public FolderBottomSheetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FolderBottomSheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_folder_bottom_sheet, this);
        ButterKnife.bind(this);
    }

    /**
     * A disabled action is also faded to a quarter opacity, so it looks unavailable as well as
     * ignoring taps.
     */
    private void setViewEnabled(View view, boolean viewEnabled) {
        view.setEnabled(viewEnabled);
        view.setAlpha(viewEnabled ? 1 : 0.25f);
    }

    @OnClick(R.id.delete)
    public void onDeleteClicked() {
        if (onOptionSelectedListener != null) {
            onOptionSelectedListener.onDeleteClicked(folder);
        }
    }

    @OnClick(R.id.rename)
    public void onRenameClicked() {
        if (onOptionSelectedListener != null) {
            onOptionSelectedListener.onRenameClicked(folder);
        }
    }

    /**
     * The folder must be non-null because its name is read at once. One enabled flag applies to
     * both actions, and a shared folder gets the shared icon.
     */
    public void setFolder(SoltenorFolder folder, boolean viewEnabled, OnOptionSelectedListener onOptionSelectedListener) {
        this.folder = folder;
        folderName.setText(folder.getName());
        this.onOptionSelectedListener = onOptionSelectedListener;
        setViewEnabled(rename, viewEnabled);
        setViewEnabled(delete, viewEnabled);
        imageView.setImageResource(folder.isShared() ? R.drawable.ic_folder_item_shared_24dp : R.drawable.ic_folder_item_24dp);
    }

    /**
     * Both callbacks receive the folder most recently passed to setFolder.
     */
    public interface OnOptionSelectedListener {
        void onDeleteClicked(SoltenorFolder folder);

        void onRenameClicked(SoltenorFolder folder);
    }
}
