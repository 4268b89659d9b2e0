/*
 * Prepares the report page for one selected operation. doPerformAction asks
 * OmnibusOpReportUserObject for a table model keyed by the operation's id string, wraps it with
 * the request locale in RequestParameters and stores it in the session under OP_REPORT_REQ_PARAM.
 * getActionForward sends the request to the omnibusOpReport view.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObject;
import com.garderen.as.ui.serviceprovider.sysconsole.struts.form.OmnibusOpReportUserObject;
import com.garderen.as.ui.spf.RequestParameters;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReportOmnibusOpAction extends BaseOmnibusOpSingleAction
{
  protected void doPerformAction(VcmSystem.OmnibusOp omnibusOp, HttpServletRequest request)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    AssetTableUserObject opReportUserObject = OmnibusOpReportUserObject.getUserObject(request, omnibusOp.getId().getId());

    // Reuses the current session or creates one, so the report parameters always have a session to
    // go into.
    VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
    if (vgnSession == null)
    {
      vgnSession = VgnSessionMgr.createSession(request, true);
    }

    RequestParameters reqParams = new RequestParameters();
    reqParams.setLocale(request.getLocale());
    reqParams.setUserObject(opReportUserObject);
    // Each call replaces the report stored by the previous one, so only the latest selected
    // operation's report stays in the session.
    vgnSession.setAttribute("OP_REPORT_REQ_PARAM", reqParams);
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return mapping.findForward("omnibusOpReport");
  }
}
