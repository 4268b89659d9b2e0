package com.garderen.as.ui.common.util;

import com.garderen.as.ui.common.util.session.HBSessionPathKey;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.RequestParameters;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * This class will take care of handling the logic of
 * which value to put into session and which container to return.
 *
 */
public class HBSessionPathManager
{

    /**
     * This key is used to store hashmaps containing the state of hb.
     */
    private static final String HB_SESSION_PATH_MAP = "hierarchyBrowserSessionMap";

    /**
     * Flag telling whether the hierarchy browser state is
     * remembered in the session.
     */
    public static final boolean HB_ENABLE_SESSION_MEMORY = true;

    /**
     * Method to find an HB container from its parameters.
     *
     * @param request HttpServletRequest containing the session to get
     * @param spId    Site publisher id
     * @param rootPath Root path of the hierarchy browser
     * @param rp      Request parameters
     * @return container holding the previously stored logical path, if any
     */
    public HBSessionPathContainer findContainer(HttpServletRequest request, String spId,
            String rootPath, RequestParameters rp)
    {
        // A fresh key is built for each lookup, so a stored path is found only if HBSessionPathKey
        // compares equal by value to the key used when persisting.
        HBSessionPathKey hbKey = new HBSessionPathKey(spId, rootPath, rp);
        return retrieveContainerFromSession(request, hbKey);
    }

    /**
     * This method is to store this hb state into the session.
     */
    public void persistContainer(HttpServletRequest request, HBSessionPathContainer hbc)
    {
        // Nothing is stored when no default session is returned.
        putContainerIntoSession(request, hbc);
    }

    /**
     * Creates a container without consulting the session.
     */
    public HBSessionPathContainer createContainer(String spId, String rootPath,
            RequestParameters rp, String logicalPath)
    {
        // Unlike findContainer, the session is neither read nor written.
        HBSessionPathKey hbKey = new HBSessionPathKey(spId, rootPath, rp);
        return new HBSessionPathContainer(hbKey, logicalPath);
    }

    //==================
    // Utilitiy methods
    //==================

    private static HBSessionPathContainer populateContainer(HBSessionPathKey hbKey, String path)
    {
        return new HBSessionPathContainer(hbKey, path);
    }

    /**
     * Stores the container's logical path in the session map under its key,
     * creating the map when it doesn't exist.
     */
    private static void putContainerIntoSession(HttpServletRequest request,
            HBSessionPathContainer hbc)
    {
        VgnSession session = VgnSessionMgr.getDefaultSession(request, false);
        if (session != null)
        {
            HashMap sessionMap = (HashMap) session.getAttribute(HB_SESSION_PATH_MAP);
            if (sessionMap == null)
            {
                sessionMap = new HashMap();
            }
            // The map holds logical path strings by key, not containers; a later put with an equal
            // key replaces the path.
            sessionMap.put(hbc.getKey(), hbc.getLogicalPath());
            // Set on every call, so a newly created map reaches the session; an existing one is
            // stored again.
            session.setAttribute(HB_SESSION_PATH_MAP, sessionMap);
        }
    }

    /**
     * Builds a container for the key with the logical path stored in the
     * session map, or an empty path when there is no session or map.
     */
    private static final HBSessionPathContainer retrieveContainerFromSession(
            HttpServletRequest request, HBSessionPathKey hbKey)
    {
        VgnSession session = VgnSessionMgr.getDefaultSession(request, false);
        String logicalPath = "";
        if (session != null)
        {
            HashMap sessionMap = (HashMap) session.getAttribute(HB_SESSION_PATH_MAP);
            if (sessionMap != null)
            {
                // A key missing from an existing map yields a null path, while no session or no
                // map yields an empty one.
                logicalPath = (String) sessionMap.get(hbKey);
            }
        }
        return populateContainer(hbKey, logicalPath);
    }


}
