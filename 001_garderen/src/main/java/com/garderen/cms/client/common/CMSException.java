package com.garderen.cms.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.Priority;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;

/**
 * Checked exception of the CMS: an error code, the object that raised it, a message and a cause.
 * Made through the getOne factories, which return a CMSException given as the cause as it is
 * (with the given code, unless that is UNKNOWN), so a rethrow does not wrap it again.
 */
public class CMSException extends VgnLoggedException
{
    /**
     * An existing CMSException passed as the cause is returned as is; a code other than UNKNOWN
     * replaces its code.
     */
    public static CMSException getOne(CMSErrorCode code, Object src, MsgObject msgObj, Throwable ex)
    {
        if (ex instanceof CMSException)
        {
            if (code != null && code != CMSErrorCode.UNKNOWN)
            {
                ((CMSException)ex).setErrorCode(code);
            }
            return (CMSException)ex;
        }
        return new CMSException(code, src, msgObj, ex);
    }

    /**
     * As getOne(code, src, msgObj, ex), logging a new exception at the given priority.
     */
    public static CMSException getOne(CMSErrorCode code, Object src, MsgObject msgObj, Throwable ex, Priority priority)
    {
        if (ex instanceof CMSException)
        {
            return getOne(code, src, msgObj, ex);
        }
        return new CMSException(code, src, msgObj, ex, priority);
    }

    /**
     * The code is taken from the cause.
     */
    public static CMSException getOne(Object src, MsgObject msgObj, Throwable ex)
    {
        if (ex instanceof CMSException)
        {
            return (CMSException)ex;
        }
        return new CMSException(null, src, msgObj, ex);
    }

    /**
     * The code is taken from the cause and the message is the cause's message.
     */
    public static CMSException getOne(Object src, Throwable ex)
    {
        if (ex instanceof CMSException)
        {
            return (CMSException)ex;
        }
        MsgObject mo = ex == null ? null : new StringMsgObject(ex.getMessage());
        return new CMSException(null, src, mo, ex);
    }

    /**
     * The message is the given one (the cause's message when null); the code is taken from
     * the cause.
     */
    public static CMSException getOne(MsgObject msgObj, Throwable ex)
    {
        return (msgObj == null) ? getOne((Object) null, ex) : getOne((Object) null, msgObj, ex);
    }

    public static CMSException getOne(CMSErrorCode code, Object src, Throwable ex)
    {
        return getOne(code, src, ex == null ? null : new StringMsgObject(ex.getMessage()), ex);
    }

    public static CMSException getOne(CMSErrorCode code, Object src, MsgObject msgObj)
    {
        return new CMSException(code, src, msgObj, null);
    }

    /**
     * A null or UNKNOWN code is replaced by the code CMSErrorCode.getInstance gives for the cause.
     */
    protected CMSException(CMSErrorCode code, Object src, MsgObject msgObj, Throwable ex)
    {
        super(code != null && code != CMSErrorCode.UNKNOWN ? code : CMSErrorCode.getInstance(ex), src, msgObj, ex);
    }

    protected CMSException(CMSErrorCode code, Object src, MsgObject msgObj, Throwable ex, Priority priority)
    {
        super(code != null && code != CMSErrorCode.UNKNOWN ? code : CMSErrorCode.getInstance(ex), src, msgObj, ex, priority);
    }

    protected IVgnErrorCode getUnknownErrorCode()
    {
        return CMSErrorCode.UNKNOWN;
    }
}
