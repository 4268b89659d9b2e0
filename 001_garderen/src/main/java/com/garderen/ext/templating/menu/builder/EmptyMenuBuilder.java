/*
 * Fallback builder whose build returns a menu with the session key and an empty title, adding no
 * menu elements.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.menu.Menu;

public class EmptyMenuBuilder extends MenuBuilder {
    public EmptyMenuBuilder() {
    }

    @Override
    public Menu build(String sessionKey) throws ApplicationException, ValidationException, AuthorizationException {
        return new Menu(sessionKey, "");
    }
}
