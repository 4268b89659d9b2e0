package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * Action manager that records a generic resource by processing one template with three properties:
 * a value, a value needing encryption and a type name.
 */
public class NewGenericResourceConfigMgr extends ActionMgrBase implements ICustomResourceConfig
{
	static ContextLogger cat = LoggingManager.getContextLogger(NewGenericResourceConfigMgr.class.getName());


  public static final String RESOURCEVALUE ="ResourceValue";
  /**
   * The property name is "ResourcePassword", not the constant's name; the wizard and template
   * refer to that string.
   */
  public static final String RESOURCEVALUENEEDSENC ="ResourcePassword";
  public static final String RESOURCETYPE ="GenericResourceType";

  
  public static final String WIZARD        = "/com/garderen/cms/config/wizard/newgenericresource.xml"; 
  public static final String TEMPLATE      = "/com/garderen/cms/config/template/generic_resource_cfg.xml";


  private String mParentId;

  /**
   * Only daId is kept, as the parent id. The agent context and the browse flag are not used.
   */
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
   * @return   list of configuration properties
   */
  public ConfigProperty[] getProperties() 
  {
    ArrayList list = new ArrayList();
    ConfigProperty prop = new ConfigProperty(RESOURCEVALUE, "Resource data value.");
    list.add(prop);

    
    prop = new ConfigProperty(RESOURCEVALUENEEDSENC, "Resource data value needing encryption. Password can be stored using this config varible.");
    list.add(prop);

    prop = new ConfigProperty(RESOURCETYPE, "Resource type name. For ex: Resource type=Datasource holds the application server datasource jndi name in the Resource data variable.");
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

  /**
   * Create operations on the config file. The input to the operation
   * should use properties that have already been validated.
   * 
   * @return   status object
   */
  public ConfigStatus doConfigSpaceOperations() 
  {	  
    try 
    {
    	// If reading the type throws, the catch below still sets the default, so the template
    	// always sees a type. A failure while setting it falls to the outer catch and becomes an
    	// error status.
    	try
    	{
    		String type = getPropertyValue(RESOURCETYPE);
    		if (type == null || type.length() == 0)
    		{
    			// default the type name to the data source type
    			setPropertyValue(RESOURCETYPE, GenericResourceComponent.DATA_SOURCE_TYPE);
    		}
    	}
    	catch (Exception ex)
    	{
    			setPropertyValue(RESOURCETYPE, GenericResourceComponent.DATA_SOURCE_TYPE);
    	}
    	
    	// process template.
    	log("Going to process template :"+TEMPLATE + "with parent id " + mParentId);
    	// The template result is not examined here. OK is returned whenever processing does not
    	// throw.
    	getTemplateOps().processTemplate(TEMPLATE, this);
    	return ConfigStatus.getOK();
    }
    catch (Exception ex) 
    {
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
    mgr.addStep(new GenericResourceStep());
    return mgr;
  }

  /**
   * Class to represent a step within a custom action.
   */
  class GenericResourceStep extends CSActionStep 
  {
    public GenericResourceStep() 
    {
        super("Creating Generic Resource");
    }

    public ConfigStatus doStep()
    {
      return NewGenericResourceConfigMgr.this.doConfigSpaceOperations();
    }
    
    /**
     * A failed revert is reported as a warning rather than an error, so undo never yields an error
     * status.
     */
    public ConfigStatus undoStep() 
    {
      try 
      {
        NewGenericResourceConfigMgr.this.getIConfigSpace().revert();
      } 
      catch (Exception ex)
      {
        return ConfigStatus.createWarning(ex);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Writes the same field as init, so getParentId and getParentComponentId always return the same
   * value.
   */
  public void setParentComponentId(String parentId) 
  {
    mParentId = parentId;
  }

  public String getParentComponentId() 
  {
    return mParentId;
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
 * @see com.garderen.cms.config.mgr.ICustomResourceConfig#displayResourceName()
 */
  public boolean displayResourceName() {
    // The resource name is shown and no list is offered, matching the null from getResourceList.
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
    return null;
  }
}
