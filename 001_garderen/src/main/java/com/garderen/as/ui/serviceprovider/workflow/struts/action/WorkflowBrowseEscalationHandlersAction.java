/*
 * Lets the user pick an escalation handler in the workflow browser and writes it back into a
 * WfDefinitionGeneralSheet kept in the session. setup reads the sheet's session attribute name
 * from a request parameter and stores it under this browser's id. After browsing,
 * performAfterHierarchyBrowser reads and removes that name, looks up the sheet, and sets the
 * selected handler id using the saved request parameters. It then prepares a refresh and forwards
 * to "windowClose". Because of this, setup must run before performAfterHierarchyBrowser for the
 * same hbId.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfDefinitionGeneralSheet;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WorkflowBrowseEscalationHandlersAction extends WfDefinitionBrowserBase
{
  public static final String WF_BEAN_NAME = "Wf_Escalation_Handler_Bean_Name";

  protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    VgnSession session = VgnSessionMgr.getSession(request, false);

    String escalationHandlerId = URLAction.getSelectedIdFromRequest(request);

    String beanName = (String)getSessionVariable(request, hbId, "Wf_Escalation_Handler_Bean_Name");

    // The bean name is removed right after it is read, so each setup serves one selection.
    removeSessionVariable(request, hbId, "Wf_Escalation_Handler_Bean_Name");

    RequestParameters requestParameters = (RequestParameters)getSessionVariable(request, hbId, "requestParams");

    // The session check comes after the browser variables are read; without a session, the action
    // fails with INVALID_SESSION before any sheet is touched.
    if (session == null) {
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
    }

    WfDefinitionGeneralSheet sheet = (WfDefinitionGeneralSheet)session.getAttribute(beanName);

    // The saved request parameters go with the id, so the sheet can resolve the chosen handler in
    // the caller's context.
    sheet.setEscalationHandlerId(escalationHandlerId, requestParameters);

    // The window-control bean is set up with "refresh" before the "windowClose" forward is
    // returned.
    WindowControlBean.createPropertiesBean(request, true, "refresh");

    return mapping.findForward("windowClose");
  }

  public boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors)
    throws SPFException
  {
    // The parent setup runs first and its result is returned unchanged; the bean name is stored
    // whatever that result is, even when the parameter is absent.
    boolean result = super.setup(request, hbId, forceCreate, errors);

    String wfBeanName = request.getParameter("Wf_Escalation_Handler_Bean_Name");

    setSessionVariable(request, hbId, "Wf_Escalation_Handler_Bean_Name", wfBeanName);

    return result;
  }
}
