/*
 * Moves a PropertyPage from one sheet to another. It reads the target and source indices as
 * strings from the form, parses them, and lets the source sheet run its leave logic. The target is
 * selected and its enter logic runs only if leaving added no errors; otherwise the source sheet is
 * re-initialised and stays selected. Indices that are not numbers become an application error, and
 * every path that completes forwards to "refresh".
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SwitchCommand extends BaseCommand
{

    public ActionForward handle(String command, ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response, ActionErrors errors)
        throws AuthorizationException, ValidationException,
        ApplicationException
    {

        PropertyPage page = (PropertyPage) form;
        // The page is initialised before its sheets are looked up or switched.
        page.doInit(mapping, page, request, errors);
        String toStr = page.getTo();
        String fromStr = page.getFrom();

        try
        {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric string, so a
            // missing index also ends in the catch below.
            int to = Integer.parseInt(toStr);
            int from = Integer.parseInt(fromStr);
            PropertySheet toSheet = page.getSheet(to);
            PropertySheet fromSheet = page.getSheet(from);
            // The source sheet may add errors here, for example when its input is invalid; these
            // errors decide whether the switch goes ahead.
            fromSheet.doSwitchFrom(mapping, page, request, response, errors);
            if (errors.empty())
            {
                // The selection is updated before the target's doSwitchTo runs.
                page.setSelected(to);
                toSheet.doSwitchTo(mapping, page, request, response, errors);

                // The view reset flag is set only for a real move: to=2, from=2 re-enters sheet 2
                // without the flag.
                if (to != from)
                    request.setAttribute("spfResetView", Boolean.TRUE);
            }
            else
            {
                // The switch is refused, and the selection keeps pointing at the source sheet,
                // which is re-initialised.
                fromSheet.doInit(mapping, page, request, errors);
            }
        }
        catch (NumberFormatException e)
        {
            if (log.isDebugEnabled())
                log.debug((new StringBuffer()).append("Could not switch to ").append(
                    toStr).append(" and from ").append(fromStr).append(" because ").append(
                    e.getMessage()).toString());

            MsgObject msg = PropertyCommandMsg.getMsgObject("4");
            errors.add("com.garderen.as.client.exception.ApplicationException",
                new VgnActionError(msg));
        }
        // The "refresh" forward is returned whether the switch succeeded, was refused or failed to
        // parse.
        return forward(mapping, "refresh");
    }

    private static final Category log = Category
    .getInstance((SwitchCommand.switchCommandClass == null ? (SwitchCommand.switchCommandClass = classForName("com.garderen.as.ui.common.property.commands.SwitchCommand")) : SwitchCommand.switchCommandClass).getName());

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
    static Class switchCommandClass;
}
