// Stand-in for the content-editing widget framework's
// com.garderen.wcm.widgets.common.referencedata.IProjectData: a pluggable source of the project a
// relator widget creates its items in, given the widget's context.
package com.garderen.wcm.widgets.common.referencedata;

import java.util.Map;

public interface IProjectData
{
  Object getProject(Map context);
}
