// Stand-in for WebLogic's weblogic.security.SSL.HostnameVerifier: decides whether the host name
// of a URL matches the peer of the SSL session. Same contract as javax.net.ssl.HostnameVerifier.
package weblogic.security.SSL;

import javax.net.ssl.SSLSession;

public interface HostnameVerifier extends javax.net.ssl.HostnameVerifier
{
   boolean verify(String hostname, SSLSession session);
}
