/*
 * Commits the access-control settings of a workflow process from its property page. doCommit takes
 * the users/groups bean and the delegate-to-role bean that are kept in the session. It builds an
 * AccessControlList from them and sets it on the process through updateProcessAcl. For a newly
 * created object it first moves both beans from keys built on the page's session key to keys built
 * on the new object id, so later commits on that object find them. Every failure, a missing
 * session included, becomes an action error, and the incoming result is returned unchanged.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.accesscontrol.struts.form.WfProcessSecuritySheet;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class WfProcessSecuritySheetPersistor extends ProjectSecuritySheetPersistor{
    private static ContextLogger logger = LoggingManager.getContextLogger(WfProcessSecuritySheetPersistor.class.getName());

    /**
     * Must run after the object itself is committed, because for a new object the id is read from
     * result.getObjectId().
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
	{
		String objectId=null;

		UsersGroupsDataBean usersGroupsDataBean = null;
		DelegateToRoleBean delegateToRole = null;

		// A null session throws INVALID_SESSION, which the catch below turns into an action error
		// rather than letting it propagate.
		VgnSession session = VgnSessionMgr.getSession(request, false);
		try
		{
			if(session==null)
			{
				MsgObject mo = UiCommonMsg.getMsgObject("43");
				throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
			}

			PropertySheet propertySheet[] = page.getSheets();
			WfProcessSecuritySheet securitySheet = null;
			for(int i=0;i<propertySheet.length; i++)
			{
				if ( propertySheet[i] instanceof WfProcessSecuritySheet)
				{
					securitySheet = (WfProcessSecuritySheet) propertySheet[i];
				}
			}

        	// Example: with session key K and new id P, the bean stored at
        	// "ACLUsersGroupsNEW_ACL_OBJECTK" moves to "ACLUsersGroupsP", and the delegate-to-role
        	// bean likewise moves to "delegateToRoleP". The NEW_ACL_OBJECT keys are removed, so
        	// they are not left in the session.
        	if ( page.isNewObject() == true )
        	{
        		objectId = result.getObjectId();// set the result of the commit as the object id

				usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroupsNEW_ACL_OBJECT"+page.getSessionKey());
				session.removeAttribute("ACLUsersGroupsNEW_ACL_OBJECT"+page.getSessionKey());
				session.setAttribute("ACLUsersGroups"+objectId, usersGroupsDataBean);

				delegateToRole = (DelegateToRoleBean) session.getAttribute("delegateToRoleNEW_ACL_OBJECT"+page.getSessionKey());
				session.removeAttribute("delegateToRoleNEW_ACL_OBJECT"+page.getSessionKey());
				session.setAttribute("delegateToRole"+objectId, delegateToRole);

        	}
        	else
        	{
        		// An existing object keeps its beans under keys built on its own id, and either
        		// lookup may return null.
        		objectId = getObjectId(page);

        		usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups"+ objectId);
        		delegateToRole = (DelegateToRoleBean) session.getAttribute("delegateToRole"+objectId);
        	}


			logger.debug("[CHJ] update process acl");

            // The list is built from the users/groups bean the ACL settings stored, plus the
            // delegate-to-role entries. Without that bean (the settings not opened or not stored)
            // the process keeps its ACL, as the project and channel persistors leave theirs.
            AccessControlList acl = new AccessControlList();

            if ( usersGroupsDataBean != null )
			{
				acl = ACLogic.getObjectACL(usersGroupsDataBean);
			}

            // Delegate-to-role entries are appended after the users/groups entries, and the bean
            // is marked unmodified once they are in the list.
            if ( delegateToRole != null )
			{
                addDTREntryToACL(delegateToRole, acl);
                delegateToRole.setModified(false);
			}

            // Written only when the users/groups bean was found, so a delegate-to-role bean alone
            // does not change the process ACL.
            if ( usersGroupsDataBean != null ) updateProcessAcl(objectId, acl);
		}
		catch(Exception e)
		{
			// need to display thrown exception to user
			errors.add(ApplicationException.class.getName(),new VgnActionError(e));
		}

		return result;
	}
    
    /**
     * Loads the process by its id through the workflow operations from ConfigUtil and sets the
     * list on it; an id that finds no process is ignored without error.
     */
    protected void updateProcessAcl(String id, AccessControlList acl) throws ConfigException, CMSException, RemoteException,ApplicationException, AuthorizationException, ValidationException, SPFException 
	{
		WfId						wfId		= new WfId(id);
		WfProcess					process		= ConfigUtil.getWfOps().getProcess(wfId);

		if( process != null )
		{
		    process.setAcl(acl);
		}
	}

    /**
     * Adds one entry granting DELEGATE_TO_ROLE for each authorized group that has no such grant in
     * the list yet, skipping null or empty group names.
     */
    private void addDTREntryToACL(DelegateToRoleBean delegateToRole, AccessControlList acl)
    {
        String[] authorizedGroups = new String[0];
        if (delegateToRole != null) authorizedGroups = delegateToRole.getAuthorizedGroups();

        // The check uses the entries present before this loop, so a group listed twice in the bean
        // gets an entry for each listing.
        AccessControlEntry[] initialEntries = acl.getEntries();
        for (int i=0; i<authorizedGroups.length; i++)
        {
            String authorizedGroup = authorizedGroups[i];
            if (ACGroupLogic.hasDelegateToRoleCapability(authorizedGroup, initialEntries) == null)
            {
                if (authorizedGroup != null && authorizedGroup.length() > 0 )
                {
                    AuthzAgent agent = AuthzAgent.createAsGroup(authorizedGroup);
                    AccessControlEntry entry = new AccessControlEntry();
                    entry.setAgent(agent);
                    entry.addGrantedCapability(AuthzCapabilities.DELEGATE_TO_ROLE);
                    acl.addEntry(entry);
                }
            }

        }
    }
}
