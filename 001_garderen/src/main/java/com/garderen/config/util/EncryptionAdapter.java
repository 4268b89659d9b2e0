/*
 * Acts as a JAXB XmlAdapter that encrypts string values on marshal and decrypts them on unmarshal.
 * The constructor loads the secret key from the "EncryptedFile" key locator and fixes the
 * "AES/GCM" service for encryption. Marshalled output is the service name in braces followed by
 * Base64 ciphertext. On unmarshal, splitValue parses the brace prefix, and the service named there
 * is looked up for decryption, so any name the factory knows can be read back.
 */
package com.garderen.config.util;

import com.garderen.security.EncryptionService;
import com.garderen.security.EncryptionServiceFactory;
import com.garderen.security.SecretKeyLocatorService;
import com.garderen.security.SecretKeyLocatorServiceFactory;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;

public class EncryptionAdapter extends XmlAdapter<String, String> {

	private static final String PLAIN_TEXT = "PlainText";

    /**
     * Decrypts the specified string of the form {serviceName}base64. Values
     * without a service name, or marked as plain text, are returned unchanged.
     * @param secretKey
     * @param value
     * @return unencrypted string
     * @throws GeneralSecurityException
     */
    private static String decrypt(final SecretKey secretKey, final String value) throws GeneralSecurityException {
    	final String[] parts = splitValue(value);
    	String decryptedValue;
    	// For example, "{AES/GCM}QUJD" splits into ["AES/GCM", "QUJD"] and is decrypted,
    	// "{PlainText}abc" returns "abc", "{}abc" returns "abc" because the name is empty, and
    	// "abc" has no prefix and comes back unchanged.
    	if(2 == parts.length) {
    		if(StringUtils.isNotEmpty(parts[0]) && !PLAIN_TEXT.equals(parts[0]) && StringUtils.isNotEmpty(parts[1])) {
    	        EncryptionService encryptionService = EncryptionServiceFactory.getEncryptionService(parts[0]);
    	        // The decrypted bytes are read as UTF-8, matching the encoding used in encrypt.
    	        decryptedValue = new String(encryptionService.decrypt(secretKey, Base64.decodeBase64(parts[1])), StandardCharsets.UTF_8);
    		}
    		else {
    			// This covers the PlainText marker, an empty service name or an empty payload; the
    			// text after the brace is returned undecrypted, so "{AES/GCM}" yields "".
    			decryptedValue = parts[1];
    		}
    	}
    	else {
    		decryptedValue = parts[0];
    	}
        return decryptedValue;
    }

    
    private static String encrypt(final EncryptionService encryptionService, final SecretKey secretKey, final String value) throws GeneralSecurityException {

        // The value must be non-null, because getBytes is called on it directly.
        byte[] encryptedBytes = encryptionService.encrypt(secretKey, value.getBytes(StandardCharsets.UTF_8));
        // The service name is written in braces so decrypt can select the same service when the
        // value is read back.
        return "{" + encryptionService.getName() + "}" + Base64.encodeBase64String(encryptedBytes);

    }

	private static String[] splitValue(final String input) {
		String[] parts = null;
		int endBrace;
		// Two parts are produced only for a leading '{' with a later '}'. The first '}' ends the
		// name, so a name cannot contain '}'. Null or empty input falls through to a one-element
		// array holding the input itself.
		if(StringUtils.isNotEmpty(input) && input.startsWith("{")) {
			if(-1 != (endBrace =input.indexOf("}"))){
				parts = new String[2];	
				parts[0] = input.substring(1, endBrace);
				parts[1] = input.substring(endBrace + 1);
			}
		}
		if(null == parts) {
			parts = new String[1];
			parts[0] = input;
		}
		return parts;
	}

	private SecretKey secretKey;
	private EncryptionService encryptionService;
	
    public EncryptionAdapter() throws GeneralSecurityException {
 		// The key and service are resolved once per adapter instance, and lookup failures surface
 		// from this constructor as GeneralSecurityException.
 		final SecretKeyLocatorService secretKeyService = SecretKeyLocatorServiceFactory.getSecretKeyLocatorService("EncryptedFile");
		this.secretKey = secretKeyService.getSecretKey();
		this.encryptionService = EncryptionServiceFactory.getEncryptionService("AES/GCM");
	}

    @Override
    public String marshal(final String v) throws Exception {
		return encrypt(this.encryptionService, this.secretKey, v);
    }

    @Override
    public String unmarshal(final String v) throws Exception {
		return decrypt( this.secretKey, v);
    }

}
