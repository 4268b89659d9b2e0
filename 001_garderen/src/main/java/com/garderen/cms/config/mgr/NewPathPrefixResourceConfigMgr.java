package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.PathPrefixComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Action manager that adds a URL path prefix for one StaticFile deployment type by processing one
 * template.
 */
public class NewPathPrefixResourceConfigMgr extends ActionMgrBase implements ICustomResourceConfig
{
	static ContextLogger cat = LoggingManager.getContextLogger(NewPathPrefixResourceConfigMgr.class.getName());


  public static final String PATH_PREFIX ="URLPathPrefix";
  
  public static final String WIZARD        = "/com/garderen/cms/config/wizard/newpathprefixresource.xml"; 
  public static final String TEMPLATE      = "/com/garderen/cms/config/template/pathprefix_resource_cfg.xml";

  public static final String STATICFILE	="StaticFile";
  
  private String mParentId;
  /**
   * Set only by setParentComponentId and used only in logging. getParentId returns the id from
   * init instead.
   */
  private String mParentComponentId;
  /**
   * Cached StaticFile deployment type table. It stays null until a fetch succeeds, so a failed
   * fetch is retried on the next call.
   */
  private Hashtable mDeploymentTypeIds = null;


  public void init(IAgentContext agentContext, String daId, boolean browseSupported) 
  {
    mParentId = daId;
  }
 
