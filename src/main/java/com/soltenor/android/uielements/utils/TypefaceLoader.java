/*
 * Loads font files from the app's assets on first request and caches the resulting Typeface per
 * asset path, so later calls for the same path return the same object.
 */
package com.soltenor.android.uielements.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class TypefaceLoader
{
    /**
     * Shared by all callers and guarded by its own lock in getTypeface.
     */
    private static final Map<String, Typeface> sTypefaceCache = new HashMap<String, Typeface>();
    public static final String RALEWAY_REGULAR = "typeface/RalewaySoltenor-Regular.otf";
    public static final String RALEWAY_SEMI_BOLD = "typeface/RalewaySoltenor-SemiBold.otf";
    public static final String RALEWAY_BOLD = "typeface/RalewaySoltenor-Bold.otf";
    public static final String ROBOTO_REGULAR = "typeface/Roboto-Regular.ttf";
    public static final String ROBOTO_MEDIUM = "typeface/Roboto-Medium.ttf";
    public static final String ROBOTO_MONO = "typeface/roboto-mono-regular.ttf";

    /**
     * Lets lint flag calls to getTypeface that pass a path other than these constants; it is kept
     * only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(
    {
            RALEWAY_REGULAR,
            RALEWAY_SEMI_BOLD,
            RALEWAY_BOLD,
            ROBOTO_REGULAR,
            ROBOTO_MEDIUM,
            ROBOTO_MONO
    })
    public @interface TypefaceAsset {}

    public static Typeface getTypeface(@TypefaceAsset String font, Context context)
    {
        // The check, the creation and the read happen under one lock, so two threads asking for
        // the same path cannot both create it.
        synchronized (sTypefaceCache)
        {
            if (!sTypefaceCache.containsKey(font))
            {
                // Asset paths are resolved against the application's assets; the context is used
                // only for this lookup.
                sTypefaceCache.put(font, Typeface.createFromAsset(context.getApplicationContext().getAssets(), font));
            }
            return sTypefaceCache.get(font);
        }
    }
}
