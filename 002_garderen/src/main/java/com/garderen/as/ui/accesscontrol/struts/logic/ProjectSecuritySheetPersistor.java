/*
 * Commits the security settings edited on a project's property page. It finds the security sheet
 * and reads the users-and-groups bean and the delegate-to-role bean kept in the session. It copies
 * their ACL and authorized groups into a fresh Project and commits it at the sheet's inheritance
 * level. For a new object, the session beans are stored under keys built from the page's session
 * key, and doCommit moves them to keys built from the object id in the earlier persistor result,
 * where later edits look them up. Failures are never thrown out; each is added to the Struts
 * errors, and the result passed in is returned.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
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
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ProjectSecuritySheetPersistor implements PropertySheetPersistor 
{
	private final static String NO_AUTH_GROUP = "";
	
   	public ProjectSecuritySheetPersistor() { super(); }

   	/**
   	 * Returns the same result it was given, so callers must read errors to learn whether the
   	 * commit worked. A missing project item bean skips all work and adds a global error.
   	 */
   	public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result) 
   	{
		String objectId = null;
		UsersGroupsDataBean usersGroupsDataBean = null;
		DelegateToRoleBean delegateToRole = null;
		
		VgnSession session = VgnSessionMgr.getSession(request,false);
		
		ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
		if (projectItemBean == null)
		{
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
		}
		else
		{			
			try
			{
				// A missing session becomes a ValidationException, which the catch below turns
				// into an error entry instead of letting it escape.
				if (session == null)
				{
					MsgObject mo = UiCommonMsg.getMsgObject("43");
					throw ValidationException.getOne(ASErrorCode.INVALID_SESSION,this,mo);
				}
				
				PropertySheet propertySheet[] = page.getSheets();
				CMSObjectSecuritySheet securitySheet = null;

				// There is no break, so if several sheets are security sheets, the last one found
				// is used.
				for(int i = 0; i < propertySheet.length; i++)
				{
					if(propertySheet[i] instanceof CMSObjectSecuritySheet)
					{
						securitySheet = (CMSObjectSecuritySheet) propertySheet[i];
					}
				}

				if(page.isNewObject())
				{
					objectId = result.getObjectId();
					// The get, remove and set order moves the bean from the temporary key to the
					// id key, for example from ACLUsersGroupsNEW_ACL_OBJECT plus the session key
					// to ACLUsersGroups plus the new id.
					usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());

					session.removeAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());
					session.setAttribute("ACLUsersGroups" + objectId, usersGroupsDataBean);

					delegateToRole = (DelegateToRoleBean) session.getAttribute("delegateToRoleNEW_ACL_OBJECT" + page.getSessionKey());

					session.removeAttribute("delegateToRoleNEW_ACL_OBJECT" + page.getSessionKey());
					session.setAttribute("delegateToRole" + objectId, delegateToRole);
				}
				else
				{
					objectId = getObjectId(page);
					usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);
					delegateToRole = (DelegateToRoleBean) session.getAttribute("delegateToRole" + objectId);
				}

				// Only the id, plus the authorized groups and the ACL when their beans exist, are
				// set on the new project data before the commit.
				Project proj = new Project();
				ProjectData projData = proj.getProjectData();
				projData.setId(new ObjectId(objectId));

				if(delegateToRole != null)
				{
					// The delegate bean is marked unmodified here, before the commit runs, whether
					// or not the commit later succeeds.
					delegateToRole.setModified(false);
					String authorizedGroups[] = delegateToRole.getAuthorizedGroups();
					// Null and empty group arrays are both sent as a zero-length array, so the
					// project gets a non-null array whenever a delegate bean exists.
					if((authorizedGroups == null) || (authorizedGroups.length <= 0))
					{
						projData.setAuthorizedGroups((new String[0]));
					}
					else
					{
						projData.setAuthorizedGroups(authorizedGroups);
					}
				}

				if (usersGroupsDataBean != null) 
				{
					AccessControlList acl = ACLogic.getObjectACL(usersGroupsDataBean);
					projData.setAcl(acl);
				}

				InheritanceLevelType inheritanceLevelType = InheritanceLevelType.getInstance(securitySheet.getInheritanceLevel());

				proj.commit(inheritanceLevelType);
			}
			catch (ApplicationException e)
			{
				errors.add(ApplicationException.class.getName(), new VgnActionError(e));
			}
			catch (AuthorizationException se)
			{
				errors.add(AuthorizationException.class.getName(), new VgnActionError(se));
			}
			catch (ValidationException ve)
			{
				errors.add(ValidationException.class.getName(), new VgnActionError(ve));
			}
		}
		
		return result;
	}

	/**
	 * Id of an existing object, read from a page attribute; the method is protected, so subclasses
	 * can override where the id comes from.
	 */
	protected String getObjectId(PropertyPage page)
	{
		return (String) page.getAttribute("consolePropertyObjectId");
	}
}
