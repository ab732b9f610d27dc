/*
 * Turns navigation in a viewed soltenor into analytics records. A listener added at construction
 * passes navigator callbacks to private log methods. Public methods cover hardware keys and
 * numeric user activity. The oid and flag set by initialize are shared state, read by every
 * NavigateSoltenor event.
 */
package com.soltenor.android.canvas.viewer

import com.soltenor.analytics.android.generated.NavigateSoltenor
import com.soltenor.analytics.android.generated.NavigateSoltenor.BodyNavigationDevice
import com.soltenor.analytics.android.generated.NavigateSoltenor.BodyNavigationType
import com.soltenor.analytics.android.generated.NavigateSoltenor.BodyProductType
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.canvas.navigation.Navigator
import com.soltenor.android.canvas.navigation.NavigatorListenerAdapter
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.network.prezilist.description.SoltenorDescription

/**
 * Registers for navigator events on construction. Every next or previous tap writes a viewer-table
 * row. NavigateSoltenor events are sent only after initialize has marked the soltenor as a pitch soltenor.
 */
class ViewerNavigationLogger(
    private val glassBoxLogger: LogSender,
    private val navigator: Navigator
) {
    /**
     * Set by initialize and sent as the oid of each NavigateSoltenor event.
     */
    private var soltenorOid = ""
    /**
     * Gates every NavigateSoltenor event; viewer-table rows are written whatever its value.
     */
    private var isNextSoltenor = false

    init {
        // Extending the adapter means only next, previous and goToStep are overridden here; any
        // other callbacks keep the adapter's behaviour.
        navigator.registerNavigationListener(object : NavigatorListenerAdapter() {
            override fun next() {
                logNext()
            }

            override fun previous() {
                logPrevious()
            }

            override fun goToStep() {
                logGoToStep()
            }
        })
    }

    /**
     * Going to a step writes no viewer-table row, only the pitch event.
     */
    private fun logGoToStep() {
        if (isNextSoltenor) {
            logNavigateSoltenor(navigationType = BodyNavigationType.GO_TO_PATH)
        }
    }

    /**
     * The defaults are evaluated on each call, so the step and action index are read from the
     * navigator at the moment the event is built.
     */
    private fun logNavigateSoltenor(
        stepIndex: Int = navigator.currentStep,
        actionIndex: Int = navigator.currentActionIndex,
        navigationType: BodyNavigationType
    ) {
        // Every event has product type NEXT and device UNDEFINED; only the indices and navigation
        // type vary between callers.
        glassBoxLogger.log(
            NavigateSoltenor
                .builder()
                .setSoltenorOid(soltenorOid)
                .setStepIndex(stepIndex)
                .setActionIndex(actionIndex)
                .setTotalStepNumber(navigator.pathStepsCounts)
                .setNavigationType(navigationType)
                .setProductType(BodyProductType.NEXT)
                .setNavigationDevice(BodyNavigationDevice.UNDEFINED)
        )
    }

    /**
     * The viewer-table row is written for every soltenor. The NavigateSoltenor event is added only for
     * pitch prezis.
     */
    private fun logNext() {
        // The total step count and current step are read from the navigator when the callback
        // fires.
        UserLogging.logToViewerNavigationTable(
            AppObject.CANVAS,
            Trigger.BUTTON,
            Action.NEXT_STEP,
            navigator.pathStepsCounts,
            navigator.currentStep
        )
        if (isNextSoltenor) {
            logNavigateSoltenor(navigationType = BodyNavigationType.FORWARD_NAVBAR)
        }
    }

    private fun logPrevious() {
        UserLogging.logToViewerNavigationTable(
            AppObject.CANVAS,
            Trigger.BUTTON,
            Action.PREVIOUS_STEP,
            navigator.pathStepsCounts,
            navigator.currentStep
        )
        if (isNextSoltenor) {
            logNavigateSoltenor(navigationType = BodyNavigationType.BACKWARD_NAVBAR)
        }
    }

    // Maps a numeric user activity type to a navigation type; unknown types give null.
    private fun mapUserActivity(activityType: Int): BodyNavigationType? =
        when (activityType) {
            1 -> BodyNavigationType.PAN
            2 -> BodyNavigationType.ZOOM
            3 -> BodyNavigationType.FORWARD_KEYBOARD
            4 -> BodyNavigationType.BACKWARD_KEYBOARD
            5 -> BodyNavigationType.GO_UP
            // Types 6, 7 and 8 all map to START_VIDEO. For example, 7 gives START_VIDEO, while 0
            // or 11 fall through to null.
            6,
            7,
            8 -> BodyNavigationType.START_VIDEO
            9 -> BodyNavigationType.CLICK_TO_OBJECT
            10 -> BodyNavigationType.SCROLL_TO_OBJECT
            else -> null
        }

    /**
     * Until this runs, isNextSoltenor stays false, so no NavigateSoltenor event is sent. Calling it
     * again replaces both the oid and the flag.
     */
    fun initialize(soltenorDescription: SoltenorDescription) {
        soltenorOid = soltenorDescription.oid
        isNextSoltenor = soltenorDescription.isPitchSoltenor()
    }

    /**
     * Hardware key presses send only the pitch event and write no viewer-table row, unlike the
     * navbar taps.
     */
    fun logHardwareKeyboardNext() {
        if (isNextSoltenor) {
            logNavigateSoltenor(navigationType = BodyNavigationType.FORWARD_KEYBOARD)
        }
    }

    fun logHardwareKeyboardPrev() {
        if (isNextSoltenor) {
            logNavigateSoltenor(navigationType = BodyNavigationType.BACKWARD_KEYBOARD)
        }
    }

    fun logUserActivity(activityType: Int) {
        // The flag is checked before mapping, so a non-pitch soltenor logs nothing even for known
        // types. An unknown type gives null and is dropped without an event.
        if (isNextSoltenor) {
            mapUserActivity(activityType)?.let {
                logNavigateSoltenor(navigationType = it)
            }
        }
    }
}
