/*
 * Wraps an X.509 certificate kept as DER bytes, with two parsed views created on demand: a Cert-J
 * X509Certificate and a java.security X509Certificate. Construction can take a stream or file,
 * which the JCA CertificateFactory parses, raw DER bytes, which are stored unparsed, or an
 * existing Java certificate. Subject and issuer names, the validity check and the comparison all
 * go through getRSACert. Only the DER bytes are serialized, because both parsed views are
 * transient. Export writes the DER as Base64 text between CERTIFICATE begin and end lines through
 * VBase64Util.
 */
package com.garderen.https;

import com.rsa.certj.cert.X509Certificate;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Date;

public class VCertificate implements Serializable {
  
  private static final long serialVersionUID = -1664332641588816297L;

  private static final String BEGIN_CERT = "-----BEGIN CERTIFICATE-----";
  private static final String END_CERT = "-----END CERTIFICATE-----";
  
    /**
     * getEncoded returns this same array, so a caller that changes it changes this certificate.
     */
    private byte []_certDERBytes;
    private transient X509Certificate _rsaCert;
    private transient java.security.cert.X509Certificate _javaCert;

    public VCertificate(InputStream inStream) throws VSecurityException {
      readCertData(inStream);
    }

  public VCertificate(String fileName) throws VSecurityException {
    importFromFile(fileName);
  }

  /**
   * The bytes are not parsed here; bad input shows up only on the first call to getRSACert or
   * getJavaCert.
   */
  public VCertificate(byte[] derBytes) {
    _certDERBytes = derBytes;

  }

  public VCertificate(java.security.cert.X509Certificate javaCert) throws VSecurityException{
    try {
    _certDERBytes = javaCert.getEncoded();
    }
    catch (CertificateEncodingException ex) {
      MsgObject mo = VSecurityMsg.getMsgObject("5");
      throw VSecurityException.getOne(VSecurityErrorCode.CERTIFICATE_ERROR, mo, ex);
    }
  }

  /**
   * Comparison based on serialNumber and DistName.
   *
   * Checks whether the 2 objects refer to the same Cert
   */
  public boolean equals(VCertificate cert) {
    try {
      // Two certificates match when their serial numbers are byte-for-byte equal and their issuer
      // names are equal; subjects and other fields are not compared, and failure to parse either
      // certificate gives false.
      byte []sno2 = cert.getRSACert().getSerialNumber();
      if (!byteArraysEqual(
                          getRSACert().getSerialNumber(),sno2) )
          return false;
      boolean val = cert.getRSACert().getIssuerName().
          equals(getRSACert().getIssuerName() );

      return val;
    } catch (Exception e) {
        // On an exception, the dist name/ serial number could not be retrieved
        // so the objects must be different.
      return false;
    }
  }

  /**
   * Lengths are compared first, then each index; for example {1,2} against {1,3} returns false at
   * index 1.
   */
  private static final boolean byteArraysEqual(byte[] one, byte[] two) {
    boolean retVal = true;

    // Check the lenght first
    if (one.length != two.length) {
      return false;
    }
    // Iterate over each byte of the byte arrays and validate if they are equal.
    for (int i=0;i<one.length;i++) {
      if (one[i] != two[i]) {
        return false;
      }
    }
    return retVal;
  }

    private void readCertData(InputStream inStream) throws VSecurityException{
      try {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // generateCertificate reads the first certificate from the stream, which may be DER or
        // Base64 text with begin and end lines.
        _javaCert = (java.security.cert.X509Certificate)cf.generateCertificate(inStream);
        // The stored DER comes from the parsed certificate, not from the raw stream bytes, so text
        // and binary input both end up as DER.
        _certDERBytes = _javaCert.getEncoded();
      }
      catch (CertificateException ex) {
              MsgObject mo = VSecurityMsg.getMsgObject("5");
              throw VSecurityException.getOne(VSecurityErrorCode.CERTIFICATE_ERROR, mo, ex);
          }
    }

  /**
   * Returns the RSA X509Certificate associated with this object.
   * @return com.rsa.certj.cert.X509Certificate
   * @throws VSecurityException
   */
  public X509Certificate getRSACert() throws VSecurityException {
    try {
      if (_rsaCert == null) {
        // Parsed from the whole array once, then cached for every later name or validity lookup.
        _rsaCert = new X509Certificate(_certDERBytes, 0, _certDERBytes.length);
      }
    }
    catch (com.rsa.certj.cert.CertificateException ex) {
              MsgObject mo = VSecurityMsg.getMsgObject("5");
              throw VSecurityException.getOne(VSecurityErrorCode.CERTIFICATE_ERROR, mo, ex);
          }
    return _rsaCert;

  }

  public java.security.cert.X509Certificate getJavaCert() throws VSecurityException {
    if (_javaCert == null) {
      ByteArrayInputStream bais = new ByteArrayInputStream(_certDERBytes);
      // Besides setting the Java view, readCertData also replaces the DER bytes with the encoding
      // of the parsed certificate.
      readCertData(bais);
    }
    return _javaCert;
  }

  public VDistName getSubjectName() throws VSecurityException {
    return new VDistName(getRSACert().getSubjectName());
  }

  public VDistName getIssuerName() throws VSecurityException {
    return new VDistName(getRSACert().getIssuerName());
  }

  public byte [] getEncoded() {
    return _certDERBytes;
  }

  public void exportToFile(String fileName) throws VSecurityException {
    OutputStreamWriter writer = null;
    try {
      //Get text
      writer = new OutputStreamWriter(new FileOutputStream(fileName));
      String certText = VBase64Util.fromDERToBase64(_certDERBytes, BEGIN_CERT, END_CERT);
      writer.write(certText, 0, certText.length());
      writer.flush();
    } catch (IOException e) {
      MsgObject mo = VSecurityMsg.getMsgObject("5");
      throw VSecurityException.getOne(VSecurityErrorCode.IO_ERROR, mo, e);
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch(Exception ex) {
          //Do Nothing
        }
      }
    }
  }

  private void importFromFile(String fileName) throws VSecurityException {
    try {
      FileInputStream inStream = new FileInputStream(fileName);
      // The inner finally closes the file even when parsing fails; failures caught here are
      // reported with IO_ERROR.
      try {
        readCertData(inStream);
      } finally {
        inStream.close();
      }
    }
    catch (Exception ex) {
      MsgObject mo = VSecurityMsg.getMsgObject("5");
      throw VSecurityException.getOne(VSecurityErrorCode.IO_ERROR, mo, ex);
    }
  }

  public String getCertText() {
    //Get text
    String certText = "";
    // On an encoding failure this returns a fixed message instead of throwing, so callers see it
    // as ordinary text.
    try {
      certText = VBase64Util.fromDERToBase64(_certDERBytes, BEGIN_CERT , END_CERT);
    }
    catch (Exception e) {
      certText = "Error reading certificate data.";
    }
    return certText;
  }
  
  /**
	 * Returns true if Certificate is currently valid
	 */
	public boolean isValid() {

		boolean rc = false;
		// Get current date and time
		Date currentTime = new Date();
		try {
			// Checked against the time of the call; any exception, including DER that cannot be
			// parsed, leaves the result false.
			rc = getRSACert().checkValidityDate(currentTime);
		} catch (Exception ex) {
			// The certificate is not valid
		}
	return rc;
	}
}
