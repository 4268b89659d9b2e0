package com.garderen.cms.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.EJBException;
import javax.naming.NamingException;

/**
 * Error codes of CMSException and CMSRuntimeException. Each value has exactly one shared instance,
 * so codes compare with ==.
 */
public final class CMSErrorCode extends EnumObject implements IVgnErrorCode {

    private static final long serialVersionUID = 1L;

    public static final int UNKNOWN_VAL = 0;
    public static final String UNKNOWN_STR = "Unknown";
    public static final CMSErrorCode UNKNOWN = new CMSErrorCode(UNKNOWN_VAL);

    public static final int DB_ERROR_VAL = 1;
    public static final String DB_ERROR_STR = "DbError";
    public static final CMSErrorCode DB_ERROR = new CMSErrorCode(DB_ERROR_VAL);

    public static final int EJB_ERROR_VAL = 2;
    public static final String EJB_ERROR_STR = "EJBError";
    public static final CMSErrorCode EJB_ERROR = new CMSErrorCode(EJB_ERROR_VAL);

    public static final int INVALID_STATE_VAL = 3;
    public static final String INVALID_STATE_STR = "InvalidState";
    public static final CMSErrorCode INVALID_STATE = new CMSErrorCode(INVALID_STATE_VAL);

    public static final int NOT_FOUND_VAL = 4;
    public static final String NOT_FOUND_STR = "NotFound";
    public static final CMSErrorCode NOT_FOUND = new CMSErrorCode(NOT_FOUND_VAL);

    public static final int OS_ERROR_VAL = 5;
    public static final String OS_ERROR_STR = "OSError";
    public static final CMSErrorCode OS_ERROR = new CMSErrorCode(OS_ERROR_VAL);

    public static final int IO_ERROR_VAL = 6;
    public static final String IO_ERROR_STR = "IOError";
    public static final CMSErrorCode IO_ERROR = new CMSErrorCode(IO_ERROR_VAL);

    public static final int NAMING_ERROR_VAL = 7;
    public static final String NAMING_ERROR_STR = "NamingError";
    public static final CMSErrorCode NAMING_ERROR = new CMSErrorCode(NAMING_ERROR_VAL);

    public static final int CREATE_ERROR_VAL = 8;
    public static final String CREATE_ERROR_STR = "CreateError";
    public static final CMSErrorCode CREATE_ERROR = new CMSErrorCode(CREATE_ERROR_VAL);

    public static final int NOT_IMPLEMENTED_VAL = 9;
    public static final String NOT_IMPLEMENTED_STR = "NotImplemented";
    public static final CMSErrorCode NOT_IMPLEMENTED = new CMSErrorCode(NOT_IMPLEMENTED_VAL);

    public static final int INVALID_PARAMETER_VAL = 10;
    public static final String INVALID_PARAMETER_STR = "InvalidParameter";
    public static final CMSErrorCode INVALID_PARAMETER = new CMSErrorCode(INVALID_PARAMETER_VAL);

    public static final int OP_IN_PROGRESS_VAL = 11;
    public static final String OP_IN_PROGRESS_STR = "OpInProgress";
    public static final CMSErrorCode OP_IN_PROGRESS = new CMSErrorCode(OP_IN_PROGRESS_VAL);

    public static final int AUTHN_ERROR_VAL = 12;
    public static final String AUTHN_ERROR_STR = "AuthnError";
    public static final CMSErrorCode AUTHN_ERROR = new CMSErrorCode(AUTHN_ERROR_VAL);

    public static final int AUTHZ_ERROR_VAL = 13;
    public static final String AUTHZ_ERROR_STR = "AuthzError";
    public static final CMSErrorCode AUTHZ_ERROR = new CMSErrorCode(AUTHZ_ERROR_VAL);

    public static final int LOCKING_ERROR_VAL = 14;
    public static final String LOCKING_ERROR_STR = "LockingError";
    public static final CMSErrorCode LOCKING_ERROR = new CMSErrorCode(LOCKING_ERROR_VAL);

    public static final int NOT_SUPPORTED_VAL = 15;
    public static final String NOT_SUPPORTED_STR = "NotSupported";
    public static final CMSErrorCode NOT_SUPPORTED = new CMSErrorCode(NOT_SUPPORTED_VAL);

