/*
 * Lists the unresolved comment threads, one row per thread. Each row shows the avatar and text of
 * the last comment, the authors, and how long ago the last comment was made. Resolved threads are
 * filtered into a private list at construction and on each updateCommentThreads call, and row
 * positions index that filtered list. Tapping a row passes the thread's UUID to the presenter,
 * which also supplies the text formatter used by every row.
 */
package com.soltenor.android.canvas.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltenor.android.R;
import com.soltenor.android.canvas.comment.CommentsContract;
import com.soltenor.android.canvas.comment.utils.CommentTextFormatter;
import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.comments.CommentThread;

import java.util.ArrayList;
import java.util.List;

public class CommentThreadListAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    private Context context;
    private List<CommentThread> commentThreadList;
    private CommentsContract.Presenter presenter;

    public CommentThreadListAdapter(Context context, CommentsContract.Presenter presenter, List<CommentThread> commentThreadList) {
        this.context = context;
        this.presenter = presenter;
        copyNotResolvedThreads(commentThreadList);
    }

    /**
     * Builds a new list rather than filtering in place, so the caller's list is left unchanged.
     * For threads A (resolved), B and C, the adapter holds B at position 0 and C at position 1.
     */
    private void copyNotResolvedThreads(List<CommentThread> comments) {
        commentThreadList = new ArrayList<>();
        for (CommentThread commentThread : comments) {
            if (!commentThread.isResolved()) {
                commentThreadList.add(commentThread);
            }
        }
    }

    /**
     * Assumes the thread has at least one comment, since it reads the last list element. A
     * createdAt of zero or less hides the time view instead of showing a time measured from the
     * epoch.
     */
    private void setLastUpdateTime(CommentViewHolder holder, CommentThread commentThread) {
        List<Comment> comments = commentThread.getComments();
        Comment lastComment = comments.get(comments.size() - 1);
        if (lastComment.getCreatedAt() > 0) {
            holder.timeText.setText(CommentsViewUtil.getElapsedTime(context, lastComment.getCreatedAt()));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar comes from the formatter's last-comment lookup, while the time comes from the
     * last list element in setLastUpdateTime.
     */
    private void setupTextViews(CommentViewHolder holder, CommentThread thread) {
        CommentTextFormatter commentTextFormatter = presenter.getCommentTextFormatter();
        Comment lastComment = presenter.getCommentTextFormatter().getLastCommentFromThread(thread);
        holder.avatarView.setup(lastComment);
        holder.lastCommentText.setText(commentTextFormatter.getCommentThreadLastCommentMessageAsSpannableText(thread));
        // Passes the localized strings for more than two authors, two authors and the current user
        // to the formatter, which builds the author line.
        String authors = commentTextFormatter.getCommentThreadAuthorsNameText(
                context.getString(R.string.comment_more_than_two_authors_text),
                context.getString(R.string.comment_two_authors_text),
                context.getString(R.string.comment_author_you),
                thread);
        holder.authorText.setText(authors);
        setLastUpdateTime(holder, thread);
    }

    @Override
    public int getItemCount() {
        return commentThreadList.size();
    }

    public void updateCommentThreads(List<CommentThread> commentThreads) {
        copyNotResolvedThreads(commentThreads);
        // The filtered list is replaced as a whole, so every row is rebound without item
        // animations.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final CommentThread commentThread = commentThreadList.get(position);
        setupTextViews(holder, commentThread);
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // Each bind replaces the old listener, so a recycled row reports the thread it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCommentThreadClicked(commentThread.getThreadUuid());
            }
        });
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View commentView = LayoutInflater.from(context)
                .inflate(R.layout.list_item_comment_thread, parent, false);
        return new CommentViewHolder(commentView);
    }
}
