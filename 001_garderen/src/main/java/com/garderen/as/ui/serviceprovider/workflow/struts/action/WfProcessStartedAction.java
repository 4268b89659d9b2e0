/*
 * Lists workflow processes in the OPEN_RUNNING state, using this list action path and window title
 * message "53", which WfProcessAction puts into the request.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.WfState;

public class WfProcessStartedAction extends WfProcessAction
{
  protected String getProcessAction()
  {
    return "/secure/getWfProcessesForMOStarted";
  }

  protected WfState getProcessState()
  {
    return WfState.OPEN_RUNNING;
  }

  protected String getWindowTitle(RequestParameters requestParameters) {
    return ServiceProviderWorkflowMsg.getMsgObject("53").localize(requestParameters.getLocale());
  }
}
