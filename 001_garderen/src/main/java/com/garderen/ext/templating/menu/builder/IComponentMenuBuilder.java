/*
 * Extends the menu builder contract with an initialize overload taking a region scope, a name and
 * a component id, as ContentComponentMenuBuilder implements it.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

public interface IComponentMenuBuilder extends IMenuBuilder {
	void initialize(RequestContext rc, String scope, String name, String componentId) throws ApplicationException,
			ValidationException, AuthorizationException;
}
