/*
 * Struts action behind a dialog that shows and edits the label of an existing version. doPerform
 * routes on "versionSubCmd". "open" loads the version's first label and its comment into
 * PropVersionForm, and "close" submits the edit. The submit path only ever changes labels; the
 * comment is displayed but never written back. Both paths take the object id and version number
 * from one "verId" parameter, split by the inner VersionJointID. The chosen forward is parked in a
 * request attribute and handed out once by getActionForward.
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PropVersionAction extends SPFAction
{

    /**
     * Request attribute key that carries the chosen forward from doPerform to getActionForward.
     */
    private final static String PROP_VERSION_FORWARD = "PropVersionActionForward";
    private static ContextLogger log = LoggingManager.getContextLogger(PropVersionAction.class.getName());

    public PropVersionAction()
    {
        super();
    }

    public void doPerform(ActionMapping mapping, ActionForm form,
                             HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
            throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException
    {
        String subCmd = request.getParameter("versionSubCmd");
        if ( subCmd != null )
        {
            if ( subCmd.equalsIgnoreCase("init") )
            {
                request.setAttribute(PROP_VERSION_FORWARD, mapping.findForward("init"));
            }
            else if ( subCmd.equalsIgnoreCase("open") )
            {
                // Unlike "init", "open" fetches version data before forwarding.
                request.setAttribute(PROP_VERSION_FORWARD, processInitialization(mapping, form, request));
            }
            else if ( subCmd.equalsIgnoreCase("close") )
                request.setAttribute(PROP_VERSION_FORWARD, processSubmit(mapping, form, request));
            else
                request.setAttribute(PROP_VERSION_FORWARD, mapping.findForward("close"));
        }
        else
            request.setAttribute(PROP_VERSION_FORWARD, mapping.findForward("close"));
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        ActionForward forward = (ActionForward) request.getAttribute(PROP_VERSION_FORWARD);
        request.removeAttribute(PROP_VERSION_FORWARD);
        return forward;
    }

    private ActionForward processInitialization(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request)
            throws com.garderen.as.client.exception.ApplicationException
    {
        request.setAttribute("CmdButton", "");

        // verId holds a joint id, e.g. "abc<->3" yields object id "abc" and version "3".
        String jointId = request.getParameter("verId");
        VersionJointID vji = new VersionJointID(jointId);
        String vcmId = vji.getVcmID();
        String verId = vji.getVerID();
        // A null or malformed joint id leaves a part empty, so the dialog closes without calling
        // the backend.
        if ( vcmId.length() == 0 || verId.length() == 0 )
        {
            return mapping.findForward("close");
        }
        // The version part must be a decimal integer; new Integer throws NumberFormatException
        // otherwise, and this method does not catch it.
        int versionNumber = new Integer(verId).intValue();
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        VersionData vd = ContentManagementOps.getVersion(vcmRef, versionNumber);
        PropVersionForm theForm = (PropVersionForm) actionForm;
        String label = "";
        String[] labels = vd.getLabels();
        // Only the first label is shown; any further labels are ignored, and an empty string is
        // used when there are none.
        if ( labels != null && labels.length > 0 )
            label = labels[0];
        String comment = vd.getComment();
        // A null comment is shown as an empty string.
        if ( comment == null )
            comment = "";
        theForm.setLabel(label);
        theForm.setComment(comment);

        return mapping.findForward("open");
    }

    private ActionForward processSubmit(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request)
            throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
    {
        String submitter = request.getParameter("Submitter");
        if ( submitter == null )
            request.setAttribute("CmdButton", "cancel");
        else
            request.setAttribute("CmdButton", submitter.toLowerCase());
        if ( submitter == null || submitter.equalsIgnoreCase("Cancel") )
        {
            return mapping.findForward("close");
        }
        String jointId = request.getParameter("verId");
        VersionJointID vji = new VersionJointID(jointId);
        String vcmId = vji.getVcmID();
        String verId = vji.getVerID();
        if ( vcmId.length() == 0 || verId.length() == 0 )
        {
            return mapping.findForward("close");
        }
        // oldLabel is the label the dialog showed when it opened; it is compared with the edited
        // value to decide whether anything changed.
        String oldLabel = request.getParameter("oldLabel");
        int versionNumber = new Integer(verId).intValue();
        PropVersionForm theForm = (PropVersionForm) actionForm;
        String label = theForm.getLabel();
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        // The comparison happens before trimming, so old "v1" against edited "v1 " counts as a
        // change: "v1" is removed and then added again after trimming.
        if ( !oldLabel.equals(label) )
        {
            // removeLabel is given only the object and the label name, not the version number.
            ContentManagementOps.removeLabel(vcmRef, oldLabel);
            if ( label != null )
                label = label.trim();
            // A label cleared to blank is not re-added, so after the old one is removed the
            // version has no label.
            if ( label != null && !label.equals(""))
                ContentManagementOps.addLabelToVersion(vcmRef, versionNumber, label);
        }
        if ( submitter.equalsIgnoreCase("Apply") )
            return mapping.findForward("open");
        else
            return mapping.findForward("close");
    }

    /**
     * Inner class that splits a joint id at the first "<->" separator into an object id and a
     * version id.
     */
    class VersionJointID
    {
        /**
         * Both parts default to "", so a null input or one without the separator yields two empty
         * parts, which callers test for.
         */
        private String vcmID = "";
        private String verID = "";

        public VersionJointID(String jointID)
        {
            if ( jointID == null )
            {
                if ( log.isDebugEnabled() )
                    log.debug("Programming Error-1");
                return;
            }
            int index = jointID.indexOf("<->");
            if ( index == -1 )
            {
                if ( log.isDebugEnabled() )
                    log.debug("Programming Error-2");
                return;
            }
            vcmID = jointID.substring(0, index);
            // The version part starts 3 characters after the separator, e.g. "abc<->12" has index
            // 3 and gives "12", while "abc<->" leaves it empty.
            if ( (index + 3) < jointID.length() )
                verID = jointID.substring(index + 3, jointID.length());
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
