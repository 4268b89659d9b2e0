/*
 * Moves the selected asset one place earlier in the user object's asset id list by swapping it
 * with the entry before it. The user object is marked dirty only when a swap happens.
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

public class MultiCOEMoveUpCommand extends MultiCOEAssetBasedCommand
{

    protected void performAssetAction(PropertyPage mycoeProp, HttpServletRequest request, MultiCOEUserObject mycoeUO, MultiCOEAsset currAsset, org.apache.struts.action.ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
	String currentId = currAsset.getObjectId();
	int currentIndex = mycoeUO.getAssetIdList().indexOf(currentId);
	// The first entry cannot move. For example, with [a, b, c] and b at index 1, the list becomes
	// [b, a, c]. Selecting a gives index 0 and leaves the list unchanged.
	if (mycoeUO.getAssetIdList().size() > 1 && currentIndex > 0)
	{
	    String prevId = (String)mycoeUO.getAssetIdList().get(currentIndex - 1);
	    // The earlier neighbour is written into the selected slot before the selected id is
	    // written one slot earlier.
	    mycoeUO.getAssetIdList().set(currentIndex, prevId);
	    mycoeUO.getAssetIdList().set(currentIndex - 1, currentId);
	    mycoeUO.setDirty(true);
	}
    }
}
