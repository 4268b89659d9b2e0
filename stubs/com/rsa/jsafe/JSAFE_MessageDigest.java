// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_MessageDigest: a message digest (MD5, SHA1, ...)
// computed by the JDK's java.security.MessageDigest.
package com.rsa.jsafe;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JSAFE_MessageDigest {

    private MessageDigest digest;

    private JSAFE_MessageDigest(MessageDigest digest) {
        this.digest = digest;
    }

    /** Only the software device ("Java") exists here; the device name is not checked. */
    public static JSAFE_MessageDigest getInstance(String algorithm, String device) throws JSAFE_UnimplementedException {
        try {
            return new JSAFE_MessageDigest(MessageDigest.getInstance("SHA1".equals(algorithm) ? "SHA-1" : algorithm));
        } catch (NoSuchAlgorithmException e) {
            throw new JSAFE_UnimplementedException(algorithm + " is not provided", e);
        }
    }

    public void digestInit() {
        digest.reset();
    }

    public void digestUpdate(byte[] input, int offset, int length) {
        digest.update(input, offset, length);
    }

    /** Writes the digest to output at offset and returns its length; the digest starts anew. */
    public int digestFinal(byte[] output, int offset) throws JSAFE_InvalidUseException {
        try {
            return digest.digest(output, offset, output.length - offset);
        } catch (DigestException e) {
            throw new JSAFE_InvalidUseException("The output buffer is too small", e);
        }
    }

    public void clearSensitiveData() {
        digest.reset();
    }
}
