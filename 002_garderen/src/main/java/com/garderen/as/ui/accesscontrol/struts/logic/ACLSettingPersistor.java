/*
 * Commits the access control property page by stashing its UsersGroupsDataBean in the user's
 * session rather than writing an ACL anywhere. The bean is stored under a key built from
 * "ACLUsersGroups" plus the request's objectId parameter, so later code can read it back per
 * object. It then marks the properties window through WindowControlBean and passes the given
 * result back unchanged.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ACLSettingPersistor
        implements PropertySheetPersistor
{

    public PersistorResult doCommit(PropertyPage page, ActionErrors actionErrors, HttpServletRequest request, PersistorResult result)
            throws AuthorizationException, ApplicationException, ValidationException
    {
        UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean)page.getAttribute("ACLUsersGroups");

        String objectId = request.getParameter("objectId");

        // A missing session is reported as an INVALID_SESSION validation error, so nothing is
        // stored.
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null) {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        // If the objectId parameter is absent, Java string concatenation makes the key
        // "ACLUsersGroupsnull".
        session.setAttribute("ACLUsersGroups" + objectId, usersGroupsDataBean);
        WindowControlBean.createPropertiesBean(request, true);

        return result;
    }
}
