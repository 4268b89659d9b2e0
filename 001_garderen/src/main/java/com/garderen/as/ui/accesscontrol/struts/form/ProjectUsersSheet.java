/*
 * Gives the users sheet a default access control list for a project. It fills new project data
 * from the form's ProjectBean and asks ProjectDALogic for the default ACL of that data's bundle.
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

  /**
   * Returns the default ACL to use when creating a project, based on the
   * given ProjectBean.
   * 
   * @param object - the ProjectBean to use
   * @return the default ACL
   */
  protected AccessControlList getDefaultAcl(Object object)
      throws ApplicationException, ValidationException,
      AuthorizationException {
    // Callers must pass a ProjectBean; passing anything else fails at this cast.
    ProjectBean projectBean = (ProjectBean) object;
    ProjectData projData = new Project().getProjectData();
    projData.setProjectPath(projectBean.getProjectPath());
    projData.setDescription(projectBean.getComment());
    // A null or empty id leaves the project data without an id, for example while a project is
    // still being created.
    if (projectBean.getId() != null && projectBean.getId().length() > 0) {
      projData.setId(new ObjectId(projectBean.getId()));
    }
    // A fresh ProjectDALogic is built for each call; nothing is cached between calls.
    AccessControlList acl =
        new ProjectDALogic(projData.getBundle()).getDefaultAcl();
    return acl;
  }
}
