package com.garderen.https;

import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_InputException;
import com.rsa.jsafe.JSAFE_InvalidKeyException;
import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_InvalidUseException;
import com.rsa.jsafe.JSAFE_MessageDigest;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_Recode;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SymmetricCipher;
import com.rsa.jsafe.JSAFE_UnimplementedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.StringTokenizer;

/**
 * This class demonstrates how to convert a SSLC-style PEM private key file to a JSAFE
 * representation.
 */
public class KeyConverter {
    /** This interface allows for flexibility in the storage. */
    public interface PasswordRetriever {
        /**
         * decryptData zeroes the returned array after use, so implementations should return a
         * fresh array on each call.
         */
        public byte[] getPassword();
    }



    /** Indicates that the private key is not encrypted. */
    public static final int SSLC_NO_ENCRYPTION = 0;

    /** Indicates that the private key is encrypted using single-key DES. */
    public static final int SSLC_DES_ENCRYPTION = 1;

    /** Indicates that the private key is encrypted using triple-key DES. */
    public static final int SSLC_3DES_ENCRYPTION = 2;

    /**
     * Intended to convert a JSAFE private key to a SSL-C PEM formatted private key. Currently
     * always returns an empty string.
     * 
     * @param privateKey The JSAFE private key to convert.
     * @param encryptionMethod The type of encryption to apply to the key. One of SSLC_NO_ENCRYPTION,
     *            SSLC_DES_ENCRYPTION, SSLC_3DES_ENCRYPTION
     * @param passwordRetriever The source of the user password for use when generating an
     *            encryption key.
     * @param file The filename where the private key will be written
     * @return An empty string
     * @throws JSAFE_InputException If the input is invalid
     * @throws JSAFE_UnimplementedException If the JSAFE provider does not support the necessary
     *             algorithm.
     * @throws IOException If the PEM file cannot be written.
     */
    public String convertSSLJtoSSLC( JSAFE_PrivateKey privateKey, int encryptionMethod,
        PasswordRetriever passwordRetriever, String file ) throws JSAFE_InputException,
        JSAFE_UnimplementedException, IOException {

        return "";
    }

    /**
     * Converts a SSLC-formatted PEM private key to a JSAFE private key.
     * 
     * @param pemData The SSLC private key to be converted.
     * @param password The password to be used to decrypt the private key.
     * @return The JSAFE private key object based on the PEM data
     * @throws JSAFE_InputException If the SSLC private key file is malformed or had invalid
     *             ASN1 values
     * @throws JSAFE_UnimplementedException If the JSAFE provider does not support the necessary
     *             algorithm.
     * @throws IOException If the PEM file cannot be read.
     */
    public JSAFE_PrivateKey convertSSLCtoSSLJ( String pemData, String password )
        throws JSAFE_InputException, JSAFE_UnimplementedException, IOException {
        // A null pemData fails here. A null password fails only when the key carries a DEK-Info
        // header, because only then is getPassword called.
        PWRetriever pwr = new PWRetriever( password );
        StringReader inputReader = new StringReader( pemData );

        return convertSSLCtoSSLJ( inputReader, pwr );

    }

    /** Simple retriever that returns a byte array based on a String. */
    static class PWRetriever implements PasswordRetriever {

        private String mPassword;

        public PWRetriever( String password ) {
            mPassword = password;
        }

        /** Returns the byte array equivalent of the String. */
        public byte[] getPassword() {
            // getBytes builds a new array on each call, so wiping the result leaves mPassword
            // intact. It uses the platform default charset, so non-ASCII passwords depend on that
            // charset.
            return mPassword.getBytes();
        }
    }

