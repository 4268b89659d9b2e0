/*
 * Deletes the asset named by the spfSOs parameter from the user object, marks the user object
 * dirty and refreshes the page. An empty selection or a missing user object leads straight to the
 * refresh.
 */
package com.garderen.as.ui.cm.multicoe.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.wcm.util.widgets.WidgetUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MultiCOEDeleteCommand extends RefreshCommand
{

    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res, ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	PropertyPage mycoeProp = (PropertyPage)form;
	MultiCOEUserObject mycoeUO = MultiCOEUtils.getMultiCOEUserObject(req, mycoeProp);
	if (mycoeUO != null)
	{
	    String selectedValue = req.getParameter("spfSOs");
	    if (!WidgetUtils.isEmpty(selectedValue))
	    {
		// Unlike the flow in MultiCOEAssetBasedCommand, the lookup result goes to
		// deleteMultiCOEAsset without a null check, so an unknown id reaches that method as null.
		MultiCOEAsset currAsset = mycoeUO.getMultiCOEAsset(selectedValue);
		mycoeUO.deleteMultiCOEAsset(currAsset);
		// The current asset id is not changed here, even though the selected asset may just have
		// been deleted.
		mycoeUO.setDirty(true);
	    }
	}
	return super.handle(command, mapping, form, req, res, errors);
    }
}
