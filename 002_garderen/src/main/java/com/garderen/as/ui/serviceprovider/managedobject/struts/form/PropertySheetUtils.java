package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.ui.common.property.PropertyPage;

/**
 * This class provides utility methods often used on in PropertySheet contexts.
 * Specifically, the ProjectItemBean is saved as an attribute of the
 * PropertyPage under a key derived from its class name.
 * 
 */
public class PropertySheetUtils {
    /**
     * use like: page.setAttribute(PROJECT_ITEM_BEAN_ATTRIBUTE_NAME, [bean]);
     */
    private static final String PROJECT_ITEM_BEAN_ATTRIBUTE_NAME = ProjectItemBean.class
            .getName();
    /**
     * For example, parent path "/a/b" and name "c" give "/a/b/c". No separator is trimmed, so a
     * parent of "/" gives "//c".
     */
    private static final String PROJECT_PATH_DELIMITER = "/";

    /**
     * Cannot strictly trust the project path form field --- they can change the
     * name of the ProjectItem with javascript, and not refresh the GeneralSheet
     * path value.
     * 
     * @return A full CombinedProjectFileSystemPath String for ProjectItemBean
     */
    public static String buildProjectPath(ProjectItemBean projectItemBean) {
        return projectItemBean.getParentProjectPath() + PROJECT_PATH_DELIMITER
                + projectItemBean.getName();
    }

    /**
     * 
     * @param page
     *            must not be null.
     * @return the ProjectItemBean saved in the page as an attribute
     *         named by PROJECT_ITEM_BEAN_ATTRIBUTE_NAME.
     */
    public static ProjectItemBean getProjectItemBeanFromPage(PropertyPage page) {
        // The result is null when no bean was stored, and a ClassCastException is thrown if
        // another type sits under this key.
        return (ProjectItemBean) page
                .getAttribute(PROJECT_ITEM_BEAN_ATTRIBUTE_NAME);
    }

    public static void setProjectItemBeanInPage(PropertyPage page,
            ProjectItemBean projectItemBean) {
        // This replaces any bean previously stored in the page.
        page.setAttribute(PROJECT_ITEM_BEAN_ATTRIBUTE_NAME, projectItemBean);
    }
}
