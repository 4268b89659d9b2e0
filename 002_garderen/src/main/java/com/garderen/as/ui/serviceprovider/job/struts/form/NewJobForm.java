/*
 * Form bean for the new publish job dialog, holding the job name and description, selected ids,
 * target site and channel, content type, action, the site's input list, stage-selection state and
 * an optional SPF mask. Each accessor stores or returns its field as is, with no validation or
 * copying, and fields start null or false until set.
 */
package com.garderen.as.ui.serviceprovider.job.struts.form;

import com.garderen.as.client.javabean.Site;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class NewJobForm extends ActionForm {

   /**
    * Two distinct public key strings; the code that stores the form and the code that looks it up
    * must agree on which one is used.
    */
   public static final String FORM_SESSION_KEY = "vgnPublishFormSession";

   public static final String FORM_KEY = "vgnPublishForm";

   private String jobName = null;

   private String jobDescription = null;

   /**
    * Array kept by reference, so the setter and getter share one array with the caller.
    */
   private String[] selectedIds = null;

   private String siteId = null;

   private String channelId = null;

   private String contentType = null;

   private String action = null;

   private Site site;

   /**
    * Raw List, so elements come back as Object and need casting.
    */
   private List inputMap;

   /**
    * Stage selection is off by default and does not require a single stage until the setters
    * change it.
    */
   private boolean stageSelectionEnabled = false;

   private boolean singleStageRequired = false;

   /**
    * Null until options are supplied, so views must handle a missing list.
    */
   private List stageSelectionOptions = null;

   private String stageSelection = null;

   private String spfMask = null;

   /**
    * @return the spfMask
    */
   public String getSpfMask() {
      return spfMask;
   }

   /**
    * @param spfMask the spfMask to set
    */
   public void setSpfMask(String spfMask) {
      this.spfMask = spfMask;
   }

   public String[] getSelectedIds() {
      return this.selectedIds;
   }

   public String getSiteId() {
      return this.siteId;
   }

   public void setSiteId(String pSiteId) {
      this.siteId = pSiteId;
   }

   public void setContentType(String pTypeOfContent) {
      this.contentType = pTypeOfContent;
   }

   public String getContentType() {
      return this.contentType;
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

   public void setSelectedIds(String[] selectedIds) {
      this.selectedIds = selectedIds;
   }

   public void setStageSelectionEnabled(boolean stageSelectionEnabled) {
      this.stageSelectionEnabled = stageSelectionEnabled;
   }
   
   /**
    * Boolean getters use the get prefix; JavaBeans introspection accepts it as the read method, so
    * JSP and Struts property access still works.
    */
   public boolean getStageSelectionEnabled() {
      return stageSelectionEnabled;
   }

   public boolean getSingleStageRequired() {
      return singleStageRequired;
   }

   public void setSingleStageRequired(boolean singleStageRequired) {
      this.singleStageRequired = singleStageRequired;
   }

   public List getStageSelectionOptions() {
      return stageSelectionOptions;
   }

   public void setStageSelectionOptions(List stageSelectionOptions) {
      this.stageSelectionOptions = stageSelectionOptions;
   }

   public String getStageSelection() {
      return stageSelection;
   }

   public void setStageSelection(String stageSelection) {
      this.stageSelection = stageSelection;
   }

}
