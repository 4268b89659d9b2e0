/*
 * Plugs OPEN_RUNNING into WfProcessAction, whose doPerform uses these three overrides to set up
 * the request attributes for browsing running workflow processes.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.WfState;
import com.garderen.util.MsgObject;

public class WfProcessStartedAction extends WfProcessAction 
{
    /** Returns the action that lists the started processes.
     */
    @Override
    protected String getProcessAction()
    {
        return "/secure/getWfProcessesForMOStarted";
    }

    @Override
    protected WfState getProcessState()
    {
        // Used twice by the base class: as the single value of the WF_STATE filter criterion and
        // in the root path.
        return WfState.OPEN_RUNNING;
    }

    /** Abstract method, specifies/returns the Window Title for the browser.
     */
    @Override
    protected String getWindowTitle(RequestParameters requestParameters)
    {
        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("53");

        // The locale here is the one doPerform copied from request.getLocale().
        return mo.localize(requestParameters.getLocale());
    }

}
