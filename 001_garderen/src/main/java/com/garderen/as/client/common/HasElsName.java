package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

/**
 *  Meta data Archive name provider for a given object.
 */
public interface HasElsName {
	/**
	 * Derives the name for one managed object. It may fail on authorization, validation or
	 * application errors.
	 */
	String getElsName(ManagedObject mo) throws AuthorizationException,
			ValidationException, ApplicationException;
}
