/*
 * Turns comment threads into display text. Comment bodies become SpannableStrings whose bracketed
 * mention keys lose their brackets and are bolded. Thread headers join the last visible comment's
 * author with a count of other distinct authors through caller-supplied format strings. Both
 * thread-level methods check for an empty thread before using the backwards scan for the last
 * comment.
 */
package com.soltenor.android.canvas.comment.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.comments.CommentMention;
import com.soltenor.android.network.comments.CommentThread;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class CommentTextFormatter {

    /**
     * Counts deleted comments' authors too; names are compared exactly, so differing case gives
     * two authors.
     */
    private Set<String> getAllAuthors(CommentThread commentThread) {
        Set<String> allAuthorsSet = new HashSet<>();
        for (Comment comment:  commentThread.getComments()) {
            if (comment.getAuthorDisplayName() != null && !comment.getAuthorDisplayName().trim().isEmpty()) {
                allAuthorsSet.add(comment.getAuthorDisplayName());
            }
        }
        return allAuthorsSet;
    }

    /**
     * Requires a non-empty thread; the own-name label replaces the display name only when the
     * chosen comment is the user's own.
     */
    private String getLastCommentAuthorsName(CommentThread commentThread, String ownCommentAuthorName) {
        Comment lastComment = getLastCommentFromThread(commentThread);

        return lastComment.isOwnComment() ? ownCommentAuthorName : lastComment.getAuthorDisplayName();
    }

    private String getTrimmedMentionKey(CommentMention mention) {
        // Strips every square bracket, not only the outer pair; a key "[abc]" yields "abc".
        return mention.getKey().replace("[", "").replace("]", "");
    }

    private String resolveMentionsInText(Comment comment) {

        String textWithResolvedMentions = comment.getText();

        Iterator<CommentMention> mentionIterator = comment.getMentions().iterator();
        while (mentionIterator.hasNext()) {
            CommentMention mention = mentionIterator.next();
            String trimmedMentionKey = getTrimmedMentionKey(mention);
            textWithResolvedMentions = textWithResolvedMentions.replace(mention.getKey(), trimmedMentionKey);
        }

        return textWithResolvedMentions;
    }

    /**
     * Spannable string with some format rules:
     * <li>removes the square brackets from mention keys
     * <li>highlight mentions in bold
     */
    public SpannableString getCommentTextSpannableString(Comment comment) {

        // With no text or no mentions there is nothing to rewrite or bold, so the raw text is
        // returned.
        if (comment.getText().isEmpty() || comment.getMentions().isEmpty()) {
            return new SpannableString(comment.getText());
        }

        String textWithResolvedMentions = resolveMentionsInText(comment);

        SpannableString spannableString = new SpannableString(textWithResolvedMentions);

        Iterator<CommentMention> mentionIterator = comment.getMentions().iterator();
        while (mentionIterator.hasNext()) {
            CommentMention mention = mentionIterator.next();

            String trimmedMentionKey = getTrimmedMentionKey(mention);
            // Only the first occurrence of the trimmed name is bolded, and a name not found gives
            // -1 and is skipped; in "hi abc" with key "[abc]", start is 3 and end 6.
            int startIndex = textWithResolvedMentions.indexOf(trimmedMentionKey);
            int endIndex = startIndex + trimmedMentionKey.length();
            if (startIndex >= 0) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
            }
        }

        return spannableString;
    }

    public String getCommentThreadAuthorsNameText(String commentThreadAuthorNameFormat,
                                                  String commentThreadAuthorNameFormatForTwoAuthors,
                                                  String ownCommentAuthorName, CommentThread commentThread) {

        int allAuthorsNumber = getAllAuthors(commentThread).size();

        if (commentThread.getComments().size() > 0) {
            String authorsName = getLastCommentAuthorsName(commentThread, ownCommentAuthorName);

            // For four distinct authors the first format gets the name and 3; exactly two use the
            // second format with the name only, and fewer return the bare name.
            if (allAuthorsNumber > 2) {
                return String.format(Locale.getDefault(), commentThreadAuthorNameFormat, authorsName, allAuthorsNumber-1);
            } else if (allAuthorsNumber == 2) {
                return String.format(Locale.getDefault(), commentThreadAuthorNameFormatForTwoAuthors, authorsName);
            }
            return authorsName;
        }
        return "";
    }

    public SpannableString getCommentThreadLastCommentMessageAsSpannableText(CommentThread commentThread) {
        if (commentThread.getComments().size() > 0) {
            Comment lastComment = getLastCommentFromThread(commentThread);
            return getCommentTextSpannableString(lastComment);
        }
        return new SpannableString("");
    }

    @NonNull
    public Comment getLastCommentFromThread(CommentThread commentThread) {
        Comment lastComment;

        int numberOfComments = commentThread.getComments().size();
        // Walks from the end so the newest non-deleted comment wins; with A, B (deleted), C
        // (deleted) it returns A.
        for (int i = numberOfComments -1; i >= 0; i--) {
            lastComment = commentThread.getComments().get(i);
            if (!lastComment.isDeleted()) {
                return lastComment;
            }
        }

        // If every comment is deleted the final one is returned, so the result is never null; an
        // empty list would make this get(-1), hence the callers' size checks.
        return commentThread.getComments().get(commentThread.getComments().size() - 1);
    }
}
