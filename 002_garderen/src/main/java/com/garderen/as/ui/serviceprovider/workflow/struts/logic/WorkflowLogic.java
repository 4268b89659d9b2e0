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

/**
 * Container class for additional functionality used by the Workflow struts
 * actions.  Contains the following methods:
 *<pre>
 * <li> getProcessBundlesInState(wfDefId, flags, wfState)
 *</pre>
 */
public class WorkflowLogic
{

    /**
     * Returns an array of WfProcessBundle objects for the process objects in
     * the requested WFDef in the requested state.
     * @param wfDefId ObjectId - the ObjectId of the WfDef to query
     * @param flags WfProcessBundleFlags - the flags to include in the returned bundles
     * @param wfState WfState - the state of the processes to retrieve
     * @return WfProcessBundle[] - the bundles for the processes in the requested state of the
     * requested WFDef
     * @exception SPFException can occur when anything goes wrong
     */
    static public WfProcessBundle[] getProcessBundlesInState(ObjectId wfDefId, WfProcessBundleFlags flags, WfState wfState) throws SPFException
    {
        // Bundles are collected in the order the process ids come back. No ids gives an empty
        // array, not null.
        ArrayList processBundleList = new ArrayList();
        try
        {
            WfOps wfOps = ConfigUtil.getWfOps();
            WfDefinition def = (WfDefinition) ConfigUtil.getCMS().findObjectById(wfDefId);
            WfId[] processIds =
                def.getProcessMgr().getProcessIdsInState(wfState);
            // One getProcess call is made per process id, and each bundle holds only the data
            // selected by flags.
            for (int i = 0; i < processIds.length; i++)
            {
                WfProcessBundle bundle =
                    (WfProcessBundle) wfOps.getProcess(processIds[i]).getBundle(flags);
                processBundleList.add(bundle);
            }
        }
        catch (Exception e)
        {
            // Any failure aborts the whole call and no partial array is returned. This includes a
            // failed lookup, an object that is not a WfDefinition, or a failed bundle fetch. Each
            // is reported as ASSET_NOT_FOUND_ERROR with the original exception attached.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, null, ServiceProviderWorkflowMsg.getMsgObject("103"), e);
        }
        return (WfProcessBundle[]) processBundleList.toArray(new WfProcessBundle[0]);
    }
}
