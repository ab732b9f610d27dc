/*
 * Wraps Firebase Remote Config. The constructor registers the Parameter defaults, fetch pulls and
 * activates new values at most once per 12-minute window, and the getters read the active values
 * by key. Callers learn of completion either from the callback passed to fetch or by subscribing
 * to fetchCompleteSignal, which emits only after a network fetch and activation.
 * initUserProperties separately reports device hardware figures as analytics user properties.
 */
package com.soltenor.android.abtest

import android.content.Context
import com.facebook.device.yearclass.DeviceInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade
import com.soltenor.android.viewer.utils.CrashReporterFacade
import java.util.concurrent.TimeUnit
import rx.subjects.PublishSubject

/**
 * @property firebase Object which can be used to access Firebase Remote Config API
 */
class RemoteConfigWithFirebase(private val firebase: FirebaseRemoteConfig): RemoteConfig {
    /** Indicates that remote config data is fetched from network. */
    override val fetchCompleteSignal: PublishSubject<Unit>

    /**
     * Twelve minutes, or 720 seconds, is passed to Firebase as the cache lifetime; fetchExpired
     * uses the same window in milliseconds.
     */
    private val cacheExpiration: Long = TimeUnit.MINUTES.toSeconds(12)

    init {
        firebase.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
            .build())

        // The registered defaults let every getter return a value even before the first fetch
        // completes.
        firebase.setDefaultsAsync(RemoteConfig.Parameter.asMap())

        fetchCompleteSignal = PublishSubject.create()
    }

    override fun fetch() = fetch {}

    override fun fetch(onCompleteCallback: () -> Unit) {
        if (fetchExpired()) {
            firebase.fetch(cacheExpiration).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The activate listener runs whether or not activation succeeded, and the
                    // callback runs before the signal emits.
                    firebase.activate().addOnCompleteListener {
                        onCompleteCallback()
                        fetchCompleteSignal.onNext(Unit)
                    }
                } else {
                    // After a failed fetch, neither the callback nor fetchCompleteSignal fires.
                    CrashReporterFacade.log("Couldn't fetch remote config data.")
                }
            }
        } else {
            // Inside the window only the callback runs, and fetchCompleteSignal stays silent.
            onCompleteCallback()
        }
    }

    /**
     * Example: for a last fetch at 10:00, checking at 10:13 gives a cutoff of 10:01, which is
     * later than the fetch, so the result is true; checking at 10:05 gives false.
     */
    override fun fetchExpired(): Boolean =
            firebase.info.fetchTimeMillis < System.currentTimeMillis() -
                    TimeUnit.MINUTES.toMillis(12)

    override fun getBoolean(parameter: RemoteConfig.Parameter): Boolean = firebase.getBoolean(parameter.key)
    override fun getLong(parameter: RemoteConfig.Parameter): Long = firebase.getLong(parameter.key)
    override fun getMemoryLimitRatio(): Double = firebase.getDouble(RemoteConfig.Parameter.ENGINE_MEMORY_LIMIT.key)
    override fun getString(parameter: RemoteConfig.Parameter): String = firebase.getString(parameter.key)

    override fun initUserProperties(context: Context) {
        SoltenorAnalyticsFacade.setUserProperty("NR_OF_CPU_CORES", DeviceInfo.getNumberOfCPUCores().toString())
        SoltenorAnalyticsFacade.setUserProperty("CPU_MAX_KHZ", DeviceInfo.getCPUMaxFreqKHz().toString())
        SoltenorAnalyticsFacade.setUserProperty("TOTAL_RAM", DeviceInfo.getTotalMemory(context).toString())
    }

    override fun isFolderFeatureEnabled(): Boolean = firebase.getBoolean(RemoteConfig.Parameter.FEATURE_FOLDER.key)

    override fun isMsaaEnabled(): Boolean = firebase.getBoolean(RemoteConfig.Parameter.ENGINE_MSAA.key)

    override fun isSAMLSsoEnabled(): Boolean = firebase.getBoolean(RemoteConfig.Parameter.FEATURE_SAML_SSO.key)

    override fun isUnifiedLoginEnabled(): Boolean = firebase.getBoolean(RemoteConfig.Parameter.FEATURE_UNIFIED_LOGIN.key)

}
