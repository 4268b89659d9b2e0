/*
 * Specialises the project-item sheet for projects by supplying the two bean factories that the
 * base doInit calls. A new project's parent is the last token of the page's object path, after the
 * content repository checks that it is a project path component. An existing project is loaded by
 * its selected ID and marked read-only when its project path exactly matches one of three system
 * paths.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ContentRepositoryUtils;
import com.garderen.cms.client.common.CMSException;

/**
 * Form backing object for a project.
 */
public class ProjectGeneralSheet extends ProjectItemGeneralSheet {
    
    /**
     * Starts false. Within this class it is set to true only by getExistingProjectItemBean when a
     * system path matches, and only setReadOnly can set it back.
     */
    private boolean readOnly = false;
    
    private static final String CONTENT_TYPE_DEF_PATH = "/System/AppSvcs/ObjectTypes/ContentType";

    private static final String OBJECT_TYPE_DEF_PATH = "/System/AppSvcs/ObjectTypes/ObjectType";


    /**
     * The cast holds for beans made here, because both factory methods in this class return
     * ProjectBean instances, which the base class stores.
     */
    protected ProjectBean getProjectBean() {
        return (ProjectBean) getProjectItemBean();
    }

    @Override
    protected ProjectItemBean getNewProjectItemBean(PropertyPage page) throws
            ApplicationException {
        String[] path = getPathFromPage(page);
        // The path must have at least one token. For example, with tokens {"root", "p42"}, "p42"
        // is taken as the parent ID.
        String parentProjectID = path[path.length - 1];
        try {
            if (!ContentRepositoryUtils.isProjectPathComponent(parentProjectID)) {
                // When the last token is not a project path component, the parent ID is replaced
                // with this fixed literal before the child bean is created.
                parentProjectID = "------------------------------------NULL";
            }
        } catch (CMSException e) {
            // Repository lookup errors are wrapped so callers only see ApplicationException.
            throw ApplicationException.getOne(this, e);
        }
        return ProjectBean.createChildOf(parentProjectID);
    }

    @Override
    protected ProjectItemBean getExistingProjectItemBean(PropertyPage page) throws
            ApplicationException {
        String selectedID = getSelectedIDFromPage(page);
        if (selectedID != null && selectedID.length() == 0) {
        }

        ProjectBean projectBean = new ProjectBean(selectedID);
        String pathStr = projectBean.getProjectPath();
        
        //determine if we need to stop the user from editing this project
        if (pathStr != null
                && ((pathStr.equals("/System/vgnworkflow/definitions")
                || pathStr.equals(CONTENT_TYPE_DEF_PATH) 
                || pathStr.equals(OBJECT_TYPE_DEF_PATH)))) {
            setReadOnly(true);
        }        
        return projectBean;
    }
    
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }


}
