package com.garderen.ssl.config;

/**
 * The settings an SSL context is built from: the key store holding this side's identity, the
 * trust store holding the certificates it trusts, their algorithms, and the protocol.
 */
public interface ISSLConfigInfo
{
  String getKeyStoreFile();

  String getKeyStorePassword();

  String getPrivateKeyPassword();

  String getKeyStoreType();

  String getKeyManagerAlgorithm();

  /**
   * The alias of the key to present, or null to let the key manager choose.
   */
  String getKeyAlias();

  String getTrustStoreFile();

  String getTrustStorePassword();

  String getTrustStoreType();

  String getTrustManagerAlgorithm();

  boolean isVerifyHostname();

  String getSslProtocol();

  /**
   * Whether the settings name a key store or a trust store, and every store named is a readable
   * file.
   */
  boolean isValidConfig();
}
