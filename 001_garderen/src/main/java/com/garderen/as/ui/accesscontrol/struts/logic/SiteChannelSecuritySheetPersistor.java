/*
 * Saves the security settings of a managed object found by its content-management id. doCommit
 * finds the page's CMSObjectSecuritySheet, gets the object id and the session beans, and re-keys
 * the beans to the id for a new object. It then looks up the object and sets its ACL, authorized
 * groups and inheritance level before a single commit. If the lookup finds no object, nothing is
 * committed and no error is added. Checked failures go into the Struts errors and the given result
 * is returned.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.ui.accesscontrol.struts.form.CMSObjectSecuritySheet;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class SiteChannelSecuritySheetPersistor
    implements PropertySheetPersistor
{

    public SiteChannelSecuritySheetPersistor()
    {
    }

    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    {
        PropertySheet propertySheet[] = page.getSheets();
        CMSObjectSecuritySheet securitySheet = null;
        AccessControlList currentACL = null;
        UsersGroupsDataBean usersGroupsDataBean = null;
        DelegateToRoleBean delegateToRole = null;
        VgnSession session = VgnSessionMgr.getSession(request, false);
        // The sheet is found before the try and the last match is kept; its inheritance level is
        // read at commit time.
        for(int i = 0; i < propertySheet.length; i++)
            if(propertySheet[i] instanceof CMSObjectSecuritySheet)
                securitySheet = (CMSObjectSecuritySheet)propertySheet[i];

        String objectId = null;
        try
        {
            if(session == null)
            {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }
            // For a new object the users-and-groups bean is re-keyed to the id unconditionally.
            // The delegate bean is moved only when present, with its modified flag cleared.
            if(page.isNewObject())
            {
                objectId = result.getObjectId();
                usersGroupsDataBean = (UsersGroupsDataBean)session.getAttribute((new StringBuffer()).append("ACLUsersGroupsNEW_ACL_OBJECT").append(page.getSessionKey()).toString());
                session.removeAttribute((new StringBuffer()).append("ACLUsersGroupsNEW_ACL_OBJECT").append(page.getSessionKey()).toString());
                session.setAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString(), usersGroupsDataBean);
                delegateToRole = (DelegateToRoleBean)session.getAttribute((new StringBuffer()).append("delegateToRoleNEW_ACL_OBJECT").append(page.getSessionKey()).toString());
                if(delegateToRole != null)
                {
                    delegateToRole.setModified(false);
                    session.removeAttribute((new StringBuffer()).append("delegateToRoleNEW_ACL_OBJECT").append(page.getSessionKey()).toString());
                    session.setAttribute((new StringBuffer()).append("delegateToRole").append(objectId).toString(), delegateToRole);
                }
            } else
            {
                objectId = (String)page.getAttribute("consolePropertyObjectId");
                usersGroupsDataBean = (UsersGroupsDataBean)session.getAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString());
                delegateToRole = (DelegateToRoleBean)session.getAttribute((new StringBuffer()).append("delegateToRole").append(objectId).toString());
                // For an existing object the delegate bean's modified flag is cleared and the bean
                // is stored back under the same id-based key.
                if(delegateToRole != null)
                {
                    delegateToRole.setModified(false);
                    session.setAttribute((new StringBuffer()).append("delegateToRole").append(objectId).toString(), delegateToRole);
                }
            }
            ManagedObject obj = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(objectId));
            // A null lookup result skips every update and the commit, with no error recorded.
            if(obj != null)
            {
                InheritanceLevelType inheritanceLevelType = InheritanceLevelType.getInstance(securitySheet.getInheritanceLevel());
                // The ACL and the authorized groups are each set only if their bean exists, and
                // the groups are passed exactly as the bean returns them; the inheritance level is
                // set every time.
                if(usersGroupsDataBean != null)
                {
                    currentACL = ACLogic.getObjectACL(usersGroupsDataBean);
                    ObjectOpener.setAcl(obj, currentACL);
                }
                if(delegateToRole != null)
                    ObjectOpener.setAuthorizedGroups(obj, delegateToRole.getAuthorizedGroups());
                // All setters run before the single commit, so the ACL, groups and inheritance
                // level are saved together.
                obj.setResetStatusAfterCommit(false);
                ObjectOpener.setInheritanceLevel(obj, inheritanceLevelType);
                obj.commit();
            }
        }
        catch(ApplicationException ae)
        {
            // Each exception is filed under its own class name as the error key.
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ae));
        }
        catch(AuthorizationException se)
        {
            errors.add("com.garderen.as.client.exception.AuthorizationException", new VgnActionError(se));
        }
        catch(ValidationException ve)
        {
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(ve));
        }
        return result;
    }
}
