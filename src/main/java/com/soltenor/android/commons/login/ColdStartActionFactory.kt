package com.soltenor.android.commons.login

import android.content.Context
import android.content.Intent

/**
 * Implemented by the app. Returning null makes a cold-started login screen cancel and close.
 */
interface ColdStartActionFactory {

    /**
     * When the auth redirect is received through the [RedirectUriReceiverActivity] while no login
     * flow is in progress, [UnifiedLoginActivity] launches this action with the URI to which the
     * browser was redirected as its data part.
     */
    fun createColdStartAction(context: Context): Intent?
}
