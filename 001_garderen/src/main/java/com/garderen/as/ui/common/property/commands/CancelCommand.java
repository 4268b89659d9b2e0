package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetCanceller;
import com.garderen.as.ui.common.util.StrutsUtils;
import com.garderen.logging.Category;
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
 *
 *  CancelCommand class is invoked when the user pushes the Cancel button
 *  on the property page.
 *
 *  On success, CancelCommand forwards the request to the 'doCancel' logical
 *  forward. The destination of the forward must be defined
 *  in the page mapping XML file for the actual page class.
 *
 *  CancelCommand invokes the doCancel method on all PropertySheetCanceller
 *  instances associated with the sheets of the page. If any of the
 *  cancellers threw exception, cancel fails and the command
 *  redirects to 'refresh'.
 *
 *  No validation processing is done prior to the cancel.
 *
 */
public class CancelCommand extends BaseCommand {
    private static final Category log = Category.getInstance
        (CancelCommand.class.getName());

    /**
     *  Constructor for the command
     */
    public CancelCommand() {
        super();
    }

    /**
     *  This method invokes all the PropertySheetCanceler instances.
     */
    public ActionForward handle(String command,
                                ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response,
                                ActionErrors errors)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        // The form must be a PropertyPage. No validation or submit happens before the cancel.
        PropertyPage    page = (PropertyPage) form;

        // reinit the form bean
        page.doInit(mapping, page, request, errors);

        // Cancellers run only if the page reinit above left no errors.
        doCancel(command, mapping, form, request, response, errors);

        // if there are errors
        if( errors.size() > 0 ) {
            // the user must be returned to the correct sheet, insert
            // the errors and exit
            CommandUtils.initPage(mapping, page, request, errors);
            // On failure the page session is not closed, so the user stays on the same page with
            // the errors shown.
            return forward(mapping, "refresh");
        }

        // close the session, if necessary
        CommandUtils.closePageSession(request, page);

        if( log.isDebugEnabled() ) {
            log.debug("Canceling");
        }

        // forward to the page
        return forward(mapping, "doCancel");
    }

    /**
     *  Runs the PropertySheetCanceler instances associated with the sheets
     *  of the page. Errors thrown by the cancellers are merged into the
     *  given errors.
     */
    private void doCancel(String command,
                          ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors) {
        PropertyPage    page = (PropertyPage) form;

        // no errors so far, handle the cancellers
        if( errors.empty() ) {
            // An empty sheet array means there is nothing to cancel, and the page proceeds to
            // doCancel.
            PropertySheet[] sheetList = page.getSheets();
            // iterate over the list of sheets and invoke cancel for
            // all sheets that have an associated PropertySheetCanceller
            // instance
            // make sure that a certain class of canceller objects are
            // invoked once and only once
            Set             found = new HashSet(sheetList.length);

            // The key is the canceller class name, so sheets whose cancellers share a class run
            // only the first one. For example, three sheets with two canceller classes give two
            // doCancel calls.
            for( int i = 0 ; i < sheetList.length ; ++i ) {
                PropertySheet           sheet = sheetList[i];
                // A fresh collection per sheet keeps one canceller's errors separate until they
                // are merged below.
                ActionErrors            commitErrors = new ActionErrors();

                // if the sheet has a cancel handler
                if( sheet.hasCancelHandler() ) {
                    if( log.isDebugEnabled() ) {
                        log.debug("Invoking cancel handler for sheet");
                    }

                    PropertySheetCanceller  pc = sheet.getCancelHandler();
                    String                  key = pc.getClass().getName();
                    // if we have not invoked this handler class
                    if( !found.contains(key) ) {
                        try {
                            // An exception from one canceller is recorded as an error and does not
                            // stop the loop. Later sheets are still cancelled.
                            pc.doCancel(page, commitErrors, request);
                        }
                        catch ( AuthorizationException ex ) {
                            commitErrors.add(
                                "com.garderen.as.client.exception.AuthorizationException",
                                new VgnActionError(ex));
                        }
                        catch ( ApplicationException  ex ) {
                            commitErrors.add(
                                "com.garderen.as.client.exception.ApplicationException",
                                new VgnActionError(ex));
                        }
                        catch ( ValidationException ex ) {
                            commitErrors.add(
                                "com.garderen.as.client.exception.ValidationException",
                                new VgnActionError(ex));
                        }
                        catch ( Exception ex) {
                            // Any other exception is reported as message "5" under the
                            // ApplicationException key. The exception message may be null.
                            MsgObject msg = PropertyCommandMsg.getMsgObject
                                ("5",ex.getMessage());
                            commitErrors.add(
                                ApplicationException.class.getName(),
                                new VgnActionError(msg));
                        }

                        // we are done with this handler
                        found.add(key);

                        // The class is marked as handled even when its doCancel failed, so it is
                        // not retried for later sheets. Errors only accumulate into the caller's
                        // collection.
                        if (!commitErrors.empty()) {
                            StrutsUtils.mergeErrors(errors, commitErrors);
                        }
                    }
                }
            }
        }
    }
}
