package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.MenuSeparator;

/**
 * <code>MyPageMenuBuilder</code> builds a powerMenu that allows a user
 * to open their My Page in a popup window.
 */
public class MyPageMenuBuilder extends MenuBuilder {
    
    /**
     * Constructs a powerMenu for the a targetObject
     * @param id The unique identifer for the component
     * @return The powerMenu Menu set
     */
    @Override
    public Menu build(String id)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        // Empty title. The menu always holds one item followed by a separator.
        Menu lanaiMenu = new Menu(id, "");
        
        // add "Open MyPage" item to the menu
        MenuItem openVMC = new MenuItem(
                "mypage", "mypage", getRequestContext().getMessage("266"));
        // The URL is fixed and does not depend on the target object. Only the request context is
        // needed, for the label.
        String openVMCJS = "SimplePopwin('"
            + "/AppConsole/secure/home.jsp?myPage=true', 'openMyPage', '', '800', '600'); return false;";
        openVMC.setJsCall(openVMCJS);
        // Explicitly enabled, so the item never depends on the target's status.
        openVMC.setEnabled(true);
        lanaiMenu.addMenuElement(openVMC);
        lanaiMenu.addMenuElement(new MenuSeparator());
        return lanaiMenu;
    }
    
}
