/*
 * Completes the remove-channel-association command of a property page. If no errors were recorded,
 * it closes the page session and forwards to the mapping entry whose name equals the command.
 * Otherwise it re-initialises the page with the errors and forwards to "refresh".
 */
package com.garderen.as.ui.cm.coe.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.BaseCommand;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveChannelAssocCommand extends BaseCommand {
    private static Category log = Category.getInstance(RemoveChannelAssocCommand.class.getName());

    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ValidationException, ApplicationException,
            AuthorizationException {

        PropertyPage page = (PropertyPage) form;

        // Page-session cleanup happens only on the error-free path; the error path keeps the page
        // open for redisplay.
        if (errors.empty()) {
            CommandUtils.closePageSession(request, page);
            log.debug("Forwarding to " + command);
            // The forward is looked up by the command name itself, so every command must have a
            // matching forward in the mapping.
            ActionForward fw = mapping.findForward(command);
            // A missing forward is logged at debug level only, and null goes back to the caller.
            if (fw == null) {
                log.debug("Mapping couldn't be found for command id " + command);
            }
            return fw;
        }

        // there are errors - we must refresh the page
        CommandUtils.initPage(mapping, page, request, errors);

        // The "refresh" forward shows the re-initialised page with its errors, and may also be
        // null.
        ActionForward fw = mapping.findForward("refresh");
        if (fw == null) {
            log.debug("Mapping couldn't be found for command id " + command);
        }
        return fw;
    }
}
