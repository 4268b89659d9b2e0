package com.garderen.tas.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * A collection of static helper methods for use around the TAS code base
 *  
 */
public class RemoteDataUtils 
{
    private static final ContextLogger LOG = LoggingManager.getContextLogger(RemoteDataUtils.class);    
    /**
     * These flags are computed once, in the static block below when the servlet context is
     * already set, otherwise on first use after it is set. They are never recomputed afterwards.
     */
    private static boolean IS_TOMCAT_SUN_NON_DEFAULT               =  false;
    private static boolean IS_TOMCAT_4_1_NON_DEFAULT               =  false;
    private static boolean IS_WEBSPHERE_NON_DEFAULT                =  false;
    private static ITASProxyValue tasProxyValueClass;
    private static boolean nonDefaultFlagsSet = false;

    private static synchronized void setNonDefaultFlags()
    {
      if (nonDefaultFlagsSet || RemoteDataHandler.getInstance().getServletContext() == null)
      {
        return;
      }
      setTomcatSunNonDefault();
      setTomcat41NonDefault();
      setWebsphereNonDefault();
      nonDefaultFlagsSet = true;
    }
    /**
     * Determine what the isNonDefault flags should be set to 
     */
    static
    {
      // For a matching server type, isNonDefault dereferences the servlet context held by
      // RemoteDataHandler. If that context is not yet set, the flags are computed on first use.
      setNonDefaultFlags();
    }     
   
    /**
     * Determine if the server type is Tomcat or Sun, and if the TAS app has been deployed as Non-Default,
     * and then set the value of IS_TOMCAT_SUN_NON_DEFAULT accordingly   
     */
    private static void setTomcatSunNonDefault()
    {
      int serverType = ServerTypes.getServerType();
      
      // The && operator short-circuits, so isNonDefault is consulted only for these types. Tomcat
      // 4.1 is listed too, so this flag is also true whenever IS_TOMCAT_4_1_NON_DEFAULT is.
      if ((serverType == ServerTypes.SERVER_TYPE_SUN ||
           serverType == ServerTypes.SERVER_TYPE_TOMCAT ||
           serverType == ServerTypes.SERVER_TYPE_TOMCAT_VERSION_4_1) && isNonDefault())
      {
        IS_TOMCAT_SUN_NON_DEFAULT = true;            
      }
    } 
    
    /**
     * @return true if the server type is Sun or Tomcat, and if the TAS app has been deployed as Non-Default;
     * otherwise, return false    
     */
    public static boolean isTomcatSunNonDefault()
    {
      setNonDefaultFlags();
      if (IS_TOMCAT_SUN_NON_DEFAULT)
      {
        LOG.trace("Server info Tomcat or Sun server, and TAS deployed as Non-Default");   
      }
      return IS_TOMCAT_SUN_NON_DEFAULT;
    }   
    
    /**
     * Determine if the server type is Tomcat 4.1.x, and if the TAS app has been deployed as Non-Default,
     * and then set the value of IS_TOMCAT_4_1_NON_DEFAULT accordingly   
     */
    private static void setTomcat41NonDefault()
    {
      int serverType = ServerTypes.getServerType();
      
      if (serverType == ServerTypes.SERVER_TYPE_TOMCAT_VERSION_4_1)
      {        
        if (isNonDefault() )                 
        {
          IS_TOMCAT_4_1_NON_DEFAULT = true;            
        }                 
      }        
    }
    
    /**
     * @return true if the server type is Tomcat 4.1.x, and if the TAS app has been deployed as Non-Default;
     * otherwise, return false    
     */
    public static boolean isTomcat41NonDefault()    
    {
      setNonDefaultFlags();
      if (IS_TOMCAT_4_1_NON_DEFAULT)
      {
        LOG.trace("Tomcat version 4.1.x found with TAS Non-Default");            
      }
      return IS_TOMCAT_4_1_NON_DEFAULT;
    }
    
