package com.garderen.ext.templating.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Base64;

/**
 * Utility to generate hashcode for a string
 * 
 */
public class HashUtility
{
	private static final ContextLogger logger = 
        LoggingManager.getContextLogger(HashUtility.class);
	/**
	 * SHA here is SHA-1, a 20-byte digest. Its Base64 form is exactly 28 characters
	 * (ceil(20/3)*4), including one trailing '='.
	 */
	private static final int LEN = 28;
	
	/**
	 * Generate hashcode for a string
	 * @param msg the text to hash
	 * @return the first 28 characters of the Base64 encoded SHA digest with '/' replaced
	 *         by '-', or an empty string for null or empty input
	 * @throws NoSuchAlgorithmException if the SHA algorithm is not available
	 * @throws IOException if UTF-8 is not supported
	 */
	public static String computeMessageDigest(String msg) 
		throws NoSuchAlgorithmException, IOException
	{
		if (msg == null || msg.length() == 0) 
		{
			return "";
		}
	    MessageDigest md = MessageDigest.getInstance("SHA");
	    byte[] hashOut = md.digest(msg.getBytes("UTF-8"));
	    byte[] bytes = Base64.encodeBase64(hashOut);
	    for (int i = 0; i < LEN; i++)
	    {
	      // Only '/' is replaced; '+' and the trailing '=' remain in the result.
	      if (bytes[i] == '/')
	      {
	        bytes[i] = '-';
	      }
	    }
	    String base64Str = new String(bytes, "UTF-8");
	    return base64Str.substring(0, LEN);
	}
}
