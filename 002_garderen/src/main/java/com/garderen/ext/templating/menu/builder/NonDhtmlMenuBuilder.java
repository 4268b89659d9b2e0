/*
 * Builds a one-item menu whose entry opens the content viewer for the target object in an 800 by
 * 600 popup.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.util.SysUtil;

public class NonDhtmlMenuBuilder extends MenuBuilder
{
  public Menu build(String id)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // The target's reference string is both the spfAId value and the window name; the call
    // dereferences the target, so initialize must have run, and for a page it yields the channel's
    // id.
    String editJS = "SimplePopwin('/AppConsole/secure/cmaViewer.do?spfAId=" + getTargetVcmRefString() + "&propertiesClose=true" + "', '" + getTargetVcmRefString() + "', '', '800', '600'); return false;";

    Menu simpleMenu = new Menu(id, null);
    String editString = SysUtil.getMessage(getRequestContext().getLocale(), "23");
    MenuItem menuItem = new MenuItem("simpleedit", "simpleedit", editString);
    menuItem.setJsCall(editJS);
    simpleMenu.addMenuElement(menuItem);
    return simpleMenu;
  }
}
