package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.AutoPublishReportItem;
import com.garderen.as.ui.common.sheets.struts.form.CommonFormMsg;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.RequestParameters;

import java.util.Locale;

/**
 * Overridden {@link AutoPublishReportAsset} Object for admin view
 * 
 *
 */
public class AutoPublishReportAdminAsset extends AutoPublishReportAsset {

   /**
    * Parametrized constructor
    * 
    * @param apri
    */
   public AutoPublishReportAdminAsset(AutoPublishReportItem apri) {
      // No super constructor is called explicitly, so adminView stays false until setAdminView is
      // called.
      this.setAutoPublishReportItem(apri);
   }

   /**
    * Gets an array of the {@link ExtendedAttribute} objects for the
    * asset, including the localized approval status. Used only for display.
    * 
    * @param requestParameters
    */
   public ExtendedAttribute[] getExtendedAttributes(
         RequestParameters requestParameters) {

      // If we haven't retrieved the attributes yet, get them now.
      if (extendedAttributes == null) {
         // Get the user's locale.
         Locale locale = requestParameters.getLocale();

         // Create the ExtendedAttribute array.
         String approvalStatuslocalized = null;
         // Compared case-insensitively. Any value other than approved or unapproved leaves the
         // localized status null, and the Status column gets null.
         if (apri.getItemApprovalStatus().equalsIgnoreCase(
               "approved")) {
            approvalStatuslocalized = CommonFormMsg.getMsgObject("3").localize(
                  locale);
         } else if (apri.getItemApprovalStatus().equalsIgnoreCase(
               "unapproved")) {
            approvalStatuslocalized = CommonFormMsg.getMsgObject("5").localize(
                  locale);
         }
         // Provide typical attributes
         //Name
         ExtendedAttribute itemName = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("154")
                     .localize(locale), apri.getItemName());

         // Type
         ExtendedAttribute typeName = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("109")
                     .localize(locale), apri.getItemObjectTypeDisplayName());
         
         // Status
         ExtendedAttribute approvalStatus = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("42")
                     .localize(locale), approvalStatuslocalized);
         // Operation
         ExtendedAttribute failedOperation = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("157")
                     .localize(locale), generateFailedOperationAttr(requestParameters));         
         // Error
         ExtendedAttribute error = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("108")
                     .localize(locale), generateErrorAttribute(locale));
         // The error value is HTML markup, so it must be raw.
         error.setRawHTML(true);

         // Site
         ExtendedAttribute site = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("112")
                     .localize(locale), apri.getSiteName());
         // Stage
         ExtendedAttribute stage = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("113")
                     .localize(locale), apri.getStageName());
         // Adds a Status column and puts error before operation. This is the field the parent
         // class also caches in, so once it is built neither class rebuilds it.
         extendedAttributes = new ExtendedAttribute[] {itemName, typeName, approvalStatus, error,
               failedOperation, site, stage};

         // Make all attributes sortable.
         for (int i = 0; i < extendedAttributes.length; i++) {
            extendedAttributes[i].setSortable(true);
         }
      }

      return extendedAttributes;
   }


}
