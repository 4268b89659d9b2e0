package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublishReportItem;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.Capabilities;
import com.garderen.util.MsgObject;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Overriden Auto Report Asset object for auto publish management community.
 * This asset object is used to define a {@link AutoPublishReportItem} in
 * object form. This class extends {@link PublishReportAsset} to add and
 * override certain methods.
 * 
 */
public class AutoPublishReportAsset extends PublishReportAsset {

   /**
    * Shared by all instances and keyed by the locale's hash code. It only grows.
    */
   private static final HashMap dateFormats = new HashMap(11);

   /**
    * The help text and icon maps are filled on first use and then shared. They hold MsgObjects, so
    * text is localized per call.
    */
   private static HashMap helpText = null;

   private static HashMap icons;

   private static final String TYPE_NAME = "AutoPublishReport";

   /**
    * Null until set. getId, getExtendedAttributes and the generate methods dereference it, so it
    * must be set before any of them is called.
    */
   protected AutoPublishReportItem apri;

   private boolean adminView;

   /**
    * Constructor
    */
   public AutoPublishReportAsset() {
      // Leaves apri null and adminView false; callers must use the setters before display.
      super();
   }

   /**
    * Constructor with an instance of {@link AutoPublishReportItem}
    * 
    * @param apri
    * @param isAdmin
    */
   public AutoPublishReportAsset(AutoPublishReportItem apri, boolean isAdmin) {
      super();
      // set Report Items
      this.setAutoPublishReportItem(apri);
      // set admin view
      this.setAdminView(isAdmin);
   }

   /**
    * Gets a the descriptive type name for the asset type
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
    * Check whether this is the AutoPublish Admin Central report
    * 
    * @return boolean isAdminView
    */
   public boolean isAdminView() {
      return this.adminView;
   }

   /**
    * Set boolean value for AutoPublish Admin Central
    * 
    * @param isAdminView
    */
   public void setAdminView(boolean isAdminView) {
      this.adminView = isAdminView;
   }

   /**
    * Returns instance of {@link AutoPublishReportItem}
    * 
    * @return AutoPublishReportItem
    */
   public AutoPublishReportItem getAutoPublishReportItem() {
      return apri;
   }

   /**
    * Set {@link AutoPublishReportItem}
    * 
    * @param autoPublishReportItem
    */
   public void setAutoPublishReportItem(
         AutoPublishReportItem autoPublishReportItem) {
      this.apri = autoPublishReportItem;
   }

   /**
    * Gets an array of the
    * {@link com.garderen.as.ui.spf.ExtendedAttribute} objects for the asset.
    * Used only for display.
    * 
    * @param requestParameters
    * 
    * @return array of ExtendedAttribute objects
    */
   public ExtendedAttribute[] getExtendedAttributes(
         RequestParameters requestParameters) {

      // If we haven't retrieved the attributes yet, get them now.
      if (extendedAttributes == null) {
         // Get the user's locale.
         Locale locale = requestParameters.getLocale();

         // Provide typical attributes
         //Name
         ExtendedAttribute itemName = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("154")
                     .localize(locale), apri.getItemName());

         // Type
         ExtendedAttribute typeName = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("109")
                     .localize(locale), apri.getItemObjectTypeDisplayName());
           
