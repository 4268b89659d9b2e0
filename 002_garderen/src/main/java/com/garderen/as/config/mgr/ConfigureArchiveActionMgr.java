package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.pluggable.archive.opentext.OpenTextProperties;
import com.garderen.authz.client.Capability;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>The Archive configuration action manager registers the archive listener on the deployment events,
 * configures the archive engine and assigns the archive capabilities.</p>
 */
public class ConfigureArchiveActionMgr extends ActionMgrBase {
  private static final ContextLogger log = LoggingManager.getContextLogger(ConfigureArchiveActionMgr.class.getName());
  /**
   * Management action wizard file name.
   */
  public static final String WIZARD_NAME =  "/com/garderen/as/config/wizard/configurearchive.xml";

  /**
   * Global archive option
   */
  public static final String GLOBAL_ARCHIVE_TEMPLATE_NAME =  "/com/garderen/as/config/template/globalarchive_cfg.xml";
  
  /**
   * Archive Type to configure
   */
  public static final String ARCHIVE_ENGINE_TYPE = "ArchiveEngineType";

  public static final String ARCHIVE_ENGINE_OPENTEXT = "OPENTEXT";
  
  public static final String ARCHIVE_ENGINE_CUSTOM = "CUSTOM";
  
  /**
   * Archive Instance to configure
   */
  public static final String ARCHIVE_INSTANCE_SELECTION = "ArchiveInstanceSelection";
  
  public static final String ARCHIVE_INSTANCE_NEW = "NEW";
  
  public static final String ARCHIVE_INSTANCE_EXISTING = "EXISTING";
  
  private boolean mCreated = false;

  private String mParentId = null;
  
  /**
   * Retrieve the parent config id, defaulting to the id of the config component
   */
  private String getParentId() {
    // Defaults lazily to the config component's id, but only while no id has been set. An id
    // passed to setParentId is kept from then on.
    if (mParentId == null)
      mParentId = getConfigComponent().getConfigId();
    log.debug("Configure Archive parent node id " + mParentId);
    return mParentId;
  }

  /**
   * Set the config parentId
   */
  public void setParentId(String configId) {
    mParentId = configId;
    log.debug("Configure Archive parent set parent node id " + mParentId);
  }

  /**
   * Agent Id
   */
  private String agentId = null;

  public String getAgentId() {
    return agentId;
  }

  public void setAgentId(String agentId) {
    this.agentId = agentId;
  }

  /**
   * Returns the wizard name
   * @return String name of the wizard
   */
  public String getWizardName() {
    return  WIZARD_NAME;
  }

  /**
   * Returns the ConfigStatus of the populate
   * @return ConfigStatus the Status of the populate
   */
  public ConfigStatus populate() throws ConfigException {
    // Writes the engine type from getEngineType(), not from user input, so subclasses choose the
    // default by overriding that method.
    setPropertyValue(ARCHIVE_ENGINE_TYPE, getEngineType());
    return ConfigStatus.getOK();
  }

  /**
   * Gets the config properties for the passed in environment.
   *
   * @return Collection of <code>ConfigProperty</code> objects for this action manager.
   */
  public ConfigProperty[] getProperties() {
    try {
      List<ConfigProperty> configProperties = new ArrayList<ConfigProperty>();
      configProperties.add(new ConfigProperty(ARCHIVE_ENGINE_TYPE, "Select the Archive Engine Type to configure."));
      configProperties.add(new ConfigProperty(ARCHIVE_INSTANCE_SELECTION,"Select the Archive Instance Type to configure."));
      // The OpenText engine properties are always included after the two selection properties.
      // ValidationException is rethrown unchecked because this method declares no checked
      // exception.
      configProperties.addAll(new OpenTextProperties(null).getConfigProperties());
      return configProperties.toArray(new ConfigProperty[configProperties.size()]);
    } catch(ValidationException e) {
      throw ConfigRuntimeException.getOne(e);
    }
  }


  /**
   * get the ActionStepMgr with the steps to execute
   */
  public ActionStepMgr getActionStepMgr() {
    ActionStepMgr mgr = new ActionStepMgr(4);
    // Step order matters. The global archive must exist and the properties must validate before
    // ConfigureArchive registers listeners and commits. Engine init and capability assignment come
    // after that commit.
    mgr.addStep(new ValidateGlobalArchive());
    mgr.addStep(new ValidateProperties());
    mgr.addStep(new ConfigureArchive());
    mgr.addStep(new ArchiveEngineInit());
    mgr.addStep(new AssignArchiveCapabilities());
    return mgr;
  }

