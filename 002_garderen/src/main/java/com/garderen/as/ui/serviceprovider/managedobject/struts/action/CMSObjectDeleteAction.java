/*
 * Deletes the managed objects the user selected. It reads their IDs from the request through
 * CMSActionUtils and passes them to CMSObjectLogic in one call, overriding only doPerform from
 * SPFImmediateAction.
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

public class CMSObjectDeleteAction extends SPFImmediateAction
{
    public void doPerform(ActionMapping mapping,
						  ActionForm   form,
						  HttpServletRequest  request,
						  HttpServletResponse response,
						  ActionErrors errors)
    throws ApplicationException, ValidationException,
           AuthorizationException, IOException, ServletException
    {
        // Exceptions from reading the IDs or deleting propagate out of doPerform; nothing is
        // caught, and no request attribute is set.
        CMSObjectLogic.deleteSelectedObjects(CMSActionUtils.getSelectedObjectIDs(request));
    }
}
