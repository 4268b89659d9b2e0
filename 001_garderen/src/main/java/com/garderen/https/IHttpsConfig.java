package com.garderen.https;

/**
 * Represents the definition elements necessary to create and use an SSL context.
 */
public interface IHttpsConfig {

    /**
     * @return The path to the certificate file.
     */
    String getCertificate();

    /**
     * @return The path to the private key file.
     */
    String getPrivateKey();

    /**
     * @return The password for the encrypted private key.
     */
    String getPrivateKeyPassword();

    /**
     * @return The path(s) to the CA certificate file(s).
     */
    String getCACertificates();
}