  /**
   * Configure Global Archive component
   */
  class ValidateGlobalArchive extends CSActionStep {
    public ValidateGlobalArchive() {
      super("Validate global archive configuration variables");
    }
    
    public ConfigStatus doStep() {
      try {
        // A ConfigException while checking is treated like a missing global archive component, so
        // the global archive template is applied in both cases.
        if (getAppSvcsComponent().getCMSGlobalComponent().hasGlobalArchiveComponent())
          return ConfigStatus.getOK();
          else
            return addGlobalArchive();
      } catch (ConfigException e) {
        return addGlobalArchive();
      }
    }

    public ConfigStatus undoStep() {
      try {
        // Undo reverts the config space. A failure here is returned as a warning, not an error.
        getIConfigSpace().revert();
        return ConfigStatus.getOK();
      }
      catch (Exception ex) {
        return ConfigStatus.createWarning(ex);
      }
    }
    
  }
  
  public ConfigStatus addGlobalArchive() {
    try {
      return getTemplateOps().processTemplate(GLOBAL_ARCHIVE_TEMPLATE_NAME, this).getConfigStatus();
    } catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }
  
  /**
   * Query for the active configuration agent if 1 exists
   *
   * @return the primary configuration agent responsible for generic install operations
   */
  public CSAgentComponent getAgent() throws ConfigException {
    // Falls back to a component built from the agent id when no agent component is found. It
    // throws only when both are missing.
    CSAgentComponent csAgent = getAgentComponent();
    if (csAgent == null) {
      String agentId = getAgentId();
      if (agentId == null) {
        throw new ConfigException("Unable to retrieve associated ConfigAgent.");
      }
      csAgent = new CSAgentComponent(agentId, getIConfigSpace());
    }
    return csAgent;
  }

  public ComponentUpdate[] getComponentUpdates() {

    ComponentUpdate[] updates = null;

    try {
      // Returns null until ConfigureArchive has committed in this instance. After that, it lists
      // the pluggable component and the six deployment event components it changed.
      if (mCreated) {
        AppSvcsComponent comp = getAppSvcsComponent();
        EventContainerComponent event = comp.getEventContainerComponent();

        updates = new ComponentUpdate[]{
            new ComponentUpdate(comp.getPluggableComponent().getConfigId(), 1),
            new ComponentUpdate(event.getEventComponent("Deployment.FileCreate").getConfigId(), 1),
            new ComponentUpdate(event.getEventComponent("Deployment.FileDelete").getConfigId(), 1),
            new ComponentUpdate(event.getEventComponent("Deployment.FileUpdate").getConfigId(), 1),
            new ComponentUpdate(event.getEventComponent("Deployment.ManagedObjectCreate").getConfigId(), 1),
            new ComponentUpdate(event.getEventComponent("Deployment.ManagedObjectUpdate").getConfigId(), 1),
            new ComponentUpdate(event.getEventComponent("Deployment.ManagedObjectDelete").getConfigId(), 1)
          };
      }
    } catch (Exception ex) {
      log.debug("getComponentUpdates exception", ex);
    }

    return updates;
  }


  /**
   * Validates the properties before execution.
   *
   * @return A <code>ConfigStatus</code> that indicates the success/failure of the action manager action.
   */
  public ConfigStatus validateProperties() {
    /**
     * validate Archive Engine Type
     */
    return validateArchiveEngineType();
  }

  /**
   * Returns the AppSvcsComponent
   * @return AppSvcsComponent
   *
   */
  protected AppSvcsComponent getAppSvcsComponent() {
    // Builds a new component wrapper on every call, so later calls see a parent id changed through
    // setParentId.
    return new AppSvcsComponent(getParentId(), getIConfigSpace());
  }

  /**
   * Returns the primary CSAgentComponent.
   *
   * @return The <code>CSAgentComponent</code>.
   * @throws ConfigException When an error occurs accessing the underlying
   * configuration component.
   */
  protected CSAgentComponent getAgentComponent() throws ConfigException {
    return getAppSvcsComponent().getConfigAgent();
  }

  /**
   * Returns the parent config id.
   * @return the parent config id
   * @throws ConfigException if error occurred
   */
  public String getASCfgId() throws ConfigException {
    return getParentId();
  }

