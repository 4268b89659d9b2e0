/*
 * Keeps a per-session map of BEExecutor objects keyed by caller-chosen strings, plus helpers that
 * read the current BEForm from the request, test whether a channel is its site's assets channel
 * and report the bundle name. Every executor method goes through getExecutorMap, which creates the
 * session and the map on first use.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be;

import com.garderen.as.client.common.be.BEInfo;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEForm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class BEUtils implements Serializable {
    public static final String FSM_EXECUTOR_LIST = "fsmExecutorList";

    /**
     * Creates a session if none exists and stores an empty HashMap under FSM_EXECUTOR_LIST on the
     * first call, so later calls in the same session get the same map.
     */
    public static Map getExecutorMap(HttpServletRequest request) {
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null) {
            session = VgnSessionMgr.createSession(request, true);
        }
        if (null == session.getAttribute(FSM_EXECUTOR_LIST)) {
            session.setAttribute(FSM_EXECUTOR_LIST, new HashMap());
        }
        return (Map)session.getAttribute(FSM_EXECUTOR_LIST);
    }

    /**
     * A null key returns null without touching the session; otherwise the lookup creates the
     * session and map if needed.
     */
    public static BEExecutor getExecutor(String key, HttpServletRequest request) {
        BEExecutor exec = null;
        if (null != key)
            exec = (BEExecutor)getExecutorMap(request).get(key);
        return exec;
    }

    public static void clearExecutor(String key, HttpServletRequest request) {
        Map execMap = getExecutorMap(request);
        if (execMap.containsKey(key))
            execMap.remove(key);
    }

    /**
     * Keeps the first executor stored under a key: a second add with the same key is ignored until
     * clearExecutor removes the entry.
     */
    public static void addExecutor(String key, BEExecutor exec, HttpServletRequest request) {
        Map execMap = getExecutorMap(request);
        if (!execMap.containsKey(key))
            execMap.put(key, exec);
    }

    public static boolean isTemplatingInstalled() {
        return BEInfo.isCPSInstalled();
    }

    /**
     * True when the channel is its site's application assets channel.
     */
    public static boolean isApplicationAssetChannel(Channel channel) throws ApplicationException, ValidationException {
        Site site = Site.findByChannel(new ChannelRef(channel));
        ChannelRef assetsRef = site == null ? null : site.getData().getApplicationAssetsChannelId();
        // Compares the assets channel's id with the inner id of the channel's own reference; a
        // missing site or an unset assets channel gives false.
        return assetsRef != null && assetsRef.getId().equals(channel.getId().getId());
    }

    public static BEForm getBEFormFromRequest(HttpServletRequest request) {
        BEForm ret = null;
        // The request attribute beFormKey names a second attribute that holds the form; if that
        // name is absent the method returns null.
        String formName = (String)request.getAttribute("beFormKey");
        if (null != formName)
            ret = (BEForm)request.getAttribute(formName);
        return ret;
    }

    public static String getBEBundleName() {
        return "com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg";
    }
}
