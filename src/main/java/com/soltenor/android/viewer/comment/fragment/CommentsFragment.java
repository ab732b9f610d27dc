/*
 * The fragment acts as a passive view: the injected presenter drives it through the View methods
 * for loading, the thread list, a single thread and errors, and the fragment forwards clicks,
 * submits, back presses and lifecycle events back to the presenter. Which panel is on screen is
 * held only in the translationX and visibility of the two DraggableScrollViews, which
 * showCommentThreadList and revealCommentList read and change. Both panels report drags to one
 * CanvasInfoDragListener, and height hints for the info area go to the host through
 * setMinCanvasInfoHeight. onCreateView must run before any View method, since it injects the
 * presenter, binds the views and binds this view to the presenter.
 */
package com.soltenor.android.viewer.comment.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.uielements.utils.animation.AnimationUtils;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.SoltenorDateFormat;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.CanvasLifeCycleHelper;
import com.soltenor.android.viewer.comment.CommentsPresentingContract;
import com.soltenor.android.viewer.comment.adapter.CommentThreadAdapter;
import com.soltenor.android.viewer.comment.adapter.CommentThreadListAdapter;
import com.soltenor.android.viewer.comment.utils.CanvasInfoDragListener;
import com.soltenor.android.viewer.comment.view.AddCommentView;
import com.soltenor.android.viewer.comment.view.DraggableScrollView;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbar;

import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows a soltenor's comment threads and one opened thread as two panels that slide horizontally past
 * each other. The presenter decides what is shown. The host activity must be a CanvasActivity,
 * which every cast below assumes.
 */
public class CommentsFragment extends Fragment implements CommentsPresentingContract.View {

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    public static final String ARG_SOLTENOR_DESCRIPTION = "arg_soltenor_description";
    private static final String ARG_COMMENT_ID = "arg_comment_id";
    private static final String ARG_OPEN_COMMENT_THREAD = "arg_open_comment_thread";
    /**
     * TAG also tags this fragment's snackbars, so showLoading can dismiss them by passing the same
     * string to dismissNotification.
     */
    public static final String TAG = "CommentsFragment";

    /**
     * Filled in by the activity component's inject call at the start of onCreateView; null before
     * that.
     */
    @Inject
    CommentsPresentingContract.Presenter commentsPresenter;

    /**
     * The bound views below are set by ButterKnife.bind in onCreateView and cleared by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.soltenor_name)
    TextView soltenorName;
    @Bind(R.id.soltenor_description)
    TextView soltenorDescriptionText;
    @Bind(R.id.all_comments_text)
    TextView allCommentsText;
    @Bind(R.id.back_to_all_comments_text)
    TextView backToAllCommentsText;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.no_comment_layout)
    View noCommentLayout;
    @Bind(R.id.comment_list)
    RecyclerView commentList;
    @Bind(R.id.comment_list_layout)
    DraggableScrollView commentListLayout;
    @Bind(R.id.add_comment_field)
    AddCommentView addCommentField;
    @Bind(R.id.comment_thread_list)
    RecyclerView commentThreadList;
    @Bind(R.id.comment_thread_list_layout)
    DraggableScrollView commentThreadListLayout;


    /**
     * Read from the arguments on every onCreateView and used only for the header texts.
     */
    private SoltenorDescription soltenorDescription;
    /**
     * Created in initViews and shared by both scroll views and by the back-press handler.
     */
    private CanvasInfoDragListener canvasInfoDragListener;