    /**
     * Converts a SSLC-formatted PEM private key to a JSAFE private key.
     * 
     * @param inputReader A character Reader containing the PEM formatted data
     * @param passwordRetriever The source of the user password to be used when decrypting the
     *            private key
     * @return The JSAFE private key object based on the PEM data
     * @throws JSAFE_InputException If the SSLC private key file is malformed or had invalid
     *             ASN1 values
     * @throws JSAFE_UnimplementedException If the JSAFE provider does not support the necessary
     *             algorithm.
     * @throws IOException If the PEM file cannot be read.
     */
    private JSAFE_PrivateKey convertSSLCtoSSLJ( Reader inputReader,
        PasswordRetriever passwordRetriever ) throws JSAFE_InputException,
        JSAFE_UnimplementedException, IOException {
        JSAFE_PrivateKey privateKey = null;
        StringBuilder dataToDecode = new StringBuilder( 256 );
        String algorithm = null;
        String iv = null;
        byte[] data = null;
        int keyLen = 0;

        /*
         * The ASN1 encoding of the PKCS#8 version and the RSA algorithm identifier, followed by
         * the octet string tag. This must be prepended to the decoded private key information in
         * order for JSAFE to be able to read the private key.
         */
        byte[] headerInfo = { 2, 1, 0, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5, 0, 4 };

        BufferedReader br = new BufferedReader( inputReader );

        /* Read in the PEM file and create a byte array with the result */
        try {
            // Armour lines starting with "-----", the Proc-Type header and blank lines are
            // skipped. DEK-Info supplies the cipher and IV, and every other line is Base64 body
            // joined without line breaks.
            for ( ;; ) {
                String nextLine = br.readLine();
                if ( nextLine == null ) {
                    break;
                }
                if ( nextLine.startsWith( "-----" ) || nextLine.startsWith( "Proc-Type" ) ) {
                    continue;
                } else if ( nextLine.startsWith( "DEK-Info" ) ) {
                    // Splits on spaces and commas, so "DEK-Info: DES-EDE3-CBC,<hex iv>" yields the
                    // label, then the algorithm, then the IV. A DEK-Info line with fewer than
                    // three tokens throws NoSuchElementException.
                    StringTokenizer strTok = new StringTokenizer( nextLine, " ," );
                    strTok.nextToken();
                    algorithm = strTok.nextToken();
                    iv = strTok.nextToken();
                } else if ( nextLine.equals( "" ) ) {
                    continue;
                } else {
                    dataToDecode.append( nextLine );
                }
            }
        } catch ( IOException exception ) {
             /* Failure here */
        }
        // Closing the BufferedReader also closes the reader passed in.
        br.close();

        /* Recode the PEM data */
        byte[] encData = decodeData( dataToDecode.toString().getBytes(), 0, dataToDecode.length() );
        // keyLen is the length embedded in the structure below. It starts as the decoded length
        // and is replaced by the decrypted length when the key is encrypted.
        keyLen = encData.length;
        // The key is decrypted only when both the algorithm and the IV were found. Otherwise the
        // decoded body is used as it is.
        if ( algorithm != null && iv != null ) {
            /* Decrypt the ASN1 sequence containing the private key information */
            data = decryptData( encData, 0, encData.length, algorithm, iv, passwordRetriever );
            keyLen = data.length;
        } else {
            data = encData;
        }

        /*
         * Construct the ASN1 sequence containing all of the information necessary to construct
         * the private key.
         */
        byte[] keyLenBytes = encodeLength( keyLen );
        // Example: a 600-byte key takes 3 length bytes, so blobLen = 3 + 19 header bytes + 600 =
        // 622. That takes 3 outer length bytes, so the array holds 1 + 622 + 3 = 626 bytes. keyLen
        // and blobLen must not exceed 65535, because encodeLength returns null above that.
        int blobLen = keyLenBytes.length + headerInfo.length + keyLen;
        byte[] allLenBytes = encodeLength( blobLen );
        byte[] pkcs8key = new byte[1 + blobLen + allLenBytes.length];
        // 48 is the ASN.1 SEQUENCE tag. The order below is tag, outer length, header, key length,
        // key bytes, and each length must come before the content it measures.
        pkcs8key[0] = 48;
        int offset = 1;
        System.arraycopy( allLenBytes, 0, pkcs8key, offset, allLenBytes.length );
        offset += allLenBytes.length;
        System.arraycopy( headerInfo, 0, pkcs8key, offset, headerInfo.length );
        offset += headerInfo.length;
        System.arraycopy( keyLenBytes, 0, pkcs8key, offset, keyLenBytes.length );
        offset += keyLenBytes.length;
        System.arraycopy( data, 0, pkcs8key, offset, keyLen );

        /* Convert the ASN1 sequence to a private key object */
        privateKey = JSAFE_PrivateKey.getInstance( pkcs8key, 0, "Java" );
        // Intermediate buffers are wiped once the key object exists. When nothing was decrypted,
        // data is the same array as encData and is wiped only once, below.
        destroyByteArray( pkcs8key );
        pkcs8key = null;
        if ( data != encData )
            destroyByteArray( data );
        data = null;
        destroyByteArray( encData );
        encData = null;

        return privateKey;
    }

