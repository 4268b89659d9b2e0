/*
 * Region fallback builder: it keeps the inherited region initialization, but build returns a menu
 * holding only the session key and an empty name, with no elements.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.menu.Menu;

public class EmptyRegionMenuBuilder extends RegionMenuBuilder {
    public EmptyRegionMenuBuilder() {
    }

    @Override
    public Menu build(String sessionKey) throws ApplicationException, ValidationException, AuthorizationException {
        return new Menu(sessionKey, "");
    }
}
