/*
 * Handles the choice of a workflow definition in the browser. It passes the chosen definition id,
 * together with the ids saved before browsing, to the request under WF_START_DEFINITION and
 * WF_START_PAYLOAD, then forwards to "success". StartWorkflowAction reads WF_START_DEFINITION from
 * the request.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WfProcessStartAction extends WfDefinitionBrowserBase
{
  protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The saved request parameters are set before the definition check, so they are in the request
    // even when that check fails.
    request.setAttribute("reqParams", getSavedRequestParameters(request, hbId));

    String[] payloadIds = getSavedSelectedIDs(request, hbId);

    String defId = URLAction.getSelectedIdFromRequest(request);

    // A missing or empty definition id stops the start with ASSET_NOT_FOUND_ERROR; message "148"
    // receives that id, which here is null or empty.
    if ((defId == null) || (defId.length() == 0)) {
      MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject("148", defId);

      throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
    }

    request.setAttribute("WF_START_DEFINITION", defId);
    request.setAttribute("WF_START_PAYLOAD", payloadIds);

    return mapping.findForward("success");
  }
}
