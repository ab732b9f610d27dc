/*
 * Turns remote data fetched through StreamClient into exactly one TapContent case and hands it to
 * a TapListener. checkRemoteData creates the client on its first call, then fetches; the callback
 * forwards a failure to onError, or picks a case in fixed order and passes it to onSuccess.
 */
package com.soltenor.android.tap

import android.app.Application
import android.content.Context
import com.soltenor.android.canvas.router.Extractor
import com.soltenor.android.canvas.viewer.live.LivePresentationHelper
import tapsdk.RemoteData
import tapsdk.ResultCallback
import tapsdk.StreamClient
import tapsdk.StreamConfig

class TapAdapter {

    /**
     * Set once the client exists, so later checks skip creation; never cleared.
     */
    private var initialized = false

    /**
     * Must run before getInstance is first called in checkRemoteData.
     */
    private fun initTapStream(application: Application) {
        val config = StreamConfig("YOUR_ACCOUNT_NAME", "YOUR_SDK_SECRET")
        config.setEnabled(false)
        StreamClient.create(application, config)
        initialized = true
    }

    fun checkRemoteData(context: Context, listener: TapListener) {
        if (!initialized) {
            // The cast throws if the application context is not an Application.
            initTapStream(context.applicationContext as Application)
        }

        StreamClient.getInstance().fetchRemoteData().addCallback(object : ResultCallback<RemoteData> {
            override fun error(error: Throwable) {
                listener.onError(error)
            }

            override fun success(tapstreamResult: RemoteData?) {
                // A null result gives a null map, which each extractor receives unchanged.
                val dataMap = tapstreamResult?.getData()

                // A live room takes precedence over a view link, which takes precedence over a soltenor oid.
                val livePresentationRoomName = LivePresentationHelper.getLivePresentationRoomNameFromTapstream(dataMap)
                when {
                    livePresentationRoomName != null -> {
                        listener.onSuccess(TapLiveRoom(livePresentationRoomName))
                    }
                    else -> {
                        // Reached only without a room name; a null key falls through to the oid.
                        val authKey = Extractor.authKeyFromTapstreamData(dataMap)
                        when {
                            authKey != null -> {
                                listener.onSuccess(TapViewLink(authKey))
                            }
                            else -> {
                                val oid = Extractor.oidFromTapstreamData(dataMap)
                                when {
                                    oid != null -> {
                                        listener.onSuccess(TapSoltenorOid(oid))
                                    }
                                    else -> {
                                        // No known value is still a success, not an error.
                                        listener.onSuccess(TapEmpty)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }
}
