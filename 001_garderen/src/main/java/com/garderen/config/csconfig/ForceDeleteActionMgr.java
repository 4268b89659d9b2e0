/*
 * Deletes a configuration component and everything it includes, as a single action step created
 * with the ROLLBACK_ON_FAILURE mode. getActionStepMgr adds one RemoveConfigStep. Its doStep calls
 * doConfigSpaceOperations, and its undoStep reverts the config space. doConfigSpaceOperations
 * records the component id in mCfgId and sets mDeleted once the delete and commit finish.
 * getComponentUpdates reads both, so it only yields an update after that step has run.
 * deleteChildren separately removes a node path recursively, children first.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class ForceDeleteActionMgr extends ActionMgrBase
{
	protected static ContextLogger		log = LoggingManager.getContextLogger ( ForceDeleteActionMgr.class.getName() );

	/**
	 * Id of the component being deleted; null until doConfigSpaceOperations reads it from
	 * getConfigComponent.
	 */
	private String	mCfgId;
	/**
	 * Stays false unless the delete and the commit both finish without throwing; while false,
	 * getComponentUpdates returns null.
	 */
	private boolean	mDeleted = false;


	public ConfigProperty[] getProperties()
	{
		// The list is never filled, so an empty ConfigProperty array is returned and this action
		// takes no properties.
		ArrayList	list = new ArrayList();
        
		// Construct the result
		ConfigProperty	propArray[] = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[])list.toArray(propArray);
		return( propArray );
	}

	  
	public ActionStepMgr getActionStepMgr()
	{
		ActionStepMgr	mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep ( new RemoveConfigStep() );
		return(mgr);
	}

	  
	public ComponentUpdate[] getComponentUpdates()
	{
		ComponentUpdate		updates[] = null;
		try
		{
			// One update for mCfgId is built only after a successful delete; otherwise the method
			// returns null rather than an empty array.
			if (mDeleted)
			{
				updates = new ComponentUpdate[1];
				updates[0] = new ComponentUpdate ( mCfgId, 0);
				if (log.isDebugEnabled())					log.debug("Will send DELETED component update");
			}
		}
		catch(Exception ex) { }
		return(updates);
	}

	  
	public ConfigStatus validateProperties()
	{
		return(ConfigStatus.getOK());
	}

	  
	public String getWizardName()
	{
		return ("/com/garderen/config/csconfig/wizard/forcedelete.xml");
	}
  
	/**
	 * Depth-first: each non-null child is removed by a recursive call before the node itself, so a
	 * parent goes only after its subtree. An exception in this level's child lookup or delete
	 * returns message 134 naming nodeId.
	 */
	public ConfigStatus deleteChildren (String nodeId)
	{
  		ConfigStatus	status = ConfigStatus.getOK();
  
  		try
  		{
  			ConfigNode[]	children = getIConfigSpace().getChildNodes(nodeId, null, true);
  			if (children != null)
  			{
  				for ( int i=0; i < children.length ; i++)
  				{
  					ConfigNode		node = children[i];
  					if ( ( node != null ) && ( !node.isNull() ) )
  					{
  						deleteChildren(node.getNodePath());
  					}
  				}
  			}
  			
  			getIConfigSpace().deleteNode(nodeId);  
  			
  		}
  		catch (Exception ex)
  		{
  			return ( ConfigStatus.createError( CSConfigMsg.getMsgObject ( "134", nodeId) ) );
  		}
  		
  		return (status);
  	}
	
	public ConfigStatus doConfigSpaceOperations()
	{
		ConfigStatus	status = ConfigStatus.getOK();
		
		try
		{
			long			start = System.currentTimeMillis();
			
			log.debug ("Begin logDebug timing: for forceDelete");
  
			// Get the configuration node where we will begin the delete
			mCfgId = getConfigComponent().getConfigId();
		
				if (log.isDebugEnabled())				log.debug ("Removing everything included by config node " + mCfgId);
				
				// Instantiate the config component that is the thing being deleted
				// and then call the delete method on the component
  
				ConfigComponent 		comp = new ConfigComponent ( mCfgId,
																	getConfigComponent().getType(),
																	getIConfigSpace() );

				comp.delete();
				
				status = getIConfigSpace().commit ( true );
				mDeleted = true;
			
			long 			end = System.currentTimeMillis();
			if (log.isDebugEnabled())				log.debug ("End logDebug timing: forceDelete took "+(end-start)+" millis");
		}
		catch(Exception ex)
		{
			// A failure in the delete or commit returns message 135 with the component id and
			// leaves mDeleted false.
			return(ConfigStatus.createError(CSConfigMsg.getMsgObject("135", mCfgId)));
		}
		
		return(status);
	  }
	
	/**
	 * An inner class, so doStep and undoStep act on the enclosing manager's state and config
	 * space.
	 */
	class RemoveConfigStep extends CSActionStep
	{
		public RemoveConfigStep()
		{
			super( "Removing Component from Configuration");  //NLS
		}
		  
		public ConfigStatus  doStep()
		{
			return (ForceDeleteActionMgr.this.doConfigSpaceOperations());
		}

		public ConfigStatus 	undoStep()
		{
			// If all goes well the component is deleted but if there is an error
			// the entire configuration is reverted back to the last committed baseline
			try
			{
				ForceDeleteActionMgr.this.getIConfigSpace().revert();
			}
			catch (Exception ex)
			{
				// If the revert itself fails, message 136 is returned instead of OK.
				return ( ConfigStatus.createError( CSConfigMsg.getMsgObject ( "136" ) ) );
			}
			
			return ( ConfigStatus.getOK() );
		}

	}

	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
	{
		// There are no nested action managers; an empty array is returned, not null.
		ActionMgrBase containedMgrs[] = new ActionMgrBase[0];
		return containedMgrs;
	}
}
