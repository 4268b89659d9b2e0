/*
 * Deletes the content instances selected in the request from the channel that contains them. The
 * containing channel is taken from the request path. When the path is null or empty, nothing is
 * deleted and no error is raised.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class DeleteContentInstanceAction extends SPFImmediateAction {

	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
    	
		String[] ciIds = URLAction.getSelectedIdsFromRequest(request);
		String[] parentIds = URLAction.getPathFromRequest(request);
		
		// the last path element is the containing channel
		if (parentIds != null && parentIds.length > 0) {
			// The last path element is used, so a path of [site, channelA, channelB] deletes from
			// channelB. The selected ids are not checked before the call.
			ChannelLogic.deleteContentInstances( ciIds , parentIds[parentIds.length - 1 ] );
		}
	}
}
