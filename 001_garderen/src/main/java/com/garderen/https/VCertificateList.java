package com.garderen.https;

import com.rsa.certj.cert.X509Certificate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chain or set of certificates, in the order added.
 */
public class VCertificateList implements Serializable {

  private static final long serialVersionUID = 1L;

  private final List<VCertificate> certificates = new ArrayList<VCertificate>();

  public VCertificateList() {
  }

  public VCertificateList(VCertificate cert) {
    addCertificate(cert);
  }

  public synchronized void addCertificate(VCertificate cert) {
    certificates.add(cert);
  }

  public synchronized int size() {
    return certificates.size();
  }

  public synchronized VCertificate getCertificate(int i) {
    return certificates.get(i);
  }

  public synchronized X509Certificate[] getRSACerts() throws VSecurityException {
    X509Certificate[] certs = new X509Certificate[certificates.size()];
    for (int i = 0; i < certs.length; i++) {
      certs[i] = certificates.get(i).getRSACert();
    }
    return certs;
  }
}
