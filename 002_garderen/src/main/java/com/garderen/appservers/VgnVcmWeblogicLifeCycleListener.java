/*
 * Hooks into the WebLogic application lifecycle only to shut logging down when the application
 * begins stopping; the other callbacks and main do nothing.
 */
package com.garderen.appservers;

import com.garderen.logging.LoggingManager;

import weblogic.application.ApplicationLifecycleEvent;
import weblogic.application.ApplicationLifecycleListener;

public class VgnVcmWeblogicLifeCycleListener
   extends ApplicationLifecycleListener
{
   public void preStart(ApplicationLifecycleEvent evt)
   {
      return;
   }
   public void postStart(ApplicationLifecycleEvent evt)
   {
      return;
   }
   public void preStop(ApplicationLifecycleEvent evt)
   {
      System.out.println("calling LoggingManager.shutdown()");
      
      // Because this runs in preStop, logging is closed before the application itself stops.
      LoggingManager.shutdown(); 
   }
   public void postStop(ApplicationLifecycleEvent evt)
   {
      return;
   }
   
   public static void main(String[] args)
   {
   }

}
