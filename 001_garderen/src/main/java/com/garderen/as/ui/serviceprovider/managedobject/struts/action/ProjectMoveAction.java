/*
 * Moves whole projects chosen before the hierarchy browser opened into the destination container
 * selected in it. It follows the same steps as ProjectItemMoveAction but calls
 * moveSelectedProjects.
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

public class ProjectMoveAction extends ContentRepositoryMoveAction
{
    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
    {
        ObjectId[] sourceIDs = CMSActionUtils.stringsToObjectIds(getSavedSelectedIDs(request, hbId));
        // getDestinationObjectId uses only the first selected ID and throws a ValidationException
        // when none is selected, so the move never runs without a destination.
        ObjectId destinationID = getDestinationObjectId(request);
        CMSObjectLogic.moveSelectedProjects(sourceIDs, destinationID);
        // Reached only after a successful move; it flags the page to reload before the indirect
        // forward.
        setReload(request, true);
        return getIndirectActionForward(request);
    }
}
