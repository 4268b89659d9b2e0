/*
 * Deletes the projects selected in the request by passing their object IDs to the recursive
 * project delete logic.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.CMSObjectLogic;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ProjectRecursiveDeleteAction extends SPFImmediateAction
{
	@Override
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		// The selection is passed on as returned, with no check here for a null or empty array.
		// Any exception from the delete propagates unchanged to the caller.
		CMSObjectLogic.recursiveDeleteSelectedProjects(CMSActionUtils.getSelectedObjectIDs(request));
	}
}
