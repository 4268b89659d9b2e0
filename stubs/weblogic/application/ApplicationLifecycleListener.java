// Stand-in for WebLogic's weblogic.application.ApplicationLifecycleListener: the base class of an
// application's lifecycle listener; the server calls these hooks around start and stop, and each
// does nothing unless a subclass overrides it.
package weblogic.application;

public abstract class ApplicationLifecycleListener
{
   public void preStart(ApplicationLifecycleEvent evt)
   {
   }

   public void postStart(ApplicationLifecycleEvent evt)
   {
   }

   public void preStop(ApplicationLifecycleEvent evt)
   {
   }

   public void postStop(ApplicationLifecycleEvent evt)
   {
   }
}
