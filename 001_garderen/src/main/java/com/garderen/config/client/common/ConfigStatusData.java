package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *  Status for remote Config methods.  An individual status consists of a status code,
 *  a message, an optional detailed message and an optional exception.  The exception
 *  itself is not serialized; only its text is.
 */

public class ConfigStatusData implements Serializable
{
    public ConfigStatusData(ConfigStatusCode code, String msg, Throwable ex)
    {
        // Null might be okay in this case for message and exception
        mConfigStatusCode = code;
        // A null message leaves no message object, which counts toward isEmpty.
        if (msg != null)
            mMessageObject = new StringMsgObject(msg);
        mException = ex;
    }

    public ConfigStatusData(ConfigStatusCode code, MsgObject msg, Throwable ex)
    {
        // Null might be okay in this case for message and exception
        mConfigStatusCode = code;
        // The message object is kept as given, so it is localized only when read.
        mMessageObject = msg;
        mException = ex;
    }

    /**
     * Create a new status with the given status code, message, and detailedMessage.
     *
     * @param code  the status code
     * @param message  the general message, may be null
     * @param detailedMessage  the detailed message, may be null
     * @see ConfigStatusCode
     */
    public ConfigStatusData(ConfigStatusCode code, String message, String detailedMessage)
    {
        // Null might be okay in this case for message and detailed message
        mConfigStatusCode = code;
        mException = null;
        if (message != null)
            mMessageObject = new StringMsgObject(message);
        if (detailedMessage != null)
            mDetailedMessageObject = new StringMsgObject(detailedMessage);
    }

    public void setFormattedTable(ConfigInfoBundle bundle)
    {
        mFormattedBundle = bundle;
    }

    public ConfigInfoBundle getFormattedTable()
    {
        return mFormattedBundle;
    }

    public ConfigStatusCode getConfigStatusCode()
    {
        return mConfigStatusCode;
    }

    /**
     * Are both the message and detailed message empty?
     * @return true if both message and detailed message are empty
     */
    public boolean isEmpty()
    {
        // The exception is not considered. An OK entry holding only an exception counts as empty,
        // and ConfigStatus.mergeStatusAndCheck prunes it.
        if (mMessageObject == null && mDetailedMessageObject == null)
            return true;
        return false;
    }

    /**
     * Create a general localized message for this status.
     * The localized status code is prepended if showCode is set.
     **/
    public String getMessage(boolean showCode)
    {
        // Returns an empty string, never null, when there is no message. The code prefix is added
        // only alongside a message.
        StringBuilder msg = new StringBuilder();

        if (mMessageObject != null)
        {
            if (showCode)
            {
                msg.append(mConfigStatusCode.toLocalizedString());
                msg.append(": ");
            }

            msg.append(mMessageObject.localize());
        }

        return msg.toString();
    }

    /**
     * Set the status message directly
     * @param message string defines the message for this status
     */
    public void setMessage(String message)
    {
        mMessageObject = new StringMsgObject(message);
    }

    public MsgObject getMessageObject()
    {
        return mMessageObject;
    }

    public void setMessageObject(MsgObject message)
    {
        mMessageObject = message;
    }

    /**
     * Return the raw exception.  This could be null.
     */
    public Throwable getException()
    {
        return mException;
    }

    /**
     * Create a detailed localized message for this status,
     * which contains the message, the detailed message and the exception text.
     * @return the detailed message
     */
    public String getDetailedMessage(boolean showCode)
    {
        StringBuilder message = new StringBuilder();

        String msg = getMessage(showCode);
        if (msg != null)
            message.append(msg);

        // Parts are joined by newlines in this order: message, detailed message, then exception
        // text with stack trace.
        if (hasDetailedMessageObject())
        {
            if (message.length() > 0)
                message.append("\n");
            message.append(getDetailedMessageObject().localize());
        }

        if (getExceptionText() != null)
        {
            if (message.length() > 0)
                message.append("\n");
            message.append(getExceptionText());
        }

        return message.toString();
    }

    public String getExceptionText()
    {
        // The text is computed once and cached. After deserialization the exception is gone, but
        // the cached text remains.
        if (mExceptionText != null)
            return mExceptionText;

        if (mException == null)
            return null;

        mExceptionText = StringUtil.toStringWithStackTrace(mException);
        return mExceptionText;
    }

    /**
     * Return the detailed message, or null if there is none.
     */
    public MsgObject getDetailedMessageObject()
    {
        return mDetailedMessageObject;
    }

    public boolean hasDetailedMessageObject()
    {
        if (mDetailedMessageObject != null)
            return true;
        return false;
    }

    /**
     * Sets a flag that indicates the this ConfigStatusData contains a FormattedMessage.
     */
    public void setFormattedMessage(boolean val)
    {
        mFormattedMessage = val;
    }

    /**
     * Returns a boolean to indicate whether this ConfigStatusData contains a FormattedMessage.
     */
    public boolean isFormattedMessage()
    {
        return mFormattedMessage;
    }

    public void setConfigStatusCode(ConfigStatusCode code)
    {
        mConfigStatusCode = code;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        // Keep the exception text but don't serialize the exception itself.
        getExceptionText();
        // The text must be cached before the exception is cleared, or it is lost. This object is
        // cleared as well, so getException returns null here once it has been serialized.
        mException = null;
        stream.defaultWriteObject();
    }

    private ConfigStatusCode mConfigStatusCode;
    private MsgObject mMessageObject;
    private MsgObject mDetailedMessageObject;
    private Throwable mException;
    private String mExceptionText;
    private ConfigInfoBundle mFormattedBundle;
    /** Stores whether this status contains a FormattedMessage **/
    private boolean mFormattedMessage;
}
