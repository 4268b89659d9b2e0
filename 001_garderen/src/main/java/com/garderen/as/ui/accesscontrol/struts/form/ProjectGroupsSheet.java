/*
 * Gives the groups sheet a default access control list for a project. It copies the form's
 * ProjectBean into new project data and lets ProjectDALogic compute the ACL from that data's
 * bundle.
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

public class ProjectGroupsSheet extends CMSProjectItemGroupsSheet {

  /**
   * Returns the default ACL to use when creating a project, based on the given ProjectBean.
   * 
   * @param object -
   *          the ProjectBean to use
   * @return the default ACL
   */
  protected AccessControlList getDefaultAcl(Object object) throws ApplicationException, ValidationException,
      AuthorizationException {
    // The argument must be a ProjectBean; any other type makes this cast throw ClassCastException.
    ProjectBean projectBean = (ProjectBean) object;
    ProjectData projData = new Project().getProjectData();
    projData.setProjectPath(projectBean.getProjectPath());
    projData.setDescription(projectBean.getComment());
    // The id is set only when it is non-empty, so a new project with no id yet still gets a
    // default ACL.
    if (projectBean.getId() != null && projectBean.getId().length() > 0) {
      projData.setId(new ObjectId(projectBean.getId()));
    }
    // The ACL comes from the bundle built from the path, description and optional id set above.
    AccessControlList acl = new ProjectDALogic(projData.getBundle()).getDefaultAcl();
    return acl;
  }

}
