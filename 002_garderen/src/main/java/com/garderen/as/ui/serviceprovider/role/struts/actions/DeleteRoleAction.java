/*
 * Deletes every role selected in a list view with one RoleLogic call, after converting each
 * selected id with getAuthObjectId.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleLogic;
import com.garderen.as.ui.spf.ButtonURLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class DeleteRoleAction extends SPFImmediateAction
{
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
                          ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException,
                                                      IOException, ServletException
    {
        // Get the role IDs from the request.
        String[] selectedIDs = ButtonURLAction.getSelectedIdsFromRequest(request);
        // The converted array keeps the length and order of the request ids; an empty selection
        // yields an empty array, which is still passed to deleteRoles.
        String[] selectedRoles = new String[selectedIDs.length];
        for (int i = 0; i < selectedIDs.length; i++)
        {
            selectedRoles[i] = (AuthServiceProvider.getAuthObjectId(selectedIDs[i]));
        }

        // Call logic to delete the roles.
        RoleLogic roleLogic = new RoleLogic();
        // Any exception from the deletion propagates through doPerform's throws clause.
        roleLogic.deleteRoles(selectedRoles);
    }
}
