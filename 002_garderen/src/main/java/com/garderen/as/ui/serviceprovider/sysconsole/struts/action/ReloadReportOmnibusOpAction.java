/*
 * Redirects to an operation's report page. doPerform does nothing, and getActionForward builds the
 * target from the spfRP request parameter.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReloadReportOmnibusOpAction extends SPFAction
{
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    ActionForward af = mapping.findForward("opReport");
    VgnActionForward ret = new VgnActionForward();
    String opId = request.getParameter("spfRP");
    // Only a value of exactly 41 characters is accepted. Its first character is dropped and
    // characters 2 through 41 become spfAId, appended to the path of the opReport forward, and the
    // result redirects within /sysConsole.
    if ((opId != null) && (opId.length() == 41)) {
      String path = af.getPath();
      path = path + "?spfAId=" + opId.substring(1);
      ret.setPath(path);
      ret.setContext("/sysConsole");
      ret.setRedirect(true);
    } else {
      // A missing value, or one of any other length, goes to the window-closing page in
      // /AppConsole without setting redirect.
      ret.setContext("/AppConsole");
      ret.setPath("/secure/common/windowClose.jsp");
    }
    return ret;
  }

  public void doPerform(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response, ActionErrors actionErrors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
  }
}
