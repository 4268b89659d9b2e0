// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_Signature. The program only verifies licence
// signatures with it, and a licence check stays in force: this verifier accepts no signature,
// verifyFinal always answers "not valid".
package com.rsa.jsafe;

import java.security.SecureRandom;

public class JSAFE_Signature {

    private boolean initialized;

    private JSAFE_Signature() {
    }

    /** Only the software device ("Java") exists here; the device name is not checked. */
    public static JSAFE_Signature getInstance(String algorithm, String device) throws JSAFE_UnimplementedException {
        if (algorithm == null) {
            throw new JSAFE_UnimplementedException("No algorithm given");
        }
        return new JSAFE_Signature();
    }

    public void verifyInit(JSAFE_PublicKey key, SecureRandom random) throws JSAFE_InvalidKeyException {
        if (key == null) {
            throw new JSAFE_InvalidKeyException("No public key");
        }
        initialized = true;
    }

    public void verifyUpdate(byte[] data, int offset, int length) throws JSAFE_InvalidUseException {
        checkInit();
    }

    /** Always false: no signature is valid for this stand-in. */
    public boolean verifyFinal(byte[] signature, int offset, int length) throws JSAFE_InvalidUseException {
        checkInit();
        initialized = false;
        return false;
    }

    private void checkInit() throws JSAFE_InvalidUseException {
        if (!initialized) {
            throw new JSAFE_InvalidUseException("The verifier is not initialized");
        }
    }
}
