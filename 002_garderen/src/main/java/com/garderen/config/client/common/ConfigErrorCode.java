/*
 * Fixed set of configuration error codes, each an int value from 0 to 16 with a display name and
 * one shared instance built through the private constructor. getInstance maps an int back to its
 * instance, getStringValue maps an instance to its name, and readResolve uses getInstance so
 * deserialized codes resolve to the same shared instances and can be compared with ==.
 */
package com.garderen.config.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.ObjectStreamException;

/**
 * A new code needs its _VAL, _STR and instance constants plus a case in both getInstance(int) and
 * getStringValue; a value missing from either switch makes that method throw
 * IllegalArgumentException.
 */
public final class ConfigErrorCode extends EnumObject implements IVgnErrorCode {
	/**
	 * Kept fixed so a serialized code keeps matching this class; changing it makes earlier streams
	 * fail to deserialize.
	 */
	public static final long serialVersionUID = 2080875863357179171L;
	public static final int UNKNOWN_VAL = 0;
	public static final String UNKNOWN_STR = "Unknown";
	/**
	 * Each instance is created once here, and its value must equal the case label that getInstance
	 * returns it for.
	 */
	public static final ConfigErrorCode UNKNOWN = new ConfigErrorCode(UNKNOWN_VAL);
	public static final int DB_ERROR_VAL = 1;
	public static final String DB_ERROR_STR = "DbError";
	public static final ConfigErrorCode DB_ERROR = new ConfigErrorCode(DB_ERROR_VAL);
	public static final int EJB_ERROR_VAL = 2;
	public static final String EJB_ERROR_STR = "EJBError";
	public static final ConfigErrorCode EJB_ERROR = new ConfigErrorCode(EJB_ERROR_VAL);
	public static final int INVALID_STATE_VAL = 3;
	public static final String INVALID_STATE_STR = "InvalidState";
	public static final ConfigErrorCode INVALID_STATE = new ConfigErrorCode(INVALID_STATE_VAL);
	public static final int NOT_FOUND_VAL = 4;
	public static final String NOT_FOUND_STR = "NotFound";
	public static final ConfigErrorCode NOT_FOUND = new ConfigErrorCode(NOT_FOUND_VAL);
	public static final int OS_ERROR_VAL = 5;
	public static final String OS_ERROR_STR = "OSError";
	public static final ConfigErrorCode OS_ERROR = new ConfigErrorCode(OS_ERROR_VAL);
	public static final int IO_ERROR_VAL = 6;
	public static final String IO_ERROR_STR = "IOError";
	public static final ConfigErrorCode IO_ERROR = new ConfigErrorCode(IO_ERROR_VAL);
	public static final int NAMING_ERROR_VAL = 7;
	public static final String NAMING_ERROR_STR = "NamingError";
	public static final ConfigErrorCode NAMING_ERROR = new ConfigErrorCode(NAMING_ERROR_VAL);
	public static final int REMOTE_ERROR_VAL = 8;
	public static final String REMOTE_ERROR_STR = "RemoteError";
	public static final ConfigErrorCode REMOTE_ERROR = new ConfigErrorCode(REMOTE_ERROR_VAL);
	public static final int CREATE_ERROR_VAL = 9;
	public static final String CREATE_ERROR_STR = "CreateError";
	public static final ConfigErrorCode CREATE_ERROR = new ConfigErrorCode(CREATE_ERROR_VAL);
	public static final int NOT_IMPLEMENTED_VAL = 10;
	public static final String NOT_IMPLEMENTED_STR = "NotImplemented";
	public static final ConfigErrorCode NOT_IMPLEMENTED = new ConfigErrorCode(NOT_IMPLEMENTED_VAL);
	public static final int INVALID_PARAMETER_VAL = 11;
	public static final String INVALID_PARAMETER_STR = "InvalidParameter";
	public static final ConfigErrorCode INVALID_PARAMETER = new ConfigErrorCode(INVALID_PARAMETER_VAL);
	public static final int OP_IN_PROGRESS_VAL = 12;
	public static final String OP_IN_PROGRESS_STR = "OpInProgress";
	public static final ConfigErrorCode OP_IN_PROGRESS = new ConfigErrorCode(OP_IN_PROGRESS_VAL);
	public static final int AUTHN_ERROR_VAL = 13;
	public static final String AUTHN_ERROR_STR = "AuthnError";
	public static final ConfigErrorCode AUTHN_ERROR = new ConfigErrorCode(AUTHN_ERROR_VAL);
	public static final int AUTHZ_ERROR_VAL = 14;
	public static final String AUTHZ_ERROR_STR = "AuthzError";
	public static final ConfigErrorCode AUTHZ_ERROR = new ConfigErrorCode(AUTHZ_ERROR_VAL);
	public static final int LOCKING_ERROR_VAL = 15;
	public static final String LOCKING_ERROR_STR = "LockingError";
	public static final ConfigErrorCode LOCKING_ERROR = new ConfigErrorCode(LOCKING_ERROR_VAL);
	public static final int VALIDATION_ERROR_VAL = 16;
	public static final String VALIDATION_ERROR_STR = "ValidationError";
	public static final ConfigErrorCode VALIDATION_ERROR = new ConfigErrorCode(VALIDATION_ERROR_VAL);

