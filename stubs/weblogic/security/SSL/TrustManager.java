// Stand-in for WebLogic's weblogic.security.SSL.TrustManager: called with the peer's certificate
// chain and the result of the standard validation (0 = no error); answers whether to trust it.
package weblogic.security.SSL;

import java.security.cert.X509Certificate;

public interface TrustManager
{
   boolean certificateCallback(X509Certificate[] chain, int validateErr);
}
