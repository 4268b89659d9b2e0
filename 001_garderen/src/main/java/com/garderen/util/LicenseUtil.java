/*
 * Converts objects to and from serialized bytes and Base64 text, and offers RSA helpers built on
 * the JSAFE library. toBase64 serializes with toByteArray and then encodes, and fromBase64 decodes
 * and then deserializes with fromByteArray. verifySignature and computeDigest use the embedded
 * public key, and extractFromDigest uses the embedded private key, so a digest can be turned back
 * into its string only when the two key arrays form a matching RSA pair. Each JSAFE failure is
 * rewrapped as a VgnException with the JSAFE_ERROR code.
 */
package com.garderen.util;

import com.rsa.jsafe.JSAFE_AsymmetricCipher;
import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_PublicKey;
import com.rsa.jsafe.JSAFE_Recode;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_Signature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.NoSuchAlgorithmException;

public final class LicenseUtil
{
	/**
	 * JSAFE transformation names: SHA-1 with RSA and PKCS#1 block type 1 padding for signatures,
	 * and RSA with PKCS#1 block type 2 padding for encryption.
	 */
	public static final String SIGNING_ALGORITHM = "SHA1/RSA/PKCS1Block01Pad";
	public static final String PAD_ALGORITHM = "RSA/PKCS1Block02Pad";

	/**
	 * Modulus length in bytes, which is a 512-bit key; PKCS#1 v1.5 block type 2 padding takes at
	 * least 11 bytes of each block, which leaves 64 - 11 = 53 bytes of plaintext per encryption.
	 */
	private static final int MODULUS_LEN = 64;
	private static final int MAX_DATA_LEN = MODULUS_LEN - 11;

	//Placeholder key material: modulus, public exponent.
	private static byte[][] RSA_PUBLIC_KEY_DATA = {
		{(byte)0},
		{(byte)0}
	};

	//Placeholder seed.
	private static byte[] SEED_BYTES = {
		(byte)0
	};

	//Placeholder key material: modulus, private exponent.
	private static byte[][] RSA_PRIVATE_KEY_DATA = {
		{(byte)0},
		{(byte)0}
	};


	private LicenseUtil()
	{
		//Prevent instantiation.
	}

