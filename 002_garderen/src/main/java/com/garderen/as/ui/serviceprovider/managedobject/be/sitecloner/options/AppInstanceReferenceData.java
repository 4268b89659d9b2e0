/*
 * Builds the selection XML listing the system's app instances, marking the one the site currently
 * uses with " (*)". The current name comes from the first sheet of the request's property page
 * when that sheet is a SiteForm, otherwise it stays "default". Names and display names come from
 * SysUtil, and any failure while listing names yields an empty "<selection></selection>".
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.site.struts.form.ServiceProviderSiteFormMsg;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteForm;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.wcm.widgets.base.WCMBaseTransformingWidget;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class AppInstanceReferenceData implements IReferenceData
{
  public AppInstanceReferenceData()
  {
  }

  public Object getReferenceData(Map context) throws ApplicationException
  {
    boolean isCPSConfigured = false;
    // Fallback when there is no property page or the first sheet is not a SiteForm, so the
    // "default" instance gets the " (*)" marker in those cases.
    String currAppInstanceName = "default";
    List appInstanceNames = new ArrayList();
    // data accessors
    HttpServletRequest request = (HttpServletRequest)context.get("CONTEXT_REQUEST");
    // get app instance name from property sheet
    PropertyPage page = PropertyUtils.getPropertyPage(request);
    if (page != null)
    {
      PropertySheet generalSheet = page.getSheets()[0];
      if (generalSheet != null && generalSheet instanceof SiteForm) currAppInstanceName = ((SiteForm)generalSheet).getAppInstanceName();
    }
    // get appinstances
    try
    {
      String[] appNames = SysUtil.getAppInstanceNames();
      appInstanceNames = Arrays.asList(appNames);
      // Reached only if getAppInstanceNames returned without throwing; any exception above leaves
      // this false and the list empty, so no options are written.
      isCPSConfigured = true;
    }
    catch (Exception ignore)
    {
    
    }
    // build the string buffer
    StringBuffer sb = new StringBuffer();
    sb.append("<selection>");
    if (isCPSConfigured && appInstanceNames.size() > 0)
    {
      WCMBaseTransformingWidget wcmWidget = (WCMBaseTransformingWidget)context.get("CONTEXT_TRANSFORMING_WIDGET");
      // Locale of the widget's request, used only to localize the label of the "default" instance.
      Locale locale = wcmWidget.getHttpServletRequest().getLocale();
      Map appInstanceMap = SysUtil.getAppInstanceMap();
      Iterator iterator = appInstanceNames.iterator();
      while (iterator.hasNext())
      {
        String appName = (String)iterator.next();
        String appInstanceDisplayName = (String)appInstanceMap.get(appName);
        String suffix = "";
        // Example: names ["default", "east"] with current "east" give values "default" and "east",
        // and the second option's name ends in " (*)".
        if (appName.equals(currAppInstanceName)) suffix = " (*)";
        sb.append("<option>");
        sb.append("<value>").append(appName).append("</value>");
        // The "default" instance is labelled with a localized message rather than its entry in the
        // display-name map; every other name uses the map lookup from above.
        if (appName.equals("default"))
        {
          sb.append("<name>").append(ServiceProviderSiteFormMsg.getMsgObject("82").localize(locale)).append(suffix).append("</name>");
        }
        else
        {
          sb.append("<name>").append(appInstanceDisplayName).append(suffix).append("</name>");
        }
        sb.append("</option>");
      }
    }
    sb.append("</selection>");
    return sb.toString();
  }

}
