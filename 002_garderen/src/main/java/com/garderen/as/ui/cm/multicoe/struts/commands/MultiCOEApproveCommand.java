/*
 * Approves the content instance behind the selected asset and commits it straight away, using the
 * selection and refresh flow that MultiCOEAssetBasedCommand supplies.
 */
package com.garderen.as.ui.cm.multicoe.struts.commands;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.PropertyPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class MultiCOEApproveCommand extends MultiCOEAssetBasedCommand
{

    protected void performAssetAction(PropertyPage mycoeProp, HttpServletRequest request, MultiCOEUserObject mycoeUO, MultiCOEAsset currAsset, org.apache.struts.action.ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	ContentInstance inst = currAsset.getContentInstance();
	// An asset with no content instance is passed over without a message.
	if (inst != null)
	{
	    ManagedObjectStatus status = inst.getManagedObjectStatus();
	    // An instance that is already approved is left alone, so running the command twice commits
	    // only once.
	    if (!status.isApproved())
	    {
		inst.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
		currAsset.setDirty(true);
		// The dirty flag goes on the asset, not the user object, before the asset is written
		// through commit with the user object.
		currAsset.commit(mycoeUO);
	    }
	}
    }
}
