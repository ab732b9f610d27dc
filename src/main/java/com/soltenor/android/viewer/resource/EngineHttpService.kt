/*
 * Carries out HTTP work that the native engine requests, using the Retrofit ResourceService, and
 * reports each outcome through a NativeCallback keyed by an integer id. sendRequest and
 * downloadFile take the next id from a shared atomic counter, store the enqueued call in a
 * concurrent map and return the id at once; the callback arrives later on Retrofit's thread. Each
 * completion or failure path removes the id from the map. abortRequest removes and cancels the
 * call, and the cancelled call's onFailure then reports nothing.
 */
package com.soltenor.android.viewer.resource

import com.soltenor.android.core.HttpRequest
import com.soltenor.android.core.HttpResponse
import com.soltenor.android.core.IHttpServiceBackend
import com.soltenor.android.core.NativeCallback
import com.soltenor.android.network.resource.ResourceService
import com.soltenor.android.network.resource.saveToFile
import com.soltenor.android.storage.AppStorage

import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Respects calls from the engine and issues actual HTTP requests on the platform.
 */
class EngineHttpService(private val resourceService: ResourceService) : IHttpServiceBackend {
    // for identifying the requests
    private val requestIds = AtomicInteger(0)

    // a registry of the ongoing requests' calls
    private val platformCalls: ConcurrentHashMap<Int, Call<ResponseBody>> = ConcurrentHashMap<Int, Call<ResponseBody>>()

    /**
     * A handle that is unknown or already finished finds nothing in the map, so the call does
     * nothing.
     */
    override fun abortRequest(handle: Int) {
        platformCalls.remove(handle)?.cancel()
    }

    override fun downloadFile(request: HttpRequest, filepath: String, callback: NativeCallback?): Int {
        // Ids start at 1, because incrementAndGet returns the value after adding to the initial 0.
        val requestId = requestIds.incrementAndGet()
        val call = resourceService.getRequest(request.url, request.headers)
        // The call is registered before enqueue, so a response that arrives quickly still finds
        // and removes the entry instead of leaving it behind.
        registerPlatformCallForRequest(requestId, call)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    try {
                        // On success the body is streamed to filepath, and the engine gets only
                        // the status code, not the bytes.
                        writeResponseBodyToDisk(filepath, response.body()!!)
                        notifyRequestCompleted(requestId, response.code(), null, callback)
                    } catch (ex: IOException) {
                        // A write error is reported as an internal error instead of the HTTP
                        // status.
                        notifyRequestFailed(requestId, callback)
                    }
                } else {
                    notifyRequestCompleted(requestId, response.code(), null, callback)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A cancelled call comes from abortRequest, which already dropped the entry, so
                // the engine receives no callback for it.
                if (!call.isCanceled) {
                    notifyRequestFailed(requestId, callback)
                }
            }
        })

        return requestId
    }

    private fun prepareRequestBody(headers: Map<String, String>, bytes: ByteArray): RequestBody {
        val contentType = headers.get("Content-Type")
        // Without a Content-Type header, or with a value OkHttp cannot parse, the body is sent
        // with no media type.
        return if (contentType != null) {
            bytes.toRequestBody(contentType.toMediaTypeOrNull())
        } else {
            bytes.toRequestBody(null)
        }
    }

    /**
     * Registers the unique id of the request (that is based on a counter) and the HTTP call/request.
     * @param requestId id of the request that the platform creates (not the call's)
     * @param call the Retrofit call/request
     */
    private fun registerPlatformCallForRequest(requestId: Int, call: Call<ResponseBody>) {
        platformCalls[requestId] = call
    }

    override fun sendRequest(request: HttpRequest, nativeCallback: NativeCallback?): Int {
        val requestId = requestIds.incrementAndGet()
        val responseCallback: Callback<ResponseBody> = object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // An error response also forwards its error body, so the engine sees server
                // content along with the non-2xx code.
                val responseBody: ByteArray? = if (response.isSuccessful) {
                    response.body()?.bytes()
                } else {
                    response.errorBody()?.bytes()
                }
                notifyRequestCompleted(requestId, response.code(), responseBody, nativeCallback)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (!call.isCanceled) {
                    notifyRequestFailed(requestId, nativeCallback)
                }
            }
        }

        // Only GET and POST are handled. Any other method fails at once, with no network call, and
        // the failure callback runs synchronously before the fresh id is returned.
        when (request.method) {
            HttpRequest.Method.GET -> {
                val call = resourceService.getRequest(request.url, request.headers)
                registerPlatformCallForRequest(requestId, call)
                call.enqueue(responseCallback)
            }
            HttpRequest.Method.POST -> {
                val requestBody = prepareRequestBody(request.headers, request.requestBody)
                val call = resourceService.postRequest(request.url, request.headers, requestBody)
                registerPlatformCallForRequest(requestId, call)
                call.enqueue(responseCallback)
            }
            else -> notifyRequestFailed(requestId, nativeCallback)
        }

        return requestId
    }

    private fun notifyRequestCompleted(requestId: Int, code: Int, data: ByteArray?, nativeCallback: NativeCallback?) {
        platformCalls.remove(requestId)
        // A null body, such as a missing error body, produces a response that carries only the
        // code.
        val httpResponse = if (data != null) HttpResponse(code, data) else HttpResponse(code)
        nativeCallback?.invoke(requestId, httpResponse)
    }

    private fun notifyRequestFailed(requestId: Int, nativeCallback: NativeCallback?) {
        platformCalls.remove(requestId)
        nativeCallback?.invoke(requestId, NativeCallback.Error.INTERNAL_ERROR)
    }

    /**
     * Writes the downloaded stream to the disk, and creates folder(s) if necessary.
     */
    private fun writeResponseBodyToDisk(targetFilePath: String, body: ResponseBody) {
        createPath(targetFilePath)
        body.saveToFile(File(targetFilePath))
    }

    private fun createPath(targetFile: String) {
        // get dir path from full file path
        val directoryPath = AppStorage.getDirectoryPathForFile(targetFile)

        // Folder creation is skipped when the path has no directory part. The lock makes
        // concurrent downloads of this service create folders one at a time.
        if (directoryPath.length > 0) {
            // create folder if it does not exist
            if (!File(directoryPath).exists()) {
                synchronized(this) {
                    AppStorage.createFolder(directoryPath, true)
                }
            }
        }
    }
}
