/*
 * Builds the default access control list for a project's users sheet. The form object is cast to a
 * ProjectBean, and its path, comment and id are copied into fresh ProjectData from a new Project.
 * ProjectDALogic then computes the ACL from that data's bundle.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.cms.ProjectDALogic;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectBean;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

public class ProjectUsersSheet extends CMSProjectItemUsersSheet {

	/*
	 * Builds the project data from the bean and returns the project's default ACL.
	 */
	protected AccessControlList getDefaultAcl(Object object)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// The cast throws ClassCastException if the caller passes anything other than a
		// ProjectBean.
		ProjectBean projectBean = (ProjectBean) object;
		ProjectData projData = new Project().getProjectData();
		projData.setProjectPath(projectBean.getProjectPath());
		projData.setDescription(projectBean.getComment());
		// The id is set only when it is neither null nor an empty string, so a blank id leaves
		// ProjectData's id unset instead of becoming an ObjectId.
		if (null != projectBean.getId() && projectBean.getId().length() > 0)
		    projData.setId(new ObjectId(projectBean.getId()));
		AccessControlList acl = new ProjectDALogic(projData.getBundle()).getDefaultAcl();
		return acl;
	}

}
