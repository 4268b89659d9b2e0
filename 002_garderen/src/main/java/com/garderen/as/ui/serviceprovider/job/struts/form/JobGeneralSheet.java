/*
 * Property sheet for the general page of a new publish job. doInit seeds the job fields from
 * request and page attributes, resolves the target site, makes up a job name when none is set, and
 * puts a newly built advanced-settings form in the user session. validateSubmit then rejects a
 * blank job name. doInit must run before the sheet is used, because selectedIds, site and inputMap
 * are filled only there or through their setters.
 */
package com.garderen.as.ui.serviceprovider.job.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.action.NewJobAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class JobGeneralSheet extends BasePropertySheet {
   private static ContextLogger log = LoggingManager.getContextLogger(JobGeneralSheet.class.getName());

   private String jobName = null;

   private String jobDescription = null;

   /**
    * Filled only by doInit from the page attribute consolePropertyObjectIds; there is no setter.
    */
   private String[] selectedIds = null;

   private String siteId = null;
   
   private String channelId = null;

   private String typeOfContent = null;

   private String action = null;

   private Site site;

   private List inputMap;

   public String[] getSelectedIds() {
      return this.selectedIds;
   }

   public String getSiteId() {
      return this.siteId;
   }

   public void setSiteId(String pSiteId) {
      this.siteId = pSiteId;
   }

   public void setTypeOfContent(String pTypeOfContent) {
      this.typeOfContent = pTypeOfContent;
   }

   public String getTypeOfContent() {
      return this.typeOfContent;
   }

   public void setAction(String pAction) {
      this.action = pAction;
   }

   public String getAction() {
      return this.action;
   }

   public String getJobName() {
      return this.jobName;
   }

   public void setJobName(String pJobName) {
      this.jobName = pJobName;
   }

   public String getJobDescription() {
      return this.jobDescription;
   }

   public void setJobDescription(String pJobDescription) {
      this.jobDescription = pJobDescription;
   }

   public String getChannelId() {
      return channelId;
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public Site getSite() {
      return site;
   }

   public void setSite(Site site) {
      this.site = site;
   }

   public List getInputMap() {
      return inputMap;
   }

   public void setInputMap(List inputMap) {
      this.inputMap = inputMap;
   }


   public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException,
         AuthorizationException, ValidationException {
      super.doInit(mapping, page, request, errors);
      page.setObjectName(ServiceProviderJobMsg.getMsgObject("3").localize(getLocale()));
      this.selectedIds = (String[]) page.getAttribute("consolePropertyObjectIds");
      // Request attributes override earlier values only when present, so a request without an
      // action or type keeps what the sheet already held.
      String pAction = (String) request.getAttribute(NewJobAction.ACTION);
      if (pAction != null) {
         setAction(pAction);
         page.setAttribute(NewJobAction.ACTION, pAction);
      }
      String pTypeOfContent = (String) request.getAttribute(NewJobAction.TYPE);
      if (pTypeOfContent != null) {
         setTypeOfContent(pTypeOfContent);
      }
      // typeOfContent must be non-null here, either from the request or from an earlier setter
      // call. For content publishes the channel is the last path token: tokens {siteRoot, news,
      // sports} give channel id sports.
      if (this.typeOfContent.equals("content")) {
         String[] path = (String[]) page.getAttribute("consolePropertyObjectPathTokens");
         this.setChannelId(path[path.length-1]);
      }
      // siteId is overwritten unconditionally, so a request without a SiteId attribute clears it
      // and skips the site lookup, leaving any earlier site in place.
      this.siteId = (String) request.getAttribute("SiteId");
      if (this.siteId != null) {
         this.setSite(PublishUtils.retrieveSite(this.siteId));
      }
      // A null, empty or whitespace-only name is replaced with one derived from the site name,
      // which requires site to be set by this point.
      if (this.getJobName() == null || this.getJobName().trim().length() == 0) {
         this.setJobName(PublishUtils.autogenerateJobName(this.site.getName()));
      }

      AdvancedJobSettingsForm advJobForm = new AdvancedJobSettingsForm();

      // initialize the private form fields with
      // the current values and use the setter methods
      // to populate the UI.
      advJobForm.setAutoPrune(site.isAutoprune());
      advJobForm.setJobUnapprovedContentPolicy(site.getUnapprovedContentPolicy());
      // Uses the request's type attribute, not the field, so the advanced form gets null when the
      // request carried none.
      advJobForm.setContentType(pTypeOfContent);
      
      
      // The session is fetched with create set to true; if none comes back, validation fails with
      // INVALID_SESSION after the fields above have already changed.
      VgnSession vgnSession = VgnSessionMgr.getSession(request, true);
      if (vgnSession == null) {
          MsgObject mo = UiCommonMsg.getMsgObject("43" );
          throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, mo );
      }
      
      // Each doInit replaces any advanced form stored earlier under this key, so its settings go
      // back to the site's autoprune and policy values and the form's own defaults.
      vgnSession.setAttribute(AdvancedJobSettingsForm.FORM_KEY, advJobForm);
      List inputList = PublishUtils.buildInputList(site);
      setInputMap(inputList);
   }

   /*
    * @see com.garderen.as.ui.common.property.BasePropertySheet#validateSubmit(org.apache.struts.action.ActionMapping,
    *      javax.servlet.http.HttpServletRequest)
    */
   public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {
      // Starts from the superclass errors and adds to them, so those failures are reported
      // alongside this one.
      ActionErrors errors = super.validateSubmit(mapping, request);
      
      String jobName = getJobName();
      // Same blank test as doInit: null, empty and whitespace-only names fail.
      if (jobName == null || jobName.trim().length() == 0) {
         MsgObject tmp = ServiceProviderJobMsg.getMsgObject("24");
         errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
         if (log.isDebugEnabled()) {
            log.debug("Job name failed validation with error: " + tmp.localize());
         }
      } else {
         // Only a valid name marks the sheet dirty; a failed submit leaves the dirty flag
         // unchanged.
         setDirty(true);
      }
      return errors;
   }

}
