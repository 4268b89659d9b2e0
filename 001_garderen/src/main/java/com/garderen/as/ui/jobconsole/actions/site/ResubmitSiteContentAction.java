/*
 * Runs the resubmit-site-content flow in two passes chosen by the reEnlistDateValue parameter.
 * Without it, the action looks up the site by its 40-character siteId, records the site name and
 * whether its publish policy is auto publish, and targets the resubmit form page. With it, the
 * value is read as milliseconds, turned into an enlist date (0 meaning none), and the site's first
 * auto publisher is reloaded before the resubmitConfirmation forward is chosen. doPerform stores
 * the chosen forward in a request attribute that getActionForward reads and removes.
 */
package com.garderen.as.ui.jobconsole.actions.site;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResubmitSiteContentAction extends JobConsoleAction {
    // Action parameter keys
    public final static String RP_ENLIST_DATE = "reEnlistDateValue";
    public final static String RP_IS_AUTO_PUBLISH = "reEnlistIsAutoPublish";

    /**
     * Request attribute key that hands the chosen forward from doPerform to getActionForward.
     */
    private final static String RP_REENLIST_ACTION_FORWARD = "vgnAPReenlistActionForward";

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        // Null when no forward was stored under this key in the current request.
        ActionForward af = (ActionForward) request.getAttribute(RP_REENLIST_ACTION_FORWARD);
        // remove it from the request
        request.removeAttribute(RP_REENLIST_ACTION_FORWARD);

        return af;
    }

    /**
     * @see com.garderen.as.ui.jobconsole.actions.JobConsoleAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                      HttpServletResponse response, ActionErrors errors)
                                    throws ApplicationException, ValidationException, AuthorizationException,
                                           IOException, ServletException {

        // First, see if the user hit 'update' button, value of the hidden form should
        // be present
        String reEnlistDate = request.getParameter(RP_ENLIST_DATE);
        String siteId = request.getParameter("siteId");
        ActionForward af = new ActionForward();

        // A null or wrong-length siteId is rejected before any lookup, in both passes.
        if (siteId == null || siteId.length() != 40) {
            MsgObject mo = JobConsoleMsg.getMsgObject("7");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        } else {
            // An empty date string is treated the same as a missing one and selects the form pass.
            if (reEnlistDate == null || reEnlistDate.length() == 0) {
                Site site = Site.findById(new SiteRef(siteId));
                if (site == null) {
                    MsgObject mo = JobConsoleMsg.getMsgObject("9");
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                } else if (site.getData().getPublishPolicy().isAutoPublish())
                    request.setAttribute(RP_IS_AUTO_PUBLISH, Boolean.TRUE);
                else
                    request.setAttribute(RP_IS_AUTO_PUBLISH, Boolean.FALSE);

                af.setPath("/secure/resubmitSiteContent.jsp");
                // siteName is read from the same Site used for the auto publish check, so it is
                // set only in the form pass.
                request.setAttribute("siteName", site.getName());
            } else {
                 // A non-numeric value makes Long.parseLong throw NumberFormatException.
                 long dateVal = Long.parseLong(reEnlistDate);
                Date enlistDate = null;
                // A value of 0 leaves enlistDate null; for example 86400000 gives a date one day
                // after the epoch.
                if (dateVal != 0) {
                    enlistDate = new Date(dateVal);
                }

                // Only the first auto publisher of the site is reloaded; a site without one is
                // rejected as an invalid parameter.
                AutoPublisher[] ap = AutoPublisher.findBySite(new SiteRef(siteId));
                if (ap.length == 0) {
                    MsgObject mo = JobConsoleMsg.getMsgObject("9");
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                }
                AutoPublishItem.reload(ap[0], enlistDate);
        af = (VgnActionForward) mapping.findForward("resubmitConfirmation");
            }
        }
        // Reached only on the paths that did not throw; both passes store their forward here.
        request.setAttribute(RP_REENLIST_ACTION_FORWARD, af);
    }
}
