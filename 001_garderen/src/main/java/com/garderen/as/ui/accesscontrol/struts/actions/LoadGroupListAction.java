/*
 * Struts action with no request processing of its own: doPerform does nothing, and control always
 * goes to the "success" forward, so the page it leads to gets only what other code has already put
 * on the request.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadGroupListAction extends SPFAction {

  /**
   * Intentionally empty; adds no attributes or errors.
   */
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
          throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
  }

  /**
   * The forward does not depend on the request or form.
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    return mapping.findForward("success");
  }
}
