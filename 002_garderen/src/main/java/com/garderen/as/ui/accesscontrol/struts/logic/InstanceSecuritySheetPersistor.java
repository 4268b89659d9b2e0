/*
 * Writes an edited access control list to a managed object instance when its security property
 * sheet is committed. doCommit takes the object id from the persistor result for a new object, or
 * from the page for an existing one. For a new object it moves the session beans from the
 * temporary "NEW_ACL_OBJECT" keys to keys built from the real id. It then loads the ManagedObject
 * for that id, lets addDTREntryToACL build and set the ACL when a users/groups bean is in the
 * session, and commits the object. Application, remote, authorization and validation failures are
 * added to the errors collection, and the result is returned in each of those cases.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * A persistor for the instance security property sheet. The main purpose of this
 * class is to commit the new ACL values to the object in the database.
 */
public class InstanceSecuritySheetPersistor
    implements PropertySheetPersistor
{
    private static ContextLogger logger
       = LoggingManager.getContextLogger(InstanceSecuritySheetPersistor.class.getName());

    /**
     * @see com.garderen.as.ui.common.property.PropertySheetPersistor#doCommit(PropertyPage,
     *      ActionErrors, HttpServletRequest, PersistorResult)
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    {
        logger.debug("SFR: doCommit");

        UsersGroupsDataBean usersGroupsDataBean = null;
        AccessControlList currentACL = null;
        ManagedObjectVCMRef objRef = null;
        ManagedObject obj = null;
        String objectId = null;
        DelegateToRoleBean delegateToRole = null;

        // No session is created here; a missing one becomes a validation error that is reported
        // through the errors collection.
        VgnSession session = VgnSessionMgr.getSession(request, false);

        try
        {
            if (session == null)
            {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }

            if (page.isNewObject())
            {
                // A new object's id comes from the result once the object has been created; null,
                // empty or blank ids return without touching the session.
                objectId = (String)result.getObjectId();
                // no object id, nothing to persist
                if (objectId == null || objectId.trim().length() == 0)
                {
                    return result;
                }

                // The users/groups bean is read before its temporary key is removed, then stored
                // under the real id even when it is null.
                usersGroupsDataBean = (UsersGroupsDataBean)session.getAttribute("ACLUsersGroupsNEW_ACL_OBJECT"
                        + page.getSessionKey());
                session.removeAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());
                session.setAttribute("ACLUsersGroups" + objectId, usersGroupsDataBean);
                delegateToRole =
                    (DelegateToRoleBean)session.getAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + "NEW_ACL_OBJECT" + page.getSessionKey());
                if(delegateToRole != null)
                {
                    // The delegate bean is marked saved and moved to its id-based key only when it
                    // is present.
                    delegateToRole.setModified(false);
                    session.removeAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + "NEW_ACL_OBJECT" + page.getSessionKey());
                    session.setAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + objectId,
                            delegateToRole);
                }
            }
            else
            {
                // not a new object we have the object id in the page
                objectId = (String)page.getAttribute("consolePropertyObjectId");
                // For an existing object, both beans are looked up by the id held in the page
                // attribute.
                usersGroupsDataBean = (UsersGroupsDataBean)session.getAttribute("ACLUsersGroups" + objectId);
                delegateToRole =
                    (DelegateToRoleBean)session.getAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + objectId);
                // Writes the delegate bean back under the same key, with its modified flag
                // unchanged.
                session.setAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + objectId, delegateToRole);
            }

            // The object is loaded in either branch; all ACL changes are made on this instance and
            // saved by its commit.
            objRef = new ManagedObjectVCMRef(objectId);
            obj = objRef.retrieveManagedObject();

            if (usersGroupsDataBean != null)
            {
                // Without a users/groups bean the ACL is left alone, but the object is still
                // committed below.
                currentACL = ACLogic.getObjectACL(usersGroupsDataBean);
                addDTREntryToACL(delegateToRole, obj, currentACL);
            }

            obj.commit();
        }
        catch (ApplicationException ae)
        {
            // Class-name keys group these errors by type, while remote failures go under the
            // global key.
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ae));
        }
        catch (RemoteException re)
        {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(re));
        }
        catch (AuthorizationException se)
        {
            errors.add("com.garderen.as.client.exception.AuthorizationException", new VgnActionError(se));
        }
        catch (ValidationException ve)
        {
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(ve));
        }

        return result;
    }

    /**
     * Adds a DELEGATE_TO_ROLE grant for each authorized group for which
     * ACGroupLogic.hasDelegateToRoleCapability returns null, checked against the ACL entries taken
     * before the loop, and skips null or empty names. It then sets the ACL on the object. A null
     * ACL leaves the object unchanged. Example: for groups [A, B, C], where the check returns null
     * for A and C, entries are added for A and C only.
     */
    private void addDTREntryToACL( DelegateToRoleBean delegateToRole,
                                   ManagedObject obj, AccessControlList acl)
    {
      String[] authorizedGroups = new String[0];
      if(delegateToRole != null)
      {
        authorizedGroups = delegateToRole.getAuthorizedGroups();
      }

     if(acl != null)
     {
       AccessControlEntry[] initialEntries = acl.getEntries();
       for (int i = 0; i < authorizedGroups.length; i++)
       {
         String authorizedGroup = authorizedGroups[i];
         if(ACGroupLogic.hasDelegateToRoleCapability(authorizedGroup, initialEntries) == null)
         {
           if (authorizedGroup != null && authorizedGroup.length() > 0)
           {
             AuthzAgent agent = AuthzAgent.createAsGroup(authorizedGroup);
             AccessControlEntry entry = new AccessControlEntry();
             entry.setAgent(agent);
             entry.addGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
             acl.addEntry(entry);
           }
         }
       }
       obj.setAcl(acl);
     }
    }
}
