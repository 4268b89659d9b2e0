package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * OK submits the page and, if that produces no errors, closes it through the "doOK" forward.
 * Failed submits redisplay the page.
 */
public class OKCommand extends SubmitCommand implements ExtensibleCommand {

  private static final ContextLogger log = LoggingManager
      .getContextLogger(OKCommand.class.getName());

  /**
   * Process the OK transaction.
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
    // is initially a new object?
    boolean objectWasNew = page.isNewObject();

    // isNewObject is read above, before this call. initWindowControlBean therefore receives the
    // state from before the submit, whatever doSubmit changes.
    doSubmit(command, mapping, form, request, response, errors);

    // On success the session cleanup is registered before the window control bean is set up for
    // "doOK". The debug line logs the request command, not the forward name.
    if (errors.empty()) {
      // close the page session if the page requests session cleanup
      CommandUtils.closePageSession(request, page);
      // compute current state requirements
      initWindowControlBean(request, page, objectWasNew, "doOK");
      if (log.isDebugEnabled()) {
        log.debug("Forwarding to " + command);
      }
      return forward(mapping, "doOK");
    } else {
      // Only the selected sheet is re-initialized here, not the page.
      CommandUtils.initSheet(mapping, page, request, errors);
      return forward(mapping, "refresh");
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.common.property.commands.ExtensibleCommand#listen(com.garderen.as.ui.common.property.events.ButtonCommandEvent)
   */
  public void listen(ButtonCommandEvent event) throws ValidationException,
      ApplicationException, AuthorizationException {
    // Reacts only to "doPreInit" events; all other events leave the buttons unchanged.
    if (event != null && "doPreInit".equals(event
        .getSourceCommandId())) {
      PropertyPage page = event.getPropertyPage();
      if (page != null) {
        ManagedObject pageObjectType = PropertyUtils
            .getPropertyPageObjectType(page);
        // For objects in development status, every button mapped to a SubmitCommand is disabled,
        // including OK itself. Buttons with no command or an unmapped command stay enabled.
        if (pageObjectType != null
            && pageObjectType.getManagedObjectStatus().isDevelopment()) {
          // disable submit commands on dev objects
          List buttonList = page.getButtonList();
          for (Iterator iter = buttonList.iterator(); iter.hasNext();) {
            PropertyPageButton button = (PropertyPageButton) iter.next();
            String commandId = button.getCommand();
            if (commandId != null) {
              Command command = page.findCommand(button.getCommand());
              if (command != null && command instanceof SubmitCommand) {
                button.setEnabled(false);
              }
            }
          }
          // The warning is set whenever the object is in development status, even if no button was
          // disabled.
          page.setWarningMsg(ConsoleMsg.getMsgObject("78"));
        }
      }
    }
  }
}
