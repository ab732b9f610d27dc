/*
 * Shows the prezis of one folder or of one ownership filter, and passes load, error, offline and
 * empty states from the presenter to a view flipper. A caller builds the intent with one of the
 * newIntent overloads, which tag it with a type marker. onCreate reads that marker, stores either
 * folder or filter, and sets the toolbar title. Each onResume asks the presenter to load for
 * whichever one is set, and the presenter answers through the show methods. onPause stops the
 * presenter's network listening and onDestroy unbinds the view. The retry button re-sends the same
 * request.
 */
package com.soltenor.android.folders.folder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.details.SoltenorScreenRouter;
import com.soltenor.android.folders.data.FilterItem;
import com.soltenor.android.folders.di.SoltenorFoldersComponent;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.offlinesave.DownloadStateObserver;
import com.soltenor.android.ui.SoltenorViewFlipper;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.SoltenorCardActionCallback;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;
import com.soltenor.android.viewer.list.util.HeaderItemDecoration;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.ViewHelper;

import java.util.List;

import javax.inject.Inject;

public class SoltenorFolderActivity extends AppCompatActivity implements SoltenorFolderContract.View, SoltenorCardActionCallback, DownloadStateObserver {

    /**
     * EXTRA_TYPE carries one of the key strings "FOLDER" or "FILTER" as its value, which tells
     * onCreate which of the other two extras to read.
     */
    public static final String EXTRA_FOLDER = "FOLDER";
    public static final String EXTRA_FILTER = "FILTER";
    public static final String EXTRA_TYPE = "TYPE";

    @Inject
    SoltenorFolderContract.Presenter presenter;

    @Inject
    UserData userData;

    @Inject
    ThumbnailLoader thumbnailLoader;

    @Inject
    ThumbnailColorsStore thumbnailColorsStore;

    @BindView(R.id.folder_layout)
    View container;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_flipper)
    SoltenorViewFlipper viewFlipper;

    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.retry)
    TextView retry;

    private SoltenorFoldersComponent component;
    /**
     * At most one of folder and filter is set, and only in onCreate. Both stay null when the
     * matching extra is missing or invalid.
     */
    private @Nullable SoltenorFolder folder;
    private @Nullable Integer filter;

    private PrezisInFolderAdapter adapter;

    /**
     * The intent has no target component, so the caller must set the activity class before
     * starting it.
     */
    public static Intent newIntent(SoltenorFolder folder) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_TYPE, EXTRA_FOLDER);
        intent.putExtra(EXTRA_FOLDER, folder);

        return intent;
    }

    public static Intent newIntent(@FilterItem.FilterType int filter) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_TYPE, EXTRA_FILTER);
        intent.putExtra(EXTRA_FILTER, filter);

        return intent;
    }

    private void setupRecyclerView() {
        final int layoutOrientation = LinearLayoutManager.VERTICAL;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(SoltenorFolderActivity.this, layoutOrientation, false);
        recyclerView.setLayoutManager(layoutManager);
        final SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // The cast relies on the RecyclerView's default animator, which extends
        // SimpleItemAnimator. Turning off change animations makes items updated in place redraw
        // without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);

        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // Needs thumbnailLoader and thumbnailColorsStore, so this must run after injection.
        adapter = new PrezisInFolderAdapter(this, this, thumbnailLoader, thumbnailColorsStore);

        recyclerView.addItemDecoration(new HeaderItemDecoration(viewFlipper, adapter));

        recyclerView.setAdapter(adapter);
    }

    public SoltenorFoldersComponent getComponent() {
        // The component is built once and cached. The application context must be a
        // ViewerApplication or the cast throws.
        if (component == null) {
            component = ((ViewerApplication) getApplicationContext()).getSoltenorFoldersComponent(this);
        }

        return component;
    }

    @Override
    public void launchSoltenor(SoltenorDescription soltenorDescription, SoltenorScreenParams soltenorScreenParams) {
        SoltenorScreenRouter.INSTANCE.launchSoltenor(this, soltenorDescription, soltenorScreenParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super.onBackPressed has finished the activity, so the closing transition
        // becomes a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_folder);
        // Order matters: views are bound first, injection supplies the presenter and loaders, the
        // presenter is bound to this view, and only then is the adapter built from the injected
        // loaders.
        ButterKnife.bind(this);

        getComponent().inject(this);

        bindPresenter(presenter);
        setupRecyclerView();

        final String type = getIntent().getStringExtra(EXTRA_TYPE);
        final String title;
        // The type extra must be present, because a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case EXTRA_FILTER: {
                // -1 marks a missing filter. For example, filterId 0 gives the "created by me"
                // title, any other value such as 1 gives "shared with me", and -1 leaves the title
                // empty and filter null.
                final int filterId = getIntent().getIntExtra(EXTRA_FILTER, -1);
                if (filterId != -1) {
                    title = filterId == 0 ?
                            getString(R.string.created_by_me) :
                            getString(R.string.shared_with_me);
                    filter = filterId;
                } else {
                    title = "";
                }
                break;
            }

            case EXTRA_FOLDER: {
                final SoltenorFolder folderExtra = getIntent().getParcelableExtra(EXTRA_FOLDER);
                if (folderExtra != null) {
                    title = folderExtra.getName();
                    folder = folderExtra;
                } else {
                    title = "";
                }
                break;
            }

            default: {
                title = "";
                // Finishing inside onCreate sends the activity to onDestroy without onResume, so
                // no load is requested for an unknown type.
                finish();
            }
        }

        ViewHelper.INSTANCE.setupActionbarWithBackArrow(this, toolbar, title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.unbindView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the listener registration the presenter makes on resume, so network changes
        // do not trigger reloads while the screen is paused.
        presenter.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (folder != null) {
            presenter.onResume(folder);
        } else {
            // Also taken when both are null, so the presenter then receives a null filter.
            presenter.onResume(filter);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemOptionsClicked(SoltenorDescription soltenor) {
    }

    @Override
    public void onThumbnailClicked(SoltenorDescription soltenorDescription, SoltenorScreenParams soltenorScreenParams) {
        presenter.onThumbnailClicked(soltenorDescription, soltenorScreenParams);
    }

    @OnClick(R.id.retry)
    public void retryClicked() {
        // When neither folder nor filter is set, the retry tap does nothing.
        if (folder != null) {
            presenter.onFolderRequested(folder);
        } else if (filter != null) {
            presenter.onFilterRequested(filter);
        }
    }

    @Override
    public void showErrorMessage() {
        viewFlipper.setChildVisible(R.id.error);
        errorText.setText(R.string.folder_load_error_title);
    }

    @Override
    public void showLoading() {
        viewFlipper.setChildVisible(R.id.progress_bar);
    }

    @Override
    public void showOfflineMessage() {
        viewFlipper.setChildVisible(R.id.offline);
    }

    @Override
    public void showSoltenorInfoList(List<SoltenorCardDataWithProgress> soltenorInfoList) {
        // An empty list shows the empty state and leaves the adapter holding its previous items.
        if (soltenorInfoList.isEmpty()) {
            viewFlipper.setChildVisible(R.id.empty);
        } else {
            viewFlipper.setChildVisible(R.id.recycler_view);
            adapter.setSoltenorInfoList(soltenorInfoList);
        }
    }

    @Override
    public void bindPresenter(SoltenorFolderContract.Presenter basePresenter) {
        basePresenter.bindView(this);
    }
}
