/*
 * Configures an archive engine backed by an OpenText server for the configuration wizard. It names
 * the wizard, template and factory class, and populate fills each OpenText property with its
 * default value. validateProperties checks the collected values in order: required fields and
 * ports first, then a user check through the agent's archive operations. It then either checks
 * that a new archive instance name is not yet taken or asks the archive operations to validate an
 * existing instance. Instance names are fetched from the agent every time they are needed, both
 * for duplicate checks and for the selection list.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.opentext.OpenTextProperties;
import com.garderen.config.client.agent.IArchiveOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.List;

public class OpenTextArchiveEngine extends ConfigurableArchiveEngine
{

  /**
   * Resource paths for the wizard and the template, and the class name of the factory that
   * getFactoryClass returns.
   */
  public static final String OPENTEXT_WIZARD = "/com/garderen/as/config/wizard/opentextarchive.xml";

  public static final String OPENTEXT_TEMPLATE = "/com/garderen/as/config/template/otarchive_cfg.xml";

  public static final String OPENTEXT_FACTORY = "com.garderen.as.server.pluggable.archive.opentext.OpenTextFactory";

  /**
   * Property keys are taken from the OpenTextProperties definitions, so the wizard property names
   * are the same strings as the OpenTextProperties names.
   */
  public static final String PROTOCOL = OpenTextProperties.PROTOCOL.getName();

  public static final String HOST = OpenTextProperties.HOST.getName();

  public static final String PORT = OpenTextProperties.PORT.getName();

  public static final String USER = OpenTextProperties.USER.getName();

  public static final String USER_PASSWORD = OpenTextProperties.USER_PASSWORD.getName();

  // OpenText Instance Name
  public static final String ARCHIVE_NAME = OpenTextProperties.ARCHIVE_NAME.getName();

  // OpenText Instance Password
  public static final String ARCHIVE_PASSWORD = OpenTextProperties.ARCHIVE_PASSWORD.getName();

  // OpenText search context
  public static final String SEARCH_CONTEXT = OpenTextProperties.SEARCH_CONTEXT.getName();

  // OpenText Authentication host
  public static final String AUTHENTICATION_HOST = OpenTextProperties.AUTHENTICATION_HOST.getName();

  // OpenText Authentication port
  public static final String AUTHENTICATION_PORT = OpenTextProperties.AUTHENTICATION_PORT.getName();

  public static final String AUTHENTICATION_PROTOCOL = OpenTextProperties.AUTHENTICATION_PROTOCOL.getName();

  // OpenText ELPartition id
  public static final String ELPARTITION_ID = OpenTextProperties.ELPARTITION_ID.getName();

  public static final String OBJECT_LABELS_IN_RENDITIONS = OpenTextProperties.OBJECT_LABELS_IN_RENDITIONS.getName();

  public static final String FULL_EXPORT_XML_RENDITION = OpenTextProperties.FULL_EXPORT_XML_RENDITION.getName();

  @Override
  public String getWizardName()
  {
    return OPENTEXT_WIZARD;
  }

  @Override
  public String getTemplateName()
  {
    return OPENTEXT_TEMPLATE;
  }

  @Override
  public String getFactoryClass()
  {
    return OPENTEXT_FACTORY;
  }

  @Override
  protected ArchiveProperties newArchiveProperties()
    throws ValidationException
  {
    // Overrides the base factory method so that the base class works with an OpenTextProperties
    // instance.
    return new OpenTextProperties(null);
  }

  @Override
  public ConfigStatus populate()
    throws ConfigException
  {
    // Base defaults are set first, so the OpenText defaults below overwrite any value the base
    // populate set for these keys.
    super.populate();

    // Default Protocol
    setPropertyValue(PROTOCOL, OpenTextProperties.PROTOCOL.getDefaultValue());

    // Default host
    setPropertyValue(HOST, OpenTextProperties.HOST.getDefaultValue());

    // Default port
    setPropertyValue(PORT, OpenTextProperties.PORT.getDefaultValue());

    // Default user
    setPropertyValue(USER, OpenTextProperties.USER.getDefaultValue());

    // Default user password
    setPropertyValue(USER_PASSWORD, OpenTextProperties.USER_PASSWORD.getDefaultValue());

    // Default OpenText archive name
    setPropertyValue(ARCHIVE_NAME, OpenTextProperties.ARCHIVE_NAME.getDefaultValue());

    // Default OpenText archive password
    setPropertyValue(ARCHIVE_PASSWORD, OpenTextProperties.ARCHIVE_PASSWORD.getDefaultValue());

    // Default search context
    setPropertyValue(SEARCH_CONTEXT, OpenTextProperties.SEARCH_CONTEXT.getDefaultValue());

    // Default authentication host
    setPropertyValue(AUTHENTICATION_HOST, OpenTextProperties.AUTHENTICATION_HOST.getDefaultValue());

    // Default authentication port
    setPropertyValue(AUTHENTICATION_PORT, OpenTextProperties.AUTHENTICATION_PORT.getDefaultValue());

    // Default authentication protocol
    setPropertyValue(AUTHENTICATION_PROTOCOL, OpenTextProperties.AUTHENTICATION_PROTOCOL.getDefaultValue());

    // Default ELPartition id
    setPropertyValue(ELPARTITION_ID, OpenTextProperties.ELPARTITION_ID.getDefaultValue());

    // Default object labels in renditions
    setPropertyValue(OBJECT_LABELS_IN_RENDITIONS, OpenTextProperties.OBJECT_LABELS_IN_RENDITIONS.getDefaultValue());

    // Default full export XML rendition
    setPropertyValue(FULL_EXPORT_XML_RENDITION, OpenTextProperties.FULL_EXPORT_XML_RENDITION.getDefaultValue());

    return ConfigStatus.getOK();
  }

  public ConfigStatus validate()
  {
    // Checks run in a fixed order, and the first failure returns error 247 naming that property.
    // ARCHIVE_NAME and ARCHIVE_PASSWORD are not checked here; they are handled in the instance
    // validations.
    if (!validateNotNull(getPropertyValue(PROTOCOL)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PROTOCOL));
    }

    if (!validateNotNull(getPropertyValue(HOST)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", HOST));
    }

    // Both port fields go through validatePort instead of a plain null check.
    if (!validatePort(getPropertyValue(PORT)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PORT));
    }

    if (!validateNotNull(getPropertyValue(USER)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", USER));
    }

    if (!validateNotNull(getPropertyValue(USER_PASSWORD)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", USER_PASSWORD));
    }

    if (!validateNotNull(getPropertyValue(SEARCH_CONTEXT)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", SEARCH_CONTEXT));
    }

    if (!validateNotNull(getPropertyValue(AUTHENTICATION_HOST)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", AUTHENTICATION_HOST));
    }

    if (!validatePort(getPropertyValue(AUTHENTICATION_PORT)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", AUTHENTICATION_PORT));
    }

    if (!validateNotNull(getPropertyValue(AUTHENTICATION_PROTOCOL)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", AUTHENTICATION_PROTOCOL));
    }

    if (!validateNotNull(getPropertyValue(ELPARTITION_ID)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", ELPARTITION_ID));
    }

    if (!validateNotNull(getPropertyValue(OBJECT_LABELS_IN_RENDITIONS)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", OBJECT_LABELS_IN_RENDITIONS));
    }

    if (!validateNotNull(getPropertyValue(FULL_EXPORT_XML_RENDITION)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", FULL_EXPORT_XML_RENDITION));
    }

    try
    {
      // Once all fields are present, the user is checked against the archive through the agent.
      // Any failure there, including failing to reach the agent, becomes error 459.
      CSAgentComponent csAgent = getAgent();
      IArchiveOps archiveOps = csAgent.getAgentContext().getArchiveOps();
      ArchiveProperties properties = new ArchiveProperties(getArchiveProperties());
      archiveOps.validateUser(properties);
    }
    catch (Exception e)
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("459"), e);
    }

    return ConfigStatus.getOK();
  }

  public List<String> getExistingInstances()
    throws ConfigException
  {
    try
    {
      // Asks the archive, through the agent, for its instance names on every call, with no
      // caching. Failures become a ConfigException with message 453.
      CSAgentComponent csAgent = getAgent();
      IArchiveOps archiveOps = csAgent.getAgentContext().getArchiveOps();

      ArchiveProperties properties = new ArchiveProperties(getArchiveProperties());

      List<String> instanceNames = archiveOps.getInstanceNames(properties);
      return instanceNames;
    }
    catch (Exception e)
    {
      MsgObject msg = ConfigMsg.getMsgObject("453");
      throw new ConfigException(msg, e);
    }
  }

  public boolean hasExistingInstances()
    throws ConfigException
  {
    // True when the archive reports at least one instance; errors from the lookup propagate to the
    // caller.
    return !getExistingInstances().isEmpty();
  }

  public ListItem[] getInstanceNames()
    throws ConfigException
  {

    ListItem[] instanceNames = new ListItem[0];
    // Each instance name becomes a list item whose label and value are both that name, kept in the
    // order returned.
    List<String> dsNames = getExistingInstances();
    instanceNames = new ListItem[dsNames.size()];
    for (int i = 0; i < dsNames.size(); i++)
    {
      String dsName = dsNames.get(i);
      instanceNames[i] = new ListItem();
      instanceNames[i].setLabel(dsName);
      instanceNames[i].setValue(dsName);
    }

    // An empty list is raised as an error with message 454 rather than returned as an empty
    // selection.
    if (instanceNames.length == 0)
    {
      MsgObject msg = ConfigMsg.getMsgObject("454");
      throw new ConfigException(msg);
    }

    return instanceNames;
  }

  public ConfigStatus validateInstance()
  {
    // The base instance checks run first, and only after they pass is the archive password
    // required.
    ConfigStatus status = super.validateInstance();
    if (!status.isOK())
    {
      return status;
    }

    if (!validateNotNull(getPropertyValue(ARCHIVE_PASSWORD)).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", ARCHIVE_PASSWORD));
    }

    return ConfigStatus.getOK();
  }

  public ConfigStatus validateNewInstance()
    throws ConfigException
  {
    ConfigStatus status = validateInstance();
    // if there was an error returning from above - return it.
    if (!status.isOK())
      return status;

    // check if the instance already exists
    String instanceName = getPropertyValue(ARCHIVE_NAME);
    // The match is exact, through List.contains. A name already present among the archive's
    // instances is thrown as a ConfigException with message 455 rather than returned as a status;
    // validateProperties catches it.
    if (getExistingInstances().contains(instanceName))
    {
      MsgObject msg = ConfigMsg.getMsgObject("455", instanceName);
      throw new ConfigException(msg);

    }
    return ConfigStatus.getOK();
  }

  public ConfigStatus validateExistingInstance()
  {
    // Field checks come before the archive lookup, so a missing password stops here without
    // contacting the agent.
    ConfigStatus status = validateInstance();
    if (!status.isOK())
    {
      return status;
    }

    try
    {
      CSAgentComponent csAgent = getAgent();
      IArchiveOps archiveOps = csAgent.getAgentContext().getArchiveOps();

      ArchiveProperties properties = new ArchiveProperties(getArchiveProperties());
      // Any failure in this remote validation is reported as error 247 against ARCHIVE_NAME.
      archiveOps.validateInstance(properties);
    }
    catch (Exception e)
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", ARCHIVE_NAME), e);
    }

    return ConfigStatus.getOK();
  }

  public ConfigStatus validateProperties()
  {
    ConfigStatus status;

    // The selection must be present before anything else. "NEW" in any letter case picks the
    // new-instance path, and every other value is treated as naming an existing instance.
    if (!validateNotNull(getPropertyValue("ArchiveInstanceSelection")).isOK())
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "ArchiveInstanceSelection"));
    }

    // Instance checks run only when the general validation passes; otherwise its error is returned
    // as is.
    status = validate();
    if (status.isOK())
    {
      try
      {
        // if it's a new instance - check that it doesn't exist yet
        if ("NEW".equalsIgnoreCase(getPropertyValue("ArchiveInstanceSelection")))
        {
          status = validateNewInstance();
        }
        else
        {
          // if it's an existing instance - check that it can be validated
          status = validateExistingInstance();
        }
      }
      catch (Exception e)
      {
        // Exceptions from the instance checks, such as a duplicate name or a failed instance
        // lookup, are logged at debug level with their cause. They are replaced by error 247 for
        // ARCHIVE_NAME, so the returned status carries no cause.
        MsgObject msg = ConfigMsg.getMsgObject("247", ARCHIVE_NAME);
        log.debug(msg, e);
        return ConfigStatus.createError(msg);
      }
    }

    return status;
  }

  /** Logger. */
  private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextArchiveEngine.class);
}
