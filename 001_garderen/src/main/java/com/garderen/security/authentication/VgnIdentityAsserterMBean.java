package com.garderen.security.authentication;

/**
 * Management interface of the program's identity asserter provider
 * (com.garderen.security.authentication.VgnIdentityAsserterProviderImpl) in a WebLogic security
 * realm: configuration tools read from it the shared secret that user tokens are encrypted with.
 */
public interface VgnIdentityAsserterMBean {

    String getSharedSecret();
}
