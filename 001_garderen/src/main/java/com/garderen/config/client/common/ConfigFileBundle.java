package com.garderen.config.client.common;

import com.garderen.config.util.VgnPassword;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.Cryptography;
import com.garderen.util.MutableInteger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Holds a config file's stored bytes: an 8-byte salt followed by the encrypted, optionally
 * GZIP-compressed UTF-8 text. The constructor is private, so instances come only from the static
 * factories.
 */
public class ConfigFileBundle implements Serializable, ITranslatableJavaBean {
	private byte[] mFileBytes = null;

	private ConfigFileBundle() {
		super();
	}

	public static ConfigFileBundle createFromString(String fileContents) throws ConfigException {
		ConfigFileBundle cfb = new ConfigFileBundle();

		byte[] compressedBytes = null;
		try {
			// The flag is read only here, when bundles are created; reading never checks it and
			// instead looks for the GZIP header, so files written either way can still be read.
			if (COMPRESSCACHE_ENABLED) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				GZIPOutputStream gos = new GZIPOutputStream(bos);
				gos.write(fileContents.getBytes("UTF-8"));
				// Closing the GZIP stream writes its trailer, so the bytes must be taken only
				// after close.
				gos.close();
				bos.close();
				compressedBytes = bos.toByteArray();
			}
			else {
				compressedBytes = fileContents.getBytes("UTF-8");
			}
		}
		catch (IOException ioe) {
			throw new ConfigException(ioe);
		}

		byte[] encryptedBytes = new byte[compressedBytes.length + 8];//include extra in case size gets bigger after this
		// mi goes in as the capacity of encryptedBytes and is read back as the count of encrypted
		// bytes written.
		MutableInteger mi = new MutableInteger(encryptedBytes.length);//must set this to be larger
		byte[] saltBytes = new byte[8];//length of the salt byte-array
		int cRes = Cryptography.PB_Encrypt(VgnPassword.GetP1(), compressedBytes, encryptedBytes, mi, saltBytes);
		if (cRes != 0) {
			throw new ConfigException("Encryption of config file data failed.\n" +
										Cryptography.GetStatusString(cRes));
		}

		//now the bytes in encryptedBytes should contain the encrypted
		//contents and saltBytes should contain the salt data.

		//we need to ensure that we extract only the exact number of
		//encrypted bytes into a new array, so that the extra padding at
		//the end of the array is not included.

		//we combine the contents of saltBytes and encryptedBytes
		//into the final stored results array, mFileBytes.
		cfb.mFileBytes = new byte[saltBytes.length + mi.getValue()];//mi.getValue() returns the number of bytes in encryptedBytes that are actually the encryption results
		// The stored layout is bytes 0-7 for the salt, then mi.getValue() cipher bytes; 100 cipher
		// bytes give a 108-byte array. getFileContents splits at the same fixed 8-byte offset.
		System.arraycopy(saltBytes, 0, cfb.mFileBytes, 0, saltBytes.length);
		System.arraycopy(encryptedBytes, 0, cfb.mFileBytes, saltBytes.length, mi.getValue());
		//NOTE: Remember, we need BOTH the saltBytes and the
		//encryptedBytes[for the actual number of encrypted bytes only] to decrypt.
		
