/*
 * Hosts a soltenor's comments as a passive view: the presenter is injected in onCreateView and
 * bound right after, and from then on it calls the show and hide methods here. User actions go
 * back to it: the back label, retry, and submitting a comment. Two scroll layouts share the space:
 * the thread list and one open thread's comments. Their translationX decides which is in front:
 * either the comment layout sits at 0 and the list at minus its width, or the list sits at 0 and
 * the comment layout at plus its width. Arguments from newInstance, or saved state, decide in
 * onViewCreated whether to report the soltenor as initialized or to open a requested thread.
 */
package com.soltenor.android.canvas.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltenor.android.R;
import com.soltenor.android.canvas.comment.adapter.CommentThreadAdapter;
import com.soltenor.android.canvas.comment.adapter.CommentThreadListAdapter;
import com.soltenor.android.canvas.comment.view.AddCommentView;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.KeyboardHelper;
import com.soltenor.android.utility.SoltenorDateFormat;

import java.util.Date;

import javax.inject.Inject;

/**
 * Shows a soltenor's comment thread list and a single thread as two side-by-side scroll views that
 * slide horizontally. The presenter decides which one is in front.
 */
public class CommentsFragment extends Fragment implements CommentsContract.View {

    public static final String TAG = CommentsFragment.class.getSimpleName();
    /**
     * Key shared by the arguments and the saved state; onViewCreated checks both sources.
     */
    public static final String SOLTENOR_WAS_INITIALIZED = "SOLTENOR_WAS_INITIALIZED";
    /**
     * Also written into saved state, but onCreateView reads the description only from the
     * arguments.
     */
    public static final String ARG_SOLTENOR_DESCRIPTION = "ARG_SOLTENOR_DESCRIPTION";

    /**
     * Both keys are read only in onViewCreated, and only on the path where the soltenor is not yet
     * initialized.
     */
    private static final String ARG_COMMENT_ID = "ARG_COMMENT_ID";
    private static final String ARG_OPEN_COMMENT_THREAD = "ARG_OPEN_COMMENT_THREAD";

    @Inject
    CommentsContract.Presenter presenter;

    @BindView(R.id.soltenor_name)
    TextView soltenorName;

    @BindView(R.id.soltenor_description)
    TextView soltenorDescriptionText;

    @BindView(R.id.all_comments_text)
    TextView allCommentsText;

