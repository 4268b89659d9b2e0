/*
 * Builds an empty menu: build takes no builder state and returns a new Menu with the requested id
 * and an empty string as its second argument, adding no elements.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.menu.Menu;

public class EmptyMenuBuilder extends MenuBuilder {

    /**
     * @param menuId menu
     * @return iceMenu
     * @throws com.garderen.as.client.exception.ApplicationException,ValidationException
     */
    public Menu build(String menuId) throws ApplicationException, ValidationException, AuthorizationException {
        Menu iceMenu = new Menu(menuId, "");
        return iceMenu;
    }
}
