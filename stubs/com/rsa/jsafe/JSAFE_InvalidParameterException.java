// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_InvalidParameterException: thrown when an algorithm parameter is missing or invalid.
package com.rsa.jsafe;

public class JSAFE_InvalidParameterException extends JSAFE_Exception {

    public JSAFE_InvalidParameterException(String message) {
        super(message);
    }

    public JSAFE_InvalidParameterException(String message, Throwable cause) {
        super(message, cause);
    }
}
