/*
 * Holds the system-level configuration properties and adds an internal install-directory entry to
 * the metadata and values that AbstractConfigurableProperties supplies. The install directory
 * comes from the com.garderen.installDir JVM system property. The system name comes from the
 * /cs/cfs/jndi/HOST configuration variable. Each of these is looked up once and kept in a static
 * field that every instance shares, and the XML schemas path is built from the install directory.
 */
package com.garderen.config.client.common;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.util.Map;
import java.util.Properties;

public class SystemProperties extends AbstractConfigurableProperties
{
  public static PropertyMetadata SYSTEM_NAME = new PropertyMetadata("SYSTEM_NAME",
                                                                    SystemPropertiesMsg.
                                                                        getMsgObject(SystemPropertiesMsg.
                                                                                     SYSTEM_NAME_DISPLAYNAME),
                                                                    SystemPropertiesMsg.
                                                                        getMsgObject(SystemPropertiesMsg.
                                                                                     SYSTEM_NAME_DESCRIPTION),
                                                                    "WEM",
                                                                    PropertyMetadata.Type.
                                                                        OPTIONAL);
  public static PropertyMetadata INSTALL_DIR = new PropertyMetadata("INSTALL_DIR",
                                                                    SystemPropertiesMsg.
                                                                        getMsgObject(SystemPropertiesMsg.
                                                                                     INSTALL_DIR_DISPLAYNAME),
                                                                    SystemPropertiesMsg.
                                                                        getMsgObject(SystemPropertiesMsg.
                                                                                     INSTALL_DIR_DESCRIPTION),
                                                                    new String(),
                                                                    PropertyMetadata.Type.
                                                                        INTERNAL);
  /**
   * Static cache shared by all instances: the first getMetadata call fills it, and later calls
   * return the same map.
   */
  private static Map<String,PropertyMetadata> metadata = null;
  private static String installDir = null;

  /**
   * The install directory is set after super(properties), so its value comes from the JVM system
   * property.
   */
  public SystemProperties(Properties properties) throws ValidationException {
    super(properties);
    this.setProperty(INSTALL_DIR.getName(), getInstallDirProperty());
  }

  @Override
  public Map<String,PropertyMetadata> getMetadata() {
    // Builds on the map returned by the superclass and adds INSTALL_DIR to it only once, when the
    // cache is first filled.
    if (metadata == null) {
      metadata = super.getMetadata();
      metadata.put(INSTALL_DIR.getName(), INSTALL_DIR);
    }
    return metadata;
  }

  // property "accessors"
  private static String getInstallDirProperty() {
    if (installDir == null) {
      // Falls back to an empty string when com.garderen.installDir is unset, so this never returns
      // null.
      installDir = System.getProperty("com.garderen.installDir", new String());
    }
    return installDir;
  }
  
  private static String jndiHost = null;

  /**
   * Gets System name from jndi/Host
   * @return System name
   */
  private static String getJndiHost() {
      // The first value read is kept for the life of the class, so later changes to the
      // configuration variable are not seen.
      if(jndiHost==null){
          try
          {
              IConfigSpaceCS cfgSpaceCS = ConfigUtil.getASComponent().getIConfigSpace();
              ConfigVariable cfgVar = cfgSpaceCS.getVariable("/cs/cfs/jndi/HOST", false);
              jndiHost = cfgVar.getConfigValue();
          } catch(Exception e){
              // Any failure, including a null variable that makes getConfigValue throw, reaches
              // callers as an unchecked VgnRuntimeException.
              throw new VgnRuntimeException(e);
          }
      }
      return jndiHost;
  }

  // public "accessors"
  public String getSystemName() {
    // The name comes from the JNDI host variable, not from the SYSTEM_NAME property.
    return getJndiHost();
  }

  public String getInstallDir() {
    return getProperty(INSTALL_DIR);
  }

  public String getXmlSchemasDir() {
    // For example, an install directory of /opt/app on Unix gives /opt/app/adm/xmlschemas, and an
    // empty one gives /adm/xmlschemas.
    return getProperty(INSTALL_DIR) + File.separator + "adm" +
           File.separator + "xmlschemas";
  }
}
