/*
 * Completes the add-channel-association command of a property page. With no errors it closes the
 * page session and forwards to the mapping entry named by the command. With errors it
 * re-initialises the page and forwards to "refresh".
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

/**
 * Concrete command for adding a Channel Association
 */
public class AddChannelAssocCommand extends BaseCommand {
    private static Category log = Category.getInstance(AddChannelAssocCommand.class.getName());

    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException,
            ApplicationException {

        PropertyPage page = (PropertyPage) form;

        // The errors were collected earlier in the request and decide between leaving the page and
        // redisplaying it.
        if (errors.empty()) {
            CommandUtils.closePageSession(request, page);
            log.debug("Forwarding to " + command);
            // The command string is used directly as the forward name; for example, the command
            // "done" looks up the forward "done".
            ActionForward fw = mapping.findForward(command);
            // A missing forward is only logged, and null is returned to the caller.
            if (fw == null) {
                log.debug("Mapping couldn't be found for command id " + command);
            }
            return fw;
        }
        // there are errors - we must refresh the page
        CommandUtils.initPage(mapping, page, request, errors);

        // The page is redisplayed through the "refresh" forward; the log below names the command
        // rather than "refresh".
        ActionForward fw = mapping.findForward("refresh");
        if (fw == null) {
            log.debug("Mapping couldn't be found for command id " + command);
        }
        return fw;
    }
}
