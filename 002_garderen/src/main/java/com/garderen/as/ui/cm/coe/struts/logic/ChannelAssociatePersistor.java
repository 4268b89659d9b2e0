/*
 * Commits the channel sheet of a property page. The target id comes from the persistor result, or
 * from the sheet when the result has none. The logic returned by ChannelAssociateLogicBase's
 * factory saves the sheet's requested ids against its existing channels. The stored associations
 * are then read back into the sheet, so the next comparison starts from the saved state. A
 * RemoteException becomes a page error rather than an exception, and a CMSException from the
 * factory is wrapped into an ApplicationException.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.form.ChannelSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ChannelAssociatePersistor implements PropertySheetPersistor 
{

	public PersistorResult doCommit(
		PropertyPage page,
		ActionErrors errors,
		HttpServletRequest request,
		PersistorResult result)
		throws
			AuthorizationException,
			ApplicationException,
			ValidationException {
	
		try 
		{
			ChannelSheet channelSheet = (ChannelSheet)page.getSheet( ChannelSheet.class );
			
			String objectId = result.getObjectId();
			
			// The result's id takes precedence over the id held on the sheet.
			if ( objectId == null)
				objectId = channelSheet.getObjectId();
			
			ArrayList channelIds = channelSheet.getAssociations();
			ArrayList existingAssociations = channelSheet.getExistingAssociations();  
			ArrayList channelLabels = channelSheet.getAssociationLabels();
						
			IChannelAssociateLogic assocLogic = ChannelAssociateLogicBase.getChannelAssociateLogicClass(objectId);
			
			assocLogic.saveAssociationChange(objectId, channelIds, existingAssociations, channelLabels);

			
			// Reloaded after the save so the sheet's existing list matches what getAssociations
			// now returns.
			channelSheet.setExistingAssociations( new ArrayList(assocLogic.getAssociations(objectId)));
		}

		catch (RemoteException re) 
		{
			MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("2");
			// Only an error is recorded here; the method still returns result normally.
			errors.add("com.garderen.as.client.exception.ApplicationException",  new VgnActionError(msg));  
		}
		
		catch (CMSException e)
		{
			throw ApplicationException.getOne(this,  e);
		}			
		
		return result;
	
	}

	

}
