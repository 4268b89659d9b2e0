package com.garderen.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Date;
import java.util.Locale;

import javax.ejb.EJBException;

/**
 * Checked exception that carries an error code, its creation time, an optional message object
 * and a cause. The checked counterpart of VgnRuntimeException.
 */
public class VgnException extends Exception {

	private static final long serialVersionUID = 1L;

	protected static String UNKNOWN_MSG_ID = "xxx-xxx-xxxx";

	private IVgnErrorCode mErrorCode = null;
	private MsgObject errorMsgObject = null;

	/**
	 * @serial
	 */
	private long time;

	public VgnException() {
		super();
		mErrorCode = UtilErrorCode.UNKNOWN;
		time = System.currentTimeMillis();
	}

	public VgnException(String msg) {
		this(UtilErrorCode.UNKNOWN, msg, null);
	}

	public VgnException(Throwable ex) {
		this(UtilErrorCode.UNKNOWN, ex == null ? (String) null : ex.getMessage(), ex);
	}

	public VgnException(MsgObject msgObj) {
		this(UtilErrorCode.UNKNOWN, msgObj, null);
	}

	public VgnException(IVgnErrorCode code, MsgObject msgObj) {
		this(code, msgObj, null);
	}

	public VgnException(IVgnErrorCode code, String msg) {
		this(code, msg, null);
	}

	public VgnException(String msg, Throwable ex) {
		this(UtilErrorCode.UNKNOWN, msg, ex);
	}

	public VgnException(MsgObject msgObj, Throwable ex) {
		this(UtilErrorCode.UNKNOWN, msgObj, ex);
	}

	public VgnException(IVgnErrorCode code, String msg, Throwable ex) {
		super(msg, ex);
		mErrorCode = code;
		time = System.currentTimeMillis();
	}

	public VgnException(IVgnErrorCode code, MsgObject msgObj, Throwable ex) {
		super((String) null, ex);
		errorMsgObject = msgObj;
		mErrorCode = code;
		time = System.currentTimeMillis();
	}

	/**
	 * Retrieves the wrapped exception.
	 * @return The wrapped exception, or null if none.
	 */
	public Throwable getCausedByException() {
		return getCause();
	}

	/**
	 * Unwraps the wrappers that carry the real failure of a call made through reflection, a proxy
	 * or an EJB container (InvocationTargetException, UndeclaredThrowableException, EJBException),
	 * as often as they are nested. Any other throwable, and null, is returned as it is.
	 */
	public static Throwable getCause(Throwable t) {
		while (true) {
			Throwable next = null;
			if (t instanceof InvocationTargetException) {
				next = ((InvocationTargetException) t).getTargetException();
			}
			else if (t instanceof UndeclaredThrowableException) {
				next = ((UndeclaredThrowableException) t).getUndeclaredThrowable();
			}
			else if (t instanceof EJBException) {
				next = ((EJBException) t).getCausedByException();
			}
			if (next == null || next == t) {
				return t;
			}
			t = next;
		}
	}

	/**
	 * @return the time in milli-seconds when this exception was created.
	 */
	public long getTime() {
		return time;
	}

	/**
	 * With a message object, the message for the default locale, wrapped with the creation time
	 * and the message id; otherwise the plain message.
	 */
	@Override
	public String getMessage() {
		if (errorMsgObject == null) return super.getMessage();
		return getMsgObject(errorMsgObject.getMsgId(), errorMsgObject.localize()).localize();
	}

	@Override
	public String getLocalizedMessage() {
		return getMessage();
	}

	public String getLocalizedMessage(Locale loc) {
		if (errorMsgObject == null) return getMessage();
		return getMsgObject(errorMsgObject.getMsgId(), errorMsgObject.localize(loc)).localize(loc);
	}

	public String getMessage(ClassLoader loader) {
		if (errorMsgObject == null) return super.getMessage();
		return getMsgObject(errorMsgObject.getMsgId(), errorMsgObject.localize(loader)).localize(loader);
	}

	public String getLocalizedMessage(ClassLoader loader) {
		return getMessage(loader);
	}

	public String getLocalizedMessage(Locale loc, ClassLoader loader) {
		if (errorMsgObject == null) return getMessage();
		return getMsgObject(errorMsgObject.getMsgId(), errorMsgObject.localize(loc, loader)).localize(loc, loader);
	}

	/**
	 * @return the MsgObject for this exception, or null
	 */
	public MsgObject getMsgObject() {
		return errorMsgObject;
	}

	/**
	 * The message that wraps a message id and its text with the creation time.
	 * @param msgId The message id.
	 * @param msg The message string.
	 */
	protected MsgObject getMsgObject(String msgId, String msg) {
		Object[] args = {new Date(getTime()),
		                 (msgId == null) ? UNKNOWN_MSG_ID : msgId,
		                 msg};
		return VgnUtilMsg.getMsgObject(VgnUtilMsg.VGN_EXCEPTION_MSG_FORMAT, args);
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
}