    /**
     * Determine if the server type is Websphere, and if the TAS app has been deployed as Non-Default,
     * and then set the value of IS_WEBSPHERE_NON_DEFAULT accordingly   
     */
    private static void setWebsphereNonDefault()
    {
      int serverType = ServerTypes.getServerType();      
      if (serverType == ServerTypes.SERVER_TYPE_WEBSPHERE)
      {
        if (isNonDefault() )                 
        {
          IS_WEBSPHERE_NON_DEFAULT = true;
        }        
      } 
    }        
    /**
     * @return true if the server type is Websphere, and if the TAS app has been deployed as Non-Default;
     * otherwise, return false    
     */
    public static boolean isWebsphereNonDefault()   
    {
      setNonDefaultFlags();
      if (IS_WEBSPHERE_NON_DEFAULT)
      {
        LOG.trace("Websphere found with TAS Non-Default");    
      }
      
      return IS_WEBSPHERE_NON_DEFAULT;
    }
    /**
     * TAS counts as Non-Default when the default context and the AppConsole context,
     * as seen from the servlet context in RemoteDataHandler, are not the same.
     */
    private static boolean isNonDefault()
    {
      ServletContext tasContext = RemoteDataHandler.getInstance().getServletContext();            
      ServletContext defaultServletContext = tasContext.getContext(RemoteDataConstants.DEFAULT_CONTEXT_VALUE);
      ServletContext appConsoleServletContext =  tasContext.getContext( RemoteDataConstants.APPCONSOLE_CONTEXT_VALUE );
      // This is a reference comparison. getContext may return null when the container restricts
      // cross-context access; two nulls compare equal and count as default.
      boolean isNonDefault = (defaultServletContext != appConsoleServletContext);
      return isNonDefault;
    }
    
    public static UserNameCallback getUserNameCallback() throws Exception
    {
      // The system property overrides the default callback class.
      String classNameString = System.getProperty (RemoteDataConstants.USER_NAME_CALLBACK_CLASS, RemoteDataConstants.DEFAULT_USER_NAME_CALLBACK_CLASS);
      Class clazz = null;
      Object instance = null;
      
      try
      {
        clazz = Class.forName(classNameString);                
        // newInstance requires an accessible no-argument constructor.
        instance = clazz.newInstance();
      }
      catch (Throwable t)
      {        
        // Every failure, including Errors, surfaces as code "8". The same code is thrown below
        // when the class is not a UserNameCallback.
        throw new RemoteDataException("8","");
      }
      
      if (instance instanceof UserNameCallback)
      {
        UserNameCallback callback = (UserNameCallback) instance;
        return callback;
      }
      else
      {
        throw new RemoteDataException("8","");
      }
    }
    
    
    public static void loadTASProxyValueClass() throws ServletException
    {
      // An empty value counts as unset, the same as null.
      String tasProxyClass = System.getProperty("com.garderen.tas.proxy.class");
      if (isNullOrEmpty(tasProxyClass))
      {
        //Without the system property com.garderen.appinstancename use
        //DEFAULT_TAS_PROXY_VALUE_CLASS, otherwise the templating proxy value class
        if (isNullOrEmpty(System.getProperty(RemoteDataConstants.VGN_EXT_TEMPLATING_APP_INSTANCE_NAME)))
        {
          tasProxyClass = RemoteDataConstants.DEFAULT_TAS_PROXY_VALUE_CLASS;
        }
        else
        {
          tasProxyClass = RemoteDataConstants.VGN_EXT_TEMPLATING_PROXY_VALUE_CLASS;
        }
      }
      try 
      {
        // A class that does not implement ITASProxyValue fails the cast and is rethrown as
        // ServletException. In that case the previously loaded value stays in place.
        ITASProxyValue tasProxyValue = (ITASProxyValue) Class.forName(tasProxyClass).newInstance();
        setTASProxyValueClass(tasProxyValue);
      }
      catch (Exception e)
      {
        throw new ServletException(e);
      }
    }
        
    private static void setTASProxyValueClass (ITASProxyValue iTASProxyValue)
    {
      // A single static instance shared by all callers. It stays null until loadTASProxyValueClass
      // succeeds.
      tasProxyValueClass = iTASProxyValue;
    }
    
    public static ITASProxyValue getTASProxyValueClass ()
    {
      return  tasProxyValueClass;
    }
    
    public static boolean isLogOutPage(HttpServletRequest httpServletRequest)
    {
      // getPathInfo returns null when the servlet mapping matches the whole path. The servlet path
      // is checked instead in that case.
      String requestPath = httpServletRequest.getPathInfo();
      // if there is no path info, check the servlet path instead.
      if (requestPath == null)
      {
        requestPath = httpServletRequest.getServletPath();
      }
      boolean isLogoutPage = false;
      if ((requestPath != null) && (requestPath.endsWith(RemoteDataConstants.LOG_OUT_PAGE)))
      {
        isLogoutPage = true;
      }
      return isLogoutPage;
    }
    
    /**
     * Returns the URL of the login page on the VCM server.
     * The URL for the login page is the VCM server URL plus /AppConsole/common/login.jsp 
     * 
     * @throws RemoteDataException
     */
    public static String getLoginURL(String protocol) throws RemoteDataException
    {
      String url = getVcmServerURLPrefix(protocol) + RemoteDataConstants.LOGIN_PAGE;
      return url;
    }    
  
