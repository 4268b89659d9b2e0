package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.util.SysUtil;

/**
 * <code>NonDhtmlMenuBuilder</code> builds a simple menu that allows a user
 * to edit a targetObject.
 */
public class NonDhtmlMenuBuilder extends MenuBuilder {


    /**
     * Constructs a Menu for the a targetObject
     * @param id The unique identifer for the component
     * @return The Menu set
     */
	@Override
	public Menu build(String id)
		throws ApplicationException, ValidationException, AuthorizationException
	{
        // Build link to modal window
        String editJS = "SimplePopwin('"
            + "/AppConsole/secure/cmaViewer.do?spfAId=" + getTargetVcmRefString()
            + "&propertiesClose=true', '" + getTargetVcmRefString() + "', '', '800', '600'); return false;";
		// Make the Menu
		Menu simpleMenu = new Menu(id, null);
        // set the simple edit item's label
        String editString = SysUtil.getMessage(getRequestContext().getLocale(), "23");
        // Key and id are both "simpleedit". The label is message "23" in the request locale.
        MenuItem menuItem =
            new MenuItem("simpleedit", "simpleedit", editString);
        // The popup URL and window name both use the target's VCM id, so a target with a content
        // management id is required.
        menuItem.setJsCall(editJS);
        simpleMenu.addMenuElement(menuItem);

		// Returns a single-item menu with a null title.
		return simpleMenu;
	}

}
