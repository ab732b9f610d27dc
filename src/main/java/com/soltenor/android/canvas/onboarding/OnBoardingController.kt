/*
 * Decides whether the light onboarding should appear and tracks its progress through two update
 * calls. For logged-in users the shown state is read from and saved to TutorialManager; for others
 * it is kept only in this instance, so a new controller would show it again. The first update
 * starts the second phase, and the second update finishes the onboarding and records it.
 */
package com.soltenor.android.canvas.onboarding

import android.content.Context
import android.content.res.Configuration
import com.soltenor.android.canvas.launcher.CanvasCallParameters
import com.soltenor.android.canvas.launcher.LaunchParameters
import com.soltenor.android.tutorial.TutorialManager

class OnBoardingController(private val context: Context,
                           private val tutorialManager: TutorialManager,
                           private val canvasCallParameters: CanvasCallParameters,
                           private val isLoggedIn: Boolean) {
    private var numberOfSteps = 0

    var isInSecondPhase = false

    var isOnBoardingFinished = false

    private var onBoardingShownAlready = false

    fun isLightOnBoardingNeeded(): Boolean {
        // All three must hold: not shown yet, not launched from a present or live link, and
        // landscape orientation.
        return shouldShowOnboarding() && isNotFollower() && isFullScreen()
    }

    private fun isFullScreen(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun isNotFollower(): Boolean {
        return canvasCallParameters.launchParameters.source != LaunchParameters.Source.FROM_PRESENT_LINK
                && canvasCallParameters.launchParameters.source != LaunchParameters.Source.FROM_LIVE_LINK
    }

    fun registerOnBoardingFinished() {
        if (isLoggedIn) {
            tutorialManager.lightOnboardingWasShown()
        } else {
            onBoardingShownAlready = true
        }
    }

    fun shouldShowOnboarding(): Boolean {
        return if (isLoggedIn) tutorialManager.shouldShowLightOnboarding()
            else !onBoardingShownAlready
    }

    /**
     * Calls after the second match no branch and change nothing, so completion is recorded once.
     */
    fun update() {
        numberOfSteps++
        when (numberOfSteps) {
            1 -> isInSecondPhase = true
            2 -> {
                isOnBoardingFinished = true
                isInSecondPhase = false
                registerOnBoardingFinished()
            }
        }
    }
}
