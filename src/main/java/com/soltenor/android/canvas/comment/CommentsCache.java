/*
 * Persistent map of comment threads for one soltenor, kept in its own file in the database folder
 * and typed for Moshi as a Map of String to CommentThreads. get reads from the parent's elements.
 * If the stored entry is not a CommentThreads, it reports the ClassCastException and returns null,
 * the same result as for a missing key.
 */
package com.soltenor.android.canvas.comment;

import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.service.offlinesave.storage.PersistenceHashMap;
import com.soltenor.android.storage.AppStorage;
import com.soltenor.android.storage.SoltenorDirectory;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.squareup.moshi.Types;

import java.util.Map;

public class CommentsCache extends PersistenceHashMap<String, CommentThreads> {
    public CommentsCache(String soltenorId) {
        // One file per soltenor, named from the soltenor id plus "_comments.db", holding a Map of String
        // to CommentThreads.
        super(Types.newParameterizedType(Map.class, String.class, CommentThreads.class),
                AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, soltenorId + "_comments.db"));
    }

    public CommentThreads get(String key) {
        try {
            return super.elements().get(key);
        } catch (ClassCastException e) {
            CrashReporterFacade.logException(e);
        }
        return null;
    }
}
