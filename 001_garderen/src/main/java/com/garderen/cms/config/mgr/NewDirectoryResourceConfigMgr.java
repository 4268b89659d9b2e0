package com.garderen.cms.config.mgr;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * This action mgr is used to launch the directory resource add wizard and
 * process the wizard template file for the directory resource.
 */
public class NewDirectoryResourceConfigMgr extends ActionMgrBase
    implements
    ICustomResourceConfig
{
  static ContextLogger cat = LoggingManager
      .getContextLogger(NewDirectoryResourceConfigMgr.class.getName());

  /**
   * Wizard file name
   */
  public static final String FILE_RESOURCE_WIZARD = "/com/garderen/cms/config/wizard/newdirresource.xml";

  /**
   * Template file name.
   */ 
  public static final String EP_FILE_TEMPLATE = "/com/garderen/cms/config/template/da_file_dest_cfg.xml";


  /**
   * Property for the root directory - value from wizard panel
   */
  public static final String ROOT_DIR = "RootDirectory";
  
  /**
   * Interface to the agent context information
   */
  private IAgentContext mAgentContext = null;

  /**
   * This is the id of the parent component that contains the Directory 
   */
  private String mParentId;

  /**
   * Does this implementation support browsing the file system
   */
  private boolean mSupportBrowse = false;
  
  /**
   * empty constructor - does nothing in this impl
   */
  public NewDirectoryResourceConfigMgr()
  {
  }
  
  /**
   * main constructor - accepts arguments for all the objects it requires
   * to instantiate the instance of this class
   */
  public NewDirectoryResourceConfigMgr(IActionMgrEnv env, IAgentContext agentContext, String parentConfigId)
  {
    super(env);
    
    mAgentContext = agentContext;
    mParentId = parentConfigId;
  }
  
  /**
   * initializes this instance with the objects it requires
   */
  public void init(IAgentContext agentContext, String parentId, boolean supportBrowse)
  {
    mParentId = parentId;
    mAgentContext = agentContext;
    mSupportBrowse = supportBrowse;
  }
  
  /**
   * returns the Config Properties (only root dir) supported by this instance
   *
   * @return an array of ConfigProperties
   */
  public ConfigProperty[] getProperties()
  {
    ArrayList list = new ArrayList();

    // One property only, with hard-coded text rather than a catalog message.
    ConfigProperty prop = new ConfigProperty(ROOT_DIR,
        "Deployment destination for this content type. Applies only for StaticFile content type.");

    list.add(prop);

    ConfigProperty[] propArray = new ConfigProperty[list.size()];

    propArray = (ConfigProperty[]) list.toArray(propArray);

    return propArray;
  }

  /**
   * Currently unused, returns success 
   *
   * @return success
   */
  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }

  /**
   * This action mgr will not report any updates in the configuration space
   *
   * @return null
   */
  public ComponentUpdate[] getComponentUpdates()
  {
    // Returns null rather than an empty array.
    return null;
  }
  
  public boolean displayText()
  {
    // Exactly one of the text field and the browse control is shown, never both.
    if( displayBrowse() )
    {
      return false;
    }
    return true;
  }
  
  public boolean displayBrowse( )
  {
    return mSupportBrowse;
  }
  
  /**
   * Returns the filename of the wizard XML used to prompt the user for the root dir value. 
   */
  public String getWizardName()
  {
    return FILE_RESOURCE_WIZARD;
  }

  /**
   * This action mgr impl uses only the template config object file EP_FILE_TEMPLATE for importing 
   * the file resource config objects to the configuration space.  
   *
   * @return the template file names
   */
  public String[] getTemplateNames()
  {
    // The same template path that doConfigSpaceOperations processes.
    String[] templates = new String[1];
 
    templates[0] = EP_FILE_TEMPLATE;
    return templates;
  } 
  
  /**
   * Method called by wizard to verify if the path being configured 
   * does indeed exist on the host of the agent context, when browsing is supported.
   *
   * @return status object containing status of verifyDirectory call
   */
  public ConfigStatus verifyDirectory() throws ConfigException
  {
    try
    {
      // Without browse support the path is not checked, and this always returns OK.
      if( mSupportBrowse )
      {
        IAgentContext remoteContext = getRemoteAgentContext();
        String path = getPropertyValue(ROOT_DIR);
        // The check runs on the agent context's host, not on the local machine.
        Boolean res = VerifyUtil.verifyDirectory(remoteContext, path);
        log("Verifying if " + path + "exists in NewDirectoryResourceConfigMgr");
        if( !res.booleanValue() )
          return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("297", path));
      }
      return ConfigStatus.getOK();
    }
    catch( Exception e)
    {
      // Every failure, including a missing agent context, maps to message 173 with the exception's
      // text.
      return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("173", e.getMessage() ));
    }  
  } 
    
  /**
   * utility method returning the agent context, which must have been set
   * @return the agent context
   * @throws com.garderen.config.client.common.ConfigException if no agent context is set
   */
  private com.garderen.config.client.agent.IAgentContext getRemoteAgentContext() throws ConfigException
  {
    // The no-argument constructor leaves this null until init is called.
    if( mAgentContext == null )
    {
      throw new ConfigException("Remote Agent Context cannot be null, must be set in the constructor");  
    }
    return mAgentContext;    
  }
  
  /**
   * Interface to external caller ( config manager ) - causes processing and import of the directory resource
   * template file specified in the getTemplateNames method.
   *
   * @return status object representing result of operation 
   */
  public ConfigStatus doConfigSpaceOperations()
  {
    try
    {
      log("Going to process template :" + EP_FILE_TEMPLATE + "with parent id " + 
        mParentId);
      // getRootDirectory is called even when debug is off. With no agent context it throws here,
      // before the template is processed, and the catch turns that into an error status.
      log("Going to process template :" + EP_FILE_TEMPLATE + "with root dir value " + 
        getRootDirectory());      
      // Processes the template together with this instance.
      getTemplateOps().processTemplate(EP_FILE_TEMPLATE, this);
   
      return ConfigStatus.getOK();
    }
    catch (Exception e)
    {
      return ConfigStatus.createError(e);
    }
  }
  
  /**
   * Returns the action steps required by the platform for this action
   *
   * @return action step manager containing necessary steps for operation
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr actionStepMgr = new ActionStepMgr(1);

    actionStepMgr.addStep(new DirectoryResourceStep());
    return actionStepMgr;
  }

  /**
   * Action step responsible for creating the directory resource by
   * processing the template file.
   *
   */
  class DirectoryResourceStep extends CSActionStep
  {
    public DirectoryResourceStep()
    {
      super("Creating Directory Resource");
    }

    public ConfigStatus doStep()
    {
      return doConfigSpaceOperations();
    }

    public ConfigStatus undoStep()
    {
      try
      {
        // A failed revert is reported as a warning rather than an error.
        getIConfigSpace().revert();
      }
      catch (Exception ee)
      {
        return ConfigStatus.createWarning(ee);
      }

      return ConfigStatus.getOK();
    }
  }
  
  /**
   * The parent component id is the id of the Directory Access component.
   *
   * @param parentId
   */
  public void setParentComponentId(String parentId)
  {
    mParentId = parentId;  
  }
  
  /**
   * Query the parent resource id
   *
   * @return the parent component id
   */
  public String getParentComponentId()
  {
    return mParentId;
  }
  
  /**
   * Get the parent component id
   *
   * @return the parent component id
   */
  public String getParentId()
  {
    // Returns the same value as getParentComponentId.
    return mParentId;
  }
  
  /**
   * Set the root directory value selected by the user 
   *
   * @param value
   */
  public void setRootDirectory(String value) throws ConfigException
  {
    setPropertyValue(ROOT_DIR, value);
  }
  
  /**
   * Get the root directory value selected by the user 
   *
   * @return the normalized root directory
   */
  public String getRootDirectory() throws ConfigException
  {
    // Normalize the path and return
    return getRemoteAgentContext().getOSInfo().getNormalizedPath(getPropertyValue(ROOT_DIR));
  }

  public static void log(String strLogMessage)
  {
    if (cat.isDebugEnabled())
      cat.debug(strLogMessage);
  }

  /**
   * 
   * @return boolean Display resource name in the configuration wizard panel
   */
  public boolean displayResourceName()
  {
    return true;
  }
  
  /**
   * 
   * @return boolean Display resource list in the configuration wizard panel
   */
  public boolean displayResourceList()
  {
    return false;
  }
  
  /**
   * 
   * @return list of available resources
   */  
  public ListItem[] getResourceList()
  {
    // Not used while displayResourceList returns false.
    return null;
  }
  
}
