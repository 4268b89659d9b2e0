package com.garderen.https;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.ObjectStreamException;

/**
     VSecurityErrorCode is an enum class that represents all possible values
     for a VSecurityException error code.
     

*/

public class VSecurityErrorCode extends EnumObject implements
ITranslatableConst, IVgnErrorCode {

	/**
	 * The numeric value is the only state a serialized instance carries. Renumbering a constant
	 * changes which code a stored instance resolves to.
	 */
	public static final int UNKNOWN_VAL = 0;
	/**
	 * The _STR names appear only in toString output, not in lookups.
	 */
	public static final String UNKNOWN_STR = "Unknown";
	/**
    Error code for unknown exceptions
	 */
	public static final VSecurityErrorCode UNKNOWN = new VSecurityErrorCode(UNKNOWN_VAL);

	public static final int MISSING_CLIENT_KEYPASS_VAL = 1;
	public static final String MISSING_CLIENT_KEYPASS_STR = "MissingClientKeyPassword";
	/**
    Error code for the client certificate data available, but the password is missing
	 */
	public static final VSecurityErrorCode MISSING_CLIENT_KEYPASS_ERROR = new VSecurityErrorCode(MISSING_CLIENT_KEYPASS_VAL);

	public static final int INCORRECT_CLIENT_KEYPASS_VAL = 2;
	public static final String INCORRECT_CLIENT_KEYPASS_STR = "IncorrectClientKeyPassword";
	/**
    Error code for the client certificate data available, but the password is incorrect
	 */
	public static final VSecurityErrorCode INCORRECT_CLIENT_KEYPASS_ERROR = new VSecurityErrorCode(INCORRECT_CLIENT_KEYPASS_VAL);

	public static final int SERVER_CERT_MISMATCH_VAL = 3;
	public static final String SERVER_CERT_MISMATCH_STR = "ServerKeyAndCertificateMismatch";
	/**
    Error code for when the server private key is set, but there is no corresponding 
    server certificate
	 */
	public static final VSecurityErrorCode SERVER_CERT_MISMATCH_ERROR = new VSecurityErrorCode(SERVER_CERT_MISMATCH_VAL);

	public static final int BAD_CERTIFICATE_VAL = 4;
	public static final String BAD_CERTIFICATE_STR = "InvalidCertificate";
	/**
    Error code for when the client certificate data available is invalid
	 */
	public static final VSecurityErrorCode BAD_CERTIFICATE_ERROR = new VSecurityErrorCode(BAD_CERTIFICATE_VAL);

	public static final int CLIENT_CANNOT_ENCRYPT_VAL = 5;
	public static final String CLIENT_CANNOT_ENCRYPT_STR = "ClientCannotEncrypt";
	/**
    Error code for when the client and server have no supported encryption listed in common
	 */
	public static final VSecurityErrorCode CLIENT_CANNOT_ENCRYPT_ERROR = new VSecurityErrorCode(CLIENT_CANNOT_ENCRYPT_VAL);

	public static final int CLIENT_CANNOT_AUTH_VAL = 6;
	public static final String CLIENT_CANNOT_AUTH_STR = "ClientCannotAuth";
	/**
    Error code for when the client cannot communicate with certificate when server requires authentication
	 */
	public static final VSecurityErrorCode CLIENT_CANNOT_AUTH_ERROR = new VSecurityErrorCode(CLIENT_CANNOT_AUTH_VAL);

	public static final int SERVER_CANNOT_ENCRYPT_VAL = 7;
	public static final String SERVER_CANNOT_ENCRYPT_STR = "ServerCannotEncrypt";
	/**
    Error code for when the server and client have no supported encryption listed in common
	 */
	public static final VSecurityErrorCode SERVER_CANNOT_ENCRYPT_ERROR = new VSecurityErrorCode(SERVER_CANNOT_ENCRYPT_VAL);

	public static final int SERVER_CERT_NOT_TRUSTED_VAL = 8;
	public static final String SERVER_CERT_NOT_TRUSTED_STR = "ServerCertNotTrusted";
	/**
    Error code for when the client can encrypt data and sign, but does not trust server certificate
	 */
	public static final VSecurityErrorCode SERVER_CERT_NOT_TRUSTED_ERROR = new VSecurityErrorCode(SERVER_CERT_NOT_TRUSTED_VAL);

	public static final int HANDSHAKE_VAL = 9;
	public static final String HANDSHAKE_STR = "HandShakeError";
	/**
    Error code for when the SSL handshake exception occurs
	 */
	public static final VSecurityErrorCode HANDSHAKE_ERROR = new VSecurityErrorCode(HANDSHAKE_VAL);

	public static final int NAMING_ERROR_VAL = 10;
	public static final String NAMING_ERROR_STR = "NamingError";
	/**
    Error code for when the naming exception occurs
	 */
	public static final VSecurityErrorCode NAMING_ERROR = new VSecurityErrorCode(NAMING_ERROR_VAL);

	public static final int IO_ERROR_VAL = 11;
	public static final String IO_ERROR_STR = "IOError";
	/**
    Error code for when the io exception occurs
	 */
	public static final VSecurityErrorCode IO_ERROR = new VSecurityErrorCode(IO_ERROR_VAL);

	public static final int SSL_ERROR_VAL = 12;
	public static final String SSL_ERROR_STR = "SSLError";
	/**
    Error code for when the SSL exception occurs
	 */
	public static final VSecurityErrorCode SSL_ERROR = new VSecurityErrorCode(SSL_ERROR_VAL);
	
	public static final int CERTIFICATE_ERROR_VAL = 13;
	public static final String CERTIFICATE_ERROR_STR = "CertificateError";
	/**
    Error code for when the certificate exception occurs
	 */
	public static final VSecurityErrorCode CERTIFICATE_ERROR = new VSecurityErrorCode(CERTIFICATE_ERROR_VAL);
	
	public static final int CLONE_NOT_SUPPORTED_VAL = 14;
	public static final String CLONE_NOT_SUPPORTED_STR = "CloneNotSupported";
	/**
    Error code for when the CloneNotSupported exception occurs
	 */
	public static final VSecurityErrorCode CLONE_NOT_SUPPORTED_ERROR = new VSecurityErrorCode(CLONE_NOT_SUPPORTED_VAL);

	/**
	 * Returns the error code for the given value.
	 * @param val the value of the error code
	 */
	public static VSecurityErrorCode getInstance(int val) throws IllegalArgumentException 
	{
		// Every code must have a case here. readResolve depends on this switch, so a constant left
		// out here cannot be deserialized. Only 0 to 14 map to a constant; any other value throws
		// IllegalArgumentException.
		switch (val)
		{
		case UNKNOWN_VAL:
			return UNKNOWN;
		case MISSING_CLIENT_KEYPASS_VAL:
			return MISSING_CLIENT_KEYPASS_ERROR;
		case INCORRECT_CLIENT_KEYPASS_VAL:
			return INCORRECT_CLIENT_KEYPASS_ERROR;
		case SERVER_CERT_MISMATCH_VAL:
			return SERVER_CERT_MISMATCH_ERROR;
		case BAD_CERTIFICATE_VAL:
			return BAD_CERTIFICATE_ERROR;
		case CLIENT_CANNOT_ENCRYPT_VAL:
			return CLIENT_CANNOT_ENCRYPT_ERROR;
		case CLIENT_CANNOT_AUTH_VAL:
			return CLIENT_CANNOT_AUTH_ERROR;
		case SERVER_CANNOT_ENCRYPT_VAL:
			return SERVER_CANNOT_ENCRYPT_ERROR;
		case SERVER_CERT_NOT_TRUSTED_VAL:
			return SERVER_CERT_NOT_TRUSTED_ERROR;
		case HANDSHAKE_VAL:
			return HANDSHAKE_ERROR;
		case NAMING_ERROR_VAL:
			return NAMING_ERROR;	
		case IO_ERROR_VAL:
			return IO_ERROR;	
		case SSL_ERROR_VAL:
			return SSL_ERROR;
		case CERTIFICATE_ERROR_VAL:
			return CERTIFICATE_ERROR;
		case CLONE_NOT_SUPPORTED_VAL:
			return CLONE_NOT_SUPPORTED_ERROR;
		default:
			throw new IllegalArgumentException("Invalid value: " + val);
		}
	}

	/**
	 * The constructor is private, so the constants declared here are the only instances. That is
	 * why callers can compare codes with ==.
	 */
	private VSecurityErrorCode(int val)
	{
		super(val);
	}

	/**
	 * Resolves a deserialized instance to the matching constant.
	 */
	@Override
	public Object readResolve() throws ObjectStreamException
	{
		// Returns the shared constant instead of the newly deserialized copy, so == comparisons
		// still hold after deserialization. An unmapped value surfaces as the
		// IllegalArgumentException thrown by getInstance.
		return getInstance(_val);
	}

	/**
	 * For IO_ERROR this yields "Error 11 (IOError)".
	 */
	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder(128);
		buf.append("Error ");
		buf.append(_val);
		buf.append(" (");
		buf.append(getStringValue());
		buf.append(")");

		return buf.toString();
	}

	private String getStringValue()
	{
		// This switch must stay in step with getInstance. A value listed there but missing here
		// makes toString throw.
		switch (_val)
		{
		case UNKNOWN_VAL:
			return UNKNOWN_STR;
		case MISSING_CLIENT_KEYPASS_VAL:
			return MISSING_CLIENT_KEYPASS_STR;
		case INCORRECT_CLIENT_KEYPASS_VAL:
			return INCORRECT_CLIENT_KEYPASS_STR;
		case SERVER_CERT_MISMATCH_VAL:
			return SERVER_CERT_MISMATCH_STR;
		case BAD_CERTIFICATE_VAL:
			return BAD_CERTIFICATE_STR;
		case CLIENT_CANNOT_ENCRYPT_VAL:
			return CLIENT_CANNOT_ENCRYPT_STR;
		case CLIENT_CANNOT_AUTH_VAL:
			return CLIENT_CANNOT_AUTH_STR;
		case SERVER_CANNOT_ENCRYPT_VAL:
			return SERVER_CANNOT_ENCRYPT_STR;
		case SERVER_CERT_NOT_TRUSTED_VAL:
			return SERVER_CERT_NOT_TRUSTED_STR;
		case HANDSHAKE_VAL:
			return HANDSHAKE_STR;
		case NAMING_ERROR_VAL:
			return NAMING_ERROR_STR;
		case IO_ERROR_VAL:
			return IO_ERROR_STR;
		case SSL_ERROR_VAL:
			return SSL_ERROR_STR;
		case CERTIFICATE_ERROR_VAL:
			return CERTIFICATE_ERROR_STR;	
		case CLONE_NOT_SUPPORTED_VAL:
			return CLONE_NOT_SUPPORTED_STR;
		default:
			throw new IllegalArgumentException("Invalid value: " + _val);
		}
	}
}
