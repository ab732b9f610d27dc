/*
 * Loads a Typeface from one of the listed font asset paths through Typeface.createFromAsset on the
 * given context's assets. Nothing is cached in this class, and the path is relative to the assets
 * root.
 */
package com.soltenor.android.utility;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceLoader {

    public static Typeface getTypeface(@TypefaceLoader$TypefaceAsset String asset, Context context) {
        return Typeface.createFromAsset(context.getAssets(), asset);
    }

    public static final String ROBOTO_MEDIUM = "typeface/Roboto-Medium.ttf";
    public static final String ROBOTO_REGULAR = "typeface/Roboto-Regular.ttf";
    public static final String RALEWAY_SEMI_BOLD = "typeface/RalewaySoltenor-SemiBold.otf";
    public static final String RALEWAY_BOLD = "typeface/RalewaySoltenor-Bold.otf";
    public static final String RALEWAY_REGULAR = "typeface/RalewaySoltenor-Regular.otf";
}
