/*
 * Moves selected static files out of their current channel into a channel picked in the site
 * hierarchy browser. The file IDs and the path are both read back from what was saved for this
 * browser interaction ID. The last path element names the channel the files leave, and the
 * request's selected ID names the channel they go to. A reload is then requested and the indirect
 * forward is returned.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.channel.ServiceProviderChannelMsg;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MoveStaticFilesAction extends SiteBrowserDrivenAction {
    public ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, String intID, ActionErrors errors) throws ApplicationException, AuthorizationException,
            ValidationException {
        String moveSFIds[] = getSavedSelectedIDs(request, intID);
        String moveTarget = URLAction.getSelectedIdFromRequest(request);
        String pathOrgnalNCN[] = getSavedPath(request, intID);
        try {
            // The move runs only when a saved path exists. For a path {root, site, media}, media
            // is passed as the source channel; with no path the files stay put, but the page still
            // reloads.
            if (pathOrgnalNCN != null && pathOrgnalNCN.length > 0)
                ChannelLogic.moveStaticFilesToChannel(moveSFIds, pathOrgnalNCN[pathOrgnalNCN.length - 1], moveTarget);
        } catch (RemoteException e) {
            // A remote failure is rethrown as an ApplicationException built from site message 97.
            MsgObject mo = ServiceProviderSiteMsg.getMsgObject("97");
            throw ApplicationException.getOne(this, mo, e);
        }
        setReload(request, true);
        return this.getIndirectActionForward(request);
    }

    protected boolean getAllowAssetSelection() throws SPFException {
        return false;
    }

    protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException {
        return ServiceProviderChannelMsg.getMsgObject("19").localize(locale);
    }
}
