/*
 * A static-file asset for search results, differing from StaticFileAsset only in the type name it
 * reports.
 */
package com.garderen.as.ui.serviceprovider.search;

import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.serviceprovider.managedobject.StaticFileAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class StaticFileSearchResultAsset extends StaticFileAsset
{
  private static ContextLogger log = LoggingManager.getContextLogger(StaticFileSearchResultAsset.class);
  public static final String TYPE_NAME = "StaticFileSearchResult";

  public StaticFileSearchResultAsset(IHierarchicalObject parent, CRStaticFile crStaticFile)
  {
    super(parent, crStaticFile);
  }

  /**
   * Returns the same literal as TYPE_NAME for every request, so the two must be kept equal.
   */
  @Override
  protected String getTypeName(RequestParameters requestParameters) throws SPFException {
    return "StaticFileSearchResult";
  }
}
