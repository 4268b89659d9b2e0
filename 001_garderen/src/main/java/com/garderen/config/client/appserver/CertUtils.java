package com.garderen.config.client.appserver;

import com.garderen.config.client.common.ConfigException;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;

/**
 * Writes the certificates and the private key kept in key stores to PEM files, for clients that
 * take certificate and key files rather than key stores. The files are temporary and removed when
 * the JVM exits.
 */
public class CertUtils
{
   private String mClientCertPath;
   private String mClientCertKeyPath;
   private String mCACertPath;

   /**
    * Writes the CA certificate from the trust store, and the client certificate and its private
    * key from the identity store. A null or empty key password means the key is protected by the
    * identity store password.
    */
   public void generateClientCertsFromKeystores(String trustStorePath, String trustStorePassword,
         String caCertAlias, String identityStorePath, String identityStorePassword,
         String clientCertAlias, String privateKeyPassword) throws ConfigException
   {
      try
      {
         KeyStore trustStore = loadKeyStore(trustStorePath, trustStorePassword);
         KeyStore identityStore = loadKeyStore(identityStorePath, identityStorePassword);

         mCACertPath = writePEM("CERTIFICATE", getCertificate(trustStore, caCertAlias, trustStorePath).getEncoded());
         mClientCertPath = writePEM("CERTIFICATE", getCertificate(identityStore, clientCertAlias, identityStorePath).getEncoded());

         String keyPassword = (privateKeyPassword == null || privateKeyPassword.isEmpty())
               ? identityStorePassword : privateKeyPassword;
         Key key = identityStore.getKey(clientCertAlias, toChars(keyPassword));
         if (key == null)
            throw new ConfigException("No private key " + clientCertAlias + " in " + identityStorePath);
         mClientCertKeyPath = writePEM("PRIVATE KEY", key.getEncoded());
      }
      catch (IOException | GeneralSecurityException e)
      {
         throw new ConfigException("Unable to generate client certificates from key stores", e);
      }
   }

   public String getClientCertPath()
   {
      return mClientCertPath;
   }

   public String getClientCertKeyPath()
   {
      return mClientCertKeyPath;
   }

   public String getCACertPath()
   {
      return mCACertPath;
   }

   private static KeyStore loadKeyStore(String path, String password)
         throws IOException, GeneralSecurityException
   {
      KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
      try (FileInputStream in = new FileInputStream(path))
      {
         store.load(in, toChars(password));
      }
      return store;
   }

   private static Certificate getCertificate(KeyStore store, String alias, String path)
         throws GeneralSecurityException, ConfigException
   {
      Certificate cert = store.getCertificate(alias);
      if (cert == null)
         throw new ConfigException("No certificate " + alias + " in " + path);
      return cert;
   }

   private static char[] toChars(String password)
   {
      return (password != null) ? password.toCharArray() : null;
   }

   private static String writePEM(String type, byte[] der) throws IOException
   {
      Path file = Files.createTempFile("client", ".pem");
      file.toFile().deleteOnExit();
      String body = Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(der);
      String pem = "-----BEGIN " + type + "-----\n" + body + "\n-----END " + type + "-----\n";
      Files.write(file, pem.getBytes(StandardCharsets.US_ASCII));
      return file.toString();
   }
}
