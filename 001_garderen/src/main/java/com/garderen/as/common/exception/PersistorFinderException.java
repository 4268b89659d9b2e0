package com.garderen.as.common.exception;

import com.garderen.util.MsgObject;

/**
 * Thrown when a persistor fails to find or load stored objects.
 */
public class PersistorFinderException extends PersistorException {

	public PersistorFinderException(MsgObject msg, Throwable e)
	{
		super(msg, e);
	}

	public PersistorFinderException(MsgObject msg)
	{
		super(msg);
	}
}
