/*
 * Screen listing folder filters and folders, acting as the passive view of a presenter: it
 * forwards clicks and lifecycle steps to the presenter and carries out the presenter's display
 * calls. The presenter is injected from a component cached on first use, bound in onCreate and
 * told onListOpen; onStart/onStop follow the activity, and unbindView runs on destroy. One
 * BottomSheetDialog is reused for folder options, and the create button slides up by the sheet's
 * height while it is open. Delete progress and failure go to a RemoveFolderDialogFragment found by
 * its tag.
 */
package com.soltenor.android.folders.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.folders.adapter.FiltersFoldersListAdapter;
import com.soltenor.android.folders.create.SoltenorFoldersCreateActivity;
import com.soltenor.android.folders.data.FilterItem;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.folders.dialog.RemoveFolderDialogFragment;
import com.soltenor.android.folders.folder.SoltenorFolderActivity;
import com.soltenor.android.folders.view.FolderBottomSheetView;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.ui.SoltenorViewFlipper;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.list.util.HeaderItemDecoration;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.util.List;

import javax.inject.Inject;

public class SoltenorFolderListActivity extends AppCompatActivity implements SoltenorFolderListContract.View,
        FiltersFoldersListAdapter.OnItemClickListener, FolderBottomSheetView.OnOptionSelectedListener {
    /**
     * Created lazily by getComponent and then reused, so injection and any later callers share one
     * component per activity instance.
     */
    private SoltenorFoldersComponent component;

    @Inject
    SoltenorFolderListContract.Presenter presenter;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.recycler_view_parent) ViewGroup recyclerViewParent;
    @BindView(R.id.view_flipper) SoltenorViewFlipper viewFlipper;
    @BindView(R.id.error_text) TextView errorText;
    @BindView(R.id.retry) TextView retryButton;
    @BindView(R.id.create) View create;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private FiltersFoldersListAdapter adapter;
    private BottomSheetDialog dialog;

    /**
     * The fade pair is set right after startActivity, as Android requires for
     * overridePendingTransition to apply to that launch.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SoltenorFolderListActivity.class));
        activity.overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }

    /**
     * The first call asks the application for the component and caches it; the cast requires the
     * application context to be a ViewerApplication.
     */
    public SoltenorFoldersComponent getComponent() {
        if (component == null) {
            component = ((ViewerApplication) getApplicationContext()).getSoltenorFoldersComponent(this);
        }
        return component;
    }

    /**
     * Called from onCreate with the injected presenter; the presenter keeps this activity as its
     * view until unbindView in onDestroy.
     */
    @Override
    public void bindPresenter(SoltenorFolderListContract.Presenter presenter) {
        presenter.bindView(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_list);
        // Views are bound first so that any view call the presenter makes during binding or
        // onListOpen finds its fields set.
        ButterKnife.bind(this);
        // Injection has to come before bindPresenter; until then presenter is null.
        getComponent().inject(this);
        bindPresenter(presenter);
        // adapter and dialog are still null at this point; they are created by the two setup calls
        // below.
        presenter.onListOpen();

        ViewHelper.INSTANCE.setupActionbarWithBackArrow(this, toolbar, getString(R.string.folders));
        setupRecyclerView();
        setupBottomSheet();
    }

    /**
     * Creates the single dialog that showBottomSheetForFolder fills and dismissBottomSheet closes.
     */
    private void setupBottomSheet() {
        dialog = new BottomSheetDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A negative translation means an open sheet lifted the button, so only then is it
                // eased back to 0; a dismiss without a lift leaves the button alone.
                if (create.getTranslationY() < 0f) {
                    create.animate().translationY(0)
                            .setInterpolator(new DecelerateInterpolator(1.6f))
                            .setDuration(300)
                            .start();
                }
            }
        });
    }

    /**
     * Vertical, non-reversed list without overscroll effects; nested scrolling is disabled so the
     * list does not pass its scrolls to scrolling parents, and the header decoration draws over
     * recyclerViewParent.
     */
    private void setupRecyclerView() {
        adapter = new FiltersFoldersListAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new HeaderItemDecoration(recyclerViewParent, adapter));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ends the presenter binding made in onCreate, after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * The toolbar back arrow closes with the same fast fade pair used to open the screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        close();
        return true;
    }

    private void close() {
        finish();
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }

    /**
     * Shows or hides the button by scaling to 1 or 0, not by visibility; cancelling first stops a
     * running show or hide so the two don't fight.
     */
    @Override
    public void setCreateButtonVisible(boolean visible) {
        float scale = visible ? 1f : 0f;
        create.animate().cancel();
        create.animate().scaleX(scale)
                .scaleY(scale)
                .setDuration(AnimationUtils.getShortDuration(this))
                .setInterpolator(new FastOutLinearInInterpolator())
                .start();
    }

    @Override
    public void setDeleteInProgress(boolean deleteInProgress) {
        // This local is the delete fragment found by its tag, not the bottom sheet field; if the
        // fragment is not present the call does nothing.
        RemoveFolderDialogFragment dialog = (RemoveFolderDialogFragment) getSupportFragmentManager().findFragmentByTag(RemoveFolderDialogFragment.TAG);
        if (dialog != null) {
            if (deleteInProgress) {
                // true shows the fragment's progress, false dismisses the fragment.
                dialog.showProgress();
            } else {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        if (loadingVisible) {
            viewFlipper.setVisibility(View.VISIBLE);
            viewFlipper.setChildVisible(R.id.progress_bar);
        } else {
            // Hiding loading hides the whole flipper, including any empty or error child it was
            // showing.
            viewFlipper.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBottomSheetForFolder(final SoltenorFolder folder, boolean folderModifyable) {
        // A fresh sheet view is built on every call and placed into the shared dialog.
        final FolderBottomSheetView bottomSheet = new FolderBottomSheetView(this);
        bottomSheet.setFolder(folder, folderModifyable, this);

        // Runs after the sheet's first layout, when its measured height is known; for a 240 px
        // sheet the button moves from 0 to -240, and the dismiss listener brings it back to 0.
        AnimationUtils.registerOneTimeGlobalLayoutListener(bottomSheet, new Runnable() {
            @Override
            public void run() {
                // Only a button at rest is moved, so a sheet opened while the button is still
                // lifted does not stack a second offset.
                if (create.getTranslationY() == 0) {
                    create.animate().translationYBy(-bottomSheet.getMeasuredHeight())
                            .setInterpolator(new DecelerateInterpolator(1.6f))
                            .setDuration(300)
                            .start();
                }
            }
        });

        dialog.setContentView(bottomSheet);
        dialog.show();
    }

    @Override
    public void showDeleteConfirmationDialog(SoltenorFolder folder) {
        RemoveFolderDialogFragment.newInstance(folder).show(getSupportFragmentManager(), RemoveFolderDialogFragment.TAG);
    }

    @Override
    public void showDeleteFailedDialog() {
        // If the delete fragment is no longer shown, the failure is not displayed anywhere.
        RemoveFolderDialogFragment dialog = (RemoveFolderDialogFragment) getSupportFragmentManager().findFragmentByTag(RemoveFolderDialogFragment.TAG);
        if (dialog != null) {
            dialog.showDeleteFailed();
        }
    }

    @Override
    public void showEmptyMessage() {
        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setChildVisible(R.id.empty);
    }

    @Override
    public void showErrorMessage() {
        viewFlipper.setVisibility(View.VISIBLE);
        // Load errors and lost connectivity share the error child; only this case shows retry.
        viewFlipper.setChildVisible(R.id.error);
        errorText.setText(R.string.folders_load_error_title);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilter(@FilterItem.FilterType int filterType) {
        Intent intent = SoltenorFolderActivity.newIntent(filterType);
        // The target class is set explicitly on the intent built from the filter type before it is
        // started.
        intent.setClass(this, SoltenorFolderActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void showFolder(SoltenorFolder folder) {
        Intent intent = SoltenorFolderActivity.newIntent(folder);
        intent.setClass(this, SoltenorFolderActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void showNoInternetMessage() {
        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setChildVisible(R.id.error);
        errorText.setText(R.string.folders_no_internet_title);
        // Retry is hidden here, unlike showErrorMessage.
        retryButton.setVisibility(View.GONE);
    }

    @Override
    public void startCreateFlow() {
        Intent intent = SoltenorFoldersCreateActivity.createIntent(this);
        // The create button is passed in to build the launch options; when createBundle returns
        // null the fast fade is applied instead.
        Bundle bundle = SoltenorFoldersCreateActivity.createBundle(intent, create, this);
        startActivity(intent, bundle);
        if (bundle == null) {
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
        }
    }

    @Override
    public void startRenameFlow(SoltenorFolder folder) {
        // Rename opens the same create screen with the folder and a null third argument, always
        // with the fast fade.
        startActivity(SoltenorFoldersCreateActivity.createIntent(this, folder, null));
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }

    @Override
    public void updateFilters(int notifyStart, int notifyCount) {
        // Start and count are passed straight through to the adapter.
        adapter.updateFilters(notifyStart, notifyCount);
    }

    @Override
    public void updateFolders(List<SoltenorFolder> folders) {
        adapter.updateFolders(folders);
    }

    /**
     * Also wired by the view binding with a debounced listener, so rapid taps reach the presenter
     * only once.
     */
    @OnClick(R.id.create)
    public void onCreateClicked() {
        presenter.onCreateClicked();
    }

    @OnClick(R.id.retry)
    public void onRetryClicked() {
        presenter.onRetryClicked();
    }

    @Override
    public void onFolderOptionClicked(SoltenorFolder folder) {
        presenter.onFolderOptionClicked(folder);
    }

    @Override
    public void onFilterClicked(@FilterItem.FilterType int filterType) {
        presenter.onFilterClicked(filterType);
    }

    @Override
    public void onFolderClicked(SoltenorFolder folder) {
        presenter.onFolderClicked(folder);
    }

    @Override
    public void onRenameClicked(SoltenorFolder folder) {
        presenter.onRenameClicked(folder);
    }

    @Override
    public void onDeleteClicked(SoltenorFolder folder) {
        presenter.onDeleteClicked(folder);
    }

    @Override
    public void dismissBottomSheet() {
        // Dismissing runs the dismiss listener set in setupBottomSheet, which returns the create
        // button.
        dialog.dismiss();
    }

    /**
     * Not part of the View contract; forwards a confirmed delete to the presenter.
     */
    public void onDeleteConfirmationClicked(SoltenorFolder folder) {
        presenter.onDeleteConfirmationClicked(folder);
    }
}
