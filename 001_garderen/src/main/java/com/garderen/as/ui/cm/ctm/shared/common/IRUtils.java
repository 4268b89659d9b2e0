/*
 * Two static helpers: one flattens servlet request parameters into a map, and the other picks a
 * widget name for a DataType.
 */
package com.garderen.as.ui.cm.ctm.shared.common;

import com.garderen.as.client.common.DataType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class IRUtils
{
  static ContextLogger log = LoggingManager.getContextLogger(IRUtils.class.getName());

  public static HashMap getRequestParametersMap(HttpServletRequest req_)
  {
    HashMap requestMap = new HashMap();
    String propertyName = "";
    Enumeration propertyNames = req_.getParameterNames();
    while (propertyNames.hasMoreElements())
    {
      propertyName = (String) propertyNames.nextElement();
      // getParameter gives only the first value of a repeated parameter, so any later values are
      // dropped.
      requestMap.put(propertyName, req_.getParameter(propertyName));
    }

    return requestMap;
  }

  public static String getPreferredWidgetType(DataType dataType_)
  {
    // The text widget is kept for every data type not matched below.
    String preferredWidget = "VCMTextWidget";

    switch (dataType_.getValue())
    {
      case DataType.DATE_VAL:
        preferredWidget = "VCMDateWidget";
        break;
      case DataType.BOOLEAN_VAL:
        preferredWidget = "VCMRadiobuttonWidget";
        break;
      case DataType.CLOB_VAL:
      // CLOB and BLOB fall through to the same large-object widget.
      case DataType.BLOB_VAL:
        preferredWidget = "VCMLargeObjectWidget";
        break;
    }

    return preferredWidget;
  }
}
