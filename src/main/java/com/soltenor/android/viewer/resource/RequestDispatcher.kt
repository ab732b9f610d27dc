/*
 * Tracks in-flight requests by integer id and delivers each result or failure to its
 * NativeCallback at most once, through a Handler. registerRequest issues the id, and
 * registerPlatformCallForRequest links the Retrofit call to it. setRequestCompleted or
 * setRequestFailed then post delivery through that request's Handler. abortRequest cancels the
 * call and unregisters the id, so any later delivery is dropped.
 */
package com.soltenor.android.viewer.resource

import android.os.Handler
import com.soltenor.android.core.HttpResponse
import com.soltenor.android.core.NativeCallback
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class RequestDispatcher {
    private val requests = ConcurrentHashMap<Int, Dispatchable>()
    private val platformCalls = ConcurrentHashMap<Int, Call<ResponseBody>>()
    /**
     * incrementAndGet makes the first id 1 and keeps ids unique across threads.
     */
    private val requestIds = AtomicInteger(0)

    fun abortRequest(requestId: Int) {
        val platformCall = platformCalls.remove(requestId)
        if (platformCall != null) {
            platformCall.cancel()
        }
        requests.remove(requestId)
    }

    fun registerPlatformCallForRequest(requestId: Int, platformCall: Call<ResponseBody>) {
        platformCalls.put(requestId, platformCall)
    }

    fun registerRequest(callback: NativeCallback?): Int {
        val requestId = requestIds.incrementAndGet()
        requests.put(requestId, Dispatchable(requestId, callback))
        return requestId
    }

    /**
     * Ids that are unknown or already finished are ignored.
     */
    fun setRequestCompleted(requestId: Int, responseCode: Int, responseBody: ByteArray?) {
        requests[requestId]?.dispatchComplete(responseCode, responseBody)
    }

    fun setRequestFailed(requestId: Int) {
        requests[requestId]?.dispatchFailed()
    }

    @JvmOverloads
    constructor(handlerFactory: () -> Handler = { Handler() }) {
        this.handlerFactory = handlerFactory
    }

    private val handlerFactory: () -> Handler

    inner class Dispatchable(private val requestId: Int, private val callback: NativeCallback?) {
        private val handler = handlerFactory.invoke()

        fun complete(response: HttpResponse) {
            // The check runs inside the posted runnable, so a result posted before abortRequest is
            // not delivered after it.
            if (requests.containsKey(requestId)) {
                callback?.invoke(requestId, response)
                requests.remove(requestId)
            }
            // Removed even when the request was aborted, so no call entry outlives delivery.
            platformCalls.remove(requestId)
        }

        fun fail(error: NativeCallback.Error) {
            if (requests.containsKey(requestId)) {
                callback?.invoke(requestId, error)
                requests.remove(requestId)
            }
            platformCalls.remove(requestId)
        }

        fun dispatchComplete(responseCode: Int, responseBody: ByteArray?) {
            handler.post {
                complete(if (responseBody != null) HttpResponse(responseCode, responseBody) else HttpResponse(responseCode))
            }
        }

        fun dispatchFailed() {
            handler.post {
                fail(NativeCallback.Error.INTERNAL_ERROR)
            }
        }
    }
}
