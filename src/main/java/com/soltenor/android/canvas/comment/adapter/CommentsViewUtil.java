/*
 * Static helpers that fill comment row views. They set the elapsed-time text, author, comment text
 * and avatar for normal comments, and the time for deleted ones. CommentThreadAdapter calls the
 * setup methods, and CommentThreadListAdapter uses getElapsedTime for its time text.
 */
package com.soltenor.android.canvas.comment.adapter;

import android.content.Context;
import android.view.View;

import com.soltenor.android.R;
import com.soltenor.android.canvas.comment.utils.CommentTextFormatter;
import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.SoltenorDateFormat;

import java.util.Date;

public class CommentsViewUtil {

    /**
     * createdAt is in seconds and is converted to milliseconds for Date, so 1.5 becomes 1500 ms
     * and the cast drops any fraction of a millisecond. The elapsed time is measured against the
     * current time on each call.
     */
    public static String getElapsedTime(Context context, double createdAt) {
        SoltenorDateFormat soltenorDateFormat = new SoltenorDateFormat(context.getResources());
        Date now = new Date();
        return DateUtils.getElapsedTime(soltenorDateFormat, now, new Date((long) (createdAt * 1000)));
    }

    public static void setTimeText(Context context, CommentViewHolder holder, Comment comment) {
        String elapsedTime = getElapsedTime(context, comment.getCreatedAt());
        // Any positive modification time marks the comment as edited, and the elapsed creation
        // time is wrapped in the edited string resource.
        if (comment.getModifiedAt() > 0) {
            holder.timeText.setText(context.getString(R.string.comment_elapsed_time_edited, elapsedTime));
        } else {
            holder.timeText.setText(elapsedTime);
        }
    }

    public static void setupComment(CommentViewHolder holder, Comment comment, CommentTextFormatter commentTextFormatter) {
        if (comment.isOwnComment()) {
            holder.authorText.setText(R.string.comment_author_you);
        } else {
            holder.authorText.setText(comment.getAuthorDisplayName());
        }
        // Set visible on every bind, so the text shows no matter what state the recycled view was
        // left in.
        holder.lastCommentText.setVisibility(View.VISIBLE);
        holder.lastCommentText.setText(commentTextFormatter.getCommentTextSpannableString(comment));
        holder.avatarView.setup(comment);
    }

    public static void setupDeletedComment(Context context, DeletedCommentViewHolder deletedCommentViewHolder, Comment comment) {
        String elapsedTime = getElapsedTime(context, comment.getCreatedAt());
        // For a deleted comment, the deletion time replaces the creation time.
        if (comment.isDeleted()) {
            elapsedTime = getElapsedTime(context, comment.getDeletedAt());
        }
        deletedCommentViewHolder.timeText.setText(elapsedTime);
    }
}
