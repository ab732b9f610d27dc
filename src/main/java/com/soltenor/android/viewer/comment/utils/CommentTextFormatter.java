/*
 * Turns a comment thread into display text for a list row: the last comment's monogram and
 * message, an author-name line and a "+N" count. Most results go through getLastCommentFromThread,
 * which prefers the newest comment that is not deleted. The name line and count use getAllAuthors,
 * which collects distinct display names across every comment. Message text has each mention key
 * stripped of its brackets, and the mentioned names are bolded.
 */
package com.soltenor.android.viewer.comment.utils;

import android.graphics.Typeface;
import androidx.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.comments.CommentMention;
import com.soltenor.android.network.comments.CommentThread;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CommentTextFormatter {

    public String getCommentThreadLastCommentAuthorsMonogram(CommentThread thread) {
        // The size check keeps an empty thread away from getLastCommentFromThread, which needs at
        // least one comment.
        return (thread.getComments().size() > 0) ? getLastCommentFromThread(thread).getAuthorMonogram() : "";
    }


    @NonNull
    public Comment getLastCommentFromThread(CommentThread thread) {
        // Scans from newest to oldest. If every comment is deleted, it falls back to the newest
        // one anyway.
        for (int i = thread.getComments().size() - 1; i >= 0 ; i--) {
            Comment comment = thread.getComments().get(i);
            if (!comment.isDeleted()) {
                return comment;
            }
        }
        return thread.getComments().get(thread.getComments().size() -1);
    }

    public SpannableString getCommentThreadLastCommentMessageAsSpannableText(CommentThread thread) {
        return (thread.getComments().size() > 0)
                ?  getCommentTextSpannableString(getLastCommentFromThread(thread))
                : new SpannableString("");
    }

    public String getCommentThreadAuthorsNameText(String multipleUsersMessage, String singleOtherUserTextFormat, String otherUserTextFormat, CommentThread thread) {
        String authorsName;

        // Distinct names include the authors of deleted comments.
        int count = getAllAuthors(thread).size();
        if (thread.getComments().size() > 0) {
            authorsName = getLastCommentAuthorsName(thread, otherUserTextFormat);
            // With 4 distinct authors, the multi-user format receives the last author's name and
            // 3. With exactly 2, the single-other format receives only the name. With 0 or 1, the
            // name is used as is.
            if (count > 2) {
                authorsName = String.format(Locale.getDefault(), multipleUsersMessage, authorsName, count - 1);
            } else if (count == 2) {
                authorsName = String.format(Locale.getDefault(), singleOtherUserTextFormat, authorsName);
            }
        } else {
            authorsName = "";
        }
        return authorsName;
    }

    private String getLastCommentAuthorsName(CommentThread thread, String youMessage) {
        String authorsName;
        Comment lastComment = getLastCommentFromThread(thread);
        // Own comments show the caller-supplied text in place of a display name.
        if (lastComment.isOwnComment()) {
            authorsName = youMessage;
        } else {
            authorsName = lastComment.getAuthorDisplayName();
        }
        return authorsName;
    }

    public String getCommentThreadPlusAuthorText(CommentThread thread) {
        String plusAuthorText;
        Set<String> authors = getAllAuthors(thread);
        if (authors.size() > 1) {
            // Counts the authors beyond one, so 3 distinct names give "+2".
            plusAuthorText = "+" + (authors.size()-1);
        } else {
            plusAuthorText = "";
        }
        return plusAuthorText;
    }

    public SpannableString getCommentTextSpannableString(Comment comment) {
        String commentText;
        // Mentions are processed only when the text is present and the mention list is non-empty.
        // Otherwise the text, or an empty string when it is null, is returned unstyled.
        if (comment.getText() != null && comment.getMentions() != null && !comment.getMentions().isEmpty()) {

            commentText = resolveMentionsInText(comment);
            SpannableString spannableString = new SpannableString(commentText);

            for (CommentMention mention : comment.getMentions()) {
                String mentionText = getTrimmedMentionKey(mention);
                // indexOf finds only the first occurrence, so a name mentioned twice is bolded
                // once. The search uses the stripped key, which matches what resolveMentionsInText
                // wrote into the text.
                int mentionPosition = commentText.indexOf(mentionText);
                if (mentionPosition >= 0) {       // -1 is returned when there is no match
                    int offset = mentionText.length();
                    spannableString.setSpan(
                            new StyleSpan(Typeface.BOLD), mentionPosition, mentionPosition + offset, 0);
                }
            }

            return spannableString;
        } else {
            if (comment.getText() != null) {
                commentText = comment.getText();
            } else {
                commentText = "";
            }
            return new SpannableString(commentText);
        }
    }

    private String resolveMentionsInText(Comment comment) {
        String commentText = comment.getText();
        for (CommentMention mention : comment.getMentions()) {
            String mentionText = getTrimmedMentionKey(mention);
            // Replaces every occurrence of the full key with its stripped form, so "[abc]" becomes
            // "abc".
            commentText = commentText.replace(mention.getKey(), mentionText);
        }

        return commentText;
    }

    private String getTrimmedMentionKey(CommentMention mention) {
        return mention.getKey().replace("[", "").replace("]","");
    }


    private Set<String> getAllAuthors(CommentThread thread) {
        Set<String> authors = new HashSet<>();
        for (Comment comment : thread.getComments()) {
            // Whitespace-only names are skipped, but names are stored untrimmed, so values that
            // differ only in surrounding spaces count separately.
            if (comment.getAuthorDisplayName() != null && !comment.getAuthorDisplayName().trim().isEmpty()) {
                authors.add(comment.getAuthorDisplayName());
            }
        }
        return authors;
    }

}
