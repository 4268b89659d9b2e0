// Stand-in for RSA's JSAFE com.rsa.jsafe.JSAFE_SymmetricCipher: password-based encryption done
// through JCE. Algorithm names read "PBE/SHA1/<cipher>/CBC/<scheme>-<iterations>-<key size>":
// - PBE/SHA1/3DES_EDE/CBC/PKCS12V1PBE-n-3: PKCS #12 key derivation with SHA-1 for three-key
//   triple DES (JCE's PBEWithSHA1AndDESede), n iterations;
// - PBE/SHA1/DES/CBC/PKCS5PBE-n-64: PKCS #5 PBES1, key and IV taken from n rounds of SHA-1 over
//   password and salt, then DES in CBC mode with PKCS #5 padding.
// Also plain DES/CBC/PKCS5Padding and 3DES_EDE/CBC/PKCS5Padding (JCE's DES and DESede), keyed by
// the secret key data of the key and the IV given with setIV.
package com.rsa.jsafe;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class JSAFE_SymmetricCipher {

    private static final String PKCS12_3DES = "PBEWithSHA1AndDESede";

    private final boolean pkcs12;
    private final int iterations;
    private byte[] salt;
    private Cipher cipher;
    private String plainAlgorithm;
    private byte[] iv;

    private JSAFE_SymmetricCipher(boolean pkcs12, int iterations) {
        this.pkcs12 = pkcs12;
        this.iterations = iterations;
    }

    private JSAFE_SymmetricCipher(String plainAlgorithm) {
        this(false, 0);
        this.plainAlgorithm = plainAlgorithm;
    }

    /** Only the software device ("Java") exists here; the device name is not checked. */
    public static JSAFE_SymmetricCipher getInstance(String algorithm, String device)
            throws JSAFE_UnimplementedException, JSAFE_InvalidParameterException {
        if ("DES/CBC/PKCS5Padding".equals(algorithm)) {
            return new JSAFE_SymmetricCipher("DES");
        }
        if ("3DES_EDE/CBC/PKCS5Padding".equals(algorithm)) {
            return new JSAFE_SymmetricCipher("DESede");
        }
        String[] parts = algorithm.split("/");
        String[] scheme = parts.length == 5 ? parts[4].split("-") : new String[0];
        if (parts.length == 5 && "PBE".equals(parts[0]) && "SHA1".equals(parts[1]) && "CBC".equals(parts[3])
                && scheme.length == 3) {
            boolean pkcs12 = "3DES_EDE".equals(parts[2]) && "PKCS12V1PBE".equals(scheme[0]) && "3".equals(scheme[2]);
            boolean pkcs5 = "DES".equals(parts[2]) && "PKCS5PBE".equals(scheme[0]) && "64".equals(scheme[2]);
            if (pkcs12 || pkcs5) {
                int iterations;
                try {
                    iterations = Integer.parseInt(scheme[1]);
                } catch (NumberFormatException e) {
                    iterations = 0;
                }
                if (iterations < 1) {
                    throw new JSAFE_InvalidParameterException("Invalid iteration count in " + algorithm);
                }
                return new JSAFE_SymmetricCipher(pkcs12, iterations);
            }
        }
        throw new JSAFE_UnimplementedException(algorithm + " is not provided");
    }

    public void setSalt(byte[] saltBytes, int offset, int length) {
        salt = Arrays.copyOfRange(saltBytes, offset, offset + length);
    }

    public void setIV(byte[] ivBytes, int offset, int length) {
        iv = Arrays.copyOfRange(ivBytes, offset, offset + length);
    }

    /** Room for the output of input of the given length (at most one block of padding more). */
    public int getOutputBufferSize(int inputLength) {
        return inputLength + 8;
    }

    public JSAFE_SecretKey getBlankKey() {
        return new JSAFE_SecretKey();
    }

    public void encryptInit(JSAFE_SecretKey key) throws JSAFE_InvalidKeyException, JSAFE_InvalidParameterException,
            JSAFE_IVException, JSAFE_UnimplementedException {
        init(Cipher.ENCRYPT_MODE, key);
    }

    public void decryptInit(JSAFE_SecretKey key) throws JSAFE_InvalidKeyException, JSAFE_InvalidParameterException,
            JSAFE_IVException, JSAFE_UnimplementedException {
        init(Cipher.DECRYPT_MODE, key);
    }

    public int encryptUpdate(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException, JSAFE_InputException {
        return update(input, inputOffset, inputLength, output, outputOffset);
    }

    public int decryptUpdate(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException, JSAFE_InputException {
        return update(input, inputOffset, inputLength, output, outputOffset);
    }

    public int encryptFinal(byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException, JSAFE_InputException, JSAFE_PaddingException {
        return doFinal(output, outputOffset);
    }

    public int decryptFinal(byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException, JSAFE_InputException, JSAFE_PaddingException {
        return doFinal(output, outputOffset);
    }

    public void clearSensitiveData() {
        cipher = null;
        if (salt != null) {
            Arrays.fill(salt, (byte) 0);
            salt = null;
        }
        if (iv != null) {
            Arrays.fill(iv, (byte) 0);
            iv = null;
        }
    }

    private void init(int mode, JSAFE_SecretKey key) throws JSAFE_InvalidKeyException,
            JSAFE_InvalidParameterException, JSAFE_IVException, JSAFE_UnimplementedException {
        if (plainAlgorithm != null) {
            initPlain(mode, key);
            return;
        }
        if (key == null || key.password == null) {
            throw new JSAFE_InvalidKeyException("No password is set in the key");
        }
        if (salt == null || (!pkcs12 && salt.length != 8)) {
            throw new JSAFE_InvalidParameterException(pkcs12 ? "No salt is set" : "The salt must be 8 bytes");
        }
        cipher = null;
        try {
            Cipher c;
            if (pkcs12) {
                c = Cipher.getInstance(PKCS12_3DES);
                c.init(mode, SecretKeyFactory.getInstance(PKCS12_3DES).generateSecret(new PBEKeySpec(key.password)),
                        new PBEParameterSpec(salt, iterations));
            } else {
                byte[] derived = pkcs5Derive(key.password);
                c = Cipher.getInstance("DES/CBC/PKCS5Padding");
                try {
                    c.init(mode, new SecretKeySpec(derived, 0, 8, "DES"), new IvParameterSpec(derived, 8, 8));
                } catch (InvalidAlgorithmParameterException e) {
                    throw new JSAFE_IVException("The derived IV was refused", e);
                } finally {
                    Arrays.fill(derived, (byte) 0);
                }
            }
            cipher = c;
        } catch (InvalidKeyException | InvalidKeySpecException e) {
            throw new JSAFE_InvalidKeyException("The key was refused", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new JSAFE_InvalidParameterException("The salt or iteration count was refused", e);
        } catch (GeneralSecurityException e) {
            throw new JSAFE_UnimplementedException("The cipher is not available", e);
        }
    }

    private void initPlain(int mode, JSAFE_SecretKey key) throws JSAFE_InvalidKeyException,
            JSAFE_IVException, JSAFE_UnimplementedException {
        if (key == null || key.keyData == null) {
            throw new JSAFE_InvalidKeyException("No key data is set in the key");
        }
        if (iv == null || iv.length != 8) {
            throw new JSAFE_IVException("The IV must be 8 bytes");
        }
        cipher = null;
        try {
            Cipher c = Cipher.getInstance(plainAlgorithm + "/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key.keyData, plainAlgorithm), new IvParameterSpec(iv));
            cipher = c;
        } catch (InvalidKeyException e) {
            throw new JSAFE_InvalidKeyException("The key was refused", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new JSAFE_IVException("The IV was refused", e);
        } catch (GeneralSecurityException e) {
            throw new JSAFE_UnimplementedException("The cipher is not available", e);
        }
    }

    // PKCS #5 PBKDF1 with SHA-1: T1 = SHA1(P || S), Ti = SHA1(Ti-1); key = T[0..8), IV = T[8..16).
    private byte[] pkcs5Derive(char[] password) throws GeneralSecurityException {
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(encoded);
        Arrays.fill(encoded.array(), (byte) 0);
        sha1.update(salt);
        byte[] t = sha1.digest();
        for (int i = 1; i < iterations; i++) {
            t = sha1.digest(t);
        }
        return t;
    }

    private int update(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException, JSAFE_InputException {
        Cipher c = initialized();
        try {
            return c.update(input, inputOffset, inputLength, output, outputOffset);
        } catch (ShortBufferException e) {
            throw new JSAFE_InvalidUseException("The output buffer is too small", e);
        } catch (IllegalArgumentException e) {
            throw new JSAFE_InputException("Invalid input range", e);
        }
    }

    private int doFinal(byte[] output, int outputOffset)
            throws JSAFE_InvalidUseException, JSAFE_InputException, JSAFE_PaddingException {
        Cipher c = initialized();
        try {
            return c.doFinal(output, outputOffset);
        } catch (ShortBufferException e) {
            throw new JSAFE_InvalidUseException("The output buffer is too small", e);
        } catch (IllegalBlockSizeException e) {
            throw new JSAFE_InputException("The input is not a whole number of blocks", e);
        } catch (BadPaddingException e) {
            throw new JSAFE_PaddingException("Invalid padding", e);
        }
    }

    private Cipher initialized() throws JSAFE_InvalidUseException {
        if (cipher == null) {
            throw new JSAFE_InvalidUseException("The cipher is not initialized");
        }
        return cipher;
    }
}
