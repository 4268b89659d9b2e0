/*
 * Commits an object editor page and then links the committed asset into a task payload. The base
 * class commit runs first and supplies the asset id. The payload id comes from the
 * "VgnTaskPayloadId" session attribute and is removed once read, so one commit uses it up. A
 * missing session, asset id or payload id ends in a ValidationException. Config, workflow and
 * remote failures while adding the content are wrapped as ApplicationException. On success the
 * properties page is told to close and to refresh the window that opened it.
 */
package com.garderen.as.ui.serviceprovider.task.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorPersistor;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class TaskContentInstancePersistor extends ObjectEditorPersistor 
{
	/**
	 * The base commit runs first. If it throws, nothing below runs and the payload id stays in the
	 * session.
	 */
	@Override
	public PersistorResult doCommit( PropertyPage propertiesPage ,
		ActionErrors errors ,
		HttpServletRequest request ,
		PersistorResult result )
		throws ApplicationException ,
		AuthorizationException ,
		ValidationException
	{
		// Ensure base class does what it needs to do
		result = super.doCommit(propertiesPage, errors, request, result);
        
		// Get the asset id, payload id, and the current session
		String assetId = result.getObjectId();
		VgnSession session = VgnSessionMgr.getSession(request, false);
		// A missing session is rejected before any attribute is read.
		if ( session == null )
		{
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(
				ASErrorCode.INVALID_SESSION, 
				this, 
				mo);
		}
		
		// Get the payload id from the session (may be absent)
		String payloadIdStr = 
			(String)session.getAttribute("VgnTaskPayloadId");
		// The attribute is removed before the asset id is checked. So even when validation fails
		// below, the payload id is gone and a retry will find none.
		if ( payloadIdStr != null )
			session.removeAttribute("VgnTaskPayloadId");
				
		// The asset id is checked first, then the payload id. Each failure uses its own message
		// but the same error code.
		if ( assetId == null )
		{
			MsgObject msg = ServiceProviderTaskMsg.getMsgObject
				("100");
			throw ValidationException.getOne(
				SPFErrorCode.ASSET_NOT_FOUND_ERROR, 
				this, 
				msg);
		}			
		else if ( payloadIdStr == null )
		{
			MsgObject msg = ServiceProviderTaskMsg.getMsgObject
				("101");
			throw ValidationException.getOne(
				SPFErrorCode.ASSET_NOT_FOUND_ERROR, 
				this, 
				msg);
		}
		
		// Convenience
		ObjectId objectId[] = { new ObjectId(assetId) };
		ObjectId payloadId = new ObjectId(payloadIdStr);
		
		// Add the reference to the payload
		try
		{	
			// Exactly one asset is added to the payload, wrapped in a one-element array.
			PayloadLogic.addContent(payloadId, objectId);
		} 
		catch (ConfigException e) 
		{
			throw ApplicationException.getOne(
				ASErrorCode.CONFIG_ERROR, 
				this, 
				e);
		} 
		catch (CMSException e) 
		{
			throw ApplicationException.getOne(
				ASErrorCode.CMS_ERROR, 
				this, 
				e);
		} 
		catch (RemoteException e) 
		{
			// The remote failure uses the overload with an extra null argument, unlike the config
			// and CMS branches.
			throw ApplicationException.getOne(
				ASErrorCode.REMOTE_ERROR, 
				this, 
				null,
				e);
		}
		
		// Close the properties window
		propertiesPage.setPropertiesClose( true );
		
		// Refresh the window that opened this properties page
		propertiesPage.setRefreshCallingWindow( true );
		
		// Returns the result from the base commit, after the close and refresh flags have been set
		// on the page.
		return result;
	}
}
