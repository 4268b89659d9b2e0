// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_Exception: the base of the toolkit's checked exceptions.
package com.rsa.jsafe;

public class JSAFE_Exception extends Exception {

    public JSAFE_Exception(String message) {
        super(message);
    }

    public JSAFE_Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
