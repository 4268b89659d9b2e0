/*
 * Instance wrapper that forwards the component id and property-name string to the static commonlib
 * method and returns its raw Map; no request context is involved.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class ComponentPresentationPropertiesTagSupport {

	public Map getPresentationProperties(String componentId, String presentationPropertyNames)
			throws ApplicationException, ValidationException {
		return com.garderen.ext.templating.commonlib.ComponentPresentationPropertiesTagSupport.getPresentationProperties(componentId, presentationPropertyNames);
	}

}
