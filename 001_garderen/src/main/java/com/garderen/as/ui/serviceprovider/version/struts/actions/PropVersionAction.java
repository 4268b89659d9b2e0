/*
 * Shows and edits the label of an existing version of a managed object. The version is named by
 * one request parameter, verId, holding "vcmId<->versionNumber", which the inner VersionJointID
 * splits. doPerform dispatches on versionSubCmd: "open" loads the version's first label and its
 * comment into the form, "close" saves a changed label, and the chosen forward is parked in a
 * request attribute that getActionForward reads and removes afterward. The submit path writes
 * labels only; the comment is loaded for display.
 */
package com.garderen.as.ui.serviceprovider.version.struts.actions;

import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.version.struts.form.PropVersionForm;
import com.garderen.logging.Category;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows and updates the label and comment of an existing version.
 */
public class PropVersionAction extends SPFAction
{
    /**
     * Request attribute key carrying the forward from doPerform to getActionForward.
     */
    private final static String PROP_VERSION_FORWARD = "PropVersionActionForward";
    private static Category log = Category.getInstance(PropVersionAction.class.getName());

    public PropVersionAction()
    {
        super();
    }

    public void doPerform(ActionMapping mapping, ActionForm form,
                HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
                    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException  {

        // Sub-commands are matched ignoring case; a missing or unknown one forwards to "close".
        String subCmd = request.getParameter("versionSubCmd");
        if(subCmd != null)
        {
            if(subCmd.equalsIgnoreCase("init"))
            {
                request.setAttribute(PROP_VERSION_FORWARD, mapping.findForward("init") );
                return;
            }
            else if(subCmd.equalsIgnoreCase("open"))
            {
                request.setAttribute(PROP_VERSION_FORWARD, processInitialization(mapping, form, request) );
                return;
            }
            else if(subCmd.equalsIgnoreCase("close"))
            {
                request.setAttribute(PROP_VERSION_FORWARD, processSubmit(mapping, form, request) );
                return;
            }
        }
        request.setAttribute(PROP_VERSION_FORWARD, mapping.findForward("close") );
    }

    /**
     * Internal helper method to get the action forward from the attribute stored
     * in the request in the doPerform() method.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response)
    {
        // Read and remove, so the forward is handed out once per request.
        ActionForward forward = (ActionForward) request.getAttribute(PROP_VERSION_FORWARD);
        request.removeAttribute(PROP_VERSION_FORWARD);
        return forward;
    }

    private ActionForward processInitialization(ActionMapping mapping, ActionForm actionForm,
                               HttpServletRequest request) throws ApplicationException
    {
        // Cleared so the freshly opened page sees no button result.
        request.setAttribute("CmdButton", "");

        String jointId = request.getParameter("verId");
        VersionJointID vji = new VersionJointID(jointId);
        String vcmId = vji.getVcmID();
        String verId = vji.getVerID();
        // An empty part means verId was missing, lacked "<->" or had nothing after it, so there is
        // no version to show and the dialog closes.
        if( (vcmId.length() == 0) || (verId.length() == 0) )
        {
            return mapping.findForward("close");
        }

        // verId is parsed as a decimal version number, for example "3" gives 3.
        int versionNumber = (new Integer(verId)).intValue();
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        VersionData vd = ContentManagementOps.getVersion(vcmRef, versionNumber);
        PropVersionForm theForm = (PropVersionForm) actionForm;
        // Only the first label is shown; no labels at all gives an empty label field.
        String[] labels = vd.getLabels();
        String label = "";
        if( (labels != null) && (labels.length > 0) )
            label = labels[0];
        // A null comment is shown as empty text rather than left null in the form.
        String comment = vd.getComment();
        if( comment == null )
           comment = "";
        theForm.setLabel(label);
        theForm.setComment(comment);
        return mapping.findForward("open");
    }

    private ActionForward processSubmit(ActionMapping mapping, ActionForm actionForm,
                               HttpServletRequest request)
                throws ApplicationException, AuthorizationException, ValidationException
    {
        // CmdButton records the lower-cased button name, or "cancel" when none was sent.
        String submitter = request.getParameter("Submitter");

        if(submitter == null)
            request.setAttribute("CmdButton", "cancel");
        else
            request.setAttribute("CmdButton", submitter.toLowerCase());

        // Cancel or no button saves nothing.
        if( (submitter == null) || (submitter.equalsIgnoreCase("Cancel")) )
            return mapping.findForward("close");

        String jointId = request.getParameter("verId");
        VersionJointID vji = new VersionJointID(jointId);
        String vcmId = vji.getVcmID();
        String verId = vji.getVerID();
        if( (vcmId.length() == 0) || (verId.length() == 0) )
            return mapping.findForward("close");

        // oldLabel is the label as it was when the page was rendered; comparing it with the
        // submitted one decides whether anything changed.
        String oldLabel = request.getParameter("oldLabel");
        int versionNumber = (new Integer(verId)).intValue();
	    PropVersionForm theForm = (PropVersionForm) actionForm;
        String label = theForm.getLabel(); 
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        // The comparison uses the untrimmed form value, so " v2" against "v2" counts as a change:
        // "v2" is removed, then added again after trimming.
        if( !oldLabel.equals(label) )
        {
            // removeLabel is given the object and the label, not the version number, so the old
            // label is dropped by name; a blank new label then leaves the version with that label
            // removed and nothing added.
            ContentManagementOps.removeLabel(vcmRef, oldLabel);
            if( label != null )
                label = label.trim();
            if( (label != null) && (!label.equals("")) )
                ContentManagementOps.addLabelToVersion(vcmRef, versionNumber, label);
        }
        // "Apply" stays on the page after saving; any other button closes.
        if( submitter.equalsIgnoreCase("Apply") )
            return mapping.findForward("open");
        return mapping.findForward("close");
    }

    /**
     * Splits a joint identifier of the form "vcmId<->versionNumber" into its parts.
     */
    class VersionJointID
    {
        /**
         * Both parts default to "", which callers treat as "no version"; they stay "" when parsing
         * fails.
         */
        private String vcmID = "";
        private String verID = "";

        public VersionJointID(String jointID)
        {
            // A null id, like one without the separator below, is logged at debug level and leaves
            // both parts empty.
            if( jointID == null )
            {
                if( log.isDebugEnabled() )
                    log.debug("Programming Error-1");
                return;
            }
            int index = jointID.indexOf("<->");
            if( index == -1 )
            {
                if( log.isDebugEnabled() )
                    log.debug("Programming Error-2");
                return;
            }
            // Everything before the first "<->" is the managed object id; for "abc<->3", index is
            // 3, vcmID is "abc" and verID is "3".
            vcmID = jointID.substring(0, index);
            // For "abc<->", index+3 equals the length, so verID stays "" and callers close the
            // dialog.
            if( (index+3) < jointID.length() )
                verID = jointID.substring(index+3, jointID.length());
        }
        public String getVcmID()
        {
            return vcmID;
        }
        public String getVerID()
        {
            return verID;
        }
    }
}
