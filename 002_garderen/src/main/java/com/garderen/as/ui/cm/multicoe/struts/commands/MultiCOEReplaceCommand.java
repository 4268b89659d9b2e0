/*
 * Handles a request to swap the content behind one asset of a multi-object edit for a content
 * instance found by id. The found id from the request is checked and cut to 40 characters. The
 * assets held by the user object are then scanned to reject an id that another asset already uses.
 * Otherwise the current asset gets the new instance, its permissions, a dirty flag and a fresh
 * selection element, and becomes the current asset. Every path that does not throw ends in the
 * inherited refresh handling, so the page is rebuilt even when an error was recorded.
 */
package com.garderen.as.ui.cm.multicoe.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.MultiCoeMsg;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.util.MsgObject;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MultiCOEReplaceCommand extends RefreshCommand 
{
	/**
	 * Handle the replace asset command
	 */
	public ActionForward handle(
		String command,
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws AuthorizationException, ValidationException, ApplicationException 
	{
		PropertyPage page = (PropertyPage)form;
		MultiCOEUserObject userObject = 
			MultiCOEUtils.getMultiCOEUserObject(request, page);
		if (userObject != null) 
		{
			String currentAssetId = request.getParameter("selectedAssetId");
			String currentFoundId = request.getParameter("foundAssetId");
			// A null id or one shorter than 40 characters records message "26". A longer id keeps
			// only its first 40 characters; for example, a 45-character value is cut to characters
			// 0 through 39.
			if (currentFoundId != null && currentFoundId.length() >= 40) 
			{
				currentFoundId = currentFoundId.substring(0,40);
				boolean exists = false;
				List assetList = userObject.getAssetIdList();
				Iterator iter = assetList.iterator();
				MultiCOEAsset currAsset = null;
				while (iter.hasNext()) 
				{
					String assetId = (String) iter.next();
					currAsset = userObject.getMultiCOEAsset(assetId);
					if (currAsset != null) 
					{
						// The asset being replaced is excluded, so choosing the content it already
						// holds is not reported as a duplicate.
						if (currentFoundId.equals(currAsset.getContentManagementId())
							&& !currAsset.getObjectId().equals(currentAssetId)) 
								{
									exists = true;
									break;
								}
					}
				}
				if (exists) 
				{
					// Because the loop breaks on the first match, currAsset here is the
					// conflicting asset, and the message names its content instance.
					MsgObject msg = MultiCoeMsg.getMsgObject("23", currAsset.getContentInstance().getName());
					errors.add(ValidationException.class.getName(), new VgnActionError(msg));
				} else {
					MultiCOEAsset asset = userObject.getMultiCOEAsset(currentAssetId);
					// Look up the content instance
					ContentInstance ci = userObject.lookupContentInstance(currentFoundId);
					// The permissions and dirty flag are set after the new instance is attached to
					// the asset.
					asset.setContentInstance(ci, userObject);
					asset.computePermissions(userObject);
					asset.setDirty(true);
					// Compute the selection element
					Object selectionValue = asset.getSelectionValue();
					// With no selection value the old selection element is left as it was.
					// Otherwise it is rebuilt from the new instance's content type id and the
					// existing value.
					if (selectionValue != null) 
					{
						asset.setSelectionElement(userObject.getSelectionElement(ci.getObjectType().getContentManagementId().getId(),selectionValue));
					}
					
					// Both the current asset id and the user object's dirty flag are set, which
					// marks the swap as a pending change for the rest of the session.
					userObject.setCurrentAssetId(currentAssetId);
					userObject.setDirty(true);
				}
			} else {
				MsgObject msg = MultiCoeMsg.getMsgObject("26");
				errors.add(ValidationException.class.getName(),  new VgnActionError(msg));
			}
		}
		// renew
		return super.handle(command, mapping, form, request, response, errors);
	}
}
