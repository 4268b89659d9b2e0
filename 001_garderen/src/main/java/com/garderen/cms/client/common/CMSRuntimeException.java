package com.garderen.cms.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.VgnLoggedRuntimeException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

public class CMSRuntimeException extends VgnLoggedRuntimeException
{
    /**
     * Factory method for a CMSRuntimeException. An existing
     * CMSRuntimeException passed as the cause is returned as is.
     * @param code
     *            Error code; UNKNOWN leaves an existing code unchanged
     * @param src
     *            Object that caused the error
     * @param msgObj
     *            Localizable message object with any parameters needed by
     *            the message
     * @param ex
     *            Throwable exception that caused this error
     * @return CMSRuntimeException
     */
    public static CMSRuntimeException getOne(CMSErrorCode code, Object src,
        MsgObject msgObj, Throwable ex)
    {
        // The existing exception is returned as is, so src and msgObj are dropped. The given code
        // overwrites its code in place unless the code is UNKNOWN.
        if (ex instanceof CMSRuntimeException)
        {
            // we are simply rethrowing the original error.

            // Set error code if overridden
            if (code != CMSErrorCode.UNKNOWN)
            {
                ((CMSRuntimeException)ex).setErrorCode(code);
            }
            return (CMSRuntimeException)ex;
        }
        return new CMSRuntimeException(code, src, msgObj, ex);
    }

    /**
     * Passing null as the code lets the constructor take the code from the cause.
     */
    public static CMSRuntimeException getOne(Object src, MsgObject msgObj,
        Throwable ex)
    {
        if (ex instanceof CMSRuntimeException)
        {
            // we are simply rethrowing the original error.
            return (CMSRuntimeException)ex;
        }
        // A null code lets the constructor derive it from the cause
        return new CMSRuntimeException(null, src, msgObj, ex);
    }

    public static CMSRuntimeException getOne(Object src, Throwable ex)
    {
        if (ex instanceof CMSRuntimeException)
        {
            // we are simply rethrowing the original error.
            return (CMSRuntimeException)ex;
        }
        // When there is no cause, there is no message object either. Otherwise the cause's raw
        // message becomes the text.
        MsgObject mo = ex == null ? null : new StringMsgObject(ex.getMessage());
        return new CMSRuntimeException(null, src, mo, ex);
    }

    /**
     * This overload never wraps a cause, so the code must be given here.
     */
    public static CMSRuntimeException getOne(CMSErrorCode code, Object src,
        MsgObject msgObj)
    {
        return new CMSRuntimeException(code, src, msgObj, null);
    }

    protected CMSRuntimeException(CMSErrorCode code, Object src,
        MsgObject msgObj, Throwable ex)
    {
        // Use the given code unless it is null or UNKNOWN, otherwise derive it from ex
        super(code != null && code != CMSErrorCode.UNKNOWN ? code : CMSErrorCode.getInstance(ex), src, msgObj, ex);
    }
    protected IVgnErrorCode getUnknownErrorCode()
    {
        return CMSErrorCode.UNKNOWN;
    }

    public static CMSRuntimeException getOne(CMSErrorCode code, Object src,
        String msg, Throwable ex)
    {
        return getOne(code, src, new StringMsgObject(msg), ex);
    }

    /**
     * The code is taken from ex before delegating. If ex is already a CMSRuntimeException, that
     * code is applied back to it unless the code is UNKNOWN.
     */
    public static CMSRuntimeException getOne(Object src, String msg, Throwable ex)
    {
        return getOne(CMSErrorCode.getInstance(ex), src, new StringMsgObject(msg), ex);
    }

    public static CMSRuntimeException getOne(CMSErrorCode code, Object src, String msg)
    {
        return getOne(code, src, new StringMsgObject(msg), null);
    }
}