    /**
     * Uses JSAFE to encrypt some data to be written into the PEM file.
     * 
     * @param data The data to be encrypted.
     * @param offset The offset into the data buffer where the data is located.
     * @param length The length of the data to be encrypted.
     * @param algorithm The algorithm to use to encrypt the data (e.g. "DES/CBC/PKCS5Padding")
     * @param iv The initialization vector to be used in the encryption
     * @param ivOffset The offset into the iv array to be used
     * @param ivLength The length of the iv
     * @param passwordRetriever The source of the user password for storing in the encryption key
     * @return The encrypted data
     * @throws JSAFE_InputException If the algorithm is not supported by the provider
     */
    private byte[] encryptData( byte[] data, int offset, int length, String algorithm, byte[] iv,
        int ivOffset, int ivLength, PasswordRetriever passwordRetriever )
        throws JSAFE_InputException {
        JSAFE_SymmetricCipher cipher = null;
        JSAFE_SecretKey encryptKey = null;
        byte[] password = passwordRetriever.getPassword();
        byte[] returnValue = null;

        try {
            if ( algorithm.startsWith( "3DES" ) ) {
                encryptKey = generatePBEKey( password, 0, password.length, iv, ivOffset, ivLength, 1,
                    "3DES_EDE", "Java" );
            } else {
                encryptKey = generatePBEKey( password, 0, password.length, iv, ivOffset, ivLength, 1,
                    "DES", "Java" );
            }
            cipher = JSAFE_SymmetricCipher.getInstance( algorithm, "Java" );
            cipher.setIV( iv, ivOffset, ivLength );
            cipher.encryptInit( encryptKey );
            byte[] outputData = new byte[cipher.getOutputBufferSize( length )];
            int outputUpdate = cipher.encryptUpdate( data, offset, length, outputData, 0 );
            int outputFinal = cipher.encryptFinal( outputData, outputUpdate );

            if ( outputData.length != ( outputUpdate + outputFinal ) ) {
                returnValue = new byte[outputUpdate + outputFinal];
                System.arraycopy( outputData, 0, returnValue, 0, returnValue.length );
                destroyByteArray( outputData );
                outputData = null;
            } else {
                returnValue = outputData;
            }
        } catch ( JSAFE_Exception jsafeException ) {
            throw new JSAFE_InputException( "Invalid input data." );
        } finally {
            if ( cipher != null ) {
                cipher.clearSensitiveData();
            }
            destroyByteArray( password );
        }

        return returnValue;
    }