         // Operation
         ExtendedAttribute failedOperation = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("157")
                     .localize(locale), generateFailedOperationAttr(requestParameters));         
         // Error
         ExtendedAttribute error = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("108")
                     .localize(locale), generateErrorAttribute(locale));
         error.setRawHTML(true);

         // Site
         ExtendedAttribute site = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("112")
                     .localize(locale), apri.getSiteName());
         // Stage
         ExtendedAttribute stage = new ExtendedAttribute(
               ServiceProviderJobMsg.getMsgObject("113")
                     .localize(locale), apri.getStageName());
         extendedAttributes = new ExtendedAttribute[] { itemName,typeName, error,
               failedOperation, site, stage };

         // Make all attributes sortable.
         for (int i = 0; i < extendedAttributes.length; i++) {
            extendedAttributes[i].setSortable(true);
         }
      }

      return extendedAttributes;
   }

   /**
    * Method to get the ID for Auto Publish Report
    */
   public String getId() throws SPFException {
      // The same id is used in the DOM ids and the popup parameter built in
      // generateErrorAttribute.
      return apri.getAutoPublishItemId().toString();
   }

   /**
    * Creates the Error message with the link to popup the error reason
    * 
    * @param locale
    *           User Locale
    * @return String.
    */
   protected String generateErrorAttribute(Locale locale) {
      
      // Default detail page. It is replaced only for an admin view of an ABORTED item.
      String viewUrl = "/secure/createAutoPublishJob.do";
      
      String id = apri.getAutoPublishItemId().toString();

      AutoPublishItemStatus itemStatus = apri.getItemAutoPublishStatus();
      
      // If Admin Report with item status equals to Aborted then only provide error view  
      if (this.isAdminView() && null != itemStatus
            && itemStatus.equals(AutoPublishItemStatus.ABORTED)) {
         viewUrl = "/secure/autoPublishReportAbortDetail.do";
      }

      // error holds the error message
      String error = "";

      // The toString value is matched against the *_STR keys of both maps. A null status leaves
      // "", which matches no key, giving the default icon and empty help text.
      if (itemStatus != null) {
         error = apri.getItemAutoPublishStatus().toString();
      }
      
      // build the help text and the status icon
      StringBuffer sb = new StringBuffer();

      // The ids helpText_<id> and icon_<id> pair the div with the image for showListHelp and
      // hideListHelp. For id 42 they are helpText_42 and icon_42. Ids must be unique within a
      // page.
      sb.append("<div id='helpText_").append(id).append("'").append(
            " class='vign-pubDiv' style='width:200px'>");

      // Use getErrorHelpText to generate help text for the list image
      // Append an error icon image and link to help text.
      sb.append("<ul><li class='vign-info'>").append(
            getErrorHelpText(error, locale)).append("</li></ul>");
      sb.append("</div>");

      sb.append(
            "<img align='absmiddle' onmouseover=\"showListHelp(event,document.getElementById('icon_").append(
            id).append("'),document.getElementById('helpText_").append(id)
            .append("'))\" ").append(
            "onmouseout=\"hideListHelp(document.getElementById('helpText_")
            .append(id).append("'))\"")
            .append(" id='icon_").append(id).append("'").append(" src='")
            .append(getErrorIconUrl(error, locale)).append("'>");
      
      // A failed capability check counts as not authorized. The status is still shown, only
      // without the link.
      boolean isSitePublish = false;
      try {
         // Only users with site publish capability get the detail link
         isSitePublish = this.isAuthorized(new String[] { Capabilities.SITE_PUBLISH.toString()});
      } catch (SPFException spfe) {
         isSitePublish = false;
      }
      if (isSitePublish) {
         // For id 42 the popup opens /jobsp/secure/createAutoPublishJob.do?spfSOs=42 in an 800 by
         // 600 window.
         sb.append("&nbsp;<a href='#' style='text-decoration:underline' onclick='SimplePopwin(\"")
        .append("/jobsp").append(viewUrl);
         sb.append("?").append("spfSOs").append(
                     "=").append(id);
         sb
               .append(
                     "\",\"autoReportDtl\",\"location=no,menubar=yes,resizable=yes,scrollbars=yes,status=yes,toolbar=no\",\"800\",\"600\", false, true)'>");
      }   
      
      //Add the item status with link
      if (itemStatus != null) {
         // When the link is present, the status text becomes the anchor's content.
         sb.append(itemStatus.toMsgObject().localize(locale));
      }
      
      // The anchor is closed only if it was opened; keep both isSitePublish checks in step.
      if (isSitePublish) {
         sb.append("</a>");
      }

      return sb.toString();

   }

   /**
    * Generates the Failed operation attribute
    * 
    * @param rp
    * @return String
    */
   protected String generateFailedOperationAttr(RequestParameters rp) {
      // get locale
      Locale locale = rp.getLocale();
      // get date format
      DateFormat dateFormat = getDateFormat(locale);
      // get the operation type
      String jobType = apri.getAutoPublishJobType().toString();
      //get the operation time
      String date = dateFormat.format(apri.getAutoPublishTime());
      // build format
      return ServiceProviderJobMsg.getMsgObject("158",
            jobType, date).localize(locale);
   }
   
   /**
    * Returns error icon
    * 
    * @param error
    * @param locale
    * @return the icon URL
    */
   private static synchronized String getErrorIconUrl(String error, Locale locale) {
      // Initialize the icons map if necessary.
      if (icons == null) {
         // Only ABORTED and INELIGIBLE have their own icons. INCOMPLETE and every other status get
         // the default icon.
         icons = new HashMap(3);
         icons.put(AutoPublishItemStatus.ABORTED_STR, ServiceProviderJobMsg
               .getMsgObject("114"));
         icons.put(AutoPublishItemStatus.INELIGIBLE_STR, ServiceProviderJobMsg
               .getMsgObject("115"));
      }
      // Get the appropriate icon.
      if (icons.containsKey(error)) {
         // The localized text is used directly as the image URL.
         return ((MsgObject) icons.get(error)).localize(locale);
      } else {
         // use default icon
         return ServiceProviderJobMsg.getMsgObject("116").localize(
               locale);
      }
   }

   /**
    * Returns error help text
    * 
    * @param error
    * @param locale
    * @return the help text, or an empty string
    */
   private static synchronized String getErrorHelpText(String error, Locale locale) {
      // Initialize the helpText map if necessary.
      if (helpText == null) {
         // Three statuses have help text; any other status gets an empty string.
         helpText = new HashMap(3);
         
         helpText.put(AutoPublishItemStatus.ABORTED_STR, ServiceProviderJobMsg
               .getMsgObject("130"));
         helpText.put(AutoPublishItemStatus.INELIGIBLE_STR,
               ServiceProviderJobMsg.getMsgObject("131"));
         helpText.put(AutoPublishItemStatus.INCOMPLETE_STR,
               ServiceProviderJobMsg.getMsgObject("132"));
      }

      // Get the appropriate help text.
      if (helpText.containsKey(error)) {
         return ((MsgObject) helpText.get(error)).localize(locale);
      } else {
         // An empty string, not null, so the list item renders empty rather than showing "null".
         return "";
      }
   }

   /**
    * Returns the desired {@link ExtendedAttribute} that will be used for
    * sorting
    * 
    * @param requestParameters
    *           request parameters
    */
   public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) {

      ExtendedAttribute result = null;

      try {
         // Looked up by the localized Name header (message 154), which matches the header used in
         // getExtendedAttributes only when the locale is the same.
         result = getExtendedAttribute(ServiceProviderJobMsg.getMsgObject("154").
               localize(requestParameters.getLocale()), requestParameters);
      } catch (SPFException spfe) {
         // ignore and keep null result.
      }

      // On SPFException the result stays null, and null is returned to the caller.
      if (result != null) {
         result.setSortable(true);
      }

      return result;
   }

   /**
    * Returns the {@link DateFormat} object representing the combination of date
    * and time for the locale. Short style is used for the date, and full
    * style is used for the time.
    * 
    * @param locale
    *           The {@link Locale} for which the date/time format is required.
    *           If null, the default locale will be used.
    * @return The date/time format for the locale.
    */
   private final static synchronized DateFormat getDateFormat(Locale locale) {

      // If no locale passed in, use the default locale.
      if (locale == null) {
         // A null locale falls back to the JVM default, so the cache key is never taken from null.
         locale = Locale.getDefault();
      }

      // See if the DateFormat has already been created.
      Integer key = new Integer(locale.hashCode());
      DateFormat dateFormat = (DateFormat) dateFormats.get(key);

      // If necessary, create the format and put it into the map.
      if (dateFormat == null) {
         // Short style for the date, full style for the time. The new format is cached for later
         // calls with the same key.
         dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
               DateFormat.FULL, locale);
         dateFormats.put(key, dateFormat);
      }

      return (DateFormat) dateFormat.clone();
   }   

}
