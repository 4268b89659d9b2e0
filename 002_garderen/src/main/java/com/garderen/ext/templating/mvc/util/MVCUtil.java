/*
 * Static helpers that read request parameters and session state to decide in-context editing,
 * browse mode, region scope and whether a request came from an XHR. They also gather the parameter
 * values that a region or a single component needs, so these can travel on an asynchronous fetch
 * URL. Each gatherer resolves every required name from the request and falls back to the requested
 * channel or primary object for vgnextchannel and vgnextoid. Names left without a value are
 * dropped. mapToQueryString then turns such a String map into an encoded query string.
 */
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
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * MVC Utilities Class
 * 
 */
public class MVCUtil 
{
  
  private static final Logger LOG = Logger.getLogger(MVCUtil.class);
  

  /**
   * Editing stays on unless vgnextdisplayincontextedit is exactly "false" (case-sensitive here),
   * vgnextnoice is present with any value even empty, or browse mode is on. Because of
   * short-circuit evaluation the browse-mode check, and its session update, only runs when the
   * first two tests pass.
   */
  public static boolean isDisplayInContextEdit(HttpServletRequest request)
  {
    String displayInContextEditAttr = RequestUtil.getParameter(request, "vgnextdisplayincontextedit");
    String disableIceAttr = RequestUtil.getParameter(request, "vgnextnoice");
    return (!"false".equals(displayInContextEditAttr)) && (disableIceAttr == null) && (!isBrowseModeEnabled(request));
  }
  
  /**
   * Browse mode sticks to the session: vgnextbrowsemode=true in any case stores it, any other
   * value of the parameter removes it, and without the parameter the stored value decides. For
   * example, one request with true followed by requests without the parameter keeps returning true
   * until a request sends false. getSession() creates a session if none exists.
   */
  public static boolean isBrowseModeEnabled(HttpServletRequest request) 
  {
   
    String browseModeParam = RequestUtil.getParameter(request, "vgnextbrowsemode");
    HttpSession session = request.getSession();
    
 
    
    if ( browseModeParam == null) 
    {
        browseModeParam = (String) session.getAttribute("vgnextbrowsemode");
        
        return ("true".equalsIgnoreCase(browseModeParam)) ? true : false;
    } 
    else if ("true".equalsIgnoreCase(browseModeParam)) 
    {
        session.setAttribute("vgnextbrowsemode", "true");
        return true;
    } 
    else 
    {   
        session.removeAttribute("vgnextbrowsemode");
        return false;
    }
  }
  
