/*
 * Struts action for the group list that does no work of its own: doPerform is empty, and every
 * request goes straight to the success forward.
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

public class LoadGroupListAction extends SPFAction
{
  /**
   * Left empty, so no form, request or session state is read or changed before forwarding.
   */
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
  }

  /**
   * The success forward must be defined in the action mapping, because Struts findForward returns
   * null for an unknown name.
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return mapping.findForward("success");
  }
}
