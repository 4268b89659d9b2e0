package com.garderen.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;

/**
 * Runtime exception that carries an error code, its creation time, an optional message object and
 * a wrapped cause whose stack trace is kept as text.
 */
public class VgnRuntimeException extends RuntimeException {

	protected static String UNKNOWN_MSG_ID = "xxx-xxx-xxxx";
	
	private IVgnErrorCode mErrorCode = null;
	private MsgObject errorMsgObject = null;
	
	/**
	* @serial
	*/
	private long time;

	/**
	* @serial
	*/
	private Throwable causedBy = null;

	/**
	 * @serial
	 */
	private String causedByStackTrace = null;
	
	/**
	 * No cause is set here, so the nested trace stays null and printStackTrace prints no nested
	 * section.
	 */
	public VgnRuntimeException() {
		super();
		mErrorCode = UtilErrorCode.UNKNOWN;
		time = System.currentTimeMillis();
	}

	public VgnRuntimeException(String msg) {
		this(UtilErrorCode.UNKNOWN, msg, null);
	}
	
	public VgnRuntimeException(Throwable ex) {
		// A null cause is accepted; the message is then null too.
		this(UtilErrorCode.UNKNOWN, ex==null?(String)null:ex.getMessage(), ex);
	}
	
	public VgnRuntimeException(MsgObject msgObj) {
		this(UtilErrorCode.UNKNOWN, msgObj, null);
	}
	
	public VgnRuntimeException(IVgnErrorCode code, MsgObject msgObj) {
		this(code, msgObj, null);
	}
	
	public VgnRuntimeException(IVgnErrorCode code, String msg) {
		this(code, msg, null);
	}
	
	public VgnRuntimeException(String msg, Throwable ex) {
		this(UtilErrorCode.UNKNOWN, msg, ex);
	}
	
    public VgnRuntimeException(MsgObject msgObj, Throwable ex) {
		this(UtilErrorCode.UNKNOWN, msgObj, ex);
	}

	
	public VgnRuntimeException(IVgnErrorCode code, String msg, Throwable ex) {
        super(msg);
		mErrorCode = code;
		time = System.currentTimeMillis();
		causedBy = ex;
		// This must run after causedBy is assigned. The cause's trace is captured once, at
		// construction, and later changes to it are not reflected.
		buildCausedByStackTrace();		
	}
	
	public VgnRuntimeException(IVgnErrorCode code, MsgObject msgObj, Throwable ex) {
		// No message goes to the superclass, so super.getMessage() is null. With a null msgObj,
		// getMessage() therefore returns null.
		errorMsgObject = msgObj;
		mErrorCode = code;
		time = System.currentTimeMillis();
		causedBy = ex;
		buildCausedByStackTrace();		
	}
	
	/** Wraps a throwable, keeping the code and message of a Vgn exception. */
	public static VgnRuntimeException getOne(Throwable ex) {
		if (ex instanceof VgnRuntimeException)
			return (VgnRuntimeException) ex;
		if (ex instanceof VgnException)
			return new VgnRuntimeException(((VgnException) ex).getErrorCode(), ((VgnException) ex).getMsgObject(), ex);
		return new VgnRuntimeException(ex);
	}

	/**
     * Generate causedBy stack trace.
     */
    protected void buildCausedByStackTrace() {
		
		// A null cause clears any stored trace, so the print methods add no nested section.
		if (causedBy == null) {
			causedByStackTrace = null;		
			return;
		}
		 
		StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
		causedBy.printStackTrace(pw);
		causedByStackTrace = sw.toString();
		
	}
	
	/** Retrieves the wrapped exception.
	 * @return    The wrapped exception, or null if none.
	 */
	public Throwable getCausedByException() {
		return  causedBy;
	}
	
	/**
	 * Provides the time stamp of when this VgnRuntimeException was created.
	 * @return the time in milli-seconds when this VgnRuntimeException was created.
	 */
	public long getTime() {
		return time;
	}

