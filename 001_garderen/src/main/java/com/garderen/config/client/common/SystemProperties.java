/*
 * Holds three read-only settings (system name, install directory and working directory) as
 * PropertyMetadata entries in the inherited property store, and fills each one on demand. Each
 * public getter checks the stored value. When it is null or empty, the getter calls a private
 * static resolver, stores the result and returns what the store then holds. The resolvers read JVM
 * system properties and, unless ConfigUtil reports external mode, the config space. Paths for XML
 * schemas and XML files are built by appending fixed subfolders to the install directory.
 */
package com.garderen.config.client.common;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.Properties;

public class SystemProperties
  extends AbstractConfigurableProperties
{
  private static final ContextLogger log = LoggingManager.getContextLogger(SystemProperties.class);
  /**
   * Each entry pairs a property key with the display-name and description message keys from
   * SystemPropertiesMsg and is marked READONLY.
   */
  public static PropertyMetadata SYSTEM_NAME = new PropertyMetadata("WEM_SYSTEM_NAME", SystemPropertiesMsg.getMsgObject("1"), SystemPropertiesMsg.getMsgObject("2"), PropertyMetadata.Type.READONLY);

  public static PropertyMetadata INSTALL_DIR = new PropertyMetadata("WEM_INSTALL_DIR", SystemPropertiesMsg.getMsgObject("3"), SystemPropertiesMsg.getMsgObject("4"), PropertyMetadata.Type.READONLY);

  public static PropertyMetadata WORKING_DIR = new PropertyMetadata("WEM_WORKING_DIR", SystemPropertiesMsg.getMsgObject("5"), SystemPropertiesMsg.getMsgObject("6"), PropertyMetadata.Type.READONLY);

  public SystemProperties()
  {
  }

  public SystemProperties(Properties props)
  {
    super(props);
  }

  /**
   * Lookup order: the com.garderen.installDir system property, then the config space (skipped when
   * ConfigUtil.StandaloneMode.isExternalMode()), then an empty string. A ConfigException is logged
   * and treated as "not found", so the method never throws it and never returns null.
   */
  private static String getInstallDirProperty() {
    String ret = System.getProperty("com.garderen.installDir");
    if (ret != null) {
      if (log.isDebugEnabled()) {
        log.debug(new StringBuilder().append("getInstallDirProperty returns ").append(ret).append(" from ").append("com.garderen.installDir").toString());
      }

      return ret;
    }

    // In external mode the config space is not consulted, so the method falls straight through to
    // the empty-string result.
    if (!(ConfigUtil.StandaloneMode.isExternalMode())) {
      try {
        IConfigSpaceCS cs = ConfigUtil.getASComponent().getIConfigSpace();
        CSComponent csComp = CSComponent.getCSComponent(cs);
        ret = csComp.getInstallDirectory();
        if (log.isDebugEnabled()) {
          log.debug(new StringBuilder().append("getInstallDirProperty returns ").append(ret).append(" from configspace.").toString());
        }

        return ret;
      }
      catch (ConfigException ce)
      {
        log.error(ce.getLocalizedMessage());
        if (log.isDebugEnabled()) {
          log.debug("getInstallDirProperty", ce);
        }

      }

    }

    if (log.isDebugEnabled()) {
      log.debug("getInstallDirProperty returns empty String");
    }

    // getInstallDir stores this empty result but treats empty as unset, so its next call repeats
    // the whole lookup.
    return new String();
  }

  /**
   * Lookup order: com.garderen.workingDir, then the config space (skipped in external mode), then
   * mgmtStg_WorkingDir, then an empty string. A ConfigException is logged and the next source is
   * tried.
   */
  private static String getWorkingDirProperty() {
    String ret = System.getProperty("com.garderen.workingDir");
    if (ret != null) {
      if (log.isDebugEnabled()) {
        log.debug(new StringBuilder().append("getWorkingDirProperty returns ").append(ret).append(" from ").append("com.garderen.workingDir").toString());
      }

      return System.getProperty("com.garderen.workingDir");
    }

    if (!(ConfigUtil.StandaloneMode.isExternalMode())) {
      try {
        ret = ConfigUtil.getASComponent().getWorkingDirectory();
        if (log.isDebugEnabled()) {
          log.debug(new StringBuilder().append("getWorkingDirProperty returns ").append(ret).append(" from configspace.").toString());
        }

        return ret;
      }
      catch (ConfigException ce) {
        log.error(ce.getLocalizedMessage());
        if (log.isDebugEnabled()) {
          log.debug("getWorkingDirProperty", ce);
        }
      }
    }
    // Reached only when com.garderen.workingDir is absent and the config space was either skipped
    // or threw ConfigException.
    ret = System.getProperty("mgmtStg_WorkingDir");
    if (ret != null) {
      if (log.isDebugEnabled()) {
        log.debug(new StringBuilder().append("getWorkingDirProperty returns ").append(ret).append(" from mgmtStg_WorkingDir").toString());
      }

      return ret;
    }

    if (log.isDebugEnabled()) {
      log.debug("getWorkingDirProperty returns empty String");
    }

    return new String();
  }

  /**
   * Unlike the two directory resolvers, this one has no JVM-property source and returns null, not
   * an empty string, when the config space is skipped or fails.
   */
  private static String getJndiHost() {
    if (!(ConfigUtil.StandaloneMode.isExternalMode()))
      try {
        IConfigSpaceCS cs = ConfigUtil.getASComponent().getIConfigSpace();
        CSComponent csComp = CSComponent.getCSComponent(cs);

        String hn = csComp.getJNDIComponent().getHost();
        if (log.isDebugEnabled()) {
          log.debug(new StringBuilder().append("getJndiHost returns ").append(hn).append(" from configspace.").toString());
        }

        return hn;
      }
      catch (ConfigException ce) {
        log.error(ce.getLocalizedMessage());
        if (log.isDebugEnabled())
          log.debug("getJndiHost", ce);
      }

    if (log.isDebugEnabled()) {
      log.debug("getWorkingDirProperty returns null");
    }

    return null;
  }

  public String getSystemName()
  {
    // Null and empty both trigger resolution, and getJndiHost can return null, so the host lookup
    // is retried on every call until it yields a non-empty value.
    if ((getProperty(SYSTEM_NAME) == null) || (getProperty(SYSTEM_NAME).isEmpty())) {
      setProperty(SYSTEM_NAME, getJndiHost());
    }

    return getProperty(SYSTEM_NAME);
  }

  public String getInstallDir()
  {
    // An empty stored value triggers a fresh lookup. For example, with com.garderen.installDir
    // unset and external mode on, every call resolves again and returns the empty string.
    if ((getProperty(INSTALL_DIR) == null) || (getProperty(INSTALL_DIR).isEmpty())) {
      setProperty(INSTALL_DIR, getInstallDirProperty());
    }

    return getProperty(INSTALL_DIR);
  }

  public String getWorkingDir()
  {
    // The working-directory resolver has a third source, mgmtStg_WorkingDir, before it settles on
    // an empty string.
    if ((getProperty(WORKING_DIR) == null) || (getProperty(WORKING_DIR).isEmpty())) {
      setProperty(WORKING_DIR, getWorkingDirProperty());
    }

    return getProperty(WORKING_DIR);
  }

  public String getXmlSchemasDir()
  {
    // With an install directory of /opt/g on a platform whose separator is '/', this yields
    // /opt/g/adm/xmlschemas; an empty install directory gives /adm/xmlschemas.
    return new StringBuilder().append(getInstallDir()).append(File.separator).append("adm").append(File.separator).append("xmlschemas").toString();
  }

  public static String getXmlDir()
  {
    // Being static, it calls the resolver directly instead of reading any instance's stored
    // INSTALL_DIR value, and it repeats the lookup on every call.
    return new StringBuilder().append(getInstallDirProperty()).append(File.separator).append("adm").append(File.separator).append("xml").toString();
  }
}
