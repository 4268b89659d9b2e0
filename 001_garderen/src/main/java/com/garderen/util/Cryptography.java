/*
 * Encrypts and decrypts data with a password-derived key through the JSAFE library, and
 * Base64-encodes and decodes bytes with it. Failures come back as the integer status codes
 * declared at the top of the class, not as exceptions. PB_EncryptEncode runs PB_Encrypt and then
 * Encode64, producing Base64 text whose first eight decoded bytes are the salt and whose remaining
 * bytes are the ciphertext. PB_DecodeDecrypt undoes this with Decode64 and then PB_Decrypt. Random
 * creates the static generator prng on first use, and both cipher paths clear the generator's
 * sensitive state under the class lock once they finish.
 */
package com.garderen.util;

import com.rsa.jsafe.JSAFE_IVException;
import com.rsa.jsafe.JSAFE_InputException;
import com.rsa.jsafe.JSAFE_InvalidKeyException;
import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_InvalidUseException;
import com.rsa.jsafe.JSAFE_PaddingException;
import com.rsa.jsafe.JSAFE_Recode;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_SymmetricCipher;
import com.rsa.jsafe.JSAFE_UnimplementedException;

import java.security.NoSuchAlgorithmException;

public class Cryptography {

        /**
         * Status codes returned by the static methods; 0 means success, and GetStatusString turns
         * any of these values back into its name for error messages.
         */
        public static final int NoError = 0;
        public static final int InsufficientMemory = 1;
        public static final int DataError = 2;
        public static final int InvalidInput = 3;
        public static final int InvalidInputLength = 4;
        public static final int InternalMemoryError = 5;
        public static final int KeyNotSupported = 6;
        public static final int InvalidOutputLength = 7;
        public static final int DataOver32K = 8;
        public static final int NoSuchAlgorithm = 9;
        public static final int InvalidParameter = 10;
        public static final int InvalidKey = 11;
        public static final int Unimplemented = 12;
        public static final int ImplementationError = 13;
        public static final int DEFAULT_KEY_LENGTH = 0x28;
        /**
         * Salt size in bytes. PB_EncryptEncode puts this many salt bytes in front of the
         * ciphertext and PB_DecodeDecrypt takes the same number off the front, so both ends must
         * use the same value.
         */
        public static final int SALT_LENGTH = 8;
        /**
         * Extra buffer room that PB_EncryptEncode reserves for the block padding the cipher
         * appends. With 8-byte DES blocks and PKCS-style padding, 1 to 8 bytes are added, so a
         * 10-byte input becomes 16 bytes of ciphertext.
         */
        public static final int PAD_LENGTH = 8;
        public static final int DIGEST_ITERATIONS = 5;
        /**
         * The methods below repeat these strings as literals instead of referring to the
         * constants, so changing a constant here does not change what the methods actually use.
         */
        public static final String RANDOM_ALGORITHM = "SHA1Random";
        public static final String TRANSFORMATION = "Base64-76";
        /**
         * Triple-DES is the default for both encryption and decryption; single DES is only reached
         * as the fallback inside PB_Decrypt after a padding failure under triple-DES.
         */
        public static final String DES_ALGORITHM = "PBE/SHA1/DES/CBC/PKCS5PBE-5-64";
        public static final String TRIPLE_DES_ALGORITHM = "PBE/SHA1/3DES_EDE/CBC/PKCS12V1PBE-10-3";
        public static final String DEVICE = "Java";
        private static final String ENCODING = "UTF8";
        /**
         * Shared generator that stays null until Random first runs. It is only read or written
         * under the Cryptography.class lock: Random is static synchronized, and both finally
         * blocks synchronize on the class.
         */
        static JSAFE_SecureRandom prng;
        /**
         * The static methods declare local variables with these same names, which shadow these
         * instance fields.
         */
        JSAFE_SymmetricCipher encryptor;
        JSAFE_SymmetricCipher decryptor;

        static {
                prng = null;
        }

        public Cryptography() {
                encryptor = null;
                decryptor = null;
        }

