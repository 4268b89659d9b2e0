/*
 * Asks the user object to initialize, through the selection flow of MultiCOEAssetBasedCommand. The
 * selected asset is flagged dirty, and that asset becomes current.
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

public class MultiCOEInitializeCommand extends MultiCOEAssetBasedCommand
{

    public MultiCOEInitializeCommand()
    {
    }

    protected void performAssetAction(PropertyPage mycoeProp, HttpServletRequest request, MultiCOEUserObject mycoeUO, MultiCOEAsset currAsset, org.apache.struts.action.ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	// The initialize flag belongs to the user object, while the dirty flag is set on the selected
	// asset rather than on the user object.
	mycoeUO.setToInitialize(true);
	currAsset.setDirty(true);
    }
}
