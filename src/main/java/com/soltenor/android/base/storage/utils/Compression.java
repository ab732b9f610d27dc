/*
 * Compresses UTF-8 text into zlib-format bytes with java.util.zip and expands such bytes back into
 * a string. The public deflate encodes the string and passes the bytes to the private byte-array
 * deflate. inflate does the reverse and decodes its output as UTF-8.
 */
package com.soltenor.android.base.storage.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Compression {
    private static final Logger LOG = LoggerFactory.getLogger(Compression.class);

    /**
     * If UTF-8 encoding fails, the error is logged and an empty array is returned instead of an
     * exception being thrown.
     */
    public static byte[] deflate(String input) {
        byte[] result;
        try {
            result = deflate(input.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LOG.error("Couldn't deflate the given string with UTF-8 encoding!", e);
            result = new byte[0];
        }
        return result;
    }

    /**
     * finish() is called before the loop so the deflater knows all input is present and will
     * eventually report finished(). Output is drained in chunks of up to 1024 bytes.
     */
    private static byte[] deflate(byte[] input) {
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int numberOfBytes = deflater.deflate(buffer);
            outputStream.write(buffer, 0, numberOfBytes);
        }
        deflater.end();
        return outputStream.toByteArray();
    }

    public static String inflate(byte[] input, int offset, int length)
            throws DataFormatException, IOException {
        Inflater decompresser = new Inflater();
        decompresser.setInput(input, offset, length);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!decompresser.finished()) {
            int numberOfBytes = decompresser.inflate(buffer);
            // If a step yields zero bytes while the inflater still needs input, the data ended
            // before the zlib stream did. Without this check the loop would spin forever on
            // truncated input.
            if (numberOfBytes == 0 && !decompresser.finished() && decompresser.needsInput()) {
                decompresser.end();
                throw new DataFormatException("Incomplete zlib stream");
            }
            bos.write(buffer, 0, numberOfBytes);
        }
        decompresser.end();
        return new String(bos.toByteArray(), "UTF-8");
    }
}