  /**
   * Validate the properties
   */
  class ValidateProperties extends LocalActionStep {
    /**
     * Constructor
     */
    public ValidateProperties() {
      setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "233"));
    }

    /**
     * Validate archive properties
     */
    public ConfigStatus doStep() {
      return getArchiveEngine().validateProperties();
    }
  }

  /**
   * Configure Archive component
   */
  class ConfigureArchive extends CSActionStep {
    public ConfigureArchive() {
      setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "447"));
    }

    public ConfigStatus doStep() {

      try {
        EventContainerComponent eventContainer = getAppSvcsComponent().getEventContainerComponent();

        // register event listener to the DB elements
        eventContainer.getEventComponent("Deployment.FileCreate").appendListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.FileDelete").appendListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.FileUpdate").appendListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.ManagedObjectCreate").appendListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.ManagedObjectDelete").appendListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.ManagedObjectUpdate").appendListener("com.garderen.as.server.event.ArchiveListener");

        //check with CM Engine Type, and choose engine for configuration
        getArchiveEngine().configureEngineProperties();
        // The commit happens only after all six listeners are appended and the engine properties
        // are written. mCreated is set only if the commit succeeds.
        getIConfigSpace().commit(true);
        mCreated  = true;
        return ConfigStatus.getOK();
      }
      catch (com.garderen.config.client.common.ConfigException e) {
        return ConfigStatus.createError(e);
      }
    }

    public ConfigStatus undoStep() {
      try {
        EventContainerComponent eventContainer = getAppSvcsComponent().getEventContainerComponent();

        // unregister event listener from the DB elements
        eventContainer.getEventComponent("Deployment.FileCreate").removeListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.FileDelete").removeListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.FileUpdate").removeListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.ManagedObjectCreate").removeListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.ManagedObjectDelete").removeListener("com.garderen.as.server.event.ArchiveListener");
        eventContainer.getEventComponent("Deployment.ManagedObjectUpdate").removeListener("com.garderen.as.server.event.ArchiveListener");

        getArchiveEngine().unconfigureEngineProperties();
        getIConfigSpace().commit(true);
        return ConfigStatus.getOK();
      } catch (com.garderen.config.client.common.ConfigException e) {
        return ConfigStatus.createError(e);
      }
    }
  }

    /**
     * invoke the Archive initialization
     */
    class ArchiveEngineInit extends CSActionStep {
      /**
       * Constructs the ArchiveEngineInit step
       */
     public ArchiveEngineInit() {
       setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "450"));
     }

    /**
     * invoke the Archive initialization
     */
    public ConfigStatus doStep() {
      // initialize() logs its errors and returns them as an error status, which fails the action.
      return getArchiveEngine().initialize();
    }
  }

  /**
   * assign archive capabilities
   */
  class AssignArchiveCapabilities extends CSActionStep {
    public AssignArchiveCapabilities() {
      setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "457"));
    }

    /**
     * Create and assign the archive capabilities.
     *
     * @return The <code>ConfigStatus</code> resulting from performing the action step.
     */
    public ConfigStatus doStep() {
      try {
        RolesInit rolesInit = new RolesInit();
        rolesInit.createAndAssignArchiveCapabilities();
      } catch (com.garderen.config.client.common.ConfigException e) {
        return ConfigStatus.createError(e);
      }

      return ConfigStatus.getOK();
    }

    /**
     * Undo the actions taken to add the capabilities.
     *
     * @return The <code>ConfigStatus</code> resulting from reverting the actions taken during the action step.
     */
    public ConfigStatus undoStep() {
      try {
        String cdsId = getAppSvcsComponent().getCDSComponent().getConfigId();
        List<String> archiveCDSIds = getArchiveCDSIds(getIConfigSpace());
        // only delete the capability when no other CDS still has archive configured
        if (archiveCDSIds.isEmpty() || (archiveCDSIds.size() == 1 && archiveCDSIds.contains(cdsId))) 
          {
            AuthorizationManager authzMgr = new AuthorizationManager();
            authzMgr.deleteCapabilities( new Capability[] {
               AuthorizationHelper.VCM_ARCHIVE });
          }
      } catch (com.garderen.as.client.exception.AuthorizationException e) {
        return ConfigStatus.createError(e);
      } catch (com.garderen.config.client.common.ConfigException e) {
        return ConfigStatus.createError(e);
      }
      return ConfigStatus.getOK();
    }

  }

  /**
   * Returns an action property value by property name. This method does not throw
   * a <code>ConfigException</code> on errors but instead returns
   * <code>null</code>.
   *
   * @param propertyName the name of the property
   * @return the value of the named property
   */
  public String getPropertyValue(final String propertyName) {
    // Any ConfigException is swallowed and null is returned instead, so callers must handle null.
    try {
      return super.getPropertyValue(propertyName);
    } catch (ConfigException e) {
    }
    return null;
  }

  /**
   * Sets the value of the specified action property.
   *
   * @param propertyName the name of the property
   */
  public void setPropertyValue(final String propertyName, final String value) {
    try {
      super.setPropertyValue(propertyName, value);
    } catch (ConfigException e) {
      // Wrapped in an unchecked exception so callers without a throws clause, such as populate,
      // can use it.
      throw ConfigRuntimeException.getOne(e);
    }
  }

  /**
   * get the Agent ID
   *
   * @return String agent ID or null if one cannot be found
   */
  @Override
  public String getActiveConfigAgentId() {
    try {
      return getAgentComponent().getConfigId();
    } catch (Exception e) {
    }
    return null;
  }

  protected String getEngineType() {
    return ARCHIVE_ENGINE_OPENTEXT;
  }
  
  private String getArchiveEngineType() { 
    return getPropertyValue(ARCHIVE_ENGINE_TYPE); 
  }

  private boolean isOTArchive() {
    String type = getArchiveEngineType();
    return (type == null ? getEngineType() : type).equalsIgnoreCase(ARCHIVE_ENGINE_OPENTEXT);
  }

  private boolean isCustomArchive() {
    return getEngineType().equalsIgnoreCase(ARCHIVE_ENGINE_CUSTOM);
  }
  
  private ConfigStatus validateArchiveEngineType() {
    String stype = getArchiveEngineType();
    if (stype == null || !stype.equalsIgnoreCase(ARCHIVE_ENGINE_OPENTEXT) && 
        !stype.equalsIgnoreCase(ARCHIVE_ENGINE_CUSTOM)) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("451", stype));
    }
    return ConfigStatus.getOK();
  }
  
  private ConfigurableArchiveEngine _archiveEngine = null;
  
  /**
   * The cached engine is reused across calls, but its properties, environment, parent id and agent
   * id are refreshed on every call so it always works on this manager's current values.
   */
  public ConfigurableArchiveEngine getArchiveEngine() {
    if ( isOTArchive() ) {
      if (_archiveEngine == null || !(_archiveEngine instanceof OpenTextArchiveEngine)) {
        _archiveEngine = new OpenTextArchiveEngine();
      }
    } else {
    if (_archiveEngine == null || _archiveEngine.getClass() != ConfigurableArchiveEngine.class) {
      _archiveEngine = new ConfigurableArchiveEngine();
     }
    }
    _archiveEngine.setConfigProperties(getConfigProperties());
    _archiveEngine.setActionMgrEnv(getActionMgrEnv());
    _archiveEngine.setParentId(getParentId());
    _archiveEngine.setAgentId(getAgentId());
    return _archiveEngine;
  }
  
  
  public boolean showConfirmPanel() {
    // The confirm panel is shown only when an action id is set.
    if (getActionId() == null) return false;
    return true;
    
  }
  
  public List<String> getArchiveCDSIds(IConfigSpaceCS configSpaceCS)
    throws com.garderen.config.client.common.ConfigException {

    List<String> archiveCDSIds = new ArrayList<String>();
    // Walks every stage and every CDS under each stage in the config space. The result holds the
    // ids of CDSs whose app services have archive configured, or is empty when none do.
    CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
    CMSProduct prod = csComp.getCMSProduct();
    CMSComponent cmsc = prod.getCMSComponent();
    String[] stageIds = cmsc.getStageIds();
    for (String stageId : stageIds) {
      if (log.isDebugEnabled())
        log.debug("stageId=" + stageId);
      StageComponent stage = new StageComponent(stageId, configSpaceCS);
      String[] cdsIds = stage.getCDSIds();
      for (String cdsId : cdsIds) {
        if (log.isDebugEnabled())
          log.debug("cdsId=" + cdsId);
        CDSComponent cds = new CDSComponent(cdsId, configSpaceCS);
        AppSvcsComponent as = AppSvcsComponent.getAppSvcsComponent(cds);
        if (as.isArchiveConfigured()) {
          if (log.isDebugEnabled())
            log.debug("Archive configured for the CDS: " + cdsId);
          archiveCDSIds.add(cdsId);
        }
      }
    }
    return archiveCDSIds;
  }  
}