    public static final int IN_USE_VAL = 16;
    public static final String IN_USE_STR = "InUse";
    public static final CMSErrorCode IN_USE = new CMSErrorCode(IN_USE_VAL);

    public static final int WF_ERROR_VAL = 17;
    public static final String WF_ERROR_STR = "WfError";
    public static final CMSErrorCode WF_ERROR = new CMSErrorCode(WF_ERROR_VAL);

    public static final int WF_DISABLED_VAL = 18;
    public static final String WF_DISABLED_STR = "WfDisabled";
    public static final CMSErrorCode WF_DISABLED = new CMSErrorCode(WF_DISABLED_VAL);

    public static final int JOB_ENGINE_ERROR_VAL = 19;
    public static final String JOB_ENGINE_ERROR_STR = "JobEngineError";
    public static final CMSErrorCode JOB_ENGINE_ERROR = new CMSErrorCode(JOB_ENGINE_ERROR_VAL);

    public static final int MONITOR_ERROR_VAL = 20;
    public static final String MONITOR_ERROR_STR = "MonitorError";
    public static final CMSErrorCode MONITOR_ERROR = new CMSErrorCode(MONITOR_ERROR_VAL);

    public static final int MISSING_DATA_VAL = 21;
    public static final String MISSING_DATA_STR = "MissingData";
    public static final CMSErrorCode MISSING_DATA = new CMSErrorCode(MISSING_DATA_VAL);

    public static final int UNEXPECTED_OBJECT_UPDATE_VAL = 22;
    public static final String UNEXPECTED_OBJECT_UPDATE_STR = "UnexpectedObjectUpdate";
    public static final CMSErrorCode UNEXPECTED_OBJECT_UPDATE = new CMSErrorCode(UNEXPECTED_OBJECT_UPDATE_VAL);

    public static final int DOWNLOAD_FILE_NOT_FOUND_ERROR_VAL = 23;
    public static final String DOWNLOAD_FILE_NOT_FOUND_ERROR_STR = "DownloadFileNotFoundError";
    public static final CMSErrorCode DOWNLOAD_FILE_NOT_FOUND_ERROR = new CMSErrorCode(DOWNLOAD_FILE_NOT_FOUND_ERROR_VAL);

    public static final int JOB_CREATION_SAFE_VIOLATION_VAL = 24;
    public static final String JOB_CREATION_SAFE_VIOLATION_STR = "JobCreationSafeViolation";
    public static final CMSErrorCode JOB_CREATION_SAFE_VIOLATION = new CMSErrorCode(JOB_CREATION_SAFE_VIOLATION_VAL);

    /**
     * @throws IllegalArgumentException if no code has the value
     */
    public static CMSErrorCode getInstance(int val) throws IllegalArgumentException {
        switch (val) {
            case UNKNOWN_VAL: return UNKNOWN;
            case DB_ERROR_VAL: return DB_ERROR;
            case EJB_ERROR_VAL: return EJB_ERROR;
            case INVALID_STATE_VAL: return INVALID_STATE;
            case NOT_FOUND_VAL: return NOT_FOUND;
            case OS_ERROR_VAL: return OS_ERROR;
            case IO_ERROR_VAL: return IO_ERROR;
            case NAMING_ERROR_VAL: return NAMING_ERROR;
            case CREATE_ERROR_VAL: return CREATE_ERROR;
            case NOT_IMPLEMENTED_VAL: return NOT_IMPLEMENTED;
            case INVALID_PARAMETER_VAL: return INVALID_PARAMETER;
            case OP_IN_PROGRESS_VAL: return OP_IN_PROGRESS;
            case AUTHN_ERROR_VAL: return AUTHN_ERROR;
            case AUTHZ_ERROR_VAL: return AUTHZ_ERROR;
            case LOCKING_ERROR_VAL: return LOCKING_ERROR;
            case NOT_SUPPORTED_VAL: return NOT_SUPPORTED;
            case IN_USE_VAL: return IN_USE;
            case WF_ERROR_VAL: return WF_ERROR;
            case WF_DISABLED_VAL: return WF_DISABLED;
            case JOB_ENGINE_ERROR_VAL: return JOB_ENGINE_ERROR;
            case MONITOR_ERROR_VAL: return MONITOR_ERROR;
            case MISSING_DATA_VAL: return MISSING_DATA;
            case UNEXPECTED_OBJECT_UPDATE_VAL: return UNEXPECTED_OBJECT_UPDATE;
            case DOWNLOAD_FILE_NOT_FOUND_ERROR_VAL: return DOWNLOAD_FILE_NOT_FOUND_ERROR;
            case JOB_CREATION_SAFE_VIOLATION_VAL: return JOB_CREATION_SAFE_VIOLATION;
            default:
                throw new IllegalArgumentException("Invalid value: " + val);
        }
    }

