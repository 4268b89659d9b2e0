/*
 * Base widget page service. The request-based edit turns the servlet request's parameters into a
 * HashMap through IRUtils and hands it to the map-based edit, which each subclass overrides for
 * its own widget type. Instances are Serializable.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.common.IRUtils;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import com.garderen.as.ui.common.VgnActionErrors;

public class VCMWidgetPageService
  implements Serializable
{
  public static final String WIDGET_SERVICE = "WidgetServiceObject";
  static ContextLogger log = LoggingManager.getContextLogger(VCMWidgetPageService.class.getName());

  public void edit(IVCMWidget widget_, HttpServletRequest req_, VgnActionErrors errors)
    throws IREditException
  {
    editBasedOnRequest(widget_, req_, errors);
  }

  /**
   * Does nothing here, so an edit leaves a widget unchanged unless its page service subclass
   * overrides this method.
   */
  public void edit(IVCMWidget widget_, HashMap data_, VgnActionErrors errors) throws IREditException
  {
  }

  public void editBasedOnRequest(IVCMWidget widget_, HttpServletRequest req_, VgnActionErrors errors)
    throws IREditException
  {
    edit(widget_, IRUtils.getRequestParametersMap(req_), errors);
  }
}
