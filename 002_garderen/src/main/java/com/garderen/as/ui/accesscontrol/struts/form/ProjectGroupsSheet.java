/*
 * Supplies the group sheet's default ACL for a project by building a transient project from the
 * form bean and asking the project data logic for its default ACL.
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

/**
 * Groups form sheet bean for projects. This class inherits from 
 * CMSProjectItemGroupsSheet, and overrides the method returning the
 * default ACL implied by the given project.
 * 
 * 
 */
public class ProjectGroupsSheet extends CMSProjectItemGroupsSheet
{

    /**
	 * @see com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemGroupsSheet#getDefaultAcl(java.lang.Object)
	 */
	protected AccessControlList getDefaultAcl(Object object)
            throws ApplicationException, ValidationException,
            AuthorizationException {
        
        // The object must be a ProjectBean; anything else throws ClassCastException.
        ProjectBean projectBean = (ProjectBean) object;
        
        Project project =  new Project();
        ProjectData projData = project.getProjectData();

        projData.setProjectPath(projectBean.getProjectPath());
        projData.setDescription(projectBean.getComment());
        // The id is copied only when non-empty, so for a new project the bundle carries just the
        // path and description.
        if (projectBean.getId() != null && projectBean.getId().length() > 0)
            projData.setId(new ObjectId(projectBean.getId()));

        
        // ProjectDALogic works on the bundle made from the fields set above.
        AccessControlList acl = new ProjectDALogic (projData.getBundle()).getDefaultAcl();
        return acl;
    }
}
