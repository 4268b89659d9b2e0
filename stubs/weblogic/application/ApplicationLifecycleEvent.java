// Stand-in for WebLogic's weblogic.application.ApplicationLifecycleEvent: the event a WebLogic
// server passes to an application's lifecycle listener (none of its members are called).
package weblogic.application;

public class ApplicationLifecycleEvent
{
}
