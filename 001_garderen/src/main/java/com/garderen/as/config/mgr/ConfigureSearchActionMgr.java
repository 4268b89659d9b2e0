/*
 * Drives a search-configuration wizard over a config space: the user picks a search engine type,
 * then three ordered steps validate the settings, hook a listener onto six deployment events and
 * configure the engine, and finally initialize it. The engine type comes from the SearchEngineType
 * property, or from the pluggable search class when that property is empty. getSearchEngine builds
 * or reuses an engine object and refreshes it from this manager's properties, environment, parent
 * id and agent id on every call. A successful configure step sets mCreated, which alone makes
 * getComponentUpdates report the changed components.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.SearchComponent;
import com.garderen.as.server.pluggable.search.solr.SolrFactory;
import com.garderen.as.server.pluggable.search.solr.SolrProperties;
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
import java.util.List;

public class ConfigureSearchActionMgr extends ActionMgrBase
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ConfigureSearchActionMgr.class.getName());
  public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/configuresearch.xml";

  /**
   * Set only after ConfigureSearch commits; until then getComponentUpdates returns null.
   */
  private boolean mCreated = false;
  private String mParentId = null;

  public static final String SEARCH_ENGINE_TYPE = "SearchEngineType";
  public static final String SEARCH_ENGINE_SOLR = "SOLR";  
  public static final String SEARCH_ENGINE_CUSTOM = "CUSTOM";
 
  /**
   * Falls back lazily to the config component's id and caches it, so a setParentId call made after
   * the first lookup still replaces it.
   */
  private String getParentId()
  {
    if (mParentId == null)
    {
      mParentId = getConfigComponent().getConfigId();
    }

    log.debug("Configure Search parent node id " + mParentId);
    return mParentId;
  }

  public void setParentId(String configId)
  {
    mParentId = configId;
    log.debug("Configure Search parent set parent node id " + mParentId);
  }

  private String agentId = null;

  public String getAgentId()
  {
    return agentId;
  }

  public void setAgentId(String agentId)
  {
    this.agentId = agentId;
  }

  public String getWizardName()
  {
    return WIZARD_NAME;
  }

  /**
   * Stores the resolved type back as a property, so a type derived from the pluggable class
   * becomes an explicit selection for later steps.
   */
  public ConfigStatus populate() throws ConfigException
  {
	  setPropertyValue(SEARCH_ENGINE_TYPE, getEngineType());
	  return ConfigStatus.getOK();
  }

  /**
   * Lists the engine-type choice followed by the Solr property set, built from a SolrProperties
   * with a null argument; its checked ValidationException is rethrown unchecked.
   */
  public ConfigProperty[] getProperties() {
		try {
			List<ConfigProperty> configProperties = new ArrayList<ConfigProperty>();

		    configProperties.add(new ConfigProperty(SEARCH_ENGINE_TYPE,"Select the Search Engine Type to configure"));
			
			SolrProperties solrProperties = new SolrProperties(null);

			configProperties.addAll(solrProperties.getConfigProperties());

			return configProperties
					.toArray(new ConfigProperty[configProperties.size()]);
		} catch (ValidationException e) {
			throw ConfigRuntimeException.getOne(e);
		}
	}  
  
  /**
   * The steps run in this order because configuration and initialization both call
   * getSearchEngine, which depends on the properties the first step checks.
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(4);

    // Validate the properties setup by the user
    mgr.addStep(new ValidateProperties());

    // Update the config space
    mgr.addStep(new ConfigureSearch());

    // Initialize the Search Engine
    mgr.addStep(new SearchEngineInit());    

    return mgr;
  }

  /**
   * Prefers the agent already registered under the application services node; only when none
   * exists does it build one from the id given by setAgentId, and with neither it throws.
   */
  public CSAgentComponent getAgent() throws ConfigException
  {
    CSAgentComponent csAgent = null;
    //try to get the existing agent component from the config space
    csAgent = getAgentComponent();
    if (csAgent == null)
    {
      String agentId = getAgentId();
      if(agentId != null)
      {
        csAgent = new CSAgentComponent(agentId, getIConfigSpace());
      }
      else
      {
        throw new ConfigException("Unable to retrieve associated ConfigAgent.");
      }
    }
    return csAgent;
  }


  /**
   * Reports the pluggable component and the six deployment events that ConfigureSearch edits, each
   * with the value 1. An exception is only logged at debug level and does not reach the caller.
   */
  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate[] updates = null;
           
    try
    {
      if (mCreated)
      {
        AppSvcsComponent comp = getAppSvcsComponent();
        com.garderen.as.config.component.EventContainerComponent event = 
        	comp.getEventContainerComponent();
        
        updates = new ComponentUpdate[7];
        
        updates[0] = new ComponentUpdate(comp.getPluggableComponent().getConfigId(), 1);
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
      log.debug("getComponentUpdates exception", ex);
    }
    
    return updates;
  }

  /**
   * Only SOLR passes. CUSTOM, or any other value, yields error message "349" carrying the type.
   */
  public ConfigStatus validateProperties()
  {
    return validateSearchEngineType();
  }

  /**
   * Builds a new component view on each call instead of caching one.
   */
  protected AppSvcsComponent getAppSvcsComponent()
  {
    return new AppSvcsComponent(getParentId(), getIConfigSpace());
  }

  protected CSAgentComponent getAgentComponent() throws ConfigException
  {
    return getAppSvcsComponent().getConfigAgent();
  }

  public String getASCfgId() throws ConfigException
  {
    return getParentId();
  }

  class ValidateProperties extends LocalActionStep
  {
    public ValidateProperties()
    {
      setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(),
                                            "233"));
    }

    /**
     * A ConfigException becomes an error status carrying its message object rather than
     * propagating.
     */
    public ConfigStatus doStep()
    {
      try
      {
    	return getSearchEngine().validateProperties();
      }
      catch (ConfigException e)
      {
        log.debug("Exception occured while validating properties : ", e);
        return ConfigStatus.createError(e.getMsgObject());
      }
    }
  }

  class ConfigureSearch extends CSActionStep
  {
    public ConfigureSearch()
    {
      setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(),
                                            "234"));
    }

    /**
     * Adds the same listener to six deployment events, lets the engine write its properties, and
     * then commits. mCreated is set only after the commit succeeds, so any ConfigException leaves
     * it false and getComponentUpdates still returns null.
     */
    public ConfigStatus doStep()
    {
      try
      {
		com.garderen.as.config.component.EventContainerComponent eventContainer = getAppSvcsComponent()
				.getEventContainerComponent();
		eventContainer.getEventComponent("Deployment.FileCreate").appendListener(
				"com.garderen.as.server.event.AsSearchRegListener");
		eventContainer.getEventComponent("Deployment.FileDelete").appendListener(
				"com.garderen.as.server.event.AsSearchRegListener");
		eventContainer.getEventComponent("Deployment.FileUpdate").appendListener(
				"com.garderen.as.server.event.AsSearchRegListener");
		eventContainer.getEventComponent("Deployment.ManagedObjectCreate").appendListener(
				"com.garderen.as.server.event.AsSearchRegListener");
		eventContainer.getEventComponent("Deployment.ManagedObjectDelete").appendListener(
				"com.garderen.as.server.event.AsSearchRegListener");
		eventContainer.getEventComponent("Deployment.ManagedObjectUpdate").appendListener(
				"com.garderen.as.server.event.AsSearchRegListener");        
        
		getSearchEngine().configureEngineProperties();
    
        getIConfigSpace().commit(true);
        mCreated = true;
        return ConfigStatus.getOK();
      }
      catch (ConfigException e)
      {
        return ConfigStatus.createError(e);
      }
    }

    /**
     * Reverses doStep in the same order: it removes the listener from the six events, unconfigures
     * the engine and commits.
     */
    public ConfigStatus undoStep()
    {
      try	
      {
    	com.garderen.as.config.component.EventContainerComponent eventContainer = 
    		getAppSvcsComponent().getEventContainerComponent();

    	eventContainer.getEventComponent("Deployment.FileCreate").removeListener(
    			"com.garderen.as.server.event.AsSearchRegListener");
    	eventContainer.getEventComponent("Deployment.FileDelete").removeListener(
    			"com.garderen.as.server.event.AsSearchRegListener");
    	eventContainer.getEventComponent("Deployment.FileUpdate").removeListener(
    			"com.garderen.as.server.event.AsSearchRegListener");
    	eventContainer.getEventComponent("Deployment.ManagedObjectCreate").removeListener(
    			"com.garderen.as.server.event.AsSearchRegListener");
    	eventContainer.getEventComponent("Deployment.ManagedObjectDelete").removeListener(
    			"com.garderen.as.server.event.AsSearchRegListener");
    	eventContainer.getEventComponent("Deployment.ManagedObjectUpdate").removeListener(
    			"com.garderen.as.server.event.AsSearchRegListener");
        
        getSearchEngine().unconfigureEngineProperties();

        getIConfigSpace().commit(true);
      } 
      catch (ConfigException e)
      {
        return ConfigStatus.createError(e);
      }

      return ConfigStatus.getOK();
    }
  }
  

	class SearchEngineInit extends CSActionStep {
		public SearchEngineInit() {
			setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(),
					"256"));
		}

		public ConfigStatus doStep() {
			try {
				return getSearchEngine().initialize();
			} catch (ConfigException e) {
				return ConfigStatus.createError(e);
			}
		}
	}

  /**
   * A failed lookup is reported as null, which getEngineType treats the same as an unset property.
   */
  public String getPropertyValue(String propertyName)
  {
    try
    {
      return super.getPropertyValue(propertyName);
    }
    catch(ConfigException e)
    {
      return null;
    }
  }

  /**
   * Wraps ConfigException in an unchecked exception so callers such as populate need not declare
   * it.
   */
  public void setPropertyValue(String propertyName, String value)
  {
    try
    {
      super.setPropertyValue(propertyName, value);
    }
    catch (ConfigException e)
    {
      throw ConfigRuntimeException.getOne(e);
    }
  }
  
  /**
   * Any failure, including the absence of an agent, gives null.
   */
  public String getActiveConfigAgentId()
  {
    try
    {
      return getAgentComponent().getConfigId();
    }
    catch(Exception e)
    {
      return null;
    }
  }
  
  /**
   * A non-empty property wins. Otherwise the type is derived from the pluggable search class:
   * SolrFactory's class name gives SOLR, and any other class name, or null, gives CUSTOM.
   */
  protected String getEngineType()
  {
    try
    {
      String engineType = getPropertyValue(SEARCH_ENGINE_TYPE);
      if (engineType == null || engineType.length() == 0)
      {
        AppSvcsComponent appSvcs = getAppSvcsComponent();
        SearchComponent sc = appSvcs.getPluggableComponent().getSearchComponent();
        String pluggableClass = sc.getPluggableClass();
        if (!SolrFactory.class.getName().equals(pluggableClass))
        {
          engineType = SEARCH_ENGINE_CUSTOM;
        }
        else          
        {
          engineType = SEARCH_ENGINE_SOLR;
        }
      }
      
      return engineType;
    }
    catch (ConfigException e)
    {
      throw ConfigRuntimeException.getOne(e);
    }
  }
  
  private String getSearchEngineType() {
		return getPropertyValue(SEARCH_ENGINE_TYPE);
  } 
  
  /**
   * Case-insensitive, so a stored "solr" also selects the Solr engine.
   */
  private boolean isSolrSearch() {
	  return (getEngineType().equalsIgnoreCase(SEARCH_ENGINE_SOLR));
  }
  
  private boolean isCustomSearch() {
	  return (getEngineType().equalsIgnoreCase(SEARCH_ENGINE_CUSTOM));
  }
  
  private ConfigStatus validateSearchEngineType() {
	  String stype = getEngineType();
	  
	  if( stype.equalsIgnoreCase(SEARCH_ENGINE_SOLR) ) {
		  return ConfigStatus.getOK();
	  } else {
		  return ConfigStatus.createError(ConfigMsg.getMsgObject("349", stype));
	  }	  
    }
  
  /**
   * Overwrites whatever type the user chose, so later getEngineType calls also return SOLR.
   */
  public ConfigurableSearchEngine getSolrSearchEngine() throws ConfigException {
	  // Force to use Solr
	  setPropertyValue(SEARCH_ENGINE_TYPE, SEARCH_ENGINE_SOLR);
	  return getSearchEngine();
  }

  private ConfigurableSearchEngine _searchEngine = null;

  /**
   * For Solr, a cached engine of another type is replaced by a new SolrSearchEngine. Otherwise a
   * ConfigurableSearchEngine is created only when nothing is cached. In both cases the engine
   * receives the current properties and environment before it is returned, so the returned
   * instance reflects edits made since the previous call.
   */
  public ConfigurableSearchEngine getSearchEngine() throws ConfigException {
     if (isSolrSearch()) {
   	   if (_searchEngine == null || (! (_searchEngine instanceof SolrSearchEngine))) {
   		   _searchEngine = new SolrSearchEngine();
   	   }
     } else {
   	   if (_searchEngine == null || (! (_searchEngine instanceof ConfigurableSearchEngine))) {
   		   _searchEngine = new ConfigurableSearchEngine();
   	   }   	   
    }
     
     _searchEngine.setConfigProperties(this.getConfigProperties());
     _searchEngine.setActionMgrEnv(this.getActionMgrEnv());
	
     _searchEngine.setParentId(this.getParentId());
	 _searchEngine.setAgentId(this.getAgentId());
  
	 return _searchEngine;
  }
  
   
  /**
   * The confirm panel appears only when an action id is present.
   */
  public boolean showConfirmPanel()
  {
 	if(getActionId() == null)
		return false;
	else
		return true;
  }    
}
