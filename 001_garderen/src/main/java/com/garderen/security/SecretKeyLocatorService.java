package com.garderen.security;

import java.security.GeneralSecurityException;
import java.util.Properties;

import javax.crypto.SecretKey;

/**
 * Finds the secret key that the program's encrypted values are encrypted with. Services are
 * obtained by name from SecretKeyLocatorServiceFactory; configure must be called before the first
 * getSecretKey.
 */
public interface SecretKeyLocatorService {

    void configure(Properties properties) throws GeneralSecurityException;

    SecretKey getSecretKey() throws GeneralSecurityException;
}
