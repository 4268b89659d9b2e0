/*
 * Search engine setup for Autonomy on top of ConfigurableSearchEngine. It supplies the wizard,
 * template and factory class paths, plus the property keys taken from AutonomyProperties. populate
 * fills in default hosts and ports after the base populate runs. validateProperties checks hosts,
 * then ports, then the index, and stops at the first failure. Two agent-backed helpers list the
 * IDOL index names as selectable items and check that the poll directory is writable by the agent.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.as.server.pluggable.search.autonomy.AutonomyProperties;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.ISearchOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.util.List;

public class AutonomySearchEngine extends ConfigurableSearchEngine
{
  public static final String AUTONOMY_WIZARD = "/com/garderen/as/config/wizard/autonomysearch.xml";
  public String getWizardName()
  {
    return AUTONOMY_WIZARD;
  }
  
  public static final String AUTONOMY_TEMPLATE = "/com/garderen/as/config/template/autonomy_cfg.xml";
  public String getTemplateName()
  {
    return AUTONOMY_TEMPLATE;
  }
 
  public static final String AUTONOMY_FACTORY = "com.garderen.as.server.pluggable.search.autonomy.AutonomyFactory";
  public String getFactoryClass()
  {
    return AUTONOMY_FACTORY;
  }

  /**
   * Keys come from the AutonomyProperties names, so values stored with setPropertyValue use the
   * same key strings that AutonomyProperties defines.
   */
  public static final String FILESYSTEMFETCH_HOST = AutonomyProperties.FILESYSTEMFETCH_HOST.getName();
  public static final String FILESYSTEMFETCH_PORT = AutonomyProperties.FILESYSTEMFETCH_PORT.getName();
  public static final String IDOL_HOST = AutonomyProperties.IDOL_HOST.getName();
  public static final String INDEX_PORT = AutonomyProperties.INDEX_PORT.getName();
  public static final String ACI_PORT = AutonomyProperties.ACI_PORT.getName();
  public static final String FILESYSTEMFETCH_POLL_DIRECTORY = AutonomyProperties.FILESYSTEMFETCH_POLL_DIRECTORY.getName();
  
  protected SearchProperties newSearchProperties() throws ValidationException
  {
    return new AutonomyProperties(null);
  }
  
  public ConfigStatus populate() throws ConfigException
  {
    // The base populate runs first, so these defaults replace whatever it set for the same keys;
    // its returned status is not consulted, and OK is returned unless an exception is thrown. The
    // poll directory gets no default here.
    super.populate();
    // set default values for autonomy
    setPropertyValue(FILESYSTEMFETCH_HOST, AutonomyProperties.FILESYSTEMFETCH_HOST.getDefaultValue());
    setPropertyValue(IDOL_HOST, AutonomyProperties.IDOL_HOST.getDefaultValue());
    setPropertyValue(FILESYSTEMFETCH_PORT, AutonomyProperties.FILESYSTEMFETCH_PORT.getDefaultValue());
    setPropertyValue(INDEX_PORT, AutonomyProperties.INDEX_PORT.getDefaultValue());
    setPropertyValue(ACI_PORT, AutonomyProperties.ACI_PORT.getDefaultValue());
     
    return ConfigStatus.getOK();
  }
  
  public ConfigStatus validateProperties()
  {
    // host
    ConfigStatus status = validateHosts();
    // Because each group returns early, a bad host hides any port or index error until the host is
    // corrected.
    if (!status.isOK()) return status;

    // port
    status = validatePorts();
    if (!status.isOK()) return status;

    // index
    status = validateIndex();
    if (!status.isOK()) return status;

    return ConfigStatus.getOK();
  }

  public ConfigStatus validateIndex()
  {
    return super.validateIndex();
  }
  
  /**
   * Validates Autonomy host information.
   * @return status
   */
  public ConfigStatus validateHosts()
  {
    // The fetch host is checked before the IDOL host, so when both are missing only the fetch host
    // key is reported, through message 247.
    if (!validateNotNull(getPropertyValue(FILESYSTEMFETCH_HOST)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", FILESYSTEMFETCH_HOST));
    if (!validateNotNull(getPropertyValue(IDOL_HOST)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", IDOL_HOST));
    return ConfigStatus.getOK();
  }
  
  /**
   * Validates Autonomy port information.  Only the index and ACI ports are checked.
   * @return status
   */
  public ConfigStatus validatePorts()
  {
    // The detailed status from validatePort is replaced with message 247 carrying the property
    // key, so the caller learns which port failed but not the rejected text.
    if (!validatePort(getPropertyValue(INDEX_PORT)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", INDEX_PORT));
    if (!validatePort(getPropertyValue(ACI_PORT)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", ACI_PORT));
    return ConfigStatus.getOK();
  }
  
  /**
   * Returns all the Autonomy databases
   */
  public ListItem[] getAutonomyDBNames() throws ConfigException {
    ListItem[] indexNames = new ListItem[0];
    try 
    {
      CSAgentComponent csAgent = getAgent();
      
      ISearchOps searchOps = csAgent.getAgentContext().getSearchOps();
       // Get the bean with all the properties set
      SearchProperties properties = new SearchProperties(getSearchProperties());
      List<String> dsNames = searchOps.getIndexNames(properties);
      indexNames = new ListItem[dsNames.size()];
      for (int i = 0; i < dsNames.size(); i++) {
        String dsName = dsNames.get(i);
        // Each index name serves as both the visible label and the stored value; an index named
        // News gives label News and value News.
        indexNames[i] = new ListItem();
        indexNames[i].setLabel(dsName);
        indexNames[i].setValue(dsName);
      }
    } catch (Exception e) {
      // Any failure is wrapped with message 407, including a missing agent or a null list, which
      // fails at dsNames.size().
      throw new ConfigException(ConfigMsg.getMsgObject("407"), e);
    }
    // An empty result is thrown as message 408 instead of returned, so a successful call always
    // yields at least one item.
    if (indexNames.length == 0)
      throw new ConfigException(ConfigMsg.getMsgObject("408"));
    return indexNames;
  }
  
  public ConfigStatus validateFSFPollDirectory()
  {
    // Validate that the specified directory is writable by the agent.
    try {
      // A null or unset directory is passed to hasWritePermission as is, and the agent's answer
      // for it decides the outcome.
      String directory = getPropertyValue(FILESYSTEMFETCH_POLL_DIRECTORY);
      // Write permission is checked through the agent's file operations. Only VgnException is
      // caught: a failed check is logged and rejected, like a definite lack of permission.
      IFileOps fileOps = getAgent().getAgentContext().getFileOps();
      if (!fileOps.hasWritePermission(directory))
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("247", FILESYSTEMFETCH_POLL_DIRECTORY));
      }
    } catch (VgnException e) {
      // something went wrong with the validation, log a warning and reject the directory
      log.warn(e.getMsgObject());
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", FILESYSTEMFETCH_POLL_DIRECTORY));
    }
    // Reached only when the agent confirms write permission.
    return ConfigStatus.getOK();
  }

  /**
   * Logging instance.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(AutonomySearchEngine.class);
}
