/*
 * Moves the content instances picked in an earlier hierarchy browser step out of their current
 * channel and into the channel selected on the current request. performAfterHierarchyBrowser
 * receives the hbId under which the selection and browse path were saved. It calls ChannelLogic
 * for the move and then marks the page for reload.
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

public class MoveContentInstancesAction extends SiteBrowserDrivenAction {
	public MoveContentInstancesAction() {
	}

	public ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException {
		String[] sourceIds = getSavedSelectedIDs(request, hbId);
		String destId = URLAction.getSelectedIdFromRequest(request);
		String[] fromIds = getSavedPath(request, hbId);
		try {
			if (fromIds != null && fromIds.length > 0) {
				// The last element of the saved path is the source channel, so a path of {"a",
				// "b", "c"} moves the items out of "c"; with a null or empty path nothing is
				// moved, but the reload and forward below still happen.
				ChannelLogic.moveContentInstancesToChannel(sourceIds, fromIds[fromIds.length - 1], destId);
			}
		}
		catch (RemoteException e) {
			// A RemoteException from the move is rethrown as an ApplicationException that carries
			// a site message and the original cause.
			MsgObject mo = ServiceProviderSiteMsg.getMsgObject("97");
			throw ApplicationException.getOne(this, mo, e);
		}
		// The reload flag is set whether or not a move was attempted.
		setReload(request, true);
		return getIndirectActionForward(request);
	}

	/**
	 * Returning false means the browser offers only containers as targets.
	 */
	protected boolean getAllowAssetSelection() throws SPFException {
		return false;
	}

	protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException {
		return ServiceProviderChannelMsg.getMsgObject("19").localize(locale);
	}
}
