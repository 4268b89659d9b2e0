package com.garderen.rms.config.mgr;

import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewVMPActionMgr;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.DCServerComponent;
import com.garderen.rms.config.component.SZRNodeComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.SZRNodeCfgPropMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.stepdesc.SZRNodeCfgStepMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.FileHelper;

import java.util.ArrayList;

/**
 * This is the Configuration Manager implementation class for SZRNode.
 * 
 * This class implements all the logic for performing the various configuration
 * steps.
 */
public class NewSZRNodeActionMgr extends ActionMgrBase {

  /**
   * category for logging
   */
  static Category cat = Category.getInstance(NewSZRNodeActionMgr.class.getName());

  /**
   * Agent Id prop key
   */
  public static final String AGENTCFGID = "AgentId";

  /**
   * Data Directory prop key
   */
  public static final String DATA_DIR = "DataDirectory";

  /**
   * Manifest Directory prop key
   */
  public static final String MANIFEST_DIR = "ManifestDirectory";
  /**
   * Skip Commit Prop Key
   */
  public static final String SKIPCOMMIT = "SkipCommit";

  /** Agent Component */
  private CSAgentComponent mAgentComponent = null;

  /** NewVMP Action Mgr */
  private NewVMPActionMgr mNewVMPActionMgr = null;	

  /** Logging Action Manager */
  private NewLoggingActionMgr mNewLoggingActionMgr = null;

  /** Initializes the action manager */
  public NewSZRNodeActionMgr() {
    super();
  }

  /**
   * Get the Agent component
   * 
   * @return the agent component
   * @throws ConfigException
   */
  public CSAgentComponent getAgentComponent() throws ConfigException {
    // Created once and cached. A later change to the AgentId property does not change the
    // component returned here.
    if (mAgentComponent == null) {
      mAgentComponent = new CSAgentComponent(this.getAgentId(), this
          .getIConfigSpace());
    }
    return mAgentComponent;
  }
  
  /**
   * Gets the New Logging Action Manager
   * 
   * @return The Logging Action Manager.
   * @throws ConfigException
   */
  public NewLoggingActionMgr getNewLoggingActionMgr() throws ConfigException {
	  // Created lazily from the cached agent component and the config id current at first call,
	  // then reused.
	  if (mNewLoggingActionMgr == null) {
	      mNewLoggingActionMgr = new NewLoggingActionMgr(this.getAgentComponent().getAgentContext(), getActionMgrEnv(), this.getConfigId());
	    }
	    return mNewLoggingActionMgr;
  }
  
   /**
   * Gets the New VMP Action Mgr
   * 
   * @return New VMP Action Mgr
   * @throws ConfigException
   */
  public NewVMPActionMgr getNewVMPActionMgr() throws ConfigException {
      // Created lazily from the cached agent component and the config id current at first call,
      // then reused.
      if (mNewVMPActionMgr == null) {
	    mNewVMPActionMgr = new NewVMPActionMgr(this.getActionMgrEnv(), this.getAgentComponent().getAgentContext(),
				this.getConfigId());
	  }
      return mNewVMPActionMgr;
    }
  /**
   * Get all the available CS Agents in the pool
   * 
   * @return the list of available CS Agents
   * @throws ConfigException
   * @see com.garderen.config.client.mgr.ActionMgrBase#getAgents()
   */
  public ListItem[] getAgents() throws ConfigException {
    // One item per agent id, labelled "name on host" with the agent id as value. No agent ids give
    // an empty array.
    String[] agents = getActionMgrEnv().getAgentIds();
    ListItem[] items = new ListItem[agents.length];
    for (int i = 0; i < agents.length; i++) {
      CSAgentComponent agent = new CSAgentComponent(agents[i],
            getIConfigSpace());
      items[i] = new ListItem();
      items[i].setLabel(agent.getName() + " on " + agent.getHost());
      items[i].setValue(agents[i]);
    }
    return items;
  }

  /**
   * Get the parent Id
   * 
   * @return the parent's configuration id for SZRNode
   * @throws ConfigException
   */
  public String getParentId() throws ConfigException {
    return this.getConfigComponent().getConfigId();
  }

