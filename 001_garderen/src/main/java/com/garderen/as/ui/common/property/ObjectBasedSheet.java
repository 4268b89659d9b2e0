/*
 * Marks a serializable sheet that can return the object it is built on, failing with application,
 * validation or authorization exceptions.
 */
package com.garderen.as.ui.common.property;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;

public interface ObjectBasedSheet extends Serializable {

	/**
	 * Returns the object this sheet is based on.
	 */
	public Object getObject() throws ApplicationException, ValidationException,
			AuthorizationException;
}
