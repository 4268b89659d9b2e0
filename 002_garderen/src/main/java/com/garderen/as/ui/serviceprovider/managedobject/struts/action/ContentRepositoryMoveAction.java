/*
 * Configures the shared hierarchy-browser step for move actions so that only containers can be
 * picked as a destination. It also resolves the picked destination and the dialog title for
 * subclasses that implement performAfterHierarchyBrowser.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public abstract class ContentRepositoryMoveAction extends ContentRepositoryBrowserDrivenAction
{
	/**
	 * Assets are hidden and cannot be selected, while containers can, so the browser only offers
	 * containers as move targets.
	 */
	@Override
	protected boolean getDisplayAssets() throws SPFException
	{
		return false;
	}

	@Override
	protected boolean getAllowContainerAssetSelection() throws SPFException
	{
		return true;
	}

	@Override
	protected boolean getAllowAssetSelection() throws SPFException
	{
		return false;
	}

	/**
	 * Returns the first selected objectID. A ValidationException is thrown if no object is selected.
	 * @param request the current request
	 * @return the first selected objectID
	 */
	protected ObjectId getDestinationObjectId(HttpServletRequest request)
			throws ValidationException
	{
		// Only the first selected ID is used and any further selections are ignored. A null or
		// empty selection raises a validation error with INVALID_PARAMETER, and callers resolve
		// this before they move anything.
		ObjectId[] destinationIDs = CMSActionUtils.getSelectedObjectIDs(request);
		if (destinationIDs == null || destinationIDs.length == 0)
		{
			MsgObject mo = ServiceProviderMOStrutsActionMsg.getMsgObject("9");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}
		else
			return destinationIDs[0];
	}

	@Override
	protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException
	{
		return ServiceProviderManagedObjectMsg.getMsgObject("123").localize(locale);
	}
}
