package com.garderen.as.ui.cm.coe.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.BaseCommand;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handle command to add channel assocs.
 * <p>
 * Without errors the page session is closed and the request is forwarded to the mapping named
 * by the command; with errors the page is initialized again and refreshed.
 * </p>
 */

public class AddChannelAssocCommand extends BaseCommand
{
    private static ContextLogger log = LoggingManager.getContextLogger(AddChannelAssocCommand.class.getName());
    
    /**
     * Handle the command to allow the user to add channel associations
     * @param command name of the mapping to forward to
     * @param form the PropertyPage
     * @return ActionForward
     */
    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
        ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
    {
        PropertyPage page = (PropertyPage) form;

        if (errors.empty())
        {
            // close the session
            CommandUtils.closePageSession(request, page);
            log.debug("Forwarding to "+command);
            ActionForward fw = (ActionForward) mapping.findForward(command);            
            if (fw == null) log.debug("Mapping couldn't be found for command id "+command);
            return fw;
        }
        else
        {
            // process has errors so we keep things same as before
            CommandUtils.initPage(mapping, page, request, errors);
            ActionForward fw = (ActionForward) mapping.findForward("refresh");
            if (fw == null) log.debug("Mapping couldn't be found for command id "+command);
            return fw;
        }
    }

}
