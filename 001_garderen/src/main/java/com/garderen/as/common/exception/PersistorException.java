/*
 * Abstract base for persistor exceptions: both constructors pass the AS_PERSISTOR_ERROR code, this
 * class's Class object, the message and an optional cause to VgnLoggedException.
 */
package com.garderen.as.common.exception;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;

/**
 * this is the abstract class for persistor  exceptions
 */
public abstract class PersistorException extends VgnLoggedException {

/**
 * PersistorException constructor
 */
	public PersistorException(MsgObject msg, Throwable wrappedException) {
		// The Class object is looked up by name on first use and then cached in the static field
		// below.
		super(ASErrorCode.AS_PERSISTOR_ERROR, persistorExceptionClass == null ? ( persistorExceptionClass = loadClass("com.garderen.as.common.exception.PersistorException")) : persistorExceptionClass , msg, wrappedException);
	}
/**
 * PersistorException constructor
 */
	public PersistorException(MsgObject msg) {
		super(ASErrorCode.AS_PERSISTOR_ERROR, persistorExceptionClass == null ? ( persistorExceptionClass = loadClass("com.garderen.as.common.exception.PersistorException")) : persistorExceptionClass , msg, (Throwable)null);

	}
static Class persistorExceptionClass;

/**
 * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message, so callers
 * face no checked exception.
 */
static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
} //class PersistorException
