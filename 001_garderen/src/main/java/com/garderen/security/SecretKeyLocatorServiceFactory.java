package com.garderen.security;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

/**
 * Gives the secret key locator service of a name: the class NameSecretKeyLocatorService of this
 * package, e.g. "EncryptedFile" gives EncryptedFileSecretKeyLocatorService.
 */
public final class SecretKeyLocatorServiceFactory {

    private SecretKeyLocatorServiceFactory() {
    }

    public static SecretKeyLocatorService getSecretKeyLocatorService(String name) throws GeneralSecurityException {
        String className = SecretKeyLocatorService.class.getPackage().getName() + "." + name
                + "SecretKeyLocatorService";
        try {
            Class<?> serviceClass = Class.forName(className);
            if (SecretKeyLocatorService.class.isAssignableFrom(serviceClass)) {
                return (SecretKeyLocatorService) serviceClass.newInstance();
            }
        } catch (ClassNotFoundException e) {
            // no service of that name
        } catch (ReflectiveOperationException e) {
            throw new GeneralSecurityException("Cannot create the secret key locator service " + name, e);
        }
        throw new NoSuchAlgorithmException("No secret key locator service named " + name);
    }
}
