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
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This action mgr is used to launch the jdbc add wizard.
 */
public class NewDatabaseResourceConfigMgr extends ActionMgrBase
    implements
      ICustomResourceConfig
{
  static ContextLogger cat = LoggingManager
      .getContextLogger(NewDatabaseResourceConfigMgr.class.getName());

  /**
   * Wizard file name
   */
  public static final String EP_RECORD_WIZARD = "/com/garderen/cms/config/wizard/newep_record.xml";
  
  /**
   * Interface to the agent context information
   */
  private IAgentContext mAgentContext = null;

  /**
   * This is the id of the parent component of the database resource.
   */
  private String mParentId;

  /**
   * Member to hold instance of the nested JDBC action mgr
   */
  private NewJDBCActionMgr mCTMgr = null;

  /**
   * Does this implementation support browsing the file system
   */
  private boolean mSupportBrowse = false;
  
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
   * returns the Config Properties supported by this instance
   *
   * @return an array of ConfigProperties that define the editable properties of
   *         this instance
   */
  public ConfigProperty[] getProperties()
  {
    // A throwaway instance, separate from mCTMgr, used only to supply the property definitions.
    NewJDBCActionMgr jdbcMgr = new NewJDBCActionMgr();
    
    return jdbcMgr.getProperties();
  }

  /**
   * Currently unused, returns successful status
   *
   * @return success status
   */
  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }

  /**
   * No component updates are reported by this action.
   *
   * @return null
   */
  public ComponentUpdate[] getComponentUpdates()
  {
    // Returns null rather than an empty array.
    return null;
  }
 
  /**
   * This operation is used by the platform to create a sequence of steps  
   *
   * @return action step manager containing necessary steps for operation
   */
  public ActionStepMgr getActionStepMgr()
  {
    // A single config space step; undo reverts the whole config space.
    ActionStepMgr actionStepMgr = new ActionStepMgr(1);

    actionStepMgr.addStep(new DatabaseResourceStep());
    return actionStepMgr;
  }

  /**
   * Action step responsible for creating the configuration objects to
   * represent a database resource, delegating to the nested JDBC action mgr.
   *
   */
  class DatabaseResourceStep extends CSActionStep
  {
    public DatabaseResourceStep()
    {
      super("Creating Database Resource");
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
   * Returns the action mgrs contained in this one.
   *
   * @return array holding the nested JDBC action mgr
   */
  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
  {
    ActionMgrBase[] subMgrs = new ActionMgrBase[1];

    subMgrs[0] = getContentTypeActionMgr();

    return subMgrs;
  }


  /**
   * lazy instantiator routine for the nested JDBC action mgr instance
   *
   * @return the JDBC action mgr instance
   */
  public ActionMgrBase getContentTypeActionMgr() throws ConfigException
  {
    try
    {
      if (mCTMgr == null)
      {
        log("Creating JDBC action Mgr");
        // Created once and then reused, so this operation works on the same instance that
        // getContainedActionMgrs handed out.
        mCTMgr = new NewJDBCActionMgr(getActionMgrEnv(), mAgentContext, 
          mParentId, true, mSupportBrowse,false,true,null);
      }
    }
    catch (Exception ee)
    {
      // Any failure while building the nested manager becomes a ConfigException.
      throw new ConfigException("Exception launching configuration manager class", ee);
    }

    return mCTMgr;
  }

  /**
   * Return the fully qualified name of the custom resource wizard XML 
   *
   * @return wizard file name
   */
  public String getWizardName()
  {
    return EP_RECORD_WIZARD;
  }

  /**
   * Required to implement ICustomResourceConfig
   *
   * @return the template file names
   */
  public String[] getTemplateNames()
  {
    // No templates of its own; the config space work is left to the nested JDBC manager.
    return new String[0];
  }  
  
  /**
   * Interface to external caller ( config manager ) - passes the parent id
   * to the nested JDBC action mgr and lets it perform its config space operations.
   *
   * @return status object representing result of operation 
   */
  public ConfigStatus doConfigSpaceOperations()
  {
     try
     {
       log("Performing JDBC config space operations");
       
       // Set the parent id on the nested action mgr
       mCTMgr.setParentId(mParentId);
       
       return mCTMgr.doConfigSpaceOperations();
     }
     catch (Exception e)
     {
       return ConfigStatus.createError(e);
     }
  }
  
  public static void log(String strLogMessage)
  {
    // Writes only when debug is enabled for this class's category.
    if (cat.isDebugEnabled())
      cat.debug(strLogMessage);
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
