package com.garderen.appservers;

import com.garderen.resourceinfo.VgnCommonResources;

/**
 * Provides an interface for obtaining platform specific functionality
 * and stub implementations for unsupported features.
 */
public class AppServerSpecificsFactory
{
   public final static int VGN_APPSERVERSPECIFICS_PACKAGE_ID=1;

   public static IAppServerSpecifics sAppServerSpecifics=null;

   private static String s_appServer=null;

   /**
    * Null or empty names are ignored; others are upper-cased to match the comparisons below. This
    * only takes effect before the first getAppServerSpecifics call, because the instance is cached
    * after that.
    */
   public static void setAppServerType(String appsvr) {
       if (appsvr != null && appsvr.length() > 0)
           s_appServer = appsvr.toUpperCase();
   }


   /**
    * Gets IAppServerSpecifics.
    * @return an instance of a class implementing IAppServerSpecifics
    */
   public static IAppServerSpecifics getAppServerSpecifics()
   {
      if (sAppServerSpecifics==null)
      {
         // dispatch to instantiate the appserver specific class
         if (s_appServer == null)
             s_appServer = VgnCommonResources.getAppServerType();

         // Matching is exact. A type read from VgnCommonResources is compared as returned, without
         // upper-casing.
         if (s_appServer.equals("TOMEE"))
         {
            sAppServerSpecifics=new TomEESpecifics();
         }
         else if (s_appServer.equals("WEBLOGIC"))
         {
              sAppServerSpecifics=new WeblogicSpecifics();
         }
          else if (s_appServer.equals("JBOSS"))
          {
              sAppServerSpecifics=new JBossSpecifics();
          }
         else // treat unrecognized as tomee
         {
            sAppServerSpecifics=new TomEESpecifics();
         }
      }
      return (sAppServerSpecifics);
   }

}