  /*
   * Property methods
   */
/**
 * Return the list of properties.
 * 
 * @return list of configuration properties
 */
  public ConfigProperty[] getProperties() {
    ArrayList list = new ArrayList();
    ConfigProperty prop = new ConfigProperty(PATH_PREFIX, "File prefix URL.");
    list.add(prop);
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);
    return propArray;
  }

  /**
   * Validate the properties.
   * 
   * @return   status object
   */
  public ConfigStatus validateProperties() 
  {
    return ConfigStatus.getOK();
  }

  /*
   * ConfigSpace operations
   */
  /**
   * The method is used to update parent/sibling components.
   * 
   * @return an array of componentUpdate objects. this can be null.
   */
  public ComponentUpdate[] getComponentUpdates() 
  {
    return null;
  }

  /**
   * Get the wizard file name.
   * 
   * @return the wizard file name as an absolute path within the jar file
   */
  public String getWizardName() 
  {
    return WIZARD;
  }

   
  public String [] getTemplateNames() 
  {
	  String [] templates = new String[]{TEMPLATE};
	  return templates;
  }
  
  public ConfigStatus doConfigSpaceOperations() {
    try {
    	log("Going to process template :"+TEMPLATE + "with parent id " + mParentComponentId);
    	CfgTemplateResult result = getTemplateOps().processTemplate(TEMPLATE, this);
     	// The template's own status is returned, so a non-OK result reaches the caller.
     	return result.getConfigStatus();
    }
    catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  /*
   * Undo action specific methods
   */
  /**
   * Get the ActionStepMgr for this action. Return null to use default
   * ActionStepMgr.
   * 
   * @return the ActionStepMgr object
   */
  public ActionStepMgr getActionStepMgr() 
  {
    ActionStepMgr mgr = new ActionStepMgr(1);
    mgr.addStep(new URLPathPrefixStep());
    return mgr;
  }

  /**
   * Class to represent a step within a custom action.
   */
  class URLPathPrefixStep extends CSActionStep 
  {
	  public URLPathPrefixStep() 
	  {
	        super("Creating URL Path Prefix");
	  }

	    public ConfigStatus doStep()
	    {
	      return NewPathPrefixResourceConfigMgr.this.doConfigSpaceOperations();
	    }
	    
	    public ConfigStatus undoStep() {
	      try {
	        NewPathPrefixResourceConfigMgr.this.getIConfigSpace().revert();
	      } catch (Exception ex)
	      {
	        // A failed revert is a warning, not an error, so undo never yields an error status.
	        return ConfigStatus.createWarning(ex);
	      }
	      return ConfigStatus.getOK();
	    }
	  }

  public void setParentComponentId(String parentId) 
  {
    mParentComponentId = parentId;
  }

  public String getParentComponentId() 
  {
    return mParentComponentId;
  }

	/**
	 * Get the parent config id
	 * 
	 * @return parent config id
	 * 
	 */
	public String getParentId()
	{
	    return mParentId;
	}
	
	public static void log(String message) 
	{
	  if (cat.isDebugEnabled()) 
	  {
	     cat.debug(message);
	  }
	}
	
	  /**
	   * Convenience method for getting the deployment types
	   * 
	   * @return an array of deployment type objects
	   * 
	   * @throws ConfigException
	   */
	  public ListItem[] getDeploymentTypeList() throws ConfigException {
	    ListItem[] dtypeList = new ListItem[0];
	    try {
	      Hashtable deploymentTypes = getDeploymentTypes();
	      // Hashtable key order is unspecified, so the order of the returned list can vary.
	      Object[] stypes = deploymentTypes.keySet().toArray();
	      // get the deployment types already registered 
	      String[] existing = getIConfigSpace().getNodePathsRelatedTo(
	          this.getConfigComponent().getConfigId(), PathPrefixComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
	      // Drops types that already have a path prefix node under this component.
	      String[] dnamelist = getNewTypes(stypes, existing);
	      dtypeList = new ListItem[dnamelist.length];
	      for (int i = 0; i < dnamelist.length; i++) {
	        dtypeList[i] = new ListItem();
	        dtypeList[i].setLabel(dnamelist[i]);
	        dtypeList[i].setValue(dnamelist[i]);
	      }
	    }
	    catch (Exception ex) {
	      throw new ConfigException(
	          "Error obtaining deployment types for " + STATICFILE, ex);
	    }
	    // This is outside the try, so it is thrown as is rather than wrapped like the error above.
	    if (dtypeList.length == 0) {
	      throw new ConfigException(
	          "There are no deployment types available for " + STATICFILE);
	    }
	    return dtypeList;
	  }

	  /**
	   * Convenience method for getting the deployments types
	   * 
	   * @return a Hashtable of the deployment types registered for StaticFile
	   * @throws ConfigException
	   */
	  public Hashtable getDeploymentTypes() throws ConfigException {
	    if (mDeploymentTypeIds == null) {
	      try {
	        ICMSOpsAgent cmsOpsAgent = new CMSOpsAgent();
	        VCTDInfoBundle data = cmsOpsAgent.getAlltypes();
	        Hashtable alltypes = data.getDeploymentTypeIds();
	        // A missing StaticFile entry is thrown here and then wrapped again by the catch below.
	        if (!alltypes.containsKey(STATICFILE)) {
	          throw new ConfigException("Unknown content type name " + STATICFILE);
	        }
	        // The StaticFile entry must itself be a Hashtable. Any other value ends as a
	        // ConfigException through the catch below.
	        mDeploymentTypeIds = (Hashtable) alltypes
	            .get(STATICFILE);
	      }
	      catch (Exception ex) {
	        throw new ConfigException(ex);
	      }
	    }
	    return mDeploymentTypeIds;
	  }
	  /**
	   * Returns a new list of deployment types that do not have path prefixes
	   * defined for them yet
	   * 
	   * @param completeList all deployment type names
	   * @param currList config node paths of the path prefixes already defined
	   * 
	   * @return the deployment type names not yet defined
	   */
	  private String[] getNewTypes(Object[] completeList, String[] currList) {
	    ArrayList alist = new ArrayList();
	    for (int i = 0; i < completeList.length; i++) {
	      String stype = (String) completeList[i];
	      boolean addtoList = true;
	      for (int j = 0; j < currList.length; j++) {
	        ConfigNodePath path = new ConfigNodePath(currList[j]);
	        // The last path component must equal the type name exactly, so a difference in case
	        // counts as a new type.
	        String curr = path.getLastPathComponent();
	        if (curr.equals(stype)) {
	          // no need to add
	          addtoList = false;
	          break;
	        }
	      }
	      if (addtoList) {
	        alist.add(stype);
	      }
	    }
	    String[] values = new String[alist.size()];
	    values = (String[]) alist.toArray(values);
	    return values;
	  }

/**
 * @see com.garderen.cms.config.mgr.ICustomResourceConfig#displayResourceName()
 */
  public boolean displayResourceName() {
    return true;
  }

/**
 * @see com.garderen.cms.config.mgr.ICustomResourceConfig#displayResourceList()
 */
  public boolean displayResourceList() {
    return false;
  }

/**
 * @see com.garderen.cms.config.mgr.ICustomResourceConfig#getResourceList()
 */
  public ListItem[] getResourceList() {
    // Any failure, including no remaining deployment types, yields an empty list instead of an
    // exception.
    ListItem[] list = new ListItem[0];
    try {
      list = getDeploymentTypeList();
    }
    catch (Exception ex) {}
    return list;
  }

}
