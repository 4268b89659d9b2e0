/*
 * Stores and reads a page's ProjectItemBean under an attribute named after the bean class's fully
 * qualified name. It also builds a project path by joining the parent path and the item name.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.ui.common.property.PropertyPage;

/**
 * Utility class.
 * 
 */
public class PropertySheetUtils
{
  private static final String PROJECT_ITEM_BEAN_ATTRIBUTE_NAME = ProjectItemBean.class.getName();
  private static final String PROJECT_PATH_DELIMITER = "/";

  public static String buildProjectPath(ProjectItemBean projectItemBean)
  {
    // For example, parent path "/a" and name "b" give "/a/b".
    return 
      new StringBuffer()
      .append(projectItemBean.getParentProjectPath())
      .append(PROJECT_PATH_DELIMITER)
      .append(projectItemBean.getName())
      .toString();
  }

  public static ProjectItemBean getProjectItemBeanFromPage(PropertyPage page)
  {
    return (ProjectItemBean)page.getAttribute(PROJECT_ITEM_BEAN_ATTRIBUTE_NAME);
  }

  public static void setProjectItemBeanInPage(PropertyPage page, ProjectItemBean projectItemBean)
  {
    page.setAttribute(PROJECT_ITEM_BEAN_ATTRIBUTE_NAME, projectItemBean);
  }
}
