/*
 * Commits access-control edits for a project item when its property page is saved. The users and
 * groups and the delegate-to-role state are staged in the session. For a new object they sit under
 * keys built from "NEW_ACL_OBJECT" and the page's session key, and are moved to keys built from
 * the new object id. For an existing object they are read from keys built from the
 * consolePropertyObjectId page attribute. The staged users and groups become an ACL through
 * ACLogic.getObjectACL, and group entries granting DELEGATE_TO_ROLE are added to it. The ACL is
 * then written to the CMS. Failures become ActionErrors, and the incoming result is returned in
 * every case.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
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
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Custom Access Control Property Sheet persistor for dealing with Projects
 */
public class CMSObjectSecuritySheetPersistor implements PropertySheetPersistor
{


	/**
	 * Sends a bundle that carries only the ACL. The bean's id must already be set, because it
	 * becomes the ObjectId that setBundle writes to.
	 */
	protected void updateProjectItem(ProjectItemBean projectItemBean) throws ConfigException, CMSException, RemoteException, ApplicationException, AuthorizationException, ValidationException, SPFException
	{	
		ProjectItemBundle projectItemBundle = new ProjectItemBundle();
		projectItemBundle.setAcl(projectItemBean.getAcl());

		ObjectId objId = new ObjectId(projectItemBean.getId());
		

		ConfigUtil.getCMS().setBundle(objId, projectItemBundle);
	}

	/**
	 * If a property sheet needs to execute custom persistence behavior this is the method
	 * to override.
	 * @param page the page being persisted.
	 * @param errors the errors being set
	 * @param request the current request
	 * @param result the result of the persistor, and also the object being modified if this method is overridden.
	 */
	public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
	{


		String objectId = null;
		UsersGroupsDataBean usersGroupsDataBean = null;
		AccessControlList currentACL = null;
		DelegateToRoleBean delegateToRole = null;

		VgnSession session = VgnSessionMgr.getSession(request, false);

		ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
		// Without a project item bean the method records a global error and returns before reading
		// or changing the session.
		if (projectItemBean == null)
		{
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
			
			return result;
		}

		try {
			// A missing session is raised as a ValidationException and reported by the catch below
			// under the ValidationException key.
			if (session == null) {
				MsgObject mo = UiCommonMsg.getMsgObject("43");
				throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
			}
			if (page.isNewObject())
			{
				// For a new object the id comes from the result, so the item is only written once
				// the object already exists.
				objectId = result.getObjectId();
				projectItemBean.setId(objectId);       		

				// usersGroups
				usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());

				// Moves the staged users and groups from the temporary key to the real object id,
				// so later edits of the saved object find them.
				session.removeAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());
				session.setAttribute("ACLUsersGroups" + objectId, usersGroupsDataBean);

				delegateToRole =  (DelegateToRoleBean) session.getAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + "NEW_ACL_OBJECT" + page.getSessionKey());

				if (delegateToRole != null)
				{
					// Clears the modified flag because its groups are about to be committed, and
					// the bean is then moved to the object-id key.
					delegateToRole.setModified(false);
					session.removeAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + "NEW_ACL_OBJECT" + page.getSessionKey());
            		session.setAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE+objectId, delegateToRole);
			    }
			}
			else
			{
				// An existing object's id comes from a page attribute rather than from the result.
				objectId = (String)page.getAttribute("consolePropertyObjectId");
				// usersGroups
				usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);
				delegateToRole =  (DelegateToRoleBean) session.getAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE + objectId);
				if (delegateToRole != null)
				{
					delegateToRole.setModified(false);
					session.setAttribute(DelegateToRoleBean.DELEGATE_TO_ROLE+objectId, delegateToRole);
				}
			}

			// With no staged users and groups nothing is written, and staged delegate-to-role
			// groups are not persisted either.
			if (usersGroupsDataBean != null)
			{
				// Order matters: the ACL is built first, delegate entries are appended and set on
				// the bean, and only then is the item written.
				currentACL = ACLogic.getObjectACL(usersGroupsDataBean);
				addDTREntryToACL(delegateToRole, projectItemBean, currentACL);
				updateProjectItem(projectItemBean);
			}
		}
		catch(ConfigException ce)
		{
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(ce));
		}
		catch(CMSException cmse)
		{
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(cmse));
		}
		catch(RemoteException re)
		{
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(re));
		}
		catch(ApplicationException ae)
		{
			// Application, authorization and validation failures use their own error keys; the
			// other failures go under the global key.
			errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ae));
		}
		catch(AuthorizationException ae) 
		{ 
			errors.add("com.garderen.as.client.exception.AuthorizationException", new VgnActionError(ae));
		}
		catch(ValidationException ve) 
		{ 
			errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(ve));
		}  
		catch(SPFException spfe)
		{
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(spfe));
		}
 
		return result; 
	}  
        
	/**
	 * Adds a DELEGATE_TO_ROLE grant entry for each authorized group that lacks one, then sets the
	 * ACL on the bean.
	 */
	private void addDTREntryToACL(DelegateToRoleBean delegateToRole, ProjectItemBean projectItemBean, AccessControlList acl)
	{
		// The empty default means a null bean adds no entries, but the ACL is still set on the
		// bean.
		String[] authorizedGroups = new String[0];

		if (delegateToRole != null)
			authorizedGroups = delegateToRole.getAuthorizedGroups();

		// The check uses the entries present before the loop, so entries added in this loop are
		// not consulted.
		AccessControlEntry[] initialEntries = acl.getEntries();     
		for (int i=0; i < authorizedGroups.length; i++)
		{
			String authorizedGroup = authorizedGroups[i];
			// A group is added only when the check returns null and its name is non-empty.
			// Example: with groups [editors, ""] and an editors entry already granting the
			// capability, nothing is added.
			if ((ACGroupLogic.hasDelegateToRoleCapability(authorizedGroup, initialEntries) == null) && authorizedGroup != null && authorizedGroup.length() > 0)
			{
				AuthzAgent agent = AuthzAgent.createAsGroup(authorizedGroup); 
				AccessControlEntry entry = new AccessControlEntry();
				entry.setAgent(agent);
				entry.addGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
				acl.addEntry(entry);        		
			}        	
		}

		// The ACL is set on the bean even when no entries were added.
		projectItemBean.setAcl(acl);
	} 

}
