/*
 * Writes an edited access control list back to a CMS object when its security property sheet is
 * committed. doCommit takes the object id from the persistor result for a new object, or from the
 * page attribute consolePropertyObjectId for an existing one. For a new object it also moves the
 * users/groups and delegate-to-role beans from session keys built from "NEW_ACL_OBJECT" plus the
 * page's session key to keys built from the real id. When a users/groups bean exists, ACLogic
 * turns it into an ACL and addDTREntryToACL adds delegate entries and stores the ACL on the
 * project item bean. updateProjectItem then writes that ACL to storage, and every caught failure
 * goes into the errors collection.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * A persistor for the CMS object security property sheet. The main purpose of this
 * class is to commit the new ACL values to the object in the database.
 */
public class CMSObjectSecuritySheetPersistor
    implements PropertySheetPersistor
{
    private static ContextLogger logger
       = LoggingManager.getContextLogger(CMSObjectSecuritySheetPersistor.class.getName());

    /**
     * @see com.garderen.as.ui.common.property.PropertySheetPersistor#doCommit(PropertyPage,
     *      ActionErrors, HttpServletRequest, PersistorResult)
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    {
        logger.debug("SFR: doCommit");

        String objectId = null;
        UsersGroupsDataBean usersGroupsDataBean = null;
        AccessControlList currentACL = null;
        DelegateToRoleBean delegateToRole = null;

        // Passing false means no session is created here; a missing session becomes a validation
        // error inside the try block so that it reaches the errors collection.
        VgnSession session = VgnSessionMgr.getSession(request, false);
        ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
        // Without a project item bean there is nothing to carry the ACL, so message 36 is reported
        // and the result returned before the session is even checked.
        if (projectItemBean == null)
        {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
            return result;
        }

        try
        {
            if (session == null)
            {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }

            if (page.isNewObject())
            {
                // For a new object the id only exists once the object has been created and placed
                // in the result.
                objectId = (String)result.getObjectId();
                // no object id, nothing to persist
                if (objectId == null || objectId.trim().length() == 0)
                {
                    // A null, empty or blank id returns without moving any session data.
                    return result;
                }
                // The bean gets the new id because updateProjectItem reads the target id from it.
                projectItemBean.setId(objectId);

                // The bean is read before its temporary key is removed, then stored under the real
                // id so later requests for this object find it; a null value is stored as found.
                usersGroupsDataBean =
                    (UsersGroupsDataBean)session.getAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());
                session.removeAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());
                session.setAttribute("ACLUsersGroups" + objectId,
                        usersGroupsDataBean);
                delegateToRole =
                    (DelegateToRoleBean)session.getAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + "NEW_ACL_OBJECT" + page.getSessionKey());
                if(delegateToRole != null)
                {
                    // Clearing the modified flag marks the delegate settings as saved before they
                    // move to the id-based key.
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
                usersGroupsDataBean = (UsersGroupsDataBean)session.getAttribute("ACLUsersGroups"
                        + objectId);
                delegateToRole =
                    (DelegateToRoleBean)session.getAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + objectId);
                if(delegateToRole != null)
                {
                    // The existing bean is marked as saved and written back under the same key.
                    delegateToRole.setModified(false);
                    session.setAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + objectId,
                            delegateToRole);
                }
            }

            // update project item ACL if necessary

            if (usersGroupsDataBean != null)
            {
                // The ACL is rebuilt from the users/groups bean; without that bean no ACL is
                // written, even when delegate-to-role groups exist.
                currentACL = ACLogic.getObjectACL(usersGroupsDataBean);
                addDTREntryToACL(delegateToRole, projectItemBean, currentACL);
                updateProjectItem(projectItemBean);
            }
        }
        catch (ConfigException e)
        {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
        }
        catch (CMSException ce)
        {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(ce));
        }
        catch (RemoteException re)
        {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(re));
        }
        catch (ApplicationException ae)
        {
            // Application, authorization and validation errors are filed under their class names
            // as keys, while the other failures use the global key.
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ae));
        }
        catch (AuthorizationException se)
        {
            errors.add("com.garderen.as.client.exception.AuthorizationException", new VgnActionError(se));
        }
        catch (ValidationException ve)
        {
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(ve));
        }
        catch (SPFException se)
        {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(se));
        }

        return result;
    }

    /**
     * Static files are loaded as ManagedObjects, get the bean's ACL and are committed; any other
     * id goes to the CMS as a bundle carrying only the ACL, keyed by an ObjectId built from the
     * same id string. Both the id and the ACL come from the bean, so addDTREntryToACL must have
     * set the ACL first.
     */
    protected void updateProjectItem(ProjectItemBean projectItemBean) throws ConfigException, CMSException, RemoteException, ApplicationException,
        AuthorizationException, ValidationException, SPFException
    {
        String objIdStr = projectItemBean.getId();
        if (ObjectIdUtil.isStaticFile(objIdStr))
        {
            ManagedObjectVCMRef movr = new ManagedObjectVCMRef(objIdStr);
            ManagedObject mo =  movr.retrieveManagedObject();
            mo.setAcl(projectItemBean.getAcl());
            mo.commit();
        }
        else
        {
            ProjectItemBundle projectItemBundle = new ProjectItemBundle();
            projectItemBundle.setAcl(projectItemBean.getAcl());
            ConfigUtil.getCMS().setBundle(new ObjectId(projectItemBean.getId()), projectItemBundle);
        }
    }

    /**
     * Adds a DELEGATE_TO_ROLE grant for each authorized group for which
     * ACGroupLogic.hasDelegateToRoleCapability returns null, checked against the entries taken
     * before the loop, and skips null or empty names. It then stores the ACL on the bean. Example:
     * for groups [A, B], where the check returns null only for B, one entry is added for B. With
     * no delegate bean the list stays empty and the ACL is stored unchanged.
     */
    private void addDTREntryToACL( DelegateToRoleBean delegateToRole, ProjectItemBean projectItemBean,
                                   AccessControlList acl)
    {
      String[] authorizedGroups = new String[0];
      if(delegateToRole != null)
      {
        authorizedGroups = delegateToRole.getAuthorizedGroups();
      }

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
      projectItemBean.setAcl(acl);
   }
}
