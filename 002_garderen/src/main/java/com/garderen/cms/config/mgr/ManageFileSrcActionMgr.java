/*
 * Lets a user pick an existing file source and either create or remove a scan on it. getProperties
 * merges this manager's two properties with those of a NewFileSrcScanActionMgr, and getFSList
 * supplies the file source names that can be picked. The single ProductStep calls
 * doConfigSpaceOperations. That method hands creation to the contained scan manager, which
 * getNewFileSrcScanActionMgr builds lazily, or removes the scan through the ops agent. The ops
 * agent is created on first use by getCMSOpsAgent and then shared by every operation here.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

public class ManageFileSrcActionMgr extends ActionMgrBase
{
	static ContextLogger cat = LoggingManager
			.getContextLogger(ManageFileSrcActionMgr.class.getName());
		
	
	public static final String FS_NAME = "FSName";
	public static final String FS_ACTION = "FSAction";
	public static final String FS_CREATE_SCAN  = "CREATE_SCAN";
	public static final String FS_REMOVE_SCAN  = "REMOVE_SCAN";
	private ICMSOpsAgent mCMSOpsAgent;
			
	private Hashtable mCmsContext = null;
	/**
	 * Stays null until getNewFileSrcScanActionMgr (or getContainedActionMgrs) runs; while it is
	 * null, doConfigSpaceOperations cannot take the create path.
	 */
	NewFileSrcScanActionMgr mNewFileSrcScanActionMgr = null;

	public ConfigProperty[] getProperties() 
	{
		ArrayList list = new ArrayList();
		ConfigProperty prop = new ConfigProperty( FS_NAME,
		"File source name as it exists in the VCM server.");		
		list.add(prop);
            
		prop = new ConfigProperty( FS_ACTION,
		"File source action that is being performed. Values are CREATE_SCAN to create a file source scan " +
		"for an existing file source, REMOVE_SCAN to remove a file source scan " + 
		 "for an existing file source.");
		list.add(prop);

		// A separate instance built with the no-argument constructor serves only to read its
		// property definitions. A name defined by both managers would appear twice in the returned
		// array.
		NewFileSrcScanActionMgr scanMgr = new NewFileSrcScanActionMgr();		
		ConfigProperty[] scanProps = scanMgr.getProperties();
		for (int i = 0; i < scanProps.length; i++) 
		{
		    list.add(scanProps[i]);
	    }
		
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[])list.toArray(propArray);	
		return propArray;
	}
	
	public String getWizardName() { 
		return "/com/garderen/cms/config/wizard/managefs.xml"; 
		}

	public String [] getTemplateNames () 
	{
		// An empty array, not null, means this action uses no templates.
		String[] templates = new String[0];
        return templates;
	}
        
    private boolean isRemoveScan() throws ConfigException 
    {
        String value = getPropertyValue(FS_ACTION);
        // The match ignores case, so "remove_scan" also selects removal.
        if (value != null && value.equalsIgnoreCase(FS_REMOVE_SCAN)) 
        {
			log("File source Action: Remove a file source scan"); 
            return true;
        } 
        else 
        {
           return false;
        }
    }

    private boolean isCreateScan() throws ConfigException 
    {
        // Any value other than REMOVE_SCAN, including null or an unrecognised string, counts as a
        // create request.
        boolean removeRes = isRemoveScan();
        return (!removeRes);
    }
    
	private CMSComponent getCMSComponent() 
	{
        return (CMSComponent)getConfigComponent();
    }
    	
    public ConfigStatus getFSList() throws ConfigException 
    {
        String[] dglist = new String[0];
        try 
        {
            ICMSOpsAgent cmsClient = getCMSOpsAgent();
			log("Going to obtain the existing file source List");
            dglist = cmsClient.getSFList();
            if (dglist == null || dglist.length == 0) 
            {
                // This exception is caught by the handler below and rethrown with the generic
                // list-failure message.
                throw new ConfigException("No file source's present in the VCM server to manage");
            }
			Vector vList = new Vector();
			for (int i = 0; i < dglist.length; i++) 
			{
				// The default file source is never offered. If it was the only entry, the list
				// ends up empty and the 396 status below is returned instead of an exception.
				if( dglist[i].equals("VCM Default File Source" ))
					continue;
				else
					vList.add(dglist[i]);
			}
			dglist = new String[vList.size()];
			vList.toArray(dglist);
			
			// Sorted so the names appear in alphabetical order.
			Arrays.sort(dglist);

            if (dglist == null || dglist.length == 0) 
            {
                ConfigStatus status = ConfigStatus.createError(ConfigMsg.getMsgObject("396"));
                status.setIsListMessage(true);
                return status;
            }
        } 
		catch (Exception ex) 
        {
			log("Error: Exception while obtaining the file source list");
			throw new ConfigException("Exception while obtaining the file source list from VCM server.", ex);
        }
		ConfigStatus status = ConfigStatus.getOK();
        status.setHasListItems(true);
        status.setListItems(dglist);
        return status;
    }
    

    public boolean scanExists() throws ConfigException
    {
      	String fsname = null;	
		log("Calling scanExists...");		
		try 
        {
            ICMSOpsAgent cmsClient = getCMSOpsAgent();
			log("Going to obtain the existing Deployment Group List");
            fsname = getPropertyValue(FS_NAME);
            // The Boolean is unboxed in the test below, so a null reply raises a
            // NullPointerException, which is wrapped as a ConfigException.
            Boolean res = cmsClient.scanExists(fsname);
			if( res )
			{
				log("Scan already exists for " + fsname);
				return true;
			}
			else
			{
				log("Scan does not exist for " + fsname);
				return false;
			}
			
        } 
		catch (Exception ex) 
        {
			log("Error: Exception while obtaining the file source list");
			throw new ConfigException("Exception verifying if a scan exists for file source " + fsname, ex);
        }
    }

    public boolean noScanExists() throws ConfigException
    {
      	log("Calling noScanExists...");		
		// Exceptions from scanExists propagate unchanged.
		return !scanExists();
    }


	 public ConfigStatus doConfigSpaceOperations() 
	{
    	String fsname = null;
		try
        {
            ICMSOpsAgent cmsClient = getCMSOpsAgent();
            fsname = getPropertyValue(FS_NAME);
            // Create is chosen only when the contained manager exists. Otherwise a create request
            // matches neither branch and OK is returned with nothing done.
            if( isCreateScan() && mNewFileSrcScanActionMgr != null )
			{
				log("Going to create file source scan for " + fsname);
				mNewFileSrcScanActionMgr.setFileSourceName(fsname);
				return mNewFileSrcScanActionMgr.doConfigSpaceOperations();
			}
            if( isRemoveScan()) 
			{
				log("Going to remove file source scan from " + fsname);
				cmsClient.removeStaticFileSourceScan(fsname);
			}
		}
		catch(Exception ex)
        {          
			// Every failure, including agent creation, becomes a 397 error status rather than a
			// thrown exception. fsname is still null if the failure happened before it was read.
			return ConfigStatus.createError(ConfigMsg.getMsgObject("397", fsname,ex));   
        }
		return  ConfigStatus.getOK();
	}
	
	
    public ConfigStatus validateProperties() 
	{		            
 		return ConfigStatus.getOK();		
	}

   	public ActionStepMgr getActionStepMgr() 
   	{
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new ProductStep());
		return mgr;
	}

    
	public ComponentUpdate[] getComponentUpdates() 
	{
	    return null;
	}
    
    /**
     * The only step, at index 0. No undo is defined here.
     */
    class ProductStep extends ActionStep {
			
		public ProductStep() 
		{
			super(0, "Updating File Source");
		}

		public ConfigStatus doStep() 
		{
			return doConfigSpaceOperations();
		}
	}
 
     public ICMSOpsAgent getCMSOpsAgent() throws ConfigException {
        // Created once and reused. Failures while reading the component or building the agent are
        // wrapped in ConfigException.
        if (mCMSOpsAgent == null) {
            try {
            	// Get the CM Agent to perform the required operations 
				CMSComponent cmsComp = getCMSComponent();
			 	mCmsContext = cmsComp.getSystemContextProperties( );
                mCMSOpsAgent = new CMSOpsAgent();
            } catch (Exception ex) {
                throw new ConfigException(ex);
            }
        }
        return mCMSOpsAgent;
    }
    
   

    /**
     * Shared by all instances, and writes only when debug logging is enabled.
     */
    public static void log(String message) 
    {
        if (cat.isDebugEnabled()) 
        {
            cat.debug(message);
        }
    }
    
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException 
	{
		// Always holds exactly one manager, so calling this also forces the contained scan manager
		// to be built.
		ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
		containedMgrs[0] = getNewFileSrcScanActionMgr();
		return containedMgrs;
	}
	
	public NewFileSrcScanActionMgr getNewFileSrcScanActionMgr() throws ConfigException
	{
		try {
            // lazily create the contained file source scan action manager
            if (mNewFileSrcScanActionMgr == null) 
            {
                // Building it also calls getCMSOpsAgent, so the ops agent is created here if it
                // does not exist yet.
                mNewFileSrcScanActionMgr = new NewFileSrcScanActionMgr(getActionMgrEnv(), getCMSOpsAgent(), false);
            }
        } 
        catch (Exception ex) 
        {
            throw new ConfigException("Error creating a included action manager", ex);
        }
		return mNewFileSrcScanActionMgr;
	}


}
