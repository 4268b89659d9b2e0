// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_InvalidKeyException: thrown when a key is missing or unfit for the algorithm.
package com.rsa.jsafe;

public class JSAFE_InvalidKeyException extends JSAFE_Exception {

    public JSAFE_InvalidKeyException(String message) {
        super(message);
    }

    public JSAFE_InvalidKeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
