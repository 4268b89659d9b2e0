/*
 * Picks one IAppServerSpecifics implementation from an upper-cased server name and caches it in a
 * public static field. Because the cached instance is never replaced, setAppServerType only has an
 * effect when it is called before the first getAppServerSpecifics.
 */
package com.garderen.appservers;

public class AppServerSpecificsFactory 
{
  public static final int VGN_APPSERVERSPECIFICS_PACKAGE_ID = 1;

  public static IAppServerSpecifics sAppServerSpecifics = null;
   
  private static String s_appServer = "WEBLOGIC";
  
  public static void setAppServerType(String appsvr)
  {
    if (appsvr != null && appsvr.length() > 0)
      s_appServer = appsvr.toUpperCase();
  }
  
  public static IAppServerSpecifics getAppServerSpecifics()
  {
    if (sAppServerSpecifics == null)
    {
      // Names other than WEBLOGIC and JBOSS fall back to WeblogicSpecifics.
      if (s_appServer.equals("WEBLOGIC"))
        sAppServerSpecifics = new WeblogicSpecifics();
      else if (s_appServer.equals("JBOSS"))
        sAppServerSpecifics = new JBossSpecifics();
      else
        sAppServerSpecifics = new WeblogicSpecifics();
    }

    return sAppServerSpecifics;
  }
}
