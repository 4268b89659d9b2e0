// Stand-in for WebLogic's weblogic.security.SSL.SSLContext, built on the JDK's JSSE: the local
// identity (certificate chain and private key) is the client key, the peer chain is checked by the
// JDK's default trust manager and the result handed to the TrustManager callback, which decides.
package weblogic.security.SSL;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLContext
{
   private static final char[] KEY_PASSWORD = new char[0];

   private Certificate[] identityChain;
   private PrivateKey identityKey;
   private HostnameVerifier hostnameVerifier;
   private TrustManager trustManager;

   public SSLContext()
   {
   }

   public void loadLocalIdentity(Certificate[] chain, PrivateKey key)
   {
      this.identityChain = chain;
      this.identityKey = key;
   }

   public void setHostnameVerifier(HostnameVerifier verifier)
   {
      this.hostnameVerifier = verifier;
   }

   public HostnameVerifier getHostnameVerifier()
   {
      return hostnameVerifier;
   }

   public void setTrustManager(TrustManager trustManager)
   {
      this.trustManager = trustManager;
   }

   public SSLSocketFactory getSocketFactory()
   {
      try
      {
         KeyManager[] keyManagers = null;
         if (identityKey != null && identityChain != null)
         {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            ks.setKeyEntry("identity", identityKey, KEY_PASSWORD, identityChain);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEY_PASSWORD);
            keyManagers = kmf.getKeyManagers();
         }
         TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         tmf.init((KeyStore) null);
         final X509TrustManager standard = (X509TrustManager) tmf.getTrustManagers()[0];
         X509TrustManager callbackTrust = new X509TrustManager()
         {
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
            {
               check(chain, authType, false);
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
            {
               check(chain, authType, true);
            }

            public X509Certificate[] getAcceptedIssuers()
            {
               return standard.getAcceptedIssuers();
            }

            private void check(X509Certificate[] chain, String authType, boolean server) throws CertificateException
            {
               CertificateException failure = null;
               try
               {
                  if (server)
                     standard.checkServerTrusted(chain, authType);
                  else
                     standard.checkClientTrusted(chain, authType);
               }
               catch (CertificateException e)
               {
                  failure = e;
               }
               if (trustManager == null)
               {
                  if (failure != null)
                     throw failure;
                  return;
               }
               if (!trustManager.certificateCallback(chain, failure == null ? 0 : 1))
                  throw failure != null ? failure : new CertificateException("Certificate chain not trusted");
            }
         };
         javax.net.ssl.SSLContext ctx = javax.net.ssl.SSLContext.getInstance("TLS");
         ctx.init(keyManagers, new javax.net.ssl.TrustManager[] { callbackTrust }, null);
         return ctx.getSocketFactory();
      }
      catch (Exception e)
      {
         throw new IllegalStateException("SSL context cannot be set up: " + e, e);
      }
   }
}
