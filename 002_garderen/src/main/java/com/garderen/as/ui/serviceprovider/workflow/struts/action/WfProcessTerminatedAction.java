/*
 * Configures WfProcessAction for processes in the CLOSED_ABORTED state, giving doPerform the
 * listing action path and the localized window title that it stores in request attributes.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.WfState;
import com.garderen.util.MsgObject;

public class WfProcessTerminatedAction extends WfProcessAction 
{
    /** Returns the action that lists the terminated processes.
     */
    @Override
    protected String getProcessAction()
    {
        return "/secure/getWfProcessesForMOTerminated";
    }

    @Override
    protected WfState getProcessState()
    {
        // The root path is built from this state as "/VgnProcesses_" plus its string form, and the
        // filter limits the listed processes to it.
        return WfState.CLOSED_ABORTED;
    }

    /** Abstract method, specifies/returns the Window Title for the browser.
     */
    @Override
    protected String getWindowTitle(RequestParameters requestParameters)
    {
        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("56");

        return mo.localize(requestParameters.getLocale());

    }

}