    @BindView(R.id.back_to_all_comments_text)
    TextView backToAllCommentsText;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.comment_list)
    RecyclerView commentList;

    @BindView(R.id.comment_list_layout)
    ScrollView commentListLayout;

    @BindView(R.id.comment_thread_list)
    RecyclerView commentThreadList;

    @BindView(R.id.comment_thread_list_layout)
    ScrollView commentThreadListLayout;

    @BindView(R.id.comments_layout)
    ViewGroup commentsLayout;

    @BindView(R.id.error_layout)
    View errorLayout;

    @BindView(R.id.error_explanation_text)
    View errorExplanationText;

    @BindView(R.id.comments_error_text)
    TextView errorText;

    @BindView(R.id.retry_icon)
    View retryIcon;

    private Unbinder viewUnbinder;
    /**
     * Set from the arguments in onCreateView; the header text and saved state read it.
     */
    private SoltenorDescription soltenorDescription;
    /**
     * Null until the first thread is shown and again after onDestroyView; it is inflated from a
     * ViewStub.
     */
    AddCommentView addCommentField;

    /**
     * Elapsed time from the soltenor's modification date to now, using short month names. Needs
     * soltenorDescription, which is set in onCreateView.
     */
    @NonNull
    private String getModifiedAtDateFormatted() {
        return DateUtils.getElapsedTime(new SoltenorDateFormat(getResources())
                        .withShortMonthNames(),
                new Date(),
                soltenorDescription.getModifiedAtDate());
    }

    /**
     * Needs the bound views, so it runs after ButterKnife.bind. The comment layout starts GONE,
     * leaving the thread list as the first screen until revealCommentList makes it visible.
     */
    private void initViews() {
        errorExplanationText.setVisibility(View.GONE);

        // One title fills both the header label and the back label, with its format argument
        // filled by an empty string.
        String backToAllCommentsButtonTitle = getString(R.string.all_comments_text, "");
        allCommentsText.setText(backToAllCommentsButtonTitle);
        backToAllCommentsText.setText(backToAllCommentsButtonTitle);
        backToAllCommentsText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(
                getContext(), R.drawable.ic_left_arrow), null, null,
                null);

        setupRecycleView(commentThreadList);
        setupRecycleView(commentList);

        backToAllCommentsText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onBackClicked();
            }
        });
        commentListLayout.setVisibility(View.GONE);
    }

    /**
     * A ViewStub inflates only once and then leaves the hierarchy, so the null check stops a
     * second call from looking up a stub that is gone. getView() is null before onCreateView
     * returns. onDestroyView clears the field so a recreated view inflates its own stub.
     */
    private void loadAddCommentIfNeeded() {
        if (addCommentField == null && getView() != null) {
            ViewStub addCommentStub = getView().findViewById(R.id.add_comment_stub);
            View addCommentStubBg = addCommentStub.inflate();
            addCommentField = addCommentStubBg.findViewById(R.id.add_comment_field);
            addCommentField.setOnSubmitListener(new AddCommentView.OnSubmitListener() {
                @Override public void onSubmit(String textValue) {
                    // Progress is shown before the text goes to the presenter; showInputError
                    // hides it again.
                    addCommentField.showProgress();
                    presenter.onAddNewComment(textValue);
                }
            });
        }
    }

    /**
     * Packs all four values into arguments so they survive recreation; a null commentId is read
     * back by onViewCreated with its empty-string default.
     */
    public static CommentsFragment newInstance(
            boolean soltenorWasInitialized,
            @NonNull SoltenorDescription soltenorDescription,
            boolean openCommentThread,
            String commentId) {
        CommentsFragment commentsFragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putBoolean(SOLTENOR_WAS_INITIALIZED, soltenorWasInitialized);
        args.putParcelable(ARG_SOLTENOR_DESCRIPTION, soltenorDescription);
        args.putString(ARG_COMMENT_ID, commentId);
        args.putBoolean(ARG_OPEN_COMMENT_THREAD, openCommentThread);

        commentsFragment.setArguments(args);
        return commentsFragment;
    }

    /**
     * The comment layout counts as already shown when it is visible, its offset is within 1px of
     * 0, and the thread list is moved off by at least 1px; then nothing moves. Otherwise both
     * layouts shift by the thread list's current width. Example with a width of 1080, animated:
     * the comment layout jumps to x=1080, becomes visible and slides to 0, while the thread list
     * slides from 0 to -1080, both over the medium duration.
     */
    private void revealCommentList(boolean animated) {
        boolean commentListShown =
                commentListLayout.getVisibility() == View.VISIBLE
                        && !(Math.abs(commentListLayout.getTranslationX()) > 1)
                        && !(Math.abs(commentThreadListLayout.getTranslationX()) < 1);

        if (!commentListShown) {
            int visibleScreenWidth = commentThreadListLayout.getWidth();
            if (animated) {
                int translationX = visibleScreenWidth;
                int duration = AnimationUtils.getMediumDuration(getContext());
                // Placed off-screen right before it becomes visible, so it does not appear at 0
                // before the slide starts.
                commentListLayout.setTranslationX(translationX);
                commentListLayout.setVisibility(View.VISIBLE);
                commentListLayout.animate()
                        .translationX(0)
                        .setDuration(duration)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .start();
                commentThreadListLayout.animate()
                        .translationX(-translationX)
                        .setDuration(duration)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .start();
            } else {
                // Used when a thread is opened on request; both layouts jump straight to the end
                // positions.
                commentListLayout.setVisibility(View.VISIBLE);
                commentListLayout.setTranslationX(0);
                commentThreadListLayout.setTranslationX(-visibleScreenWidth);
            }
        }
    }

    /**
     * Lets the presenter call the loading methods from any thread; the runnable is dropped when
     * the fragment has no activity.
     */
    private void runOnUiThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    private void scrollDownCommentList() {
        // Posted so the scroll runs after the pending layout pass, once new rows and the
        // add-comment field have their positions; it scrolls the comment layout down to the
        // field's bottom edge.
        commentListLayout.post(new Runnable() {
            @Override public void run() {
                commentListLayout.smoothScrollTo(0, addCommentField.getBottom());
            }
        });
    }

    private void setupSoltenorInfo() {
        soltenorName.setText(soltenorDescription.getTitle());
        // An empty modification string leaves the subtitle blank instead of formatting an elapsed
        // time.
        if (soltenorDescription.getModifiedAt().isEmpty()) {
            soltenorDescriptionText.setText("");
        } else {
            String soltenorUpdated =
                    String.format("%s %s", getResources().getString(R.string.updated),
                            getModifiedAtDateFormatted());
            soltenorDescriptionText.setText(soltenorUpdated);
        }
    }

    private void setupRecycleView(RecyclerView recyclerView) {
        // Vertical scrolling is switched off for both lists; scrolling is driven on the ScrollView
        // layouts, as scrollDownCommentList does.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Both delegate to the presenter, so a host's back handling behaves like a tap on the back
     * label.
     */
    public boolean canGoBack() {
        return presenter.canGoBack();
    }

    public void goBack() {
        presenter.onBackClicked();
    }

    /**
     * Also sets the comment layout GONE, so revealCommentList treats it as not shown on the next
     * call.
     */
    @Override public void hideCommentLayout() {
        commentsLayout.setVisibility(View.GONE);
        commentListLayout.setVisibility(View.GONE);
    }

    @Override public void hideErrorMessage() {
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Swaps the spinner for the retry icon; showLoading does the reverse.
     */
    @Override public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                progressBar.setVisibility(View.GONE);
                retryIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override public void loadCommentThreadList(CommentThreads commentThreads) {
        showCommentThreadList(commentThreads);
    }

    /**
     * Order matters here. Views are bound before the setup methods touch them, and the presenter
     * is injected before it is initialized and bound. The host activity must be a
     * BaseSoltenorViewerActivity, or the cast throws.
     */
    @Nullable @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comments, container, false);
        viewUnbinder = ButterKnife.bind(this, rootView);

        // Injection must come before presenter.initialize, because the presenter field is null
        // until then.
        BaseSoltenorViewerActivity activity = (BaseSoltenorViewerActivity) getActivity();
        activity.getComponent().inject(this);
        // Requires arguments set through newInstance; without them getArguments() is null.
        soltenorDescription = getArguments().getParcelable(ARG_SOLTENOR_DESCRIPTION);
        presenter.initialize(soltenorDescription);
        bindPresenter(presenter);
        setupSoltenorInfo();
        initViews();
        return rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }

    /**
     * The presenter is told first, while views are still bound. unbind then nulls every bound
     * field, and addCommentField is cleared because it belongs to the view being destroyed.
     */
    @Override public void onDestroyView() {
        presenter.onDestroy();
        viewUnbinder.unbind();
        addCommentField = null;
        presenter.unbindView();
        super.onDestroyView();
    }

    @Override public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @OnClick(R.id.retry_background)
    public void onRetryClick() {
        presenter.onRetryClicked();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // will deliver to onViewCreated
        outState.putParcelable(ARG_SOLTENOR_DESCRIPTION, soltenorDescription);
        // Saves the presenter's current state, so a restored fragment reports the soltenor as
        // initialized instead of reopening the requested thread.
        outState.putBoolean(SOLTENOR_WAS_INITIALIZED, presenter.isSoltenorInitialized());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // handle both the restored saved instance state and the standard args
        boolean soltenorWasInitialized =
                savedInstanceState != null && savedInstanceState.getBoolean(SOLTENOR_WAS_INITIALIZED,
                        false)
                        || getArguments() != null && getArguments().getBoolean(SOLTENOR_WAS_INITIALIZED,
                        false);

        // The thread named in the arguments is opened only while the soltenor is not yet initialized.
        if (soltenorWasInitialized) {
            presenter.onSoltenorInitialized();
        } else if (getArguments().getBoolean(ARG_OPEN_COMMENT_THREAD, false)) {
            // An absent or null comment id arrives here as an empty string.
            presenter.onCommentThreadOpenRequested(getArguments().getString(ARG_COMMENT_ID, ""));
        }
    }

    /**
     * Presenter-driven opens slide in; showCommentThreadOnRequest opens the same thread without
     * animation.
     */
    @Override public void showCommentThread(CommentThread commentThread) {
        showCommentThread(commentThread, true);
    }

    /**
     * Leaving a thread resets the input and hides the keyboard. The adapter is created once and
     * then updated in place. A thread-list offset above 1px means a thread is in front, so both
     * layouts slide back: the comment layout to plus its width and the list to 0. The comment
     * layout stays VISIBLE off-screen.
     */
    @Override public void showCommentThreadList(CommentThreads commentThreads) {
        if (addCommentField != null) {
            addCommentField.reset(true);
            KeyboardHelper.hideKeyboard(addCommentField);
        }
        if (commentThreadList.getAdapter() == null) {
            commentThreadList.setAdapter(new CommentThreadListAdapter(getContext(), presenter,
                    commentThreads.getCommentThreads()));
        } else {
            CommentThreadListAdapter adapter =
                    (CommentThreadListAdapter) commentThreadList.getAdapter();
            adapter.updateCommentThreads(commentThreads.getCommentThreads());
        }
        boolean threadShown = Math.abs(commentThreadListLayout.getTranslationX()) > 1f;
        if (threadShown) {
            int duration = AnimationUtils.getMediumDuration(getContext());
            int translationX = commentListLayout.getWidth();
            commentListLayout.animate()
                    .translationX(translationX)
                    .setDuration(duration)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .start();
            commentThreadListLayout.animate()
                    .translationX(0)
                    .setDuration(duration)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .start();
        }
    }

    @Override public void showCommentThreadOnRequest(CommentThread commentThread) {
        showCommentThread(commentThread, false);
    }

    @Override public void showErrorMessage(@StringRes int stringId) {
        hideLoading();
        // An empty list replaces any shown threads and slides back from an open thread before the
        // error layout appears.
        showCommentThreadList(CommentThreads.EMPTY_THREAD);
        errorText.setText(getString(stringId));
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override public void showInputError(@StringRes int message) {
        // Relies on the field having been inflated by an earlier showCommentThread; the scroll
        // brings the error into view.
        addCommentField.hideProgress();
        addCommentField.showError(message);
        scrollDownCommentList();
    }

    @Override public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                progressBar.setVisibility(View.VISIBLE);
                retryIcon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The field is inflated first because reset below uses it. The adapter is reused when present,
     * the layout is revealed, and only then is the view scrolled, so the scroll target is laid out
     * in the visible layout.
     */
    private void showCommentThread(CommentThread commentThread, boolean animated) {
        loadAddCommentIfNeeded();
        if (commentList.getAdapter() == null) {
            commentList.setAdapter(new CommentThreadAdapter(getContext(), presenter, commentThread));
        } else {
            CommentThreadAdapter adapter = (CommentThreadAdapter) commentList.getAdapter();
            adapter.updateCommentThread(commentThread);
        }

        revealCommentList(animated);

        addCommentField.reset(false);
        scrollDownCommentList();
    }

    /**
     * onCreateView passes the injected presenter, which then holds this fragment as its view.
     */
    @Override
    public void bindPresenter(CommentsContract.Presenter presenter) {
        presenter.bindView(this);
    }
}
