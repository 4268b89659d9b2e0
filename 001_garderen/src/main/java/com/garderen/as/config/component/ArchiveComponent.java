package com.garderen.as.config.component;

import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchivePropertiesMsg;
import com.garderen.as.server.pluggable.archive.opentext.OpenTextProperties;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.util.Properties;

public class ArchiveComponent
	extends ASBaseComponent {

  public static final String TYPE_STR = "vcm.archive";
  public static final String CONFIG_PATH = "/as/pluggable/archive";
  public static final String LABEL_STR = ConfigComponentMsg.ARCHIVE_COMPONENT_LABEL;
  private static final ContextLogger log = LoggingManager
      .getContextLogger(ArchiveComponent.class);

  public ArchiveComponent(final String configId,
      final IConfigSpaceCS cSpace) {

    // The type string also serves as the property key prefix here, with no trailing dot.
    super(configId, TYPE_STR, cSpace, TYPE_STR);
  }

  @Override
  public MsgObject getLabelMsgObj() {

    return ConfigComponentMsg.getMsgObject(LABEL_STR);
  }

  /**
   * Get the properties of the Archive, including values from the global
   * component.
   * @return Properties
   * @throws ConfigException if config variable values cannot be retrieved
   */
  public Properties getProperties() throws ConfigException {

    return getProperties(true);
  }

  /**
   * Get the properties. If <code>includeArchiveDir</code> == <code>true</code>,
   * the properties will include the {@link OpenTextProperties#ARCHIVE_DIRECTORY}
   * property.
   * @param includeArchiveDir true if the properties should include the
   *        {@link OpenTextProperties#ARCHIVE_DIRECTORY} property
   * @return the properties
   * @throws ConfigException if config variable values cannot be retrieved
   */
  public Properties getProperties(boolean includeArchiveDir)
		throws ConfigException {

    Properties properties = new Properties();

    // Global archive variables are loaded first, so local variables of the same name, put later,
    // replace them.
    CSComponent csComponent = CSComponent.getCSComponent(getIConfigSpace());
    CMSGlobalComponent cmsGlblComp = csComponent.getCMSGlobalComponent();
    if (cmsGlblComp.hasGlobalArchiveComponent()) {
      CMSGlobalComponent.GlobalArchiveComponent globalArchive = cmsGlblComp
          .getGlobalArchiveComponent();
      ConfigVariable[] variables =
          getIConfigSpace().getVariables(globalArchive.getConfigId(), true);
      for (int ind = 0; ind < variables.length; ++ind) {
        String name = variables[ind].getName();
        String value = variables[ind].getRunValue();
        // Encrypted run values are decrypted before they go into the properties, so callers get
        // plain values.
        if (variables[ind].getEncrypted()) {
          value = ConfigUtil.decrypt(value);
        }
        properties.put(name, value);
      }
    }

    ConfigVariable[] localVariables =
        getIConfigSpace().getVariables(getConfigId(), true);
    for (int localInd = 0; localInd < localVariables.length; ++localInd) {
      String name = localVariables[localInd].getName();
      String value = localVariables[localInd].getRunValue();
      // A local system folder name is logged as an error and dropped. Any value for it from the
      // global archive component is kept.
      if (ArchiveProperties.SYSTEM_FOLDER_NAME.getName().equals(name)) {
        MsgObject msgObject = ArchivePropertiesMsg.getMsgObject(
        		"9", new Object[] {
              name, value });
        log.error(msgObject);
      }
      else {
        if (localVariables[localInd].getEncrypted()) {
          value = ConfigUtil.decrypt(value);
        }
        properties.put(name, value);
      }
    }

    // If the archive directory isn't configured, default it to a directory
    // under the DA component's working directory.
    if (includeArchiveDir
        && !properties.containsKey(OpenTextProperties.ARCHIVE_DIRECTORY
            .getName())) {

      // Walks two levels up. This component's parent is taken as the pluggable component, whose
      // parent is the app services component that supplies the DA component.
      PluggableComponent pluggableComponent = new PluggableComponent(
          getParentId(), getIConfigSpace());

      AppSvcsComponent appSvcsComponent = new AppSvcsComponent(
          pluggableComponent.getParentId(), getIConfigSpace());

      DAComponent daComponent = appSvcsComponent.getDAComponent();

      // The default is the ARCHIVE_DIRECTORY default value resolved against the DA working
      // directory. It is stored as an absolute path.
      File archiveDirectory = new File(daComponent.getWorkingDirectory(),
      	OpenTextProperties.ARCHIVE_DIRECTORY.getDefaultValue());
      properties.put(OpenTextProperties.ARCHIVE_DIRECTORY.getName(),
          archiveDirectory.getAbsolutePath());

    }

    return properties;
  }

  /**
   * Each getter rebuilds the whole property set on every call. That includes decryption and, since
   * the directory is included, the DA component lookup.
   */
  public String getPluggableClass() throws ConfigException {

    return getProperties().getProperty(
        ArchiveProperties.PLUGGABLE_CLASS.getName());
  }

  public String getArchiveName() throws ConfigException {

    return getProperties().getProperty(
        ArchiveProperties.ARCHIVE_NAME.getName());
  }

  /**
   * Get the archive configuration name.
   * @return the archive configuration name
   * @throws ConfigException if it fails
   */
  public String getConfiguration() throws ConfigException {

    return getProperties().getProperty(
        ArchiveProperties.CONFIGURATION.getName());
  }

  /**
   * Checks whether the archive component is configured.
   * @return <code>true</code> if the archive is configured
   * @throws ConfigException if it fails
   */
  public boolean isConfigured() throws ConfigException {

    // Reads only this component's own variable. An archive name set only on the global archive
    // component does not make this return true.
    String name = super.getVariableValue(ArchiveProperties.ARCHIVE_NAME
        .getName());
    // if name != null then return true;
    return null != name;
  }
}
