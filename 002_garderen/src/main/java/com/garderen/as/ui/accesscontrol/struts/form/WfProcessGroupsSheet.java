/*
 * Groups sheet for workflow processes. The default ACL is always a new, empty AccessControlList,
 * whatever id is passed in. The group list is fetched through ACGroupLogic by the process's WfId
 * only for an existing process; a new one gets an empty array.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.WfId;

public class WfProcessGroupsSheet extends CMSProjectItemGroupsSheet {

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemGroupsSheet#getDefaultAcl(java.lang.Object)
	 */
	protected AccessControlList getDefaultAcl(Object id) throws ApplicationException, ValidationException, AuthorizationException {
		return new AccessControlList();
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemGroupsSheet#getGroups(java.lang.String)
	 */
	protected GroupACLDataBean[] getGroups(String id) throws ApplicationException {
		// For a new process the id string is never turned into a WfId, and the result is an empty
		// array, not null.
		if ( !isNewObject() ) {
			return ACGroupLogic.getGroups(new WfId(id));
		} else {
			return new GroupACLDataBean[0];
		}
	}
	
	
}
