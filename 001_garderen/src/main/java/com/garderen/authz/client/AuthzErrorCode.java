package com.garderen.authz.client;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.EJBException;

/**
 * Instances of this class identify the code associated
 * with an error that occurred.
 * <p>
 * This class is implemented according to the
 * "thread-safe typesafe enumeration" pattern.
 * 
 */
public final class AuthzErrorCode extends EnumObject
    implements ITranslatableConst, IVgnErrorCode {
    ////////////////////////////////////////////////////////////
    ////  Public Class Constants
    ////////////////////////////////////////////////////////////

    /**
     * This static constant identifies an unknown error.
     */
    public static final int UNKNOWN_VAL = 0;
    /**
     * The *_STR names are used by toString through getStringValue; INADEQUATE_REALM_STR is the
     * only one containing a space.
     */
    public static final String UNKNOWN_STR = "Unknown";
    /**
     * Each value has exactly one instance, and getInstance returns these same objects, so codes
     * may be compared with ==.
     */
    public static final AuthzErrorCode UNKNOWN =
        new AuthzErrorCode(UNKNOWN_VAL);

    /**
     * This static constant identifies a database error.
     */
    public static final int DB_ERROR_VAL = 1;
    public static final String DB_ERROR_STR = "DbError";
    public static final AuthzErrorCode DB_ERROR =
        new AuthzErrorCode(DB_ERROR_VAL);

    /**
     * This static constant identifies an error that occurred because
     * this application was in an invalid state.
     */
    public static final int INVALID_STATE_VAL = 2;
    public static final String INVALID_STATE_STR = "InvalidState";
    public static final AuthzErrorCode INVALID_STATE =
        new AuthzErrorCode(INVALID_STATE_VAL);

    /**
     * This static constant identifies an error that occurred because
     * the specified object was not found.
     */
    public static final int NOT_FOUND_VAL = 3;
    public static final String NOT_FOUND_STR = "NotFound";
    public static final AuthzErrorCode NOT_FOUND =
        new AuthzErrorCode(NOT_FOUND_VAL);

    /**
     * This static constant identifies an error that occurred while
     * accessing an RMI Naming service.
     */
    public static final int NAMING_ERROR_VAL = 4;
    public static final String NAMING_ERROR_STR = "NamingError";
    public static final AuthzErrorCode NAMING_ERROR =
        new AuthzErrorCode(NAMING_ERROR_VAL);

    /**
     * This static constant identifies an error that occurred
     * because a feature was not implemented.
     */
    public static final int NOT_IMPLEMENTED_VAL = 5;
    public static final String NOT_IMPLEMENTED_STR = "NotImplemented";
    public static final AuthzErrorCode NOT_IMPLEMENTED =
        new AuthzErrorCode(NOT_IMPLEMENTED_VAL);

    /**
     * This static constant identifies an error that occurred because
     * an invalid parameter value was passed into a method.
     */
    public static final int INVALID_PARAMETER_VAL = 6;
    public static final String INVALID_PARAMETER_STR = "InvalidParameter";
    public static final AuthzErrorCode INVALID_PARAMETER =
        new AuthzErrorCode(INVALID_PARAMETER_VAL);

    /**
     * This static constant identifies an error that occurred
     * because permission to perform an operation was denied.
     */
    public static final int PERMISSION_DENIED_VAL = 7;
    public static final String PERMISSION_DENIED_STR = "PermissionDenied";
    public static final AuthzErrorCode PERMISSION_DENIED =
        new AuthzErrorCode(PERMISSION_DENIED_VAL);

    /**
     * An error occurred because the operation is not supported.
     */
    public static final int NOT_SUPPORTED_VAL = 8;
    public static final String NOT_SUPPORTED_STR = "NotSupported";
    public static final AuthzErrorCode NOT_SUPPORTED =
        new AuthzErrorCode(NOT_SUPPORTED_VAL);
    
    /**
     * An error occurred due to incorrect configuration.
     */
    public static final int CONFIG_VAL = 9;
    public static final String CONFIG_STR = "Config";
    public static final AuthzErrorCode CONFIG =
        new AuthzErrorCode(CONFIG_VAL);

    /**
     * An error occurred due to incorrect realm set for a user.
     */
    public static final int INADEQUATE_REALM_VAL = 10;
    public static final String INADEQUATE_REALM_STR = "Inadequate Realm";
    public static final AuthzErrorCode INADEQUATE_REALM =
        new AuthzErrorCode(INADEQUATE_REALM_VAL);

    /**
     * An IO error occurred.
     */
    public static final int IO_ERROR_VAL = 11;
    public static final String IO_ERROR_STR = "IOError";
    public static final AuthzErrorCode IO_ERROR =
        new AuthzErrorCode(IO_ERROR_VAL);

    /**
     * An EJB error occurred.
     */
    public static final int EJB_ERROR_VAL = 12;
    public static final String EJB_ERROR_STR = "EJBError";
    public static final AuthzErrorCode EJB_ERROR =
        new AuthzErrorCode(EJB_ERROR_VAL);

    /**
     * An RMI error occurred.
     */
    public static final int REMOTE_ERROR_VAL = 13;
    public static final String REMOTE_ERROR_STR = "RemoteError";
    public static final AuthzErrorCode REMOTE_ERROR =
        new AuthzErrorCode(REMOTE_ERROR_VAL);

    /**
     * The specified object is currently in use.
     */
    public static final int IN_USE_VAL = 14;
    public static final String IN_USE_STR = "InUse";
    public static final AuthzErrorCode IN_USE =
        new AuthzErrorCode(IN_USE_VAL);

	/**
	 * Too many results
	 */
	public static final int TOO_MANY_RESULTS_VAL = 15;
	/**
	 * Values run from 0 to 15 with no gaps; a new code needs a case in both getInstance(int) and
	 * getStringValue.
	 */
	public static final String TOO_MANY_RESULTS_STR = "TooManyResults";
	public static final AuthzErrorCode TOO_MANY_RESULTS =
	new AuthzErrorCode(TOO_MANY_RESULTS_VAL);

    ////////////////////////////////////////////////////////////
    ////  Public Class Methods
    ////////////////////////////////////////////////////////////

    /**
     * This method gets an instance of <code>ErrorCode</code> from
     * the specified <code>int</code> value.
     *
     * @param val The <code>int</code> value that is associated with
     * a particular instance of <code>ErrorCode</code>.
     * @return The instance of <code>ErrorCode</code> that is associated
     * with the <code>int</code> value.
     * @exception IllegalArgumentException if the <code>int</code> value
     * is invalid.
     */
    public static AuthzErrorCode getInstance(int val)
            throws IllegalArgumentException {
        // Maps an int back to its shared constant; any value outside 0 to 15 throws
        // IllegalArgumentException.
        switch (val) {
            case UNKNOWN_VAL:
                return UNKNOWN;
            case DB_ERROR_VAL:
                return DB_ERROR;
            case INVALID_STATE_VAL:
                return INVALID_STATE;
            case NOT_FOUND_VAL:
                return NOT_FOUND;
            case NAMING_ERROR_VAL:
                return NAMING_ERROR;
            case NOT_IMPLEMENTED_VAL:
                return NOT_IMPLEMENTED;
            case INVALID_PARAMETER_VAL:
                return INVALID_PARAMETER;
            case PERMISSION_DENIED_VAL:
                return PERMISSION_DENIED;
            case NOT_SUPPORTED_VAL:
                return NOT_SUPPORTED;
            case CONFIG_VAL:
                return CONFIG;
            case INADEQUATE_REALM_VAL:
                return INADEQUATE_REALM;
            case IO_ERROR_VAL:
                return IO_ERROR;
            case EJB_ERROR_VAL:
                return EJB_ERROR;
            case REMOTE_ERROR_VAL:
                return REMOTE_ERROR;
            case IN_USE_VAL:
                return IN_USE;
            case TOO_MANY_RESULTS_VAL:
                return TOO_MANY_RESULTS;
            default:
                throw new IllegalArgumentException("Invalid value: " + val);
        }
    }

    ////////////////////////////////////////////////////////////
    ////  Private Constructors
    ////////////////////////////////////////////////////////////

    /**
     * This private constructor exists to prevent instances from
     * being created from outside this class.
     */
    private AuthzErrorCode(int val) {
        // Only the constants above call this, which keeps one instance per value.
        super(val);
    }

    ////////////////////////////////////////////////////////////
    ////  Public Methods (overrides)
    ////////////////////////////////////////////////////////////

    /**
     * This method reads an instance of <code>ErrorCode</code> from
     * a stream and returns it.
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
        // Replaces a deserialized copy with the shared constant, so == checks such as the UNKNOWN
        // test in AuthzException still hold after serialization; an unlisted value makes this
        // throw.
        return getInstance(_val);
    } 

    /**
     * @return A debugging string representation of the instance.
     */
    @Override
    public String toString() {
        // For example, DB_ERROR prints as "Error 1 (DbError)".
        StringBuilder buf = new StringBuilder(128);
        buf.append("Error ");
        buf.append(_val);
        buf.append(" (");
        buf.append(getStringValue());
        buf.append(")");
        return buf.toString();
    }

    ////////////////////////////////////////////////////////////
    ////  Private Methods
    ////////////////////////////////////////////////////////////

    private String getStringValue() {
        // Must list the same values as getInstance(int); an unlisted value throws here too, so
        // toString would fail for it.
        switch (_val) {
            case UNKNOWN_VAL:
                return UNKNOWN_STR;
            case DB_ERROR_VAL:
                return DB_ERROR_STR;
            case INVALID_STATE_VAL:
                return INVALID_STATE_STR;
            case NOT_FOUND_VAL:
                return NOT_FOUND_STR;
            case NAMING_ERROR_VAL:
                return NAMING_ERROR_STR;
            case NOT_IMPLEMENTED_VAL:
                return NOT_IMPLEMENTED_STR;
            case INVALID_PARAMETER_VAL:
                return INVALID_PARAMETER_STR;
            case PERMISSION_DENIED_VAL:
                return PERMISSION_DENIED_STR;
            case NOT_SUPPORTED_VAL:
                return NOT_SUPPORTED_STR;
            case CONFIG_VAL:
                return CONFIG_STR;
            case INADEQUATE_REALM_VAL:
                return INADEQUATE_REALM_STR;
            case IO_ERROR_VAL:
                return IO_ERROR_STR;
            case EJB_ERROR_VAL:
                return EJB_ERROR_STR;
            case REMOTE_ERROR_VAL:
                return REMOTE_ERROR_STR;
            case IN_USE_VAL:
                return IN_USE_STR;
            case TOO_MANY_RESULTS_VAL:
                return TOO_MANY_RESULTS_STR;
            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }
    }

    ////////////////////////////////////////////////////////////
    ////  Public Class Methods
    ////////////////////////////////////////////////////////////

    public static AuthzErrorCode getInstance(Throwable ex) {
        // The first matching check wins, so the order of these tests decides the code for an
        // exception of more than one type.
        if (ex instanceof SQLException) {
            return DB_ERROR;
        }
        if (ex instanceof EJBException) {
            return EJB_ERROR;
        }
        if (ex instanceof IOException) {
            return IO_ERROR;
        }
        if (ex instanceof RemoteException) {
            return REMOTE_ERROR;
        }
        if (ex instanceof AuthzException) {
            // An AuthzException keeps its own code; the cast requires that code to be an
            // AuthzErrorCode.
            return (AuthzErrorCode) ((AuthzException) ex).getErrorCode();
        }
        // A null argument also ends here, because instanceof is false for null.
        return UNKNOWN;
    }
}
