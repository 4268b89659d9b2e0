package com.garderen.https;

import java.io.Serializable;

/**
 * A private key with the certificate (chain) that belongs to it.
 */
public class VKeyPair implements Serializable {

  private static final long serialVersionUID = 1L;

  private final VPrivateKey _key;
  private final VCertificateList _chain;

  public VKeyPair(VPrivateKey key, VCertificate cert) {
    _key = key;
    _chain = new VCertificateList(cert);
  }

  public VPrivateKey getKey() {
    return _key;
  }

  public VCertificateList getCertificateChain() {
    return _chain;
  }
}
