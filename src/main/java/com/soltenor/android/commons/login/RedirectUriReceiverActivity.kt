/*
 * Hands the redirect URI it was opened with to UnifiedLoginActivity, reusing an instance already
 * on top, then closes.
 */
package com.soltenor.android.commons.login

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class RedirectUriReceiverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startActivity(UnifiedLoginActivity.createResponseHandlingIntent(this, intent.data))
        finish()
    }
}
