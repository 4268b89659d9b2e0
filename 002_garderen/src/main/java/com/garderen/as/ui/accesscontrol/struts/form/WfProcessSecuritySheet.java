/*
 * Security sheet for workflow processes, built on the project security sheet. Authorized groups
 * come from a DelegateToRoleBean in the request when one is present. Otherwise, for an existing
 * process, they come from the groups named in the process's own ACL, which are also saved in the
 * session. The process is loaded by its object id through ConfigUtil's workflow operations, and
 * its ACL is read from a bundle requested with the ACL flag set. Groups from a parent are never
 * inherited, because that lookup returns an empty array.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class WfProcessSecuritySheet extends ProjectSecuritySheet implements ObjectBasedSheet {
	
	private static final ContextLogger log =
			LoggingManager.getContextLogger(WfProcessSecuritySheet.class);

	protected String[] determineAuthorizedGroups(PropertyPage page, HttpServletRequest request) throws ApplicationException, ValidationException, AuthorizationException, ConfigException, CMSException, RemoteException {
		log.debug( "[CHJ] determineAuthorizedGroups()" );
		String[] authzGroups = new String[] {};
		DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);
		if (isNewObject() && delegateToRole == null) {
			// if this is the create wizard, and if this is not a return
			// from the Group selection choose_groups.  i.e. [delegateToRole]
			// then there wont be a list of authorized groups
			authzGroups = null;
		} else if (delegateToRole == null) {
			// Here the groups come from the process's own ACL via getAuthorizedGroupsForObject,
			// not from ACGroupLogic. They are then saved in the session.
			authzGroups = getAuthorizedGroupsForObject(page, request);
			setAuthorizedGroupsInSession(page, request, authzGroups);
		} else {
			authzGroups = delegateToRole.getAuthorizedGroups();
		}
		return authzGroups;
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.ui.accesscontrol.struts.form.ProjectSecuritySheet#retrieveAuthorizedGroupsFromParent(com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest)
	 */
	protected String[] retrieveAuthorizedGroupsFromParent(PropertyPage page, HttpServletRequest request) throws ConfigException, CMSException, RemoteException, AuthorizationException, ValidationException, ApplicationException {
		log.debug( "[CHJ] retrieveAuthorizedGroupsFromParent()... returns empty" );
		// A new zero-length array is returned on every call, so callers get an empty list rather
		// than null.
		String[] authzGroups = new String[0];
		return authzGroups;
	}

	/*
	 * Reads the groups authorized by the workflow process's own ACL.
	 */
	protected String[] getAuthorizedGroupsForObject(PropertyPage page, HttpServletRequest request) throws ApplicationException, ValidationException, AuthorizationException, ConfigException, CMSException, RemoteException {
		log.debug("[CHJ] getAuthorizedGroupsForObject()");
		AccessControlList acl = new AccessControlList();
		// For a new process, or when the lookup returns no process, the ACL stays empty. That
		// empty ACL is what DelegateToRoleUtil receives.
		if ( !isNewObject() ) {
			WfProcess process = (WfProcess)getObject();
			if ( process == null ) log.debug("[CHJ] getAuthorizedGroupsForObject process doesn't exist, returning empty");
			if ( process != null ) {
				// setAcl marks the ACL in the flags passed to getBundle, and the bundle's ACL is
				// then read back.
				WfProcessBundleFlags flags = new WfProcessBundleFlags();
				flags.setAcl();
				WfProcessBundle bundle = process.getBundle(flags);
				acl = bundle.getAcl();
			}
		}
		// The group names are extracted from whichever ACL was chosen above, the empty one
		// included.
		return DelegateToRoleUtil.getAuthorizedGroups(acl);
	}

	public String getObjectType() {
		// Reports this sheet's object type as the string form of the WFPROCESS enum value.
		return ObjectTypeEnum.WFPROCESS.toString();
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.common.property.ObjectBasedSheet#getObject()
	 */
	public Object getObject() throws ApplicationException, ValidationException, AuthorizationException {
		// Each checked failure is rethrown as an ApplicationException. A RemoteException is
		// wrapped with the workflow message keyed "137", while config and CMS errors are wrapped
		// without a message.
		try {
	        // getObjectId() is converted to a WfId before asking the workflow operations for the
	        // process.
	        return ConfigUtil.getWfOps().getProcess(new WfId(getObjectId()));
	    } catch (RemoteException re) {
	        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
			throw ApplicationException.getOne(this, mo, re);
	    } catch (ConfigException ce) {
	        throw ApplicationException.getOne(this, ce);
	    } catch (CMSException cmsE) {
	        throw ApplicationException.getOne(this, cmsE);
	    }
	}

}
