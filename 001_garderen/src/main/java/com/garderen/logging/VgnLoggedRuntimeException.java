package com.garderen.logging;

import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.util.Date;

/**
 * Runtime exception that logs itself at error level as it is constructed, so every instance is
 * logged once even if it is never thrown.
 */
public class VgnLoggedRuntimeException extends VgnRuntimeException {

    /**
     * Constructor
     * 
     * @param errorCode  The Vignette error code for this error
     * @param src        The source object of the exception
     * @param msgObject  The MsgObject for the exception message
     * @param throwable  The embedded exception information
     */
    protected VgnLoggedRuntimeException(IVgnErrorCode errorCode, Object src, MsgObject msgObject, Throwable throwable)
    {
        super(errorCode, msgObject, throwable);
        
        // A null source falls back to this class, so a logger can always be obtained.
        Class cls = (src != null) ? src.getClass() : VgnLoggedRuntimeException.class;
        ContextLogger logger = LoggingManager.getContextLogger(cls);
        if (logger.isErrorEnabled())
        {
            if (msgObject == null)
            {
                // simpleMsgObject returns null for a null message, so the error is logged with a
                // null message object and this exception attached.
                msgObject = simpleMsgObject(null);
            }
            // This runs after super() has stored the code, message and cause, so the logged
            // exception already carries them.
            logger.error(msgObject, this);
        }
    }
    
    /**
     * Method used to get the ErrorCode
     * 
     * @return IVgnErrorCode   Returns the IVgnErrorCode (never <code>null</code>)
     */
    @Override
    public IVgnErrorCode getErrorCode()
    {
        IVgnErrorCode ec =  super.getErrorCode();
        if (ec == null)
        {
            ec = getUnknownErrorCode();   // Since null code is never legal for this Exception
        }
        return ec;
    }
    
    /**
     * Method that will return a replacement error code if one isn't set (should never be <tt>null</tt>).
     * 
     * @return IVgnErrorCode  Error code that represents an unknown error
     */
    @Override
    protected IVgnErrorCode getUnknownErrorCode()
    {
        return VgnLogErrorCode.UNKNOWN;
    }
    
    /**
     * Method that will take the message ID and message, and put the adornments in.
     * 
     * @param messageID   Message ID to be adorned (can be <tt>null</tt>)
     * @param message     Message base to be adorned
     * 
     * @return MsgObject  Fully adorned message
     */
    @Override
    protected MsgObject getMsgObject(final String messageID, final String message)
    {
        // The arguments are the exception time, the error code (never null, see getErrorCode), the
        // message ID or UNKNOWN_MSG_ID when none is given, and the message.
        final Object[] msgArgs = new Object[] { new Date(getTime()), getErrorCode(), (messageID != null) ? messageID : UNKNOWN_MSG_ID, message};
        return LoggingMsg.getMsgObject("1", msgArgs);
    }
    
    /**
     * Method used to create a simple MsgObject
     * 
     * @param message  The message for the MsgObject
     * @return MsgObject  The message wrapped into a MsgObject
     */
    public static MsgObject simpleMsgObject(final String message)
    {
        // A null message gives a null result, not an empty message object.
        return (message == null) ? null : LoggingMsg.getMsgObject("2", message);
    }
}
