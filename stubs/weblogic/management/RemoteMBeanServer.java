// Stand-in for WebLogic's weblogic.management.RemoteMBeanServer: the MBean server of one
// WebLogic server, as MBeanHome.getMBeanServer() returns it.
package weblogic.management;

import javax.management.MBeanServer;

public interface RemoteMBeanServer extends MBeanServer
{
   /** Name of the server this MBean server belongs to. */
   String getServerName();
}
