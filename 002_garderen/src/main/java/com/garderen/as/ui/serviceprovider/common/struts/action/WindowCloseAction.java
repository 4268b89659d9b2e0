/*
 * Handles a window-close request: doPerform copies the request's spfMask parameter into the
 * request's WindowControlBean, and getActionForward then sends the response to the window-close
 * page. The mask must be applied during doPerform so that the page sees it.
 */
package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.action.VgnActionForward;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WindowCloseAction extends SPFAction {
  /**
   * A new forward is built on every call. It points at /secure/common/windowClose.jsp in the
   * /AppConsole context rather than at any mapping from the action config.
   */
  public ActionForward getActionForward(
    ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest request,
    HttpServletResponse response) {
      VgnActionForward vgnAF = new VgnActionForward();
      vgnAF.setContext("/AppConsole");
      vgnAF.setPath("/secure/common/windowClose.jsp");
      return vgnAF;
    }

  public void doPerform(
    ActionMapping failForwardMapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response,
    ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    // extract the spf mask parameter from the request and apply
    // it to the WindowControlBean which gets used before the window is closed
    String spfMask = request.getParameter("spfMask");
    // A missing or empty parameter falls back to "0", so applyMask always gets a non-empty string.
    // For example, "?spfMask=" and a request with no spfMask at all both apply "0".
    if (null == spfMask || 0 == spfMask.length()) {
      spfMask = "0";
    }
    WindowControlBean wcb = WindowControlBean.getBean(request);
    wcb.applyMask( spfMask );
  }
}
