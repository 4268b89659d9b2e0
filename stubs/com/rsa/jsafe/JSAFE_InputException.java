// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_InputException: thrown when the input data is malformed.
package com.rsa.jsafe;

public class JSAFE_InputException extends JSAFE_Exception {

    public JSAFE_InputException(String message) {
        super(message);
    }

    public JSAFE_InputException(String message, Throwable cause) {
        super(message, cause);
    }
}
