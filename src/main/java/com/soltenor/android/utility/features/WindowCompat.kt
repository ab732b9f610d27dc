/*
 * Sets the activity window's status bar color from a color resource, doing nothing below Lollipop,
 * where Window has no status bar color. colorInt is resolved through ContextCompat.getColor, so it
 * must be a resource id, not an ARGB value.
 */
package com.soltenor.android.utility.features

import android.annotation.TargetApi
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

object WindowCompat {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setStatusBarColor(activity: AppCompatActivity, colorInt: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, colorInt)
        }
    }
}