  /**
   * Get the Agent Id
   * 
   * @return the agent id
   * @throws ConfigException
   */
  public String getAgentId() throws ConfigException {
    return getPropertyValue(AGENTCFGID);
  }

  /**
   * Get the agent id associated with active config space
   * @return The agent id associated with the config space
   */
  public String getActiveConfigAgentId() {
    // Any failure, not only a ConfigException, is turned into null.
    try {
      return getAgentId();
    } catch (Exception e) {
      return null;
    }
  }
  /**
   * Get the config id for me
   * 
   * @return the config id for me
   * @throws ConfigException
   */
  public String getConfigId() throws ConfigException {
    // For parent config id "ae1" this gives "ae1/casessionizer".
    return this.getParentId() + "/"
        + "casessionizer";
  }

  /**
   * Get the Logging Config Id
   * 
   * @return the Logging Config Id
   * @throws ConfigException
   */
  public String getLoggingId() throws ConfigException {
    // For parent config id "ae1" this gives "ae1/casessionizer/common.logging".
    return this.getConfigId() + "/" + "common.logging";
  }

  /**
   * Get my relative directory
   * 
   * @return the relative directory
   * @throws ConfigException
   */
  public String getRelativeDirectory() throws ConfigException {
    // The config component must be an AEComponent, otherwise the cast throws. The value matches
    // getConfigId.
    return ((AEComponent) this.getConfigComponent()).getConfigId() + "/"
        + "casessionizer";
  }

  /**
   * Get the short config file name that is used
   * 
   * @return the config file name
   * @throws ConfigException
   */
  public String getShortConfigFile() throws ConfigException {
    return "casessionizer.cfg";
  }

  /**
   * Get the relative config directory
   * 
   * @return the relative config directory
   * @throws ConfigException
   */
  public String getRelativeConfigDirectory() throws ConfigException {
    return this.getRelativeDirectory() + "/conf";
  }

  /**
   * Get the relative config file
   * 
   * @return the relative config file
   * @throws ConfigException
   */
  public String getRelativeConfigFile() throws ConfigException {
    // For parent config id "ae1" this gives "ae1/casessionizer/conf/casessionizer.cfg".
    return this.getRelativeConfigDirectory() + "/"
        + this.getShortConfigFile();
  }

  /**
   * Get the config directory
   * 
   * @return the config directory
   * @throws ConfigException
   */
  public String getConfigDirectory() throws ConfigException {
    return this.getAgentComponent().getWorkingDirectory()
        + getRelativeConfigDirectory();
  }

  /**
   * Get the working directory
   * 
   * @return the working directory
   * @throws ConfigException
   */
  public String getWorkingDirectory() throws ConfigException {
    // The root config directory plus "/working", normalized for the agent's operating system.
    return this.getAgentComponent().getAgentContext().getOSInfo()
        .getNormalizedPath(getRootConfigDirectory() + "/working");
  }

  /**
   * Get the root config directory
   * 
   * @return the root config directory
   * @throws ConfigException
   */
  public String getRootConfigDirectory() throws ConfigException {
    // The agent working directory joined directly to the relative directory, then normalized.
    return this.getAgentComponent().getAgentContext().getOSInfo()
        .getNormalizedPath(
            this.getAgentComponent().getWorkingDirectory()
                + this.getRelativeDirectory());
  }

  /**
   * Get the logging directory
   * 
   * @return the logging directory
   * @throws ConfigException
   */
  public String getLoggingDirectory() throws ConfigException
  {
    return this.getAgentComponent().getWorkingDirectory()
        + this.getRelativeDirectory() + "/" + "logs";
  }

