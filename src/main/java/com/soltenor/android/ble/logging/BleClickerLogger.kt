/*
 * Turns clicker lifecycle events into analytics calls. Each public method picks an AnalyticsEvent,
 * sometimes with a Bundle of string parameters. Most methods also build a StructuredLog, append
 * extra fields through its chained setters, and finish with log(). The object holds one piece of
 * state, the presentation id set by init. Only logClickerConnectError reads that id, so init must
 * come before it for the glassbox event to carry a non-empty id.
 */
package com.soltenor.android.ble.logging

import android.os.Build
import android.os.Bundle
import android.util.Pair

import com.soltenor.analytics.android.generated.ConnectSoltenorRemoteFailed
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.ble.BleClickerContract.ErrorType
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade

/**
 * Most events go to SoltenorAnalyticsFacade and also to UserLogging as a structured log. Connect
 * errors and start also reach the glassbox LogSender.
 */
class BleClickerLogger(private val glassBoxLogger: LogSender) {
    /**
     * Empty until init is called; a connect error logged earlier sends an empty id.
     */
    private var soltenorOid = ""

    /**
     * The names of these values become the "type" string in the connect-error Bundle and the
     * "status" field of the structured log.
     */
    enum class ConnectionState {
        DEVICE_NOT_FOUND,
        SOLTENOR_NEWER_ON_PC,
        SOLTENOR_NEWER_ON_PHONE,
        SOLTENOR_NOT_FOUND,
        FAIL,
        CANCEL,
        SUCCESS
        ;
        companion object {
            /**
             * This overloads the generated valueOf(String) by taking an ErrorType instead. OTHER,
             * and any ErrorType not listed, maps to FAIL. CANCEL and SUCCESS never come from here;
             * the cancel and success methods pass them directly.
             */
            fun valueOf(errorType: ErrorType): ConnectionState {
                return when (errorType) {
                    ErrorType.DEVICE_NOT_FOUND -> DEVICE_NOT_FOUND
                    ErrorType.SOLTENOR_NEWER_ON_PC -> SOLTENOR_NEWER_ON_PC
                    ErrorType.SOLTENOR_NEWER_ON_PHONE -> SOLTENOR_NEWER_ON_PHONE
                    ErrorType.SOLTENOR_NOT_FOUND -> SOLTENOR_NOT_FOUND
                    ErrorType.OTHER -> FAIL
                    else -> FAIL
                }
            }
        }
    }

    private class StructuredLog(val action: Action,
                                val `object`: AppObject,
                                val trigger: Trigger) {

        /**
         * Each builder call appends a pair in call order, and nothing deduplicates. Calling
         * connectionState twice therefore sends two "status" entries.
         */
        val extraFields: ArrayList<Pair<String, *>> = ArrayList<Pair<String, *>>()

        fun connectionState(status: ConnectionState): StructuredLog {
            extraFields.add(Pair<String, Any>("status", status))
            return this
        }

        fun source(source: PathStepChangeSource): StructuredLog {
            extraFields.add(Pair<String, Any>("source", source))
            return this
        }

        fun log() {
            UserLogging.log(`object`, trigger, action, extraFields)
        }
    }

