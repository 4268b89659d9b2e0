package com.garderen.as.ui.accesscontrol.struts.commands;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.ACServiceProvider;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Command that removes the selected groups from the object's access control list.
 */

public class RemoveGroupsCommand extends RefreshCommand
{

    public RemoveGroupsCommand()
    {
    }

    /**
     * Looks up the UsersGroupsDataBean under "ACLUsersGroups" plus the objectId request parameter.
     * A missing bean adds an error instead of throwing, and the refresh below still runs.
     */
    public ActionForward handle(String command, ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
            throws AuthorizationException, ValidationException, ApplicationException
    {

        String[] strSelectedGroups = URLAction.getSelectedIdsFromRequest(request);

        //get the session from the request
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null)
        {
            // invalid session
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }

        // retrieve the passed in object ID to find the UsersGroupsDataBean
        String objectId = request.getParameter("objectId");
        UsersGroupsDataBean dataBean = (UsersGroupsDataBean) session
                .getAttribute(("ACLUsersGroups" + objectId));

        if (dataBean == null)
        {
            // no data bean in session
            MsgObject mo = AccessControlMsg.getMsgObject("19");
            errors.add(ValidationException.class.getName(), new VgnActionError(mo));
        }
        else
        {
            // retrieve the GroupACLDataBean[]
            GroupACLDataBean[] groups = dataBean.getACLGroups();
            // Arrays.asList gives a fixed-size list, so copying into an ArrayList is what makes
            // remove possible.
            ArrayList groupsList = new ArrayList(Arrays.asList(groups));
            for (int i = 0; i < strSelectedGroups.length; i++)
            {
                String groupId = ACServiceProvider.getAuthObjectId(strSelectedGroups[i]);
                // Selected ids are first mapped with getAuthObjectId. ArrayList.remove drops only
                // the first equal entry, and a lookup that finds nothing removes nothing unless
                // the array itself holds a null.
                GroupACLDataBean group = dataBean.getACLGroup(groupId);
                groupsList.remove(group);
            }

            // cast List back to array
            GroupACLDataBean[] newGroups = (GroupACLDataBean[]) groupsList.toArray(new GroupACLDataBean[0]);

            // set back into the data bean
            dataBean.setACLGroups(newGroups);

            // set bean in session
            session.setAttribute(("ACLUsersGroups" + objectId), dataBean);
        }

        // once we have removed the group from the list,
        // perform a refresh on the page (reload the page bean data)
        ActionForward fw = super.handle(command, mapping, form, request, response, errors);

        return fw;
    }
}
