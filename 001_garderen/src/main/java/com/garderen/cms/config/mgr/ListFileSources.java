/*
 * Lists every known file source as a four-column table. A single step calls doLocalOperations,
 * which creates an ops agent in-process, fetches a Hashtable keyed by file source name, sorts the
 * names, and adds each name's value list as one row. An empty table produces a message-only
 * informational status instead of a table. The action takes no properties, validation always
 * passes, there are no templates, and both the wizard name and the component updates are null.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigInfoBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public class ListFileSources extends ActionMgrBase 
{
	/**
	 * Shared logger; log writes through it only when debug output is enabled.
	 */
	static ContextLogger cat = LoggingManager.getContextLogger(ListFileSources.class.getName());

	public ConfigProperty[] getProperties() 
	{
		// A zero-length array tells callers that there are no properties to collect.
		ConfigProperty[] propArray = new ConfigProperty[0];
		return propArray;
	}
	
	public String getWizardName()
	{
		return null;
	}

	public ConfigStatus validateProperties() 
	{
		return ConfigStatus.getOK();
	}

	
	public ActionStepMgr getActionStepMgr ()
	{
		ActionStepMgr mgr = new ActionStepMgr (1);
		mgr.addStep(new StepOne());	
		return mgr;
	}
		
	class StepOne extends ActionStep
	{		
		public StepOne()
		{
			// Step number 1 with a fixed, unlocalized label.
			super (1, "Collecting File Source Information");			
		}
		
		public ConfigStatus doStep()
		{
			return ListFileSources.this.doLocalOperations();}
		
		public ConfigStatus undoStep()
		{
			return ConfigStatus.getOK();
		}		
	}
	
	public String[] getTemplateNames() 
	{
		String[] templates = new String[0];
		return templates;
	}

	public ComponentUpdate[] getComponentUpdates() 
	{
		return null;
	}
	
	public static void log(String message){
		if(cat.isDebugEnabled()){
			cat.debug(message);
		}
	}
	
    public ConfigStatus doLocalOperations()
    {
      ConfigStatus status = ConfigStatus.getOK();
      try
      {
        ICMSOpsAgent cmsClient = new CMSOpsAgent();

        log("Going to obtain the existing file source list");
        Hashtable fslist = cmsClient.getFSBundles();
        // Names are taken from the map keys and sorted, so rows appear in name order; Arrays.sort
        // on an Object array throws ClassCastException if the keys are not mutually comparable,
        // and that exception ends up in the error status below.
        Object[] fsNames = fslist.keySet().toArray();


        Arrays.sort(fsNames);
       
        // With no file sources the status carries only a message, with no table attached.
        if ((fsNames == null) || (fsNames.length == 0))
        {
          log("No existing file sources.");
          MsgObject mo = ConfigMgrMsg.getMsgObject("115");          
          status = new ConfigStatus(ConfigStatusCode.INFO, mo);
          status.setFormattedMessage(true);

        } else {

        	String fsh = "File Source Name";
            String mph = "Mount Path";
            String dph = "Delete Pending";
            String sh  = "Scan";
            
      		ConfigInfoBundle bundle = new ConfigInfoBundle();
      		bundle.setColumnTitle(fsh);
      		bundle.setColumnTitle(mph);
      		bundle.setColumnTitle(dph);
      		bundle.setColumnTitle(sh);
      		for(int i=0; i<fsNames.length; i++)
      		{
              String name = (String)fsNames[i];
              log("Received fs name " + name);

              // Each value is cast to an ArrayList, and its elements become the row's cells in
              // list order, so they have to line up with the four column titles.
              ArrayList plist = (ArrayList)fslist.get(name);
              String[] vals = new String[plist.size()];
              bundle.setRow((String[]) plist.toArray(vals));            	  
      		}
      		MsgObject mo = ConfigMgrMsg.getMsgObject("173",bundle.print());
      		
      		status = new ConfigStatus(ConfigStatusCode.INFO, mo);
      		status.setFormattedTable(bundle);
      		status.setFormattedMessage(true);

       
        }
      } catch (Exception ex) {
        // Any failure, including a bad cast of a key or value, returns an error status built from
        // the exception.
        return ConfigStatus.createError(ConfigMsg.getMsgObject("395", ex));
      }	
      return status;

    }	  

			
			
}
