package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ContentRepositoryUtils;
import com.garderen.cms.client.common.CMSException;

/**
 * This class implements the command and validation details for the VAP project
 * type General Info sheet.
 */
public class ProjectGeneralSheet extends ProjectItemGeneralSheet {


    private boolean             readOnly                = false;
    /**
     * Defines the CMS path to the location of the built-in content type definitions.
     */
    private final static String CONTENT_TYPE_DEF_PATH = "/System/AppSvcs/ObjectTypes/ContentType"; //$NON-NLS-1$
    
    /**
     * Defines the CMS path to the location of the built-in object type definitions.
     */
    private final static String OBJECT_TYPE_DEF_PATH = "/System/AppSvcs/ObjectTypes/ObjectType"; //$NON-NLS-1$
    
    protected ProjectBean getProjectBean() {
        return (ProjectBean)getProjectItemBean();
    }

    /**
     * This method returns a bean for a new project, created as a child of
     * the last component of the page's path.
     */
    protected ProjectItemBean getNewProjectItemBean(PropertyPage page)
        throws ApplicationException {

        String      parentProjectID;
        String[]    path;

        path = getPathFromPage(page);

        // If the last path component is not a project path component,
        // the NULL id is passed in instead.

        parentProjectID = path[path.length - 1];

        try {
            if (!ContentRepositoryUtils.isProjectPathComponent(parentProjectID)) {
                parentProjectID = "------------------------------------NULL";
            }
        }       

        catch (CMSException cmse) {
            throw ApplicationException.getOne(this, cmse);
        }

        return ProjectBean.createChildOf(parentProjectID);
    }

    /**
     * This method returns a bean for an existing project.
     */
    protected ProjectItemBean getExistingProjectItemBean(PropertyPage page)
        throws ApplicationException {

        String         selectedID;
        ProjectBean    projectBean;
        String         pathStr;

        selectedID = getSelectedIDFromPage(page);

        if ((selectedID != null) && (selectedID.length() == 0)) {
        }

        projectBean = new ProjectBean(selectedID);
        
        // Determine if this selected project is a built-in workflow, content type or
        // object type definition.  If so, mark the form as read-only.
        pathStr = projectBean.getProjectPath();
        
        if (pathStr != null && (pathStr.equals("/System/vgnworkflow/definitions")
        		|| pathStr.equals(CONTENT_TYPE_DEF_PATH) || pathStr.equals(OBJECT_TYPE_DEF_PATH))) {
        	setReadOnly(true);
        }        

        return projectBean;
    }
    
    /***
     * Returns whether or not this form is read-only.  Note: read-only is used to
     * disable editing of built-in object types. 
     * 
     * @return boolean The readOnly flag.
     */
    public boolean isReadOnly() {
        return readOnly;
    }
    
    /***
     * Sets whether or not this form is read-only.  Note: read-only is used to
     * disable editing of built-in object types. 
     * 
     * @param readOnly The readOnly flag.
     */    
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }    

}
