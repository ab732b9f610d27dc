package com.soltenor.android.viewer.securepreferences;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * User-friendly object to encrypt and decrypt strings.
 */
public class Crypto {

    private static final Logger LOG = LoggerFactory.getLogger(Crypto.class);

    /**
     * Stays null if key derivation fails in the constructor.
     */
    private PasswordBasedEncryption crypt;

    /**
     * Constructs a new Crypto object with the given password.
     *
     * @param password The password used for encryption and decryption.
     */
    public Crypto(String password) {
        // The exception is logged, not rethrown, so construction always succeeds.
        try {
            crypt = new PasswordBasedEncryption(password.toCharArray());
        } catch (GeneralSecurityException ex) {
            LOG.error("Couldn't generate key from password", ex);
        }
    }

    /**
     * Encrypts the message and returns it in the string form of {@link PBEStorage}.
     *
     * @param message message to be encrypted
     * @return encrypted message, or the original message if there was any error during the encryption
     */
    public String encrypt(String message) {
        // On a caught failure the plaintext is returned, and callers cannot tell it apart from
        // ciphertext.
        String encrypted = message;
        try {
            // A NullPointerException from a null crypt or message is not caught and propagates.
            PBEStorage encryptedData = crypt.encrypt(message.getBytes("UTF-8"));
            encrypted = encryptedData.toString();
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidKeyException
                | InvalidParameterSpecException | UnsupportedEncodingException | InvalidAlgorithmParameterException ex) {
            LOG.error("Couldn't encrypt the given value!", ex);
        }

        return encrypted;
    }


    /**
     * Decrypts the input message, given in the string form of {@link PBEStorage}, and returns it as a string.
     *
     * @param message message to be decrypted
     * @return the decrypted message or the original message if there was any error during the decryption
     */
    public String decrypt(String message) {
        // On a caught failure the input string is returned unchanged.
        String decrypted = message;
        // Exceptions from this constructor are outside the try, so they propagate instead of
        // returning the input.
        PBEStorage encryptedValues = new PBEStorage(message);

        try {
            byte[] decryptedBytes = crypt.decrypt(encryptedValues);
            decrypted = new String(decryptedBytes, "UTF-8");
        } catch (BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException
                | InvalidKeyException | UnsupportedEncodingException ex) {
            LOG.error("Couldn't decrypt the given value!", ex);
        }

        return decrypted;
    }
}
