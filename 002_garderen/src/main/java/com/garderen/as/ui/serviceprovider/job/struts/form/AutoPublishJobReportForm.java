/*
 * Extends the job report form with the state of a single auto-publish report item: the item
 * object, its id, and a validation icon and summary for display. Each added field starts null and
 * changes only through its setter, so views must handle null until it is populated.
 */
package com.garderen.as.ui.serviceprovider.job.struts.form;

import com.garderen.as.client.common.AutoPublishReportItem;

public class AutoPublishJobReportForm extends JobReportForm {
   /**
    * Held by reference; the getter hands back the same object the setter received.
    */
   private AutoPublishReportItem autoPublishReportItem = null;
   private String autoPublishItemId = null;
   private String validationIcon = null;
   private String validationSummary = null;

   public String getAutoPublishItemId() {
      return autoPublishItemId;
   }

   public void setAutoPublishItemId(String autoPublishItemId) {
      this.autoPublishItemId = autoPublishItemId;
   }
   
   public AutoPublishReportItem getAutoPublishReportItem() {
      return autoPublishReportItem;
   }

   public void setAutoPublishReportItem(AutoPublishReportItem autoPublishReportItem) {
      this.autoPublishReportItem = autoPublishReportItem;
   }

   public String getValidationIcon() {
      return validationIcon;
   }

   public void setValidationIcon(String validationIcon) {
      this.validationIcon = validationIcon;
   }

   public String getValidationSummary() {
      return validationSummary;
   }

   public void setValidationSummary(String validationSummary) {
      this.validationSummary = validationSummary;
   }
   
}
