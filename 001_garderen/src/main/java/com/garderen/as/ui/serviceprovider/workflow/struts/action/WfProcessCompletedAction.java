/*
 * Lists workflow processes in the CLOSED_COMPLETED state, using this list action path and window
 * title message "54", which WfProcessAction puts into the request.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.WfState;

public class WfProcessCompletedAction extends WfProcessAction
{
  protected String getProcessAction()
  {
    return "/secure/getWfProcessesForMOCompleted";
  }

  protected WfState getProcessState()
  {
    return WfState.CLOSED_COMPLETED;
  }

  protected String getWindowTitle(RequestParameters requestParameters) {
    return ServiceProviderWorkflowMsg.getMsgObject("54").localize(requestParameters.getLocale());
  }
}
