/*
 * Shows card lists for two product types, CORE and NEXT, each in its own SoltenorRecyclerView
 * inside a ViewSwitcher. CORE sits on an auto-fit grid and NEXT on a grid with section headers.
 * Construction injects UserData and the thumbnail helpers from the hosting activity's component,
 * inflates the layout and binds the views, and initialize then creates both adapters. The current
 * product type in UserData decides which list is shown, which adapter receives data and which list
 * scrolls to top. A product switch bar waits below the view and slides up only when switching is
 * enabled, NEXT is current and the NEXT list has reached its bottom.
 */
package com.soltenor.android.viewer.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.list.SoltenorCardActionCallback;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.list.adapter.CoreSoltenorListAdapter;
import com.soltenor.android.viewer.list.adapter.NextSoltenorListAdapter;
import com.soltenor.android.viewer.list.util.GridAutoFitLayoutManager;
import com.soltenor.android.viewer.list.util.HeaderItemDecoration;
import com.soltenor.android.viewer.list.util.SectionHeaderGridLayoutManager;
import com.soltenor.android.viewer.session.ProductType;
import com.soltenor.android.viewer.session.UserData;

import java.util.List;

import javax.inject.Inject;

public class SoltenorListView extends LinearLayout {
    @BindView(R.id.empty_list_text)
    TextView emptyText;
    @BindView(R.id.view_switcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.next_list_recycle_view)
    SoltenorRecyclerView nextRecyclerView;
    @BindView(R.id.core_list_recycle_view)
    SoltenorRecyclerView coreRecyclerView;
    @BindView(R.id.product_switch_bar)
    View productSwitchBar;
    @Inject
    UserData userData;
    @Inject
    ThumbnailLoader thumbnailLoader;
    @Inject
    ThumbnailColorsStore thumbnailColorsStore;
    protected CoreSoltenorListAdapter coreAdapter;
    protected NextSoltenorListAdapter nextAdapter;
    /**
     * Receives switch requests from the bar's button; it stays null until initialize, and clicks
     * are ignored while it is null.
     */
    private ProductSwitchListener productSwitchListener;
    /**
     * Stays false unless enableProductSwitchBar is called for a user with more than one product
     * type, which keeps the bar from sliding up.
     */
    private boolean productSwitchBarEnabled;
    private SectionHeaderGridLayoutManager headerGridLayoutManager;

    public SoltenorListView(Context context) {
        super(context);
        init(context);
    }

    public SoltenorListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SoltenorListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Ties the bar to the NEXT list. Leaving the bottom hides the bar, and reaching the bottom
     * asks showProductSwitchBar, which rechecks its own conditions.
     */
    private SoltenorRecyclerView.ScrolledToBottomListener createListScrollToBottomListener() {
        return new SoltenorRecyclerView.ScrolledToBottomListener() {
            @Override
            public void onLeftBottom() {
                hideProductSwitchBar();
            }

            @Override
            public void onScrolledToBottom() {
                showProductSwitchBar();
            }
        };
    }

    private void hideProductSwitchBar() {
        // Before the first layout the height is 0, so nothing is animated; the one-time layout
        // listener in init moves the bar out of sight once it has been measured.
        if (productSwitchBar.getHeight() > 0) {
            productSwitchBar.animate().setDuration(AnimationUtils.getMediumDuration(getContext()))
                    .translationY(productSwitchBar.getHeight()).start();
        }
    }

    private void init(Context context) {
        ((SoltenorListActivity) context).getComponent().inject(this);
        LayoutInflater.from(context).inflate(R.layout.view_soltenor_list, this);
        // Binding runs after inflating so the annotated fields resolve against the inflated
        // children.
        ButterKnife.bind(this, this);

        viewSwitcher.setInAnimation(getContext(), R.anim.fade_in);
        viewSwitcher.setOutAnimation(getContext(), R.anim.fade_out);
        setupRecycleView(nextRecyclerView);
        setupRecycleView(coreRecyclerView);
        headerGridLayoutManager = new SectionHeaderGridLayoutManager(getContext(), getResources().getDimensionPixelSize(R.dimen.soltenor_next_list_column_width));
        nextRecyclerView.setLayoutManager(headerGridLayoutManager);
        nextRecyclerView.setScrolledToBottomListener(createListScrollToBottomListener());

        GridAutoFitLayoutManager gridLayoutManager = new GridAutoFitLayoutManager(getContext(), getResources().getDimensionPixelSize(R.dimen.soltenor_list_column_width));

        coreRecyclerView.setLayoutManager(gridLayoutManager);

        // Keep the switch bar hidden below the view once its height is known
        AnimationUtils.registerOneTimeGlobalLayoutListener(this, new Runnable() {
            @Override
            public void run() {
                productSwitchBar.setTranslationY(productSwitchBar.getHeight());
            }
        });
    }

