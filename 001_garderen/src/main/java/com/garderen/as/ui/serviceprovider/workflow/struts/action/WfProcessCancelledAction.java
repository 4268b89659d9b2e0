/*
 * Lists workflow processes in the CLOSED_TERMINATED state, using this list action path and window
 * title message "55", which WfProcessAction puts into the request.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.WfState;

public class WfProcessCancelledAction extends WfProcessAction
{
  protected String getProcessAction()
  {
    return "/secure/getWfProcessesForMOCancelled";
  }

  protected WfState getProcessState()
  {
    return WfState.CLOSED_TERMINATED;
  }

  protected String getWindowTitle(RequestParameters requestParameters) {
    return ServiceProviderWorkflowMsg.getMsgObject("55").localize(requestParameters.getLocale());
  }
}
