package com.garderen.ext.templating.mvc.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class MVCUtil
{
  private static final Logger LOG = Logger.getLogger(MVCUtil.class);

  /**
   * Determines whether in-context editing should be displayed for the request.
   *
   * @param request
   *          the current request
   * @return true if in-context editing is requested, not disabled and browse mode is off
   */
  public static boolean isDisplayInContextEdit(HttpServletRequest request)
  {
    String displayInContextEditAttr = RequestUtil.getParameter(request, "vgnextdisplayincontextedit");

    if (StringUtil.isEmpty(displayInContextEditAttr))
    {
      // initialize to false - if not provided by client,
      displayInContextEditAttr = Boolean.FALSE.toString();
    }

    // any value of vgnextnoice disables in-context editing
    String disableIceAttr = RequestUtil.getParameter(request, "vgnextnoice");

    return !"false".equals(displayInContextEditAttr) && disableIceAttr == null && !isBrowseModeEnabled(request);
  }

  /**
   * Utility method to determine if browse mode is enabled in the request. The value is read from the
   * vgnextbrowsemode request parameter and remembered in the session.
   *
   * @param request
   *          the current request
   * @return true if browse mode is enabled
   */
  public static boolean isBrowseModeEnabled(HttpServletRequest request)
  {
    String browseModeParam = RequestUtil.getParameter(request, "vgnextbrowsemode");
    HttpSession session = request.getSession();

    // this method checks the request to see if browse mode is enabled.
    // when browse mode is set using the vgnextbrowsemode query param
    // it remains enabled for the session. To disable if "vgnextbrowsemode=false" is specified
    // as a query param. Both of these rules are taken care of in this method.
    if (browseModeParam == null)
    {
      // if param is not specified then it is not set in this request.
      // get value from session if present.
      browseModeParam = (String) session.getAttribute("vgnextbrowsemode");
      return "true".equalsIgnoreCase(browseModeParam);
    }
    else if ("true".equalsIgnoreCase(browseModeParam))
    {
      // browse mode is specified as true.
      // update the session to start browse mode from agian on later requests
      session.setAttribute("vgnextbrowsemode", "true");
      return true;
    }
    else
    {
      // remove the vgnextbrowsemode from the session to remove browse mode preference.
      session.removeAttribute("vgnextbrowsemode");
      return false;
    }
  }

  /**
   * Checks whether the application instance of the current site matches the one given in the request header.
   *
   * @param requestContext
   *          the RequestContext
   * @return true if editing is allowed
   */
  public static boolean isAppInstanceValidForEdit(RequestContext requestContext)
  {
    // the logic is based around a WEM managed site App Instance association and only comparing with http header
    // message(if any).
    Site currentSite = null;
    String appInstanceName = null;
    String currentAppInstanceName = null;

    try
    {

      currentSite = requestContext.getCurrentSite();
      if (currentSite == null)
      {
        // no current site - allow edit
        return true;
      }
      appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(currentSite);

      currentAppInstanceName = SysUtil.getCurrentAppInstanceFromHeader(requestContext.getRequest());
      if (appInstanceName.equals(currentAppInstanceName))
      {
        // the app instance in the header is a match with what is in managed site.
        return true;
      }
      else
      {
        // the app instance in the header does not match - prevent editing.
        return false;
      }
    }
    catch (ApplicationException aex)
    {
      LOG.error("Error while retrieving the application instance details", aex);
      aex.printStackTrace();
      return true;
    }
    catch (ValidationException vex)
    {
      LOG.error("Error while retrieving the application instance details", vex);
      vex.printStackTrace();
      return true;
    }
  }


  /**
   * Returns a name value pair collection of required request parameters for a region.
   * <p>
   * The required parameters are collated from all components associated with the current region.
   * </p>
   *
   * @param rc
   *          the RequestContext
   * @return a {@link Map Map<String,String} of name value pairs of required parameters to render
   *
   * @throws Exception
   */
  public static Map<String, String> getRegionRequiredParameters(RequestContext rc) throws Exception
  {

    Map<String, String> parameterMap = new HashMap<String, String>();
    Set<String> parameterSet = new HashSet<String>();
    // get the region components and iterate through to get required request parameters
    Region region = PageUtil.getAssociatedRegion(rc);
    rc.setRegion(region);
    // get the component reference for this region.
    List<ManagedObjectVCMRef> componentRefs = PageUtil.getRegionComponents(region, rc);
    ManagedObjectVCMRef regionVCMRef = null;
    for (int i = 0; i < componentRefs.size(); i++)
    {
      regionVCMRef = componentRefs.get(i);
      // get the contentcomponent
      ContentComponent comp = (ContentComponent) ContentUtil.getManagedObject(regionVCMRef);
      // get the required request parameters.
      parameterSet.addAll(comp.getRequiredRequestParameterNames(rc));
    }
    // add the Cache Busting token as well
    parameterSet.add("vgnextrefresh");
    // now from the parameter list, add parameters to the map using the current request as a source
    Iterator<String> iter = parameterSet.iterator();
    while (iter.hasNext())
    {
      String paramName = iter.next();
      // get the parameter value from the current request
      Object paramValue = rc.getParameter(paramName);
      // check if there is a value. If not then try to get the required default value -
      // currently suppoted is vgnextchannel and vgnextoid
      if (paramValue == null)
      {
        if ("vgnextchannel".equals(paramName))
        {
          Channel ch = rc.getRequestedChannel();
          if (ch != null)
          {
            // for a channel - use the content management Id
            paramValue = ch.getContentManagementId().getId();
          }
        }
        else if ("vgnextoid".equals(paramName))
        {
          ManagedObject mo = rc.getPrimaryRequestedObject();
          if (mo != null)
          {
            // for a content - use the content management Id
            paramValue = mo.getContentManagementId().getId();
          }
        }
      }
      if (paramName.equalsIgnoreCase("vgnextkeyword") && paramValue != null) {
    	  paramValue = URLEncoder.encode((String)paramValue, "UTF-8");
      }
      if (paramValue != null)
      {
        // add to the map
        parameterMap.put(paramName, paramValue.toString());
      }
    }

    // pass along the current portal menu item, if any
    String portalMenuItemId = rc.getParameter("epi_menuItemID");
    if (portalMenuItemId != null)
    {
      parameterMap.put("epi_menuItemID", portalMenuItemId);
    }

    parameterMap.put("vgnextregionname",rc.getRegionName());

    // mark the request as an XHR request
    parameterMap.put("vgnextxhr", Boolean.TRUE.toString());

    return parameterMap;
  }

  /**
   * Returns a name value pair collection of required request parameters for a component.
   * <p>
   * The required parameters are collated from a component as associated with the current region.
   * </p>
   *
   * @param rc
   *          the RequestContext
   * @return a {@link Map Map<String,Object} of name value pairs of required parameters to render
   *
   * @throws Exception
   */
  public static Map<String, Object> getComponentRequiredParameters(RequestContext rc) throws Exception
  {

    Map<String, Object> parameterMap = new HashMap<String, Object>();

    // get the component reference for this region.
    ContentComponent comp = (ContentComponent) rc.getRenderedManagedObject();
    // get the required request parameters.
    Collection<String> parameterSet = comp.getRequiredRequestParameterNames(rc);

    // add the Cache Busting token as well
    parameterSet.add("vgnextrefresh");

    // add some default params such as locale and format
    parameterSet.add("vgnextlocale");
    parameterSet.add("vgnextfmt");

    // now from the parameter list, add parameters to the map using the current request as a source
    Iterator<String> iter = parameterSet.iterator();
    while (iter.hasNext())
    {
      String paramName = iter.next();
      // get the parameter value from the current request
      Object paramValue = rc.getParameter(paramName);
      // check if there is a value. If not then try to get the required default value -
      // currently suppoted is vgnextchannel and vgnextoid
      if (paramValue == null)
      {
        if ("vgnextchannel".equals(paramName))
        {
          Channel ch = rc.getRequestedChannel();
          if (ch != null)
          {
            // for a channel - use the content management Id
            paramValue = ch.getContentManagementId().getId();
          }
        }
        else if ("vgnextoid".equals(paramName))
        {
          ManagedObject mo = rc.getPrimaryRequestedObject();
          if (mo != null)
          {
            // for a content - use the content management Id
            paramValue = mo.getContentManagementId().getId();
          }
        }
      }
      if (paramName.equalsIgnoreCase("vgnextkeyword") && paramValue != null) {
    	  paramValue = URLEncoder.encode((String)paramValue, "UTF-8");
      }
      if (paramValue != null)
      {
        // add to the map
        parameterMap.put(paramName, paramValue);
      }
    }

    return parameterMap;
  }


  /**
   * Utility method to format to iterate a Map of String key/value pairs and return a query string of the Map.
   *
   * @param params
   *          the Map of String key/value pairs
   * @return a String containing the query string
   * @throws Exception
   */
  public static String mapToQueryString(Map<String, String> params) throws Exception
  {
    StringBuilder stringBuilder = new StringBuilder();

    for (String key : params.keySet())
    {
      if (stringBuilder.length() > 0)
      {
        stringBuilder.append("&");
      }

      String value = params.get(key);

      try
      {
        stringBuilder.append((key != null ? URLEncoder.encode(key, "UTF-8") : ""));
        stringBuilder.append("=");
        stringBuilder.append(value != null ? URLEncoder.encode(value, "UTF-8") : "");
      }
      catch (UnsupportedEncodingException ex)
      {
        LOG.error(ex);
        throw ex;
      }
    }

    return stringBuilder.toString();
  }

  /**
   * Returns the scope of the current region: "template" for a locked region, "page" for an unlocked one. Without a
   * region the vgnextregionscope parameter is used, falling back to "template".
   *
   * @param requestContext
   *          the RequestContext
   * @return the region scope
   * @throws ApplicationException
   */
  public static String getRegionScope(RequestContext requestContext) throws ApplicationException {
    String scope = "template";
    // look to see if theres a region, and if there is lock, else check parameter
    // and fallback to template
    Region region = requestContext.getRegion();
    if ( region != null) {
      if ( region.isLocked() ) {
        scope = "template";
      } else {
        scope = "page";
      }
    } else {
      String scopeFromRequest = requestContext.getParameter("vgnextregionscope");
      if ( scopeFromRequest != null ) {
        scope = scopeFromRequest;
      }
    }
    return scope;
  }

  public static boolean isAjaxRequest(RequestContext requestContext) {
    String requestedByXHRAttr = requestContext.getParameter("vgnextxhr");
    boolean isXHR = (requestedByXHRAttr == null) ? false : Boolean.parseBoolean(requestedByXHRAttr);
    return isXHR;
  }

  public static void setContentTypeInResponse(HttpServletRequest request, HttpServletResponse response) {
    // Set the content type and charset from the request parameters, defaulting to UTF-8 and text/html.
    final String charSetParam = "characterSet";
    String charSetParam1 = removeCRLFVulnerability(request.getParameter(charSetParam), false);
    if (charSetParam1 == null || charSetParam1.length() == 0) {
      charSetParam1 = "UTF-8";
    }
    String contentType = request.getParameter("contentType");
    if (contentType != null && contentType.length() != 0) {
      contentType = removeCRLFVulnerability(contentType, false);
      if (contentType.indexOf("charset") < 0) {
        contentType = (new StringBuilder(String.valueOf(contentType))).append(";").append("charset").append("=")
                                                                      .append(charSetParam1).toString();
      }
    } else {
      contentType = (new StringBuilder("text/html;charset=")).append(charSetParam1).toString();
    }
    response.setContentType(contentType);
  }

  /**
   * Replaces line feeds and carriage returns with spaces, or cuts the value off at the first one when truncating.
   *
   * @param value
   *          the value to clean
   * @param truncate
   *          whether to truncate instead of replacing
   * @return the cleaned value
   */
  public static String removeCRLFVulnerability(String value, boolean truncate) {
    if (value == null || value.length() == 0) {
      return value;
    }
    final char LINE_FEED = '\n';
    final char CARRIAGE_RETURN = '\r';
    char vc[] = value.toCharArray();
    StringBuilder b = null;
    boolean changed = false;
    if (!truncate) {
      b = new StringBuilder(value.length());
    }
    for (int i = 0; i < vc.length; i++) {
      if (vc[i] == LINE_FEED || vc[i] == CARRIAGE_RETURN) {
        if (truncate) {
          return (i != 0) ? new String(vc, 0, i) : "";
        }
        changed = true;
        b.append(' ');
      } else if (!truncate) {
        b.append(vc[i]);
      }
    }
    if (b != null && changed) {
      return b.toString();
    }
    return value;
  }
}
