package com.garderen.http;

import java.io.InputStream;

/**
 * Abstraction of provider of SSL keystore/truststore information.
 */
public interface IJSSEConfig {

    /** 
     * Returns the path of the key store used to store the local certificates 
     * for the HTTPS connector. 
     */
    public String getKeyStore() throws Exception;

    /** 
     * Returns a InputStream of the key store used to store the local certificates 
     * for the HTTPS connector. 
     */
    public java.io.InputStream getKeyStoreStream() throws Exception;

    /** 
     * Returns the password of the key store used to store the local certificates 
     * for the HTTPS connector. 
     */

    public String getKeyStorePassword() throws Exception;


    /** 
     * Returns the type of the KeyStore for the HTTPS connector. 
     */
    public String getKeyStoreType() throws Exception;

    /** 
     * Returns the key manager algorithm for the HTTPS connector. 
     */
    public String getKeyManagerAlgorithm() throws Exception;
 

    /** 
     * Returns the password used to protect the certificate and key of the 
     * server chain that this connector uses to authenticate to outgoing client 
     * connections.
     */
    public String getKeyPassword() throws Exception;


    /** 
     * Returns the path to the trust key store used to store the CA and server 
     * certificates that this connector trusts for the HTTPS connector. 
     */
    public String getTrustStore() throws Exception;


    /** 
     * Returns a InputStream of the trust key store used to store the CA and server 
     * certificates that this connector trusts for the  HTTPS connector. 
     */
    public java.io.InputStream getTrustStoreStream() throws Exception;
  
    /** 
     * Returns the password used to protect the local trust key store for the 
     * HTTPS connector. 
     */
    public String getTrustStorePassword() throws Exception;
          
    /** 
     * Returns the type of the trust KeyStore for the HTTPS connector. 
     */
    public String getTrustStoreType() throws Exception;

    /** 
     * Returns the Trust Manager algorithm for the HTTPS connector. 
     */
    public String getTrustManagerAlgorithm() throws Exception;

}
