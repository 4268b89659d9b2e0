/*
 * Keeps list view beans in the HTTP session so a later request can find them by name. All beans
 * share one map, stored under LIST_VIEW_SESSION_MAP and keyed by ListViewBean.getName(). A bean
 * must be put under a name before it can be retrieved under that name. When there is no session,
 * putting does nothing and retrieving returns null.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class ListViewNavigationManager
{
    public static final String LIST_VIEW_NAVIGATION_ACTION = "/secure/common/spf/listViewNavigation.jsp";
    public static final String LIST_VIEW_SESSION_MAP = "listViewSessionMap";
    
    public static void putListViewIntoSession(ListViewBean lvb, HttpServletRequest request)
    {
        // store the bean in the session, keyed by its name
        VgnSession session = VgnSessionMgr.getDefaultSession(request, false); // don't create a session
        if (session != null)
        {
            // look up the session map
            HashMap sessionMap = (HashMap)session.getAttribute(LIST_VIEW_SESSION_MAP);
            // The first put creates the map. setAttribute then stores the map in the session.
            if (sessionMap == null)
            {
                sessionMap = new HashMap();
            }   
            // A second bean with the same name replaces the first.
            sessionMap.put(lvb.getName(), lvb);
            session.setAttribute(LIST_VIEW_SESSION_MAP, sessionMap);        
        }        
    }
    
    public static ListViewBean retrieveListViewBeanFromSession(HttpServletRequest request, String listViewNameKey)
    {
        ListViewBean lvb = null;
        VgnSession session = VgnSessionMgr.getDefaultSession(request, false); // don't create a session
        if (session != null)
        {
            HashMap sessionMap = (HashMap)session.getAttribute(LIST_VIEW_SESSION_MAP);
            if (sessionMap != null)
            {
                // the bean stays in the session map
                lvb = (ListViewBean)sessionMap.get(listViewNameKey);
            }
        }   
        // Null when there is no session, no map yet, or no bean under that key.
        return lvb;
    }

}