    /**
     * Uses JSAFE to decrypt some data read from the PEM file.
     * 
     * @param data The data to be decrypted.
     * @param offset The offset into the data buffer where the data is located.
     * @param length The length of the data to be decrypted.
     * @param algorithm The algorithm to use to decrypt the data (e.g. "DES-EDE3-CBC")
     * @param ivData The initialization vector to be used in the decryption in the form of a
     *            hex-encoded string.
     * @param passwordRetriever The source of the user password for creating the decryption key
     * @return The decrypted data
     * @throws JSAFE_InputException If the algorithm is not supported by the provider
     */
    private byte[] decryptData( byte[] data, int offset, int length, String algorithm,
        String ivData, PasswordRetriever passwordRetriever ) throws JSAFE_InputException {
        // The IV string comes from DEK-Info as hex and becomes both the cipher IV and the
        // key-derivation salt.
        JSAFE_SymmetricCipher cipher = null;
        JSAFE_SecretKey decryptKey = null;
        byte[] iv = convertHexToBytes( ivData );
        byte[] password = passwordRetriever.getPassword();
        byte[] returnValue = null;

        try {
            // Only "DES-EDE3-CBC" selects triple DES. Any other DEK-Info algorithm is decrypted as
            // single DES in CBC mode.
            if ( algorithm.equals( "DES-EDE3-CBC" ) ) {
                decryptKey = generatePBEKey( password, 0, password.length, iv, 0, iv.length, 1,
                    "3DES_EDE", "Java" );
                cipher = JSAFE_SymmetricCipher.getInstance( "3DES_EDE/CBC/PKCS5Padding", "Java" );
            } else {
                decryptKey = generatePBEKey( password, 0, password.length, iv, 0, iv.length, 1,
                    "DES", "Java" );
                cipher = JSAFE_SymmetricCipher.getInstance( "DES/CBC/PKCS5Padding", "Java" );
            }
            cipher.setIV( iv, 0, iv.length );
            cipher.decryptInit( decryptKey );
            byte[] outputData = new byte[cipher.getOutputBufferSize( length )];
            int outputUpdate = cipher.decryptUpdate( data, 0, length, outputData, 0 );
            int outputFinal = cipher.decryptFinal( outputData, outputUpdate );

            // Padding removal makes the real output shorter than the buffer sized by
            // getOutputBufferSize, so the result is trimmed to the count actually produced.
            if ( outputData.length != ( outputUpdate + outputFinal ) ) {
                returnValue = new byte[outputUpdate + outputFinal];
                System.arraycopy( outputData, 0, returnValue, 0, returnValue.length );
                destroyByteArray( outputData );
                data = null;
            } else {
                returnValue = outputData;
            }
        } catch ( JSAFE_Exception anyException ) {
            // Every JSAFE failure surfaces as the same generic message, and the original cause is
            // not kept.
            throw new JSAFE_InputException( "Invalid input data." );
        } finally {
            // Done in finally so the IV and password bytes are cleared on failure too.
            destroyByteArray( iv );
            destroyByteArray( password );
        }

        return returnValue;
    }

    /**
     * Quick convenience method to clear the contents of an array.
     * 
     * @param array The array to be cleared.
     */
    private static final void destroyByteArray( byte[] array ) {

        /* If the array is null, then jump out and don't bother with it. */
        if ( array != null ) {

            /* Clear out the array. */
            for ( int i = 0; i < array.length; i++ ) {
                // A null array is ignored, so callers can pass arrays that were never allocated.
                array[i] = 0;
            }
        }

    }

    /**
     * Uses JSAFE to encode binary data into Base64.
     * 
     * @param data The data to be encoded.
     * @param offset The offset into the data buffer where the data is located.
     * @param length The length of the data to be encoded.
     * @return The data encoded in Base64.
     * @throws JSAFE_InputException If the data could not be encoded
     **/
    private byte[] encodeData( byte[] data, int offset, int length ) throws JSAFE_InputException {
        byte[] returnValue = null;
        JSAFE_Recode recoder = null;

        try {
            recoder = JSAFE_Recode.getInstance( "Base64-64", "Java" );
            recoder.encodeInit();

            byte[] outputData = new byte[recoder.getOutputBufferSize( data.length )];
            int outputUpdate = recoder.encodeUpdate( data, offset, length, outputData, 0 );
            int outputFinal = recoder.encodeFinal( outputData, outputUpdate );
            if ( outputData.length != ( outputUpdate + outputFinal ) ) {

                returnValue = new byte[outputUpdate + outputFinal];
                System.arraycopy( outputData, 0, returnValue, 0, returnValue.length );
                destroyByteArray( outputData );
                outputData = null;

            } else {

                returnValue = outputData;
            }
        }

        catch ( JSAFE_Exception recodeException ) {

            throw new JSAFE_InputException( "Invalid input data." );
        }

        return returnValue;
    }

