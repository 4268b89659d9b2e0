package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Help reuses the refresh flow. It re-initializes the page and the selected sheet and redisplays
 * the page; nothing is submitted.
 */
public class HelpCommand extends RefreshCommand {

  /**
   * Process the help transaction.
   * 
   * @param command
   *          the command string returned from the http request
   * @param mapping
   *          the mapping used to select this instance
   * @param form
   *          the optional form bean for this request
   * @param request
   *          the http servlet request that is processed
   * @param response
   *          the servlet response to create
   * @param errors
   *          the errors found during validation or execution of the
   *          handleTransaction method, if this object is not empty, the form is
   *          redisplayed
   * @throws AuthorizationException
   *           failure due to insufficient privilege
   * @throws ValidationException
   *           form field validation failure
   */
  protected ActionForward handleTransaction(String command,
      ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException {

    PropertyPage page = (PropertyPage) form;

    // Errors added during init stay in errors. The forward is "refresh" either way, so they are
    // shown on the redisplayed page.
    CommandUtils.initPage(mapping, page, request, errors);

    return forward(mapping, "refresh");
  }

}
