/*
 * Adds a save step to the shared refresh behaviour of the property page. The parent refresh
 * command runs first and picks the forward. Then the page's pending changes are validated and
 * saved, and any problems go into the same error collection.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Refreshes the page and then validates and saves the changes
 * made on the property page.
 */
public class AttributeSheetRefreshCommand extends RefreshCommand {
  private static ContextLogger log = LoggingManager.getContextLogger(AttributeSheetRefreshCommand.class.getName());

  public ActionForward handle(
    String command,
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response,
    ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException {

    // The parent runs first, so the forward is chosen before the save. Errors the save adds still
    // land in errors, but they cannot change which forward is returned.
    ActionForward aFwd = super.handle(command, mapping, form, request, response, errors);
    PropertyPage page = (PropertyPage) form;
    SaveChangesLogic.validateAndSaveChanges(request, page, errors);

    return aFwd;
  }
}
