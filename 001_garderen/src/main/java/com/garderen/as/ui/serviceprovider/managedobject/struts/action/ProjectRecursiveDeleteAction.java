/*
 * Deletes the selected projects together with their contents as an immediate action. The ObjectIds
 * selected in the request are passed to CMSObjectLogic.recursiveDeleteSelectedProjects.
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

/**
*  Deletes the selected projects and their child projects, static assets, and managed objects.
*/
public class ProjectRecursiveDeleteAction extends SPFImmediateAction
{
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        // No empty-selection check is made here, unlike ProjectItemAction. Whatever the selection
        // reader returns is passed on unchecked.
        CMSObjectLogic.recursiveDeleteSelectedProjects(CMSActionUtils.getSelectedObjectIDs(request));
    }
}
