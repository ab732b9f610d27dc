/*
 * Hosts the search screen as the passive view of a SearchContract presenter. onCreate binds views,
 * injects dependencies from a lazily built SearchComponent, binds the presenter and then calls
 * init; after that the presenter drives what is shown through the show and set methods. User input
 * reaches the presenter through the SearchView listener installed in onResume and through the
 * option and thumbnail callbacks. On Lollipop and later the screen can open and close with a
 * shared-element circular reveal, and the isTransitionDirty flag decides whether dismiss plays
 * that return transition or finishes plainly.
 */
package com.soltenor.android.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.details.SoltenorScreenRouter;
import com.soltenor.android.details.util.AppCapabilities;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.search.di.SearchComponent;
import com.soltenor.android.search.view.SearchIllustrationView;
import com.soltenor.android.search.view.SearchView;
import com.soltenor.android.service.offlinesave.DownloadState;
import com.soltenor.android.service.offlinesave.DownloadStateObserver;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.fragment.options.CoreOptionsFragment;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.session.ProductType;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SearchActivity extends AppCompatActivity implements SearchContract.View, DownloadStateObserver {
    public static final String TAG = "SearchActivity";

    /**
     * Intent extra keys for the reveal center, written by startActivity and read by
     * setupOpeningAnimation.
     */
    private static final String EXTRA_CIRCULAR_REVEAL_X = "EXTRA_CIRCULAR_REVEAL_X";

    private static final String EXTRA_CIRCULAR_REVEAL_Y = "EXTRA_CIRCULAR_REVEAL_Y";

    private SearchResultAdapter resultAdapter;
    /**
     * True once the activity was restored from saved state or the toolbar product colors changed;
     * dismiss then skips the shared-element return transition.
     */
    private boolean isTransitionDirty;

    @Inject SearchContract.Presenter presenter;
    @Inject   ThumbnailColorsStore thumbnailColorsStore;
    @Inject   SoltenorStateStorage soltenorStateStorage;
    @Inject   UserData userData;
    @Inject   ThumbnailLoader thumbnailLoader;
    @Inject   SoltenorDownloadPresenter soltenorDownloadPresenter;

    @BindView(com.google.android.material.R.id.container)
    View container;

    @BindView(R.id.search_result_recycle_view)
    RecyclerView resultRecycleView;

    @BindView(R.id.recent_searches_text)
    View recentSearchText;

    @BindView(R.id.search_illustration_view)
    SearchIllustrationView illustrationView;

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.search_result_layout)
    View resultLayout;

    @BindView(R.id.search_progress_bar)
    View progressBar;

    @BindView(R.id.search_result_background_view)
    View resultBackgroundView;

    @BindView(R.id.search_bar_background_view)
    View searchBarBackground;

    /**
     * Built on first use by getComponent and kept for the life of the activity.
     */
    private SearchComponent component;

    /**
     * Launches search from the given view. On Lollipop and later the reveal center is stored as
     * extras: the view's horizontal middle, and a point one view height above its top. For a view
     * at window position (100, 300) that is 80 wide and 48 high, x is 100 + 40 = 140 and y is 300
     * - 48 = 252.
     */
    public static void startActivity(Activity activity, final View circularRevealContext) {
        Intent intent = new Intent(activity, SearchActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[] location = new int[2];
            circularRevealContext.getLocationInWindow(location);

            int x = location[0] + circularRevealContext.getWidth() / 2;
            int y = location[1] - circularRevealContext.getHeight();

            intent.putExtra(EXTRA_CIRCULAR_REVEAL_X, x);
            intent.putExtra(EXTRA_CIRCULAR_REVEAL_Y, y);
        }
        // With search transitions enabled the launching view becomes the shared element, matched
        // by the transition_search_back name; otherwise the activity starts without scene options.
        if (AppCapabilities.isSearchTransitionEnabled()) {
            Bundle options = ActivityOptions
                .makeSceneTransitionAnimation(
                    activity,
                    circularRevealContext,
                    activity.getString(R.string.transition_search_back))
                .toBundle();
            activity.startActivity(intent, options);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Called only from setupOpeningAnimation. The callback reads the window's return transition at
     * the moment the shared elements start, so the center set here applies to the exit reveal. Its
     * cast needs that return transition to be a TransitionSet.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupCircularRevealExitTransitionCenter(final int circularRevealX, final int circularRevealY) {
        /* Moves the center of the return reveal when the back button is the shared element */
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementStart(List<String> sharedElementNames,
                                             List<View> sharedElements,
                                             List<View> sharedElementSnapshots) {
                // A null or empty list means no shared element is involved, so the reveal keeps
                // its default center.
                if (sharedElements == null || sharedElements.isEmpty()) {
                    return;
                }
                final int sharedElementId = sharedElements.get(0).getId();
                if (sharedElementId != R.id.search_back) {
                    return;
                }
                final CircularReveal circularReveal = TransitionUtils.findTransition((TransitionSet) getWindow().getReturnTransition
                    (), CircularReveal.class, R.id.search_result_layout);
                if (circularReveal != null) {
                    circularReveal.setCenter(new Point(circularRevealX, circularRevealY));
                }
            }
        });
    }

    /**
     * The reveal center is set only on a fresh launch with transitions enabled on Lollipop or
     * later. Missing extras fall back to the top-right corner: x is the screen width in pixels and
     * y is 0. In every other case, including recreation from saved state, the result view is shown
     * at once without waiting for a transition.
     */
    private void setupOpeningAnimation(@Nullable final Bundle savedInstanceState) {
        final Intent intent = getIntent();
        if (savedInstanceState == null
            && AppCapabilities.isSearchTransitionEnabled()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupCircularRevealExitTransitionCenter(
                intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_X, getResources().getDisplayMetrics().widthPixels),
                intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_Y, 0));
        } else {
            showResultView();
        }
    }

    private void hideIllustration() {
        illustrationView.setVisibility(View.GONE);
        resultRecycleView.setVisibility(View.VISIBLE);
    }

    /**
     * The search button only hides the keyboard, because the search itself is driven by each text
     * change reaching the presenter.
     */
    private SearchView.SearchListener createSearchListener() {
        return new SearchView.SearchListener() {
            @Override
            public void onSearchTextChanged(String term) {
                presenter.onSearchTextChanged(term);
            }

            @Override
            public void onSearchButtonClick() {
                searchView.hideKeyboard();
            }

            @Override
            public void onSearchClearClicked() {
                presenter.onSearchClearClicked();
            }

            @Override
            public void onBackArrowClicked() {
                presenter.onBackPressed();
            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupResultRecyclerView() {
        resultAdapter = new SearchResultAdapter(
            this, soltenorDownloadPresenter, this, thumbnailLoader, thumbnailColorsStore
        );
        resultRecycleView.setLayoutManager(new LinearLayoutManager(this));
        resultRecycleView.setItemAnimator(new DefaultItemAnimator());
        resultRecycleView.setAdapter(resultAdapter);
        // Any touch on the list hides the keyboard; returning false lets scrolling and item clicks
        // go on through normal handling.
        resultRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchView.hideKeyboard();
                return false;
            }
        });
    }

    /**
     * Restored instances start dirty, because setupOpeningAnimation sets up no reveal for them.
     */
    private void setTransitionState(@Nullable final Bundle savedInstanceState) {
        isTransitionDirty = savedInstanceState != null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Order matters: views are bound first, injection must come before the presenter and
        // userData are used, the presenter is bound before it is called, and the adapter exists
        // before init, which runs last with the saved state and may call back into this view.
        ButterKnife.bind(this);
        getComponent().inject(this);
        // ADJUST_RESIZE shrinks the content area while the keyboard is open instead of panning the
        // window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bindPresenter(presenter);
        updateSearchBackgroundColor(userData.getCurrentProductType());
        setupResultRecyclerView();
        setupOpeningAnimation(savedInstanceState);
        setTransitionState(savedInstanceState);
        presenter.init(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state into the same bundle it later receives in init.
        presenter.onSaveInstance(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        // Zero resource ids turn off the window animation for the transition that pauses this
        // activity.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDownloadStateChanged(DownloadState state) {
        // Depends on resultAdapter, which is created in onCreate.
        resultAdapter.onDownloadStateChanged(state);
    }

    @Override
    public void onOptionsClickedFor(SoltenorDescription soltenor) {
        presenter.onItemOptionClicked(soltenor);
    }

    @Override
    public void onThumbnailClicked(SoltenorDescription soltenor, SoltenorScreenParams screenParams) {
        presenter.onThumbnailClicked(soltenor, screenParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // A new listener is installed on every resume and replaces the previous one.
        searchView.setSearchListener(createSearchListener());
    }

    @Override
    public void setSearchViewHint(String hint) {
        // A null or empty hint gives the generic text; otherwise the word is formatted into
        // search_hint_with_word.
        if (hint == null || hint.isEmpty()) {
            searchView.setHint(getString(R.string.search_hint));
        } else {
            searchView.setHint(getString(R.string.search_hint_with_word, hint));
        }
    }

    @Override
    public void setSuggestion(String suggestion) {
        searchView.setSuggestion(suggestion);
    }

    @Override
    public void showStartTypeIllustration() {
        progressBar.setVisibility(View.GONE);
        illustrationView.showOnlyIllustration(R.drawable.ill_search_start_type);
        resultRecycleView.setVisibility(View.GONE);
        searchView.showKeyboard();
    }

    @Override
    public void showNotFoundIllustration() {
        illustrationView.showIllustrationWithText(R.drawable.ill_search_not_found, R.string.search_not_found);
        resultRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void showProductTypeSwitcherIllustration(ProductType type) {
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onProductTypeChangeClicked();
            }
        };
        // Each product type offers a switch to the other one: CORE shows a button targeting NEXT
        // with the next label, and NEXT one targeting CORE with the classic label. Any other value
        // leaves the screen unchanged, since the switch has no default branch.
        switch (type) {
            case CORE:
                resultRecycleView.setVisibility(View.GONE);
                illustrationView.showWithButton(
                    R.drawable.ill_search_switch_classic_next,
                    R.string.search_not_found,
                    true,
                    ProductType.NEXT,
                    R.string.search_switch_to_next,
                    listener);
                break;
            case NEXT:
                resultRecycleView.setVisibility(View.GONE);
                illustrationView.showWithButton(
                    R.drawable.ill_search_switch_classic_next,
                    R.string.search_not_found,
                    true,
                    ProductType.CORE,
                    R.string.search_switch_to_classic,
                    listener
                );
                break;
        }
    }

    @Override
    public void showRecentSearches(List<SoltenorDescription> soltenorList) {
        hideIllustration();
        progressBar.setVisibility(View.GONE);
        recentSearchText.setVisibility(View.VISIBLE);
        // Recent searches go through the adapter's diff dispatch, while the search results below
        // replace the list and refresh every row.
        resultAdapter.setListAndDispatchDiff(soltenorList);
        searchView.showKeyboard();
    }

    @Override
    public void showSearchResult(List<SoltenorDescription> searchResult) {
        hideIllustration();
        progressBar.setVisibility(View.GONE);
        recentSearchText.setVisibility(View.GONE);
        resultAdapter.setList(searchResult);
        resultAdapter.notifyDataSetChanged();
        searchView.showKeyboard();
    }

    @Override
    public void showProgressBar() {
        // The list is hidden again here because hideIllustration has just made it visible.
        hideIllustration();
        resultRecycleView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOptions(SoltenorDescription soltenor) {
        searchView.hideKeyboard();
        // Only exceptions thrown while getSoltenorStorageState itself runs are caught here. Anything
        // thrown later inside the callback is not.
        try {
            // The callback receives a state and an integer; only the state is used.
            soltenorStateStorage.getSoltenorStorageState(soltenor, new Function2<SoltenorStateStorage.State, Integer, Unit>() {
                @Override
                public Unit invoke(SoltenorStateStorage.State state, Integer integer) {
                    // Offline state is taken from the storage lookup, not from the
                    // SoltenorDescription.
                    CoreOptionsFragment
                        .newInstance(soltenor, state == SoltenorStateStorage.State.OFFLINE)
                        .show(getSupportFragmentManager(), "SOLTENOR_OPTIONS_SCREEN");
                    return null;
                }
            });
        } catch (IllegalStateException e) {
            // the options screen is not shown in this case
        }
    }

    @Override
    public void showSoltenorOpenError() {
        // LENGTH_INDEFINITE keeps the error on screen until it is dismissed or replaced.
        SoltenorSnackbarManager.showError(container, R.string.soltenor_xml_loading_failed, Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public void openSoltenor(SoltenorDescription soltenor, SoltenorScreenParams params) {
        SoltenorScreenRouter.INSTANCE.launchSoltenor(this, soltenor, params);
    }

    /**
     * Replaces the injected field with the given presenter and registers this activity with it;
     * onCreate passes the injected instance itself.
     */
    @Override
    public void bindPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.bindView(this);
    }

    /**
     * On Lollipop and later a clean instance finishes after the return transition, so the reveal
     * set up earlier can play. A dirty instance, and every instance below Lollipop, finishes at
     * once with do_nothing animations.
     */
    @Override
    public void dismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!isTransitionDirty) {
                finishAfterTransition();
            } else {
                finish();
                overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
            }
        } else {
            finish();
            overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
        }
    }

    /**
     * Lazily asks the application for a search component tied to this activity and caches it, so
     * onCreate and any later caller share one component. The cast needs the application context to
     * be a ViewerApplication.
     */
    public SearchComponent getComponent() {
        if (component == null) {
            component = ((ViewerApplication) getApplicationContext()).getSearchComponent(this);
        }
        return component;
    }

    /**
     * NEXT selects the next background and dark colors, and every other product type gets the blue
     * pair. The status bar is colored only on Lollipop and later.
     */
    private void updateSearchBackgroundColor(ProductType productType) {
        final int color = productType == ProductType.NEXT ? R.color.soltenor_next_background : R.color.soltenor_blue;
        searchBarBackground.setBackgroundColor(getResources().getColor(color));
        searchView.setBackgroundColor(getResources().getColor(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarColor = ContextCompat.getColor(this, productType == ProductType.NEXT ? R.color.soltenor_next_dark : R.color.soltenor_dark_blue);
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /**
     * Sets the result background to full opacity and the result layout to its resting position,
     * then fades the layout in; setupOpeningAnimation uses this when no opening reveal is set up.
     */
    public void showResultView() {
        resultBackgroundView.setAlpha(1f);
        resultLayout.setTranslationY(0);
        AnimationUtils.fastFadeInViews(this, resultLayout);
    }

    @Override
    public void changeToolbarTo(ProductType product) {
        // A changed toolbar marks the transition dirty, so dismiss finishes plainly instead of
        // playing the shared-element return.
        isTransitionDirty = true;
        updateSearchBackgroundColor(product);
    }
}