    private static String getVcmServerURLPrefix(String protocol) throws RemoteDataException
    {
      if (isNullOrEmpty(protocol))
      {
        protocol = RemoteDataConstants.HTTP_PROTOCOL;
      }
      
      RemoteDataHandler remoteDataHandler = RemoteDataHandler.getInstance(); 
      RemoteDataConfig remoteDataConfig = remoteDataHandler.getRemoteDataConfig();                       
          
      String url = protocol + remoteDataConfig.getHost() +RemoteDataConstants.COLON;
      String port = protocol.equals(RemoteDataConstants.HTTP_PROTOCOL) ? remoteDataConfig.getPort() :
                    remoteDataConfig.getSSLPort();
                    
      url = url + port;
      return url;
    } 
    
    private static String getCpsPingURL(String protocol) throws RemoteDataException
    {
      String url = getVcmServerURLPrefix(protocol) + RemoteDataConstants.CPS_PING_PAGE;
      return url;
    }
    
  
    
    /**
     * Ping the cps-ping.jsp page. 
     * If the page is not accessible (response code != 200) or if an IOException is thrown on connect
     * then return false; otherwise, return true.
     * @param servletContext the servlet context handed to RemoteDataHandler
     * @return true if the VCM server is live; otherwise, return false
     * @throws RemoteDataException is thrown if there is a configuration error  
     */
    public static boolean isVcmServerLive(ServletContext servletContext) throws RemoteDataException
    {                    
      boolean vcmServerLive = true;  
      
      RemoteDataHandler remoteDataHandler = RemoteDataHandler.getInstance(); 
      // The servlet context is stored on the handler before the config is read from it.
      remoteDataHandler.setServletContext(servletContext);      
                        
      RemoteDataConfig remoteDataConfig = remoteDataHandler.getRemoteDataConfig();            
      // Either SSL flag switches the ping to https and the SSL port.
      boolean isSSLEnabled = (remoteDataConfig.isEnableSSLForSSO() || remoteDataConfig.isEnableSSLForProxy());
      String protocol = isSSLEnabled ? RemoteDataConstants.HTTPS_PROTOCOL : RemoteDataConstants.HTTP_PROTOCOL;            
      HttpURLConnection connection=null;   
      
      try
      {  
        String url = getCpsPingURL(protocol);
        if (LOG.isTraceEnabled()) LOG.trace("Test if VCMServer is live by connecting to " + url);
        URL cpsPingUrl = new URL(url);        
        connection=(HttpURLConnection)cpsPingUrl.openConnection();
        
        int serverType = ServerTypes.getServerType();
        // On WebLogic the connection is replaced with the one WLSJSSEFactory returns, and this
        // must happen before connect().
        if (serverType == ServerTypes.SERVER_TYPE_WEBLOGIC)
        {
          WLSJSSEFactory wlsjsseFactory = WLSJSSEFactory.getInstance();
          connection = wlsjsseFactory.getCertiComHttpsURLConnection(connection);
        }      
        connection.connect();
        int responseCode = connection.getResponseCode();
        // Only 200 counts as live. Any other status reports the server as down.
        if (responseCode != HttpURLConnection.HTTP_OK)
        {
          if (LOG.isDebugEnabled()) LOG.debug("VCMServer is down. response code:"+responseCode);
          vcmServerLive = false;
        }        
      }
      catch (IOException e)
      {
        // MalformedURLException is an IOException, so a bad host or port in the config also
        // reports down rather than throwing.
        if (LOG.isDebugEnabled())  LOG.debug("VCMServer is down. IOExcpetion on connect ");
        vcmServerLive = false;
      }      
      finally
      {
        if (connection != null)
        {
          // Runs on every path, including failure, so the connection is always released.
          connection.disconnect();
        }
      }      
      if (LOG.isTraceEnabled()) LOG.trace("Exit method isVcmServerLive() ");      
      return vcmServerLive;
    }    
    
    /**
     * @param s - the String we are testing
     * @return true if s is null or is empty; otherwise, return false
     */
    public static boolean isNullOrEmpty (String s)
    {
      // A string containing only whitespace is not treated as empty.
      return ((s == null) || (s.equals("")));
    }
    
    /**
     * @param s - the Set we are testing
     * @return true if s is null or is empty; otherwise, return false
     */
    public static boolean isNullOrEmpty (Set s)
    {
      return ((s == null) || (s.isEmpty()));
    }
    
    /**
     * @param s - the List we are testing
     * @return true if s is null or is empty; otherwise, return false
     */
    public static boolean isNullOrEmpty (List s)
    {
      return ((s == null) || (s.isEmpty()));
    }
    
    /**
     * @param s - an Object[] we are testing
     * @return true if s is null or is empty; otherwise, return false
     */
    public static boolean isNullOrEmpty (Object [] s)
    {
      return ((s == null) || (s.length == 0));
    }        
       
}
