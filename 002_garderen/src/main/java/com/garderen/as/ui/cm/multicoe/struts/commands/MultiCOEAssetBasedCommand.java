/*
 * Shared flow for commands that act on the single asset chosen in the list. The handle method
 * reads the spfSOs parameter and looks the asset up in the user object tied to the form. It hands
 * that asset to the subclass's performAssetAction and then records it as the current asset. The
 * inherited refresh runs last.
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

public abstract class MultiCOEAssetBasedCommand extends RefreshCommand
{

    public MultiCOEAssetBasedCommand()
    {
    }

    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res, org.apache.struts.action.ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	PropertyPage mycoeProp = (PropertyPage)form;
	MultiCOEUserObject mycoeUO = MultiCOEUtils.getMultiCOEUserObject(req, mycoeProp);
	if (mycoeUO != null)
	{
	    // With no user object, an empty selection or an unknown id, no action is taken and only the
	    // refresh runs.
	    String selectedValue = req.getParameter("spfSOs");
	    if (!WidgetUtils.isEmpty(selectedValue))
	    {
		MultiCOEAsset currAsset = mycoeUO.getMultiCOEAsset(selectedValue);
		if (currAsset != null)
		{
		    // Runs at most once per request, and only with an asset that was found.
		    performAssetAction(mycoeProp, req, mycoeUO, currAsset, errors);
		    // The id becomes current only after the action returns; if performAssetAction throws,
		    // the current asset stays as it was and the refresh is not reached.
		    mycoeUO.setCurrentAssetId(selectedValue);
		}
	    }
	}
	// Reached on every path that does not throw, including no user object, an empty selection or
	// an unknown id.
	return super.handle(command, mapping, form, req, res, errors);
    }

    /**
     * Per-asset hook: currAsset is never null and its id equals the spfSOs value; implementations
     * may add messages to errors.
     */
    protected abstract void performAssetAction(PropertyPage mycoeProp, HttpServletRequest request, MultiCOEUserObject mycoeUO, MultiCOEAsset currAsset, ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException;
}
