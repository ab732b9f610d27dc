/*
 * Converts between text and zlib-compressed bytes using java.util.zip. The public deflate encodes
 * a string as UTF-8 and passes the bytes to the private overload. inflate decompresses a slice of
 * a byte array and decodes the result as UTF-8; SoltenorXmlResponseConverter calls it on the body
 * after the revision prefix. Both directions drain their output through a 1024-byte buffer into a
 * growing stream.
 */
package com.soltenor.android.network.preziopen.xml

import com.soltenor.android.viewer.utils.CrashReporterFacade
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater

object Compression {

    fun deflate(str: String): ByteArray {
        try {
            // If UTF-8 is reported unsupported, the exception is logged and an empty array is
            // returned instead of being thrown.
            return deflate(str.toByteArray(charset("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            CrashReporterFacade.logException(e)
            return ByteArray(0)
        }

    }

    /**
     * Decompresses the given bytes using zlib.
     *
     * @param deflated Bytes to decompress.
     * @param offset Offset from the beginning of [deflated]
     * @param length Number of bytes to decompress from the offset of [deflated]
     * @return String of decompressed bytes.
     */
    @Throws(DataFormatException::class, IOException::class)
    fun inflate(deflated: ByteArray, offset: Int, length: Int): String {
        val inflater = Inflater()
        inflater.setInput(deflated, offset, length)

        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        try {
            while (!inflater.finished()) {
                val count = inflater.inflate(buffer)
                // Zero output while the inflater needs more input or a preset dictionary means the
                // data is truncated or cannot be decoded; without this throw the loop would never
                // end.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw DataFormatException("Incomplete compressed data")
                }
                outputStream.write(buffer, 0, count)
            }
        } finally {
            inflater.end()
        }

        val decompressed = outputStream.toByteArray()

        return String(decompressed, Charset.forName("UTF-8"))
    }

    private fun deflate(text: ByteArray): ByteArray {
        val compressor = Deflater()
        compressor.setInput(text)
        // finish() marks the end of input, so the final block gets written and finished()
        // eventually becomes true, which ends the loop.
        compressor.finish()

        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        while (!compressor.finished()) {
            val count = compressor.deflate(buffer)
            outputStream.write(buffer, 0, count)
        }
        compressor.end()

        return outputStream.toByteArray()
    }
}