  /**
   * Get the data directory
   * 
   * @return the data directory
   * @throws ConfigException
   */
  public String getDataDirectory() throws ConfigException {
    // Resolution order is the DataDirectory property, then the DC server component's data
    // directory, then a local default under the agent's working directory. Whatever is chosen is
    // normalized and written back to the property, so every call also updates configuration state.
    String dataDirectory = getPropertyValue(DATA_DIR);
    if (dataDirectory == null || dataDirectory.length() == 0) {
      DCServerComponent dcsComp = null;
      // A ConfigException while looking up the DC server component is swallowed and treated like a
      // missing component, so the local default is used instead.
      try {
        // get DCS Component
        dcsComp = ((AEComponent) this.getConfigComponent())
            .getDCServerComponent();
      } catch (ConfigException cex) {}

      if(dcsComp != null)
    	  dataDirectory = dcsComp.getDataDirectory();
      else
        dataDirectory = this.getAgentComponent().getWorkingDirectory()
            + this.getRelativeDirectory() + "/" + "data";
    }
    dataDirectory = this.getAgentComponent().getAgentContext().getOSInfo()
        .getNormalizedPath(dataDirectory);
    // A default chosen here becomes the stored value, so later calls return it even if the DC
    // server component becomes available.
    this.setPropertyValue(DATA_DIR, dataDirectory);
    return dataDirectory;
  }

  /**
   * Get the Manifest directory
   * 
   * @return the manifest directory
   * @throws ConfigException
   */
  public String getManifestDirectory() throws ConfigException {
    // Same resolution and write-back as getDataDirectory, using the ManifestDirectory property and
    // the DC server component's manifest directory.
    String manifestDirectory = getPropertyValue(MANIFEST_DIR);
    if (manifestDirectory == null || manifestDirectory.length() == 0) {
      DCServerComponent dcsComp = null;
      try {
        // get DCS Component
        dcsComp = ((AEComponent) this.getConfigComponent())
            .getDCServerComponent();
      } catch (ConfigException cex) {}

      if(dcsComp != null)
    	  manifestDirectory = dcsComp.getManifestDirectory();
      else
        manifestDirectory = this.getAgentComponent().getWorkingDirectory()
            + this.getRelativeDirectory() + "/" + "manifest";

    }
    manifestDirectory = this.getAgentComponent().getAgentContext().getOSInfo()
        .getNormalizedPath(manifestDirectory);
    this.setPropertyValue(MANIFEST_DIR, manifestDirectory);
    return manifestDirectory;
  }

  /**
   * Get the Resource Id
   * 
   * @return the resource's id
   * @throws ConfigException
   */
  public String getResourceId() throws ConfigException {
    // The config component must be an AEComponent. The resource id is the parent id of its JDBC
    // component.
    return ((AEComponent) this.getConfigComponent()).getJDBCComponent()
        .getParentId();
  }

  /**
   * Get the Skip Commit Property
   * 
   * @return Skip Commit is to be ignored or not
   * @throws ConfigException
   */
  public boolean getSkipCommit() throws ConfigException {
    // A missing or empty value defaults to "False", and that default is stored in the property, so
    // reading the flag can change configuration state.
    String skipCommit = getPropertyValue(SKIPCOMMIT);
    if (skipCommit == null || skipCommit.length() == 0) {
      skipCommit = "False";
      this.setPropertyValue(SKIPCOMMIT, skipCommit);
    }
    return ConversionHelper.toBoolean(skipCommit);
  }

