// Stand-in for WebLogic's weblogic.management.configuration.ServerMBean: a server's configuration,
// only the cluster it belongs to.
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface ServerMBean extends WebLogicMBean
{
   ClusterMBean getCluster();
}
