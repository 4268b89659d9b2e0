/*
 * Handles OK on a site property page. The page is submitted through the inherited doSubmit, and
 * the errors container then decides the route. With no errors it closes the page session, creates
 * the reload window control bean and forwards to the entry named by the command. Otherwise it
 * forwards to "refresh" and leaves the page session open.
 */
package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.common.property.commands.SubmitCommand;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SiteOKCommand extends SubmitCommand {

    /**
     * Logger shared by all instances of this command.
     */
    private static Category log = Category.getInstance(SiteOKCommand.class.getName());

    /* (non-Javadoc)
     * @see com.garderen.as.ui.common.property.commands.SubmitCommand#handleTransaction(java.lang.String, org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    protected ActionForward handleTransaction(
            String command,
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors)
            throws AuthorizationException, ValidationException, ApplicationException {

        /* Let the default implementation handle the transaction */
        doSubmit(command, mapping, form, request, response, errors);

        /* A previous exception may have added errors to the error container. */
        if (errors.empty()) {
            /* Clean up page form and session */
            CommandUtils.closePageSession(request, (PropertyPage) form);

            // The command string also names the forward, so the mapping must define a forward for
            // each command handled here.
            log.debug("Forwarding to " + command);

            /*using window control bean's set/get to communicate between java and js. */
            WindowControlBean.createReloadBean(request, true);
            // A missing forward is only logged, and null is returned to the caller.
            ActionForward fw = mapping.findForward(command);
            if(fw==null){
                log.debug("Mapping couldn't be found for command id " + command);
            }
            return fw;
        } else {
            // On errors the page session is not closed, so the page stays in the session for the
            // refresh.
            ActionForward fw = mapping.findForward("refresh");
            if(fw==null){
                log.debug("Mapping couldn't be found for command id " + command);
            }
            return fw;
        }
    }
}
