/*
 * Supplies the edit step for the template site URI widget; its edit hook leaves the widget, the
 * submitted values and the errors collection as they were.
 */
package com.garderen.ext.templating.ui.widget.suri;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

public class TemplateSiteURIWidgetPageService extends VCMWidgetPageService 
{
  /**
   * One logger shared by all instances, created once at class load and keyed by the class name.
   */
  static ContextLogger log = LoggingManager.getContextLogger(TemplateSiteURIWidgetPageService.class.getName());  
  
  // Begin Abstract Method Implementation: WIDGET Binding
  public void edit(IVCMWidget widget, HashMap hashmap, ActionErrors errors) throws IREditException 
  {
 
  }
  // End Abstract Method Implementation: WIDGET Binding  
}
