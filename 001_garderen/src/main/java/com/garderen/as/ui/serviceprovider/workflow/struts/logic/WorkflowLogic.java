/*
 * Collects the process bundles of one workflow definition in one state. The definition is fetched
 * through the CMS from ConfigUtil, its process manager supplies the ids of processes in that
 * state, and each id is loaded through WfOps and turned into a bundle using the caller's flags.
 * Any exception raised along the way is rethrown as an SPFException with ASSET_NOT_FOUND_ERROR and
 * message "103" of ServiceProviderWorkflowMsg, so callers get either every bundle or an exception,
 * never a partial array.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfOps;

import java.util.ArrayList;

public class WorkflowLogic {

	/*
	 *  Returns the bundles of all processes of the given workflow definition
	 *  that are in the given state.
	 */
	  public static WfProcessBundle[] getProcessBundlesInState(
		      ObjectId wfDefinitionId,
		      WfProcessBundleFlags flags,
		      WfState wfStateInput)
		      throws SPFException
		  {
			    // Bundles are added in the order the process manager returns the ids.
			    WfProcessBundle excetuteTaskProcessBundle ;
			    ArrayList allProcessBundle = new ArrayList();
		    try
		    {
		    	WfOps wfOps = ConfigUtil.getWfOps();
		    	 
		    	// If the id names an object that is not a WfDefinition, the cast fails and is
		    	// reported as the same asset-not-found error.
		    	WfDefinition wfDefinition = (WfDefinition) ConfigUtil.getCMS().findObjectById(wfDefinitionId);
		         
		        WfId[] arrayWfId = null;
		        arrayWfId = wfDefinition.getProcessMgr().getProcessIdsInState( wfStateInput );
		        WfId temp = null;
		        // An empty id array yields an empty result; a null array causes a
		        // NullPointerException that the catch turns into the SPFException.
		        for(int i=0; i< arrayWfId.length; i++){
		        	temp = arrayWfId[i];
		        	excetuteTaskProcessBundle = wfOps.getProcess(temp).getBundle(flags);
		        	allProcessBundle.add(excetuteTaskProcessBundle);
		        }
		    
		        
		    }catch (Exception e) {
		        throw SPFException.getOne(
		          SPFErrorCode.ASSET_NOT_FOUND_ERROR, null,
		          ServiceProviderWorkflowMsg.getMsgObject("103"), e);
		      }
		    // The zero-length typed array only fixes the element type; toArray allocates an array
		    // sized to the list.
		    return (WfProcessBundle[])allProcessBundle.toArray(new WfProcessBundle[0]);
		  }
}
