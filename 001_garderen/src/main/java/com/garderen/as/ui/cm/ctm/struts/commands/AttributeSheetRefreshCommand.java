package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This command is executed when tabs on the ContentType property page are
 * selected. If a different tab was previously active we want to validate and
 * save any changes to the in-memory model before leaving that sheet.
 */
public class AttributeSheetRefreshCommand extends RefreshCommand {

  /**
   * The classname used by the logging system
   */
  private static Category log = Category.getInstance(AttributeSheetRefreshCommand.class.getName());

  /**
   * Method handle.
   * 
   * @param command
   * @param mapping
   * @param form
   * @param request
   * @param response
   * @param errors
   * @return ActionForward
   * @throws AuthorizationException
   * @throws ValidationException
   * @throws ApplicationException
   */
  public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException {
    // The superclass refresh runs first, so the forward is chosen before the sheet being left is
    // validated and saved. Errors added afterwards still go into the same errors object that was
    // passed in.
    ActionForward aFwd = super.handle(command, mapping, form, request, response, errors);

    PropertyPage page = (PropertyPage) form;

    // Validation problems are reported only through errors; the forward already chosen is returned
    // unchanged.
    SaveChangesLogic.validateAndSaveChanges(request, page, errors);

    return aFwd;
  }

}