    /**
     * Only the two version-mismatch errors log anything here; every other ErrorType returns
     * without an event. For example, SOLTENOR_NEWER_ON_PC with networkAvailable false logs
     * VERSION_NEWER_PC with network set to "offline".
     */
    private fun logVersionMismatchWithNetworkState(errorType: ErrorType, networkAvailable: Boolean) {
        if (errorType == ErrorType.SOLTENOR_NEWER_ON_PHONE
                || errorType == ErrorType.SOLTENOR_NEWER_ON_PC) {
            val params = Bundle()
            params.putString("network", if (networkAvailable) "online" else "offline")
            // The outer check already limits errorType to these two values; the empty else branch
            // does nothing.
            when (errorType) {
                ErrorType.SOLTENOR_NEWER_ON_PHONE -> {
                    SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_VERSION_NEWER_PHONE, params);
                }

                ErrorType.SOLTENOR_NEWER_ON_PC -> {
                    SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_VERSION_NEWER_PC, params);
                }
                else -> {
                }
            }
        }
    }

    fun init(soltenorOid: String) {
        this.soltenorOid = soltenorOid;
    }

    fun logBluetoothNotEnabled() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_NOT_ENABLED)
    }

    fun logBluetoothPermissionDenied() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_PERMISSION_DENIED)
    }

    fun logClickerClose(trigger: Trigger) {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_CLOSE)
        StructuredLog(Action.CLOSE, AppObject.CLICKER, trigger).log()
    }

    fun logClickerConnectCancel() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_CANCEL)
        StructuredLog(Action.CONNECT, AppObject.CLICKER, Trigger.MACHINE)
                .connectionState(ConnectionState.CANCEL)
                .log()
    }

    /**
     * One error reaches three sinks: the generic error event, the optional version-mismatch event,
     * and the structured log, then finally the glassbox event. For example, ErrorType.OTHER on a
     * device whose manufacturer is "Acme" and model "X1" sends type "FAIL" and model "Acme X1".
     */
    fun logClickerConnectError(errorType: ErrorType, networkAvailable: Boolean) {
        val params = Bundle()
        params.putString("type", ConnectionState.valueOf(errorType).name)
        params.putString("model", Build.MANUFACTURER + " " + Build.MODEL)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_ERROR, params)
        logVersionMismatchWithNetworkState(errorType, networkAvailable)

        StructuredLog(Action.CONNECT, AppObject.CLICKER, Trigger.MACHINE)
                .connectionState(ConnectionState.valueOf(errorType))
                .log()

        glassBoxLogger.trackConnectSoltenorRemoteFailed(
                ConnectSoltenorRemoteFailed
                        .builder()
                        .setPrezioid(soltenorOid)
                        .setSoltenorRemoteErrorMessageType(when (errorType) {
                            ErrorType.SOLTENOR_NEWER_ON_PHONE -> ConnectSoltenorRemoteFailed.BodySoltenorRemoteErrorMessageType.OLD_ON_DESKTOP
                            ErrorType.SOLTENOR_NEWER_ON_PC -> ConnectSoltenorRemoteFailed.BodySoltenorRemoteErrorMessageType.OLD_ON_MOBILE
                            else -> ConnectSoltenorRemoteFailed.BodySoltenorRemoteErrorMessageType.OTHER
                        }))
    }

    fun logClickerConnectSuccess() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_CONNECTION_SUCCESS)
        StructuredLog(Action.CONNECT, AppObject.CLICKER, Trigger.MACHINE)
                .connectionState(ConnectionState.SUCCESS)
                .log()
    }

    /**
     * The analytics Bundle carries the enum name as a string, while the structured log receives
     * the enum value itself. The trigger is always USER.
     */
    fun logClickerPathStepChange(source: PathStepChangeSource) {
        val params = Bundle()
        params.putString("source", source.name)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_PATH_STEP_CHANGE, params)
        StructuredLog(Action.PATH_STEP_CHANGE, AppObject.CLICKER, Trigger.USER)
                .source(source)
                .log()
    }

    /**
     * Start is the only method here that also sends a bare glassbox event. It adds no extra
     * structured fields.
     */
    fun logClickerStart() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.PITCH_BLUETOOTH_CLICKER_START)
        StructuredLog(Action.START, AppObject.CLICKER, Trigger.BUTTON)
                .log()
        glassBoxLogger.trackBareEventFive()
    }

    /**
     * The comparison is strict, so equal values count as "xml_older". For example, 5 and 5 give
     * "xml_older", and 4 and 5 give "xml_newer". No structured log is written for this event.
     */
    fun logDescriptionXmlRevisionMismatch(currentVersion: Int, revision: Int) {
        val params = Bundle()
        params.putString("type", if (currentVersion < revision) "xml_newer" else "xml_older")
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.DESCRIPTION_XML_REV_MISMATCH, params)
    }

    /**
     * The name of the chosen value is sent as the "source" parameter by logClickerPathStepChange.
     */
    public enum class PathStepChangeSource {
        SEEK_BAR,
        TOUCH_PINCH,
        TOUCH_DOUBLE_TAP,
        BUTTON_NEXT,
        BUTTON_PREV,
        VOLUME_BUTTON_UP,
        VOLUME_BUTTON_DOWN
    }
}
