/*
 * Shows the properties of one selected operation. doPerformAction wraps it in an OpBean built for
 * the request locale and stores it as the opBean request attribute, and getActionForward picks the
 * opProperties view.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.omnibus.beans.OpBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PropertiesOmnibusOpAction extends BaseOmnibusOpSingleAction
{
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return mapping.findForward("opProperties");
  }

  protected void doPerformAction(VcmSystem.OmnibusOp omnibusOp, HttpServletRequest request)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    OpBean opBean = new OpBean(omnibusOp, request.getLocale());
    // Stored in the request, not the session, so the bean lives only as long as this request.
    request.setAttribute("opBean", opBean);
  }
}
