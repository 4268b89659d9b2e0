package com.garderen.ext.furl.context.validator;

import com.garderen.ext.furl.context.URLContext;

/**
 * Returning false stops further processing of the context.
 */
public interface URLContextValidator {
	/**
	 *	Validates that the urlContext has the required parameters that are 
	 *  necessary for processing further.
	 *	
	 * @param urlContext The {@link URLContext} that needs to be validated
	 * @return true if the urlContext is valid else return false.
	 */
	boolean validate(URLContext urlContext);
}
