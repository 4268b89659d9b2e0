// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_PaddingException: thrown when decrypted data carries no valid padding.
package com.rsa.jsafe;

public class JSAFE_PaddingException extends JSAFE_Exception {

    public JSAFE_PaddingException(String message) {
        super(message);
    }

    public JSAFE_PaddingException(String message, Throwable cause) {
        super(message, cause);
    }
}
