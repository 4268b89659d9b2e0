package com.garderen.ext.templating.ui.widget.ttl;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

/**
 * Its edit leaves the submitted values and the errors untouched, so no validation happens here.
 */
public class TTLWidgetPageService extends VCMWidgetPageService 
{
  // Begin Abstract Method Implementation: WIDGET Binding
  public void edit(IVCMWidget widget, HashMap hashmap, ActionErrors errors) throws IREditException 
  {

  }
  // End Abstract Method Implementation: WIDGET Binding  
}
