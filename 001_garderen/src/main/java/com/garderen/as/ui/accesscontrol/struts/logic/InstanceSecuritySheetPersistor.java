/*
 * Commits the security settings of one managed object when its property page is saved. doCommit
 * finds the object id and picks up two session beans, the users-and-groups bean and the
 * delegate-to-role bean; for a newly created object it first moves them from keys built on the
 * page's session key to keys built on the object id. It builds the ACL from the users-and-groups
 * bean, adds delegate-to-role grants for authorized groups through addDTREntryToACL, and commits
 * the object. Checked failures become Struts action errors and the same result object is returned.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class InstanceSecuritySheetPersistor
    implements PropertySheetPersistor
{

    public InstanceSecuritySheetPersistor()
    {
    }

    public PersistorResult doCommit(PropertyPage instancePage, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    {
        UsersGroupsDataBean userGroupsBean = null;
        AccessControlList currentACL = null;
        ManagedObjectVCMRef objRef = null;
        ManagedObject obj = null;
        String objectId = null;
        DelegateToRoleBean delegateToRole = null;
        // false looks up an existing session without creating one; a null session is reported as
        // an invalid-session validation error.
        VgnSession session = VgnSessionMgr.getSession(request, false);
        try
        {
            if(session == null)
            {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }
            // While a new object was being edited it had no id, so its beans sit under
            // "NEW_ACL_OBJECT" plus the page's session key. The id now comes from result, and
            // re-keying under it lets later edits and SecurityCanceller find the beans by id.
            if(instancePage.isNewObject())
            {
                objectId = result.getObjectId();
                userGroupsBean = (UsersGroupsDataBean)session.getAttribute((new StringBuffer()).append("ACLUsersGroupsNEW_ACL_OBJECT").append(instancePage.getSessionKey()).toString());
                session.removeAttribute((new StringBuffer()).append("ACLUsersGroupsNEW_ACL_OBJECT").append(instancePage.getSessionKey()).toString());
                session.setAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString(), userGroupsBean);
                delegateToRole = (DelegateToRoleBean)session.getAttribute((new StringBuffer()).append("delegateToRoleNEW_ACL_OBJECT").append(instancePage.getSessionKey()).toString());
                // The delegate-to-role bean is moved only when present, and its modified flag is
                // cleared first.
                if(delegateToRole != null)
                {
                    delegateToRole.setModified(false);
                    session.removeAttribute((new StringBuffer()).append("delegateToRoleNEW_ACL_OBJECT").append(instancePage.getSessionKey()).toString());
                    session.setAttribute((new StringBuffer()).append("delegateToRole").append(objectId).toString(), delegateToRole);
                }
            } else
            {
                // For an existing object the id comes from the page attribute, and both beans are
                // read under their id-based keys.
                objectId = (String)instancePage.getAttribute("consolePropertyObjectId");
                userGroupsBean = (UsersGroupsDataBean)session.getAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString());
                delegateToRole = (DelegateToRoleBean)session.getAttribute((new StringBuffer()).append("delegateToRole").append(objectId).toString());
                session.setAttribute((new StringBuffer()).append("delegateToRole").append(objectId).toString(), delegateToRole);
            }
            objRef = new ManagedObjectVCMRef(objectId);
            obj = objRef.retrieveManagedObject();
            // Without a users-and-groups bean no ACL is built, addDTREntryToACL is skipped, and
            // the object is committed with no ACL set here.
            if(userGroupsBean != null)
            {
                currentACL = ACLogic.getObjectACL(userGroupsBean);
                addDTREntryToACL(delegateToRole, obj, currentACL);
            }
            obj.commit();
        }
        catch(ApplicationException ae)
        {
            // Each exception is filed under its class name as the error key, except
            // RemoteException, which goes under the Struts global error key.
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ae));
        }
        catch(RemoteException re)
        {
            errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(re));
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

    /**
     * Adds a DELEGATE_TO_ROLE grant entry to acl for each authorized group, then sets acl on obj.
     * Without a delegate bean the group list is empty, so acl is set unchanged; with a null acl
     * nothing happens. Example: for groups ["g1", ""] where g1 lacks the capability, one entry is
     * added, for g1.
     */
    private void addDTREntryToACL(DelegateToRoleBean delegateToRole, ManagedObject obj, AccessControlList acl)
    {
        String authorizedGroups[] = new String[0];
        if(delegateToRole != null)
            authorizedGroups = delegateToRole.getAuthorizedGroups();
        if(acl != null)
        {
            // The existing entries are read once, before any are added, and each group is checked
            // against them.
            AccessControlEntry initialEntries[] = acl.getEntries();
            // Grant delegate-to-role to each authorized group that does not hold it yet
            for(int i = 0; i < authorizedGroups.length; i++)
            {
                String authorizedGroup = authorizedGroups[i];
                // A group is skipped if hasDelegateToRoleCapability finds it among the existing
                // entries, or if its name is null or empty.
                if(ACGroupLogic.hasDelegateToRoleCapability(authorizedGroup, initialEntries) != null || authorizedGroup == null || authorizedGroup.length() <= 0)
                    continue;
                AuthzAgent agent = AuthzAgent.createAsGroup(authorizedGroup);
                AccessControlEntry entry = new AccessControlEntry();
                entry.setAgent(agent);
                entry.addGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
                acl.addEntry(entry);
            }

            // Runs even when no entry was added, so a non-null ACL built from the users-and-groups
            // bean is always applied to obj.
            ObjectOpener.setAcl(obj, acl);
        }
    }
}
