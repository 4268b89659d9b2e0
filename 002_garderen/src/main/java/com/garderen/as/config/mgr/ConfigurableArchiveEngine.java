package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ArchiveComponent;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.config.client.agent.IArchiveOps;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;
import java.util.Map;

/**
 * A custom archive engine with no built-in factory, so PLUGGABLE_CLASS is filled in by the user
 * and then verified by validatePluggableClass.
 */
public class ConfigurableArchiveEngine extends ConfigureArchiveActionMgr 
{
  public static final String CUSTOM_WIZARD = "/com/garderen/as/config/wizard/customarchive.xml";
  public String getWizardName()
  {
    return CUSTOM_WIZARD;
  }
  
  public static final String CUSTOM_TEMPLATE = "/com/garderen/as/config/template/customarchive_cfg.xml";
  public String getTemplateName()
  {
    return CUSTOM_TEMPLATE;
  }
 
  /**
   * Returning null here makes populate store null for PLUGGABLE_CLASS. Subclasses return their own
   * factory name to get a default.
   */
  public String getFactoryClass()
  {
    return null;
  }

  /*-------------------------------------------------------------*
   * AssetProperties fields
   *-------------------------------------------------------------*/
  public static final String PLUGGABLE_CLASS = ArchiveProperties.PLUGGABLE_CLASS.getName();

  public static final String ARCHIVE_NAME = ArchiveProperties.ARCHIVE_NAME.getName();
  
  /*-------------------------------------------------------------*
   * populate methods
   *-------------------------------------------------------------*/

  public ConfigStatus populate() throws ConfigException
  {
    // The base populate runs first; the line below then overwrites whatever it put in
    // PLUGGABLE_CLASS.
    super.populate();

    // factory class
    setPropertyValue(PLUGGABLE_CLASS, getFactoryClass());

    return ConfigStatus.getOK();
  }

  public ConfigStatus validate() 
  {  
    // Always OK; the actual checks are validateInstance and validateProperties.
    return ConfigStatus.getOK();
  }

  public ConfigStatus populateInstance() throws ConfigException
  {
    //NoOp
    return ConfigStatus.getOK();
  }

  /**
   * Validate the archive instance
   * @return ConfigStatus
   */
  public ConfigStatus validateInstance()
  {
    // ARCHIVE_NAME is the only required instance field. Null or empty fails with message 247
    // naming that key.
    if (!validateNotNull(getPropertyValue(ARCHIVE_NAME)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", ARCHIVE_NAME));
    return ConfigStatus.getOK();
  }
  
  public ConfigStatus validateProperties()
  {
    // factory class
    ConfigStatus status = validatePluggableClass();
    if (!status.isOK()) return status;

    return ConfigStatus.getOK();
  }

  /**
   * Validates the factory pluggable class
   * @return status
   */
  public ConfigStatus validatePluggableClass()
  {
    try
    {
      // The factory is resolved only to prove the class can be loaded, and the result is
      // discarded. Only ValidationException is turned into a status.
      PluggableInterfaceFactory.getArchiveFactory(getPropertyValue(PLUGGABLE_CLASS));
    } catch (ValidationException e)
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PLUGGABLE_CLASS),e);
    }
    return ConfigStatus.getOK();
  }

  /**
   * Validates that the value is not null
   * @param value Value to validate
   * @return status
   */
  protected ConfigStatus validateNotNull(String value)
  {
    // Empty is treated like null, but a blank value such as "  " passes because only the length is
    // checked.
    if (value==null || value.length()<=0)
    {
      log.debug("validateNotNull("+value+") fails");
      return ConfigStatus.createError(ConfigMsg.getMsgObject("422"));
    } else
{
      return ConfigStatus.getOK();
    }
  }

  /**
   * Validates that the string is a valid port number
   * @param port String to validate
   * @return status
   */
  protected ConfigStatus validatePort(String port)
  {
    try
    {
      // Any integer that parses is accepted, including "-1" and "70000". Null also throws
      // NumberFormatException, so it fails here too.
      Integer.parseInt(port);
      return ConfigStatus.getOK();
    } catch (NumberFormatException ex)
    {
      log.debug("validatePort("+port+") fails");
      return ConfigStatus.createError(ConfigMsg.getMsgObject("350", port));
    }
  }

  /**
   * Configures the archive engine based upon the engine properties.
   * 
   * @return status The status of this operation (success = true)
   */
  public ConfigStatus configureEngineProperties() {
    // create template processor
    try {
      ITemplateOps processor = getTemplateOps();
      
      // process template
      CfgTemplateResult result = processor.processTemplate(getTemplateName(), this);

      return  result.getConfigStatus();
    } catch (ConfigException ex) { 
      // Template failures are returned as an error status instead of being thrown.
      return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }
  }
  
  /**
   * Unconfigures the archive engine settings.  This will remove only the variables of
   * the archive config space component.
   * 
   * @return status The status of this operation (success = true)
   */
  public ConfigStatus unconfigureEngineProperties() 
  {
    try
    {
      // retrieve a reference to the config space component that holds the variables for this archive engine
      ArchiveComponent sc = getAppSvcsComponent().getPluggableComponent().getArchiveComponent();
      // retrieve a list of the variables currently used
      ConfigVariable[] variables = getIConfigSpace().getVariables(sc.getConfigId(), true);
      // Every variable on the archive component is removed. If a removal throws, the loop stops
      // and the variables already removed stay removed.
      for (ConfigVariable variable : variables)
      {
        // remove them from the config space variable list 
        sc.removeVariable(variable.getName());
      }
    } catch (ConfigException ce) {
      return ConfigStatus.createError(ce);
    }
    return ConfigStatus.getOK();
  }

  protected ConfigStatus initialize() {
    // Initialize the archive service.
    try
    {
      // Any failure while creating the instance is only logged with message 447, and OK is still
      // returned below.
      ArchiveProperties properties = new ArchiveProperties(getArchiveProperties());

      IArchiveOps archiveOps = getAgentComponent().getAgentContext().getArchiveOps();
      archiveOps.createInstance(properties);  
     } catch (Exception e) {
      log.error(ConfigMsg.getMsgObject(getClass().getClassLoader(), "447"), e);
     }
      
    return ConfigStatus.getOK();
  }

  protected ArchiveProperties newArchiveProperties() throws ValidationException
  {
    return new ArchiveProperties(null);
  }

  /**
   * Retrieves the agent pluggable properties.
   * 
   * @return archiveProperties the agent properties
   * @throws ValidationException if a constraint violation is found.
   */
  protected ArchiveProperties getArchiveProperties() throws ValidationException
  {
    // Subclasses override newArchiveProperties to supply their own property type and defaults.
    ArchiveProperties archiveProperties = newArchiveProperties();
    
    // Add the propery values.
    Map<String, ConfigProperty> configProperties = getConfigProperties();

    Iterator<ConfigProperty> it = configProperties.values().iterator();

    while (it.hasNext()) {
      ConfigProperty property = it.next();
      
      // Properties with a null value are skipped, so they keep whatever the fresh object holds. A
      // ValidationException from setProperty stops the copy and propagates.
      if (property.getValue() != null) {
        archiveProperties.setProperty(property.getName(), property.getValue());
      }

    }

    return archiveProperties;
  }
 
  /*-------------------------------------------------------------*
   * member fields
   *-------------------------------------------------------------*/

  /**
   * Logging instance.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(ConfigurableArchiveEngine.class.getName());
}
