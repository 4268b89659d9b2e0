/*
 * Holds one status entry: a code, an optional short message and detailed message, an optional
 * exception with its lazily rendered stack-trace text, an optional formatted table and a formatted
 * flag. getMessage and getDetailedMessage build text from these fields. Custom serialization swaps
 * the exception for its cached text before writing.
 */
package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ConfigStatusData implements Serializable
{

    private ConfigStatusCode mConfigStatusCode;
    private MsgObject mMessageObject;
    private MsgObject mDetailedMessageObject;
    private Throwable mException;
    private String mExceptionText;
    private ConfigInfoBundle mFormattedBundle;
    private boolean mFormattedMessage;

    public ConfigStatusData(ConfigStatusCode code, String msg, Throwable ex)
    {
        mConfigStatusCode = code;
        // A null text leaves the message object null. The entry then counts as empty if it also
        // has no detailed message.
        if (msg != null)
        {
            mMessageObject = new StringMsgObject(msg);
        }
        mException = ex;
    }

    public ConfigStatusData(ConfigStatusCode code, MsgObject msg, Throwable ex)
    {
        mConfigStatusCode = code;
        mMessageObject = msg;
        mException = ex;
    }

    public ConfigStatusData(ConfigStatusCode code, String message, String detailedMessage)
    {
        mConfigStatusCode = code;
        mException = null;
        if (message != null)
        {
            mMessageObject = new StringMsgObject(message);
        }
        if (detailedMessage != null)
        {
            mDetailedMessageObject = new StringMsgObject(detailedMessage);
        }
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
     * Looks only at the two message objects, so an entry holding just an exception or a table
     * still counts as empty. ConfigStatus.mergeStatusAndCheck drops such entries when their code
     * is OK.
     */
    public boolean isEmpty()
    {
        if (mMessageObject == null && mDetailedMessageObject == null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns an empty string, not null, when there is no message object, even if showCode is set.
     * Otherwise the code's localized string and ": " are prefixed only when showCode is true.
     */
    public String getMessage(boolean showCode)
    {
        StringBuffer msg = new StringBuffer();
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

    public Throwable getException()
    {
        return mException;
    }

    /**
     * Joins the short message, the detailed message and the exception text with newlines. A
     * separator is added only after earlier content, so a missing first part leaves no leading
     * newline.
     */
    public String getDetailedMessage(boolean showCode)
    {
        StringBuffer message = new StringBuffer();
        String msg = getMessage(showCode);
        if (msg != null)
        {
            message.append(msg);
        }
        if (hasDetailedMessageObject())
        {
            if (message.length() > 0)
            {
                message.append("\n");
            }
            message.append(getDetailedMessageObject().localize());
        }
        if (getExceptionText() != null)
        {
            if (message.length() > 0)
            {
                message.append("\n");
            }
            message.append(getExceptionText());
        }
        return message.toString();
    }

    /**
     * Renders the stack trace once and caches it, so later calls return the same text.
     */
    public String getExceptionText()
    {
        if (mExceptionText != null)
        {
            return mExceptionText;
        }
        if (mException == null)
        {
            return null;
        }
        mExceptionText = StringUtil.toStringWithStackTrace(mException);
        return mExceptionText;
    }

    public MsgObject getDetailedMessageObject()
    {
        return mDetailedMessageObject;
    }

    public boolean hasDetailedMessageObject()
    {
        if (mDetailedMessageObject != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void setFormattedMessage(boolean val)
    {
        mFormattedMessage = val;
    }

    public boolean isFormattedMessage()
    {
        return mFormattedMessage;
    }

    public void setConfigStatusCode(ConfigStatusCode code)
    {
        mConfigStatusCode = code;
    }

    // Caches the stack trace text so it survives serialization without the exception itself
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        // Must run before the field is cleared, or the trace text would not be captured.
        getExceptionText();
        // This also clears the field on the live object. Afterwards getException returns null here
        // too, so ConfigStatus.getMessage and getCause no longer see the exception, while
        // getExceptionText still returns the cached trace.
        mException = null;
        out.defaultWriteObject();
    }
}
