/*
 * Removes the groups ticked on the page from the role-delegation bean kept in session for the
 * object on the selected security sheet, then hands off to the inherited refresh handling to
 * redraw the page. The bean is looked up under "delegateToRole" plus that object's id. A missing
 * session aborts with a validation error. A missing bean or an empty selection skips the removal
 * but still refreshes.
 */
package com.garderen.as.ui.accesscontrol.struts.commands;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.struts.form.CMSObjectSecuritySheet;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveAuthorizedGroupsCommand extends RefreshCommand
{
    /**
     * Multi-valued request parameter; each value is one group id to remove.
     */
    public static final String REMOVE_GROUP = "REMOVE_GROUP";

    public ActionForward handle(String command, ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
            throws AuthorizationException, ValidationException, ApplicationException
    {

        // retrieve the selected group ids off of the request
        String[] ids = request.getParameterValues(REMOVE_GROUP);

        // Assumes the form is a property page whose selected sheet is a security sheet, since its
        // object id builds the session key; any other form or sheet type throws a
        // ClassCastException here.
        PropertyPage page = (PropertyPage) form;
        CMSObjectSecuritySheet selectedSheet = (CMSObjectSecuritySheet) page.getSelectedSheet();

        // get session in order to get attribute
        VgnSession session = VgnSessionMgr.getSession(request, false);
        // Throwing here means neither the removal nor the refresh runs.
        if (session == null)
        {
            // invalid session
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }

        // retrieve the DelegateToRole object from session.
        DelegateToRoleBean delegateToRole = (DelegateToRoleBean) session
                .getAttribute(("delegateToRole" + selectedSheet.getObjectId()));

        // If no group was ticked, getParameterValues returns null, so nothing is removed and the
        // modified flag is left alone, yet the page is still refreshed below.
        if ((delegateToRole != null) && (ids != null))
        {
            // remove all selected groups from DelegateToRole
            for (int i = 0; i < ids.length; i++)
            {
                // Ids are removed one at a time in request order, so an id sent twice is passed to
                // the bean twice.
                delegateToRole.removeGroup(request, ids[i]);
            }

            // set modified field in bean
            delegateToRole.setModified(true);
        }

        // refresh the page
        return super.handle(command, mapping, form, request, response, errors);
    }
}
