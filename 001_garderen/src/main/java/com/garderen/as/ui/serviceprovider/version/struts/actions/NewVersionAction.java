/*
 * Creates a new version of a managed object and labels it, driven by a Struts dialog. doPerform
 * reads the versionSubCmd parameter, picks an ActionForward and parks it in a request attribute;
 * getActionForward then takes it back out, so the two must run in that order on the same request.
 * Only the "close" sub-command changes data: processSubmit creates the version from the form's
 * comment, attaches a label, and chooses whether the dialog stays open.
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
import com.garderen.logging.Category;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Creates a new labelled version of a managed object.
 */
public class NewVersionAction extends SPFAction
{
    /**
     * Request attribute key that carries the chosen forward from doPerform to getActionForward.
     */
    private final static String NEW_VERSION_FORWARD = "NewVersionActionForward";
    private static Category log = Category.getInstance(NewVersionAction.class.getName());

    public NewVersionAction()
    {
        super();
    }

    public void doPerform(ActionMapping mapping, ActionForm form,
                HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
                    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

        // Sub-command matching ignores case, so "OPEN" and "open" behave alike; a missing or
        // unrecognised value falls through to the "close" forward at the end.
        String subCmd = request.getParameter("versionSubCmd");
        if(subCmd != null)
        {
            if(subCmd.equalsIgnoreCase("init"))
            {
                request.setAttribute(NEW_VERSION_FORWARD, mapping.findForward("init") );
                return;
            }
            else if(subCmd.equalsIgnoreCase("open"))
            {
                // Clears CmdButton so the page just opened sees no pending button result.
                request.setAttribute("CmdButton", "");
                String vcmId = request.getParameter("vcmId");
                // The dialog opens only for a non-blank vcmId; otherwise the "open-err" forward is
                // used.
                if( (vcmId != null) && (vcmId.trim().length() != 0) )
                {
                    request.setAttribute(NEW_VERSION_FORWARD, mapping.findForward("open") );
                    return;
                }
                request.setAttribute(NEW_VERSION_FORWARD, mapping.findForward("open-err") );
                return;
            }
            else if(subCmd.equalsIgnoreCase("close"))
            {
                // Only this branch creates anything; processSubmit returns the forward to store.
                request.setAttribute(NEW_VERSION_FORWARD, processSubmit(mapping, form, request) );
                return;
            }
        }
        request.setAttribute(NEW_VERSION_FORWARD, mapping.findForward("close") );
    }

    /**
     * Internal helper method to get the action forward from the attribute stored
     * in the request in the doPerform() method.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response)
    {
        // Removing the attribute after reading means a second call on the same request returns
        // null.
        ActionForward forward = (ActionForward) request.getAttribute(NEW_VERSION_FORWARD);
        request.removeAttribute(NEW_VERSION_FORWARD);
        return forward;
    }

    private ActionForward processSubmit(ActionMapping mapping, ActionForm actionForm,
                               HttpServletRequest request)
                throws ApplicationException, AuthorizationException, ValidationException
    {
        String submitter = request.getParameter("Submitter");

        // CmdButton records the lower-cased button, for example "Apply" becomes "apply"; a missing
        // Submitter is recorded as "cancel".
        if(submitter == null)
            request.setAttribute("CmdButton", "cancel");
        else
            request.setAttribute("CmdButton", submitter.toLowerCase());

        // Cancel or no button at all leaves the managed object untouched.
        if( (submitter == null) || (submitter.equalsIgnoreCase("Cancel")) )
            return mapping.findForward("close");

        String vcmId = request.getParameter("vcmId"); 
        if( (vcmId == null) || (vcmId.trim().length() == 0) ) 
            return mapping.findForward("close");
        
        NewVersionForm theForm = (NewVersionForm) actionForm;
        String label = theForm.getLabel();
        // A label made only of spaces trims to "" and so gets the default label below.
        if( label != null )
            label = label.trim();
        // When empty, the label becomes "Label  " (with two spaces) followed by the current date
        // localized for the request's locale.
        if( (label == null) || (label.equals("")) )
            label = new StringBuffer().append("Label  ").append(LocalizationUtils.localizeDate(new Date(),request.getLocale())).toString();

        String comment = theForm.getComment();
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        // createVersion returns the new version number, which addLabelToVersion needs so the label
        // lands on the version just made.
        int versionNumber = ContentManagementOps.createVersion(vcmRef, comment);
        ContentManagementOps.addLabelToVersion(vcmRef, versionNumber, label); 
        // "Apply" reopens the dialog after saving; any other non-cancel button, such as "OK",
        // saves and closes.
        if( submitter.equalsIgnoreCase("Apply") )
            return mapping.findForward("open");
        return mapping.findForward("close");
    }
}
