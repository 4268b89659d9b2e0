/*
 * Specializes WfProcessAction for CLOSED_COMPLETED processes; doPerform calls these hooks and puts
 * the listing action path, the root path and the localized title into request attributes.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.WfState;
import com.garderen.util.MsgObject;

public class WfProcessCompletedAction extends WfProcessAction 
{
    /** Returns the action that lists the completed processes.
     */
    @Override
    protected String getProcessAction()
    {
        return "/secure/getWfProcessesForMOCompleted";
    }

    @Override
    protected WfState getProcessState()
    {
        // The state's string form becomes both the WF_STATE filter value and the suffix of the
        // "/VgnProcesses_" root path.
        return WfState.CLOSED_COMPLETED;
    }

    /** Abstract method, specifies/returns the Window Title for the browser.
     */
    @Override
    protected String getWindowTitle(RequestParameters requestParameters)
    {
        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("54");

        return mo.localize(requestParameters.getLocale());
    }

}
