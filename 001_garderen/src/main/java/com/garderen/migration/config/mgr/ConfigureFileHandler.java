package com.garderen.migration.config.mgr;

import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.mgr.IHandlerConfig;
import com.garderen.cms.config.mgr.NewHandlerCompActionMgr;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * <code>ConfigureFileHandler</code> allows the Configuration Handler to be configured.
 *
 */
public class ConfigureFileHandler extends ActionMgrBase implements IHandlerConfig
{
   private static final ContextLogger logger = LoggingManager.getContextLogger(ConfigureFileHandler.class.getName());
   private boolean mRestartNeeded = false;
   /**
    * Set by init. The content type component is built from it on first use, so init must run
    * before any method that reaches getContentTypeComponent.
    */
   private String mParentId = null;
   
   private String mDTCfgId;
   
   private String mRegHandlerCfgId;
   
   private String mHandlerPreference;
   
   /**
    * Cached after the first build; a later init call does not reset it.
    */
   private ContentTypeComponent mContentTypeComponent;
   
    /**
     * Stores standard file handler configuration with this mgr.
     * 
     * @param cfgid  The configuration id of a standard file handler.
     */
    public void setHandlerCfgId(String cfgid)  throws ConfigException
    {
       mRegHandlerCfgId = cfgid;
    }
    
    /**
     * Access the configuration id of a standard file handler.
     * 
     * @return mRegHandlerCfgId the configuration id of a standard
     * file handler.
     */
    public String getHandlerCfgId() throws ConfigException
    {
       return mRegHandlerCfgId;
    }
    
    /**
     * Sets the Preference for the New Handler.
     * @param value Preference is for new handler.
     */
    public void setHandlerPreference(String value)  throws ConfigException
    {
       mHandlerPreference = value;
    }

    /**
     * Access the preference for the new handler.
     * 
     * @return mHandlerPreference
     */
    public String getHandlerPreference() throws ConfigException
    {
       return mHandlerPreference;
    }
    
    
   /**
    * Initializes the mgr.  
    * 
    */
   public void init(String contentTypeCfgId)
   {
      mParentId = contentTypeCfgId;
   }

   /**
    * @see ActionMgrBase#getComponentUpdates()
    */
   public ComponentUpdate[] getComponentUpdates()
   {
	   // Returns null rather than an empty array, so callers must handle null.
	   return null;
   }

   /**
    * Ensures the properties are valid. Currently there are no restrictions 
    * on the properties.
    * 
    * @return the OK status object
    */
   public ConfigStatus validateProperties()
   {
      return ConfigStatus.getOK();
   }

    /**
    * @see ActionMgrBase#getWizardName()
    */
   public String getWizardName()
   {
      return "/com/garderen/migration/config/wizard/configurefilehandler.xml";
   }

   /**
    * Stores the configuration id of a deployment type component.
    * 
    * @param cfgid  The configuration id of a deployment type component.
    */
   public void setDeploymentType(String cfgid)  throws ConfigException
   {
      mDTCfgId = cfgid;
   }

   public void log(String message)
   {
      if (logger.isDebugEnabled())
      {
         logger.debug(message);
      }
   }

   /**
    * Gets an array of all properties
    * @return   An array of the property objects
   */
   public ConfigProperty[] getProperties()
   {
	   // The list is always empty, so this always returns a zero-length array.
	   ArrayList list = new ArrayList();
	   ConfigProperty[] propArray = new ConfigProperty[list.size()];
	   propArray = (ConfigProperty[]) list.toArray(propArray);
	   return propArray;
   }

   /**
    * Overrides method in superclass and sets number of steps
    * to 1 to indicate no step minimization should be performed.
    */
   public ActionStepMgr getActionStepMgr()
   {
      ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.CREATE);
      return mgr;
   }

   /**
    * Perform configuration space updates.
    */
   public ConfigStatus doConfigSpaceOperations()
   {
      ConfigStatus status = ConfigStatus.getOK();
      try
      {
    	  // Any exception, including runtime ones, is turned into an error status. On that path
    	  // mRestartNeeded is not set here, although createHandler may already have set it.
    	  status = createHandler();
      }
      catch (Exception ex)
      {
         StringMsgObject m = new StringMsgObject("Error updating config space");
         return ConfigStatus.createError(ConfigException.getOne(this,m,ex));
      }
      
      // always restart because of the handler create
      mRestartNeeded = true; 
      // Reached even when createHandler returned an error status, so a restart is flagged for that
      // case too.
      return status;
   }
   
   public boolean isRestartNeeded()
   {
      return mRestartNeeded;
   }
   
   private ContentTypeComponent getContentTypeComponent()
   {
      if (mContentTypeComponent == null)
      {
         // Built from mParentId as it stands on the first call.
         mContentTypeComponent = new ContentTypeComponent(mParentId, getIConfigSpace());
      }
      return mContentTypeComponent;
   }
   
   public String getContentTypeId() throws ConfigException
   {
      return getContentTypeComponent().getConfigId();
   }

   /**
    * Returns the configuration id of the "V6Templates" deployment type
    * 
    * @return the deployment type configuration id, or null if none
    */
   public String getDeploymentTypeName() throws ConfigException
   {
       // Returns the config id of the matching deployment type, not its name.
       DeploymentTypeComponent[] dtComps = getContentTypeComponent().getDeploymentTypeComponents();
       String dtName;
       
       if (dtComps.length > 0)
       {
          for (int i = 0; i < dtComps.length; i++)
          {
             dtName = dtComps[i].getDeploymentTypeName();
             // The comparison is case-sensitive and the first match wins. With no match, or with
             // no deployment types, null is returned.
             if (dtName.equals("V6Templates"))
             {
            	 return dtComps[i].getConfigId();
             }
          }
       }
       return null;
   }
  
   /**
    * Creates the new handler. 
    */
   private ConfigStatus createHandler() throws ConfigException  {
       // Get properties from the registered handler configuration
   	   RegHandlerComponent reg =
   		   new RegHandlerComponent(getHandlerCfgId(), getIConfigSpace());
       // Overwrites whatever setDeploymentType stored. If no "V6Templates" type exists, null is
       // passed on to NewHandlerCompActionMgr.
       mDTCfgId = getDeploymentTypeName();
       NewHandlerCompActionMgr hMgr = 
           new NewHandlerCompActionMgr(getActionMgrEnv(), mDTCfgId);
       // The class name, args, type and flags are all copied from the registered handler
       // configuration.
       hMgr.setHandler(reg.getClassname());
       hMgr.setHandlerArgs(reg.getArgs());
       hMgr.setHandlerType(reg.getHandlerType());
	   hMgr.setHandlerFlags(reg.getHandlerFlags());
       log("Invoking doConfigSpaceOperations on " + hMgr);
       // Set before delegating, so it stays true even if the delegate fails or throws.
       mRestartNeeded = true; // restart it.
       return hMgr.doConfigSpaceOperations();
    }

}
