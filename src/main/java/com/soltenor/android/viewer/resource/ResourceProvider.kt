/*
 * Downloads a URL to a file through ResourceService, reports the result to a DownloadListener and
 * returns a Cancellable handle. downloadResource builds a CancellableTask and runs it at once on
 * the caller's thread. If a file already exists at the target path, it is reported as a 200
 * response with its length and nothing is fetched. Otherwise the request is enqueued, and the
 * Retrofit callback writes the body to disk after creating the parent folder.
 */
package com.soltenor.android.viewer.resource

import com.soltenor.android.network.resource.ResourceService
import com.soltenor.android.network.resource.saveToFile
import com.soltenor.android.storage.AppStorage
import com.soltenor.android.storage.NotEnoughSpaceException
import com.soltenor.android.utility.Cancellable
import com.soltenor.android.utility.CancellableTask

import java.io.File
import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResourceProvider(private val service: ResourceService) {

    private fun createDownloadListener(targetFilePath: String, downloadListener: DownloadListener): Callback<ResponseBody> {
        return object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    try {
                        val downloadedBytes = writeResponseBodyToDisk(targetFilePath, response.body()!!)
                        downloadListener.onResponse(response.code(), downloadedBytes)
                    } catch (ex: IOException) {
                        // A write error whose message contains ENOSPC means storage is full. It is
                        // wrapped in NotEnoughSpaceException, so listeners can tell it apart from
                        // other IO errors.
                        if (ex.message?.contains("ENOSPC") == true)  {
                            downloadListener.onFailure(NotEnoughSpaceException(ex))
                        } else {
                            downloadListener.onFailure(ex)
                        }
                    }
                } else {
                    // A non-2xx response is not treated as a failure here: the listener gets the
                    // status code with zero downloaded bytes.
                    downloadListener.onResponse(response.code(), 0)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
                // A cancel made through the returned handle arrives here and is reported as
                // onCanceled rather than as an error.
                if (call.isCanceled) {
                    downloadListener.onCanceled()
                } else {
                    downloadListener.onFailure(error)
                }
            }
        }
    }

    private fun createParentFolder(targetFile: String) {
        // get dir path from full file path
        val directoryPath = AppStorage.getDirectoryPathForFile(targetFile)

        if (directoryPath.length > 0) {
            // create folder if it does not exist
            if (!File(directoryPath).exists()) {
                synchronized(this) {
                    AppStorage.createFolder(directoryPath, true)
                }
            }
        }
    }

    /**
     * Writes the stream from [body] to the disk to the [targetFilePath] file.
     * It creates the parent folder for the file if necessary.
     */
    private fun writeResponseBodyToDisk(targetFilePath: String, body: ResponseBody): Long {
        createParentFolder(targetFilePath)
        return body.saveToFile(File(targetFilePath))
    }

    fun downloadResource(url: String, targetFilePath: String, listener: DownloadListener): Cancellable {
        val downloader = object : CancellableTask() {
            // Marked volatile because cancel may run on a different thread from the one that
            // assigned the call in run.
            @Volatile private var request: Call<ResponseBody>? = null

            override fun cancel() {
                super.cancel()
                if (request != null && !request!!.isCanceled) {
                    request!!.cancel()
                }
            }

            override fun run() {
                if (!isCancelled) {
                    if (!File(targetFilePath).exists()) {
                        request = service.getRequest(url, emptyMap())
                        request?.enqueue(createDownloadListener(targetFilePath, listener))
                    } else {
                        listener.onResponse(200, File(targetFilePath).length())
                    }
                } else {
                    listener.onCanceled()
                }
            }
        }

        // run is called directly, not scheduled, so the existence check and the enqueue happen
        // before the handle is returned. A file that already exists is reported before
        // downloadResource returns.
        downloader.run()
        return downloader
    }

    interface DownloadListener {
        fun onResponse(responseCode: Int, downloadedBytes: Long)
        fun onFailure(error: Throwable)
        /**
         * This default does nothing, so implementers need only handle responses and failures.
         */
        fun onCanceled() {
        }
    }
}