		return cfb;
	}

	public static ConfigFileBundle createFromFile(String fileName) throws ConfigException {
		ConfigFileBundle cfb = new ConfigFileBundle();
		// A missing or empty file leaves mFileBytes null.
		cfb.readFromFile(fileName);
		return cfb;
	}

	/**
	 * Reverses createFromString: split off the salt and decrypt if the bytes look encrypted, then
	 * inflate if they start with the GZIP header.
	 */
	public static String getFileContents(String fileName) throws ConfigException {
		byte[] rawFileBytes = ConfigFileBundle.createFromFile(fileName).mFileBytes;
		if (rawFileBytes == null)
			throw new ConfigException("Config file is missing or empty: " + fileName);

		//we must first decrypt the bytes if they are encrypted.

		byte[] decryptedFileBytes = null;
		// This is a guess from the bytes, so text files never run through createFromString pass
		// through as they are.
		if (isDataEncrypted(rawFileBytes)) {
			//now, since we know that we are encrypted, we have to extract the salt bytes.
			//the first however many bytes of the data stored in the file are the salt bytes by convention
			byte[] saltBytes = new byte[8];//length of the salt byte-array
			System.arraycopy(rawFileBytes, 0, saltBytes, 0, saltBytes.length);

			//the rest are the actual encrypted file bytes
			byte[] encryptedBytes = new byte[rawFileBytes.length - saltBytes.length];				
			System.arraycopy(rawFileBytes, saltBytes.length, encryptedBytes, 0, encryptedBytes.length);				

			// The ciphertext length serves as the buffer size; mi returns how many decrypted bytes
			// were actually written.
			byte[] decryptedBytesUntrimmed = new byte[encryptedBytes.length];//we don't know how many actual bytes there are
			MutableInteger mi = new MutableInteger();//size for the decryptedBytes to be filled in
			int cRes = Cryptography.PB_Decrypt(VgnPassword.GetP1(), encryptedBytes, decryptedBytesUntrimmed, mi, saltBytes);
			if (cRes != 0) {
				throw new ConfigException("Decryption of configuration file failed.\n" +
											Cryptography.GetStatusString(cRes));
			}

			//now we have to trim the decrypted bytes so that they don't take up extra space
			decryptedFileBytes = new byte[mi.getValue()];
			System.arraycopy(decryptedBytesUntrimmed, 0, decryptedFileBytes, 0, decryptedFileBytes.length);
		}
		else {
			decryptedFileBytes = rawFileBytes;
		}

		//the bytes we have now may be GZIP-compressed -- if they are then we must decompress them
		//to get back the file contents of the cached entries.
		if (decryptedFileBytes[0] == (byte) 0x1f &&
			decryptedFileBytes[1] == (byte) 0x8b) {
			// Reached only when the first two bytes are 0x1f 0x8b, the GZIP magic number.
			InputStream is = null;
			try {
				is = new GZIPInputStream(new ByteArrayInputStream(decryptedFileBytes));
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int res = 0;
				while((res = is.read()) != -1)
					bos.write(res);
				bos.close();
				return bos.toString("UTF-8");
			}
			catch (IOException ioe) {
				throw new ConfigException(ioe);
			}
			finally {
				if (is != null) {
					try {
						is.close();
					}
					catch (IOException ioe) {
						//ignore
					}
				}
			}
		}
		else
			return new String(decryptedFileBytes, StandardCharsets.UTF_8);
	}

	//this method assumes that value:
	//will be all nicely comprised of:
	//printable characters OR non-printable characters
	//NOT both
	//
	//The encryption produces bytes that are not all defined
	//characters, so a single undefined character marks the
	//data as encrypted.
	private static boolean isDataEncrypted(byte[] data) {
		// One byte that is not a defined char marks the whole array as encrypted; an empty array
		// counts as plain.
		for (int i = 0; i < data.length; i++)
			if (!Character.isDefined((char) data[i]))
				return true;//found a byte that is not a defined character

		return false;
	}

	/**
	 * Public and mutable, so a change affects every bundle created afterwards.
	 */
	public static boolean COMPRESSCACHE_ENABLED = false;

	public void writeToFile(String fileName) throws ConfigException {
		File file = new File(fileName);
		File dir = file.getParentFile();

		// Missing parent directories are created first so the FileOutputStream can open the file.
		if (dir != null && !dir.exists())
			dir.mkdirs();

		OutputStream os = null;
		try {
			// Any existing file is overwritten, not appended to.
			os = new BufferedOutputStream(new FileOutputStream(file));
			os.write(mFileBytes);
			os.flush();
		}
		catch (IOException ioe) {
			throw new ConfigException(ioe);
		}
		finally {
			if (os != null) {
				try {
					os.close();
				}
				catch (IOException ioe) {
					//ignore
				}
			}
		}
	}

	//ensures that the mFileBytes member will be filled with all of the
	//compressed and encrypted file contents and salt bytes stored in the file.
	private void readFromFile(String fileName) throws ConfigException {
		File file = new File(fileName);
		if (!file.exists())
			return;

		// An empty file returns here with mFileBytes left null, the same as a missing file.
		int fileLen = (int) file.length();
		if (fileLen <= 0)
			return;

		mFileBytes = new byte[fileLen];
		InputStream is = null;
		try {
			is = new BufferedInputStream(new FileInputStream(file));
			//the result of the read is not checked
			is.read(mFileBytes, 0, mFileBytes.length);
		}
		catch (IOException ioe) {
			throw new ConfigException(ioe);
		}
		finally {
			if (is != null) {
				try {
					is.close();
				}
				catch (IOException ioe) {
					//ignore close failures
				}
			}
		}
	}
}
