/*
 * Groups the thumbnail, background, title and subtitle views with image parameters.
 */
package com.soltenor.android.details

import android.view.View

import com.soltenor.android.canvas.launcher.ImageParameters

class SoltenorScreenParams(val thumbnail: View, val background: View, val title: View, val subTitle: View, val imageParameters: ImageParameters)
