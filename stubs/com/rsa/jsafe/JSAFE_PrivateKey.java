// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_PrivateKey: takes private key material, e.g.
// RSAPrivateKey (modulus, private exponent); no cipher or verifier of this stand-in uses it, so it
// keeps none. A key made from a PKCS #8 encoding (getInstance(byte[], int, String)) keeps that
// encoding, which the SSL stand-in (com.rsa.ssl.SSLParams) presents as the client key.
package com.rsa.jsafe;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

public class JSAFE_PrivateKey {

    private PrivateKey javaKey;

    private JSAFE_PrivateKey() {
    }

    /**
     * The key of a PKCS #8 PrivateKeyInfo encoding (DER, from offset on); only the software device
     * ("Java") exists here.
     */
    public static JSAFE_PrivateKey getInstance(byte[] keyBER, int offset, String device)
            throws JSAFE_InputException, JSAFE_UnimplementedException {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Arrays.copyOfRange(keyBER, offset, keyBER.length));
        for (String algorithm : new String[] { "RSA", "DSA", "EC" }) {
            try {
                JSAFE_PrivateKey key = new JSAFE_PrivateKey();
                key.javaKey = KeyFactory.getInstance(algorithm).generatePrivate(spec);
                return key;
            } catch (Exception notThisAlgorithm) {
                // tried with the next algorithm
            }
        }
        throw new JSAFE_InputException("Not a PKCS #8 private key of a supported algorithm");
    }

    /** The key as a JCA key, or null for a key that keeps no material. */
    public PrivateKey getJavaKey() {
        return javaKey;
    }

    /** Only the software device ("Java") exists here; the device name is not checked. */
    public static JSAFE_PrivateKey getInstance(String algorithm, String device) throws JSAFE_UnimplementedException {
        if (!"RSA".equals(algorithm)) {
            throw new JSAFE_UnimplementedException(algorithm + " keys are not provided");
        }
        return new JSAFE_PrivateKey();
    }

    public void setKeyData(String keyType, byte[][] keyData) throws JSAFE_InvalidParameterException {
        if (keyType == null || keyData == null) {
            throw new JSAFE_InvalidParameterException("No key data");
        }
    }
}
