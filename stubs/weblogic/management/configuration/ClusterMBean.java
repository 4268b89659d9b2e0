// Stand-in for WebLogic's weblogic.management.configuration.ClusterMBean: only the cluster address.
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface ClusterMBean extends WebLogicMBean
{
   String getClusterAddress();
}
