/*
 * Retrofit converter that reads the first four bytes of a raw body as a big-endian int revision
 * and zlib-inflates the rest into the XML string. Any failure, including a body shorter than four
 * bytes, is rethrown wrapped in IOException.
 */
package com.soltenor.android.network.preziopen.xml

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter

class SoltenorXmlResponseConverter : Converter<ResponseBody, SoltenorXmlResponse> {

    @Throws(IOException::class)
    override fun convert(response: ResponseBody): SoltenorXmlResponse {
        try {
            val bytes = response.bytes()

            // The body starts with the revision number, followed by the compressed XML.
            val revision = extractRevisionNumber(bytes)
            // For a 104-byte body, the revision comes from bytes 0–3 and bytes 4–103 (length 100)
            // are inflated.
            val xml = Compression.inflate(bytes, VERSION_CODE_OFFSET, bytes.size - VERSION_CODE_OFFSET)

            return SoltenorXmlResponse(revision, xml)
        } catch (e: Exception) {
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    private fun extractRevisionNumber(response: ByteArray): Int {
        DataInputStream(ByteArrayInputStream(response)).use {
            return it.readInt()
        }
    }

    companion object {
        private const val VERSION_CODE_OFFSET = 4
    }
}
