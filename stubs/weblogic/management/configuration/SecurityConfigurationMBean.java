// Stand-in for WebLogic's weblogic.management.configuration.SecurityConfigurationMBean: a domain's
// security settings; only its default realm.
package weblogic.management.configuration;

import weblogic.management.security.RealmMBean;

public interface SecurityConfigurationMBean
{
   RealmMBean findDefaultRealm();
}