    /**
     * Uses JSAFE to decode Base64-encoded data.
     * 
     * @param data The data to be decoded.
     * @param offset The offset into the data buffer where the data is located.
     * @param length The length of the data to be decoded.
     * @return The decoded data.
     * @throws JSAFE_InputException If the data could not be decoded
     **/
    private byte[] decodeData( byte[] data, int offset, int length) throws JSAFE_InputException {
        JSAFE_Recode recoder = null;
        byte[] returnValue = null;

        try {
            // The result is trimmed below to the bytes actually decoded, since the buffer is sized
            // for the largest possible output.
            recoder = JSAFE_Recode.getInstance( "Base64-0", "Java" );
            recoder.decodeInit();

            byte[] outputData = new byte[recoder.getOutputBufferSize( length )];
            int outputUpdate = recoder.decodeUpdate( data, 0, length, outputData, 0 );
            int outputFinal = recoder.decodeFinal( outputData, outputUpdate );

            if ( outputData.length != ( outputUpdate + outputFinal ) ) {
                returnValue = new byte[outputUpdate + outputFinal];
                System.arraycopy( outputData, 0, returnValue, 0, returnValue.length );
                destroyByteArray( outputData );
                outputData = null;
            } else {
            	returnValue = outputData;
            }
        }

        catch ( JSAFE_Exception recodeException ) {

            throw new JSAFE_InputException( "Invalid input data." );
        }

        return returnValue;
    }

    /**
     * This function is used to determine the ASN.1 encoded length of an item.
     * 
     * @param length The length to be encoded in the ASN.1 length.
     * @return The ASN.1 encoded bytes representing the length to be encoded.
     **/
    private static final byte[] encodeLength( int length )

    {

        // Examples: 100 gives {0x64}, 200 gives {0x81, 0xC8}, and 1000 gives {0x82, 0x03, 0xE8}.
        // Lengths above 65535 fall through every branch and return null.
        byte[] encodedLength = null;

        /*
         * The top bit of the first byte describes whether or not the length is encoded further.
         * It is 1 to indicate that more length bytes follow, or 0 to indicate that the remaining
         * bits are the actual length.
         */

        if ( length <= 127 )

        {

            encodedLength = new byte[] { (byte) length };

        }

        /*
         * The length is between 128 and 255, one additional byte is used to encode this value,
         * so the number of additional lengths = 1. The encoded value is 1000 0001.
         */

        else if ( length <= 255 )

        {

            encodedLength = new byte[] { (byte) 0x80 | (byte) 0x01, (byte) length, };

        }

        /*
         * The length is more than 255, two additional bytes are needed to encode the value, so
         * the number of additional lengths = 2. The encoded value is 1000 0010.
         */

        else if ( length <= 65535 )

        {

            encodedLength = new byte[] { (byte) 0x80 | (byte) 0x02, (byte) ( length >>> 8 ),
                    (byte) length, };

        }

        return encodedLength;

    }

