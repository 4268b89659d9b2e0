/*
 * Moves the selected asset one place later in the user object's asset id list by swapping it with
 * its next neighbour. The user object is marked dirty only when a swap happens.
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

public class MultiCOEMoveDownCommand extends MultiCOEAssetBasedCommand
{

    protected void performAssetAction(PropertyPage mycoeProp, HttpServletRequest request, MultiCOEUserObject mycoeUO, MultiCOEAsset currAsset, org.apache.struts.action.ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	String currentId = currAsset.getObjectId();
	int currentIndex = mycoeUO.getAssetIdList().indexOf(currentId);
	// The asset is moved only if it is not already last. For example, with [a, b, c] and b at
	// index 1, 1 < 2 holds and the list becomes [a, c, b]. With c selected, index 2 fails the test
	// and nothing changes.
	if (mycoeUO.getAssetIdList().size() > 1 && currentIndex < mycoeUO.getAssetIdList().size() - 1)
	{
	    String nextId = (String)mycoeUO.getAssetIdList().get(currentIndex + 1);
	    // The swap is two set calls on the list returned by getAssetIdList: the neighbour goes
	    // into the old slot first, then the selected id goes into the next slot.
	    mycoeUO.getAssetIdList().set(currentIndex, nextId);
	    mycoeUO.getAssetIdList().set(currentIndex + 1, currentId);
	    mycoeUO.setDirty(true);
	}
    }
}
