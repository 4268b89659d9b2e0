// Stand-in for WebLogic's weblogic.management.configuration.DomainMBean: only the JTA and security
// settings.
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface DomainMBean extends WebLogicMBean
{
   JTAMBean getJTA();

   SecurityConfigurationMBean getSecurityConfiguration();
}
