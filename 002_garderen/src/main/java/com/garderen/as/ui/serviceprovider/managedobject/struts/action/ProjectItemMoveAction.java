/*
 * Moves project items chosen earlier in a hierarchy browser into the container now selected, then
 * sets the reload flag and returns the indirect forward.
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
 * Handle a move of the selected project items to the selected destination.
 */
public class ProjectItemMoveAction extends ContentRepositoryMoveAction
{
	@Override
	protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException,
			ValidationException
	{
		// Source IDs are the strings saved for browser session hbId, converted to ObjectIds. The
		// destination is the first current selection and is checked before the move, so no
		// selection means nothing moves. Exceptions from the move are not caught here.
		ObjectId[] sourceIDs = CMSActionUtils.stringsToObjectIds(getSavedSelectedIDs(request, hbId));
		ObjectId destinationID = getDestinationObjectId(request); 

		CMSObjectLogic.moveSelectedProjectItems(sourceIDs, destinationID);
		setReload(request, true);
		return getIndirectActionForward(request);
	}
}
