/*
 * Moves the channels chosen earlier to a target picked in the site hierarchy browser, then asks
 * for a reload and returns the indirect forward. The selection is read back for the browser
 * interaction ID, and the target comes from the current request. ChannelLogic performs the move,
 * and a remote failure becomes an ApplicationException.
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

public class MoveChannelAction extends SiteBrowserDrivenAction {
    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, String intID, ActionErrors errors) throws ApplicationException, AuthorizationException,
            ValidationException {
        String moveIds[] = getSavedSelectedIDs(request, intID);
        String moveTarget = URLAction.getSelectedIdFromRequest(request);
        try {
            ChannelLogic.moveChannels(moveIds, moveTarget);
        } catch (RemoteException e) {
            MsgObject mo = ServiceProviderSiteMsg.getMsgObject("97");
            throw ApplicationException.getOne(this, mo, e);
        }
        // Reload is requested only after the move returns without error, so the view is refreshed
        // to show the new placement.
        setReload(request, true);
        return this.getIndirectActionForward(request);
    }

    protected boolean getAllowAssetSelection() throws SPFException {
        return false;
    }

    /**
     * The same localized channel message 19 serves as the title for the browser page.
     */
    protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException {
        return ServiceProviderChannelMsg.getMsgObject("19").localize(locale);
    }
}
