/*
 * Defines a closed set of seventeen error codes, 0 through 16, each pairing an int value with a
 * display name and one shared instance. getInstance(int) maps a value back to its instance.
 * readResolve sends deserialized copies through that lookup, so each code stays a single object
 * that can be compared by identity. toString and the private getStringValue turn an instance into
 * text such as "Error 4 (NotFound)". Adding a code means extending the constants, the switch in
 * getInstance and the switch in getStringValue together; otherwise lookups and toString throw for
 * the new value.
 */
package com.garderen.config.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.ObjectStreamException;

public final class ConfigErrorCode 
    extends EnumObject 
    implements IVgnErrorCode {

    /**
     * Fixed so that serialized codes stay readable while this class changes. Changing it makes
     * streams written with the old value fail to deserialize.
     */
    public static final long serialVersionUID = 2080875863357179171L;
    
    /**
     * Each code is a triple: the int value, the name used by toString, and the shared instance
     * built from that value. Values must be distinct, because a duplicate would clash as a case
     * label in both switches below and fail to compile.
     */
    public static final int UNKNOWN_VAL = 0;
    public static final String UNKNOWN_STR = "Unknown";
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
     * Returns the ConfigErrorCode enum that represents the specified int value.
     *
     * @param val the specified value
     * @throws IllegalArgumentException if correspondingly invalid value
     */
    public static ConfigErrorCode getInstance(int val)
        throws IllegalArgumentException {
        // Looks up the shared instance by its value, so 4 returns NOT_FOUND. readResolve relies on
        // this, so every value used by a constant needs a case here.
        switch (val) {
          case UNKNOWN_VAL:               return UNKNOWN;
          case DB_ERROR_VAL:              return DB_ERROR;
          case EJB_ERROR_VAL:             return EJB_ERROR;
          case INVALID_STATE_VAL:         return INVALID_STATE;
          case NOT_FOUND_VAL:             return NOT_FOUND;
          case OS_ERROR_VAL:              return OS_ERROR;
          case IO_ERROR_VAL:              return IO_ERROR;
          case NAMING_ERROR_VAL:          return NAMING_ERROR;
          case REMOTE_ERROR_VAL:          return REMOTE_ERROR;
          case CREATE_ERROR_VAL:          return CREATE_ERROR;
          case NOT_IMPLEMENTED_VAL:       return NOT_IMPLEMENTED;
          case INVALID_PARAMETER_VAL:     return INVALID_PARAMETER;
          case OP_IN_PROGRESS_VAL:        return OP_IN_PROGRESS;
          case AUTHN_ERROR_VAL:           return AUTHN_ERROR;
          case AUTHZ_ERROR_VAL:           return AUTHZ_ERROR;
          case LOCKING_ERROR_VAL:         return LOCKING_ERROR;
          case VALIDATION_ERROR_VAL:      return VALIDATION_ERROR;
          default:
            // Any value outside 0..16, such as -1 or 17, lands here.
            throw new IllegalArgumentException("Invalid value: " + val);
        }
    }

    /**
     * Convenience method to determine the instance of ConfigErrorCode for the specified Throwable.
     * Default:  UNKNOWN.
     */
    public static ConfigErrorCode getInstance(Throwable t)
        throws IllegalArgumentException {
	// The argument is ignored, so every Throwable, null included, maps to UNKNOWN.
	return UNKNOWN;
    }


    /**
     * Private constructor, to prevent the public construction
     * of objects of this class.
     */
    private ConfigErrorCode(int val) {
        // Private, so the static fields above are the only instances. The value goes to
        // EnumObject, and getValue is what getInstance and getStringValue later switch on.
        super(val);
    }


    /**
     * Specifies the replacement object to be used upon deserialization of
     * this class.  The replacement object is an enumeration instance
     * equivalent to the deserialized instance.
     */
    @Override
    public Object readResolve() 
        throws ObjectStreamException {
        // Java serialization calls this after reading an object. Returning the shared constant for
        // the value read keeps identity tests such as code == DB_ERROR true for deserialized
        // codes. A stream holding a value with no case fails here with IllegalArgumentException.
        return getInstance(getValue());
    }

    /**
     * Returns the string representation of this enum instance.  Example: Error 5 (OSError).
     *
     * @return the string representation of this enum instance
     */
    @Override
    public String toString() {
        // Builds "Error <value> (<name>)". For DB_ERROR, value 1 and name DbError give "Error 1
        // (DbError)".
        StringBuilder buf = new StringBuilder();
        buf.append("Error ");
        buf.append(getValue());
        buf.append(" (");
        buf.append(getStringValue());
        buf.append(")");
        return buf.toString();
    }

    /**
     * Returns the string representation of this enum instance
     *
     * @return the string representation of this enum instance
     */
    private String getStringValue() {
        // Mirrors getInstance, mapping each value to its name constant. A new code needs a case
        // here too, or toString throws for it.
        switch (getValue()) {
          case UNKNOWN_VAL:         return UNKNOWN_STR;
          case DB_ERROR_VAL:        return DB_ERROR_STR;
          case EJB_ERROR_VAL:       return EJB_ERROR_STR;
          case INVALID_STATE_VAL:   return INVALID_STATE_STR;
          case NOT_FOUND_VAL:       return NOT_FOUND_STR;
          case OS_ERROR_VAL:        return OS_ERROR_STR;
          case IO_ERROR_VAL:        return IO_ERROR_STR;
          case NAMING_ERROR_VAL:    return NAMING_ERROR_STR;
          case REMOTE_ERROR_VAL:    return REMOTE_ERROR_STR;
          case CREATE_ERROR_VAL:    return CREATE_ERROR_STR;
          case NOT_IMPLEMENTED_VAL: return NOT_IMPLEMENTED_STR;
          case INVALID_PARAMETER_VAL: return INVALID_PARAMETER_STR;
          case OP_IN_PROGRESS_VAL:  return OP_IN_PROGRESS_STR;
          case AUTHN_ERROR_VAL:     return AUTHN_ERROR_STR;
          case AUTHZ_ERROR_VAL:     return AUTHZ_ERROR_STR;
          case LOCKING_ERROR_VAL:   return LOCKING_ERROR_STR;
     	  case VALIDATION_ERROR_VAL: return VALIDATION_ERROR_STR;
          default:
            throw new IllegalArgumentException("Invalid value: " + getValue());
        }
    }

}
