// Stand-in for WebLogic's weblogic.management.MBeanHome: the management home that a WebLogic
// server binds in JNDI as "weblogic.management.home.localhome". Outside WebLogic nothing is bound
// there, so the lookup fails and the callers report it.
package weblogic.management;

import javax.management.InstanceNotFoundException;

import weblogic.management.configuration.DomainMBean;

public interface MBeanHome
{
   DomainMBean getActiveDomain();

   RemoteMBeanServer getMBeanServer();

   /** Runtime MBean of the given name and type, e.g. a server's "ServerRuntime". */
   WebLogicMBean getRuntimeMBean(String name, String type) throws InstanceNotFoundException;

   /** Configuration MBean of the given name and type, e.g. a server's "ServerConfig". */
   WebLogicMBean getConfigurationMBean(String name, String type) throws InstanceNotFoundException;
}
