/*
 * Restricts String arguments to the five TypefaceLoader font asset paths; with SOURCE retention
 * the check exists only at build time.
 */
package com.soltenor.android.utility;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({TypefaceLoader.ROBOTO_MEDIUM, TypefaceLoader.ROBOTO_REGULAR, TypefaceLoader.RALEWAY_SEMI_BOLD,
        TypefaceLoader.RALEWAY_BOLD, TypefaceLoader.RALEWAY_REGULAR})
@Retention(RetentionPolicy.SOURCE)
public @interface TypefaceLoader$TypefaceAsset {
}
