package com.garderen.config.client.appserver;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reads and checks the cli-ssl.properties file the command-line clients use for SSL logins. The
 * file is looked up by its name, then in each directory of the class path.
 */
public class SSLPropsFileUtils
{
   public static final String SSL_PROPS_FILE = "cli-ssl.properties";

   /**
    * Properties that must hold a value.
    */
   private static final String[] REQUIRED_PROPS = {
      "TRUST_KEYSTORE_PATH", "TRUST_KEYSTORE_PASSWORD", "IDENTITY_KEYSTORE_PATH", "IDENTITY_KEYSTORE_PASSWORD" };

   /**
    * Properties that, when present, must be "true" or "false".
    */
   private static final String[] BOOLEAN_PROPS = { "MUTUAL_AUTH", "HOSTNAME_VERIFICATION" };

   /**
    * Properties also needed when MUTUAL_AUTH is "true".
    */
   private static final String[] MUTUAL_AUTH_PROPS = { "CA_CERT_ALIAS", "CERT_ALIAS" };

   /**
    * Pass phrases, written back encrypted by encryptPassPhrasesInSSLPropsFile.
    */
   private static final String[] PASS_PHRASE_PROPS = {
      "TRUST_KEYSTORE_PASSWORD", "IDENTITY_KEYSTORE_PASSWORD", "PRIVATE_KEY_PASSWORD" };

   private SSLPropsFileUtils()
   {
   }

   /**
    * Returns the path of the file found, or null when there is none.
    */
   public static String getSSLPropsFilePath()
   {
      File file = new File(SSL_PROPS_FILE);
      if (file.isFile())
         return file.getPath();
      for (String dir : System.getProperty("java.class.path", ".").split(File.pathSeparator))
      {
         file = new File(dir, SSL_PROPS_FILE);
         if (file.isFile())
            return file.getPath();
      }
      return null;
   }

   public static boolean sslPropsFileExists()
   {
      return getSSLPropsFilePath() != null;
   }

   public static Properties getSSLProperties() throws ConfigException
   {
      String path = getSSLPropsFilePath();
      if (path == null)
         throw new ConfigException("Property file " + SSL_PROPS_FILE + " not found");
      try (FileInputStream in = new FileInputStream(path))
      {
         Properties props = new Properties();
         props.load(in);
         return props;
      }
      catch (IOException e)
      {
         throw new ConfigException("Property file " + path + " could not be read", e);
      }
   }

   /**
    * Returns the names of the properties that are missing, empty or not valid; empty when all
    * are in order.
    */
   public static List<String> validateSSLProps() throws ConfigException
   {
      Properties props = getSSLProperties();
      List<String> bad = new ArrayList<String>();
      for (String name : REQUIRED_PROPS)
         if (isEmpty(props.getProperty(name)))
            bad.add(name);
      for (String name : BOOLEAN_PROPS)
      {
         String value = props.getProperty(name);
         if (value != null && !value.equals("true") && !value.equals("false"))
            bad.add(name);
      }
      if ("true".equals(props.getProperty("MUTUAL_AUTH")))
         for (String name : MUTUAL_AUTH_PROPS)
            if (isEmpty(props.getProperty(name)))
               bad.add(name);
      return bad;
   }

   /**
    * Rewrites the file with every clear-text pass phrase encrypted. Other lines, comments
    * included, are kept as they are.
    */
   public static void encryptPassPhrasesInSSLPropsFile(String path) throws ConfigException
   {
      try
      {
         File file = new File(path);
         List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
         boolean changed = false;
         for (int i = 0; i < lines.size(); i++)
         {
            String line = lines.get(i);
            int sep = line.indexOf('=');
            if (sep < 0)
               continue;
            String name = line.substring(0, sep).trim();
            String value = line.substring(sep + 1).trim();
            for (String passPhrase : PASS_PHRASE_PROPS)
            {
               if (passPhrase.equals(name) && !isEmpty(value) && !ConfigUtil.isEncrypted(value))
               {
                  lines.set(i, name + "=" + ConfigUtil.encrypt(value));
                  changed = true;
               }
            }
         }
         if (changed)
            Files.write(file.toPath(), lines, StandardCharsets.ISO_8859_1);
      }
      catch (IOException e)
      {
         throw new ConfigException("Property file " + path + " could not be updated", e);
      }
   }

   private static boolean isEmpty(String value)
   {
      return value == null || value.trim().length() == 0;
   }
}
