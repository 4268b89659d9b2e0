/*
 * Contract for checking one managed object; an implementation reports problems by throwing
 * ValidationException or ApplicationException instead of returning a result.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

public interface IManagedObjectValidator
{
	public void validate(ManagedObject managedObject) throws ValidationException, ApplicationException;
}
