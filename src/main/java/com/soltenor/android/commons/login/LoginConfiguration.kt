package com.soltenor.android.commons.login

import android.content.Context
import android.content.Intent

/**
 * A null factory means redirects arriving on a cold start are cancelled without launching
 * anything.
 */
class LoginConfiguration(
    /**
     * Provide a factory which creates an Intent that is being launched if an auth redirect is
     * received while the app is not running or cached in memory. If null is returned, no action
     * will be invoked.
     */
    private val coldStartActionFactory: ColdStartActionFactory?
) {

    fun getColdStartAction(context: Context): Intent? {
        return coldStartActionFactory?.createColdStartAction(context)
    }
}
