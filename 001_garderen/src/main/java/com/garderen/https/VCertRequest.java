/*
 * Holds a PKCS#10 certificate request as its DER bytes, plus a parsed Cert-J PKCS10CertRequest
 * that is built from those bytes on demand. A request comes either from an existing request
 * object, which is DER-encoded at once, or from a Base64 text file that VBase64Util decodes to
 * DER. Only the DER bytes are serialized, so after deserialization the parsed form is null until
 * getPKCSRequest rebuilds it. Text export wraps the DER in the NEW CERTIFICATE REQUEST begin and
 * end lines.
 */
package com.garderen.https;

import com.rsa.certj.cert.CertificateException;
import com.rsa.certj.cert.PKCS10CertRequest;
import com.garderen.util.MsgObject;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;

public class VCertRequest implements Serializable {
  
    private static final long serialVersionUID = -374907811030146375L;

  private static final String BEGIN_REQUEST = "-----BEGIN NEW CERTIFICATE REQUEST-----";
  private static final String END_REQUEST = "-----END NEW CERTIFICATE REQUEST-----";
    /**
     * DER encoding of the request; the one piece of state from which the parsed request and the
     * exported text are both derived.
     */
    byte []_certRequestDER;
  /**
   * Cache of the parsed request; it is null after deserialization, so code must reach it through
   * getPKCSRequest rather than reading the field.
   */
  transient PKCS10CertRequest _pkcsCertRequest;

  public VCertRequest(PKCS10CertRequest certRequest) throws VSecurityException {
        _pkcsCertRequest = certRequest;
        try {
            // getDERLen sizes the buffer so that getDEREncoding fills it exactly from offset 0,
            // with the same trailing 0 passed to both calls.
            _certRequestDER = new byte[_pkcsCertRequest.getDERLen(0)];
            _pkcsCertRequest.getDEREncoding(_certRequestDER, 0, 0);
        }
        catch (CertificateException ex) {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.CERTIFICATE_ERROR, mo, ex);
        }
    }

  public VCertRequest (String fileName) throws IOException, VSecurityException {
    importFromFile(fileName);
    try {
    // importFromFile has set the DER and the cache is still null, so this parses the file right
    // away; a malformed request fails here as a CERTIFICATE_ERROR rather than on a later call.
    _pkcsCertRequest = getPKCSRequest();
    }
    catch (CertificateException ex) {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.CERTIFICATE_ERROR, mo, ex);
    }
  }
  
  private PKCS10CertRequest getPKCSRequest() throws CertificateException {
    // Parses the DER only on first use and then reuses the object; getSubjectName relies on this,
    // so it also works after deserialization.
    if (_pkcsCertRequest == null) {
    _pkcsCertRequest = new PKCS10CertRequest(_certRequestDER, 0, 0);
    }
    return _pkcsCertRequest;
  }

  public VDistName getSubjectName() throws VSecurityException {
    VDistName name = null;
    try {
    name = new VDistName(getPKCSRequest().getSubjectName());
    }
    catch (CertificateException ex) {
      MsgObject mo = VSecurityMsg.getMsgObject("5");
      throw VSecurityException.getOne(VSecurityErrorCode.CERTIFICATE_ERROR, mo, ex);
    }
    return name;
  }
  
  /**
   * Exports the certificate request to a file as Base64 text.
   */
  public void exportToFile(String fileName) throws VSecurityException {
    OutputStreamWriter writer = null;
    try {
      //Get text
      writer = new OutputStreamWriter(new FileOutputStream(fileName));
      String certText = getText();
      writer.write(certText, 0, certText.length());
      writer.flush();
    } catch (IOException ex) {
      MsgObject mo = VSecurityMsg.getMsgObject("5");
      throw VSecurityException.getOne(VSecurityErrorCode.IO_ERROR, mo, ex);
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

    /**
     * Imports a Base64 certificate request from a file.
     */
    public void importFromFile(String fileName) throws IOException, VSecurityException {
      FileInputStream fis = new FileInputStream(fileName);
      byte[] base64Data;
      try {
        // Reads as many bytes as available() reports when the stream is opened, one read() call
        // per byte.
        int size = fis.available();
        base64Data = new byte[size];
        for (int i=0; i<size; i++) {
            base64Data[i] = (byte) fis.read();
        }
      } finally {
        fis.close();
      }
      // The decoder strips any BEGIN and END lines, so a file with or without the wrapper lines
      // yields the same DER.
      _certRequestDER = VBase64Util.fromBase64ToDER(base64Data);
    }

  /**
   * Custom serialization method.
   * Only the DER bytes are written; the transient PKCS10CertRequest is
   * rebuilt from them when needed.
   */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // Only the array is written, with no defaultWriteObject call, so readObject must read back
        // exactly one object in the same order.
        out.writeObject(_certRequestDER);
    }

    /**
     * Custom de-serialization method.
     * Reads back the DER bytes of the request.
     */
    private void readObject(ObjectInputStream in) throws IOException,
                                                         ClassNotFoundException  {
      _certRequestDER = (byte[])in.readObject();

    }

  /**
   * The text is the begin line, the trimmed Base64 body and the end line, each followed by a
   * newline.
   */
  public String getText() throws VSecurityException {
    //Get text
    return VBase64Util.fromDERToBase64(_certRequestDER, BEGIN_REQUEST, END_REQUEST);
  }
}
