/*
 * The copying constructor takes a one-time snapshot of a CMSException. The no-argument constructor
 * and setters let a receiver rebuild the same four values field by field. toString puts the stored
 * message and any cause text together.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;

/**
 * This class is used to transmit CMSException objects through the SOAP Server.
 * The properties of this class are set based on the properties of a CMSException
 * object.
 *
 */
public class CMSSOAPException
    extends Exception
    implements ITranslatableJavaBean
{

    private long       time_;
    private CMSErrorCode    errorCode_;
    private String     message_;
    private String     causedByMessage_;

    public CMSSOAPException()
    {
        // Default constructor
    }

    public CMSSOAPException(CMSException cmsEx)
    {
        message_ = cmsEx.getLocalizedMessage();
        time_ = cmsEx.getTime();
        // The cast assumes the source exception holds a CMSErrorCode; any other error code type
        // raises ClassCastException here.
        errorCode_ = (CMSErrorCode)cmsEx.getErrorCode();
        Throwable e = cmsEx.getCausedByException();
        // A missing cause is stored as an empty string rather than null. toString treats empty and
        // null alike and leaves out the nested part.
        causedByMessage_ = (e == null) ? "" : e.toString();
    }

    public long getTime()
    {
        return time_;
    }

    public void setTime(long t)
    {
        time_ = t;
    }

    public CMSErrorCode getErrorCode()
    {
        return errorCode_;
    }

    public void setErrorCode(CMSErrorCode ec)
    {
        errorCode_ = ec;
    }

    /**
     * Overrides Throwable.getMessage to return the stored message_. Neither constructor passes a
     * message to the superclass.
     */
    public String getMessage()
    {
        return message_;
    }

    public void setMessage(String s)
    {
        message_ = s;
    }

    public String getCausedByMessage()
    {
        return causedByMessage_;
    }

    public void setCausedByMessage(String s)
    {
        causedByMessage_ = s;
    }

    public String toString()
    {
        String s = getClass().getName();
        s += ": ";
        s += getMessage();
        if (causedByMessage_ != null && causedByMessage_.length() > 0)
        {
            s += "Nested exception is: ";
            s += causedByMessage_;
        }
        return s;
    }
}
