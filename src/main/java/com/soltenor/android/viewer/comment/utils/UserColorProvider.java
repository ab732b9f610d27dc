/*
 * Assigns each comment author one of eight fixed palette colors by hashing the user id, so the
 * same id always gets the same color. Authors with a null or empty id get a separate fixed color.
 */
package com.soltenor.android.viewer.comment.utils;

import android.graphics.Color;

import com.soltenor.android.network.comments.CommentAuthor;

public class UserColorProvider {

    private static final int[] COMMENT_COLORS = {
            Color.parseColor("#3181FF"),
            Color.parseColor("#4CD3D1"),
            Color.parseColor("#2EC986"),
            Color.parseColor("#E28BC0"),
            Color.parseColor("#FA6546"),
            Color.parseColor("#A5577E"),
            Color.parseColor("#EC2E53"),
            Color.parseColor("#DFAB29")
    };

    private static final int DELETED_COMMENT_COLOR = Color.parseColor("#C2C7CD");


    public int getColorForComment(CommentAuthor author) {
        int color;
        if (author.getUserOid() == null || author.getUserOid().isEmpty()){
            color = DELETED_COMMENT_COLOR;

        } else {
            // For example, id "a" hashes to 97, and 97 % 8 = 1 selects the second palette entry.
            int index = Math.abs(hashString(author.getUserOid())) % COMMENT_COLORS.length;
            color = COMMENT_COLORS[index];
        }
        return color;
    }

    // Same value as String#hashCode(); 0 for null
    private int hashString(String str) {
        int hash = 0, i, chr, len;
        if (str == null) return hash;

        for (i = 0, len = str.length(); i < len; i++) {
            chr = str.charAt(i);
            // (hash << 5) - hash equals hash * 31, and the result wraps on int overflow.
            hash = ((hash << 5) - hash) + chr;
            hash |= 0;
        }

        return hash;
    }

}