    /**
     * Generate password-based encryption key.
     * 
     * @param passwordBytes The password to be used
     * @param passOffset The offset into the password array where it starts
     * @param passLen The length of the password
     * @param saltBytes The salt to use. The same salt must be used for encryption and decryption
     * @param saltOffset The offset into the salt array where it starts
     * @param saltLen The length of the salt
     * @param rounds The number of rounds to be used to generate the key using the MD5 algorithm.
     * @param keyType The type of key to generate (e.g. "3DES_EDE")
     * @param device The JSAFE provider to use (e.g. "Java")
     * @return The generated key value
     * @throws JSAFE_UnimplementedException If the JSAFE device does not implement the necessary
     *             algorithm
     * @throws JSAFE_InvalidUseException If the key bytes could not be used to create the
     *             JSAFE_SecretKey
     * @throws JSAFE_InvalidKeyException If the key bytes were inappropriate for the size of the
     *             key
     * @throws JSAFE_InvalidParameterException If the JSAFE provider rejects a parameter
     */
    private JSAFE_SecretKey generatePBEKey( byte[] passwordBytes, int passOffset, int passLen,
        byte[] saltBytes, int saltOffset, int saltLen, int rounds, String keyType, String device )
        throws JSAFE_UnimplementedException, JSAFE_InvalidUseException, JSAFE_InvalidKeyException,
        JSAFE_InvalidParameterException {
        // Any keyType other than "3DES_EDE" or "DES" leaves bytesToGenerate at 0. The loop then
        // runs once and yields an empty key.
        JSAFE_SecretKey pbeKey = null;
        JSAFE_MessageDigest digester = null;
        int addPreviousDigest = 0;
        int bytesToGenerate = 0;
        int keyOffset = 0;
        int i = 0;
        final int DES_LEN = 8;
        final int TDES_LEN = 24;

        if ( keyType.equals( "3DES_EDE" ) ) {

            bytesToGenerate = TDES_LEN;
        } else if ( keyType.equals( "DES" ) ) {
            bytesToGenerate = DES_LEN;
        }

        // 16 bytes is the MD5 digest size, and each pass contributes at most that many key bytes.
        byte[] digest = new byte[16];
        byte[] keyData = new byte[bytesToGenerate];

        try {

            digester = JSAFE_MessageDigest.getInstance( "MD5", "Java" );

            // Each pass hashes the previous digest (from the second pass on), then the password,
            // then the salt. DES needs 8 bytes, so one pass is enough. 3DES needs 24 bytes, so it
            // takes 16 from the first pass and 8 from the second.
            do {

                digester.digestInit();

                // The post-increment makes this false on the first pass only.
                if ( addPreviousDigest++ > 0 )
                    digester.digestUpdate( digest, 0, digest.length );

                digester.digestUpdate( passwordBytes, passOffset, passLen );

                if ( saltBytes != null )

                    digester.digestUpdate( saltBytes, saltOffset, saltLen );

                digester.digestFinal( digest, 0 );

                // rounds counts the first digest, so rounds = 1 does no extra hashing.
                for ( i = 1; i < rounds; i++ ) {
                    digester.digestInit();
                    digester.digestUpdate( digest, 0, 16 );
                    digester.digestFinal( digest, 0 );
                }

                i = 0;
                if ( bytesToGenerate > 0 ) {

                    while ( !( bytesToGenerate == 0 || i == 16 ) ) {
                        keyData[keyOffset++] = digest[i++];
                        bytesToGenerate--;
                    }
                }
            } while ( bytesToGenerate != 0 );

            pbeKey = JSAFE_SecretKey.getInstance( keyType, device );
            pbeKey.setSecretKeyData( keyData, 0, keyData.length );
        } finally {
            // The digester state, key bytes and digest are cleared even if key creation throws.
            if ( digester != null ) {
                digester.clearSensitiveData();
            }
            destroyByteArray( keyData );
            keyData = null;
            destroyByteArray( digest );
            digest = null;
        }

        return pbeKey;
    }

    /**
     * Converts a hex-encoded string to a byte array.
     * 
     * @param hex The hex-encoded string.
     * @return The corresponding byte array.
     */
    private static final byte[] convertHexToBytes( String hex ) {

        // Two hex digits make each byte, so "0A1B" gives {0x0A, 0x1B}, and "FF" parses to 255,
        // which the cast turns into -1. An odd trailing digit is ignored, and a non-hex digit
        // throws NumberFormatException.
        byte[] returnValue = new byte[hex.length() >> 1];

        for ( int i = 0; i < returnValue.length; i++ ) {
            String ss = hex.substring( i << 1, ( i << 1 ) + 2 );
            returnValue[i] = (byte) Integer.parseInt( ss, 16 );
        }

        return returnValue;
    }

    /**
     * Convenience method to present a hex-encoded output of bytes.
     * 
     * @param byteArray The byte array represented.
     * @param offset The offset of which byte to start with in the array.
     * @param length The length of the output.
     * @return A hex-encoded representation of the byte array.
     */
    private static final String convertBytesToHex( byte[] byteArray, int offset, int length ) {

        StringBuilder sb = new StringBuilder( 1024 );

        char[] chars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                'F', };

        for ( int i = 0; i < length; i++ ) {

            sb.append( chars[byteArray[offset + i] >>> 4 & 0xf] );

            sb.append( chars[byteArray[offset + i] & 0xf] );
        }

        return sb.toString();
    }
}
