package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetCanceller;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the cancel button. It runs each sheet's cancel handler at most once per handler class,
 * then either redisplays the page with errors or forwards to "doCancel". As an ExtensibleCommand
 * it also sets the button's onclick script when another command is the source.
 */
public class CancelCommand extends BaseCommand implements ExtensibleCommand {

  /**
   * A <code>ContextLogger</code> instance for this class
   */
  private static final ContextLogger log = LoggingManager
      .getContextLogger(CancelCommand.class.getName());

  /**
   * The 'doCancel' command for the cancel button. This is the command that is
   * used on the cancel button if the page does not represent a dirty object or
   * if it is a command different from 'switch'
   */
  private static final String DEFAULT_CANCEL_COMMAND = "submitCMD('doCancel', true)";

  /**
   * The dirty cancel command for the cancel button. This is the command that is
   * used on the cancel button if the page contains a dirty object and the
   * selected page changes - the "switch" command
   */
  private static final String DIRTY_CANCEL_COMMAND = "submitDirtyCancelCMD()";

  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.common.property.commands.Command#handle(java.lang.String,
   *      org.apache.struts.action.ActionMapping,
   *      org.apache.struts.action.ActionForm,
   *      javax.servlet.http.HttpServletRequest,
   *      javax.servlet.http.HttpServletResponse,
   *      org.apache.struts.action.ActionErrors)
   */
  public ActionForward handle(String command, ActionMapping mapping,
      ActionForm form, HttpServletRequest request, HttpServletResponse response,
      ActionErrors errors) throws AuthorizationException, ValidationException,
      ApplicationException {
    // init
    PropertyPage page = (PropertyPage) form;
    // The page is initialized before any cancel handler runs, so handlers get a page that has been
    // through doInit for this request.
    page.doInit(mapping, page, request, errors);

    // Handlers run only if errors is empty here. If errors were already present, no handler runs,
    // but the request still takes the refresh branch below.
    doCancel(command, mapping, form, request, response, errors);

    // Any error, whether present before or added by a handler, keeps the window open. The page and
    // its selected sheet are re-initialized, and the page session is not closed.
    if (errors.size() > 0) {
      CommandUtils.initPage(mapping, page, request, errors);
      return forward(mapping, "refresh");
    } else {
      // close the page session if the page requests session cleanup
      CommandUtils.closePageSession(request, page);
      // there are no errors - close the window
      if (log.isDebugEnabled())
        log.debug("Canceling");
      // Session cleanup is registered only on this error-free path.
      return forward(mapping, "doCancel");
    }
  }

  /**
   * Invokes the cancel handler of each sheet that has one, at most once per
   * handler class, as long as no errors have been reported yet. Errors raised
   * by the handlers are merged into <code>errors</code>.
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
   */
  private void doCancel(String command, ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response,
      ActionErrors errors) {
    PropertyPage page = (PropertyPage) form;
    // check if there are any sheets with cancel handlers
    if (errors.empty()) {
      // Sheets are visited in getSheets order. The first sheet with a given handler class decides
      // which handler instance runs.
      PropertySheet[] sheetList = page.getSheets();
      // Keyed by handler class name, not instance. Two sheets with different instances of the same
      // canceller class trigger only one call.
      Set found = new HashSet(sheetList.length);
      for (int i = 0; i < sheetList.length; i++) {
        PropertySheet sheet = sheetList[i];
        // A fresh collection per sheet, so each merge adds only this handler's errors.
        ActionErrors commitErrors = new ActionErrors();
        if (sheet.hasCancelHandler()) {
          if (log.isDebugEnabled())
            log.debug("Invoking cancel handler for sheet");
          PropertySheetCanceller pc = sheet.getCancelHandler();
          String key = pc.getClass().getName();
          // prevent multiple handler invocations
          if (!found.contains(key)) {
            // Every exception becomes an error keyed by its class name and nothing propagates, so
            // one failing handler does not stop later sheets. Unexpected exceptions are reported
            // under the ApplicationException key with message "5" carrying their message.
            try {
              pc.doCancel(page, commitErrors, request);
            } catch (AuthorizationException ex) {
              commitErrors.add(AuthorizationException.class.getName(),
                  new VgnActionError(ex));
            } catch (ApplicationException ex) {
              commitErrors.add(ApplicationException.class.getName(),
                  new VgnActionError(ex));
            } catch (ValidationException ex) {
              commitErrors.add(ValidationException.class.getName(),
                  new VgnActionError(ex));
            } catch (Exception ex) {
              MsgObject msg = PropertyCommandMsg.getMsgObject(
                  "5", ex.getMessage());
              commitErrors.add(ApplicationException.class.getName(),
                  new VgnActionError(msg));
            }
            // The class is recorded even when its handler failed, so it is not retried for later
            // sheets.
            found.add(key);
            if (!commitErrors.empty())
              StrutsUtils.mergeErrors(errors, commitErrors);
          }
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.common.property.commands.ExtensibleCommand#listen(com.garderen.as.ui.common.property.events.ButtonCommandEvent)
   */
  public void listen(ButtonCommandEvent buttonEvent)
      throws ValidationException, ApplicationException, AuthorizationException {
    // A null event, null source command id or null button leaves the onclick unchanged.
    if (buttonEvent != null) {
      String commandId = buttonEvent.getSourceCommandId();
      PropertyPageButton thisButton = buttonEvent.getThisButton();
      if (commandId != null && thisButton != null) {
        if ("switch".equals(commandId)) {
          if (buttonEvent.isDirtyObject()) {
            thisButton.setOnclick(DIRTY_CANCEL_COMMAND);
          } else
            thisButton.setOnclick(DEFAULT_CANCEL_COMMAND);
        } else {
          // resolve command to something which warns if objects are dirty and
          // closes the page if not
          PropertyPage page = buttonEvent.getPropertyPage();
          if (page != null) {
            // For other source commands, only an id mapped to a SubmitCommand or a subclass such
            // as OKCommand resets the onclick. Unmapped ids and other command types keep the
            // current script.
            Command command = page.findCommand(commandId);
            // if the source command is a submit command, do the default
            if (command != null && command instanceof SubmitCommand) {
              thisButton.setOnclick(DEFAULT_CANCEL_COMMAND);
            }
          }
        }
      }
    }
  }

}
