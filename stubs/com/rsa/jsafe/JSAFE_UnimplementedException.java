// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_UnimplementedException: thrown when the algorithm or device is not provided.
package com.rsa.jsafe;

public class JSAFE_UnimplementedException extends JSAFE_Exception {

    public JSAFE_UnimplementedException(String message) {
        super(message);
    }

    public JSAFE_UnimplementedException(String message, Throwable cause) {
        super(message, cause);
    }
}
