// Stand-in for WebLogic's weblogic.management.security.authentication.AuthenticationProviderMBean:
// an authentication provider configured in a security realm; only its implementing class name.
package weblogic.management.security.authentication;

public interface AuthenticationProviderMBean
{
   String getProviderClassName();
}
