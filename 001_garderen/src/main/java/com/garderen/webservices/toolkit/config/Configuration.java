package com.garderen.webservices.toolkit.config;

import com.garderen.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Settings of the web services toolkit: its log, and the configuration files it reads (looked up
 * on the class path first, then as a file path).
 */
public final class Configuration
{
  private static final SoapLogger LOGGER = new SoapLogger();

  private Configuration()
  {
  }

  public static SoapLogger getLogger()
  {
    return LOGGER;
  }

  /**
   * The text of the named configuration file (platform encoding), or null when it is not found.
   */
  public static String loadContents(String name) throws IOException
  {
    InputStream in = Thread.currentThread().getContextClassLoader() == null ? null
        : Thread.currentThread().getContextClassLoader().getResourceAsStream(name);
    if (in == null) {
      in = Configuration.class.getClassLoader().getResourceAsStream(name);
    }
    if (in == null && new File(name).isFile()) {
      in = new FileInputStream(name);
    }
    if (in == null) {
      return null;
    }
    try {
      return IOUtil.convertToString(new InputStreamReader(in));
    } finally {
      IOUtil.closeQuietly(in);
    }
  }
}
