/*
 * Wraps a command in a transaction-token check. Only a request whose token isValidTransaction
 * accepts initialises the page and reaches the subclass's handleTransaction. The token is reset
 * only when the errors end up empty, so a request that produced errors leaves it in place. A
 * rejected token adds a validation error, initialises the page through CommandUtils and forwards
 * to "refresh" without running the transaction.
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class TransactionalCommand extends BaseCommand
{

    public ActionForward handle(String command, ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response, ActionErrors errors)
        throws AuthorizationException, ValidationException,
        ApplicationException
    {
        PropertyPage page = (PropertyPage) form;

        if (isValidTransaction(request, page.getToken()))
        {
            // Initialisation happens here, before the subclass hook, so handleTransaction always
            // sees an initialised page.
            page.doInit(mapping, page, request, errors);
            ActionForward fw = handleTransaction(command, mapping, form,
                request, response, errors);
            // The check covers every error in the collection, including any that were present
            // before this call.
            if (errors.size() == 0)
            {
                if (log.isDebugEnabled())
                    log.debug("Clearing transaction token");
                resetTransaction(request, page.getToken());
            }
            return fw;
        }
        else
        {
            // The rejection uses message "2" from the property-command messages, added under the
            // ValidationException key.
            MsgObject msg = PropertyCommandMsg.getMsgObject("2");
            errors.add("com.garderen.as.client.exception.ValidationException",
                new VgnActionError(msg));
            // The page is still initialised so the refreshed view can render after a rejected
            // token.
            CommandUtils.initPage(mapping, page, request, errors);

            return forward(mapping, "refresh");
        }
    }

    /**
     * Subclass hook that does the actual work. It runs only after the token check passes and the
     * page is initialised, and it reports problems by adding to errors, which decides whether the
     * token is reset.
     */
    protected abstract ActionForward handleTransaction(String command,
        ActionMapping mapping, ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response, ActionErrors errors)
        throws AuthorizationException, ValidationException,
        ApplicationException;

    private static final Category log = Category
    .getInstance((TransactionalCommand.transactionalCommandClass == null ? (TransactionalCommand.transactionalCommandClass = classForName("com.garderen.as.ui.common.property.commands.TransactionalCommand")) : TransactionalCommand.transactionalCommandClass).getName());

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the static log initialiser fails
     * with an Error.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @SuppressWarnings({ "rawtypes" })
    static Class transactionalCommandClass;
}
