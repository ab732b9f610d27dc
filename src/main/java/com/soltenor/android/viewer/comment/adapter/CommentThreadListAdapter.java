/*
 * Lists the unresolved comment threads as summary rows, each showing the last commenter's coloured
 * monogram, the author names, the last message and how long ago it was posted. Input lists are
 * filtered into a private copy on construction and on every update, and each update redraws the
 * whole list. Tapping a row reports that thread's id to the presenter. The static background
 * helper is also used by the per-thread comment adapter.
 */
package com.soltenor.android.viewer.comment.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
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
import com.soltenor.android.viewer.comment.utils.CommentTextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentThreadListAdapter extends RecyclerView.Adapter<CommentThreadListAdapter.CommentThreadViewHolder> {
    private Context context;
    private CommentsPresentingContract.Presenter presenter;

    /**
     * Holds only the threads whose resolved flag was false when last copied; adapter positions
     * index into this list, not into the caller's list.
     */
    private List<CommentThread> commentThreadList;

    public CommentThreadListAdapter(Context context, CommentsPresentingContract.Presenter presenter, List<CommentThread> commentThreadList) {
        this.context = context;
        this.presenter = presenter;
        copyNotResolvedThreads(commentThreadList);
    }

    /**
     * No diff is computed, so every visible row rebinds after each update.
     */
    public void updateCommentThreads(List<CommentThread> updatedThreadList) {
        copyNotResolvedThreads(updatedThreadList);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list with a new one rather than clearing it and keeps the input order. The
     * caller's list is only read, and a null list throws.
     */
    private void copyNotResolvedThreads(List<CommentThread> commentThreadList) {
        this.commentThreadList = new ArrayList<>();
        for(CommentThread commentThread: commentThreadList) {
            if (!commentThread.isResolved()) {
                this.commentThreadList.add(commentThread);
            }
        }
    }

    @Override
    public CommentThreadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_comment_thread, parent, false);
        return new CommentThreadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentThreadViewHolder holder, int position) {
        final CommentThread commentThread = commentThreadList.get(position);
        setupTextViews(holder, commentThread);

        // A fresh listener is set on every bind and captures the thread bound now, so a recycled
        // row reports the thread it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCommentThreadClicked(commentThread.getThreadUuid());
            }
        });
    }

    private void setupTextViews(CommentThreadViewHolder holder, CommentThread commentThread) {
        CommentTextFormatter commentTextFormatter = presenter.getCommentTextFormatter();
        holder.lastCommentAuthorsMonogram.setText(commentTextFormatter.getCommentThreadLastCommentAuthorsMonogram(commentThread));

        // The monogram colour follows the author of the last comment as the formatter selects it.
        Comment lastComment = presenter.getCommentTextFormatter().getLastCommentFromThread(commentThread);
        int colorForComment = presenter.getUserColorProvider().getColorForComment(lastComment.getAuthor());
        setMonogramTextViewBackground(holder.lastCommentAuthorsMonogram, colorForComment);

        holder.lastCommentText.setText(commentTextFormatter.getCommentThreadLastCommentMessageAsSpannableText(commentThread));
        holder.plusText.setText(commentTextFormatter.getCommentThreadPlusAuthorText(commentThread));

        // The three resource strings are passed in for the formatter to use when naming more than
        // two authors, exactly two authors, or the current user.
        String authorsNameText = commentTextFormatter.getCommentThreadAuthorsNameText(context.getString(R.string.comment_more_than_two_authors_text),
                context.getString(R.string.comment_two_authors_text),
                context.getString(R.string.comment_author_you),
                commentThread);
        holder.authorsName.setText(authorsNameText);

        setLastUpdateTime(holder, commentThread);
    }

    private void setLastUpdateTime(CommentThreadViewHolder holder, CommentThread commentThread) {
        // The newest time is taken from the last element of the comment list, so the thread must
        // hold at least one comment or this index throws.
        double lastUpdate = commentThread.getComments().get(commentThread.getComments().size() - 1).getCreatedAt();

        // A non-positive creation time is treated as missing and hides the time view instead of
        // computing an elapsed time from the epoch.
        if (lastUpdate > 0) {
            // Recycled holders may have had the time hidden by an earlier bind
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(getElapsedTime(lastUpdate));
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
    }

    private String getElapsedTime(double createdAt) {
        Date now = new Date();
        // Seconds are converted to milliseconds as in the thread adapter, e.g. 2.5 becomes 2500.
        Date updatedDate = new Date((long) (createdAt * 1000));
        return DateUtils.getElapsedTime(new SoltenorDateFormat(context.getResources()), now, updatedDate);
    }

    @Override
    public int getItemCount() {
        return commentThreadList.size();
    }

    class CommentThreadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.monogram_text)
        TextView lastCommentAuthorsMonogram;

        @Bind(R.id.plus_text)
        TextView plusText;

        @Bind(R.id.authors_text)
        TextView authorsName;

        @Bind(R.id.last_comment_text)
        TextView lastCommentText;

        @Bind(R.id.time_text_view)
        TextView timeText;

        CommentThreadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Draws a filled oval of the given colour behind the text. setBackground needs API 16, so
     * older devices get the equivalent setBackgroundDrawable call.
     */
    static void setMonogramTextViewBackground(TextView textView, int backgroundColor) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(backgroundColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(circle);
        } else {
            textView.setBackgroundDrawable(circle);
        }
    }
}
