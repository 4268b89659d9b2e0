// Stand-in for WebLogic's weblogic.net.http.HttpsURLConnection, the connection WebLogic's own
// https URL handler returns. Outside WebLogic the JDK handler returns javax.net.ssl connections,
// so no instance of this type exists and callers keep the connection they have.
package weblogic.net.http;

import java.net.URL;
import java.security.PrivateKey;
import java.security.cert.Certificate;

public abstract class HttpsURLConnection extends javax.net.ssl.HttpsURLConnection
{
   protected HttpsURLConnection(URL url)
   {
      super(url);
   }

   public abstract void loadLocalIdentity(Certificate[] chain, PrivateKey key);
}
