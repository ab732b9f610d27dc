/*
 * Routes a tapped soltenor card either to SoltenorDetailsActivity or straight to the canvas, and
 * the choice depends only on description.isPitchSoltenor(). For the details route, launchSoltenor
 * builds the intent and fills it through SoltenorDetailsActivity.setupIntent. When AppCapabilities
 * allows shared transitions, it also passes a scene-transition bundle, and building that bundle
 * adds text-reflow extras to the same intent. The canvas route hands the card's image parameters
 * to CanvasLauncher so the thumbnail animates into the canvas.
 */
package com.soltenor.android.details

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.soltenor.android.R
import com.soltenor.android.canvas.launcher.CanvasLauncher
import com.soltenor.android.canvas.launcher.LaunchParameters
import com.soltenor.android.details.transition.ReflowText
import com.soltenor.android.details.util.AppCapabilities
import com.soltenor.android.network.prezilist.description.SoltenorDescription

/**
 * Chooses the screen for a tapped soltenor card: the details screen, with an optional shared-element
 * transition, or the canvas directly.
 */
object SoltenorScreenRouter {
    /**
     * Scene transition animations need API 21, so callers must check the SDK level first;
     * launchSoltenor relies on AppCapabilities for this.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun constructActivityOptionsBundle(activity: Activity, intent: Intent, description: SoltenorDescription, soltenorScreenParams: SoltenorScreenParams): Bundle {
        // Each transition name joins a string resource with the soltenor's oid, so cards in the
        // same list get distinct names. The launched screen has to give its views the same names
        // for them to be paired.
        val thumbnailPair = Pair.create<View, String>(soltenorScreenParams.thumbnail,
                activity.getString(R.string.transition_thumbnail, description.oid))
        val backgroundPair = Pair.create<View, String>(soltenorScreenParams.background,
                activity.getString(R.string.transition_background, description.oid))
        val titlePair = Pair.create<View, String>(soltenorScreenParams.title,
                activity.getString(R.string.transition_title, description.oid))
        val subTitlePair = Pair.create<View, String>(soltenorScreenParams.subTitle,
                activity.getString(R.string.transition_sub_title, description.oid))
        // Both casts throw if title or subTitle is not a TextView, so SoltenorScreenParams must
        // carry TextViews in those two slots.
        val titleText = soltenorScreenParams.title as TextView
        val subTitleText = soltenorScreenParams.subTitle as TextView
        // Reflow extras are added only when both texts are non-empty. With an empty subtitle,
        // neither extra is added, while the four shared elements still transition. Index 0 marks
        // the title and index 1 the subtitle.
        if (titleText.text.isNotEmpty() && subTitleText.text.isNotEmpty()) {
            ReflowText.addExtras(intent, ReflowText.ReflowableTextView(titleText, R.font.roboto_medium),
                    0)
            ReflowText.addExtras(intent, ReflowText.ReflowableTextView(subTitleText, R.font.roboto_regular), 1)
        }
        // The reflow extras above change the same intent that launchSoltenor then starts, so this
        // bundle must be built before startActivity.
        return ActivityOptions.makeSceneTransitionAnimation(activity, thumbnailPair, backgroundPair, titlePair, subTitlePair).toBundle()
    }

    fun launchSoltenor(activity: Activity, description: SoltenorDescription, soltenorScreenParams: SoltenorScreenParams) {
            if (shouldSoltenorRoutedToOptions(description)) {
                val intent = Intent(activity, SoltenorDetailsActivity::class.java)
                SoltenorDetailsActivity.setupIntent(intent, description)
                // Without shared transitions, the details screen opens with a plain start, and the
                // views in soltenorScreenParams are not used on this route.
                if (AppCapabilities.isSharedTransitionEnabled()) {
                    activity.startActivity(intent, constructActivityOptionsBundle(activity, intent, description, soltenorScreenParams))
                } else {
                    activity.startActivity(intent)
                }
            } else {
                CanvasLauncher(activity, description, LaunchParameters.Source.FROM_SOLTENOR_LIST)
                        .animateThumbnail(soltenorScreenParams.imageParameters)
                        .launch()
            }
        }

    fun shouldSoltenorRoutedToOptions(description: SoltenorDescription): Boolean {
            return description.isPitchSoltenor()
        }
    }
