/*
 * Reports configuration failures as a logged exception carrying a ConfigErrorCode, an optional
 * source object, a localizable message and an optional cause. Constructors without a code use
 * UNKNOWN. String messages are wrapped through dummyMsgObject, which keeps null as null. The
 * getOne factories return a cause that is already a ConfigException instead of nesting it, and
 * wrap any other cause in a new one; only the code-taking variant updates the reused exception's
 * code. getRootCause walks the cause chain to its innermost element.
 */
package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.Priority;
import com.garderen.logging.VgnLoggedException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Indicates that a configuration error occurred.
 *
 * This wraps the exception to include more detailed information.
 *
 */
public class ConfigException extends VgnLoggedException
{

//
// PRIVATE DATA MEMBERS
//
    static private final ContextLogger logger =
        LoggingManager.getContextLogger(
            ConfigException.class);

    static private final String MSG_FORMAT = "1";

////////////////////////////////////////////////////////////////////////
//  PUBLIC INTERFACE
////////////////////////////////////////////////////////////////////////

//
// CONSTRUCTOR SECTION
//
    public ConfigException(String message) {
        this(ConfigErrorCode.UNKNOWN, message, null);
    }

    public ConfigException(MsgObject message) {
        this(ConfigErrorCode.UNKNOWN, message, null);
    }

    public ConfigException(Throwable e) {
        // e.getMessage() is evaluated first, so a null e throws NullPointerException instead of
        // building an exception without a cause.
        this(ConfigErrorCode.UNKNOWN, e.getMessage(), e);
    }

    public ConfigException(String message, Throwable e) {
        this(ConfigErrorCode.UNKNOWN, message, e);
    }

    public ConfigException(MsgObject message, Throwable e) {
        this(ConfigErrorCode.UNKNOWN, message, e);
    }

    public ConfigException(ConfigErrorCode code, Throwable e) {
        // As with the Throwable-only constructor, a null e fails on getMessage before the
        // superclass is reached.
        this(code, e.getMessage(), e);
    }

    public ConfigException(ConfigErrorCode code, String message, Throwable ex) {
        // src is left null. The String message goes through dummyMsgObject, so a null message
        // stays null.
        super(code, null, dummyMsgObject(message), ex);
    }

    public ConfigException(ConfigErrorCode code, MsgObject message, Throwable ex) {
        super(code, null, message, ex);
    }

    public ConfigException(ConfigErrorCode  code,
                           Object           src,
                           String           message,
                           Throwable        ex,
                           Priority         priority)
    {
        // Same wrapping of the String message as above, with the source and log priority passed
        // through unchanged.
        super(code, src, dummyMsgObject(message), ex, priority);
    }

    public ConfigException(ConfigErrorCode  code,
                           Object           src,
                           MsgObject        message,
                           Throwable        ex,
                           Priority         priority) {
        super(code, src, message, ex, priority);
    }


//
// PUBLIC STATIC BUSINESS METHODS
//
    static public ConfigException getOne(ConfigErrorCode  code,
                                        Object           src,
                                        MsgObject        msgObj,
                                        Throwable        ex) {
        // A cause that is already a ConfigException is returned itself, not wrapped, and the given
        // src and msgObj are dropped. Its code is overwritten only when a specific code is given,
        // so UNKNOWN never replaces a code set earlier.
        if (ex instanceof ConfigException) {
            if (code != ConfigErrorCode.UNKNOWN) {
                ((ConfigException) ex).setErrorCode(code);
            }
            return (ConfigException) ex;
        }

        return new ConfigException(code, src, msgObj, ex);
    }

    static public ConfigException getOne(Object    src,
                                        Throwable ex) {
        if (ex instanceof ConfigException) {
            return (ConfigException) ex;
        }

        // For a plain cause, its own message becomes the text. A null ex gives a null message and
        // no cause. The code passed on is null, not UNKNOWN.
        MsgObject mo = (ex == null) ? null : new StringMsgObject(ex.getMessage());
        return new ConfigException((ConfigErrorCode) null, src, mo, ex);
    }

    static public ConfigException getOne(Object    src,
                                         String    msg,
                                        Throwable ex) {
        if (ex instanceof ConfigException) {
            return (ConfigException) ex;
        }

        // The given text is used even when ex has its own message, and a null msg gives a null
        // message object.
        MsgObject mo = (msg == null) ? null : new StringMsgObject(msg);
        return new ConfigException((ConfigErrorCode) null, src, mo, ex);
    }

    static public ConfigException getOne(Object    src,
                                         MsgObject msgObj,
                                        Throwable ex) {
        if (ex instanceof ConfigException) {
            return (ConfigException) ex;
        }

        return new ConfigException((ConfigErrorCode) null, src, msgObj, ex);
    }

    static public ConfigException getOne(ConfigErrorCode  code,
                                        Object           src,
                                        MsgObject        msgObj) {
        // Builds a new exception with no cause every time, with no check for reuse.
        return new ConfigException(code, src, msgObj, null);
    }

////////////////////////////////////////////////////////////////////////
//  PROTECTED INTERFACE
////////////////////////////////////////////////////////////////////////

//
// CONSTRUCTOR SECTION
//
    protected ConfigException(ConfigErrorCode code,
                        Object src, MsgObject msgObj, Throwable ex)
    {
        super(code, src, msgObj, ex);
    }


//
// PROTECTED STATIC BUSINESS METHODS
//
    static protected MsgObject dummyMsgObject(String msg) {
        // Null passes through so that callers can leave the message out.
        if (msg == null) {
            return null;
        }

        // The raw text becomes the argument of a CComMsg message object rather than the message
        // itself.
        return CComMsg.getMsgObject("2", msg);
    }

    /**
     * The innermost cause in this exception's chain of causes; null when it has no cause.
     */
    public Throwable getRootCause()
    {
        Throwable root = getCause();
        // The loop stops when a cause has no further cause or names itself as its own cause, so a
        // self-referencing link ends the walk. For this -> A -> B, root moves from A to B and B is
        // returned.
        while (root != null && root.getCause() != null && root.getCause() != root)
        {
            root = root.getCause();
        }
        return root;
    }
}
