package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.SearchComponent;
import com.garderen.as.server.pluggable.search.autonomy.AutonomyFactory;
import com.garderen.as.server.pluggable.search.autonomy.AutonomyProperties;
import com.garderen.as.server.pluggable.search.opentext.OpenTextFactory;
import com.garderen.as.server.pluggable.search.opentext.OpenTextProperties;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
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
 * This ActionMgr configures the search module for the Application Services
 * base config space.
 * <p>
 * <dl>
 * <dt><b>App Svcs Config Space Updated:</b></dt>
 * <dd>Pluggable Service properties are set.</dd> <dd>Search Module Event
 * Listeners are set.</dd>
 * 
 * </dl>
 * </p>
 */

/** @sofast.ignore */

public class ConfigureSearchActionMgr
  extends ActionMgrBase
{

  private static final ContextLogger log = LoggingManager.getContextLogger(ConfigureSearchActionMgr.class.getName());

  public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/configuresearch.xml";

  public static final String SEARCH_ENGINE_TYPE = "SearchEngineType";

  public static final String SEARCH_ENGINE_OPENTEXT = "OPENTEXT";

  public static final String SEARCH_ENGINE_AUTONOMY = "AUTONOMY";
  
  public static final String SEARCH_ENGINE_CUSTOM = "CUSTOM";

  // Indicates if we've already created
  private boolean mCreated = false;

  // Assigned parent node id.
  private String mParentId = null;

  // Returns the Application Services Config component id on which this
  // action mgr subscribes.
  private String getParentId()
  {
    // The first call caches the id, so a later setParentId is the only way to change it.
    if (mParentId == null)
    {
      // Fall back to this action manager's own config component.
      mParentId = getConfigComponent().getConfigId();
    }
    log.debug("Configure Search parent node id " + mParentId);
    return mParentId;
  }

  // Sets the Application Services Config Id.
  public void setParentId(String configId)
  {
    mParentId = configId;
    log.debug("Configure Search parent set parent node id " + mParentId);
  }

  /**
   * This property will hold the ConfigAgent's configId, if one is associated.
   */
  private String agentId = null;

  /**
   * Returns the ConfigAgent ID if one is associated.
   */
  public String getAgentId()
  {
    return agentId;
  }

  /**
   * Sets the associated ConfigAgent mgr's configId.
   */
  public void setAgentId(String agentId)
  {
    this.agentId = agentId;
  }

  /**
   * Returns the name of the wizard to use.
   */
  public String getWizardName()
  {
    return WIZARD_NAME;
  }

  // Properties
  /**
   * Load properties from model.
   */
  public ConfigStatus populate()
    throws ConfigException
  {

    // Initialize the engine type from the property or the current configuration
    setPropertyValue(SEARCH_ENGINE_TYPE, getEngineType());

    // Return ok
    return ConfigStatus.getOK();
  }

  /**
   * Get the collection of all ConfigPropery objects for this action manager. <br />
   * <br />
   * 
   * For the Search Configuration, the properties consist of <br />
   * <ul>
   * <li>SearchEngineType</li>
   * <li>the OpenText search properties</li>
   * <li>the Autonomy search properties</li>
   * </ul>
   */
  public ConfigProperty[] getProperties()
  {
    try
    {
      List<ConfigProperty> configProperties = new ArrayList<ConfigProperty>();

      // search engine type
      configProperties
	.add(new ConfigProperty(SEARCH_ENGINE_TYPE, "Select the Search Engine Type to configure."));

      // The property holders are built with null only to list their property definitions. Their
      // construction can throw ValidationException, which is rethrown unchecked.
      configProperties.addAll(Arrays.asList(new OpenTextProperties(null)
	.getConfigProperties()));
      configProperties.addAll(Arrays.asList(new AutonomyProperties(null)
	.getConfigProperties()));

      return (ConfigProperty[]) configProperties
	.toArray(new ConfigProperty[configProperties.size()]);
    }
    catch (ValidationException e)
    {
      throw ConfigRuntimeException.getOne(e);
    }

  }

  /**
 * Returns the collection of action manager steps<br>
 * <br>
 * 
 * For Configure Search Engine, the following steps are done <br>
 * <ul>
 * <li>1. Validate the properties</li>
 * <li>2. Configure the search engine for search module</li>
 * <li>3. Initialize the search engine</li>
 * </ul>
 * 
 **/
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr;

    mgr = new ActionStepMgr(4);

    // These run in order: validation before configuration, and configuration, which commits,
    // before engine initialization.
    mgr.addStep(new ValidateProperties());
    mgr.addStep(new ConfigureSearch());
    mgr.addStep(new SearchEngineInit());

    return mgr;
  }

  /**
 * Retrieves the CSAgentComponent configured for this EAR.
 * 
 * @return The associated CSAgentComponent.
 * @throws ConfigException
 *           If the ConfigAgent component cannot be found.
 */
  public CSAgentComponent getAgent()
    throws ConfigException
  {
    CSAgentComponent csAgent = getAgentComponent();
    // The agent attached to the Application Services component is preferred. The stored agent id
    // is only a fallback, and the method throws when neither exists.
    if (csAgent == null)
    {
      String agentId = getAgentId();
      if (agentId == null)
      {
	throw new ConfigException("Unable to retrieve associated ConfigAgent.");
      }
      csAgent = new CSAgentComponent(agentId, getIConfigSpace());
    }
    return csAgent;
  }

  /**
 * Builds a ComponentUpdate referencing the Application Services node which
 * will be updated by this action manager.
 */
  public ComponentUpdate[] getComponentUpdates()
  {
    // Componenent updates
    ComponentUpdate[] updates = null;

    try
    {
      // Initialize the component update collection
      if (mCreated)
      {
	AppSvcsComponent comp = getAppSvcsComponent();
	EventContainerComponent event = comp.getEventContainerComponent();
	// Slot 0 is the pluggable component and slots 1 to 6 are the six events that ConfigureSearch
	// gives listeners, so the array size must follow that event list.
	updates = new ComponentUpdate[7];

	// Include the PluggableElementComponent for the search engine
	updates[0] = new ComponentUpdate(comp.getPluggableComponent()
	  .getConfigId(), 1);

	updates[1] = new ComponentUpdate(event.getEventComponent("Deployment.FileCreate").getConfigId(), 1);

	updates[2] = new ComponentUpdate(event.getEventComponent("Deployment.FileDelete").getConfigId(), 1);

	updates[3] = new ComponentUpdate(event.getEventComponent("Deployment.FileUpdate").getConfigId(), 1);

	updates[4] = new ComponentUpdate(event.getEventComponent("Deployment.ManagedObjectCreate").getConfigId(), 1);

	updates[5] = new ComponentUpdate(event.getEventComponent("Deployment.ManagedObjectUpdate").getConfigId(), 1);

	updates[6] = new ComponentUpdate(event.getEventComponent("Deployment.ManagedObjectDelete").getConfigId(), 1);
      }
    }
    catch (Exception ex)
    {
      // Any failure is logged at debug level only and never reaches the caller.
      log.debug("getComponentUpdates exception", ex);
    }

    return updates;
  }

  public ConfigStatus validateProperties()
  {
    return validateSearchEngineType();
  }

  /**
 * Returns AppSvcsComponent component for this action manager.
 * 
 * @return Properly initialized AppSvcsComponent
 */
  protected AppSvcsComponent getAppSvcsComponent()
  {
    return new AppSvcsComponent(getParentId(), getIConfigSpace());
  }

  protected CSAgentComponent getAgentComponent()
    throws ConfigException
  {
    return (CSAgentComponent) getAppSvcsComponent().getConfigAgent();
  }

	public String getASCfgId() throws ConfigException
	{
		return getParentId();
	}

  /**
 * Validate step to check properties.
 */
  class ValidateProperties
    extends LocalActionStep
  {
    public ValidateProperties()
    {
      super();
      setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(),
	"233"));
    }

    public ConfigStatus doStep()
    {
      // Validation is delegated to the engine chosen by the current type, so each engine checks
      // its own properties.
      return getSearchEngine().validateProperties();
    }
  }

  /**
 * 
 * Creates and configures the search module for the application services
 * config space.
 * <p>
 * <dl>
 * <dt><b>App Svcs Config Space Updated:</b></dt>
 * <dd>Appends Search Module Event Listeners.</dd>
 * </dl>
 * </p>
 */
  class ConfigureSearch
    extends CSActionStep
  {
    public ConfigureSearch()
    {
      super();
      setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(),
	"234"));
    }

    public ConfigStatus doStep()
    {
      try
      {

	// Append listener for search module.
	EventContainerComponent eventContainer = getAppSvcsComponent()
	  .getEventContainerComponent();
	// Hook up the search index registration file events
	eventContainer.getEventComponent("Deployment.FileCreate").appendListener(
	  "com.garderen.as.server.event.AsSearchRegListener");
	eventContainer.getEventComponent("Deployment.FileDelete").appendListener(
	  "com.garderen.as.server.event.AsSearchRegListener");
	eventContainer.getEventComponent("Deployment.FileUpdate").appendListener(
	  "com.garderen.as.server.event.AsSearchRegListener");

	// Hook up the search index registration mo events
	eventContainer.getEventComponent("Deployment.ManagedObjectCreate")
	  .appendListener("com.garderen.as.server.event.AsSearchRegListener");
	eventContainer.getEventComponent("Deployment.ManagedObjectDelete")
	  .appendListener("com.garderen.as.server.event.AsSearchRegListener");
	eventContainer.getEventComponent("Deployment.ManagedObjectUpdate")
	  .appendListener("com.garderen.as.server.event.AsSearchRegListener");

	// Engine properties are written only after all six listeners have been appended, and the
	// commit below saves both together.
	getSearchEngine().configureEngineProperties();

	// Commit the configuration space before proceeding.
	getIConfigSpace().commit(true);

	// Remember that we've created the search module.
	mCreated = true;

	return ConfigStatus.getOK();
      }
      catch (ConfigException e)
      {
	return ConfigStatus.createError(e);
      }
    }

    public ConfigStatus undoStep()
    {
      try
      {
	EventContainerComponent eventContainer = getAppSvcsComponent()
	  .getEventContainerComponent();
	// Unhook the search index registration file events
	eventContainer.getEventComponent("Deployment.FileCreate")
	  .removeListener("com.garderen.as.server.event.AsSearchRegListener");
	eventContainer.getEventComponent("Deployment.FileDelete")
	  .removeListener("com.garderen.as.server.event.AsSearchRegListener");
	eventContainer.getEventComponent("Deployment.FileUpdate")
	  .removeListener("com.garderen.as.server.event.AsSearchRegListener");

	eventContainer.getEventComponent("Deployment.ManagedObjectCreate")
	  .removeListener("com.garderen.as.server.event.AsSearchRegListener");
	eventContainer.getEventComponent("Deployment.ManagedObjectDelete")
	  .removeListener("com.garderen.as.server.event.AsSearchRegListener");
	eventContainer.getEventComponent("Deployment.ManagedObjectUpdate")
	  .removeListener("com.garderen.as.server.event.AsSearchRegListener");

	// Undo removes the same listener from the same six events that doStep appended it to, so the
	// two lists must stay in step.
	getSearchEngine().unconfigureEngineProperties();

	// Commit the configuration space before proceeding.
	getIConfigSpace().commit(true);

	return ConfigStatus.getOK();
      }
      catch (ConfigException e)
      {
	return ConfigStatus.createError(e);
      }
    }

  }

  /**
 * Runs the Search Engine initialization method
 */
  class SearchEngineInit
    extends CSActionStep
  {
    public SearchEngineInit()
    {
      super();
      setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(),
	"256"));
    }

    public ConfigStatus doStep()
    {
      ConfigStatus cs = getSearchEngine().initialize();
      return cs;
    }
  }
  
  /**
  *
  * Gets the config property value.
  * Returns null if not found instead of throwing an exception.
  */
 public  String getPropertyValue(String propertyName){
   try{
     // A ConfigException becomes null, so callers must handle null as well as the empty string.
     return super.getPropertyValue(propertyName);
   }catch(ConfigException e){
     return null;
   }
   
 }
 
  /**
   *
   * Sets the config property value.
   * Throws a configRuntimeException if error
   */ 
  public  void setPropertyValue(String propertyName, String value){
    try{
     super.setPropertyValue(propertyName, value);
    }catch(ConfigException e){
     // Unlike getPropertyValue, a failure here is not hidden; it is rethrown unchecked.
     throw ConfigRuntimeException.getOne(e);
    }
  }
  
  
  /**
   * Retrieves the name of the active config agent on this machine.
   */
  public String getActiveConfigAgentId()
  {
    try
    {
      // Any failure, including a missing agent, yields null instead of an exception.
      return getAgentComponent().getConfigId();
    }
    catch (Exception e)
    {
      return null;
    }
  }
  
  protected String getEngineType(){
    try{
      String engineType = this.getPropertyValue(this.SEARCH_ENGINE_TYPE);
      // A non-empty stored property always wins. Only a null or empty value falls back to the
      // pluggable class.
      if(engineType != null && engineType.length() != 0){
	return engineType;
      }else{
	SearchComponent sc = getAppSvcsComponent().getPluggableComponent().getSearchComponent();
	String pluggableClass = sc.getPluggableClass();
	if (OpenTextFactory.class.getName().equals(pluggableClass))
	{
	  return ConfigureSearchActionMgr.SEARCH_ENGINE_OPENTEXT;
	}
	else if (AutonomyFactory.class.getName().equals(pluggableClass))
	{
	  return ConfigureSearchActionMgr.SEARCH_ENGINE_AUTONOMY;
	}
	else {
          return ConfigureSearchActionMgr.SEARCH_ENGINE_CUSTOM;
        }
      }
    }catch(ConfigException e){
      // Lookup failures are rethrown unchecked, so populate and the type checks fail rather than
      // guessing a type.
      throw ConfigRuntimeException.getOne(e);
    }
  }
  
  //search type property value
  private String getSearchEngineType(){
    return this.getPropertyValue(SEARCH_ENGINE_TYPE);
  }
  
  //type checking for search
  private boolean isOTSearch(){
    // These checks use getEngineType, not the raw property, so an empty property still resolves
    // from the pluggable class.
    return this.getEngineType().equalsIgnoreCase(SEARCH_ENGINE_OPENTEXT);
  }
  //type checking for search
  private boolean isAutonomySearch(){
    return this.getEngineType().equalsIgnoreCase(SEARCH_ENGINE_AUTONOMY);
  }
  
  //type checking for search
  private boolean isCustomSearch(){
    return this.getEngineType().equalsIgnoreCase(SEARCH_ENGINE_CUSTOM);
  }
  
  //validate engine type property
  private ConfigStatus validateSearchEngineType(){
    String stype = this.getSearchEngineType();
    // The check ignores case, so "opentext" passes just like "OPENTEXT". Message 349 receives the
    // rejected value.
    if(stype == null || !stype.equalsIgnoreCase(SEARCH_ENGINE_OPENTEXT) &&
        !stype.equalsIgnoreCase(SEARCH_ENGINE_AUTONOMY) && 
        !stype.equalsIgnoreCase(SEARCH_ENGINE_CUSTOM)){
      return ConfigStatus.createError(ConfigMsg.getMsgObject("349", stype));
    }else{
      return ConfigStatus.getOK();
    }
  }
  
  private ConfigurableSearchEngine _searchEngine = null;
  public ConfigurableSearchEngine getSearchEngine(){
    if(this.isOTSearch()){
      // The engine type is re-derived on every call, so a cached engine of the wrong kind is
      // replaced when the type changes; otherwise the same instance is reused.
      if(_searchEngine == null || !(_searchEngine instanceof OpenTextSearchEngine)){
	_searchEngine = new OpenTextSearchEngine();
      }
    }else if (this.isAutonomySearch()){
      if(_searchEngine == null || !(_searchEngine instanceof AutonomySearchEngine)){
	_searchEngine = new AutonomySearchEngine();
      }
    
    } else{
      // Replace a leftover engine-specific subclass with the generic engine
      if(_searchEngine == null || _searchEngine.getClass() != ConfigurableSearchEngine.class){
	_searchEngine = new ConfigurableSearchEngine();
      }
    }
    
    // Settings are pushed into the engine on every call, not only when it is created, so the
    // engine always sees the current properties, parent id and agent id.
    _searchEngine.setConfigProperties(this.getConfigProperties());
    _searchEngine.setActionMgrEnv(getActionMgrEnv());
    _searchEngine.setParentId(getParentId());
    _searchEngine.setAgentId(getAgentId());    
    return _searchEngine;
  }
 public boolean showConfirmPanel(){
   // The confirm panel is shown only when an action id has been assigned.
   if(getActionId() == null) 
     return false;
   else
     return true;
 }
 
}