    /**
     * commentId is only used when openCommentThread is true; Bundle.getString with a default
     * returns "" when the stored value is null.
     */
    public static Fragment newInstance(SoltenorDescription soltenorDescription, boolean openCommentThread, String commentId) {
        Fragment fragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_SOLTENOR_DESCRIPTION, soltenorDescription);
        bundle.putString(ARG_COMMENT_ID, commentId);
        bundle.putBoolean(ARG_OPEN_COMMENT_THREAD, openCommentThread);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Injection must come first because commentsPresenter is null until then. ButterKnife.bind
     * must run before setupSoltenorDescription and initViews, which touch the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((CanvasActivity) getActivity()).getComponent().inject(this);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View parent = inflater.inflate(R.layout.fragment_comments, container, false);
        ButterKnife.bind(this, parent);
        // The presenter gets this view before any presenter call below, including
        // onCommentThreadOpenRequested.
        bindPresenter(commentsPresenter);
        soltenorDescription = getArguments().getParcelable(ARG_SOLTENOR_DESCRIPTION);
        setupSoltenorDescription();
        initViews();
        // Registered after initViews, so canvasInfoDragListener is already set when the first back
        // press arrives; onDestroyView unregisters it.
        registerBackPressedListener();
        String commentId = getArguments().getString(ARG_COMMENT_ID, "");
        boolean openCommentThread = getArguments().getBoolean(ARG_OPEN_COMMENT_THREAD, false);
        // When the fragment was created for a specific comment, the presenter is asked to open
        // that comment's thread before the view is even returned.
        if(openCommentThread) {
            commentsPresenter.onCommentThreadOpenRequested(commentId);
        }
        return parent;
    }


    private void unregisterBackPressedListener() {
        ((CanvasActivity) getActivity()).getLifeCycleHelper().unregisterOnBackPressedListener(onBackPressedListener);
    }

    private void registerBackPressedListener() {
        ((CanvasActivity) getActivity()).getLifeCycleHelper().registerOnBackPressedListener(onBackPressedListener);
    }

    /**
     * Returns true when it consumed the press: first the presenter goes back if it can, otherwise
     * an info panel dragged to the top is animated down; false leaves the press to the activity.
     */
    private CanvasLifeCycleHelper.OnBackPressedListener onBackPressedListener = new CanvasLifeCycleHelper.OnBackPressedListener() {
        @Override
        public boolean backButtonPressed() {
            boolean back = true;
            if(commentsPresenter.canGoBack()) {
                commentsPresenter.onBackClicked();
            } else if(canvasInfoDragListener.isAtTop()) {
                canvasInfoDragListener.animateToBottom();
            } else {
                back = false;
            }
            return back;
        }
    };

    /**
     * Unregistering keeps back presses from reaching the handler once the view is gone.
     */
    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        unregisterBackPressedListener();
        super.onDestroyView();
    }

    /**
     * The header starts with an empty count argument; showCommentThreadList and
     * showNoCommentsLayout later put the count in.
     */
    private void initViews() {
        String allCommentText = getString(R.string.all_comments_text, "");
        allCommentsText.setText(allCommentText);
        backToAllCommentsText.setText(allCommentText);
        setupRecycleView(commentThreadList);
        setupRecycleView(commentList);
        backToAllCommentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentsPresenter.onBackClicked();
            }
        });
        // The single-thread panel starts gone; revealCommentList makes it visible the first time a
        // thread is shown.
        commentListLayout.setVisibility(View.GONE);

        // The host activity must also implement CanvasInfoDragListener.CanvasViewer, or this cast
        // throws.
        canvasInfoDragListener = new CanvasInfoDragListener((CanvasInfoDragListener.CanvasViewer) getActivity(), getContext());
        commentThreadListLayout.setOnDragStartedListener(canvasInfoDragListener);
        //Do not draggable at first
        commentThreadListLayout.setDragEnabled(false);
        //disable recycle view scrolling that is a child of scroll view draggable
        commentThreadListLayout.requestDisallowInterceptTouchEvent(true);
        commentListLayout.setOnDragStartedListener(canvasInfoDragListener);
        commentListLayout.setDragEnabled(false);
        //disable recycle view scrolling that is a child of scroll view draggable
        commentListLayout.requestDisallowInterceptTouchEvent(true);
        // Submitting shows progress on the field before the text goes to the presenter;
        // showInputError hides that progress, and the show methods reset the field.
        addCommentField.setOnSubmitListener(new AddCommentView.OnSubmitListener() {
            @Override
            public void onSubmit(String newComment) {
                addCommentField.showProgress();
                commentsPresenter.onAddNewComment(newComment);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //Setting layout like it's at bottom
        canvasInfoDragListener.setAtTop(false);
        //Calling init methods to reset scroll views
        commentThreadListLayout.init();
        commentListLayout.init();
    }

    /**
     * An empty modified-at string blanks the subtitle; otherwise it is the "by" string, the
     * owner's display name and the elapsed time joined by single spaces. getModifiedAt() must not
     * return null, since isEmpty is called on it directly.
     */
    private void setupSoltenorDescription() {
        soltenorName.setText(soltenorDescription.getTitle());
        if(soltenorDescription.getModifiedAt().isEmpty()) {
            soltenorDescriptionText.setText("");
        } else {
            String subtitle = String.format("%s %s %s",
                    getString(R.string.by),
                    soltenorDescription.getOwner().getPublicDisplayName(),
                    getModifiedAtDateFormatted());
            soltenorDescriptionText.setText(subtitle);
        }
    }

    /**
     * Both lists sit inside a DraggableScrollView, so the layout manager refuses vertical
     * scrolling and the outer scroll view does all of it; each list also gets the divider
     * decoration.
     */
    private void setupRecycleView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new CommentListDividerItemDecoration(getContext()));
        //Disable recycle view scrolling
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Elapsed time from the modification date to the current time, worded by SoltenorDateFormat
     * using this fragment's resources.
     */
    private String getModifiedAtDateFormatted() {
        return DateUtils.getElapsedTime(new SoltenorDateFormat(getResources()), new Date(), soltenorDescription.getModifiedAtDate());
    }

    @Override
    public void bindPresenter(CommentsPresentingContract.Presenter presenter) {
        presenter.bindView(this);
    }

    /**
     * Posted to the UI thread so it can be called from any thread; if the fragment is detached,
     * runOnUiThread drops it.
     */
    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
                AnimationUtils.fadeOutViews(duration, progressBar);
            }
        });
    }

    /**
     * Besides fading in the progress bar, this dismisses any snackbar tagged TAG, such as a retry
     * error, when a new load starts; the dismiss runs on the calling thread.
     */
    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
                AnimationUtils.fadeInViews(duration, progressBar);
            }
        });

        ((CanvasActivity)getActivity()).dismissNotification(CommentsFragment.TAG);
    }

    /**
     * The empty state turns off dragging on both panels, sets the count to "(0)" and, after the
     * next layout, reports the thread panel's measured height to the host.
     */
    @Override
    public void showNoCommentsLayout() {
        hideLoading();
        commentListLayout.setDragEnabled(false);
        commentThreadListLayout.setDragEnabled(false);

        noCommentLayout.setVisibility(View.VISIBLE);
        allCommentsText.setText(getString(R.string.all_comments_text, "(0)"));
        fixLayoutSizeOnGlobalLayout();
    }

    /**
     * The listener removes itself in its first callback, so each call reports the height once;
     * removeGlobalOnLayoutListener is the name of the same removal before API 16. The getActivity
     * check covers a fragment detached before layout happens.
     */
    private void fixLayoutSizeOnGlobalLayout() {
        commentThreadListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getActivity() != null) {
                    ((CanvasActivity) getActivity()).setMinCanvasInfoHeight(commentThreadListLayout.getMeasuredHeight());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    commentThreadListLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    commentThreadListLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * The presenter mirrors the fragment's resume and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        commentsPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        commentsPresenter.onPause();
    }

    /**
     * Releases the presenter's link to this view, made through bindPresenter in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        commentsPresenter.unbindView();
    }

    /**
     * On a load with threads, the host's minimum info height becomes canvas_info_max_height and
     * the surface size is fixed after layout. Then setupScrollViews gives both panels match-parent
     * size and turns dragging on, which reverses the disabled dragging set by
     * showNoCommentsLayout.
     */
    @Override
    public void loadCommentThreadList(CommentThreads commentThreads) {
        CanvasActivity canvasActivity = (CanvasActivity) getActivity();
        canvasActivity.setMinCanvasInfoHeight(getResources().getDimensionPixelOffset(R.dimen.canvas_info_max_height));
        canvasActivity.setSurfaceViewSizeFixedAfterLayout();
        setupScrollViews();
        showCommentThreadList(commentThreads);
    }

    /**
     * The RelativeLayout.LayoutParams mean both panels must sit directly in a RelativeLayout.
     */
    private void setupScrollViews() {
        //fill parent again
        commentThreadListLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        commentThreadListLayout.setDragEnabled(true);
        //fill parent again
        commentListLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        commentListLayout.setDragEnabled(true);
    }

    /**
     * The adapter is created once and later updated in place. Its item count fills both headers,
     * for example 3 gives "(3)", formatted with the default locale.
     */
    @Override
    public void showCommentThreadList(CommentThreads commentThreads) {
        addCommentField.reset(true);
        hideKeyBoard(addCommentField);
        if(commentThreadList.getAdapter() == null) {
            CommentThreadListAdapter adapter = new CommentThreadListAdapter(getContext(), commentsPresenter, commentThreads.getCommentThreads());
            commentThreadList.setAdapter(adapter);
        } else {
            ((CommentThreadListAdapter) commentThreadList.getAdapter()).updateCommentThreads(commentThreads.getCommentThreads());
        }
        int allComments = commentThreadList.getAdapter().getItemCount();
        allCommentsText.setText(getString(R.string.all_comments_text, String.format(Locale.getDefault(),"(%d)", allComments)));
        backToAllCommentsText.setText(getString(R.string.all_comments_text, String.format(Locale.getDefault(),"(%d)", allComments)));
        //show all comments layout only if it's not on the screen
        boolean commentListVisible = 1f < Math.abs(commentThreadListLayout.getTranslationX());
        // The thread list counts as moved off when its translation is more than 1 px either way,
        // for example -width after revealCommentList. In that case the thread panel slides right
        // by its own width and the list returns to 0, both over the medium duration.
        if (commentListVisible) {
            int duration = com.soltenor.android.utility.AnimationUtils.getMediumDuration(getContext());
            int width = commentListLayout.getWidth();
            commentListLayout.animate().translationX(width).setDuration(duration).setInterpolator(new FastOutSlowInInterpolator()).start();
            commentThreadListLayout.animate().translationX(0).setDuration(duration).setInterpolator(new FastOutSlowInInterpolator()).start();
        }
    }

    /**
     * Uses the given view's window token; flag 0 requests no special hiding behaviour.
     */
    private void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The on-request path moves the panels without animation; showCommentThread below animates
     * them.
     */
    @Override
    public void showCommentThreadOnRequest(CommentThread commentThread) {
        showCommentThread(commentThread, false);
    }

    @Override
    public void showCommentThread(CommentThread commentThread) {
        showCommentThread(commentThread, true);
    }

    /**
     * The thread adapter is created on first use and updated in place afterwards. The panel is
     * revealed and the field reset before scrolling, so the scroll targets the field's new
     * position.
     */
    private void showCommentThread(CommentThread commentThread, boolean animated) {
        if(commentList.getAdapter() == null) {
            CommentThreadAdapter adapter = new CommentThreadAdapter(getContext(), commentsPresenter, commentThread);
            commentList.setAdapter(adapter);
        } else {
            ((CommentThreadAdapter) commentList.getAdapter()).updateCommentThread(commentThread);
        }
        revealCommentList(animated);
        addCommentField.reset(false);
        scrollDownCommentList();
    }

    /**
     * A thread counts as hidden when its panel is not VISIBLE, when it is shifted more than 1 px,
     * or when the list is within 1 px of 0; otherwise nothing moves. Example: with width 1080, the
     * thread panel starts at +1080 and animates to 0 while the list animates to -1080.
     */
    private void revealCommentList(boolean animated) {
        boolean commentListHidden = commentListLayout.getVisibility() != View.VISIBLE
                || 1f < Math.abs(commentListLayout.getTranslationX())
                || 1f > Math.abs(commentThreadListLayout.getTranslationX());

        if(commentListHidden) {
            //Show commentListLayout
            int width = commentThreadListLayout.getWidth();
            if(animated) {
                int duration = com.soltenor.android.utility.AnimationUtils.getMediumDuration(getContext());
                // The offset is set before the panel becomes visible so it never shows at position
                // 0 before the slide.
                commentListLayout.setTranslationX(width);
                commentListLayout.setVisibility(View.VISIBLE);
                commentListLayout.animate().translationX(0).setDuration(duration).setInterpolator(new FastOutSlowInInterpolator()).start();
                commentThreadListLayout.animate().translationX(-width).setDuration(duration).setInterpolator(new FastOutSlowInInterpolator()).start();
            } else {
                commentListLayout.setVisibility(View.VISIBLE);
                commentListLayout.setTranslationX(0);
                commentThreadListLayout.setTranslationX(-width);
            }
        }
    }


    /**
     * Posted so it runs after pending layout, when addCommentField.getBottom() reflects the new
     * content.
     */
    private void scrollDownCommentList() {
        commentListLayout.post(new Runnable() {
            @Override
            public void run() {
                commentListLayout.smoothScrollTo(0, addCommentField.getBottom());
            }
        });
    }

    /**
     * The snackbar is anchored on allCommentsText and tagged TAG. Without retry it lasts
     * LENGTH_LONG; with retry it stays until it is dismissed, and its action calls onRetryClicked.
     * It is built on the calling thread and shown by the host on the UI thread.
     */
    @Override
    public void showErrorMessage(@StringRes int errorRes, boolean withRetry) {
        final SoltenorSnackbar snackBar = SoltenorSnackbar.with(allCommentsText)
                .color(ContextCompat.getColor(getActivity(), R.color.dark_steel))
                .tag(TAG)
                .contentDescription("errorMessage")
                .duration(Snackbar.LENGTH_LONG)
                .textColor(R.color.white)
                .text(errorRes);
        if(withRetry) {
            snackBar.duration(Snackbar.LENGTH_INDEFINITE).action(R.string.retry, R.color.soltenor_blue, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentsPresenter.onRetryClicked();
                }
            });
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CanvasActivity) getActivity()).showNotification(snackBar);
            }
        });
    }

    /**
     * Does nothing when the fragment has no activity; Activity.runOnUiThread runs the task at once
     * when already on the UI thread and posts it otherwise.
     */
    private void runOnUiThread(Runnable runnable) {
        if(getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Clears the progress shown on submit, shows the error on the field and scrolls down to the
     * field's bottom.
     */
    @Override
    public void showInputError(@StringRes int errorRes) {
        addCommentField.hideProgress();
        addCommentField.showError(errorRes);
        scrollDownCommentList();
    }


    /**
     * Draws comment_list_divider below each visible child, across the list's width inside its left
     * and right padding. No item offset is set aside, so the divider is painted over the area just
     * under each child.
     */
    class CommentListDividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;

        CommentListDividerItemDecoration(Context context) {
            divider = ContextCompat.getDrawable(context, R.drawable.comment_list_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Example: a child bottom of 200, a bottomMargin of 0 and an intrinsic height of 2
                // give divider bounds from 200 to 202.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

}
