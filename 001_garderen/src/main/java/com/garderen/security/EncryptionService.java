package com.garderen.security;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts and decrypts values with a secret key. The service "AES/GCM" encrypts with AES in
 * Galois/Counter mode: the result is a fresh random 12-byte IV followed by the ciphertext and its
 * 128-bit authentication tag, so decrypt refuses data that was altered or encrypted with another
 * key. Services are obtained by name from EncryptionServiceFactory.
 */
public class EncryptionService {

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String name;

    EncryptionService(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public byte[] encrypt(SecretKey secretKey, byte[] data) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] result = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return result;
    }

    public byte[] decrypt(SecretKey secretKey, byte[] data) throws GeneralSecurityException {
        if (data.length < IV_LENGTH + TAG_BITS / 8) {
            throw new AEADBadTagException("The encrypted data is too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }
}
