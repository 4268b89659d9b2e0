package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.ExcludedJobItem;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

import java.util.Locale;

/**
 * Overridden class of {@link JobReportAsset} for job report community
 *
 */
public class AutoPublishJobReportAsset extends JobReportAsset {

   /**
    * Built on the first getExtendedAttributes call and then reused. Later calls ignore their
    * request parameters, so the first caller's locale is kept.
    */
   private ExtendedAttribute[] extendedAttributes = null;
   
   private static final String TYPE_NAME = "AutoPublishJobReport";

   /**
    * Parametrized constructor
    * 
    * @param eji ExcludedJobItem 
    */
   public AutoPublishJobReportAsset(ExcludedJobItem eji) {
      super(eji);
   }

   /**
    * Gets the descriptive attribute name for the asset type
    * 
    * @param requestParameters
    * 
    * @return String descriptive type name.
    */
   protected String getTypeName(RequestParameters requestParameters)
         throws SPFException {
      return TYPE_NAME;
   }

   /**
    * Returns a list of all {@link ExtendedAttribute} objects for the asset.
    * 
    * @param requestParameters
    *            request parameters
    */
   public ExtendedAttribute[] getExtendedAttributes(
         RequestParameters requestParameters) {

      // If we haven't retrieved the attributes yet, get them now.
      if (extendedAttributes == null) {
         // Get the user's locale.
         Locale locale = requestParameters.getLocale();

         // Create the ExtendedAttribute array.

         // Replace ItemName with hyperlink to asset detail page
         ExtendedAttribute itemName = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("107").localize(locale),
               this.generatePropertiesLink(this.eji.getItemRef(), this.eji
                     .getItemName()));
         // The value is link markup, so it must be rendered as HTML, not escaped.
         itemName.setRawHTML(true);

         // Type
         ExtendedAttribute objectType = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("109").localize(locale),
               this.eji.getItemObjectTypeDisplayName());

         // Error
         ExtendedAttribute error = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("108").localize(locale),
               this.generateErrorText(locale));
         // The error value is a built div and img, so it is also raw HTML.
         error.setRawHTML(true);

         // Status
         ExtendedAttribute approvalStatus = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("42").localize(locale),
               this.eji.getItemApprovalStatus());

         // Add them to a list.
         this.extendedAttributes = new ExtendedAttribute[] { itemName,
               objectType, error, approvalStatus };

         // Make all attributes sortable.
         for (int i = 0; i < this.extendedAttributes.length; i++) {
            this.extendedAttributes[i].setSortable(true);
         }
      }

      return this.extendedAttributes;
   }

   /**
    * Generates text to describe the status of an ExcludedJobItem
    * 
    * @param locale
    *           User Locale
    * @return errorTxt String
    * 
    */
   protected String generateErrorText(Locale locale) {
      // The markup is built by hand; the status description is appended as is.
      StringBuffer errorTxt = new StringBuffer();
      // start div
      errorTxt
            .append("<div style='text-indent:-27px; margin:3px 0px 5px 24px;vertical-align:middle'>");
      // Add icon
      errorTxt.append("<img src='");
      // The localized text of message 52 (fatal) or 51 (otherwise) becomes the image src.
      if (eji.getFatal()) {
         errorTxt.append(ServiceProviderJobMsg.getMsgObject("52").localize(
               locale));
      } else {
         errorTxt.append(ServiceProviderJobMsg.getMsgObject("51").localize(
               locale));
      }
      errorTxt
            .append("' style='margin-right:5px' align='absmiddle' border='0' width='20' height='18'>");
      // Add status text
      errorTxt.append(eji.getItemJobStatus().getDescription().localize(locale));
      // end div
      errorTxt.append("</div>");
      return errorTxt.toString();
   }
   
}
