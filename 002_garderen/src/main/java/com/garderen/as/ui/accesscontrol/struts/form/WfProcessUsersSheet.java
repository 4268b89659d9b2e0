/*
 * Users sheet for workflow processes. The default ACL is always a new, empty AccessControlList,
 * whatever id is given. The user list comes from ACUserLogic by the process's WfId, but only once
 * the process exists.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.WfId;

public class WfProcessUsersSheet extends CMSProjectItemUsersSheet {

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemUsersSheet#getDefaultAcl(java.lang.Object)
	 */
	protected AccessControlList getDefaultAcl(Object id) throws ApplicationException, ValidationException,AuthorizationException {
		return new AccessControlList();
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemUsersSheet#getUsers(java.lang.String)
	 */
	protected UserACLDataBean[] getUsers(String id) throws ApplicationException {
		// A new process yields an empty array rather than null, and its id is never converted to a
		// WfId.
		if ( !isNewObject() ) {
			return ACUserLogic.getUsers(new WfId(id));
		} else {
			return new UserACLDataBean[0];
		}
	}
	
	
}
