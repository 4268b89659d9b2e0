/*
 * Reconfigures the handler on a deployment agent's all-types node, using the registered handler
 * chosen by the HandlerID property. If that handler names its own config manager class, other than
 * RegHandlerComponent.CFG_MGR_NAME, the class is loaded by reflection and its action steps are
 * used. Otherwise StepProcessTemplate rebuilds the handler through NewHandlerCompActionMgr. In
 * both cases StepGenerateCacheFile runs last: it pushes config files and stops and restarts the
 * agent around the push. getActionStepMgr reads the cached mIHMgr but never creates it, so
 * getIncludedActionMgr must run first for the handler's own steps to be used.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.DAAllTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;

public class ModifyDAAllHandlerConfig extends ActionMgrBase
{
    
	static ContextLogger cat = LoggingManager
			.getContextLogger(ModifyDAAllHandlerConfig.class.getName());
	
	/**
	 * Holds the config id of a registered handler node, matching the values produced by
	 * getHandlerListValues.
	 */
	public static final String HANDLER_ID     = "HandlerID";
	
	private DAComponent mDAComp;
	private CMSComponent mCMSComp;
	
	private String mRegHandlerClassname = null;
	/**
	 * Set only by getIncludedActionMgr and reused after that.
	 */
	private ICustomHandlerConfig mIHMgr = null;   
	
	public ConfigProperty[] getProperties() 
	{
		ArrayList list = new ArrayList();
		ConfigProperty prop = new ConfigProperty( HANDLER_ID, "Registered handler component cfg id");
		list.add(prop);
		// Handler-specific properties are added only once an action manager environment exists;
		// without one, only HandlerID is returned.
		if( getActionMgrEnv() != null )
		{
			ConfigProperty[] cProps = getModifyMgrProperties();
			log("Found "+ cProps.length+ " properties ");
			for( int i = 0; i < cProps.length; i++ )
			{
			    list.add(cProps[i]);
			}
	}				
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[])list.toArray(propArray);	
		return propArray;
	}
    
	/**
	 * Goes through every all-types handler id and reads its CONFIG_MGR variable. Ids with no
	 * value, or with the default manager name, are skipped. Each remaining class is instantiated
	 * and its properties are appended without removing duplicates. If the component or id list
	 * cannot be read, the outer catch leaves the result empty.
	 */
	private ConfigProperty[] getModifyMgrProperties()
    {
		ConfigProperty[] props = new ConfigProperty[0];
		ArrayList list = new ArrayList();
			// An exception for one handler skips only that handler; the properties collected from the
			// other handlers are still returned.
			try
			{
				
				CMSComponent cmscomp = getCMSComponent();
				String[] ihids = cmscomp.getDAAllHandlerIds();
				for( int i = 0; i < ihids.length; i++ )
				{
				  try
				  {
					ConfigVariable var = getIConfigSpace().getVariable(ihids[i] + "/" + RegHandlerComponent.CONFIG_MGR, true);
					if(var == null || var.isNull() )
						continue;
					log("Handler clasname  :" + var.getRunValue() + ", handler node id " + ihids[i]);
					String cfgClassname = var.getRunValue();
                    if( cfgClassname.equals(RegHandlerComponent.CFG_MGR_NAME) )
						continue;
					log("Getting properties for " + ihids[i] + " with classname " + cfgClassname);  	
            		// The class needs an accessible no-argument constructor and must implement
            		// ICustomHandlerConfig. Otherwise the cast throws and only this handler is
            		// skipped.
            		Object obj = Class.forName(cfgClassname).newInstance();
					ICustomHandlerConfig ctMgr = (ICustomHandlerConfig) obj;
				    ctMgr.setActionMgrEnv(getActionMgrEnv());
					props = ctMgr.getProperties();
					log("Found "+ props.length+ " properties for " + ihids[i]);
					for( int j = 0; j < props.length; j++ )
					{
						list.add(props[j]);
					}
				  }
				  catch (Exception e)
				  {
					log("Exception obtaining properties for " + ihids[i] + ": " + e);
				  }
				}
		}        
        catch (Exception e)
        {
        	log("Exception obtaining properties: " + e);
        }
    
        props = new ConfigProperty[list.size()];
        return (ConfigProperty[])list.toArray(props);
    }

	
	
	
    
	/**
	 * Built once from the parent config id of this node. If the component is not a
	 * DAAllTypeComponent, the cast failure comes back as a ConfigException.
	 */
	private DAComponent getDAComponent() throws ConfigException {
        if (mDAComp == null) {
            try {
                // The DA component is the parent of this all-types handler node
                    DAAllTypeComponent comp = (DAAllTypeComponent) getConfigComponent();
                    mDAComp = new DAComponent(comp.getParentConfigId(), getIConfigSpace());
            } 
            catch (Exception ex) 
            {
                throw new ConfigException(ex);
            }
        }
        return mDAComp;
    }
    
    
	/**
	 * Cached after the first lookup. Unlike the other lookups, exceptions here propagate
	 * unwrapped.
	 */
	private CMSComponent getCMSComponent() throws ConfigException {
        if (mCMSComp == null) 
        {
            mCMSComp = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent();
        }
        return mCMSComp;
    }
    
	
    
    public String getWizardName() 
	{ 
		return "/com/garderen/cms/config/wizard/daallnode.xml"; 
	}
    
	
    /**
     * True only when the registered class name resolves to a non-null value other than the default
     * manager name. Any lookup error counts as false.
     */
    public boolean hasIncludedMgr() 
	{		
        try {
        	String cfgClassname = getRegisteredActionMgrClassname();
			 if( cfgClassname == null )
				return false;

			if( cfgClassname.equals(RegHandlerComponent.CFG_MGR_NAME) )
				return false;
        }
        catch(Exception ex) 
        {
            return false;
        }

		return true;
	}
	
		
	/**
	 * Steps run in this order: either all of the included manager's steps or the template step,
	 * then the cache-file step, always last. If mIHMgr has not been created yet, the template step
	 * is used even when hasIncludedMgr is true.
	 */
	public ActionStepMgr getActionStepMgr() 
   	{
		ActionStepMgr mgr = new ActionStepMgr(1);
		boolean bAdded = false;
		
			if( hasIncludedMgr() )
			{
				if( mIHMgr != null )
				{
					bAdded = true;
					ActionStepMgr damgr = mIHMgr.getActionStepMgr();
					ArrayList dasteps = damgr.getActionSteps();
					Iterator iter = dasteps.iterator(); 
					while( iter.hasNext() )
					{
						ActionStep step = (ActionStep)iter.next();
						mgr.addStep(step);
					}
				}
				
			}
		
		if( !bAdded )
			mgr.addStep(new StepProcessTemplate());
		
		mgr.addStep(new StepGenerateCacheFile());
		return mgr;
	}

	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException 
	{
		// Returns null rather than an empty array when there is no included manager.
		ActionMgrBase[] containedMgrs = null;
		ICustomHandlerConfig includedMgr = getIncludedActionMgr();
		if (includedMgr != null) {
			containedMgrs = new ActionMgrBase[1];
			containedMgrs[0] = (ActionMgrBase) includedMgr;
		}
		return containedMgrs;
	}

	
	public String getRegisteredActionMgrClassname() throws ConfigException
	{
		try 
        {              
            // Only a non-null result is cached. A null name is looked up again on every call, and
            // a cached name is never refreshed if HandlerID changes later.
            if (mRegHandlerClassname == null ) {
                RegHandlerComponent handlercomp = new RegHandlerComponent(getPropertyValue(HANDLER_ID), getIConfigSpace());
				mRegHandlerClassname = handlercomp.getConfigMgrClassname();
				log("Found classname to load:"+ mRegHandlerClassname);
            }
        } 
        catch (Exception ex) 
        {
            throw new ConfigException("Exception launching configuration manager class", ex);
        }
		return mRegHandlerClassname;
	}
	
		
	
	public ICustomHandlerConfig getIncludedActionMgr() throws ConfigException
	{
		try {
			
			// If there is no action manager associated with the selected 
			// registered handler, then return null
			if( mIHMgr == null && hasIncludedMgr() ) 
			{
				// hasIncludedMgr has just called getRegisteredActionMgrClassname, so this field is
				// filled in and is neither null nor the default name.
				String cfgClassname = mRegHandlerClassname;
				Object obj = Class.forName(cfgClassname).newInstance();
				ICustomHandlerConfig mgr = (ICustomHandlerConfig) obj;
				mgr.setActionMgrEnv(getActionMgrEnv());
		
				// The manager is initialised with the deployment agent's context and this node's
				// config id, then given the handler and agent config ids.
				mgr.init(getDAComponent().getConfigAgent().getAgentContext(), getConfigComponent().getConfigId());
				mgr.setHandlerCfgId(getPropertyValue(HANDLER_ID));
				mgr.setDACfgId(getDAComponent().getConfigId());
				mIHMgr = mgr;
	    	}
        } 
        catch (Exception ex) 
        {
            throw new ConfigException("Exception launching configuration manager class", ex);
        }
		return mIHMgr;
	}
 
	class StepProcessTemplate extends CSActionStep {
		
		
		public StepProcessTemplate()                 
        {
			super("Creating Registered Handler Config Space");
        }

        public ConfigStatus doStep() 
		{
			return doConfigSpaceOperations();
		}
		
		/**
		 * Undo reverts the config space. A failed revert becomes a warning, not an error.
		 */
		public ConfigStatus undoStep() 
		{
			try {
				getIConfigSpace().revert();
			} catch (Exception ex) {
				return ConfigStatus.createWarning(ex);
			}
			return ConfigStatus.getOK();
		}
	}
	

	public ConfigStatus validateProperties() 
	{		            
        ConfigStatus status = ConfigStatus.getOK();
		
        try {
                String hid = getPropertyValue(HANDLER_ID);
                // Rejects both null and empty ids with error 374. Failures while reading the
                // property give error 377.
                if( hid == null || hid.length() == 0 ) 
				{
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("374", hid));
                }
        }
        catch (Exception ex) 
		{
            return ConfigStatus.createError(ConfigMsg.getMsgObject("377", ex));
        }
		return status;
		
	}
    
	 public ConfigStatus doConfigSpaceOperations() 
	{
    	
	try 
        {
			           
		    String cfgId = getConfigComponent().getConfigId();
			String hid = getPropertyValue( HANDLER_ID );
			// Only null is rejected here; an empty id is caught by validateProperties.
			if( hid == null  )
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("374", hid));
			}
			log("Going to create a new handler with classname from " + hid);
			RegHandlerComponent reg = new RegHandlerComponent(hid, getIConfigSpace());
			ConfigNode node = getIConfigSpace().getNode( cfgId );
			// If this node is missing from the config space, OK is returned and nothing is
			// changed.
			if( node == null || node.isNull() )
				return ConfigStatus.getOK();
			// The new handler manager is filled with the class name, arguments, type and flags of
			// the registered handler. Any error status from it is returned as it is.
			NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(getActionMgrEnv(), cfgId );
			hMgr.setHandler( reg.getClassname() );
			hMgr.setHandlerArgs( reg.getArgs() );		 	
			hMgr.setHandlerType( reg.getHandlerType() );
			hMgr.setHandlerFlags( reg.getHandlerFlags() );
            log("Invoking doConfigSpaceOperations on " + hMgr );
			ConfigStatus status = hMgr.doConfigSpaceOperations();
			if( status.isError() )
				return status;
			
		}
		catch(Exception ex)
        {            
			return ConfigStatus.createError(ConfigMsg.getMsgObject("375", ex));
        }
		return  ConfigStatus.getOK();
	}
	 
	
		
	
    
	
	public ComponentUpdate[] getComponentUpdates()
	{
		// Exactly one update, for this node.
		ComponentUpdate[] updates = new ComponentUpdate[1];
		// 2 = CHANGED_RECURSE
		updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 2 );
		log("Will send CHANGED_RECURSE component update");
				
		return updates;
	}
	
		
	
	class StepGenerateCacheFile extends CSActionStep { 
        
        public StepGenerateCacheFile()                 
        {
            super("Generating Cache File and Restarting Deployment Agent");
        }
        
        public ConfigStatus doStep()
        {
            try {
            	IRemoteVMPOps vmpOps = getDAComponent().getConfigAgent().getAgentContext().getRemoteVMPOps();
            	String vgnagentId = getDAComponent().getVgnAgentComponent().getConfigId();
            	// Only an agent found running is stopped and later restarted; an agent that was
            	// already stopped stays stopped.
            	boolean wasRunning = vmpOps.isAlive(vgnagentId);
            	if (wasRunning) 
            	{
            		log("Stop Deployment Agent");
            		vmpOps.stopProcess(vgnagentId);
            	}
            	log("Push Config files");
            	// An agent stopped above is started again, whether or not the push succeeds.
            	boolean pushed = pushAllConfigFiles();
            	if (wasRunning) 
            	{
            		log("Start Deployment Agent");
					vmpOps.startProcess(vgnagentId);
            	}
            	if (!pushed)
            	{
					// A failed push gives error 368 naming the agent id. Exceptions give error
					// 404.
					return ConfigStatus.createError(ConfigMsg.getMsgObject("368", vgnagentId)); 
            	}
            	
            } catch (Exception ex) {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("404", ex));                
            }
                return ConfigStatus.getOK();
        }
        
        
        public ConfigStatus undoStep()
        {
        	try {
                getIConfigSpace().revert();
            } catch (Exception ex) {
                return ConfigStatus.createWarning(ex);
            }
            return ConfigStatus.getOK();
        }
    }

   
    

    
	public static void log(String message) {
        if (cat.isDebugEnabled()) {
            cat.debug(message);
        }		
			
	}
	
	
	
	public ListItem[] getHandlerListValues() throws ConfigException {
		ListItem[] epList = new ListItem[0];
        try 
        {              
				CMSComponent cmscomp = getCMSComponent();
				// Each list item shows the handler's NAME value as its label and uses the handler
				// node id as its value.
				String[] ihids = cmscomp.getDAAllHandlerIds();
				// An id with no NAME variable is left out.
				ArrayList items = new ArrayList();
				for( int i = 0; i < ihids.length; i++ )
				{
					String id = ihids[i];
					ConfigVariable var = getIConfigSpace().getVariable(id + "/" + RegHandlerComponent.NAME, true);
					if(var == null || var.isNull() )
						continue;
					ListItem item = new ListItem();
					log("Handler description  :" + var.getRunValue() + ", handler node id " + id);
					item.setLabel(var.getRunValue());
					item.setValue(id);
					items.add(item);
				} 
				epList = (ListItem[]) items.toArray(new ListItem[items.size()]);
		} 
        catch (Exception ex) 
        {
            throw new ConfigException("Exception querying config server for registered handler data.", ex);
        }

        // This check is outside the try, so its message reaches the caller unwrapped.
        if( epList == null || epList.length == 0  )  {
			 throw new ConfigException("No Non-Primary handlers have been registered for this action. Register a handler for all content(AllTypes) prior to launching this action.");
        }
			return epList;
    }

	public String getActiveConfigAgentId()
	{
		try {
			// Returns null instead of throwing when the deployment agent or its config agent
			// cannot be resolved.
			return getDAComponent().getConfigAgent().getConfigId();
        } catch (Exception ex) 
        {
            return null;
		}
	}
	
	} // eof class ModifyDAAllHandlerConfig