    private void setupRecycleView(RecyclerView recyclerView) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private void showProductSwitchBar() {
        // All three must hold: the enabled flag, the NEXT list's cached at-bottom state, and NEXT
        // being the current product type.
        if (productSwitchBarEnabled && nextRecyclerView.isScrolledToBottom() && userData.getCurrentProductType() == ProductType.NEXT) {
            productSwitchBar.animate().setDuration(AnimationUtils.getMediumDuration(getContext())).translationY(0).start();
        }
    }

    public void enableProductSwitchBar(boolean productSwitchEnabled) {
        // For single-product users the call does nothing, so the flag keeps its previous value.
        if (userData.hasMultiProductType()) {
            this.productSwitchBarEnabled = productSwitchEnabled;
            if (productSwitchEnabled) {
                showProductSwitchBar();
            } else {
                hideProductSwitchBar();
            }
        }
    }

    /**
     * Must be called before showSoltenorList, because both adapters are null until then.
     */
    public void initialize(SoltenorCardActionCallback actionCallback, ProductSwitchListener productSwitchListener, boolean disableLayoutAnimation) {
        coreAdapter = new CoreSoltenorListAdapter(getContext(), actionCallback, thumbnailLoader);
        nextAdapter = new NextSoltenorListAdapter(getContext(), actionCallback, thumbnailLoader, thumbnailColorsStore);
        // The header layout manager is given the NEXT adapter before that adapter is attached to
        // the list.
        headerGridLayoutManager.setAdapter(nextAdapter);
        // Only the NEXT list gets the entry animation, and passing true clears it.
        if (!disableLayoutAnimation) {
            LayoutAnimationController controller = android.view.animation.AnimationUtils.loadLayoutAnimation(getContext(), R.anim.soltenor_list_layout_animation);
            nextRecyclerView.setLayoutAnimation(controller);
        } else {
            nextRecyclerView.setLayoutAnimation(null);
        }
        nextRecyclerView.addItemDecoration(new HeaderItemDecoration(viewSwitcher, nextAdapter));
        nextRecyclerView.setAdapter(nextAdapter);
        coreRecyclerView.setAdapter(coreAdapter);

        this.productSwitchListener = productSwitchListener;
        // Brings the switcher and bar in line with the stored product type once both adapters
        // exist.
        setProductTypeTo(userData.getCurrentProductType());
    }

    @OnClick(R.id.product_switch_button)
    void onProductSwitchClicked() {
        if (productSwitchListener != null) {
            // Only reports the other product type to the listener; the displayed list changes when
            // setProductTypeTo is called.
            ProductType targetProduct = userData.getCurrentProductType() == ProductType.NEXT ? ProductType.CORE : ProductType.NEXT;
            productSwitchListener.onProductSwitch(targetProduct);
        }
    }

    public void scrollToTop() {
        if (userData.getCurrentProductType() == ProductType.CORE) {
            coreRecyclerView.scrollToTop();
        } else {
            nextRecyclerView.scrollToTop();
        }
    }

    public void setProductTypeTo(ProductType productType) {
        if (productType == ProductType.NEXT) {
            // Index 1 shows the NEXT list and index 0 the CORE list, matching which recycler each
            // branch treats as current.
            viewSwitcher.setDisplayedChild(1);
            showProductSwitchBar();
        } else {
            viewSwitcher.setDisplayedChild(0);
            hideProductSwitchBar();
        }
    }

    public void showEmptyState(boolean shown) {
        emptyText.setVisibility(shown ? VISIBLE : GONE);
    }

    public void showSoltenorList(List<SoltenorCardDataWithProgress> soltenorCardDataWithProgressList, boolean enableHint) {
        // Data goes to the adapter of the stored product type, which is not necessarily the list
        // currently displayed.
        if (userData.getCurrentProductType() == ProductType.CORE) {
            // The hint is set only for a non-empty CORE list; an empty list leaves the previous
            // hint setting as it was.
            if (!soltenorCardDataWithProgressList.isEmpty()) {
                coreAdapter.setHint(enableHint, R.string.soltenor_item_hint_list_text);
            }
            coreAdapter.setSoltenorInfoList(soltenorCardDataWithProgressList);
        } else {
            nextAdapter.setSoltenorInfoList(soltenorCardDataWithProgressList);
        }
    }

    public interface ProductSwitchListener {
        void onProductSwitch(ProductType targetProduct);
    }
}
