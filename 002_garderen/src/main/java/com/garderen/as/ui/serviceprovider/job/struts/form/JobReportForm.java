/*
 * Form bean carrying a job report to its view: the job's identity and text, per-asset summary
 * rows, a warning count, exclusion status, the publish button label, and flags that decide whether
 * the job can be launched, validated or edited. Each property is a plain field behind a getter and
 * setter with no checks, and AutoPublishJobReportForm extends it with item-level details.
 */
package com.garderen.as.ui.serviceprovider.job.struts.form;

import com.garderen.as.ui.serviceprovider.job.JobReportSummaryAsset;

import org.apache.struts.action.ActionForm;

public class JobReportForm extends ActionForm {
   private String jobId;

   private String jobName;

   private String summary;

   private String detail;

   /**
    * Array kept by reference: the getter returns the very array passed to the setter, so changes
    * made by either side are shared.
    */
   private JobReportSummaryAsset[] jobReportSummaryAssets;

   /**
    * All boolean flags start false until set.
    */
   private boolean launchable;

   private boolean validatable;

   private boolean readOnly;

   private String exclusionStatus;

   private String publishButtonLabel;

   /**
    * Kept as text, starting as "false" from Boolean.FALSE.toString(); the setter stores any string
    * unchanged, so readers compare text.
    */
   private String dirty = Boolean.FALSE.toString();
   
   /**
    * Boxed, so it is null until set, and unboxing it before then throws NullPointerException.
    */
   private Integer numWarnings;
   
   private boolean customPublish;
   
   // the SPF mask, if one was specified
   private String spfMask = null;

   /**
    * @return the spfMask
    */
   public String getSpfMask() {
      // Null until a mask is set.
      return spfMask;
   }
   /**
    * @param mask the spfMask to set
    */
   public void setSpfMask(String mask) {
      this.spfMask = mask;
   }

   public String getExclusionStatus() {
      return this.exclusionStatus;
   }

   public void setExclusionStatus(String exclusionStatus) {
      this.exclusionStatus = exclusionStatus;
   }

   public boolean isLaunchable() {
      return launchable;
   }

   public void setLaunchable(boolean launchable) {
      this.launchable = launchable;
   }

   public boolean isValidatable() {
      return validatable;
   }

   public void setValidatable(boolean validatable) {
      this.validatable = validatable;
   }

   public JobReportSummaryAsset[] getJobReportSummaryAssets() {
      return jobReportSummaryAssets;
   }

   public void setJobReportSummaryAssets(JobReportSummaryAsset jobReportSummaryAssets[]) {
      this.jobReportSummaryAssets = jobReportSummaryAssets;
   }

   public String getDetail() {
      return detail;
   }

   public void setDetail(String detail) {
      this.detail = detail;
   }

   public String getJobName() {
      return jobName;
   }

   public void setJobName(String jobName) {
      this.jobName = jobName;
   }

   public String getJobId() {
      return jobId;
   }

   public void setJobId(String jobId) {
      this.jobId = jobId;
   }

   public String getSummary() {
      return summary;
   }

   public void setSummary(String summary) {
      this.summary = summary;
   }

   public String getPublishButtonLabel() {
      return publishButtonLabel;
   }

   public void setPublishButtonLabel(String publishButtonLabel) {
      this.publishButtonLabel = publishButtonLabel;
   }

   /**
    * Returns the stored text, not a parsed boolean.
    */
   public String getDirty() {
      return dirty;
   }

   public void setDirty(String dirty) {
      this.dirty = dirty;
   }

   public Integer getNumWarnings() {
      return numWarnings;
   }

   public void setNumWarnings(Integer numWarnings) {
      this.numWarnings = numWarnings;
   }
   /**
    * @return the readOnly
    */
   public boolean isReadOnly() {
      return readOnly;
   }
   /**
    * @param readOnly the readOnly to set
    */
   public void setReadOnly(boolean readOnly) {
      this.readOnly = readOnly;
   }
   /**
    * @return the customPublish
    */
   public boolean isCustomPublish() {
      return customPublish;
   }
   /**
    * @param customPublish the customPublish to set
    */
   public void setCustomPublish(boolean customPublish) {
      this.customPublish = customPublish;
   }

}
