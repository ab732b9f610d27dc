/*
 * Shows the comments of a single thread in a RecyclerView, choosing for each position between a
 * full comment row and a reduced row for deleted comments. The holder type comes from
 * getItemViewType, which reads the comment's deleted flag, so onCreateViewHolder and
 * onBindViewHolder agree on which holder a position uses. Colours and comment text come from the
 * presenter's providers, and times are shown as elapsed time relative to now. updateCommentThread
 * swaps in a new thread and either animates per-comment changes through a diff or refreshes
 * everything when a different thread is shown.
 */
package com.soltenor.android.viewer.comment.adapter;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.SoltenorDateFormat;
import com.soltenor.android.viewer.comment.CommentsPresentingContract;

import java.util.Date;
import java.util.List;

public class CommentThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; any other value falls through to the full
     * comment layout in onCreateViewHolder.
     */
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_DELETED_COMMENT = 2;

    private Context context;
    private CommentsPresentingContract.Presenter presenter;
    private CommentThread commentThread;

    public CommentThreadAdapter(Context context, CommentsPresentingContract.Presenter presenter, CommentThread commentThread) {
        this.context = context;
        this.presenter = presenter;
        this.commentThread = commentThread;
    }

    /**
     * Requires that a thread was set before, since the old thread's id is read. The new thread
     * becomes current before any notification, so rebinds triggered by the dispatch read the new
     * comments.
     */
    public void updateCommentThread(CommentThread updatedThread) {
        CommentThread oldThread = commentThread;
        commentThread = updatedThread;

        // When the thread id is unchanged, a diff of the two comment lists with move detection
        // dispatches fine-grained insert, remove, move and change events. A different thread
        // shares no rows with the old one, so a full refresh is used.
        if (oldThread.getThreadUuid().equals(updatedThread.getThreadUuid())) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CommentsDiffCallback(oldThread.getComments(), updatedThread.getComments()), true);
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        switch (viewType) {
            case TYPE_DELETED_COMMENT: {
                View view = LayoutInflater.from(context).inflate(R.layout.list_item_deleted_comment, parent, false);
                return new DeletedCommentViewHolder(view);
            }
            case TYPE_COMMENT:
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.list_item_comment, parent, false);
                return new CommentViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Comment comment = commentThread.getComments().get(position);

        // The cast is valid because the holder was created in onCreateViewHolder for this same
        // view type.
        switch (getItemViewType(position)) {
            case TYPE_COMMENT:
                setupTextViews((CommentViewHolder) holder, comment);
                break;
            case TYPE_DELETED_COMMENT:
                setupDeletedComment((DeletedCommentViewHolder) holder, comment);
                break;
        }
    }

    private void setupTextViews(CommentViewHolder holder, Comment comment) {
        int colorForComment = presenter.getUserColorProvider().getColorForComment(comment.getAuthor());
        CommentThreadListAdapter.setMonogramTextViewBackground(holder.monogramText, colorForComment);

        String time = getElapsedTime(comment.getCreatedAt());

        // A positive modification time marks the comment as edited, and the elapsed creation time
        // is inserted into the edited-label string. A zero modification time shows the plain time.
        if (comment.getModifiedAt() > 0) {
            holder.timeText.setText(context.getString(R.string.comment_elapsed_time_edited, time));
        } else {
            holder.timeText.setText(time);
        }

        setupComment(holder, comment);
    }

    private void setupComment(CommentViewHolder holder, Comment comment) {
        if (comment.isOwnComment()) {
            holder.authorText.setText(R.string.comment_author_you);
        } else {
            holder.authorText.setText(comment.getAuthorDisplayName());
        }
        // Set explicitly on every bind, so a recycled holder shows the text whatever visibility
        // the view had before.
        holder.lastCommentText.setVisibility(View.VISIBLE);

        holder.lastCommentText.setText(presenter.getCommentTextFormatter().getCommentTextSpannableString(comment));
        holder.monogramText.setText(comment.getAuthorMonogram());
    }

    private void setupDeletedComment(DeletedCommentViewHolder holder, Comment comment) {
        String authoredTime = getElapsedTime(comment.getCreatedAt());

        String deletedTime;
        // A zero or negative deletion time is treated as unknown, so the row falls back to the
        // comment's creation time.
        if (comment.getDeletedAt() > 0) {
            deletedTime = getElapsedTime(comment.getDeletedAt());
        } else {
            deletedTime = authoredTime;
        }
        holder.timeText.setText(deletedTime);
    }

    /**
     * Timestamps are seconds held as a double. Multiplying by 1000 and casting gives milliseconds,
     * e.g. 1500000000.25 becomes 1500000000250, and any fraction below a millisecond is dropped.
     */
    private String getElapsedTime(double createdAt) {
        Date now = new Date();
        Date updatedDate = new Date((long) (createdAt * 1000));
        return DateUtils.getElapsedTime(new SoltenorDateFormat(context.getResources()), now, updatedDate);
    }

    @Override
    public int getItemCount() {
        return commentThread.getComments().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Deleted comments get the reduced row whatever their position in the thread.
        Comment comment = commentThread.getComments().get(position);
        if (comment.isDeleted()) {
            return TYPE_DELETED_COMMENT;
        } else {
            return TYPE_COMMENT;
        }
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.monogram_text)
        TextView monogramText;

        @Bind(R.id.author_text)
        TextView authorText;

        @Bind(R.id.last_comment_text)
        TextView lastCommentText;

        @Bind(R.id.time_text)
        TextView timeText;

        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class DeletedCommentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_text)
        TextView timeText;

        DeletedCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tells DiffUtil that two rows are the same comment when their comment ids match, and
     * unchanged when the Comment objects are equal. An id match with unequal content yields a
     * change event that rebinds that row.
     */
    private class CommentsDiffCallback extends DiffUtil.Callback {
        private final List<Comment> oldComments;
        private final List<Comment> newComments;

        CommentsDiffCallback(List<Comment> oldComments, List<Comment> newComments) {
            this.oldComments = oldComments;
            this.newComments = newComments;
        }

        @Override
        public int getOldListSize() {
            return oldComments.size();
        }

        @Override
        public int getNewListSize() {
            return newComments.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Comment oldComment = oldComments.get(oldItemPosition);
            Comment newComment = newComments.get(newItemPosition);
            return oldComment.getCommentUuid().equals(newComment.getCommentUuid());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Comment oldComment = oldComments.get(oldItemPosition);
            Comment newComment = newComments.get(newItemPosition);
            return oldComment.equals(newComment);
        }
    }
}
