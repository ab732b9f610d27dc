/*
 * Screen listing the user's folders for one soltenor, whose oid arrives as an intent extra.
 * onCreate binds the views, has the folders component inject the presenter, binds this view to it,
 * and only then passes the oid and saved state to presenter.onCreate. Lifecycle calls, item
 * toggles, clicks and menu actions are forwarded as they arrive, and the presenter answers through
 * the view methods. Those methods switch the flipper between loading, empty and error states, fill
 * the adapter, and show or hide the save and create controls.
 */
package com.soltenor.android.folders.move;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.folders.adapter.MoveToFoldersAdapter;
import com.soltenor.android.folders.create.SoltenorFoldersCreateActivity;
import com.soltenor.android.folders.data.MoveToFolderItem;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.ui.SoltenorViewFlipper;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.OrientationLocker;
import com.soltenor.android.viewer.toast.SoltenorToast;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user pick the folders for one soltenor. Every user action is forwarded to the presenter,
 * which drives the view.
 */
public class SoltenorMoveToFoldersActivity extends AppCompatActivity implements SoltenorMoveToFoldersContract.View, MoveToFoldersAdapter.OnItemClickListener {

    /**
     * Intent extra key under which the soltenor oid travels.
     */
    public static final String EXTRA_SOLTENOR_OID = "extra_soltenor_description";

    /**
     * Null until getComponent().inject runs in onCreate.
     */
    @Inject
    SoltenorMoveToFoldersContract.Presenter presenter;

