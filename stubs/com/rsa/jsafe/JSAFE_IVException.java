// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_IVException: thrown when an initialization vector was refused.
package com.rsa.jsafe;

public class JSAFE_IVException extends JSAFE_Exception {

    public JSAFE_IVException(String message) {
        super(message);
    }

    public JSAFE_IVException(String message, Throwable cause) {
        super(message, cause);
    }
}