	/**
	 * Any int outside 0 to 16, such as -1 or 17, throws IllegalArgumentException rather than
	 * returning UNKNOWN.
	 */
	public static ConfigErrorCode getInstance(int val) throws IllegalArgumentException {
		switch (val) {
		case UNKNOWN_VAL:
			return (UNKNOWN);
		case DB_ERROR_VAL: 
			return (DB_ERROR);
		case EJB_ERROR_VAL: 
			return (EJB_ERROR);
		case INVALID_STATE_VAL: 
			return (INVALID_STATE);
		case NOT_FOUND_VAL: 
			return (NOT_FOUND);
		case OS_ERROR_VAL: 
			return (OS_ERROR);
		case IO_ERROR_VAL: 
			return (IO_ERROR);
		case NAMING_ERROR_VAL: 
			return (NAMING_ERROR);
		case REMOTE_ERROR_VAL: 
			return (REMOTE_ERROR);
		case CREATE_ERROR_VAL: 
			return (CREATE_ERROR);
		case NOT_IMPLEMENTED_VAL: 
			return (NOT_IMPLEMENTED);
		case INVALID_PARAMETER_VAL: 
			return (INVALID_PARAMETER);
		case OP_IN_PROGRESS_VAL: 
			return (OP_IN_PROGRESS);
		case AUTHN_ERROR_VAL: 
			return (AUTHN_ERROR);
		case AUTHZ_ERROR_VAL: 
			return (AUTHZ_ERROR);
		case LOCKING_ERROR_VAL: 
			return (LOCKING_ERROR);
		case VALIDATION_ERROR_VAL: 
			return (VALIDATION_ERROR);
		default:
			throw new IllegalArgumentException ("Invalid value: " + val);
		}
	} // end getInstance
	
	/**
	 * Ignores its argument, including null, and gives UNKNOWN for every throwable.
	 */
	public static ConfigErrorCode getInstance(Throwable t)
        throws IllegalArgumentException {
		return (UNKNOWN);
	} // end getInstance

	/**
	 * Private, so the constants above are the only instances made in code; deserialization is the
	 * other route, and readResolve replaces what it makes.
	 */
	private ConfigErrorCode(int val) {
		super(val);
	} // end private constructor

	/**
	 * Without this, deserializing would create a second object with the same value that == would
	 * not match. A stream carrying a value outside 0 to 16 makes getInstance throw
	 * IllegalArgumentException here.
	 */
	public Object readResolve()
		throws ObjectStreamException {
		return getInstance(_val);
	} // end readResolve

	/**
	 * Example: IO_ERROR has value 6, so this gives "Error 6 (IOError)".
	 */
	public String toString () {
		StringBuffer buf = new StringBuffer ();
		buf.append("Error ");
		buf.append(_val);
		buf.append(" (");
		buf.append (getStringValue ());
		buf.append (")");
		return (buf.toString ());
	} // end toString

	/**
	 * Mirrors getInstance(int) case for case; the default throws for a value that has no name.
	 */
	private String getStringValue () {
		switch (_val) {
		case UNKNOWN_VAL:
			return (UNKNOWN_STR);
		case DB_ERROR_VAL: 
			return (DB_ERROR_STR);
		case EJB_ERROR_VAL: 
			return (EJB_ERROR_STR);
		case INVALID_STATE_VAL: 
			return (INVALID_STATE_STR);
		case NOT_FOUND_VAL: 
			return (NOT_FOUND_STR);
		case OS_ERROR_VAL: 
			return (OS_ERROR_STR);
		case IO_ERROR_VAL: 
			return (IO_ERROR_STR);
		case NAMING_ERROR_VAL: 
			return (NAMING_ERROR_STR);
		case REMOTE_ERROR_VAL: 
			return (REMOTE_ERROR_STR);
		case CREATE_ERROR_VAL: 
			return (CREATE_ERROR_STR);
		case NOT_IMPLEMENTED_VAL: 
			return (NOT_IMPLEMENTED_STR);
		case INVALID_PARAMETER_VAL: 
			return (INVALID_PARAMETER_STR);
		case OP_IN_PROGRESS_VAL: 
			return (OP_IN_PROGRESS_STR);
		case AUTHN_ERROR_VAL: 
			return (AUTHN_ERROR_STR);
		case AUTHZ_ERROR_VAL: 
			return (AUTHZ_ERROR_STR);
		case LOCKING_ERROR_VAL: 
			return (LOCKING_ERROR_STR);
		case VALIDATION_ERROR_VAL: 
			return (VALIDATION_ERROR_STR);
		default:
			throw new IllegalArgumentException ("Invalid value: " + _val);
		}
	} // end getStringValue

}
