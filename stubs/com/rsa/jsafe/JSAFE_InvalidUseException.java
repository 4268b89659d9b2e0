// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_InvalidUseException: thrown when an object was used out of order or with too small a buffer.
package com.rsa.jsafe;

public class JSAFE_InvalidUseException extends JSAFE_Exception {

    public JSAFE_InvalidUseException(String message) {
        super(message);
    }

    public JSAFE_InvalidUseException(String message, Throwable cause) {
        super(message, cause);
    }
}
