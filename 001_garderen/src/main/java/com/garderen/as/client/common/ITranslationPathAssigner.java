/*
 * Computes a logical path string from a content object, a config parent object and a locale; it
 * may fail with application, authorization or validation exceptions.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

public interface ITranslationPathAssigner {
	public String getLogicalPath(ManagedObject contentObject,
			ManagedObject configParentObject, AsLocaleRef locale)
			throws ApplicationException, AuthorizationException, ValidationException;
}
