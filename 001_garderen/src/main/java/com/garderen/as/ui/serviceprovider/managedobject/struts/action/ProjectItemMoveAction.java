/*
 * Moves the project items chosen before the hierarchy browser opened into the container picked in
 * it, then flags the page to reload.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.CMSObjectLogic;
import com.garderen.cms.client.common.ObjectId;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
*  Moves the selected project items to the chosen destination container.
*/
public class ProjectItemMoveAction extends ContentRepositoryMoveAction
{
    /**
     * The saved selection is converted from strings to ObjectIds. The destination is the first ID
     * selected in the current request; if none is selected, a ValidationException is raised before
     * CMSObjectLogic is called. Failures of the move are not wrapped here.
     */
    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
    {
        ObjectId[] sourceIDs = CMSActionUtils.stringsToObjectIds(getSavedSelectedIDs(request, hbId));
        ObjectId destinationID = getDestinationObjectId(request);
        CMSObjectLogic.moveSelectedProjectItems(sourceIDs, destinationID);
        // Set only after the move returns normally.
        setReload(request, true);
        return getIndirectActionForward(request);
    }
}
