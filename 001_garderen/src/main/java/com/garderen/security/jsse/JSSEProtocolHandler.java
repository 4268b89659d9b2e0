package com.garderen.security.jsse;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.tas.servlet.TASServlet;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * In order to switch JSSE protocol handlers, we are relying on the property
 * java.protocol.handler.pkgs to determine which SSLContext to set in its 
 * SSLSocketFactory. 
 * 
 */

public class JSSEProtocolHandler
{
  private static final ContextLogger LOG = 
    LoggingManager.getContextLogger(TASServlet.class);
  
  private static Map handlerMapping = new HashMap();
  private static Map hostnameVerifierMapping = new HashMap();
  private static Map hostnameVerifierClassMapping = new HashMap();
  
  static
  {
    // register both the Sun and the IBM legacy protocol handler packages
    handlerMapping.put("com.sun.net.ssl.internal.www.protocol", 
      "com.sun.net.ssl.HttpsURLConnection");
    handlerMapping.put("com.ibm.net.ssl.internal.www.protocol",   
      "com.ibm.net.ssl.HttpsURLConnection");
    hostnameVerifierMapping.put("com.sun.net.ssl.internal.www.protocol", 
      "com.garderen.security.jsse.LegacyHostnameVerifier");
    hostnameVerifierClassMapping.put("com.sun.net.ssl.internal.www.protocol", 
        "com.sun.net.ssl.HostnameVerifier");
  }
  
  public static void loadFactory(SSLSocketFactory factory)
  {
    // 1- get the current java.protocol.handler.pkgs
    // 2- see if it matches any of these values in mapping
    // 3- use the lookup step to figure out which
    // 4- then set this up to be the default SocketFactory
    // by introducing reflection, we can abstract this from knowing
    // which JCE implementation is in use. 
    String handlerSetting = System.getProperty("java.protocol.handler.pkgs");
    
    String handlerClassName = (String)handlerMapping.get(handlerSetting);   
    if (handlerClassName != null)
    {
      LOG.debug("Setting up class from ["+handlerSetting+"] as ["+handlerClassName+"]");
      try
      {
        Class httpsClass = Class.forName(handlerClassName);
        
        Class[] params = new Class[] { SSLSocketFactory.class};

        Method sslMethod = httpsClass.getDeclaredMethod(
          "setDefaultSSLSocketFactory", params);
        LOG.debug("Invoking method ["+sslMethod.toString()+"]");
        Object[] args = new Object[] { factory };
        sslMethod.invoke(null, args);
        
        String hostNameVerifierName = 
          (String) hostnameVerifierMapping.get(handlerSetting);
        if (hostNameVerifierName != null)
        {
          Class hostNameVerifierClass = Class.forName(hostNameVerifierName);  
          Object hostNameVerifier = hostNameVerifierClass.newInstance();
          String hostNameInterfaceName = 
            (String) hostnameVerifierClassMapping.get(handlerSetting);
          if (hostNameInterfaceName != null)
          {
            Class[] classes = new Class[] { 
                Class.forName(hostNameInterfaceName) 
            }; 
                 
            Method hostnameVerifierMethod = httpsClass.
              getDeclaredMethod("setDefaultHostnameVerifier", classes); 
              
            LOG.debug("Invoking method [" + hostnameVerifierMethod.toString());              
            Object[] vArgs = new Object[] { hostNameVerifier };              
            hostnameVerifierMethod.invoke(null, vArgs);
          }
        }
      }
      catch(Throwable e)  // Catch classnotfound, NPE, illegalAccess, etc...
      {
        LOG.debug("Error in setting up handlers", e);
      }
    }
    else
    {
      LOG.debug("No legacy handlers in java.protocol.handler.pkgs ["+
        handlerSetting+"]"   );
    }
  }
}
