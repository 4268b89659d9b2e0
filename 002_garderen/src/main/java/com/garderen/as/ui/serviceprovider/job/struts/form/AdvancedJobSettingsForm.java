package com.garderen.as.ui.serviceprovider.job.struts.form;

import com.garderen.as.client.common.JobConst;

import org.apache.struts.action.ActionForm;

/**
 * A form bean to hold the advanced site property sheet used during the "new publish" dialog. It has a getter/setter methods for each of the site properties
 * that may be changed during the job creation sequence.
 * 
 */

public class AdvancedJobSettingsForm extends ActionForm {

   // some default values for the editable properties
   private boolean autoPrune = false;
   /**
    * All boolean options start off, so only settings the user enables take effect.
    */
   private boolean jobExpedite = false;
   /**
    * The default is the moderate policy, held as its policy name, not as a constant.
    */
   private String jobUnapprovedContentPolicy = JobConst.getPolicyName(JobConst.UC_POLICY_MODERATE);
   private boolean ignorePublishDates = false;
   private boolean forcePublish = false;
   private boolean dateSensitive = false;
   /**
    * contentType and action have no default and stay null until set.
    */
   private String contentType;
   private boolean noRecurse = false;
   private String action;

   /**
    * Session key under which JobGeneralSheet.doInit stores a freshly seeded instance of this form.
    */
   public static final String FORM_KEY = "vgnAdvancedJobSettingsForm";

   public boolean isAutoPrune() {
      return autoPrune;
   }

   public void setAutoPrune(boolean autoprune) {
      this.autoPrune = autoprune;
   }

   public String getJobUnapprovedContentPolicy() {
      return jobUnapprovedContentPolicy;
   }

   public void setJobUnapprovedContentPolicy(String p) {
      // The value is normalized through JobConst, so the getter may not return exactly the string
      // passed in.
      this.jobUnapprovedContentPolicy = JobConst.normalizePolicyName(p);
   }

   public boolean isForcePublish() {
      return forcePublish;
   }

   public void setForcePublish(boolean force) {
      this.forcePublish = force;
   }

   public boolean isJobExpedite() {
      return jobExpedite;
   }

   public void setJobExpedite(boolean b) {
      this.jobExpedite = b;
   }

   public boolean isIgnorePublishDates() {
      return ignorePublishDates;
   }

   public void setIgnorePublishDates(boolean b) {
      this.ignorePublishDates = b;
   }

   public boolean isDateSensitive() {
      return dateSensitive;
   }

   public void setDateSensitive(boolean b) {
      this.dateSensitive = b;
   }

   public String getContentType() {
      return contentType;
   }

   public void setContentType(String ct) {
      this.contentType = ct;
   }

   /**
    * The boolean getter uses the "get" prefix, so the bean property is still named noRecurse.
    */
   public boolean getNoRecurse() {
      return noRecurse;
   }

   public void setNoRecurse(boolean noRecurse) {
      this.noRecurse = noRecurse;
   }

   /**
    * @return Returns the action.
    */
   public String getAction() {
      return action;
   }

   /**
    * @param action
    *           The action to set.
    */
   public void setAction(String action) {
      this.action = action;
   }
}
