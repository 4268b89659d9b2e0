/*
 * Dispatches a property-page command coming from a request to the popup it opens. doPerform finds
 * the PropertyPage held in the session and resolves the requested command. For a PopupCommand, it
 * either records a validation error or stores a forward under a request attribute.
 * getActionForward later reads that forward back from the same attribute. The two methods
 * communicate only through this attribute.
 */
package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.Command;
import com.garderen.as.ui.common.property.commands.PopupCommand;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PropertyPageActionDispatcher extends SPFIndirectAction {

    /**
     * Paired with DEF_ERROR_FWD_CONTEXT to build the forward returned by
     * getDefaultErrorActionForward.
     */
    private static final String DEF_ERROR_FWD_PATH    = "/secure/common/windowClose.jsp";
    private static final String DEF_ERROR_FWD_CONTEXT = "/AppConsole";
    /**
     * Request attribute key that doPerform writes the popup forward to and getActionForward reads
     * it from.
     */
    private static final String FWD_ATTR_NAME         = "PPADActionForward";

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        WindowControlBean.createPropertiesBean(request, true, "refresh");
        // Yields null when doPerform stored nothing, as happens for non-popup commands or when a
        // validation error was recorded instead.
        VgnActionForward af = (VgnActionForward) request.getAttribute(FWD_ATTR_NAME);
        return af;
    }

    protected ActionForward getDefaultErrorActionForward()
    {
        // A fresh forward is built on every call, so callers may modify it without affecting later
        // calls.
        VgnActionForward af = new VgnActionForward();
        af.setContext(DEF_ERROR_FWD_CONTEXT);
        af.setPath(DEF_ERROR_FWD_PATH);
        return af;

    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
            throws ApplicationException,
            ValidationException,
            AuthorizationException,
            IOException,
            ServletException
    {
        String vgnSessionKey = request.getParameter("vgnSessionKey");
        String propertyPageKey = request.getParameter("propertyPageKey");
        String isDirtyValue = request.getParameter("isDirty");

        // The page is looked up only if the session exists, so a missing session and a missing
        // page key both end in the same not-found exception below.
        VgnSession session = VgnSessionMgr.getSession(request, vgnSessionKey, false);
        PropertyPage page = null;
        if (session != null)
        {
            page = ((PropertyPage) session.getAttribute(propertyPageKey));
        }
        if (page == null)
        {
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, UiCommonMsg.getMsgObject("41"));
        }

        String commandId = request.getParameter("ppCommandId");
        // The command id is recorded on the page before the lookup, so it is set even when no
        // matching command is found.
        page.setCmd(commandId);
        Command command = page.findCommand(commandId);
        // Commands that are not PopupCommand fall through silently, leaving neither an error nor a
        // forward.
        if ((command != null) && (command instanceof PopupCommand))
        {
            PopupCommand popupCommand = (PopupCommand) command;
            // The new-object rule is checked before the dirty rule. A page that is both new and
            // dirty therefore reports only the new-object message.
            if (page.isNewObject() && !popupCommand.isAllowedOnNewObject(page, commandId))
            {
                ValidationException e = ValidationException.getOne(ASErrorCode.UNKNOWN,
                                                                   this,
                                                                   ((PopupCommand) command).getNotAllowedOnNewObjectMsg(request.getLocale()));
                errors.add(ValidationException.class.getName(), new VgnActionError(e));
            }
            else
            {
                // Only the exact string "true" counts as dirty. A missing or differently cased
                // parameter is treated as clean.
                boolean isDirty = "true".equals(isDirtyValue);
                if (isDirty && !popupCommand.isAllowedOnDirtyObject(page, commandId))
                {
                    ValidationException e = ValidationException.getOne(ASErrorCode.UNKNOWN,
                                                                       this,
                                                                       ((PopupCommand) command).getNotAllowedOnDirtyObjectMsg(request.getLocale()));
                    errors.add(ValidationException.class.getName(), new VgnActionError(e));
                }
                else
                {
                    VgnActionForward af = new VgnActionForward();
                    String spfAId = page.getObjectId();
                    // The command supplies the base path, and the page's object id plus a
                    // propertiesClose flag are appended to its query string.
                    String path = popupCommand.getForwardingPath(page, commandId);
                    path = UrlUtils.appendParamToQuerystring(path, "spfAId", spfAId);
                    path = UrlUtils.appendParamToQuerystring(path, "propertiesClose", "true");

                    af.setContext(popupCommand.getForwardingContext(page, commandId));
                    af.setPath(path);
                    // Stored rather than returned, so that getActionForward can pick it up from
                    // the request.
                    request.setAttribute(FWD_ATTR_NAME, af);
                }

            }
        }
    }
}
