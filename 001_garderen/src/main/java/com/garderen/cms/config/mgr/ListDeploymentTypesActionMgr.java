/*
 * Builds a two-column table that pairs each object type with every deployment type loaded for it,
 * and returns it inside an informational status. The action framework reaches the listing through
 * a single local step whose doStep calls listDeploymentTypes. Object types are loaded first, and
 * then, for each one, its deployment types are loaded and read back right away, so each read
 * depends on the load just before it.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.config.client.common.ConfigInfoBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * 
 * Show all deployment types defined in the system.  Display 2 columns:  object type and its deployment type.
 * 
 */

public class ListDeploymentTypesActionMgr extends CMSOpsAgentActionMgrBase
{	

		
	public ListDeploymentTypesActionMgr () 
	{
		super ();
		setLogCategory (ListDeploymentTypesActionMgr.class.getName ());		
	}	
	public ListDeploymentTypesActionMgr (IActionMgrEnv env, ICMSOpsAgent cmsClient)
	{
		super (env, cmsClient);
		setLogCategory (ListDeploymentTypesActionMgr.class.getName ());		
	}
	

	
	public ActionStepMgr getActionStepMgr ()
	{
		// Only the listing step is added, and its undo does nothing because listing changes no
		// configuration.
		ActionStepMgr mgr = new ActionStepMgr (3);
		mgr.addStep (new StepListDeploymentTypes());
		return mgr;
		
	}	
	class StepListDeploymentTypes extends LocalActionStep
	{		
		public StepListDeploymentTypes ()
		{			
			super (ConfigMgrMsg.getMsgObject("94"));
		}
		public ConfigStatus doStep ()
		{
			return ListDeploymentTypesActionMgr.this.listDeploymentTypes();
		}
		public ConfigStatus undoStep ()
		{
			return ConfigStatus.getOK();
		}
	}
		
	/**
	 * Any exception drops the rows collected so far and returns an error status instead of a
	 * partial table.
	 */
	public ConfigStatus listDeploymentTypes(){
		ConfigStatus status = ConfigStatus.getOK();
		
		try{

		ConfigInfoBundle bundle = new ConfigInfoBundle();
		// Titles are appended in call order, so the object type column comes before the deployment
		// type column, matching the cell order of each row.
		bundle.setColumnTitle(ConfigMgrMsg.getMsgObject("110").localize());
		bundle.setColumnTitle(ConfigMgrMsg.getMsgObject("112").localize());
		loadObjectTypes(true, false);
		String[] objectTypes = getObjectTypeNames();
		for(int i=0; i<objectTypes.length; i++)
		{
			// Deployment types are reloaded per object type code; a type with none adds no row, so
			// types A with x and y and B with none give rows (A,x) and (A,y).
			loadDeploymentTypes(getObjectTypeCode(objectTypes[i]));
			String[] deploymentTypes = getDeploymentTypes();
			for(int j=0; j<deploymentTypes.length; j++){
				ArrayList vals = new ArrayList();
				vals.add(objectTypes[i]);
				vals.add(deploymentTypes[j]);
				// Passing a correctly sized String array makes toArray return a String[], which
				// the cast relies on.
				String[] valRow = new String[vals.size()];
				bundle.setRow((String[]) vals.toArray(valRow));
			}
		}

		// The message carries the printed table text, while the status also keeps the bundle
		// itself and is flagged as formatted.
		MsgObject mo = ConfigMgrMsg.getMsgObject("173",bundle.print());
		status = new ConfigStatus(ConfigStatusCode.INFO, mo);
			status.setFormattedTable(bundle);
			status.setFormattedMessage(true);

		
		} catch (Exception ex) {
			return ConfigStatus.createError (ConfigMgrMsg.getMsgObject("118"), ex);
		}
	return status;
	}

}
