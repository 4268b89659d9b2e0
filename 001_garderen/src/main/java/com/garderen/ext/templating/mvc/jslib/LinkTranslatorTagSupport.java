/*
 * Instance wrapper that forwards the request context and input text to the static commonlib link
 * translator and returns its string, propagating its application, authorization and validation
 * exceptions.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

public class LinkTranslatorTagSupport {

	public String getLinkTranslator(RequestContext requestContext, String inputText) throws ApplicationException, AuthorizationException, ValidationException {
		return com.garderen.ext.templating.commonlib.LinkTranslatorTagSupport.getLinkTranslator(requestContext, inputText);
	}

}
