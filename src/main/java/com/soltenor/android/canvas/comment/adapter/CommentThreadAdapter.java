/*
 * Shows the comments of one thread in a RecyclerView, with one of two row layouts per comment: a
 * full comment row, or a compact row for a deleted comment. getItemViewType picks the layout from
 * Comment.isDeleted, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * it through CommentsViewUtil. The adapter holds the current CommentThread. updateCommentThread
 * swaps it in, then either animates the changes with DiffUtil or, when the new data is a different
 * thread, refreshes every row.
 */
package com.soltenor.android.canvas.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenor.android.R;
import com.soltenor.android.canvas.comment.CommentsContract;
import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.comments.CommentThread;

import java.util.List;

public class CommentThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. getItemViewType and onCreateViewHolder must agree on them, and
     * onCreateViewHolder inflates the comment layout for any value other than
     * TYPE_DELETED_COMMENT.
     */
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_DELETED_COMMENT = 2;

    private Context context;
    /**
     * The current thread. Only updateCommentThread replaces it, and every count, type and bind
     * call reads it, so it must not be null.
     */
    private CommentThread commentThread;
    private CommentsContract.Presenter presenter;

    public CommentThreadAdapter(Context context, CommentsContract.Presenter presenter, CommentThread commentThread) {
        this.context = context;
        this.presenter = presenter;
        this.commentThread = commentThread;
    }

    @Override
    public int getItemCount() {
        return commentThread.getComments().size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (commentThread.getComments().get(position).isDeleted()) {
            viewType = TYPE_DELETED_COMMENT;
        } else {
            viewType = TYPE_COMMENT;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = commentThread.getComments().get(position);
        // Only the last row hides its divider. With 3 comments, positions 0 and 1 show it and
        // position 2 gets GONE.
        int dividerVisibility = position == getItemCount() - 1 ? View.GONE : View.VISIBLE;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_DELETED_COMMENT:
                // A deleted row shows only a time and a divider, so it needs no text formatter
                // from the presenter.
                CommentsViewUtil.setupDeletedComment(context, (DeletedCommentViewHolder) holder, comment);
                ((DeletedCommentViewHolder) holder).divider.setVisibility(dividerVisibility);
                break;
            case TYPE_COMMENT:
                CommentViewHolder itemViewHolder = (CommentViewHolder) holder;
                // The time is set apart from setupComment because it needs the Context to read
                // string resources.
                CommentsViewUtil.setTimeText(context, itemViewHolder, comment);
                CommentsViewUtil.setupComment(itemViewHolder, comment, presenter.getCommentTextFormatter());
                itemViewHolder.divider.setVisibility(dividerVisibility);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DELETED_COMMENT:
                View deletedCommentView = LayoutInflater.from(context)
                        .inflate(R.layout.list_item_deleted_comment, parent, false);
                return new DeletedCommentViewHolder(deletedCommentView);
            case TYPE_COMMENT:
                // Falls through to the comment layout below, which also serves any unrecognized
                // view type.
                break;
        }
        View commentView = LayoutInflater.from(context)
                .inflate(R.layout.list_item_comment, parent, false);
        return new CommentViewHolder(commentView);
    }

    public void updateCommentThread(CommentThread newCommentThreadData) {
        CommentThread oldCommentThread = commentThread;
        // The field is swapped before dispatching, so getItemCount and any binds caused by the
        // dispatched notifications already see the new list.
        commentThread = newCommentThreadData;
        if (oldCommentThread.getThreadUuid().equals(newCommentThreadData.getThreadUuid())) {
            // Same thread: the callback matches comments by commentUuid and then compares them
            // with equals, so only inserted, removed, moved or changed rows are notified.
            DiffUtil.Callback diffCallback = new CommentsDiffCallback(oldCommentThread.getComments(),
                    newCommentThreadData.getComments());
            // Passing true turns on move detection, which costs extra computation but reports
            // reordered comments as moves.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);
            diffResult.dispatchUpdatesTo(this);
        } else {
            // A different thread, so the whole list is refreshed.
            notifyDataSetChanged();
        }
    }

    /**
     * Compares two snapshots of a thread's comments by position. Both lists are held as given, so
     * they must not change while the diff runs.
     */
    private class CommentsDiffCallback extends DiffUtil.Callback {
        private final List<Comment> oldComments;
        private final List<Comment> newComments;

        CommentsDiffCallback(List<Comment> oldComments, List<Comment> newComments) {
            this.oldComments = oldComments;
            this.newComments = newComments;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // DiffUtil calls this only for pairs that areItemsTheSame has already matched. A false
            // result produces a change notification and a rebind of that row.
            return oldComments.get(oldItemPosition).equals(newComments.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldComments.get(oldItemPosition).getCommentUuid().equals(newComments.get(newItemPosition).getCommentUuid());
        }

        @Override
        public int getNewListSize() {
            return newComments.size();
        }

        @Override
        public int getOldListSize() {
            return oldComments.size();
        }
    }
}
