/*
 * Turns a password into a 256-bit AES key with PBKDF2 over HMAC-SHA1, once, in the constructor. It
 * then encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. Each encrypt
 * stores the IV it used beside the ciphertext in a PBEStorage, and decrypt reads that IV back, so
 * the two must travel together. All calls on an instance share the key and one Cipher, and each
 * call re-initializes that cipher, so calls on one instance must not overlap.
 */
package com.soltenor.android.viewer.securepreferences;

import android.os.Build;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based encryption (PBE) using a PBKDF2-derived AES key in CBC mode.
 */
public class PasswordBasedEncryption {

    private static final int IV_LEN = 16;
    private static byte[] salt = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

    // Number of PBKDF2 hardening rounds to use. Larger values increase
    // computation time. You should select a value that causes computation
    // to take >100ms.
    private static int numIterations = 1024;

    private SecretKey secretKey = null;
    private Cipher cipher = null;

    private Random random;

    /**
     * Constructs a PBE with a given password
     *
     * @param password the password the AES key is derived from
     */
    public PasswordBasedEncryption(char[] password) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        // Derive the key, given password and salt.
        SecretKeyFactory factory;
        factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // Uses the class-wide salt and iteration count, so the same password always yields the
        // same key, which lets a new instance decrypt values stored by an earlier one.
        PBEKeySpec spec = new PBEKeySpec(password, salt, numIterations, 256);
        final byte[] raw = factory.generateSecret(spec).getEncoded();
        secretKey = new SecretKeySpec(raw, "AES");

        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        random = new SecureRandom();
    }

    public PBEStorage encrypt(byte[] chars)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            InvalidParameterSpecException, BadPaddingException, IllegalBlockSizeException {
        final PBEStorage result;
        // Below API level 18 the cipher is initialized without an IV, picks its own, and that IV
        // is read back from its parameters. From 18 on, a fresh 16-byte IV comes from
        // SecureRandom.
        if (Build.VERSION.SDK_INT < 18) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            final byte[] iv = cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();

            result = new PBEStorage(iv, cipher.doFinal(chars));
        } else {
            final byte[] ivBytes = getInitializationVector();
            final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);

            result = new PBEStorage(ivBytes, cipher.doFinal(chars));
        }
        return result;
    }

    public byte[] decrypt(PBEStorage in) throws InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // A wrong key or damaged ciphertext usually surfaces as BadPaddingException from doFinal.
        final IvParameterSpec iv = new IvParameterSpec(in.getIv());
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        byte[] recovered = cipher.doFinal(in.getCiphertext());
        return recovered;
    }

    private byte[] getInitializationVector() {
        byte[] iv = new byte[IV_LEN];
        random.nextBytes(iv);
        return iv;
    }
}
