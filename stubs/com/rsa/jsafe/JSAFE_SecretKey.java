// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_SecretKey: the key of a JSAFE_SymmetricCipher, here
// the password that a password-based cipher derives its key from, or the key bytes of a DES or
// triple DES ("3DES_EDE") cipher.
package com.rsa.jsafe;

import java.util.Arrays;

public class JSAFE_SecretKey {

    char[] password;
    byte[] keyData;

    JSAFE_SecretKey() {
    }

    /** Only the software device ("Java") exists here; the device name is not checked. */
    public static JSAFE_SecretKey getInstance(String keyType, String device) throws JSAFE_UnimplementedException {
        if (!"DES".equals(keyType) && !"3DES_EDE".equals(keyType)) {
            throw new JSAFE_UnimplementedException(keyType + " keys are not provided");
        }
        return new JSAFE_SecretKey();
    }

    public void setSecretKeyData(byte[] data, int offset, int length) throws JSAFE_InvalidKeyException {
        if (length != 8 && length != 24) {
            throw new JSAFE_InvalidKeyException("A DES key has 8 bytes, a triple DES key 24");
        }
        clearSensitiveData();
        keyData = Arrays.copyOfRange(data, offset, offset + length);
    }

    public void setPassword(char[] chars, int offset, int length) {
        clearSensitiveData();
        password = Arrays.copyOfRange(chars, offset, offset + length);
    }

    public void clearSensitiveData() {
        if (keyData != null) {
            Arrays.fill(keyData, (byte) 0);
            keyData = null;
        }
        if (password != null) {
            Arrays.fill(password, '\0');
            password = null;
        }
    }
}