    @BindView(R.id.container)
    CoordinatorLayout container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_flipper)
    SoltenorViewFlipper viewFlipper;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.retry)
    TextView retryButton;

    @BindView(R.id.create)
    View create;

    /**
     * Null until onCreateOptionsMenu runs, which is why setSaveVisibility checks it before use.
     */
    private MenuItem saveMenu;

    private MoveToFoldersAdapter adapter;

    private SoltenorFoldersComponent component;

    /**
     * Holds the last discard toast so dismiss can cancel it and it does not stay on screen after
     * this activity closes.
     */
    private Toast currentToast;

    /**
     * Only the oid is put into the intent, not the whole description.
     */
    @SuppressWarnings("SameParameterValue")
    @VisibleForTesting
    @NonNull
    public static Intent constructIntent(SoltenorDescription soltenor, Context context) {
        Intent intent = new Intent(context, SoltenorMoveToFoldersActivity.class);
        return intent.putExtra(EXTRA_SOLTENOR_OID, soltenor.getOid());
    }

    @Nullable
    private String loadSoltenorOid() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(EXTRA_SOLTENOR_OID);
        }
        return null;
    }

    private void setupRecyclerView() {
        adapter = new MoveToFoldersAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Change animations are turned off so that toggling an item rebinds its row in place
        // without a crossfade. The cast works with RecyclerView's default DefaultItemAnimator,
        // which extends SimpleItemAnimator.
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
    }

    public static void startActivity(SoltenorDescription soltenor, Activity fromActivity) {
        fromActivity.startActivity(constructIntent(soltenor, fromActivity));
        // Uses the same fade pair as dismiss, so entering and leaving look the same.
        fromActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void dismiss() {
        // The toast is cancelled before finishing so it disappears together with the screen.
        if (currentToast != null) {
            currentToast.cancel();
        }
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public SoltenorFoldersComponent getComponent() {
        // Fetched from the application once and reused on later calls.
        if (component == null) {
            component = ((ViewerApplication) getApplicationContext()).getSoltenorFoldersComponent(this);
        }
        return component;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only if the presenter calls
        // dismiss.
        presenter.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_list);
        ButterKnife.bind(this);
        getComponent().inject(this);
        bindPresenter(presenter);

        ViewHelper.INSTANCE.setupActionbarWithBackArrow(this, toolbar, getString(R.string.folders_move_to_folders_title));

        setupRecyclerView();
        String oid = loadSoltenorOid();
        presenter.onCreate(oid, savedInstanceState);
    }

    @OnClick(R.id.create)
    public void onCreateClicked() {
        presenter.onCreateClicked();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_move_to_folder, menu);
        saveMenu = menu.findItem(R.id.menu_save);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter drops its view reference here, so it must not call view methods after
        // onDestroy.
        presenter.unbindView();
    }

    @Override
    public void onFolderAdded(SoltenorFolder item) {
        presenter.onFolderAdded(item);
    }

    @Override
    public void onFolderRemoved(SoltenorFolder item) {
        presenter.onFolderRemoved(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item consumes the event. Other items, including home, go to super, which can
        // reach onSupportNavigateUp.
        if (item.getItemId() == R.id.menu_save) {
            presenter.onSaveClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.retry)
    public void onRetryClicked() {
        presenter.onRetryClicked();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its state into the same bundle that onCreate later receives as
        // savedInstanceState.
        presenter.onSaveState(outState);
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

    @Override
    public boolean onSupportNavigateUp() {
        presenter.onClosePressed();
        return true;
    }

    @Override
    public void setCreateVisible(boolean visible) {
        float scale = visible ? 1.0f : 0f;
        // Cancelling the running animation first makes a quick toggle animate from the current
        // scale to the new one.
        create.animate().cancel();
        create.animate().scaleX(scale).scaleY(scale).setDuration(AnimationUtils.getShortDuration(this))
                .setInterpolator(new FastOutLinearInInterpolator()).start();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            viewFlipper.setVisibility(View.VISIBLE);
            viewFlipper.setChildVisible(R.id.progress_bar);
        } else {
            // Hiding the loading state hides the whole flipper, including its empty and error
            // children.
            viewFlipper.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSaveInProgress(boolean inProgress) {
        // While a save runs, the adapter is disabled, a progress view replaces the save icon, and
        // the orientation is locked so a rotation cannot recreate the activity mid-save. Passing a
        // null action view restores the plain menu item.
        adapter.setDisabled(inProgress);

        View actionView = null;
        if (inProgress) {
            actionView = LayoutInflater.from(this).inflate(R.layout.toolbar_progress, null);
            OrientationLocker.INSTANCE.lockCurrentOrientation(this);
        } else {
            OrientationLocker.INSTANCE.releaseLock(this);
        }
        saveMenu.setActionView(actionView);
    }

    @Override
    public void setSaveVisibility(boolean show) {
        if (saveMenu != null) {
            saveMenu.setVisible(show);
        }
    }

    @Override
    public void showDiscardChangesToast() {
        currentToast = SoltenorToast.makeDark(this, R.string.folders_discard_changes_toast, Toast.LENGTH_LONG);
        currentToast.show();
    }

    @Override
    public void showEmptyMessage() {
        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setChildVisible(R.id.empty);
    }

    @Override
    public void showErrorMessage() {
        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setChildVisible(R.id.error);
        errorText.setText(R.string.folders_load_error_title);
        // Retry is offered for the general load error but hidden for the no-internet message
        // below.
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoInternetMessage() {
        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.setChildVisible(R.id.error);
        errorText.setText(R.string.folders_no_internet_title);
        retryButton.setVisibility(View.GONE);
    }

    @Override
    public void showSaveFailedMessage() {
        // Attached to the coordinator container so the snackbar is laid out within it.
        Snackbar.make(container, R.string.error_message_general, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void startCreateFlow() {
        // Passes null as the second argument and the current soltenor oid.
        Intent intent = SoltenorFoldersCreateActivity.createIntent(this, null, loadSoltenorOid());
        // The options bundle is built from the intent and the create view.
        startActivity(intent, SoltenorFoldersCreateActivity.createBundle(intent, create, this));
    }

    @Override
    public void updateFolders(List<MoveToFolderItem> items) {
        adapter.updateFolders(items);
    }

    @Override
    public void bindPresenter(SoltenorMoveToFoldersContract.Presenter mPresenter) {
        // Registers this activity as the presenter's view. onCreate calls it before
        // presenter.onCreate.
        mPresenter.bindView(this);
    }
}
