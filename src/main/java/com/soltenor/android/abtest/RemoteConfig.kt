/*
 * Declares the remote-config contract: fetching with a callback or a completion signal, an expiry
 * check, typed lookups by Parameter and feature flags, while Parameter pairs each remote key with
 * the default that applies before any fetch.
 */
package com.soltenor.android.abtest

import android.content.Context
import rx.Observable

interface RemoteConfig {

    fun fetch()
    fun fetch(onCompleteCallback: () -> Unit = {})
    fun fetchExpired(): Boolean

    val fetchCompleteSignal: Observable<Unit>

    fun getBoolean(parameter: Parameter): Boolean
    fun getLong(parameter: Parameter): Long
    fun getMemoryLimitRatio(): Double
    fun getString(parameter: Parameter): String
    fun initUserProperties(context: Context)
    fun isFolderFeatureEnabled(): Boolean

    fun isMsaaEnabled(): Boolean

    fun isSAMLSsoEnabled(): Boolean

    fun isUnifiedLoginEnabled(): Boolean

    /**
     * Defaults are of mixed types (Boolean, Int, String and Long); for example,
     * SESSION_INACTIVITY_LIMIT_SECONDS defaults to 1800L, thirty minutes.
     */
    enum class Parameter(val key: String, val defaultValue: Any) {
        ENGINE_MSAA("android_engine_msaa", true),
        ENGINE_MEMORY_LIMIT("android_engine_memory_limit_ratio", 0),
        FEATURE_FOLDER("android_feature_folder", true),
        ON_BOARDING_NOTIFICATION("android_onboarding_notification", "none"),
        ON_BOARDING_NOTIFICATION_PARAMETERS("android_onboarding_notification_params", ""),
        SESSION_INACTIVITY_LIMIT_SECONDS("android_session_inactivity_limit_seconds", 1800L),
        FEATURE_SAML_SSO("android_feature_saml_sso", false),
        FEATURE_UNIFIED_LOGIN("android_feature_unified_login", true);


        companion object {
            fun asMap(): Map<String, Any> {
                // Every key is distinct, so the map holds one entry per constant, eight in total.
                return values().associateBy({ it.key }, { it.defaultValue })
            }
        }
    }
}
