/*
 * Cancels editing of a channel property page. The page's session is closed through CommandUtils, a
 * debug line is logged, and control forwards to the mapping entry named by the command string.
 * Nothing from the form is saved on this path.
 */
package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.BaseCommand;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelForm;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChannelCancelCommand extends BaseCommand {

    /**
     * Logger shared by all instances of this command.
     */
    private static Category log = Category.getInstance(ChannelCancelCommand.class.getName());

    /* (non-Javadoc)
     * @see com.garderen.as.ui.common.property.commands.Command#handle(java.lang.String, org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    public ActionForward handle(
            String command,
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors)
            throws AuthorizationException, ValidationException, ApplicationException {

        //  Discard the property page by closing its session
        PropertyPage page = (PropertyPage) form;
        if (page != null) {
            ChannelForm chForm =
                    (ChannelForm) page.getSheet(com.garderen.as.ui.serviceprovider.site.struts.form.ChannelForm.class);

        }
        // This call runs whether or not the form was null, because it sits outside the if block.
        CommandUtils.closePageSession(request, page);

        log.debug("Canceling");

        // The forward name is the command string itself, so the mapping needs a forward with the
        // same name as each command routed here. Struts returns null when no such forward exists.
        return mapping.findForward(command);
    }
}
