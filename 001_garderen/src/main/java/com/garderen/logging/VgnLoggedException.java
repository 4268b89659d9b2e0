package com.garderen.logging;

import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.util.Date;

/**
 * The class VgnLoggedException a base exception object
 * that, on construction, logs a message appropriately
 * using the VGN Logging framework.
 * This superclass is provided for convenience.
 * When creating exceptions, the constructor will log to
 * the Logging at ERROR level, if ERROR level is enabled for the given Logging.
 *
 */
public class VgnLoggedException extends VgnException {

  /**
   * Constructor that logs the exception message at ERROR level,
   * if ERROR logging level is enabled for specified logging
   *
   * @param code  one of the error codes defined by the class/class hierarchy
   * @param cause The object from where exception is thrown.
   * @param msgObj optional detailed MsgObject
   * @param ex optional chained exception
   */
  protected VgnLoggedException(IVgnErrorCode code, Object cause, MsgObject msgObj, Throwable ex) {
    this(code, cause, msgObj, ex, Priority.ERROR);  
  } //constructor
  
  
  /**
   * Constructor that logs the exception message at the given priority,
   * if that priority is enabled for the logger of the source object.
   * 
   * @param code  one of the error codes defined by the class/class hierarchy
   * @param src The object from where exception is thrown.
   * @param msgObj optional detailed MsgObject
   * @param ex optional chained exception
   * @param priority the priority to log at
   */
  protected VgnLoggedException(IVgnErrorCode code, Object src, MsgObject msgObj, Throwable ex, final Priority priority) {
    // The logging below runs inside this constructor. Any subclass constructor body has not run
    // yet, so overridden methods called while logging see subclass fields still uninitialised.
    super(code, msgObj, ex);
    // The logger is chosen by the class of src. A null src falls back to VgnLoggedException's own
    // logger.
    ContextLogger logger = LoggingManager.getContextLogger((src != null ? src.getClass() : VgnLoggedException.class));
  	if (logger.isEnabledFor(priority == null ? null : priority.toLog4J())) {
  	  if (msgObj == null) {
        // Fall back to a simple MsgObject built from this exception's text (it has no message).
        msgObj = simpleMsgObject(toString());
  	  }
  	  // Error-level priorities log with this exception attached, which includes its stack trace.
  	  // Other priorities log the message alone.
  	  if (priority.isError()) {
        logger.error(msgObj, this);
  	  } else {
        logger.log(priority == null ? null : priority.toLog4J(), msgObj);
  	  }
  	}
  } //constructor
  

      @Override
      public IVgnErrorCode getErrorCode() {
          IVgnErrorCode code = super.getErrorCode();
          // Never returns null. A missing code falls back to VgnLogErrorCode.UNKNOWN.
          return (code != null) ? code : getUnknownErrorCode();
      } //getErrorCode
  
  
  /**
   * Get error code that represents the catch-all code for the
   * product hierarchy
   * @return error code that represents the catch-all error
   */
  @Override
  protected IVgnErrorCode getUnknownErrorCode() {
      return VgnLogErrorCode.UNKNOWN;
  }

  
  /**
   * Builds the formatted message of a logged exception.
   * 
   * @param msgID the message id, or null if unknown
   * @param details the message details
   * @return the formatted MsgObject
   */
  @Override
  protected MsgObject getMsgObject(String msgID, String details) {
        // The slot order must match the LOGGED_EXCEPTION_MSG_FORMAT message: creation time, error
        // code, message id, details.
        Object[] args = new Object[4];
        args[0] = new Date(getTime());
        args[1] = getErrorCode();
        args[2] = msgID == null ? UNKNOWN_MSG_ID : msgID;
        args[3] = details;
        return LoggingMsg.getMsgObject(LoggingMsg.LOGGED_EXCEPTION_MSG_FORMAT, args);
      } //getMsgObject

  /**
   * Create a VGN simple MsgObject, applying the MsgObject.
   * 
   * @param msg the message text
   * @return VGN simple MsgObject, null if msg is null
   */
  public static MsgObject simpleMsgObject(final String msg) {
    // Null in gives null out. Otherwise the text becomes the single argument of SIMPLE_MSG_FORMAT.
    if (msg == null) {
      return null;
    } else {
      return LoggingMsg.getMsgObject(LoggingMsg.SIMPLE_MSG_FORMAT, msg);  
    }
  } //simpleMsgObject
} //VgnLoggedException
