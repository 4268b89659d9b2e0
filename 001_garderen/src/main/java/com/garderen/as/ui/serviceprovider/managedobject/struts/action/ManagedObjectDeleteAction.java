/*
 * Deletes the managed objects selected on a service provider page as an immediate action. The
 * selection is read from the request as ManagedObjectVCMRef references rather than plain ObjectIds
 * and handed to ManagedObjectLogic in one call.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ManagedObjectLogic;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
*  Deletes the selected managed objects from a service provider page
*/
public class ManagedObjectDeleteAction extends SPFImmediateAction
{
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        // The selection is read as VCM references here, whereas CMSObjectDeleteAction reads the
        // same request selection as ObjectIds.
        ManagedObjectLogic.deleteSelectedObjects(CMSActionUtils.getSelectedObjectVCMRefs(request));
    }
}
