package com.garderen.authz.client;

import com.garderen.logging.Priority;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * This class is used to represent exceptions thrown by the
 * Authorization subsystem.
 * <p>
 * An instance of this class describes an error that occurred.
 * The associated error code (<code>AuthzErrorCode</code>)
 * identifies the code for this error,
 * and the associated <code>Object</code> identifies the source of
 * this error.
 * If this exception resulted from another exception,
 * that other exception is stored as well.
 */
public class AuthzException extends VgnLoggedException {
    ////////////////////////////////////////////////////////////
    ////  Public Class Methods
    ////////////////////////////////////////////////////////////

    /**
     * @param errCode A non-<code>null</code> AuthzErrorCode.
     * @param src The source that threw this exception.
     * @param msgObj A non-<code>null</code> MsgObject.
     * @param ex The cause of this exception.  May be <code>null</code>.
     */
    public static AuthzException getOne(AuthzErrorCode errCode, Object src,
                                        MsgObject msgObj, Throwable ex) {
        // Every overload without a priority logs at Priority.ERROR.
        return getOne(errCode, src, msgObj, ex, Priority.ERROR);
    } 

    /**
     * @param errCode A non-<code>null</code> AuthzErrorCode.
     * @param src The source that threw this exception.
     * @param msgObj A non-<code>null</code> MsgObject.
     * @param ex The cause of this exception.  May be <code>null</code>.
     * @param priority The priority at which to log this error.
     */
    public static AuthzException getOne(AuthzErrorCode errCode, Object src,
                                        MsgObject msgObj, Throwable ex,
                                        Priority priority) {
        // If the unwrapped cause is already an AuthzException, that same object is returned and
        // src, msgObj and priority are dropped.
        ex = VgnException.getCause(ex);
        if (ex instanceof AuthzException) {
            AuthzException cause = (AuthzException) ex;
            // UNKNOWN never overwrites the code already on the cause; any other code replaces it.
            if (errCode != AuthzErrorCode.UNKNOWN) {
                cause.setErrorCode(errCode);
            }
            return cause;
        } else {
            return new AuthzException(errCode, src, msgObj, ex, priority);
        } 
    }

    /**
     * @param errCode A non-<code>null</code> AuthzErrorCode.
     * @param src The source that threw this exception.
     * @param ex The cause of this exception.  May be <code>null</code>.
     */
    public static AuthzException getOne(AuthzErrorCode errCode, Object src,
                                        Throwable ex) {
        return getOne(errCode, src, ex, Priority.ERROR);
    }

    /**
     * @param errCode A non-<code>null</code> AuthzErrorCode.
     * @param src The source that threw this exception.
     * @param ex The cause of this exception.  May be <code>null</code>.
     * @param priority The priority at which to log this error.
     */
    public static AuthzException getOne(AuthzErrorCode errCode, Object src,
                                        Throwable ex, Priority priority) {
        ex = VgnException.getCause(ex);
        if (ex instanceof AuthzException) {
            AuthzException cause = (AuthzException) ex;
            if (errCode != AuthzErrorCode.UNKNOWN) {
                cause.setErrorCode(errCode);
            }
            return cause;
        } 
        else {
            // With no cause the message object is null; otherwise it is built from the cause's
            // message.
            MsgObject mo = (ex == null) ? null :
                           simpleMsgObject(ex.getMessage());
            return new AuthzException(errCode, src, mo, ex, priority);
        } 
    }

    /**
     * @param src The source that threw this exception.
     * @param msgObj A non-<code>null</code> MsgObject.
     * @param ex The cause of this exception.  May be <code>null</code>.
     */
    public static AuthzException getOne(Object src, MsgObject msgObj,
                                        Throwable ex) {
        return getOne(src, msgObj, ex, Priority.ERROR);
    }

    /**
     * @param src The source that threw this exception.
     * @param msgObj A non-<code>null</code> MsgObject.
     * @param ex The cause of this exception.  May be <code>null</code>.
     * @param priority The priority at which to log this error.
     */
    public static AuthzException getOne(Object src, MsgObject msgObj,
                                        Throwable ex, Priority priority) {
        ex = VgnException.getCause(ex);
        // These overloads take no code, so an existing AuthzException is returned with its code
        // unchanged.
        if (ex instanceof AuthzException) {
            return (AuthzException) ex;
        } 
        else {
            // A null code makes getCode derive one from the cause, e.g. an SQLException gives
            // DB_ERROR.
            return new AuthzException(null, src, msgObj, ex, priority);
        } 
    }

    /**
     * @param src The source that threw this exception.
     * @param ex The cause of this exception.  May be <code>null</code>.
     */
    public static AuthzException getOne(Object src, Throwable ex) {
        return getOne(src, ex, Priority.ERROR);
    }

    /**
     * @param src The source that threw this exception.
     * @param ex The cause of this exception.  May be <code>null</code>.
     * @param priority The priority at which to log this error.
     */
    public static AuthzException getOne(Object src, Throwable ex,
                                        Priority priority) {
        ex = VgnException.getCause(ex);
        if (ex instanceof AuthzException) {
            return (AuthzException) ex;
        } 
        else {
            MsgObject mo = (ex == null) ? null :
                           simpleMsgObject(ex.getMessage());
            return new AuthzException(null, src, mo, ex, priority);
        } 
    }

    /**
     * @param errCode A non-<code>null</code> AuthzErrorCode.
     * @param src The source that threw this exception.
     * @param msgObj A non-<code>null</code> MsgObject.
     */
    public static AuthzException getOne(AuthzErrorCode errCode, Object src,
                                        MsgObject msgObj) {
        return getOne(errCode, src, msgObj, Priority.ERROR);
    }

    /**
     * @param errCode A non-<code>null</code> AuthzErrorCode.
     * @param src The source that threw this exception.
     * @param msgObj A non-<code>null</code> MsgObject.
     * @param priority The priority at which to log this error.
     */
    public static AuthzException getOne(AuthzErrorCode errCode, Object src,
                                        MsgObject msgObj, Priority priority) {
        // There is no cause, so this always builds a new exception.
        return new AuthzException(errCode, src, msgObj, null, priority);
    } 

    ////////////////////////////////////////////////////////////
    ////  Private Class Methods
    ////////////////////////////////////////////////////////////

    private static AuthzErrorCode getCode(AuthzErrorCode errCode,
                                        Throwable ex) {
        // An explicit code wins unless it is null or UNKNOWN; in that case it comes from the
        // cause, and a null cause gives UNKNOWN.
        if ((errCode == null) || (errCode == AuthzErrorCode.UNKNOWN)) {
            errCode = AuthzErrorCode.getInstance(ex);
        }
        return errCode;
    } 

    ////////////////////////////////////////////////////////////
    ////  Protected Constructors
    ////////////////////////////////////////////////////////////

    /**
     * @param errCode A non-<code>null</code> AuthzErrorCode.
     * @param src The source that threw this exception.
     * @param msgObj A non-<code>null</code> MsgObject.
     * @param ex The cause of this exception.  May be <code>null</code>.
     */
    protected AuthzException(AuthzErrorCode errCode, Object src,
                             MsgObject msgObj, Throwable ex,
                             Priority priority) {
        super(getCode(errCode, ex), src, msgObj, ex, priority);
    } 
    
    /**
     * Get the ErrorCode to use if a method is called with a <code>null</code>
     * value.
     */
    @Override
    protected IVgnErrorCode getUnknownErrorCode() {
        // Used when no code is supplied.
        return AuthzErrorCode.UNKNOWN;
    }
}
