/*
 * Sends the user to a live monitor for a selected operation that is still processing.
 * doPerformAction stores a context and a monitor path in request attributes, and getActionForward
 * reads them back to build a redirect. The forward is therefore usable only after doPerformAction
 * has run for the same request. An operation in any other state raises a ValidationException with
 * a completion message.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.CustomerMsg;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MonitorOmnibusOpAction extends BaseOmnibusOpSingleAction
{
  protected void doPerformAction(VcmSystem.OmnibusOp omnibusOp, HttpServletRequest request)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    if (omnibusOp != null) {
      if (omnibusOp.getState().isProcessing())
      {
        VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
        if (vgnSession == null)
        {
          vgnSession = VgnSessionMgr.createSession(request, true);
        }

        request.setAttribute("MONITOR_CONTEXT", "/managedobject");
        // The monitor path takes the selected id read again from the request, not from the
        // operation, and adds spfMask=0.
        request.setAttribute("MONITOR_PATH", "/secure/beMonitor.do?vgnExecutorId=" +
          URLAction.getSelectedIdFromRequest(request) + "&spfMask=0");
      } else {
        String msg = "The operation has completed.";
        // The new Exception() only supplies a cause for ValidationException.getOne and carries no
        // message of its own.
        throw ValidationException.getOne(this, CustomerMsg.getMsgObject(msg), new Exception());
      }

    }
    else
    {
      String msg = "Unexpected error condition. It is not possible to monitor this operation.";
      throw ValidationException.getOne(this, CustomerMsg.getMsgObject(msg), new Exception());
    }
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    VgnActionForward vaf = new VgnActionForward();
    vaf.setContext((String)request.getAttribute("MONITOR_CONTEXT"));
    vaf.setPath((String)request.getAttribute("MONITOR_PATH"));
    vaf.setRedirect(true);
    return vaf;
  }
}
