/*
 * Content repository creator action that forwards to the static file submit page and uses the same
 * localized title as the new instance creator.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class StaticFileObjectCreatorAction extends ContentRepositoryCreatorAction
{
    public String getForwardingURL()
    {
        return "/managedobject/secure/staticFileSubmit.jsp";
    }

    public String getTitle( HttpServletRequest request, Locale locale )
    {
        return RoleBasedHomePageMsg.getMsgObject( "24" ).localize( locale );
    }
}
