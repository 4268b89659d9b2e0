package com.garderen.install.api;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.garderen.config.client.common.ConfigException;

/**
 * Prepares the content services application of an install: unpacks its archive
 * (contentSvcsAppArchivePath) into its deploy folder (contentSvcsAppDeployPath) and fills the
 * ${Name} placeholders of its .xml and .properties files with the install's VcmInfo settings.
 */
public class VCSEarMods
{
  public static void doContentSvcsEarModifications(InstallParameters params) throws ConfigException
  {
    File deployDir = new File(params.getContentSvcsAppDeployPath());
    InitConfigFile init = new InitConfigFile();
    try
    {
      if (params.getContentSvcsAppArchivePath() != null)
        unpack(new File(params.getContentSvcsAppArchivePath()), deployDir);
      for (PropertyDescriptor pd : Introspector.getBeanInfo(params.getVcmInfo().getClass(), Object.class).getPropertyDescriptors())
      {
        Object v = pd.getReadMethod() == null ? null : pd.getReadMethod().invoke(params.getVcmInfo());
        if (v != null)
          init.addTargetStrToken("${" + Character.toUpperCase(pd.getName().charAt(0)) + pd.getName().substring(1) + "}", v.toString());
      }
      try (java.util.stream.Stream<Path> files = Files.walk(deployDir.toPath()))
      {
        for (Path f : (Iterable<Path>) files::iterator)
        {
          String n = f.getFileName().toString();
          if (Files.isRegularFile(f) && (n.endsWith(".xml") || n.endsWith(".properties")))
            init.modifyFile(f.toString());
        }
      }
    }
    catch (Exception e)
    {
      throw new ConfigException("Unable to modify the content services application in " + deployDir, e);
    }
  }

  static void unpack(File archive, File toDir) throws InstallException
  {
    try (ZipFile zip = new ZipFile(archive))
    {
      Path root = toDir.toPath().toAbsolutePath().normalize();
      for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();)
      {
        ZipEntry e = en.nextElement();
        Path to = root.resolve(e.getName()).normalize();
        if (!to.startsWith(root))
          throw new InstallException("Entry " + e.getName() + " of " + archive + " lies outside " + toDir);
        if (e.isDirectory())
          Files.createDirectories(to);
        else
        {
          Files.createDirectories(to.getParent());
          try (InputStream in = zip.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    catch (IOException e)
    {
      throw new InstallException("Unable to unpack " + archive + " into " + toDir, e);
    }
  }
}
