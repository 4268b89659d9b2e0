// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_SecretKey: the key of a JSAFE_SymmetricCipher, here
// the password that a password-based cipher derives its key from.
package com.rsa.jsafe;

import java.util.Arrays;

public class JSAFE_SecretKey {

    char[] password;

    JSAFE_SecretKey() {
    }

    public void setPassword(char[] chars, int offset, int length) {
        clearSensitiveData();
        password = Arrays.copyOfRange(chars, offset, offset + length);
    }

    public void clearSensitiveData() {
        if (password != null) {
            Arrays.fill(password, '\0');
            password = null;
        }
    }
}
