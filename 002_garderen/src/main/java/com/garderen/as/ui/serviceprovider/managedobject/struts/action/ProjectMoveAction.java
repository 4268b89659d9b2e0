/*
 * Moves projects chosen earlier in a hierarchy browser into the selected destination, following
 * the same steps as the project item move but calling the project move logic.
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
 * Handle a move of the selected projects to the selected destination.
 */
public class ProjectMoveAction extends ContentRepositoryMoveAction
{
	@Override
	protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException,
			ValidationException
	{
		// Sources are read from the IDs saved under hbId, and the destination comes from the
		// current selection, which must not be empty. The reload flag is set only after the move
		// returns without throwing.
		ObjectId[] sourceIDs = CMSActionUtils.stringsToObjectIds(getSavedSelectedIDs(request, hbId));
		ObjectId destinationID = getDestinationObjectId(request); 

		CMSObjectLogic.moveSelectedProjects(sourceIDs, destinationID);
		setReload(request, true);
		return getIndirectActionForward(request);
	}
}