  /**
   * Returns false only when a current site exists and its application instance name, with the
   * default filled in, differs from the one read from the request header. No site, or a lookup
   * exception, counts as valid.
   */
  public static boolean isAppInstanceValidForEdit(RequestContext requestContext) 
  {
    try 
    {
       Site currentSite = requestContext.getCurrentSite();
        if (currentSite == null) 
        {
            return true;
        }
        
        String appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(currentSite);
        String currentAppInstanceName = SysUtil.getCurrentAppInstanceFromHeader(requestContext.getRequest());
        if(appInstanceName.equals(currentAppInstanceName))
        {
            return true;
        }

        return false;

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
   * The region is stored on the context, where getRegionScope reads it back. The set merges the
   * required names of every component in the region, so a name asked for by several components is
   * resolved once.
   */
  public static Map<String, String> getRegionRequredParameters(RequestContext rc) throws Exception
  {
    Map<String, String> parameterMap = new HashMap<String, String>();
    Set<String> parameterSet = new HashSet<String>();
    
    Region region = PageUtil.getAssociatedRegion(rc);
    rc.setRegion(region);
    List<ManagedObjectVCMRef> componentRefs = PageUtil.getRegionComponents(region, rc);

    for (int i = 0; i < componentRefs.size(); i++)
    {
      ManagedObjectVCMRef regionVCMRef = componentRefs.get(i);
      ContentComponent comp = (ContentComponent) ContentUtil.getManagedObject(regionVCMRef);
      parameterSet.addAll(comp.getRequiredRequestParameterNames(rc));
    }

    parameterSet.add("vgnextrefresh");

    Iterator<String> iter = parameterSet.iterator();

    while (iter.hasNext())
    {
      String paramName = (String) iter.next();
      Object paramValue = rc.getParameter(paramName);
      if (paramValue == null)
      {
        // Not found as parameter.
        // Perhaps we are talking about "vgnextchannel" and/or "vgnextoid" for invisible components?
        if ("vgnextchannel".equals(paramName))
        {
          Channel ch = rc.getRequestedChannel();
          if (ch != null)
          {
            paramValue = ch.getContentManagementId().getId();
          }
        }
        else if ("vgnextoid".equals(paramName))
        {
          ManagedObject mo = rc.getPrimaryRequestedObject();
          if (mo != null)
          {
            paramValue = mo.getContentManagementId().getId();
          }
        }
      }
      if (paramName.equalsIgnoreCase("vgnextkeyword") && paramValue != null)
      {
        // The keyword is URL-encoded as UTF-8, e.g. "a b" becomes "a+b".
        paramValue = URLEncoder.encode((String)paramValue, "UTF-8");
      }

      if (paramValue != null)
      {
        parameterMap.put(paramName, paramValue.toString());
      }
    }
    
    // epi_menuItemID is copied only when present. The two puts that follow replace any value a
    // component required under the same names, with vgnextxhr fixed to "true".
    String portalMenuItemId = rc.getParameter("epi_menuItemID");
    if(portalMenuItemId != null)
    {
      parameterMap.put("epi_menuItemID", portalMenuItemId);
    }

    //override not required but present in request parameters 
    parameterMap.put("vgnextregionname", rc.getRegionName());
    parameterMap.put("vgnextxhr", Boolean.TRUE.toString());

    return parameterMap;
  }
  
  /**
   * Resolves values like the region variant but for the single rendered object, which must be a
   * ContentComponent for the cast. Values are kept as Object, and no region name, vgnextxhr or
   * menu item entry is added.
   */
  public static Map<String, Object> getComponentRequiredParameters(RequestContext rc) throws Exception
  {
    Map<String, Object> parameterMap = new HashMap<String, Object>();
    Collection<String> parameterSet;
    
    ContentComponent comp = (ContentComponent) rc.getRenderedManagedObject();
    parameterSet = comp.getRequiredRequestParameterNames(rc);

    parameterSet.add("vgnextrefresh");

    Iterator<String> iter = parameterSet.iterator();

    while (iter.hasNext())
    {
      String paramName = (String) iter.next();
      Object paramValue = rc.getParameter(paramName);
      if (paramValue == null)
      {
        // Not found as parameter.
        // Perhaps we are talking about "vgnextchannel" and/or "vgnextoid" for invisible components?
        if ("vgnextchannel".equals(paramName))
        {
          Channel ch = rc.getRequestedChannel();
          if (ch != null)
          {
            paramValue = ch.getContentManagementId().getId();
          }
        }
        else if ("vgnextoid".equals(paramName))
        {
          ManagedObject mo = rc.getPrimaryRequestedObject();
          if (mo != null)
          {
            paramValue = mo.getContentManagementId().getId();
          }
        }
      }
      if (paramName.equalsIgnoreCase("vgnextkeyword") && paramValue != null)
      {
        paramValue = URLEncoder.encode((String)paramValue, "UTF-8");
      }

      if (paramValue != null)
      {
        parameterMap.put(paramName, paramValue);
      }
    }
    return parameterMap;
  }
  
  /* Utility to convert a Map with all String entries to a query string */
  public static String mapToQueryString(Map<String,String> params) throws Exception 
  { 
    // Pairs are joined with '&' in the map's iteration order, with each key and value URL-encoded
    // as UTF-8 and a null written as empty. For example, {q=a b} gives "q=a+b", and an empty map
    // gives "".
    StringBuilder stringBuilder = new StringBuilder(); 
    
    for (String key : params.keySet()) 
    { 
      if (stringBuilder.length() > 0)
      {
        stringBuilder.append("&");
      }
      String value = params.get(key);
      try {
          stringBuilder.append((key != null ? URLEncoder.encode(key, "UTF-8") : ""));
          stringBuilder.append("=");
          stringBuilder.append(value != null ? URLEncoder.encode(value, "UTF-8") : "");
          } catch (UnsupportedEncodingException ex) {
          LOG.error(ex);
        throw ex;
      }

    }
    
    return stringBuilder.toString();
  }
  
  /**
   * A region on the context decides the scope: locked gives "template" and unlocked gives "page".
   * Only without a region is vgnextregionscope used, passed through unchanged; if that parameter
   * is absent, "template" stays.
   */
  public static String getRegionScope(RequestContext requestContext)
      throws ApplicationException{

    String scope = "template";
    Region region = requestContext.getRegion();
    if(null != region){
      if (region.isLocked()){
        scope = "template";
      }
      else{
        scope = "page";
      }
    }
    else{
      String scopeFromRequest = requestContext.getParameter("vgnextregionscope");
      if(null != scopeFromRequest)
      {
        scope = scopeFromRequest;
      }
    }
    
    return scope;
  }
  
  public static boolean isAjaxRequest(RequestContext requestContext)
  {
    String requestedByXHRAttr = requestContext.getParameter("vgnextxhr");
    // Boolean.parseBoolean accepts "true" in any case, so a missing parameter or any other value
    // means the request is not treated as an XHR.
    boolean isXHR = (requestedByXHRAttr == null) ? false: Boolean.parseBoolean(requestedByXHRAttr);
    return isXHR;
  }
  
}
