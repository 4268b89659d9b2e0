/*
 * Sets the asset picked in the list to inactive and marks the whole user object as changed. The
 * inherited flow makes that asset current and then refreshes the page.
 */
package com.garderen.as.ui.cm.multicoe.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.PropertyPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class MultiCOEDeactivateCommand extends MultiCOEAssetBasedCommand
{

    protected void performAssetAction(PropertyPage mycoeProp, HttpServletRequest request, MultiCOEUserObject mycoeUO, MultiCOEAsset currAsset, org.apache.struts.action.ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	currAsset.setActive(false);
	// Only the dirty flag records the change; nothing is committed here.
	mycoeUO.setDirty(true);
    }
}
