// Stand-in for the content-editing widget framework's
// com.garderen.wcm.widgets.common.referencedata.ProjectValueFactory: builds the configured
// IProjectData class by name.
package com.garderen.wcm.widgets.common.referencedata;

public class ProjectValueFactory
{
  /** A new instance of the named class, or null when the name is empty or the class cannot be built as an IProjectData. */
  public static IProjectData getReferenceDataInstance(String className)
  {
    if (className == null || className.length() == 0)
      return null;
    try
    {
      Object o = Class.forName(className).newInstance();
      return o instanceof IProjectData ? (IProjectData) o : null;
    }
    catch (Exception e)
    {
      return null;
    }
  }
}
