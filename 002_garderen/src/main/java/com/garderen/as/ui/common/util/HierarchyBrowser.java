package com.garderen.as.ui.common.util;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.cm.ctm.shared.common.VCMHTMLEncoder;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.authz.client.IAuthzOps;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility class to help configure and integrate the Hierarchy Browser into your application.
 */
public class HierarchyBrowser
{

  /** Pass the context path to the hierarchy browser */
  public static final String HB_CONTEXT_PATH = "hb_contextPath";

  /** The optional title of the hierarchy browser window. */
  public static final String HB_TITLE = "hb_title";
  /**Can select more than one item */
  public static final String HB_MULTISELECT = "multiselect";
  /** Signal the hb that the user should continue using the mem struct the
   hb was started with. */
  public static final String HB_USE_MEMORY = "hb_useMemory";
  
  /* All of the params below are used with form bean hbs only. */

  /** If the hb is being used with a form bean, this is the form bean id. */
  public static final String HB_FORM_BEAN_ID = "hb_formBeanId";

  /** If the hb is being used with a form bean, this is the form bean class. */
  public static final String HB_FORM_BEAN_CLASS = "hb_formBeanClass";

  /** If the hb is being used with a form bean, this is the property in the bean where will be used
   to save the results. */
  public static final String HB_FORM_BEAN_PROPERTY = "hb_formBeanProperty";

  /** The hb results param */
  public static final String HB_RESULTS = "hb_results";

  /** If the hb is being used with a form bean, this is what should be submitted to the form. */
  public static final String HB_FORM_ACTION = "hb_formAction";

  /** The form action used on cancel. */
  public static final String HB_CANCEL_FORM_ACTION = "hb_cancelFormAction";

  /** If the parent form uses a request data object to pass data to the hb, this is the name of the
   request data object the hb should use. */
  public static final String HB_REQUEST_PARAMS_NAME = "hb_requestParamName";
  
  /* End form bean params. */ 
  
  /** The hb_refreshCmd value indicates how to refresh the HB levels. */
  public static final String HB_REFRESH_CMD = "hb_refreshCmd";
  
  /** The default requestParamName value for forms that use a request data object to pass data to
   the hb. */
  public static final String HB_REQUEST_PARAMS_DEFAULT_VALUE = "requestParams";
 
     /** The hb close jsp */
  public static final String HB_CLOSE_JSP = "/secure/common/hierarchyBrowserClose.jsp";
  
  /** The hb jsp */
  public static final String HB_JSP = "/secure/common/hierarchyBrowser.jsp";
  
  /** hierarchy browser dirty param prefix */
  public static final String HB_DIRTY_PARAM_PREFIX = "hb_dirtyParam_";

  /** The link assets param */  
  public static final String HB_LINK_ASSETS = "hb_linkAssets";
  
  /** Specify the types of assets to display in the list hierarchy. */
  public static final String HB_DISPLAY_ASSETS = "hb_displayAssets";

  /** Specify whether the user can select containers in the hierarchy */
  public static final String HB_ENABLE_CONTAINER_SELECTORS = "hb_enableContainerSelectors";
  
  /** Specify whether the user can select assets in the hierarchy */
  public static final String HB_ENABLE_ASSET_SELECTORS = "hb_enableAssetSelectors";

  /** Specify whether to display the logical path hierarchy*/
  public static final String HB_DISPLAY_PATH = "hb_displayPath";

  /** The title to display above the list */
  public static final String HB_LIST_TITLE = "hb_listTitle";

  /** A flag to indicate reentrancy*/
  public static final String HB_REENTRANCY_INDICATOR = "hb_reentrancy";

  /** The name of the generic hierarchy browser javascript function */
  public static final String HB_JS_FUNCTION = "openHierarchyBrowser";
  
  /** Indicates or not if the hb is working on an advanced search */
  public static final String HB_ADV_SEARCHING = "hb_advSearching";
  
  public static final String FORM_NAME = "hierarchyBrowserForm";

  
  /**
   * Create a bunch of hidden fields that contain the values for all fields that were dirty on the
   * parent form when launching the browser window
   */
  public static String createDirtyHiddenFormFields(HttpServletRequest request)
  {
    StringBuffer hiddenFormFields = new StringBuffer(512);

    Enumeration e = request.getParameterNames();
    
    while (e.hasMoreElements())
    {
      String paramName = (String) e.nextElement();

      // Only prefixed parameters are copied, and they keep their full name, such as
      // "hb_dirtyParam_title".
      if (paramName.startsWith(HB_DIRTY_PARAM_PREFIX))
      {
        // The name and value are escaped because both sit inside single-quoted attributes. Only
        // the first value of a multi-valued parameter is kept.
        hiddenFormFields.append("<input type='hidden' name='").
          append(escapeHtmlAttribute(paramName)).append("' value='").
          append(escapeHtmlAttribute(request.getParameter(paramName))).append("'>\n");
      }
    }
    
    return hiddenFormFields.toString();
  }

