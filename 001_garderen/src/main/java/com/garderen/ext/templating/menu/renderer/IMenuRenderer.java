/*
 * Contract for menu renderers: initialize with a request context and menu type, then renderMenu
 * turns a Menu into markup text, either step possibly throwing ApplicationException.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.util.RequestContext;

import java.io.Serializable;

public abstract interface IMenuRenderer
        extends Serializable
{
    abstract public void initialize(RequestContext requestContext, String menuType)
            throws ApplicationException;

    abstract public String renderMenu(Menu menu)
            throws ApplicationException;
}