	/**
	 * A non-serializable object raises NotSerializableException, which is an IOException, so it
	 * surfaces as a VgnException.
	 */
	public static byte[] toByteArray(Object obj)
		throws VgnException
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream(128);
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			oos.flush();
			oos.close();
			baos.close();
			return baos.toByteArray();
		}
		catch (IOException e)
		{
			throw new VgnException(e);
		}
	}

	/**
	 * Because Exception is caught, a null array, a malformed stream and a class that cannot be
	 * loaded all surface as VgnException.
	 */
	public static Object fromByteArray(byte[] bytes)
		throws VgnException
	{
		try
		{
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes, 0, bytes.length);
			ObjectInputStream ois = new ObjectInputStream(bais);
			Object obj = ois.readObject();
			ois.close();
			bais.close();
			return obj;
		}
		catch (Exception e)
		{
			throw new VgnException(e);
		}
	}

	public static String toBase64(Object obj)
		throws VgnException
	{
		byte[] objBytes = toByteArray(obj);
		int objLen = objBytes.length;

		try
		{
			JSAFE_Recode encoder = JSAFE_Recode.getInstance("Base64-76", "Java");
			encoder.encodeInit();

			// The encoder sizes this buffer for objLen input bytes, and it may be larger than what
			// update and final produce, so the real length is their sum.
			int base64Len = encoder.getOutputBufferSize(objLen);
			byte[] base64Bytes = new byte[base64Len];

			int updateLen = encoder.encodeUpdate(objBytes, 0, objLen, base64Bytes, 0);
			int finalLen = encoder.encodeFinal(base64Bytes, updateLen);
			base64Len = updateLen + finalLen;

			//No need to trim 'base64Bytes'.
			//The encoder returns the correct number of base64 bytes.

			return base64BytesToString(base64Bytes, base64Len);
		}
		catch (JSAFE_Exception e)
		{
			throw new VgnException(UtilErrorCode.JSAFE_ERROR, VgnUtilMsg.getMsgObject("27"), e);
		}
	}

	/**
	 * A null string fails with NullPointerException inside stringToBase64Bytes, before the try
	 * block, rather than with VgnException.
	 */
	public static Object fromBase64(String encoded)
		throws VgnException
	{
		byte[] objBytes = null;
		byte[] base64Bytes = stringToBase64Bytes(encoded);
		int base64Len = base64Bytes.length;

		try
		{
			JSAFE_Recode decoder = JSAFE_Recode.getInstance("Base64-76", "Java");
			decoder.decodeInit();

			int objLen = decoder.getOutputBufferSize(base64Len);
			objBytes = new byte[objLen];

			int updateLen = decoder.decodeUpdate(base64Bytes, 0, base64Len, objBytes, 0);
			int finalLen = decoder.decodeFinal(objBytes, updateLen);
			objLen = updateLen + finalLen;

			//Check if the 'objBytes' should be trimmed.
			//It depends on the implementation of the decoder.
			if (objBytes.length != objLen)
			{
				// Keeps only the objLen bytes the decoder actually wrote and drops the unused tail
				// of the upper-bound buffer.
				byte[] tmp = new byte[objLen];
				System.arraycopy(objBytes, 0, tmp, 0, objLen);
				objBytes = tmp;
			}
		}
		catch (JSAFE_Exception e)
		{
			throw new VgnException(UtilErrorCode.JSAFE_ERROR, VgnUtilMsg.getMsgObject("27"), e);
		}

		return fromByteArray(objBytes);
	}

	/**
	 * Base64 output is ASCII, so each byte widens to exactly one char; only the first len bytes
	 * are read because the buffer may be longer.
	 */
	private static String base64BytesToString(byte[] bytes, int len)
	{
		StringBuilder buf = new StringBuilder(len);
		for (int i = 0; i < len; i++)
		{
			buf.append((char) bytes[i]);
		}
		return buf.toString();
	}

	/**
	 * Narrows each char to its low byte, which keeps the data only for chars up to 0xFF, as Base64
	 * text is.
	 */
	private static byte[] stringToBase64Bytes(String str)
	{
		int len = str.length();
		byte[] bytes = new byte[len];
		for (int i = 0; i < len; i++)
		{
			bytes[i] = (byte) str.charAt(i);
		}
		return bytes;
	}

	//Verify the signature of the given data.
	protected static void verifySignature(byte[] dataBytes, byte[] sigBytes)
		throws VgnException
	{
		// Returns normally when sigBytes is a valid signature of dataBytes under the public key; a
		// mismatch throws INVALID_LICENSE.
		try
		{
			JSAFE_Signature verifier = JSAFE_Signature.getInstance(SIGNING_ALGORITHM, "Java");
			JSAFE_PublicKey publicKey = JSAFE_PublicKey.getInstance("RSA", "Java");
			publicKey.setKeyData("RSAPublicKey", RSA_PUBLIC_KEY_DATA);

			verifier.verifyInit(publicKey, null);
			verifier.verifyUpdate(dataBytes, 0, dataBytes.length);

			if (!verifier.verifyFinal(sigBytes, 0, sigBytes.length))
			{
				throw new VgnException(UtilErrorCode.INVALID_LICENSE, VgnUtilMsg.getMsgObject("26"), null);
			}
		}
		catch (JSAFE_Exception e)
		{
			throw new VgnException(UtilErrorCode.JSAFE_ERROR, VgnUtilMsg.getMsgObject("27"), e);
		}
	}

	//Compute an encrypted digest for the given string.
	protected static byte[] computeDigest(String input)
		throws VgnException
	{
		// Null input and input that is blank after trimming both give null rather than an
		// exception.
		if (input == null)
		{
			return null;
		}

		input = input.trim();
		if (input.length() == 0)
		{
			return null;
		}

		// Uses the platform default charset, so for non-ASCII text the byte length checked against
		// MAX_DATA_LEN can exceed the character count.
		byte[] inputBytes = input.getBytes();
		int inputLen = inputBytes.length;

		try
		{
			// Block type 2 padding needs random bytes, which come from this source after it is
			// seeded with SEED_BYTES on each call.
			JSAFE_SecureRandom random = (JSAFE_SecureRandom) JSAFE_SecureRandom.getInstance("SHA1Random", "Java");
			random.seed(SEED_BYTES);

			JSAFE_PublicKey publicKey = JSAFE_PublicKey.getInstance("RSA", "Java");
			publicKey.setKeyData("RSAPublicKey", RSA_PUBLIC_KEY_DATA);

			// For example, a 60-byte input exceeds 53 and fails with LICENSE_ERROR, and the
			// message carries the input and both lengths.
			if (inputLen > MAX_DATA_LEN)
			{
				throw new VgnException(UtilErrorCode.LICENSE_ERROR, VgnUtilMsg.getMsgObject("43", input, String.valueOf(inputLen), String.valueOf(MAX_DATA_LEN)), null);
			}

			JSAFE_AsymmetricCipher cipher = JSAFE_AsymmetricCipher.getInstance(PAD_ALGORITHM, "Java");
			cipher.encryptInit(publicKey, random);

			// The input fits one block, so a single output block the size of the modulus holds the
			// whole ciphertext.
			byte[] cipherBytes = new byte[cipher.getOutputBlockSize()];
			int partLen = cipher.encryptUpdate(inputBytes, 0, inputLen, cipherBytes, 0);
			int finalLen = cipher.encryptFinal(cipherBytes, partLen);
			int cipherLen = partLen + finalLen;

			cipher.clearSensitiveData();

			//Check if the 'cipherBytes' should be trimmed.
			//It depends on the unpredictable implementation of the underlying cipher.
			if (cipherLen != cipherBytes.length)
			{
				byte[] tmp = new byte[cipherLen];
				System.arraycopy(cipherBytes, 0, tmp, 0, cipherLen);
				cipherBytes = tmp;
			}

			return cipherBytes;
		}
		catch (JSAFE_Exception e)
		{
			throw new VgnException(UtilErrorCode.JSAFE_ERROR, VgnUtilMsg.getMsgObject("27"), e);
		}
		catch (NoSuchAlgorithmException e)
		{
			// A failed SecureRandom lookup is rewrapped in the same way as JSAFE failures.
			throw new VgnException(UtilErrorCode.JSAFE_ERROR, VgnUtilMsg.getMsgObject("27"), e);
		}
	}

	//Extract a string from the given encrypted digest.
	protected static String extractFromDigest(byte[] cipherBytes)
		throws VgnException
	{
		if (cipherBytes == null)
		{
			return null;
		}

		int cipherLen = cipherBytes.length;

		try
		{
			JSAFE_PrivateKey privateKey = JSAFE_PrivateKey.getInstance("RSA", "Java");
			privateKey.setKeyData("RSAPrivateKey", RSA_PRIVATE_KEY_DATA);

			JSAFE_AsymmetricCipher cipher = JSAFE_AsymmetricCipher.getInstance(PAD_ALGORITHM, "Java");
			cipher.decryptInit(privateKey);

			// The recovered plaintext is shorter than the ciphertext block, so a buffer of
			// cipherLen bytes is enough.
			byte[] clearBytes = new byte[cipherLen];
			int partLen = cipher.decryptUpdate(cipherBytes, 0, cipherLen, clearBytes, 0);
			int finalLen = cipher.decryptFinal(clearBytes, partLen);
			int clearLen = partLen + finalLen;

			cipher.clearSensitiveData();

			//Check if the 'clearBytes' should be trimmed.
			//It depends on the unpredictable implementation of the underlying cipher.
			if (clearLen != clearBytes.length)
			{
				byte[] tmp = new byte[clearLen];
				System.arraycopy(clearBytes, 0, tmp, 0, clearLen);
				clearBytes = tmp;
			}

			// Decodes with the platform default charset to match getBytes in computeDigest; the
			// result is the trimmed input, not the original string.
			String clearStr = new String(clearBytes);
			return clearStr;
		}
		catch (JSAFE_Exception e)
		{
			throw new VgnException(UtilErrorCode.JSAFE_ERROR, VgnUtilMsg.getMsgObject("27"), e);
		}
	}
}
