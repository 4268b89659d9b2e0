/*
 * Extends the renderer contract with an initialize variant that also takes a region id, and a
 * renderFooter method that returns text.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public abstract interface IRegionMenuRenderer
        extends IMenuRenderer
{
    abstract public void initialize(RequestContext requestContext, String menuType, String regionId)
            throws ApplicationException;

    abstract public String renderFooter();
}
