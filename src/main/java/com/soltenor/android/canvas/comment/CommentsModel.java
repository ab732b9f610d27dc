/*
 * Loads and updates a soltenor's comment threads through CommentsService and keeps the latest
 * sorted list per oId in CommentsCache. getAll serves the cache unless refresh is set or nothing
 * is cached. Fetches and comment posts both sort the server's result and overwrite the cache entry
 * before notifying the listener. Thread lookups by thread uuid or by z-object id fill an empty
 * cache through getAll and then scan the cached list. Errors arrive as ErrorType: NO_INTERNET when
 * the network check fails before any request, and UNKNOWN for failed requests or a thread not
 * found.
 */
package com.soltenor.android.canvas.comment;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.comments.CommentContent;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.network.comments.CommentUpdate;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.Comparator;

public class CommentsModel {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ErrorType.NO_INTERNET,
            ErrorType.UNKNOWN
    })
    public @interface ErrorType {
        int NO_INTERNET = 1;
        int UNKNOWN = 2;
    }

    private CommentsService commentsService;
    private NetworkInformation network;
    CommentsCache cache;

    public CommentsModel(CommentsService commentsService, CommentsCache cache, NetworkInformation network) {
        this.commentsService = commentsService;
        this.network = network;
        this.cache = cache;
    }

    /**
     * Without network, NO_INTERNET is reported synchronously and no request is sent. On success,
     * the server's list is sorted with sortCommentThreadList and replaces the cached one.
     */
    void addNewCommentToThread(
            final String oId,
            String commentThreadUuid,
            final String commentText,
            @NonNull final OnCommentThreadListLoadedListener listener) {
        if (network.isAvailable()) {
            CommentUpdate commentUpdate =
                    new CommentUpdate(new CommentContent(commentText, Collections.emptyList()));
            // The response is a CommentThreads list that is sorted and cached exactly as a fetch
            // would be.
            commentsService.addNewCommentToThread(oId, commentThreadUuid, commentUpdate).enqueue(
                    new NetworkCallback<CommentThreads>() {
                        @Override
                        public void onFailure(@NonNull Throwable t) {
                            listener.onError(ErrorType.UNKNOWN);
                        }

                        @Override public void onSuccess(@NonNull CommentThreads commentThreads) {
                            sortCommentThreadList(commentThreads);
                            cache.put(oId, commentThreads);
                            listener.onCommentThreadListLoaded(commentThreads);
                        }
                    });
        } else {
            listener.onError(ErrorType.NO_INTERNET);
        }
    }

    /**
     * With a cached list and refresh false, the listener is called synchronously and the network
     * is not checked. Otherwise an offline device gets NO_INTERNET even when a cached list exists.
     * A failed request is logged through CrashReporterFacade and reported as UNKNOWN.
     */
    public void getAll(
            boolean refresh,
            final String oId,
            final @NonNull OnCommentThreadListLoadedListener listener) {
        CommentThreads commentThreads = cache.get(oId);
        if (commentThreads == null || refresh) {
            if (network.isAvailable()) {
                commentsService.getCommentThreads(oId).enqueue(new NetworkCallback<CommentThreads>() {
                    @Override public void onFailure(@NonNull Throwable t) {
                        CrashReporterFacade.logException(t);
                        listener.onError(ErrorType.UNKNOWN);
                    }

                    @Override public void onSuccess(@NonNull CommentThreads commentThreads) {
                        sortCommentThreadList(commentThreads);
                        cache.put(oId, commentThreads);
                        listener.onCommentThreadListLoaded(commentThreads);
                    }
                });
            } else {
                listener.onError(ErrorType.NO_INTERNET);
            }
        } else {
            listener.onCommentThreadListLoaded(commentThreads);
        }
    }

    /**
     * Both entry points share the private lookup, matching on getThreadUuid or on getZobjectId
     * respectively.
     */
    void getCommentThreadById(
            String oId,
            String commentThreadUuid,
            @NonNull final OnCommentThreadLoadedListener listener) {
        getCommentThreadById(oId, commentThreadUuid, CommentIdType.COMMENT_ID, listener);
    }

    void getCommentThreadByZObjectId(
            String oId,
            String commentThreadZObjectUuid,
            @NonNull final OnCommentThreadLoadedListener listener) {
        getCommentThreadById(oId, commentThreadZObjectUuid, CommentIdType.Z_OBJECT_ID,
                listener);
    }

    /**
     * Scans the cached, sorted list and returns the first match, compared case-insensitively, so
     * an upper-case uuid matches a lower-case lookup. Returns null when nothing is cached for oId
     * or no thread matches.
     */
    CommentThread getCommentThreadFromCacheById(
            String oId,
            String commentThreadId,
            CommentIdType commentIdType) {
        CommentThreads commentThreads = cache.get(oId);
        if (commentThreads != null) {
            for (CommentThread commentThread : commentThreads
                    .getCommentThreads()) {
                // Starts empty because the switch has no default, and Java requires the variable
                // to be definitely assigned.
                String currentCommentThreadId = "";
                switch (commentIdType) {
                    case COMMENT_ID:
                        currentCommentThreadId = commentThread.getThreadUuid();
                        break;
                    case Z_OBJECT_ID:
                        currentCommentThreadId = commentThread.getZobjectId();
                        break;
                }
                if (currentCommentThreadId.equalsIgnoreCase(commentThreadId)) {
                    return commentThread;
                }
            }
        }
        return null;
    }

    /**
     * Sorts in place in two passes. Comments in each thread go oldest first, then threads go by
     * their last comment, newest first. Example: thread A with comments at 5 and 9 and thread B
     * with one at 7 give A (9) before B (7). Every thread needs at least one comment, because the
     * second pass reads the last one.
     */
    void sortCommentThreadList(CommentThreads commentThreads) {
        for (CommentThread commentThread : commentThreads.getCommentThreads()) {
            Collections.sort(commentThread.getComments(), new Comparator<Comment>() {
                @Override public int compare(Comment lhs, Comment rhs) {
                    return Double.compare(lhs.getCreatedAt(), rhs.getCreatedAt());
                }
            });
        }
        // Relies on the first pass having run, so the last comment is the newest.
        Collections.sort(commentThreads.getCommentThreads(), new Comparator<CommentThread>() {
            @Override public int compare(CommentThread lhs, CommentThread rhs) {
                double threadCreatedAtLeft =
                        lhs.getComments()
                                .get(lhs.getComments()
                                        .size() - 1)
                                .getCreatedAt();
                double threadCreatedAtRight =
                        rhs.getComments()
                                .get(rhs.getComments()
                                        .size() - 1)
                                .getCreatedAt();
                return Double.compare(threadCreatedAtRight, threadCreatedAtLeft);
                // NOTE  sorting a list in descending order
            }
        });
    }

    /**
     * The cache is checked once up front. When it is empty, getAll(false) fetches, and the lookup
     * then reads the cache that the success path has just filled. Network errors pass through with
     * their original type, and a thread absent from the list becomes UNKNOWN on both paths.
     */
    private void getCommentThreadById(
            final String oId,
            final String commentThreadUuid,
            final CommentIdType commentIdType,
            final @NonNull OnCommentThreadLoadedListener listener) {
        if (cache.get(oId) == null) {
            getAll(false, oId, new OnCommentThreadListLoadedListener() {
                @Override public void onCommentThreadListLoaded(
                        @NonNull CommentThreads commentThreads) {
                    CommentThread currentComment = getCommentThreadFromCacheById(oId,
                            commentThreadUuid, commentIdType);
                    if (currentComment == null) {
                        listener.onError(ErrorType.UNKNOWN);
                    } else {
                        listener.onCommentThreadLoaded(currentComment);
                    }
                }

                @Override public void onError(int errorType) {
                    listener.onError(errorType);
                }
            });
        } else {
            CommentThread commentThread = getCommentThreadFromCacheById(oId, commentThreadUuid,
                    commentIdType);
            if (commentThread == null) {
                listener.onError(ErrorType.UNKNOWN);
            } else {
                listener.onCommentThreadLoaded(commentThread);
            }
        }
    }

    public interface OnCommentThreadListLoadedListener {

        void onCommentThreadListLoaded(@NonNull CommentThreads commentThreads);

        void onError(@ErrorType int errorType);
    }

    interface OnCommentThreadLoadedListener {

        void onCommentThreadLoaded(CommentThread commentThread);

        void onError(@ErrorType int errorType);
    }

    /**
     * Selects which id getter getCommentThreadFromCacheById compares.
     */
    private enum CommentIdType {
        COMMENT_ID, Z_OBJECT_ID
    }
}
