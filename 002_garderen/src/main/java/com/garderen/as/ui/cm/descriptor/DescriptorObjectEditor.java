/*
 * An editor sheet for standalone descriptor instances of the "GenericDescriptor" definition. They
 * are placed under the descriptor content type's default logical path, or under
 * "/VgnExtDescriptors" when there is no content type or its path is null or empty.
 */
package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.ui.common.property.PropertyPage;

public class DescriptorObjectEditor extends BaseDescriptorObjectEditor
{
  public String getContentTypeDefinitionName(PropertyPage page)
  {
    return "GenericDescriptor";
  }
  
  public String getTargetLogicalPath(PropertyPage page)
  {
    String ret = "/VgnExtDescriptors";
    
    if (_contentType != null)
    {
      String logicalPath = _contentType.getData().getDefaultLogicalPath();
      if (logicalPath != null && logicalPath.length() > 0)
        ret = logicalPath;
    }
    
    return ret;
  }
}