  /** Escapes the characters that are special inside a quoted HTML attribute value. */
  private static String escapeHtmlAttribute(String value)
  {
    // Null passes through unchanged. StringBuffer.append then writes the text "null".
    if (value == null)
    {
      return null;
    }
    // '&' must be replaced first. Otherwise the entities added by later replacements would be
    // escaped again, turning "<" into "&amp;lt;".
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("'", "&#39;").replace("\"", "&quot;");
  }

  
  /**
   * Create javascript to set all the fields that were dirty on the parent
   * form when launching the browser window
   */
  public static String createJavascriptToRepopulateFields(HttpServletRequest request)
  {
    StringBuffer javascript = new StringBuffer(512);
    
    Enumeration e = request.getParameterNames();
    
    while (e.hasMoreElements())
    {
      String paramName = (String) e.nextElement();

      if (paramName.startsWith(HB_DIRTY_PARAM_PREFIX))
      {
        String paramValue = request.getParameter(paramName);
        paramValue = VCMHTMLEncoder.encodeJavaScript(paramValue);

        // Stripping the prefix gives the opener's field name, so "hb_dirtyParam_title" becomes
        // "title". Both name and value are encoded for a quoted JavaScript string.
        String elementName = VCMHTMLEncoder.encodeJavaScript(
            paramName.substring(HB_DIRTY_PARAM_PREFIX.length()));

        // The guard skips fields missing from the opener's first form instead of failing the
        // script.
        javascript.append("if (window.opener.document.forms[0]['").append(elementName).append("'])\n");
        javascript.append("window.opener.document.forms[0]['").append(elementName).
          append("'].value='").append(paramValue).append("';\n\n");
      }
    }
    
    return javascript.toString();
  }
  

  /**
   * Compose the window title from the given argument.
   * @return A string containing the localized title of the window.
   */
  public static String composeWindowTitle(String arg, Locale locale)
  {
    return UiCommonMsg.getMsgObject("17",
            arg).localize(locale);
  }   


  /**
   * Allow to save the logical path of a HB
   */
  public static void setSessionLogicalPath(HttpServletRequest request, String spId, String rootPath,
      RequestParameters rp, String logicalPath)
  {
    // The manager keeps no state across calls. The path survives in the session through
    // persistContainer.
    HBSessionPathManager hbm = new HBSessionPathManager();
    HBSessionPathContainer hbc = hbm.createContainer(spId, rootPath, rp, logicalPath);
    hbm.persistContainer(request, hbc);
  }


  /**
   * Allow to get the logical path of a HB from a session container.
   * Returns null if no path is stored or the stored path can not be resolved
   * for the current user, otherwise the logical path.
   */
  public static String getSessionLogicalPath(HttpServletRequest request, String spId, String rootPath,
      RequestParameters rp)
  {
    String ret = null;
    HBSessionPathManager hbm = new HBSessionPathManager();
    HBSessionPathContainer hbc = hbm.findContainer(request, spId, rootPath, rp);
    String logicalPath = hbc.getLogicalPath();
    if(logicalPath != null)
	{
    	// rootPath and logicalPath are joined with no separator, so "/root" + "/a/b" gives
    	// "/root/a/b".
    	String path = rootPath+logicalPath;
	    // Make sure the current authz user has access to that object
	    // Get the IServiceProvider for this ID
	    try
	    {
	      IAuthzOps azOps = ConfigUtil.getAuthzOps();
	      ServiceProviderAuthn spa = new ServiceProviderAuthn(azOps.getCurrentUser());
	      ServiceProviderManager spm = ServiceProviderManager.create(spa, rp.getLocale());
	      AssetBrowser browser = spm.getAssetBrowser();
	      IServiceProvider serviceProvider = spm.getServiceProviderById(spId);
	      IServiceProviderAsset asset = browser.getAssetByPath(serviceProvider, path, rp);    
	      // The stored path is returned only if the asset still resolves for the current user.
	      if (asset != null)
	      {
	    	  ret = logicalPath;    	  
	      }
	    }
	    catch (Exception e)
	    {
	    	// Any lookup failure is treated the same as an unresolvable path.
	    	ret = null;
	    }	    
	}
    return ret;
  } 
}
