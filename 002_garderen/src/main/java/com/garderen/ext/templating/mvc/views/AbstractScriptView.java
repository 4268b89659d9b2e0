package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * A class that acts as a repository for utility functions related to scripts.
 * Extending classes usually render scripts as views, but would like to delegate
 * the details of script processing and rendering to this class.
 * 
 */

public abstract class AbstractScriptView implements View
{
  
  public static final int TYPE_UNKNOWN = -1;
  public static final int TYPE_JSP_SCRIPT = 1;
  public static final int TYPE_XSL_SCRIPT = 2;
  public static final String JSP_SCRIPT_SUFFIX = "jsp";
  public static final String XSL_SCRIPT_SUFFIX = "xsl";
  public static final String XSLT_SCRIPT_SUFFIX = "xslt";
  
  /**
   * Picks JSP, XSL, or a plain include from the script's file name, or from scriptPath when script
   * is null. The model map is changed in place.
   */
  protected void renderScript(Map model, HttpServletRequest request,
      HttpServletResponse response, ManagedObject managedObject, StaticFile script, String scriptPath,
      Map params) throws Exception
  {

    boolean isManaged = true;
    // Script can be null
    if (script == null)
    {
      isManaged = false;
    }

    RequestContext rc = (RequestContext) request
        .getAttribute("com.garderen.extensions.page.requestContext");

    int scriptType = getScriptType(script, scriptPath);
    if (TYPE_JSP_SCRIPT == scriptType)
    {
      // For JSP, params become request attributes before the view renders, so the JSP can read
      // them.
      if (null != params && params.size() > 0)
      {
        // Add the params as request attributes. This can be used by the jsp.
        RequestUtil.addAttributesToRequest(request, params);
      } 
      // The underlying JSP view reads viewUri attribute to know the view that
      // needs to be included.
      model.put("viewUri", scriptPath);
      View jspView = new JSPView();
      jspView.render(model, request, response);

    }
    else if (scriptType == TYPE_XSL_SCRIPT)
    {
      View xsltView = new XsltView();
      // Any additional parameters required by the Xsl page need to be coded at this point
      Map XSLParams = new HashMap();
      model.put("xslManagedObject", managedObject);
      String xsltUri = null;
      if (!isManaged)
      {
        xsltUri = scriptPath;
        if (xsltUri != null)
        {
          // Absolute http(s) URLs are passed through as they are. Relative paths are resolved
          // against the application instance of the current site, or against the default instance
          // when there is no site.
          if (xsltUri.startsWith("http://") 
              || xsltUri.startsWith("https://"))
          {
            // Nothing to be done
          }
          else
          {
            String appInstanceName;
            Site site = rc.getCurrentSite();
            if (site != null)
            {
              appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
            }
            else
            {
              appInstanceName = SysUtil.getAppInstanceName();
            }
            xsltUri = SysUtil.getFullURL(xsltUri, appInstanceName);
          }
        }
        
        // The underlying XSL view reads viewUri attribute to know the view that
        // needs to be included.
        model.put("viewUri", xsltUri);
      }
      else
      {
        // A managed script is located by its static file path, not by scriptPath.
        xsltUri = PageUtil.getStaticFilePath(script, rc, true);

        // The underlying XSL view reads viewUri attribute to know the view that
        // needs to be included.
        model.put("viewUri", xsltUri);
      }
      
      if (null != params)
      {
        Iterator it = params.entrySet().iterator();
        while (it.hasNext())
        {
          Map.Entry entry = (Map.Entry) it.next();
          String key = (String) entry.getKey();
          // Every params key and value must be a String, or the casts fail.
          String value = (String) entry.getValue();

          XSLParams.put(key, value);
        }
      }
      model.put("xslParams", XSLParams);
      xsltView.render(model, request, response);
    }
    else if (TYPE_UNKNOWN == scriptType)
    {
      // An unknown type is included directly into the response writer, with params copied onto the
      // context's request.
      RequestContext requestContext = PageUtil.getCurrentRequestContext(
          request, response);      
      if (null != params && params.size() > 0)
      {
        // Add the params as request attributes. This can be used by the jsp.
        RequestUtil.addAttributesToRequest(requestContext.getRequest(), params);
      }
      RenderUtil.contextIndependentInclude(requestContext, scriptPath, response
          .getWriter());
    }

  }
  
  /**
   * A query string is dropped before the suffix check. Example: "page.JSP?a=1" becomes "page.JSP",
   * which is TYPE_JSP_SCRIPT. The suffix is matched without a dot, so any name ending in "jsp"
   * counts.
   */
  protected int getScriptType(StaticFile script, String scriptPath)
  {

    int scriptType = TYPE_UNKNOWN;
    String path = null;

    if (script != null)
    {
      path = script.getFileName();
    }
    else
    {
      path = scriptPath;
    }

    if (!StringUtil.isEmpty(path))
    {
      int qm = path.indexOf('?');
      if (qm > -1)
      {
        path = path.substring(0, qm);
      }

      if (path.toLowerCase().endsWith(JSP_SCRIPT_SUFFIX))
      {
        scriptType = TYPE_JSP_SCRIPT;
      }
      else if (path.toLowerCase().endsWith(XSL_SCRIPT_SUFFIX)
          || path.toLowerCase().endsWith(XSLT_SCRIPT_SUFFIX))
      {
        scriptType = TYPE_XSL_SCRIPT;
      }
    }

    return scriptType;
  }

}
