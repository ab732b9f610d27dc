/*
 * Maps a user name to one of nine fixed avatar colors through a deterministic string hash, so the
 * same name always gets the same color; null or empty names get a neutral default.
 */
package com.soltenor.android.canvas.comment.utils;

import android.graphics.Color;

public class UserColorProvider {

    private static final int DEFAULT_COLOR = Color.parseColor("#C2C7CD");
    private static final int[] AVATAR_COLORS = new int[] {
            Color.parseColor("#3181FF"),
            Color.parseColor("#4CD3D1"),
            Color.parseColor("#2EC986"),
            Color.parseColor("#C3325F"),
            Color.parseColor("#FA6546"),
            Color.parseColor("#A5577E"),
            Color.parseColor("#EC2E53"),
            Color.parseColor("#DFAB29"),
            Color.parseColor("#475262")
    };

    public static int getColor(String name) {
        if (name == null || name.isEmpty()) {
            return DEFAULT_COLOR;
        }

        // Example: "a" hashes to 97, and 97 % 9 = 7, so it gets the eighth color.
        int colorIndex = Math.abs(hashString(name)) % AVATAR_COLORS.length;
        return AVATAR_COLORS[colorIndex];
    }

    public static int getDefaultColor() {
        return DEFAULT_COLOR;
    }

    /**
     * Based on String.hashCode()
     */
    private static int hashString(String str) {
        int hash = 0;
        if (str == null) {
            return hash;
        }

        for (int i = 0; i < str.length(); i++) {
            // (hash << 5) - hash equals hash * 31, and int arithmetic wraps on overflow.
            hash = (hash << 5) - hash + str.charAt(i);
            hash |= 0;
        }
        return hash;
    }
}
