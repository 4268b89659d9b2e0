/*
 * Base for console actions on a single selected operation. doPerform turns the selected id into an
 * ObjectId, looks the operation up and passes it with the request to the subclass hook
 * doPerformAction. That hook stores in request or session attributes whatever the view needs.
 * getDefaultErrorActionForward supplies a forward to the window-closing page in the /AppConsole
 * context.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class BaseOmnibusOpSingleAction extends SPFAction
{
  /**
   * These two constants hold the same path and context that getDefaultErrorActionForward sets as
   * literals.
   */
  private static final String DEF_ERROR_FWD_PATH = "/secure/common/windowClose.jsp";
  private static final String DEF_ERROR_FWD_CONTEXT = "/AppConsole";

  protected ActionForward getDefaultErrorActionForward()
  {
    VgnActionForward af = new VgnActionForward();
    af.setContext("/AppConsole");
    af.setPath("/secure/common/windowClose.jsp");
    return af;
  }

  public void doPerform(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response, ActionErrors actionErrors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    String id = URLAction.getSelectedIdFromRequest(request);
    ObjectId opId = new ObjectId(id);
    VcmSystem.OmnibusOp omnibusOp = VcmSystem.getOmnibusOpInfo(opId);
    // When no operation matches the id, doPerformAction is not called and an exception is raised
    // instead.
    if (omnibusOp != null)
      doPerformAction(omnibusOp, request);
    else
      throw new ServletException("No operation found for selected id " + id);
  }

  /**
   * PropertiesOmnibusOpAction and ListOmnibusOpFailedItemsAction use this hook to store beans as
   * request attributes for their views.
   */
  protected abstract void doPerformAction(VcmSystem.OmnibusOp op, HttpServletRequest request)
    throws ApplicationException, ValidationException, AuthorizationException;
}
