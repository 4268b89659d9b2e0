/*
 * Lists workflow processes in the CLOSED_ABORTED state, using this list action path and window
 * title message "56", which WfProcessAction puts into the request.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.WfState;

public class WfProcessTerminatedAction extends WfProcessAction
{
  protected String getProcessAction()
  {
    return "/secure/getWfProcessesForMOTerminated";
  }

  protected WfState getProcessState()
  {
    return WfState.CLOSED_ABORTED;
  }

  protected String getWindowTitle(RequestParameters requestParameters) {
    return ServiceProviderWorkflowMsg.getMsgObject("56").localize(requestParameters.getLocale());
  }
}
