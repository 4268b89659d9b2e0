/*
 * Picks a renderer for a layout script and hands output to it. The type comes from the model's
 * layoutScriptType or, failing that, from getScriptType. It selects a JSPView, an XsltView, a
 * JavaScript view, or a plain include for unknown types. Params reach the JSP, JavaScript and
 * include renderers as request attributes, but reach XSLT as a separate xslParams map. Which
 * JavaScript view class is used is read once from application-services configuration by jsvxInit
 * and kept in static fields shared by all instances. Any failure marks the request context not
 * cacheable and is rethrown.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * provides support for multiple script views
 */
public abstract class AbstractScriptView implements View {
  // type variables for the view we want to display
  public static final int TYPE_UNKNOWN = -1;

  public static final String JSP_SCRIPT_SUFFIX = "jsp";

  public static final String XSL_SCRIPT_SUFFIX = "xsl";

  public static final String XSLT_SCRIPT_SUFFIX = "xslt";

  public static final String JAVASCRIPT_SCRIPT_SUFFIX = "js";

  private static final ContextLogger logger = LoggingManager.getContextLogger(AbstractScriptView.class);
  
  /**
   * Set only at the end of jsvxInit, even when configuration could not be read, so a failed lookup
   * is not retried and the defaults below stay in effect.
   */
  private static boolean jsvxInitialized = false;
  /**
   * the following is used to control the JavaScript view class instantiated
   * for JS rendering
   * 
   *  by default a JavaScriptView instance is used;
   *  otherwise the class named by jsvxCustomClassName is used if set,
   *  else a CachingJavaScriptView
   */
  private static boolean jsvxUseDefaultClass=true;
  private static String jsvxCustomClassName=null;
  private static final String CONFIG_USE_DEFAULT_CLASS_VARIABLE="JSVX_USE_DEFAULT_CLASS";
  private static final String CONFIG_CUSTOM_CLASS_NAME_VARIABLE="JSVX_CUSTOM_CLASS_NAME";
  /**
   * Each configuration read sits in its own try block, so a failed use-default lookup still lets
   * the custom class name be read; each failure is only logged at debug level.
   */
  private synchronized void jsvxInit(){
	  if(jsvxInitialized){
		  return;
	  }
      AppSvcsComponent asc=null;
      try{
    	  asc= ConfigUtil.getASComponent(); 
      } catch(ConfigException ce){
    	  if(logger.isDebugEnabled()) logger.debug("Could not get application services configuration component: " + ce);
      }
      if(asc!=null){
          try{
        	  // The boolean is read only when the variable exists, so an absent variable keeps the
        	  // default of true.
        	  if(asc.getVariableValue(CONFIG_USE_DEFAULT_CLASS_VARIABLE)!=null){
        		  jsvxUseDefaultClass=asc.getBooleanVariableValue(CONFIG_USE_DEFAULT_CLASS_VARIABLE);
        	  }
          } catch(ConfigException ce){
        	  if(logger.isDebugEnabled()) logger.debug("Could not find configuration variable: " + ce);
          }
          try{
        	  // Read whether or not the default class is in use; it only matters when
        	  // JSVX_USE_DEFAULT_CLASS is false.
        	  jsvxCustomClassName=asc.getVariableValue(CONFIG_CUSTOM_CLASS_NAME_VARIABLE);
          } catch(ConfigException ce){
        	  if(logger.isDebugEnabled()) logger.debug("Could not find configuration variable: " + ce);
          }
      } 
      if(logger.isDebugEnabled()) logger.debug("JSVX use default: "+jsvxUseDefaultClass + " custom class: " + jsvxCustomClassName);
      jsvxInitialized=true;
  }

  /**
   * Convenience form for non-JavaScript scripts: a null javascript string makes getScriptType
   * decide from the file name or path alone.
   */
  protected void renderScript(Map model, HttpServletRequest request, HttpServletResponse response, ManagedObject managedObject, StaticFile script, String scriptPath, Map params)
      throws Exception {
    renderScript(model, request, response, managedObject, script, scriptPath, null, params);
  }

