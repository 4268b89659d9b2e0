package com.garderen.as.ui.common.util;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Contains utility methods for accessing configuration objects.
 * The provided methods will trap the configuration exceptions and
 * return the corresponding default values.
 */
public class ConfigAccessUtils
{
  /**
   * One logger serves every accessor; each warning is built only when warn level is enabled.
   */
  private static final ContextLogger LOGGER = 
    LoggingManager.getContextLogger(ConfigAccessUtils.class.getName());

  /**
   * Get the advanced search expression, return null if not found 
   * 
   * @return String advanced search expression or null
   */
  public static String getAdvancedSearch()
  {
    String advancedSearch = null;

    try
    {
      // Any exception is caught, not only configuration errors, so this method never throws and
      // yields null on failure.
      advancedSearch = ConfigUtil.getVMCComponent().getAdvancedSearch();
    }
    catch (Exception ce)
    {
      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("20");
        LOGGER.warn(mo, ce);
      }

    }

    // A whitespace-only value such as "  " is treated as unset, so hasAdvancedSearch returns false
    // for it.
    if ((advancedSearch != null) && (advancedSearch.trim().length() == 0))
    {
      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("21");
        LOGGER.warn(mo);
      }

      advancedSearch = null;
    }

    return advancedSearch;
  }

  /**
   * Determine if the Content Manager has been configured for
   * advanced searching.
   *
   * @return True - if the Content Manager has been configured for
   * advanced searching.
   *
   */
  public static boolean hasAdvancedSearch()
  {
    // Relies on getAdvancedSearch mapping both failures and blank values to null.
    return getAdvancedSearch() != null;
  }

  /**
   * Get the CSS that the console should use.
   * 
   * @return String url for the console css 
   */
  public static String getConsoleCSS()
  {
    String css = null;

    try
    {
      css = ConfigUtil.getVMCComponent().getConsoleCSS();
    }
    catch (Exception ce)
    {
      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("22");
        LOGGER.warn(mo, ce);
      }

    }

    // Only null or "" is replaced by the default. A whitespace-only value is returned as it is.
    if ((css == null) || (css.length() == 0))
    {
      css = "/AppConsole/common/styles/vmc.css";

      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("23", css);
        LOGGER.warn(mo);
      }

    }

    return css;
  }
  
  /**
   * Get the help URL.
   * 
   * @return String url for the help url
   */
  public static String getConsoleHelp()
  {
    String helpUrl = null;

    try
    {
    	helpUrl = ConfigUtil.getVMCComponent().getConsoleHelp();
    }
    catch (Exception ce)
    {
      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("238");
        LOGGER.warn(mo, ce);
      }
    }

    // The help URL falls back to "/help" under the same null-or-empty rule as the other accessors.
    if ((helpUrl == null) || (helpUrl.length() == 0))
    {
      helpUrl = "/help";

      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("240", helpUrl);
        LOGGER.warn(mo);
      }
    }

    return helpUrl;
  }  

  /**
   * Get the role based path context that the console should use.
   * 
   * @return role based path context
   */
  public static String getRoleBasedHomePageContext()
  {
    String context = null;

    try
    {
      context = ConfigUtil.getVMCComponent().getRoleBasedHomePageContext();
    }
    catch (Exception ce)
    {
      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("16");
        LOGGER.warn(mo, ce);
      }

    }

    if ((context == null) || (context.length() == 0))
    {
      context = "/AppConsole";

      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("17", context);
        LOGGER.warn(mo);
      }
    }

    return context;
  }

  /**
   * Get the role based path that the console should use.
   * 
   * @return role based path
   */
  public static String getRoleBasedHomePagePath()
  {
    String path = null;

    try
    {
      path = ConfigUtil.getVMCComponent().getRoleBasedHomePagePath();
    }
    catch (Exception ce)
    {
      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("18");
        LOGGER.warn(mo, ce);
      }

    }

    if ((path == null) || (path.length() == 0))
    {
      path = "/secure/defaultHomePage.jsp";

      if (LOGGER.isWarnEnabled())
      {
        MsgObject mo = ConfigMsg.getMsgObject("19", path);
        LOGGER.warn(mo);
      }
    }

    return path;
  }
  
  /**
   * Get the configured provider HTTP URL used as the server URI prefix.
   * 
   * @return the provider HTTP URL, or an empty string if it can not be read
   */
  public static String getServerURIPrefix()
  {
    try
    {
      // Only ConfigException is caught here, so any other exception reaches the caller.
      return ConfigUtil.getVCMSvrJNDIComponent().getProviderHTTPURL();
    }
    catch (ConfigException ce)
    {
      if(LOGGER.isWarnEnabled())
      {
        LOGGER.warn(ce.getMsgObject());
      }
      
      // On failure the result is the empty string, never null.
      return "";
    }
  }
  
  /**
   * Check to see if the current user has any capabilities.
   * @return boolean true if the current user has at least one capability, otherwise false.
   * @throws ApplicationException  */
  public static boolean userHasCapabilities() throws ApplicationException{
    
    try 
    {
      IAuthzOps aops = ConfigUtil.getAuthzOps();   
      Capability[] caps = aops.getCapabilitiesForCurrentUser();
      // An empty capability array means false. Any non-empty array means true.
      if (caps.length == 0)
      {
        return false;
      }else{
        return true;
      }
    }
    catch (ConfigException ce)
    {
      // Configuration and authorization failures are wrapped under different error codes, so
      // callers can tell them apart.
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, ce);
    }
    catch (AuthzException ae)
    {
      throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR,ae);
    }
     
  }
  

}
