// Stand-in for WebLogic's weblogic.management.security.RealmMBean: a security realm; only its
// authentication providers.
package weblogic.management.security;

import weblogic.management.security.authentication.AuthenticationProviderMBean;

public interface RealmMBean
{
   AuthenticationProviderMBean[] getAuthenticationProviders();
}
