package com.garderen.ext.templating.query;

import java.util.List;

/**
 * The QueryContext provides the attributes needed
 * to evaluate a condition.
 */
public interface QueryContext {
  
  /**
   * A missing attribute is signalled by AttrNotFoundException. Callers also handle a null value.
   */
  Object getAttr(String attrName) throws AttrNotFoundException;
  
  void addRenderingDependency(String dependency);

  void addRegionDependencies(List regionDependencies);
}
