/*
 * Struts action behind a dialog that creates a new version of a content-managed object and gives
 * it a label. doPerform picks a forward from the "versionSubCmd" request parameter and parks it in
 * a request attribute. getActionForward then hands that forward out once, so it returns null
 * unless doPerform stored one earlier in the same request. Only the "close" subcommand changes
 * data, through processSubmit, which creates the version and then labels it. The "CmdButton"
 * attribute tells the view which button, if any, was pressed.
 */
package com.garderen.as.ui.serviceprovider.version.struts.actions;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.ui.common.util.LocalizationUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.version.struts.form.NewVersionForm;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NewVersionAction extends SPFAction
{

    /**
     * Request attribute key that carries the chosen forward from doPerform to getActionForward.
     */
    private final static String NEW_VERSION_FORWARD = "NewVersionActionForward";
    private static ContextLogger log = LoggingManager.getContextLogger(NewVersionAction.class.getName());

    public NewVersionAction()
    {
        super();
    }

    public void doPerform(ActionMapping mapping, ActionForm form,
                             HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
            throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException
    {
        // Subcommands are matched case-insensitively; a missing or unrecognized value falls
        // through to the "close" forward.
        String subCmd = request.getParameter("versionSubCmd");
        String vcmId;
        if ( subCmd != null )
        {
            if ( subCmd.equalsIgnoreCase("init") )
            {
                request.setAttribute(NEW_VERSION_FORWARD, mapping.findForward("init"));
            }
            else if ( subCmd.equalsIgnoreCase("open") )
            {
                // An empty CmdButton marks that no button has been pressed yet when the dialog
                // first opens.
                request.setAttribute("CmdButton", "");
                vcmId = request.getParameter("vcmId");
                // A null, empty or whitespace-only vcmId routes to "open-err" instead of opening
                // the dialog.
                if ( vcmId == null || vcmId.trim().length() == 0 )
                    request.setAttribute(NEW_VERSION_FORWARD, mapping.findForward("open-err"));
                else
                    request.setAttribute(NEW_VERSION_FORWARD, mapping.findForward("open"));
            }
            else if ( subCmd.equalsIgnoreCase("close") )
            {
                request.setAttribute(NEW_VERSION_FORWARD, processSubmit(mapping, form, request));
            }
            else
                request.setAttribute(NEW_VERSION_FORWARD, mapping.findForward("close"));
        }
        else
            request.setAttribute(NEW_VERSION_FORWARD, mapping.findForward("close"));
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // The attribute is read and then removed, so a second call in the same request returns
        // null.
        ActionForward forward = (ActionForward) request.getAttribute(NEW_VERSION_FORWARD);
        request.removeAttribute(NEW_VERSION_FORWARD);
        return forward;
    }

    private ActionForward processSubmit(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request)
            throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
    {
        // A missing Submitter is treated like Cancel; otherwise the lowercased button name is
        // exposed, e.g. "Apply" becomes "apply".
        String submitter = request.getParameter("Submitter");
        if ( submitter == null )
            request.setAttribute("CmdButton", "cancel");
        else
            request.setAttribute("CmdButton", submitter.toLowerCase());
        if ( submitter == null || submitter.equalsIgnoreCase("Cancel") )
        {
            return mapping.findForward("close");
        }
        String vcmId = request.getParameter("vcmId");
        // Without an object id no version is created and the dialog simply closes.
        if ( vcmId == null || vcmId.trim().length() == 0 )
        {
            return mapping.findForward("close");
        }
        NewVersionForm theForm = (NewVersionForm) actionForm;
        String label = theForm.getLabel();
        if ( label != null )
            label = label.trim();
        // A null or blank label is replaced by "Label  " (two spaces) followed by the current
        // date, localized for the request's locale.
        if ( label == null || label.equals(""))
        {
            Date labelDate = new Date();
            label = "Label  " + LocalizationUtils.localizeDate(labelDate, request.getLocale());
        }
        String comment = theForm.getComment();

        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        // The version is created first because the label is attached to the version number this
        // call returns.
        int versionNumber = ContentManagementOps.createVersion(vcmRef, comment);
        ContentManagementOps.addLabelToVersion(vcmRef, versionNumber, label);
        // submitter cannot be null here because of the earlier check; "Apply" keeps the dialog
        // open, while any other button closes it.
        if ( submitter.equalsIgnoreCase("Apply") )
            return mapping.findForward("open");
        else
            return mapping.findForward("close");
    }

}
