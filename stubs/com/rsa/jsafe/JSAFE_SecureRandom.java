// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_SecureRandom: a seedable pseudo-random generator.
// "SHA1Random" is served by JCE's SHA1PRNG; like it, a seed given before the first output replaces
// the self-seeding.
package com.rsa.jsafe;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public class JSAFE_SecureRandom extends SecureRandom {

    private JSAFE_SecureRandom(SecureRandom prng) {
        super(new Delegate(prng), prng.getProvider());
    }

    /** Only the software device ("Java") exists here; the device name is not checked. */
    public static SecureRandom getInstance(String algorithm, String device) throws NoSuchAlgorithmException {
        if (!"SHA1Random".equals(algorithm)) {
            throw new NoSuchAlgorithmException(algorithm + " is not provided");
        }
        return new JSAFE_SecureRandom(SecureRandom.getInstance("SHA1PRNG"));
    }

    public void seed(byte[] seedBytes) {
        setSeed(seedBytes);
    }

    public void generateRandomBytes(byte[] output, int offset, int length) {
        byte[] random = new byte[length];
        nextBytes(random);
        System.arraycopy(random, 0, output, offset, length);
    }

    /**
     * The generator's state lives inside JCE, which offers no way to wipe it; the object stays
     * usable, as callers reuse it after clearing.
     */
    public void clearSensitiveData() {
    }

    private static final class Delegate extends SecureRandomSpi {
        private final SecureRandom prng;

        Delegate(SecureRandom prng) {
            this.prng = prng;
        }

        protected void engineSetSeed(byte[] seed) {
            prng.setSeed(seed);
        }

        protected void engineNextBytes(byte[] bytes) {
            prng.nextBytes(bytes);
        }

        protected byte[] engineGenerateSeed(int numBytes) {
            return prng.generateSeed(numBytes);
        }
    }
}
