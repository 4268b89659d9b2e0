// Stand-in for WebLogic's weblogic.security.utils.SSLCertUtility: the common name (CN) of the
// peer certificate of an SSL session, or null when the peer is not known or has no CN.
package weblogic.security.utils;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.SSLSession;

public final class SSLCertUtility
{
   private SSLCertUtility()
   {
   }

   public static String getCommonName(SSLSession session)
   {
      try
      {
         Certificate[] peer = session.getPeerCertificates();
         if (peer == null || peer.length == 0 || !(peer[0] instanceof X509Certificate))
            return null;
         LdapName name = new LdapName(((X509Certificate) peer[0]).getSubjectX500Principal().getName());
         for (Rdn rdn : name.getRdns())
         {
            if ("CN".equalsIgnoreCase(rdn.getType()))
               return String.valueOf(rdn.getValue());
         }
         return null;
      }
      catch (Exception e)
      {
         return null;
      }
   }
}
