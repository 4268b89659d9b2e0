package com.garderen.https;

import com.rsa.jsafe.JSAFE_PrivateKey;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * A private key given as PEM text (optionally encrypted, as marked by a DEK-Info header), and the
 * password that unlocks it.
 */
public class VPrivateKey implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String _pemData;
  private final String _password;

  public VPrivateKey(String pemData, String password) {
    _pemData = pemData;
    _password = password;
  }

  /**
   * Whether the PEM text is encrypted, so a password is needed to read the key.
   */
  public boolean needsKeyPassword() {
    return _pemData != null && _pemData.indexOf("DEK-Info") >= 0;
  }

  /**
   * The key, decrypted with the given password (null: the password this key was made with).
   */
  public JSAFE_PrivateKey getJSAFEKey(String password) throws VSecurityException {
    try {
      return new KeyConverter().convertSSLCtoSSLJ(_pemData, password == null ? _password : password);
    } catch (Exception e) {
      MsgObject mo = VSecurityMsg.getMsgObject("5");
      throw VSecurityException.getOne(VSecurityErrorCode.INCORRECT_CLIENT_KEYPASS_ERROR, this, mo, e);
    }
  }
}
