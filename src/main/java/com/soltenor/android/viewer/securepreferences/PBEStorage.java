package com.soltenor.android.viewer.securepreferences;

import android.util.Base64;

/**
 * An IV and its ciphertext. The string form is the two in Base64, joined by ':'.
 */
public class PBEStorage {

    private static final String SEPARATOR = ":";

    private final byte[] iv;
    private final byte[] ciphertext;

    public PBEStorage(byte[] iv, byte[] ciphertext) {
        this.iv = iv;
        this.ciphertext = ciphertext;
    }

    /**
     * Parses the string form; throws IllegalArgumentException for any other text.
     */
    public PBEStorage(String stored) {
        String[] parts = stored.split(SEPARATOR, -1);
        if (parts.length != 2) {
            throw new IllegalArgumentException("Not an IV and ciphertext pair");
        }
        iv = Base64.decode(parts[0], Base64.NO_WRAP);
        ciphertext = Base64.decode(parts[1], Base64.NO_WRAP);
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getCiphertext() {
        return ciphertext;
    }

    @Override
    public String toString() {
        return Base64.encodeToString(iv, Base64.NO_WRAP) + SEPARATOR + Base64.encodeToString(ciphertext, Base64.NO_WRAP);
    }
}
