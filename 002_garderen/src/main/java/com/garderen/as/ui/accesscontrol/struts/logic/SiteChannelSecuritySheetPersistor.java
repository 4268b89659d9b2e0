/*
 * Commits the security settings of a managed object found by its content management id. It reads
 * the ACL and delegate-to-role beans kept in the session for the object and sets the ACL,
 * authorized groups and inheritance level on the object before committing it. For a new object,
 * the beans are moved from keys built on the page's session key to keys built on the id from the
 * earlier persistor result. Exceptions are recorded in the Struts errors, and the result passed in
 * is what is returned on every path.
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

public class SiteChannelSecuritySheetPersistor implements PropertySheetPersistor 
{

   	public SiteChannelSecuritySheetPersistor() { super(); }

   	public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result) 
   	{
		PropertySheet propertySheet[] = page.getSheets();

		CMSObjectSecuritySheet securitySheet = null;
		AccessControlList currentACL = null;

		UsersGroupsDataBean usersGroupsDataBean = null;
		DelegateToRoleBean delegateToRole = null;

		VgnSession session = VgnSessionMgr.getSession(request,false);

		// There is no break, so the last security sheet on the page is the one used.
		for(int i = 0; i < propertySheet.length; i++)
		{
			if(propertySheet[i] instanceof CMSObjectSecuritySheet)
			{
				securitySheet = (CMSObjectSecuritySheet) propertySheet[i];
			}
		}
		
		String objectId = null;
		try
		{
			if (session == null)
			{
				MsgObject mo = UiCommonMsg.getMsgObject("43");
				throw ValidationException.getOne(ASErrorCode.INVALID_SESSION,this,mo);
			}

			if(page.isNewObject())
			{
				objectId = result.getObjectId();
				// A new object with no usable id, such as null or a string of spaces, returns at
				// once. The session keys stay unmoved and nothing is committed.
				if ((objectId == null) || (objectId.trim().length() == 0))
				{
					return result;
				}
				
				usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());

				session.removeAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());
				// Unlike the delegate bean below, this bean is re-filed under the id without a
				// null check.
				session.setAttribute("ACLUsersGroups" + objectId, usersGroupsDataBean);

				delegateToRole = (DelegateToRoleBean) session.getAttribute("delegateToRoleNEW_ACL_OBJECT" + page.getSessionKey());

				if(delegateToRole != null)
				{
					delegateToRole.setModified(false);

					session.removeAttribute("delegateToRoleNEW_ACL_OBJECT" + page.getSessionKey());
					session.setAttribute("delegateToRole" + objectId, delegateToRole);
				}
			}
			else
			{
				// An existing object takes its id from the page attribute. Its delegate bean is
				// marked unmodified and stored back under the same key.
				objectId = (String) page.getAttribute("consolePropertyObjectId");
				usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);

				delegateToRole = (DelegateToRoleBean) session.getAttribute("delegateToRole" + objectId);

				if(delegateToRole != null)
				{
					delegateToRole.setModified(false);
					session.setAttribute("delegateToRole" + objectId, delegateToRole);
				}
			}

			ManagedObject obj = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(objectId)); 

			// If no managed object matches the id, nothing is committed and no error is recorded.
			if(obj != null)
			{
				InheritanceLevelType inheritanceLevelType = InheritanceLevelType.getInstance(securitySheet.getInheritanceLevel());

				if(usersGroupsDataBean != null)
				{
					currentACL = ACLogic.getObjectACL(usersGroupsDataBean);
					obj.setAcl(currentACL);
				}

				if (delegateToRole != null)
				{
					obj.setAuthorizedGroups(delegateToRole.getAuthorizedGroups());
				}
				
				// The ACL, the groups and the inheritance level are all applied to the object
				// before commit(), which is the last step.
				obj.setResetStatusAfterCommit(false);
				ObjectOpener.setInheritanceLevel(obj, inheritanceLevelType);
				obj.commit();
			}
		}
		catch (ApplicationException ae)
		{
			errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
		}
		catch (AuthorizationException se)
		{
			errors.add(AuthorizationException.class.getName(), new VgnActionError(se));
		}
		catch (ValidationException ve)
		{
			errors.add(ValidationException.class.getName(), new VgnActionError(ve));
		}

		return result;
	}
}
