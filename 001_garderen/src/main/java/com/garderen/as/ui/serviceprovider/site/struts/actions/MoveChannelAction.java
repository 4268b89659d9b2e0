/*
 * Moves channels in two browser steps. The ids saved from the earlier selection are the channels
 * to move, and the single id selected in this step is the new parent. ChannelLogic.moveChannels
 * performs the move, and a RemoteException is rethrown as an ApplicationException. Otherwise the
 * reload flag is set and the indirect forward is returned.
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

	protected  ActionForward performAfterHierarchyBrowser(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request , 
			HttpServletResponse response , 
			String hbId, 
			ActionErrors errors) 
	throws ApplicationException, 
		AuthorizationException,
		ValidationException {

		// The channels to move are the ids saved under hbId from the earlier browser step.
		String [] sourceIds = getSavedSelectedIDs( request, hbId );
		// Only one id is read, so the channels are moved under a single parent. Neither value is
		// checked before the call.
		String parentId = URLAction.getSelectedIdFromRequest(request);
		
		try 
		{
			ChannelLogic.moveChannels( sourceIds , parentId);
		}
		catch(RemoteException e)
		{
		    MsgObject mo = ServiceProviderSiteMsg.getMsgObject("97");
    		// The RemoteException is the cause, and no error code is given.
    		throw ApplicationException.getOne(this, mo, e);
		}
		
		// Runs only after a successful move, because the catch block always throws.
		setReload(request, true);
		return getIndirectActionForward(request);
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getAllowAssetSelection()
	 */
	protected boolean getAllowAssetSelection() throws SPFException 
	{
		// Asset selection is off, so the parent is chosen from non-asset nodes.
		return false;
	}
	
	
	protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException 
	{
		return ServiceProviderChannelMsg.getMsgObject("19").localize(locale);
	}


}
