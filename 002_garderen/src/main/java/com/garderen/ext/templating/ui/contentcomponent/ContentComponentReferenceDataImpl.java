/*
 * Turns the map returned by ContentComponent.getAllContentComponentTypes into the selection XML
 * built by AbstractReferenceDataImpl. The options are ordered by their display names rather than
 * by their keys.
 */
package com.garderen.ext.templating.ui.contentcomponent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.ui.displayview.AbstractReferenceDataImpl;
import com.garderen.ext.templating.ui.displayview.ContentTypeReferenceDataImpl;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

public class ContentComponentReferenceDataImpl extends AbstractReferenceDataImpl
{
  private static ContextLogger log = LoggingManager.getContextLogger(ContentTypeReferenceDataImpl.class.getName());

  public Object getReferenceData(Map context)
    throws ApplicationException
  {
    // The context argument is ignored, so the list is the same for every request.
    return mapToXml(ContentComponent.getAllContentComponentTypes());
  }

  /**
   * @see com.garderen.ext.templating.ui.displayview.AbstractReferenceDataImpl#isSortByValues()
   */
  protected boolean isSortByValues()
  {
    // True makes the base class order options alphabetically by name; entries that share a name
    // collapse to one.
    return true;
  }
}
