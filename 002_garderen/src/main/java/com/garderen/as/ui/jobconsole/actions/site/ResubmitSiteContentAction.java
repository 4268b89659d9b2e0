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

/**
 * The Class ResubmitSiteContentAction is used to perform an re-enlist of a site. It can function in
 * three different ways based on query parameters passed in as a request parameter.
 * <p>
 * If no 'reEnlistDateValue' parameter is sent, the jsp page /secure/resubmitSiteContent.jsp is
 * returned that collects the date parameter. If a 'reEnlistDateValue' is sent, this action
 * invokes reload() on the proffered site. An invalid site id is rejected.
 * <p>
 */
public class ResubmitSiteContentAction extends JobConsoleAction {
   /**
    * Constant for the optional request parameter from the applications jsp that contains the date
    * to re-enlist.
    */
   public final static String RP_ENLIST_DATE = "reEnlistDateValue";

   /**
    * Constant for request parameter placed in the request object that tells the jsp (if applicable)
    * that the site is auto-publish or manual. This is used to determine whether the user is
    * warned/disallowed the resubmission based on overlap/double publishing.
    */
   public final static String RP_IS_AUTO_PUBLISH = "reEnlistIsAutoPublish"; // used
   // on/with
   // resubmitSiteContent.jsp

   /**
    * Internal application handler used to store the actionforward in the request to be retrieved in
    * the getActionForward() method.
    */
   private final static String RP_REENLIST_ACTION_FORWARD =
      "vgnAPReenlistActionForward"; //$NON-NLS-1$

   /**
    * @inheritDoc
    */
   @Override
   public ActionForward getActionForward(
                                             ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response ) {
      // The forward is chosen in doPerform and handed over through a request attribute. It is
      // removed once read so later code in the same request does not see it; if doPerform set
      // nothing, this returns null.
      ActionForward af =
         (ActionForward) request.getAttribute(RP_REENLIST_ACTION_FORWARD);
      request.removeAttribute(RP_REENLIST_ACTION_FORWARD);

      return af;
   }

   /**
    * @inheritDoc
    */
   @Override
   public void doPerform(
                             ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response,
                             ActionErrors errors ) throws ApplicationException, ValidationException, AuthorizationException,
         IOException, ServletException {
      String reEnlistDate = request.getParameter(RP_ENLIST_DATE);
      String siteId = request.getParameter("siteId");
      // This default forward is replaced in both valid branches.
      ActionForward af = new ActionForward();
      Date enlistDate = null;

      // The site id must be exactly 40 characters long. Null or any other length raises
      // ValidationException before any lookup is made.
      if (siteId != null && siteId.length() == 40) {
         // A missing or empty date means the first step, which shows the date entry page for this
         // site.
         if (reEnlistDate == null || reEnlistDate.length() == 0) {
            // state 2, render reEnlistIsAutoPublish according to
            // Site.PublishPolicy
            // render 'autoPublish' attribute for use within the jsp page
            // (resubmitSiteContent.jsp) and forward to that page.
            final Site site = Site.findById(new SiteRef(siteId));

            // An id of the right length that matches no site is rejected.
            if (site == null) {
               MsgObject mo = JobConsoleMsg.getMsgObject("9");
               throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                     this, mo);
            }

            if (site.getData().getPublishPolicy().isAutoPublish()) {
               request.setAttribute(RP_IS_AUTO_PUBLISH, Boolean.TRUE); // reEnlist
               // option
               // warning
               // supressed.
            } else {
               request.setAttribute(RP_IS_AUTO_PUBLISH, Boolean.FALSE);
               // reEnlist option warning displayed.
            }

            af.setPath("/secure/resubmitSiteContent.jsp");
            // The site name is needed by the date entry page.
            request.setAttribute("siteName", site.getName());
         } else {
            // state n, date specified
            long dateVal = Long.parseLong(reEnlistDate);

            // A value of 0 leaves enlistDate null, so reload is called with no date.
            if (dateVal != 0) {
               enlistDate = new Date(dateVal);
            }

            // find the autopublisher that has this site as the contributor
            AutoPublisher[] ap = AutoPublisher.findBySite(new SiteRef(siteId));

            if (ap.length == 0) {
               MsgObject mo = JobConsoleMsg.getMsgObject("9");
               throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                     this, mo);
            }

            // reload the first autopublisher
            AutoPublishItem.reload(ap[0], enlistDate);

            // The forward comes from the mapping's "resubmitConfirmation" entry. The cast requires
            // that entry to be a VgnActionForward, or a ClassCastException follows.
            af =
               (VgnActionForward) mapping
                     .findForward("resubmitConfirmation");
         }

         // set the reenlist forward and return
         request.setAttribute(RP_REENLIST_ACTION_FORWARD, af);
      } else {
         // invalid, complain
         MsgObject mo = JobConsoleMsg.getMsgObject("7");
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
               mo);
      }
   }
}