  protected void renderScript(Map model, HttpServletRequest request, HttpServletResponse response, ManagedObject managedObject, StaticFile script, String scriptPath, String javascript, Map params)
      throws Exception {
    // A non-null StaticFile means managed content; for XSL it switches from loading by URL to
    // passing the file contents as xslString.
    boolean isManaged = (script != null) ? true : false;
    // Needed for the site lookup in the XSL branch and for setNoCache in the catch block below.
    RequestContext requestContext = (RequestContext) request.getAttribute("com.garderen.extensions.page.requestContext");

    try {
      // Converting the URI to Viewer Context
      scriptPath = TemplatingUtil.convertUriToViewerContext(scriptPath);
      // A preset type in the model wins, and only null or TYPE_UNKNOWN triggers detection. A
      // preset value other than 1, 2, 3 or -1 matches no branch, so nothing is rendered.
      Integer scriptType = (Integer) model.get("layoutScriptType");
      if (scriptType == null || scriptType.intValue() == TYPE_UNKNOWN) {
        scriptType = getScriptType(script, scriptPath, javascript);
      }
      // script types: 1 = JSP, 2 = XSL, 3 = JavaScript
      if (1 == scriptType.intValue()) {
        if (params != null && params.size() > 0) {
          RequestUtil.addAttributesToRequest(request, params);
        }
        model.put("viewUri", scriptPath);
        View jspView = new JSPView();
        jspView.render(model, request, response);
      } else if (scriptType.intValue() == 2) {
        View xsltView = new XsltView();
        Map XSLParams = new HashMap();
        model.put("xslManagedObject", managedObject);
        if (isManaged == false) {
          String xsltUri = scriptPath;
          // Absolute http or https URIs pass through unchanged. Anything else, such as
          // "/styles/page.xsl", is resolved against the current site's app instance, or the system
          // one when no site is set.
          if (xsltUri != null && !(xsltUri.startsWith("http://")) && !(xsltUri.startsWith("https://"))) {
            // Build the full URL for a relative xsl path
            Site site = requestContext.getCurrentSite();
            String appInstanceName = null;
            if (site != null) {
              appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
            } else {
              appInstanceName = SysUtil.getAppInstanceName();
            }
            xsltUri = SysUtil.getFullURL(scriptPath, appInstanceName);
          }
          model.put("viewUri", xsltUri);
        } else {
          model.put("xslString", ContentUtil.getFileContents(script.getContentManagementId().getId(), null, requestContext));
        }
        // Every key and value in params must be a String, otherwise the casts throw
        // ClassCastException. Unlike the other branches, a null or empty map still produces an
        // empty xslParams entry.
        if (params != null) {
          Iterator it = params.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            XSLParams.put(key, value);
          }
        }
        model.put("xslParams", XSLParams);
        xsltView.render(model, request, response);
      } else if (3 == scriptType.intValue()) {
        // Put the javascript on the model
        if (params != null && params.size() > 0) {
          RequestUtil.addAttributesToRequest(request, params);
        }
        // The script text is handed over through the model under this key, which is the key
        // CachingJavaScriptView.render reads as the user script.
        model.put("com.garderen.ext.templating.script.bindings.user_script", javascript);
 
        // Checked before the call, so once initialised the synchronized jsvxInit is not entered
        // again.
        if(!jsvxInitialized){
        	jsvxInit();
        }
        // Declaring View object and changing the way of instantiation depends on jsvxUseDefaultClass variable   
        View javascriptView = null;
        // The choice runs in order: JavaScriptView when configured to use the default, else
        // CachingJavaScriptView when no custom class is named, else the named class created
        // through its no-argument constructor.
        if(jsvxUseDefaultClass){
            javascriptView = new JavaScriptView();
          }
        else{
            if(jsvxCustomClassName==null){
               	javascriptView = new CachingJavaScriptView();    
            }
            else{

                Class customClass=null;
                try{
                	customClass=Class.forName(jsvxCustomClassName);
                	javascriptView = (View)customClass.newInstance();
                } catch(ReflectiveOperationException roe){
                	if(logger.isErrorEnabled()) logger.error("Could not create instance of custom class: " + roe + ", reverting to default");
                	javascriptView = new JavaScriptView();
                }
            }
        }
        javascriptView.render(model, request, response);
      }
      else if (TYPE_UNKNOWN == scriptType.intValue()) {
        // Unknown types are included through the current request context rather than rendered by a
        // View, so params are set on that context's request.
        RequestContext currentRequestContext = PageUtil.getCurrentRequestContext(request, response);
        // set parameters in request if they are non-null
        if (params != null && params.size() > 0) {
          RequestUtil.addAttributesToRequest(currentRequestContext.getRequest(), params);
        }

        RequestUtil.contextIndependentInclude(currentRequestContext, scriptPath, response.getWriter());        
      }
    } catch (Exception e) {
      if (logger.isErrorEnabled()) {
        logger.error("Do not cache the page if an exception happens while rendering... " + e.getLocalizedMessage(), e);
      }
      // Set before rethrowing so a failed or partly rendered page is not cached; the original
      // exception still reaches the caller.
      requestContext.setNoCache(true);
      throw e;
    }

  }

  /**
   * An explicit JavaScript string wins over any file. Otherwise the StaticFile's name is used when
   * present, and scriptPath only when the file is absent.
   */
  protected int getScriptType(StaticFile script, String scriptPath, String javascript) {
    // The type of view we need to render the script
    int scriptType = TYPE_UNKNOWN;
    if (!(StringUtil.isEmpty(javascript))) {
      return 3;
    }
    // see if the static file is there and get the name.
    String path = null;
    if (script != null) {
      path = script.getFileName();
    } else {
      // static file not available. Use scriptPath instead if available
      path = scriptPath;
    }

    // If scriptPath was passed, get the extension if present.
    if (!(StringUtil.isEmpty(path))) {
      // Query strings are cut first, so "layout.jsp?mode=edit" becomes "layout.jsp" and yields 1.
      // "page.xslt" yields 2, and an empty path or one with no matching suffix yields
      // TYPE_UNKNOWN.
      if (path.indexOf("?") > -1) {
        path = path.substring(0, path.indexOf("?"));
      }
      if (path.endsWith(JSP_SCRIPT_SUFFIX)) {
        scriptType = 1;
      } else if (path.endsWith(XSL_SCRIPT_SUFFIX) || path.endsWith(XSLT_SCRIPT_SUFFIX)) {
        scriptType = 2;
      }
    }
    return scriptType;
  }
}
