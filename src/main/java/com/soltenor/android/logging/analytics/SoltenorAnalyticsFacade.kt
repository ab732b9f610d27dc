/*
 * Sends app analytics to Firebase Analytics through one process-wide object. init stores a weak
 * context reference and obtains the FirebaseAnalytics instance, and every other method passes its
 * data on to logEvent or setUserProperty of that instance. Before init runs, the instance is null,
 * so the safe calls silently drop every event and property. Methods taking a Boolean choose
 * between a pair of events, such as opening from a link or from the device.
 */
package com.soltenor.android.logging.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltenor.android.logging.analytics.AnalyticsEvent.*
import java.lang.ref.WeakReference

object SoltenorAnalyticsFacade {

    private const val LICENSE_TYPE_PROPERTY = "licenseType"
    private const val TEAM = "team"
    private const val SUL = "sul"

    private const val SOLTENOR_SIZE_IN_MB = "soltenor_size_in_mb"
    private const val SOLTENOR_ASSETS_NUMBER = "soltenor_assets_number"

    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var contextReference: WeakReference<Context>? = null

    fun init(context: Context) {
        contextReference = WeakReference(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun setUserType(isOrganizationMember: Boolean) {
        // The licenseType user property is "team" for organization members and "sul" for everyone
        // else.
        firebaseAnalytics?.setUserProperty(LICENSE_TYPE_PROPERTY, if (isOrganizationMember) TEAM else SUL)
    }

    fun setUserProperty(property: String, value: String) {
        firebaseAnalytics?.setUserProperty(property, value)
    }

    fun logOpenApp(fromLink: Boolean) {
        logEvent(if (fromLink) OPEN_APP_LINK else OPEN_APP_DEVICE)
    }

    fun logSoltenorOpen(isNext: Boolean) {
        logEvent(if (isNext) SOLTENOR_NEXT_OPEN else SOLTENOR_CORE_OPEN)
    }

    fun logFullscreen(isNext: Boolean) {
        logEvent(if (isNext) SOLTENOR_NEXT_FULLSCREEN else SOLTENOR_CORE_FULLSCREEN)
    }

    fun logCoreShare() {
        logEvent(SOLTENOR_CORE_SHARE_LINK)
    }

    fun logPresentRemotelyShare() {
        logEvent(SOLTENOR_CORE_PRESENT_REMOTELY_SHARE_LINK)
    }

    fun logAppShortcutUse(isNext: Boolean) {
        logEvent(if (isNext) SOLTENOR_NEXT_APP_SHORTCUT else SOLTENOR_CORE_APP_SHORTCUT)
    }

    fun logSoltenorAssetFailed() = logEvent(SOLTENOR_OFFLINE_SAVE_ASSET_FAILED)

    fun logPasswordVisibilityToggle() = logEvent(AnalyticsEvent.PASSWORD_VISIBILITY_TOGGLE)

    fun logEmailAutocomplete() = logEvent(AnalyticsEvent.EMAIL_AUTOCOMPLETE)

    fun logSoltenorAssetsSaved(assetsNumber: Int, bytes: Long) {
        val bundle = Bundle()
        bundle.putInt(SOLTENOR_ASSETS_NUMBER, assetsNumber)
        // Integer division by 1024 twice reports whole mebibytes, rounded down: 5,500,000 bytes
        // gives 5371 and then 5, and anything under 1,048,576 bytes gives 0.
        bundle.putLong(SOLTENOR_SIZE_IN_MB, bytes / 1024 / 1024)

        logEvent(SOLTENOR_OFFLINE_SAVE_SUCCESS, bundle)
    }

    /**
     * The event is logged under the name its getName() returns. JvmOverloads lets Java callers leave out
     * the bundle.
     */
    @JvmOverloads
    fun logEvent(event: AnalyticsEvent, bundle: Bundle? = null) {
        firebaseAnalytics?.logEvent(event.getName(), bundle)
    }
}
