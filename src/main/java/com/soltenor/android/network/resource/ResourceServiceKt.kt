/*
 * Copies a response body's byte stream into a file, closing both streams, and returns the number
 * of bytes copied.
 */
@file:JvmName("ResourceServiceKt")

package com.soltenor.android.network.resource

import java.io.File
import java.io.IOException
import okhttp3.ResponseBody

@Throws(IOException::class)
fun ResponseBody.saveToFile(target: File): Long {
    return byteStream().use { input ->
        target.outputStream().use { output ->
            input.copyTo(output)
        }
    }
}
