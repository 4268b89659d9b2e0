/*
 * Moves managed objects chosen earlier in a hierarchy browser into the container the user has just
 * selected. It turns low-level failures into application errors and asks for a reload on success.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ManagedObjectLogic;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handle a move of the selected managed objects to the selected destination.
 */
public class ManagedObjectMoveAction extends ContentRepositoryMoveAction
{
	@Override
	protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, String hbId, ActionErrors errors) 
			throws ApplicationException, AuthorizationException, ValidationException
	{
		// Sources come from the IDs saved for browser session hbId, and the destination comes from
		// the current selection. The destination is resolved before the move, so an empty
		// selection fails without moving anything.
		ManagedObjectVCMRef[] sourceRefs = CMSActionUtils.stringsToManagedObjectVCMRefs(getSavedSelectedIDs(request, hbId));
		ObjectId destinationID = getDestinationObjectId(request);

		try
		{
			ManagedObjectLogic.moveSelectedManagedObjects(sourceRefs, destinationID);
		}
		catch (ConfigException ce)
		{
			// Configuration and repository failures keep their own error codes, while a remote
			// failure gets a localized message instead. Each one is rethrown as an
			// ApplicationException that carries the caught exception.
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ce);
		}
		catch (CMSException cmse)
		{
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, cmse);
		}
		catch (RemoteException re)
		{
			MsgObject mo = ServiceProviderMOStrutsActionMsg.getMsgObject("8");
			throw ApplicationException.getOne(this, mo, re);
		}
		// Reached only when the move did not throw, so a failed move never sets the reload flag.
		setReload(request, true);
		return getIndirectActionForward(request);
	}
}
