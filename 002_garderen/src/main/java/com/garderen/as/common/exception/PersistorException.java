/*
 * Abstract base for the persistor exceptions: each constructor hands VgnLoggedException the fixed
 * AS_PERSISTOR_ERROR code and PersistorException.class as source, whatever the concrete subclass
 * is.
 */
package com.garderen.as.common.exception;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;

public abstract class PersistorException extends VgnLoggedException {

	@SuppressWarnings("unchecked")
	public PersistorException(MsgObject securityFailureException, Throwable e)
	{
		super(ASErrorCode.AS_PERSISTOR_ERROR,PersistorException.class, securityFailureException, e);
	}

	public PersistorException(MsgObject securityFailureException)
	{
		// Passes null as the cause when only a message is given.
		super(ASErrorCode.AS_PERSISTOR_ERROR,PersistorException.class, securityFailureException, null);
	}

}
