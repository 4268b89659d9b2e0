// Stand-in for WebLogic's weblogic.management.configuration.JTAMBean: the domain's transaction
// timeout.
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface JTAMBean extends WebLogicMBean
{
   int getTimeoutSeconds();
}
