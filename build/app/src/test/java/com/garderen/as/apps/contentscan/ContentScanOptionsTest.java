package com.garderen.as.apps.contentscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.garderen.as.apps.contentscan.castor.ScanTarget;

/**
 * The content scan's options: the command line and the XML options file it names, read through the
 * Castor descriptors of every element.
 */
public class ContentScanOptionsTest
{
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   private static final String OPTIONS =
      "<vgnContentScanOptions xmlns=\"http://www.garderen.com/as/apps/contentscan\">"
      + "<scan-target><content-type>Article</content-type><project-path>/Articles</project-path>"
      + "<action><create>true</create><update>false</update><delete>false</delete>"
      + "<create-filter><table>vgnArticle</table><whereclause>id is not null</whereclause></create-filter></action>"
      + "<approval>true</approval></scan-target>"
      + "<user><name>admin</name><password> secret </password></user>"
      + "<appsvcsCfgDir>/opt/cfg</appsvcsCfgDir><chunk-size>5</chunk-size>"
      + "<log><log-dir>logs</log-dir><log-name>scan.log</log-name><log-template>vgnlog.xml</log-template>"
      + "<log-level>debug</log-level><log-size>1000</log-size><log-backup-count>2</log-backup-count></log>"
      + "</vgnContentScanOptions>";

   private String write(String text) throws Exception
   {
      File f = tmp.newFile();
      try (FileWriter w = new FileWriter(f))
      {
         w.write(text);
      }
      return f.getPath();
   }

   @Test
   public void optionsFileIsReadWhole() throws Exception
   {
      ContentScanOptions options = new ContentScanOptions();
      assertTrue(options.processArgs(new String[] {"-x", write(OPTIONS)}));

      assertEquals("admin", options.getUserName());
      assertEquals("secret", options.getPassword());
      assertEquals("debug", options.getLogLevel());
      assertEquals("logs/", options.getLogDir());
      assertEquals("1000", options.getLogSize());
      assertEquals("2", options.getLogBackupCount());
      assertEquals(5, options.getChunkSize());
      ScanTarget[] targets = options.getScanTargets();
      assertEquals(1, targets.length);
      assertEquals("Article", targets[0].getContentType());
      assertTrue(targets[0].getApproval());
      assertTrue(targets[0].getAction().getCreate());
      assertEquals("vgnArticle", targets[0].getAction().getCreateFilter().getTable(0));
   }

   @Test
   public void commandLineUserWinsAndMissingPiecesAreRefused() throws Exception
   {
      ContentScanOptions options = new ContentScanOptions();
      assertTrue(options.processArgs(new String[] {"-u", "editor", "-x", write(OPTIONS)}));
      assertEquals("editor", options.getUserName());
      assertEquals("secret", options.getPassword());

      // no options file named
      assertFalse(new ContentScanOptions().processArgs(new String[] {"-u", "editor"}));
      // the log element is required
      assertFalse(new ContentScanOptions().processArgs(new String[] {"-x",
         write(OPTIONS.replaceAll("<log>.*</log>", ""))}));
   }

   @Test
   public void sslOptionIsTakenOutBeforeParsing() throws Exception
   {
      ContentScanOptions options = new ContentScanOptions();
      assertTrue(options.processArgs(new String[] {"-usessl", "-x", write(OPTIONS)}));
      assertTrue(options.getUseSSL());
      assertEquals("admin", options.getUserName());
   }
}