    /**
     * The code for a failure: a CMSException or CMSRuntimeException keeps its own code; database,
     * EJB (remote calls included), I/O and naming failures get theirs; anything else, and null, gives UNKNOWN.
     */
    public static CMSErrorCode getInstance(Throwable ex) {
        if (ex instanceof CMSException) {
            return (CMSErrorCode) ((CMSException) ex).getErrorCode();
        }
        if (ex instanceof CMSRuntimeException) {
            return (CMSErrorCode) ((CMSRuntimeException) ex).getErrorCode();
        }
        if (ex instanceof SQLException) {
            return DB_ERROR;
        }
        if (ex instanceof EJBException) {
            return EJB_ERROR;
        }
        if (ex instanceof RemoteException) {
            return EJB_ERROR;
        }
        if (ex instanceof IOException) {
            return IO_ERROR;
        }
        if (ex instanceof NamingException) {
            return NAMING_ERROR;
        }
        return UNKNOWN;
    }

    private CMSErrorCode(int val) {
        super(val);
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance(_val);
    }

    /**
     * For example, NOT_FOUND prints as "Error 4 (NotFound)".
     */
    public String toString() {
        return "Error " + _val + " (" + getStringValue() + ")";
    }

    private String getStringValue() {
        switch (_val) {
            case UNKNOWN_VAL: return UNKNOWN_STR;
            case DB_ERROR_VAL: return DB_ERROR_STR;
            case EJB_ERROR_VAL: return EJB_ERROR_STR;
            case INVALID_STATE_VAL: return INVALID_STATE_STR;
            case NOT_FOUND_VAL: return NOT_FOUND_STR;
            case OS_ERROR_VAL: return OS_ERROR_STR;
            case IO_ERROR_VAL: return IO_ERROR_STR;
            case NAMING_ERROR_VAL: return NAMING_ERROR_STR;
            case CREATE_ERROR_VAL: return CREATE_ERROR_STR;
            case NOT_IMPLEMENTED_VAL: return NOT_IMPLEMENTED_STR;
            case INVALID_PARAMETER_VAL: return INVALID_PARAMETER_STR;
            case OP_IN_PROGRESS_VAL: return OP_IN_PROGRESS_STR;
            case AUTHN_ERROR_VAL: return AUTHN_ERROR_STR;
            case AUTHZ_ERROR_VAL: return AUTHZ_ERROR_STR;
            case LOCKING_ERROR_VAL: return LOCKING_ERROR_STR;
            case NOT_SUPPORTED_VAL: return NOT_SUPPORTED_STR;
            case IN_USE_VAL: return IN_USE_STR;
            case WF_ERROR_VAL: return WF_ERROR_STR;
            case WF_DISABLED_VAL: return WF_DISABLED_STR;
            case JOB_ENGINE_ERROR_VAL: return JOB_ENGINE_ERROR_STR;
            case MONITOR_ERROR_VAL: return MONITOR_ERROR_STR;
            case MISSING_DATA_VAL: return MISSING_DATA_STR;
            case UNEXPECTED_OBJECT_UPDATE_VAL: return UNEXPECTED_OBJECT_UPDATE_STR;
            case DOWNLOAD_FILE_NOT_FOUND_ERROR_VAL: return DOWNLOAD_FILE_NOT_FOUND_ERROR_STR;
            case JOB_CREATION_SAFE_VIOLATION_VAL: return JOB_CREATION_SAFE_VIOLATION_STR;
            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }
    }
}
