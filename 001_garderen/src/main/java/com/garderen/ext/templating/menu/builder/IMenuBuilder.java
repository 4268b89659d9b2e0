/*
 * Serializable contract for menu builders: initialize from a request context, build a Menu for a
 * session key, and report a menu type through getMenuType.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.util.RequestContext;

import java.io.Serializable;

public interface IMenuBuilder extends Serializable {
	void initialize(RequestContext session) throws ApplicationException, ValidationException, AuthorizationException;

	Menu build(String sessionKey) throws ApplicationException, ValidationException, AuthorizationException;

	String getMenuType();
}
