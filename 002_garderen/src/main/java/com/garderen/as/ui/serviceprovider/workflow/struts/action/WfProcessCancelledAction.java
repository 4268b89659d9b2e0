/*
 * Fills in WfProcessAction's hooks so that its doPerform lists CLOSED_TERMINATED workflow
 * processes, storing the listing action path and a localized window title as request attributes.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.WfState;
import com.garderen.util.MsgObject;

public class WfProcessCancelledAction extends WfProcessAction 
{
    /** Returns the action that lists the cancelled processes.
     */
    @Override
    protected String getProcessAction()
    {
        return "/secure/getWfProcessesForMOCancelled";
    }

    @Override
    protected WfState getProcessState()
    {
        // Feeds both the WF_STATE filter criterion and the root path, which is "/VgnProcesses_"
        // followed by this state's string form.
        return WfState.CLOSED_TERMINATED;
    }

    /** Abstract method, specifies/returns the Window Title for the browser.
     */
    @Override
    protected String getWindowTitle(RequestParameters requestParameters)
    {
        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("55");
        return mo.localize(requestParameters.getLocale());
    }

}
