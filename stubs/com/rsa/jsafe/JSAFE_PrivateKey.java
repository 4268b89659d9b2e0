// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_PrivateKey: takes private key material, e.g.
// RSAPrivateKey (modulus, private exponent);
// no cipher or verifier of this stand-in uses it, so it keeps none.
package com.rsa.jsafe;

public class JSAFE_PrivateKey {

    private JSAFE_PrivateKey() {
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
