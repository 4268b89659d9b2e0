/*
 * Reloads one asset in the user object and clears its dirty flag, then makes it current and
 * refreshes the page. The asset id comes from selectedAssetId, or from the list selection spfSOs
 * when selectedAssetId is empty.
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

public class MultiCOEReloadCommand extends RefreshCommand
{

    public MultiCOEReloadCommand()
    {
    }

    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res, ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	PropertyPage mycoeProp = (PropertyPage)form;
	MultiCOEUserObject mycoeUO = MultiCOEUtils.getMultiCOEUserObject(req, mycoeProp);
	if (mycoeUO != null)
	{
	    String currentAssetId = req.getParameter("selectedAssetId");
	    // selectedAssetId takes precedence; spfSOs is read only when selectedAssetId is null or
	    // empty.
	    if (WidgetUtils.isEmpty(currentAssetId))
		currentAssetId = req.getParameter("spfSOs");
	    if (!WidgetUtils.isEmpty(currentAssetId))
	    {
		// The lookup result is used without a null check, so the id must belong to an asset held
		// by the user object.
		MultiCOEAsset currAsset = mycoeUO.getMultiCOEAsset(currentAssetId);
		currAsset.reload(mycoeUO);
		// Cleared after the reload, so the asset shows no unsaved changes; the dirty flag of the
		// user object itself is not touched.
		currAsset.setDirty(false);
		mycoeUO.setCurrentAssetId(currentAssetId);
	    }
	}
	return super.handle(command, mapping, form, req, res, errors);
    }
}
