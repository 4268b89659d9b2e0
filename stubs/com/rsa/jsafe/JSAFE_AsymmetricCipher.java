// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_AsymmetricCipher. The program uses it only for the
// digests of its licence data, and a licence check stays in force: this stand-in provides no
// asymmetric cipher, getInstance refuses every algorithm, so no object of it is ever made.
package com.rsa.jsafe;

import java.security.SecureRandom;

public class JSAFE_AsymmetricCipher {

    private JSAFE_AsymmetricCipher() {
    }

    public static JSAFE_AsymmetricCipher getInstance(String algorithm, String device) throws JSAFE_UnimplementedException {
        throw new JSAFE_UnimplementedException(algorithm + " is not provided");
    }

    public void encryptInit(JSAFE_PublicKey key, SecureRandom random) throws JSAFE_InvalidKeyException {
        throw new UnsupportedOperationException();
    }

    public void decryptInit(JSAFE_PrivateKey key) throws JSAFE_InvalidKeyException {
        throw new UnsupportedOperationException();
    }

    public int getOutputBlockSize() {
        throw new UnsupportedOperationException();
    }

    public int encryptUpdate(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException {
        throw new UnsupportedOperationException();
    }

    public int encryptFinal(byte[] output, int outputOffset) throws JSAFE_InvalidUseException {
        throw new UnsupportedOperationException();
    }

    public int decryptUpdate(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException {
        throw new UnsupportedOperationException();
    }

    public int decryptFinal(byte[] output, int outputOffset) throws JSAFE_InvalidUseException {
        throw new UnsupportedOperationException();
    }

    public void clearSensitiveData() {
    }
}
