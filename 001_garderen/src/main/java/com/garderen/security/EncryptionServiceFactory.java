package com.garderen.security;

import java.security.NoSuchAlgorithmException;

/**
 * Gives the encryption service of a name, as written before encrypted values ("{AES/GCM}...").
 */
public final class EncryptionServiceFactory {

    private static final EncryptionService AES_GCM = new EncryptionService("AES/GCM");

    private EncryptionServiceFactory() {
    }

    public static EncryptionService getEncryptionService(String name) throws NoSuchAlgorithmException {
        if (AES_GCM.getName().equals(name)) {
            return AES_GCM;
        }
        throw new NoSuchAlgorithmException("No encryption service named " + name);
    }
}
