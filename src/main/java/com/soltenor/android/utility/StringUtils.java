package com.soltenor.android.utility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * False when either side is null.
     */
    public static boolean containsIgnoreCase(String text, String searched) {
        if (text == null || searched == null) {
            return false;
        }
        return text.toLowerCase().contains(searched.toLowerCase());
    }

    /**
     * Pads the text on the left with padChar up to size characters; longer text is kept whole.
     */
    public static String leftPad(String text, int size, char padChar) {
        StringBuilder builder = new StringBuilder();
        for (int i = text.length(); i < size; i++) {
            builder.append(padChar);
        }
        return builder.append(text).toString();
    }

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