  /**
   * Populate the directory paths with a default value, do not create the
   * directories
   * 
   * @return the status of the operation
   */
  public ConfigStatus populateDirectories() {
    // Directories are not created here. The getters are called only for their side effect of
    // resolving defaults and storing them in the properties.
    try {
      this.getDataDirectory();
      this.getManifestDirectory();
      return ConfigStatus.getOK();
    } catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * Verify the directories, create them if they do not exist
   * 
   * @return the status of the operation
   */
  public ConfigStatus verifyDirectories() {
    try {
      // verify data directory
      if (!FileHelper.verifyIfExists(this.getAgentComponent()
          .getAgentContext(), this.getDataDirectory())) {
        FileHelper.createDirectory(this.getAgentComponent()
            .getAgentContext(), this.getDataDirectory());
        if (!FileHelper.verifyIfExists(this.getAgentComponent()
            .getAgentContext(), this.getDataDirectory())) {
          throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(),
              "4", this.getDataDirectory()));
        }
      }

      // verify manifest directory
      if (!FileHelper.verifyIfExists(this.getAgentComponent()
          .getAgentContext(), this.getManifestDirectory())) {
        FileHelper.createDirectory(this.getAgentComponent()
            .getAgentContext(), this.getManifestDirectory());
        if (!FileHelper.verifyIfExists(this.getAgentComponent()
            .getAgentContext(), this.getManifestDirectory())) {
          throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(),
              "4", this.getManifestDirectory()));
        }
      }
      return ConfigStatus.getOK();
    } catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * Verify the Database resource
   * 
   * @return the status of the connection test
   */
  public ConfigStatus verifyDatabaseResources() {
    try {
      // If the resource is not a JDBCComponent, the cast throws and the exception is returned as
      // an error status.
      JDBCComponent jdbcComp = (JDBCComponent) new ResourceComponent(
          this.getResourceId(), this.getIConfigSpace()).getResource();
      return DatabaseHelper.testConnection(this.getAgentComponent()
          .getAgentContext(), jdbcComp.getDriverClass(), jdbcComp
          .getDriverURL(), jdbcComp.getDriverProperties());
    } catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * Get the properties supported for SZRNode
   * 
   * @return array of config properties supported by this action manager class
   */
  public ConfigProperty[] getProperties() {

		ArrayList list = new ArrayList();
		ConfigProperty prop = null;

		// Agent Id Property
		prop = new ConfigProperty(AGENTCFGID);
		prop.setDescription(SZRNodeCfgPropMsg.getMsgObject(
				this.getClass().getClassLoader(),
				"1"));
		list.add(prop);

	  // DataDirectory Property
	  prop = new ConfigProperty(DATA_DIR);
	  prop.setDescription(SZRNodeCfgPropMsg.getMsgObject(getClass().getClassLoader(),
	      "2"));
	  list.add(prop);

	  // ManifestDirectory Property
	  prop = new ConfigProperty(MANIFEST_DIR);
	  prop.setDescription(SZRNodeCfgPropMsg.getMsgObject(getClass().getClassLoader(),
	      "3"));
	  list.add(prop);
	  
	  // Skip Commit Property
	  prop = new ConfigProperty(SKIPCOMMIT);
	  prop.setDescription(SZRNodeCfgPropMsg.getMsgObject(getClass().getClassLoader(),
                                                         "5"));
	  list.add(prop);

	  // Get Logging Properties
	  NewLoggingActionMgr logMgr = new NewLoggingActionMgr();
	  ConfigProperty[] logProps = logMgr.getProperties();
	  for(int i = 0; i < logProps.length; ++i) {
	  	list.add(logProps[i]);
	  }

      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);

      return propArray;
  }

  /**
   * Get the wizard to be used to configure the casessionizer
   * 
   * @return the wizard name to use
   * @see com.garderen.config.client.mgr.ActionMgrBase#getWizardName()
   */
  public String getWizardName() {
    return "/com/garderen/rms/config/wizard/newcasessionizer.xml";
  }

  /**
   * Get the template names used for the casessionizer
   * 
   * @return array of templates names
   * @see com.garderen.config.client.mgr.ActionMgrBase#getTemplateNames()
   */
  public String[] getTemplateNames() {
    ArrayList list = new ArrayList();

    // These are the same two template paths that processBasicTemplate and
    // processAssociationTemplate process.
    list.add("/com/garderen/rms/config/template/casessionizer_cfg.xml");
    list.add("/com/garderen/rms/config/template/casessionizer_assoc.xml");
    String templates[] = new String[list.size()];
    templates = (String[]) list.toArray(templates);
    return templates;
  }

  /**
   * Validate the properties set for SZRNode: verifies the directories and
   * then the database connection.
   * 
   * @return the status of the validation process.
   */
  public ConfigStatus validateProperties() {
    try {
      ConfigStatus status = ConfigStatus.getOK();
      // The database connection is tested only when the directory check returned OK. The directory
      // check can create directories even if validation fails later.
      status = this.verifyDirectories();
      if (status.getConfigStatusCode() == ConfigStatusCode.OK) {
        status = this.verifyDatabaseResources();
      }
      return status;
    } catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * Get the ActionStepMgr associated with this action manager. This class
   * contains the logic for performing various configuration operations.
   * 
   * @return ActionStepMgr containing the steps for performing the asked
   *         operation
   * @see com.garderen.config.client.mgr.ActionMgrBase#getActionStepMgr()
   */
  public ActionStepMgr getActionStepMgr() {
    // The steps run in the order they are added. All config space templates are processed before
    // directories are created, and pushing cached files to disk comes last, so nothing is written
    // out until every earlier step has succeeded.
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    mgr.addStep(new StepProcessMyBasicTemplate());
    mgr.addStep(new StepProcessVMPTemplate());
    mgr.addStep(new StepProcessLoggingTemplate());
    mgr.addStep(new StepProcessMyAssociationTemplate());
    mgr.addStep(new StepCreateDirectories());
    mgr.addStep(new StepPushCacheFiles());
    return mgr;
  }

  /**
   * Gets the contained action mgrs in this action manager
   * 
   * @return array of action mgrs contained in this action mgr
   */
  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
    ActionMgrBase[] containedMgrs = new ActionMgrBase[2];
    // Both contained managers are created here if they do not exist yet, so this call can throw
    // ConfigException.
    containedMgrs[0] = this.getNewVMPActionMgr();
    containedMgrs[1] = this.getNewLoggingActionMgr();

    return containedMgrs;
  }

  /**
   * Get all the updates made to all the affected config objects.
   * 
   * @return array of ComponentUpdate objects that describes the configobjects
   *         that were modified/added/deleted
   * @see com.garderen.config.client.mgr.ActionMgrBase#getComponentUpdates()
   */
  public ComponentUpdate[] getComponentUpdates() {
    try {
      // The first entry is this node's config id, the second the parent component's id. Any
      // exception yields null rather than an empty array.
      ComponentUpdate[] updates = new ComponentUpdate[2];
      updates[0] = new ComponentUpdate(this.getConfigId(),
          ComponentUpdate.CREATED);
      updates[1] = new ComponentUpdate(
          this.getConfigComponent().getConfigId(),
          ComponentUpdate.CHANGED_ACTIONS);
      return updates;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Process the basic template based on the properties set on this object
   * 
   * @return ConfigStatus containing the error message or the correct status
   */
  private ConfigStatus processBasicTemplate() {
    try {
      // Any exception, including one from looking up template operations, comes back as an error
      // status instead of being thrown.
      return this
          .getTemplateOps()
          .processTemplate(
              "/com/garderen/rms/config/template/casessionizer_cfg.xml",
              this)
          .getConfigStatus();
    } catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * Process the association template based on the properties set on this object
   * 
   * @return ConfigStatus containing the error message or the correct status
   */
  private ConfigStatus processAssociationTemplate() {
    try {
      return this
          .getTemplateOps()
          .processTemplate(
              "/com/garderen/rms/config/template/casessionizer_assoc.xml",
              this)
          .getConfigStatus();
    } catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * ActionStep for pushing all the cached configuration files out to disk
   */
  class StepPushCacheFiles extends LocalActionStep {

    /**
     * Sets the step description.
     */
	  public StepPushCacheFiles() {
      super();
      this.setDescription(CommonCfgStepMsg.getMsgObject(getClass()
          .getClassLoader(), "8"));
    }

    /**
     * This method contains the logic for pushing all the cached changes done in
     * the config space out to disk
     * 
     * @return The status of the operation
     */
    public ConfigStatus doStep() {
      try {
        // When SkipCommit is true, nothing is pushed and the step still reports OK.
        if (!NewSZRNodeActionMgr.this.getSkipCommit()) {
          if (cat.isDebugEnabled()) {
            cat.debug("Pushing All Config Files: "
                + NewSZRNodeActionMgr.this.getConfigId());
          }
          NewSZRNodeActionMgr.this.pushAllConfigFiles();
        }
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }

  /**
   * ActionStep for creating directories under the root config directory
   */
  class StepCreateDirectories extends LocalActionStep {

    /**
     * Sets the step description.
     */
	  public StepCreateDirectories() {
      super();
      this.setDescription(CommonCfgStepMsg.getMsgObject(getClass()
          .getClassLoader(), "7"));
    }

    /**
     * This methods contains the logic for create directories under the active
     * config root directory
     * 
     * @return Status of the execution
     */
    public ConfigStatus doStep() {
      try {
        if (cat.isDebugEnabled()) {
          cat.debug("Creating Directories: "
              + NewSZRNodeActionMgr.this.getConfigId());
        }
        // Creates the logging, working, data and manifest directories in that order. The first
        // failure skips the rest and is returned as an error status.
        FileHelper.createDirectory(NewSZRNodeActionMgr.this
            .getAgentComponent().getAgentContext(),
            NewSZRNodeActionMgr.this.getLoggingDirectory());
        FileHelper.createDirectory(NewSZRNodeActionMgr.this
            .getAgentComponent().getAgentContext(),
            NewSZRNodeActionMgr.this.getWorkingDirectory());
        FileHelper.createDirectory(NewSZRNodeActionMgr.this
            .getAgentComponent().getAgentContext(),
            NewSZRNodeActionMgr.this.getDataDirectory());
        FileHelper.createDirectory(NewSZRNodeActionMgr.this
            .getAgentComponent().getAgentContext(),
            NewSZRNodeActionMgr.this.getManifestDirectory());
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * This methods contains the logic for undoing the createDirectories step
     * 
     * @return always the OK status; errors are ignored
     */
    public ConfigStatus undoStep() {
      try {
        if (cat.isDebugEnabled()) {
          cat.debug("Removing Directories: "
              + NewSZRNodeActionMgr.this.getConfigId());
        }
        // Removal order differs from creation order, with the working directory removed last. Any
        // failure stops the remaining removals without being reported.
        FileHelper.removeDirectory(NewSZRNodeActionMgr.this
            .getAgentComponent().getAgentContext(),
            NewSZRNodeActionMgr.this.getDataDirectory());
        FileHelper.removeDirectory(NewSZRNodeActionMgr.this
            .getAgentComponent().getAgentContext(),
            NewSZRNodeActionMgr.this.getLoggingDirectory());
        FileHelper.removeDirectory(NewSZRNodeActionMgr.this
            .getAgentComponent().getAgentContext(),
            NewSZRNodeActionMgr.this.getManifestDirectory());
        FileHelper.removeDirectory(NewSZRNodeActionMgr.this
            .getAgentComponent().getAgentContext(),
            NewSZRNodeActionMgr.this.getWorkingDirectory());
      } catch (Exception ex) {}
      // Undo always reports OK, even when the try block failed part way.
      return ConfigStatus.getOK();
    }
  }

  /**
   * ActionStep for processing the association template of the casessionizer
   * configuration
   */
  class StepProcessMyAssociationTemplate extends CSActionStep {

    /**
     * Sets the step description.
     */
	  public StepProcessMyAssociationTemplate() {
      super();
      this.setDescription(CommonCfgStepMsg.getMsgObject(getClass()
          .getClassLoader(),
          "9"));
    }

    /**
     * This methods contains the logic for processing the association template
     * of the casessionizer configuration
     * 
     * @return Status of the doStep operation
     */
    public ConfigStatus doStep() {
      try {
        if (cat.isDebugEnabled()) {
          cat.debug("Processing My Association Template: "
              + NewSZRNodeActionMgr.this.getConfigId());
        }
        return NewSZRNodeActionMgr.this.processAssociationTemplate();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * This methods contains the logic for undoing the processAssociationTemplate
     * step
     * 
     * @return ConfigStatus containing the error message or the correct status
     */
    public ConfigStatus undoStep() {
      try {
    	  // Every template step undoes itself the same way, by calling revert() on the shared
    	  // config space.
    	  NewSZRNodeActionMgr.this.getIConfigSpace().revert();
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }

  /**
   * ActionStep for processing the logging configuration of the casessionizer
   */
  class StepProcessLoggingTemplate extends CSActionStep {

    /**
     * Sets the step description.
     */
	  public StepProcessLoggingTemplate() {
      super();
      this.setDescription(CommonCfgStepMsg.getMsgObject(getClass()
          .getClassLoader(), "3"));
    }

    /**
     * This methods contains the logic for processing the logging
     * configuration of the casessionizer.
     * 
     * @return Status of the doStep operation
     */
    public ConfigStatus doStep() {
      try {
        if (cat.isDebugEnabled()) {
          cat.debug("Processing Logging Template: "
              + NewSZRNodeActionMgr.this.getConfigId());
        }
        // Perform the config space operations for logging.
        ConfigStatus status = NewSZRNodeActionMgr.this.getNewLoggingActionMgr().doConfigSpaceOperations();
        
        // Remove the log name variable created for logging
        String loggingId = NewSZRNodeActionMgr.this.getLoggingId();
		// With parent config id "ae1", this path is "ae1/casessionizer/common.logging/LOG_NAME".
		String logNamePath = loggingId + "/" + "LOG_NAME";
		NewSZRNodeActionMgr.this.getIConfigSpace().deleteVariable(
				logNamePath);

        return status;
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * This methods contains the logic for undoing the logging step
     * 
     * @return ConfigStatus containing the error message or the correct status
     */
    public ConfigStatus undoStep() {
      try {
    	  NewSZRNodeActionMgr.this.getIConfigSpace().revert();
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }

  /**
   * ActionStep for processing the VMP configuration of the casessionizer
   */
  class StepProcessVMPTemplate extends CSActionStep {

    /**
     * Sets the step description.
     */
	  public StepProcessVMPTemplate() {
      super();
      this.setDescription(CommonCfgStepMsg.getMsgObject(getClass()
          .getClassLoader(), "2"));
    }

    /**
     * This methods contains the logic for processing the vmp template
     * 
     * @return Status of the doStep operation
     */
    public ConfigStatus doStep() {
      try {
        if (cat.isDebugEnabled()) {
          cat.debug("Processing VMP Template: "
              + NewSZRNodeActionMgr.this.getConfigId());
        }
        // The component is built on this manager's own config id, for example "ae1/casessionizer",
        // so its class path entries come from that node.
        SZRNodeComponent szrNodeComp = new SZRNodeComponent(NewSZRNodeActionMgr.this.getConfigId(), NewSZRNodeActionMgr.this.getIConfigSpace());
        // The process is registered as "casessionizer" with a 200 MB initial and 1000 MB maximum
        // heap, rooted at the root config directory and bound to the configured agent.
        return NewSZRNodeActionMgr.this	.getNewVMPActionMgr().doConfigSpaceOperations("casessionizer","-Xms200m -Xmx1000m",
							"com.garderen.rms.ae.sessionizer.SessionizerStartup",
							NewSZRNodeActionMgr.this.getRootConfigDirectory(), NewSZRNodeActionMgr.this.getAgentId(),
							szrNodeComp.getClassPathEnvEntries(),
							szrNodeComp.getClassPathEntries(),
							false, VMPType.BATCH);
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * This methods contains the logic for undoing the processVMPTemplate step
     * 
     * @return ConfigStatus containing the error message or the correct status
     */
    public ConfigStatus undoStep() {
      try {
    	  NewSZRNodeActionMgr.this.getIConfigSpace().revert();
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }
  
  /**
   * ActionStep for processing the basic template which contains a mix of the
   * casessionizer configuration information and casessionizer runtime configuration
   * information
   */
  class StepProcessMyBasicTemplate extends CSActionStep {

    /**
     * Sets the step description.
     */
	  public StepProcessMyBasicTemplate() {
      super();
      this.setDescription(SZRNodeCfgStepMsg.getMsgObject(getClass()
          .getClassLoader(), "1"));
    }

    /**
     * This methods contains the logic for processing the basic template
     * containing a mix of the casessionizer configuration and casessionizer runtime
     * configuration information
     * 
     * @return Status of the doStep operation
     */
    public ConfigStatus doStep() {
      try {
        if (cat.isDebugEnabled()) {
          cat.debug("Processing My Basic Template: "
              + NewSZRNodeActionMgr.this.getConfigId());
        }
        return NewSZRNodeActionMgr.this.processBasicTemplate();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * This methods contains the logic for undoing the processBasicTemplate step
     * 
     * @return ConfigStatus containing the error message or the correct status
     */
    public ConfigStatus undoStep() {
      try {
    	  NewSZRNodeActionMgr.this.getIConfigSpace().revert();
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }
 
}
