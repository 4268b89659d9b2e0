/*
 * Lists every content type that DisplayView.findAllApplicableContentTypes returns as selection
 * XML, ordered alphabetically by name.
 */
package com.garderen.ext.templating.ui.displayview;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

public class ContentTypeReferenceDataImpl extends AbstractReferenceDataImpl
{
  private static ContextLogger log = LoggingManager.getContextLogger(ContentTypeReferenceDataImpl.class.getName());

  public Object getReferenceData(Map context)
    throws ApplicationException
  {
    return mapToXml(DisplayView.findAllApplicableContentTypes());
  }

  /**
   * @see com.garderen.ext.templating.ui.displayview.AbstractReferenceDataImpl#isSortByValues()
   */
  protected boolean isSortByValues()
  {
    // Enables ordering by name in the base class; content types that share a name reduce to one
    // option.
    return true;
  }
}
