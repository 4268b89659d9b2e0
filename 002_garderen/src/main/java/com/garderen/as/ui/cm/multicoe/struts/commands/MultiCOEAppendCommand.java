/*
 * Adds an existing content item, named by a found id, to the user object's asset list, and then
 * refreshes the page. The found id is cut to 40 characters and compared with each listed asset's
 * content management id. A match adds a validation message instead of a duplicate. A missing or
 * short id adds a different message. The refresh runs on every path.
 */
package com.garderen.as.ui.cm.multicoe.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.MultiCoeMsg;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.util.MsgObject;
import com.garderen.wcm.util.widgets.WidgetUtils;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MultiCOEAppendCommand extends RefreshCommand
{

    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res, ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	PropertyPage mycoeProp = (PropertyPage)form;
	MultiCOEUserObject mycoeUO = MultiCOEUtils.getMultiCOEUserObject(req, mycoeProp);
	if (mycoeUO != null)
	{
	    // Applied before the append so that, if the append is rejected, this selection still
	    // becomes current; a successful append then makes the new asset current instead.
	    String selectedAssetId = req.getParameter("selectedAssetId");
	    if (!WidgetUtils.isEmpty(selectedAssetId))
		mycoeUO.setCurrentAssetId(selectedAssetId);
	    String currentFoundId = req.getParameter("foundAssetId");
	    // Only values of at least 40 characters are accepted, and only their first 40 are kept.
	    // For example, a 45-character value keeps characters 0 to 39. A null value or a
	    // 39-character value gets message 26.
	    if (currentFoundId != null && currentFoundId.length() >= 40)
	    {
		currentFoundId = currentFoundId.substring(0, 40);
		boolean exists = false;
		List assets = mycoeUO.getAssetIdList();
		MultiCOEAsset currAsset = null;
		// Assets whose lookup returns null are skipped. After the loop, currAsset is the matching
		// asset only when exists is true, and it is read only in that case.
		for (Iterator iter = assets.iterator(); iter.hasNext();)
		{
		    String assetId = (String)iter.next();
		    currAsset = mycoeUO.getMultiCOEAsset(assetId);
		    if (currAsset == null || !currentFoundId.equals(currAsset.getContentManagementId()))
			continue;
		    exists = true;
		    break;
		}

		if (exists)
		{
		    // Message 23 names the asset already in the list, so the same content item is never
		    // appended twice.
		    MsgObject mObject = MultiCoeMsg.getMsgObject("23", currAsset.getContentInstance().getName());
		    errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mObject));
		} else
		{
		    // appendMultiCOEAsset returns the id under which the new asset is listed, and that id
		    // becomes the current selection.
		    String newAssetId = mycoeUO.appendMultiCOEAsset(currentFoundId);
		    mycoeUO.setCurrentAssetId(newAssetId);
		    mycoeUO.setDirty(true);
		}
	    } else
	    {
		MsgObject mObject = MultiCoeMsg.getMsgObject("26");
		errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mObject));
	    }
	}
	// Runs whether the append succeeded, was refused, or no user object was found.
	return super.handle(command, mapping, form, req, res, errors);
    }
}