	/**
	 * Returns the message for the exception.
     *
     * If the exception has a buid-in message object, build a message for the default locale using the
     * MsgObject.  Otherwise, use the exceptions message.
     *
     * @return the message for this exception
	 */
	@Override
	public String getMessage() {

        // The message object's localized text is wrapped once more with the creation time and
        // message id.
        if (errorMsgObject == null) return super.getMessage();

        // build a message object with the time info
        // for the default locale

        MsgObject exceptionMsgObject = getMsgObject(errorMsgObject.getMsgId(),
                                                    errorMsgObject.localize());

        // localize and return message
        return exceptionMsgObject.localize();
    }

	@Override
	public String getLocalizedMessage() {
		return getMessage();
	}
	
    /**
     * Get localized message for the specified locale.
     *
     * If the exception has a built-in message object, build a localized message for the
     * specified Locale using the MsgObject.  Otherwise, use the Exception's message.
     *
     * @param loc the locale to use when localizing
     *
     * @return the localized message
     */
    public String getLocalizedMessage(Locale loc) {

        // Without a message object the locale is ignored and the plain message is returned.
        if (errorMsgObject == null) return getMessage();

        // build a message object with the time info
        // for the specified locale

        MsgObject exceptionMsgObject = getMsgObject(errorMsgObject.getMsgId(),
                                                    errorMsgObject.localize(loc));

        // localize and return message
        return exceptionMsgObject.localize(loc);
    }

	public String getMessage(ClassLoader loader) {

        // Only the outer localize uses the loader; the inner text is localized without it.
        if (errorMsgObject == null) return super.getMessage();

        // build a message object with the time info
        // for the default locale

        MsgObject exceptionMsgObject = getMsgObject(errorMsgObject.getMsgId(),
                                                    errorMsgObject.localize());

        // localize and return message
        return exceptionMsgObject.localize(loader);
    }

	public String getLocalizedMessage(ClassLoader loader) {
		return getMessage(loader);
	}

	public String getLocalizedMessage(Locale loc, ClassLoader loader) {

        if (errorMsgObject == null) return getMessage();

        // build a message object with the time info
        // for the specified locale

        MsgObject exceptionMsgObject = getMsgObject(errorMsgObject.getMsgId(),
                                                    errorMsgObject.localize(loc, loader));

        // localize and return message
        return exceptionMsgObject.localize(loc, loader);
    }

	/**
	 * Provides the MsgObject for this VgnRuntimeException
	 * @return the MsgObject for this exception
	 */
	public MsgObject getMsgObject() {
		return errorMsgObject;
	}
    
    
    /**
     * Get a message object for the specified message id.
     * @param msgId The message id.
     * @param msg The message string.
     */
    protected MsgObject getMsgObject(String msgId, String msg) {
        
        // Positional arguments are the creation date, the message id (UNKNOWN_MSG_ID when null)
        // and the text, in that order.
        Object[] args = {new Date(getTime()),
                         (msgId == null) ? UNKNOWN_MSG_ID : msgId,
                          msg};
        
        return VgnUtilMsg.getMsgObject("44", args);
    }

	protected void setErrorCode(IVgnErrorCode code) {
		mErrorCode = code;
	}
	
	public IVgnErrorCode getErrorCode() {
		return mErrorCode;
	}
	
	protected IVgnErrorCode getUnknownErrorCode() {
		return null;
	}
	
	/**
	 *	Prints the plain stack trace.
	 * @see Exception#printStackTrace()
	 */
	@Override
	public void printStackTrace() {
		// The nested section prints the cause's trace as captured when this exception was built.
		super.printStackTrace(System.err);
        if (causedByStackTrace != null) {
            System.err.println("Nested exception is:");
            System.err.println(causedByStackTrace);
        }
	}
	
	/**
	 *	Prints the plain stack trace to the specifed printStream..
	 * @see Exception#printStackTrace(PrintStream)
	 */
	@Override
	public void printStackTrace(PrintStream ps) {
		super.printStackTrace(ps);
		if (causedByStackTrace != null) {
            ps.println("Nested exception is:");
            ps.println(causedByStackTrace);
		}
	}
	
	/**
	 *	Prints the plain stack trace to the specifed PrintWriter.s
	 * @see Exception#printStackTrace(PrintWriter)
	 */
	@Override
	public void printStackTrace(PrintWriter pw) {
		super.printStackTrace(pw);
		if (causedByStackTrace != null) {
			pw.println("Nested exception is:");
			pw.println(causedByStackTrace);
		}
	}

}
