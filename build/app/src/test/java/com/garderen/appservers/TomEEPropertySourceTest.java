package com.garderen.appservers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TomEEPropertySourceTest
{
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @After
   public void clearCatalinaBase()
   {
      System.clearProperty("catalina.base");
   }

   @Test
   public void plainValuesAreEncryptedOnDiskAndServedDecrypted() throws Exception
   {
      Path conf = tmp.newFolder("conf").toPath();
      Path encrypted = conf.resolve("encrypted.properties");
      Files.write(encrypted, "db.password=secret\nhost={PlainText}dbhost\n".getBytes(StandardCharsets.UTF_8));
      Files.write(conf.resolve("system.properties"), "mode=test\n".getBytes(StandardCharsets.UTF_8));
      System.setProperty("catalina.base", tmp.getRoot().getPath());

      TomEEPropertySource source = new TomEEPropertySource();

      assertEquals("secret", source.getProperty("db.password"));
      assertEquals("dbhost", source.getProperty("host"));
      assertEquals("test", source.getProperty("mode"));
      Properties onDisk = new Properties();
      try (Reader r = Files.newBufferedReader(encrypted, StandardCharsets.UTF_8))
      {
         onDisk.load(r);
      }
      assertTrue(onDisk.getProperty("db.password"), onDisk.getProperty("db.password").startsWith("{AES/GCM}"));
      assertEquals("{PlainText}dbhost", onDisk.getProperty("host"));
   }
}
