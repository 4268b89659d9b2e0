/*
 * Lazily creates one ITimerManager by reflective no-argument instantiation of the named class and
 * returns that same instance on every later call, whatever class name those calls pass.
 */
package com.garderen.cms.server.timer;

public class TimerMgrFactory
{
   private static ITimerManager  mITimerManager = null;
   private static String         mTimerMgrClassName = null;

   public static synchronized ITimerManager  getTimerManager(String timerMgrClass)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException
   {
      if (mITimerManager == null)
      {
         mITimerManager = (ITimerManager) Class.forName(timerMgrClass).newInstance();
         mTimerMgrClassName = timerMgrClass;
      }
      return mITimerManager;
   }

}