        /**
         * Fills the entire array with random bytes. On the first call it creates the generator and
         * seeds it from the current time in milliseconds. Returns 0, or 9 (NoSuchAlgorithm) when
         * the generator algorithm is unavailable. An empty array still causes the generator to be
         * created.
         */
        public static synchronized int Random(byte random[]) {
                try {
                        if (prng == null) {
                                prng = (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("SHA1Random", "Java");
                                prng.setSeed(System.currentTimeMillis());
                        }
                        prng.generateRandomBytes(random, 0, random.length);
                        return 0;
                } catch (NoSuchAlgorithmException ex) {
                        return 9;
                }
        }

        /**
         * Derives a triple-DES key from the password string and the salt, encrypts all of
         * dataToEncrypt into encryptedData starting at index 0, and stores the ciphertext length
         * in encryptedDataLen. encryptedData must have room for the input plus up to one padding
         * block. Returns 0 on success or a status code on failure.
         */
        public static int PB_Encrypt(String b64Key, byte dataToEncrypt[], byte encryptedData[],
                        MutableInteger encryptedDataLen, byte salt[]) {
                JSAFE_SymmetricCipher encryptor = null;
                JSAFE_SecretKey secretKey = null;
                try {
                        encryptor = JSAFE_SymmetricCipher.getInstance("PBE/SHA1/3DES_EDE/CBC/PKCS12V1PBE-10-3", "Java");
                        // A null salt, or one whose first byte is 0, is treated as not yet chosen
                        // and is filled with random bytes. A caller that passes a zero-filled
                        // array, as PB_EncryptEncode does, gets the generated salt written into
                        // that same array.
                        if (salt == null || salt[0] == 0) {
                                salt = salt == null ? new byte[SALT_LENGTH] : salt;
                                Random(salt);
                        }
                        encryptor.setSalt(salt, 0, salt.length);
                        // The password is passed to the key as a char array copied from the
                        // string.
                        char ckey[] = new char[b64Key.length()];
                        b64Key.getChars(0, b64Key.length(), ckey, 0);
                        secretKey = encryptor.getBlankKey();
                        secretKey.setPassword(ckey, 0, ckey.length);
                        encryptor.encryptInit(secretKey);
                        // encryptUpdate writes whatever full blocks it can. encryptFinal then
                        // writes the padded final block at offset partOut, so the total ciphertext
                        // length is the sum of the two counts.
                        int partOut = encryptor.encryptUpdate(dataToEncrypt, 0, dataToEncrypt.length,
                                        encryptedData, 0);
                        int finalOut = encryptor.encryptFinal(encryptedData, partOut);
                        encryptedDataLen.setValue(partOut + finalOut);
                        return 0;
                } catch (JSAFE_UnimplementedException e) {
                        return 12;
                } catch (JSAFE_InvalidParameterException ex) {
                        return 10;
                } catch (JSAFE_InvalidKeyException ex) {
                        return 11;
                } catch (JSAFE_InvalidUseException ex) {
                        return 10;
                } catch (JSAFE_InputException ex) {
                        return 10;
                } catch (JSAFE_PaddingException ex) {
                        return 10;
                } catch (JSAFE_IVException ex) {
                        return InvalidParameter;
                }
                finally {
                        // Runs on success and on every mapped failure. It wipes the cipher and key
                        // state for this call, then wipes the shared generator under the same
                        // class lock that Random uses.
                        encryptor.clearSensitiveData();
                        secretKey.clearSensitiveData();
                        synchronized (Cryptography.class) {
                                if (prng != null)
                                        prng.clearSensitiveData();
                        }
                }
        }

        /**
         * Decrypts with the default triple-DES transformation; the six-argument overload falls
         * back to DES if triple-DES fails on padding.
         */
        public static int PB_Decrypt(String b64Key, byte dataToDecrypt[], byte decryptedData[],
                        MutableInteger decryptedDataLen, byte salt[]) {
                return PB_Decrypt(b64Key, dataToDecrypt, decryptedData, decryptedDataLen, salt, null);
        }

        /**
         * Decrypts with the named transformation, or with triple-DES when algorithm is null. The
         * salt must be the same bytes used at encryption and must not be null. decryptedData needs
         * room for about the ciphertext length, since the plaintext is never longer. Reports the
         * plaintext length through decryptedDataLen and returns a status code.
         */
        public static int PB_Decrypt(String b64Key, byte dataToDecrypt[], byte decryptedData[],
                        MutableInteger decryptedDataLen, byte salt[], String algorithm) {
                JSAFE_SecretKey secretKey = null;
                JSAFE_SymmetricCipher decryptor = null;
               try {
                        if (algorithm == null)
                                algorithm = "PBE/SHA1/3DES_EDE/CBC/PKCS12V1PBE-10-3";
                        decryptor = JSAFE_SymmetricCipher.getInstance(algorithm, "Java");
                        decryptor.setSalt(salt, 0, salt.length);
                        char ckey[] = new char[b64Key.length()];
                        b64Key.getChars(0, b64Key.length(), ckey, 0);
                        secretKey = decryptor.getBlankKey();
                        secretKey.setPassword(ckey, 0, ckey.length);
                        decryptor.decryptInit(secretKey);
                        // The update and final calls split the output the same way as in
                        // PB_Encrypt. decryptFinal strips the padding, so the sum of the two
                        // counts is the plaintext length.
                        int decryptedDataLenUpdate = decryptor.decryptUpdate(dataToDecrypt, 0,
                                        dataToDecrypt.length, decryptedData, 0);
                        int decryptedDataLenFinal = decryptor.decryptFinal(decryptedData,
                                        decryptedDataLenUpdate);
                        decryptedDataLen.setValue(decryptedDataLenUpdate + decryptedDataLenFinal);
                        return 0;
                } catch (JSAFE_UnimplementedException e) {
                        return 12;
                } catch (JSAFE_InvalidParameterException ex) {
                        return 10;
                } catch (JSAFE_InvalidKeyException ex) {
                        return 11;
                } catch (JSAFE_InvalidUseException ex) {
                        return 10;
                } catch (JSAFE_InputException ex) {
                        return 10;
                } catch (JSAFE_PaddingException ex) {
                        // A padding error under triple-DES usually means the wrong key or
                        // transformation, so the call is retried once with DES. The retry cannot
                        // recurse again because its algorithm is no longer triple-DES; a padding
                        // failure there returns 10.
                        if (algorithm.equals("PBE/SHA1/3DES_EDE/CBC/PKCS12V1PBE-10-3"))
                                return PB_Decrypt(b64Key, dataToDecrypt, decryptedData, decryptedDataLen,
                                                salt, "PBE/SHA1/DES/CBC/PKCS5PBE-5-64");
                        else
                                return 10;
                } catch (JSAFE_IVException ex) {
                        return InvalidParameter;
                }
                finally {
                        // When the DES retry happens, this finally block runs after the retry
                        // returns, so this call's triple-DES cipher and key are wiped as well.
                        decryptor.clearSensitiveData();
                        secretKey.clearSensitiveData();
                        synchronized (Cryptography.class) {
                                if (prng != null)
                                        prng.clearSensitiveData();
                        }
                }
        }

        /**
         * Base64-encodes the whole input into encodedData from index 0 and stores the encoded
         * length in encodedDataLen. Base64 output is about 4/3 the input size, so 24 input bytes
         * become 32 characters; PB_EncryptEncode allocates twice the input length for the output.
         */
        public static int Encode64(byte dataToEncode[], byte encodedData[], MutableInteger encodedDataLen) {
                JSAFE_Recode recoder = null;
                try {
                        recoder = JSAFE_Recode.getInstance("Base64-76", "Java");
                        recoder.encodeInit();
                        int outputLenUpdate = recoder.encodeUpdate(dataToEncode, 0, dataToEncode.length,
                                        encodedData, 0);
                        int outputLenFinal = recoder.encodeFinal(encodedData, outputLenUpdate);
                        encodedDataLen.setValue(outputLenUpdate + outputLenFinal);
                        return 0;
                } catch (JSAFE_UnimplementedException e) {
                        return 12;
                } catch (JSAFE_InvalidUseException ex) {
                        return 10;
                } catch (JSAFE_InvalidParameterException ex) {
                        return 10;
                }
        }

        /**
         * Decodes the first dataToDecodeLen bytes of Base64 into decodedData. Decoded output is
         * always shorter than the encoded input, so an output buffer the size of the input is
         * enough. The decoded length is stored in decodedDataLen.
         */
        public static int Decode64(byte dataToDecode[], int dataToDecodeLen, byte decodedData[],
                        MutableInteger decodedDataLen) {
                JSAFE_Recode decoder = null;
                try {
                        decoder = JSAFE_Recode.getInstance("Base64-76", "Java");
                        decoder.decodeInit();
                        int outputLenUpdate = decoder.decodeUpdate(dataToDecode, 0, dataToDecodeLen,
                                        decodedData, 0);
                        int outputLenFinal = decoder.decodeFinal(decodedData, outputLenUpdate);
                        decodedDataLen.setValue(outputLenUpdate + outputLenFinal);
                        decoder.clearSensitiveData();
                        return 0;
                } catch (JSAFE_UnimplementedException e) {
                        return 12;
                } catch (JSAFE_InvalidUseException ex) {
                        return 10;
                } catch (JSAFE_InputException ex) {
                        return 10;
                } catch (JSAFE_InvalidParameterException ex) {
                        return 10;
                }
        }

        /**
         * Encrypts the token and returns Base64 text of the salt followed by the ciphertext. For
         * example, a 5-byte token gets a 21-byte buffer (5 + 8 + 8), encrypts to 8 bytes, becomes
         * 16 bytes once the salt is prepended, and encodes to 24 Base64 characters. Any non-zero
         * status is turned into an Exception that carries the code.
         */
        public static String PB_EncryptEncode(String token, String b64Key) throws Exception {
                // getBytes uses the platform default charset, so PB_DecodeDecrypt must run with
                // the same default to rebuild the same string.
                byte toEncrypt[] = token.getBytes();
                int encryptedLength = (toEncrypt.length + SALT_LENGTH)
                                + PAD_LENGTH;
                byte encrypted[] = new byte[encryptedLength];
                MutableInteger mi = new MutableInteger();
                // A zero-filled array, so PB_Encrypt replaces it with random bytes and writes them
                // back here for the prefix below.
                byte salt[] = new byte[SALT_LENGTH];
                int status = PB_Encrypt(b64Key, toEncrypt, encrypted, mi, salt);
                if (status != 0)
                        throw new Exception((new StringBuilder())
                                        .append("JSAFE encrypt returned result=")
                                        .append(status)
                                        .append(". We had a JSAFE exception below and it wasn't thrown.")
                                        .toString());
                // Layout: the salt occupies bytes 0 to 7 and the ciphertext follows, trimmed to
                // the length PB_Encrypt reported.
                byte trimEncrypted[] = new byte[SALT_LENGTH + mi.getValue()];
                System.arraycopy(encrypted, 0, trimEncrypted, SALT_LENGTH,
                                mi.getValue());
                System.arraycopy(salt, 0, trimEncrypted, 0, SALT_LENGTH);
                byte encoded[] = new byte[trimEncrypted.length * 2];
                status = Encode64(trimEncrypted, encoded, mi);
                if (status != 0)
                        throw new Exception((new StringBuilder())
                                        .append("JSAFE encode returned result=")
                                        .append(status)
                                        .append(". We had a JSAFE exception below and it wasn't thrown.")
                                        .toString());
                // Only the first mi.getValue() bytes are real output; the rest of the doubled
                // buffer is ignored.
                String encodedAsString = new String(encoded, 0, mi.getValue());
                return encodedAsString;
        }

        /**
         * Reverses PB_EncryptEncode. It decodes the Base64, takes the first eight bytes as the
         * salt, and decrypts the rest with the password. For example, 24 encoded characters decode
         * to 16 bytes, split into an 8-byte salt and 8 bytes of ciphertext, giving up to 7 bytes
         * of plaintext. Failures are thrown as an Exception that includes the status name.
         */
        public static String PB_DecodeDecrypt(byte encoded[], String b64Key) throws Exception {
                byte decoded[] = new byte[encoded.length];
                // mi holds the decoded length after Decode64, and PB_Decrypt then overwrites it
                // with the plaintext length.
                MutableInteger mi = new MutableInteger();
                String error = null;
                int status = Decode64(encoded, encoded.length, decoded, mi);
                if (status != 0) {
                        error = (new StringBuilder()).append("TokenIdentityAsserter decoding error code [")
                                        .append(GetStatusString(status)).append("]").toString();
                        throw new Exception(error);
                }
                int decryptedLength = mi.getValue() - SALT_LENGTH;
                byte salt[] = new byte[SALT_LENGTH];
                System.arraycopy(decoded, 0, salt, 0, SALT_LENGTH);
                byte trimDecoded[] = new byte[decryptedLength];
                System.arraycopy(decoded, SALT_LENGTH, trimDecoded, 0, mi.getValue() - 8);
                // The plaintext is never longer than the ciphertext, so a buffer of the ciphertext
                // size is enough.
                byte decrypted[] = new byte[decryptedLength];
                status = PB_Decrypt(b64Key, trimDecoded, decrypted, mi, salt);
                if (status != 0) {
                        error = (new StringBuilder())
                                        .append("TokenIdentityAsserter decrypting error code [")
                                        .append(GetStatusString(status)).append("]").toString();
                        throw new Exception(error);
                } else {
                        return new String(decrypted, 0, mi.getValue());
                }
        }

        /**
         * Returns the constant name for a status code, or "UnknownError" for any value outside 0
         * to 13.
         */
        public static String GetStatusString(int status) {
                switch (status) {
                case NoError:
                        return "NoError";

                case InsufficientMemory:
                        return "InsufficientMemory";

                case DataError:
                        return "DataError";

                case InvalidInput:
                        return "InvalidInput";

                case InvalidInputLength:
                        return "InvalidInputLength";

                case InternalMemoryError:
                        return "InternalMemoryError";

                case KeyNotSupported:
                        return "KeyNotSupported";

                case InvalidOutputLength:
                        return "InvalidOutputLength";

                case DataOver32K:
                        return "DataOver32K";

                case NoSuchAlgorithm:
                        return "NoSuchAlgorithm";

                case InvalidParameter:
                        return "InvalidParameter";

                case InvalidKey:
                        return "InvalidKey";

                case Unimplemented:
                        return "Unimplemented";

                case ImplementationError:
                        return "ImplementationError";
                }
                return "UnknownError";
        }
}
