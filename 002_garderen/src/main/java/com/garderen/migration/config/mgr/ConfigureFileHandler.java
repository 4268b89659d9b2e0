/*
 * Configures a file handler for one content type as a config-space action. init records the
 * content type id, and the setters record the registered handler's config id and a preference.
 * doConfigSpaceOperations runs createHandler, which copies class name, args, type and flags from
 * the registered handler component into a NewHandlerCompActionMgr. That manager targets the
 * content type's "V6Templates" deployment type, and its status becomes this action's result. It
 * contributes no properties or component updates, and validation always reports OK.
 */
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

public class ConfigureFileHandler extends ActionMgrBase implements IHandlerConfig
{
    /**
     * Set inside createHandler before the nested manager runs, so it can be true even when that
     * call then throws; it is never reset afterwards.
     */
    private boolean mRestartNeeded = false;
    
    /**
     * Must be set through init before the first getContentTypeComponent call, because the
     * component built from it is cached.
     */
    private String mParentId = null;

    /**
     * Any value given to setDeploymentType is overwritten by createHandler with the id found by
     * getDeploymentTypeName.
     */
    private String mDTCfgId;
    private String mRegHandlerCfgId;
    private String mHandlerPreference;
    /**
     * Built lazily once; a later init with another id does not rebuild it.
     */
    private ContentTypeComponent mContentTypeComponent;
   
    //Logger
    private static final ContextLogger logger = 
    LoggingManager.getContextLogger(ConfigureFileHandler.class.getName());
    
    public ConfigureFileHandler()
    {
        super();
    }
    
    public void setHandlerCfgId(String cfgid) throws ConfigException 
    {
        mRegHandlerCfgId = cfgid;
    }

    public String getHandlerCfgId() throws ConfigException 
    {
        return mRegHandlerCfgId;
    }

    public void setHandlerPreference(String value) throws ConfigException 
    {
        mHandlerPreference = value;
    }
    
    public String getHandlerPreference() throws ConfigException
    {
        return mHandlerPreference;
    }
    
    public void init(String contentTypeCfgId)
    {
        mParentId = contentTypeCfgId;
    }
    
    public ComponentUpdate[] getComponentUpdates() 
    {
        return null;
    }
    
    public ConfigStatus validateProperties() 
    {
        return ConfigStatus.getOK();
    }
    
    public String getWizardName() 
    {
        return "/com/garderen/migration/config/wizard/configurefilehandler.xml";
    }
    
    public void setDeploymentType(String cfgid)throws ConfigException
    {
        mDTCfgId = cfgid;
    }
    
    public void log(String message)
    {
        if ( logger.isDebugEnabled() )
        {
            logger.debug(message);
        }
    }
    
    public ConfigProperty[] getProperties() 
    {
        ArrayList list = new ArrayList();
        // The list is never filled, so callers always get a zero-length array.
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[])list.toArray(propArray);
        return propArray;
    }
    
    public ActionStepMgr getActionStepMgr() 
    {
        ActionStepMgr mgr = new ActionStepMgr(1);
        return mgr;
    }
 
    public ConfigStatus doConfigSpaceOperations() 
    {
        // A status returned by createHandler replaces this OK value, so an error status that comes
        // back without an exception still leads to the restart flag being set below.
        ConfigStatus status = ConfigStatus.getOK();
        try 
        {
            status = createHandler();    
        } 
        catch (Exception ex) 
        {
            // Any exception from createHandler, including ConfigException, is wrapped into an
            // error status instead of being thrown to the caller.
            StringMsgObject m = new StringMsgObject("Error updating config space");
            return ConfigStatus.createError(ConfigException.getOne(this, m, ex));
        }
        mRestartNeeded = true;
        return status;
    }	
	
    public boolean isRestartNeeded() 
    {
        return mRestartNeeded;
    }

    
   private ContentTypeComponent getContentTypeComponent()
   {
      // Reuses the cached component, so all lookups share one instance tied to the first
      // mParentId.
      if(mContentTypeComponent == null)
        mContentTypeComponent = new ContentTypeComponent(mParentId, getIConfigSpace());
      
      return mContentTypeComponent;
    }
       
    public String getContentTypeId()
        throws ConfigException
    {
        return getContentTypeComponent().getConfigId();
    }   
  
    public String getDeploymentTypeName() 
    throws ConfigException 
    {
        DeploymentTypeComponent[] dtComps 
            = getContentTypeComponent().getDeploymentTypeComponents();
        if (dtComps.length > 0) 
        {
            // Returns the first match by name: for deployment types named "Default" and
            // "V6Templates", the second one's config id is returned; with no match the result is
            // null.
            for (int i=0;i<dtComps.length;i++) 
            {
                String dtName = dtComps[i].getDeploymentTypeName();
                if (dtName.equals("V6Templates"))
                {
                    return dtComps[i].getConfigId();
                }
            }
        }
        return null;
    }
     
 

    private ConfigStatus createHandler() 
    throws ConfigException 
    {
        RegHandlerComponent reg= new RegHandlerComponent(getHandlerCfgId(), 
            getIConfigSpace());
        // Here the deployment type is found by name; a null result is passed unchanged to
        // NewHandlerCompActionMgr.
        mDTCfgId = getDeploymentTypeName();
        NewHandlerCompActionMgr hMgr= new NewHandlerCompActionMgr(getActionMgrEnv(),mDTCfgId);
        // Each handler setting is copied from the registered handler component named by
        // mRegHandlerCfgId, so setHandlerCfgId must run first.
        hMgr.setHandler(reg.getClassname());
        hMgr.setHandlerArgs(reg.getArgs());
        hMgr.setHandlerType(reg.getHandlerType());
        hMgr.setHandlerFlags(reg.getHandlerFlags());
        
        log("Invoking doConfigSpaceOperations on " + hMgr);
        mRestartNeeded = true;
        // The nested manager performs the actual config-space changes, and its status is what
        // doConfigSpaceOperations returns.
        return hMgr.doConfigSpaceOperations();
    }
}
