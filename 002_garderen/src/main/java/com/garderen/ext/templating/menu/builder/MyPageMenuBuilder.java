/*
 * Builds a fixed menu with one enabled item, labelled from the request context's messages, that
 * opens the console home page with myPage=true in an 800 by 600 popup, followed by a separator.
 * Only the request context must be set beforehand.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.MenuSeparator;

public class MyPageMenuBuilder extends MenuBuilder
{
  public Menu build(String id)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    Menu lanaiMenu = new Menu(id, "");
    MenuItem openVMC = new MenuItem("mypage", "mypage", getRequestContext().getMessage("266"));
    String openVMCJS = "SimplePopwin('/AppConsole/secure/home.jsp?myPage=true', 'openMyPage', '', '800', '600'); return false;";
    openVMC.setJsCall(openVMCJS);
    openVMC.setEnabled(true);
    lanaiMenu.addMenuElement(openVMC);
    lanaiMenu.addMenuElement(new MenuSeparator());
    return lanaiMenu;
  }
}
