/*
 * Represents one auto-publish report item as a row of sortable extended attributes: name, type, an
 * HTML error cell, the failed-operation text, site and stage. The error cell combines a help div,
 * a status icon with hover handlers and the localized status. When the user holds the site-publish
 * capability, the status becomes a link that opens a detail popup. Static maps of icon and
 * help-text messages are filled on first use, and date formats are cached per locale. Their
 * accessors are static synchronized methods, so threads share them under the class lock. The item
 * must be set before getId or any attribute builder runs, because each of them dereferences it.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublishReportItem;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;

public class AutoPublishReportAsset extends PublishReportAsset
{
    /**
     * Shared by all instances and keyed by the hash of a locale. Each locale's DateFormat is
     * created once and callers receive a copy of it.
     */
    private static final HashMap dateFormats      = new HashMap(11);
    /**
     * Filled on the first getErrorHelpText call. It maps status strings to message objects rather
     * than localized text, so one map serves every locale.
     */
    private static HashMap helpText;
    /**
     * Filled on the first getErrorIconUrl call, in the same way as helpText: status strings map to
     * unlocalized message objects.
     */
    private static HashMap icons;
    public static Capability VCM_SITE_PUBLISH_CAPABILITY = CapabilityDefinition.createInstance("SITE_PUBLISH");
    private static final String TYPE_NAME = "AutoPublishReport";

    /**
     * Holds every value shown in the row; getId and each attribute builder read from it.
     */
    protected AutoPublishReportItem apri;
    
    /**
     * Affects only the popup target: admins viewing an aborted item get the abort-detail page.
     */
    private boolean adminView;

    public AutoPublishReportAsset()
    {
    }

    public AutoPublishReportAsset(AutoPublishReportItem publishReportItem, boolean isAdmin)
    {
        setAutoPublishReportItem(publishReportItem);
        setAdminView(isAdmin);
    }

    protected String getTypeName(RequestParameters requestParameters)
	throws SPFException
    {
	return TYPE_NAME;
    }

    /**
     * Returns whether the asset is in admin view.
     * 
     * @return Returns the adminView.
     */
    public boolean isAdminView()
    {
        return adminView;
    }

    /**
     * The flag to indicate whether the asset is in admin view.
     * 
     * @param adminView
     *            The adminView to set.
     */
    public void setAdminView(boolean adminView)
    {
        this.adminView = adminView;
    }

    /**
     * Returns the AutoPublishReportItem
     * 
     * @return AutoPublishReportItem
     */
    public AutoPublishReportItem getAutoPublishReportItem()
    {
        return apri;
    }

    public void setAutoPublishReportItem(AutoPublishReportItem autoPublishReportItem)
    {
        apri = autoPublishReportItem;
    }

    /**
     * Extended Attributes For Auto Publish Report Container View.
     */
    public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) {
        // Attributes are built once and cached in the inherited field. Later calls return the same
        // array whatever their locale, so a first call with a French locale keeps the French
        // labels for later calls.
        if(null == extendedAttributes){
            Locale locale = requestParameters.getLocale();
	    ExtendedAttribute itemName = new ExtendedAttribute(ServiceProviderJobMsg.getMsgObject("154").localize(locale),apri.getItemName());
	    ExtendedAttribute typeName = new ExtendedAttribute(ServiceProviderJobMsg.getMsgObject("109").localize(locale),apri.getItemObjectTypeDisplayName());
	    ExtendedAttribute failedOperation = new ExtendedAttribute(ServiceProviderJobMsg.getMsgObject("157").localize(locale),generateFailedOperationAttr(requestParameters));
	    ExtendedAttribute error = new ExtendedAttribute(ServiceProviderJobMsg.getMsgObject("108").localize(locale),generateErrorAttribute(locale));
	    // The error cell's value is the markup returned by generateErrorAttribute, so it is
	    // flagged as raw HTML.
	    error.setRawHTML(true);
	    ExtendedAttribute site = new ExtendedAttribute(ServiceProviderJobMsg.getMsgObject("112").localize(locale),apri.getSiteName());
	    ExtendedAttribute stage = new ExtendedAttribute(ServiceProviderJobMsg.getMsgObject("113").localize(locale),apri.getStageName());
	    // The order here sets the column order: error comes before failed operation even though it
	    // was built after it.
	    extendedAttributes = new ExtendedAttribute[]{itemName, typeName, error, failedOperation, site, stage};
	    for (int i =0; i< extendedAttributes.length; i++){
		extendedAttributes[i].setSortable(true);
	    }
	}
	return extendedAttributes;
    }
    
    public String getId() throws SPFException {
	return apri.getAutoPublishItemId().toString();
    }
    
    /*
     * Generate the Error column: a help popup, a status icon and the localized status,
     * linked to a detail window for users allowed to publish the site.
     * Admins viewing an aborted item get the abort detail page.
     */
    protected String generateErrorAttribute(Locale locale) {
	String viewUrl = "/secure/createAutoPublishJob.do";
	String id = apri.getAutoPublishItemId().toString();
	AutoPublishItemStatus itemStatus = apri.getItemAutoPublishStatus();
	// The abort-detail URL is used only when both the admin flag is set and the status equals
	// ABORTED. Every other case opens createAutoPublishJob.do.
	if (isAdminView() && itemStatus != null && itemStatus.equals(AutoPublishItemStatus.ABORTED))	    
	    viewUrl = "/secure/autoPublishReportAbortDetail.do";
	String error = "";
	// A null status keeps error empty and also leaves the localized status text out of the cell
	// below.
	if(itemStatus != null)
	    error = apri.getItemAutoPublishStatus().toString();
	StringBuffer sb = new StringBuffer();
	// The div and icon ids are derived from the item id, so each row's hover handlers find that
	// row's help text. For example, item id 42 gives helpText_42 and icon_42.
	sb.append("<div id='helpText_").append(id).append("' class='vign-pubDiv' ").append("style='width:200px'>")
	  .append("<ul><li class='vign-info'>").append(getErrorHelpText(error, locale)).append("</li></ul></div>");
	sb.append("<img align='absmiddle' onmouseover=\"showListHelp(event,document.getElementById('icon_").append(id)
	  .append("'),document.getElementById('helpText_").append(id).append("'))\" onmouseout=\"hideListHelp(document.getElementById('helpText_").append(id).append("'))\"").append(" id='icon_").append(id).append("' ")
	  .append("src='").append(
	    		getErrorIconUrl(error, locale)).append("'>");
	boolean isSitePublish = false;
	try{
	    // A failed authorization check counts as not authorized, so the status appears as plain
	    // text with no link.
	    isSitePublish = isAuthorized(new String[] { VCM_SITE_PUBLISH_CAPABILITY.toString() });
	}catch (SPFException spfe){
	    isSitePublish = false;
	}
	if(isSitePublish){
	    // The popup URL gets a /jobsp prefix and passes the item id as spfSOs, for example
	    // /jobsp/secure/createAutoPublishJob.do?spfSOs=42, in an 800 by 600 window.
	    sb.append("&nbsp;<a href='#' style='text-decoration:underline' onclick='SimplePopwin(\"/jobsp").append(viewUrl);
	    sb.append("?").append("spfSOs").append("=").append(id);
	    sb.append("\",\"autoReportDtl\",\"location=no,menubar=yes,resizable=yes,scrollbars=yes,status=yes,toolbar=no\",\"800\",\"600\", false, true)'>");
	}
	if(itemStatus != null)
	    sb.append(itemStatus.toMsgObject().localize(locale));
	// The anchor is closed only when it was opened above, so the markup stays balanced.
	if(isSitePublish)
	    sb.append("</a>");
	return sb.toString();
    }
    
    /*
     * Generate Failed Operation column from the job type and the auto publish time.
     */
    protected String generateFailedOperationAttr(RequestParameters rp) {
	Locale locale = rp.getLocale();
	// getDateFormat returns a clone, so this format call shares no state with other threads using
	// the cached instance.
	DateFormat dateFormat = getDateFormat(locale);
	String jobType = apri.getAutoPublishJobType().toString();
	String date = dateFormat.format(apri.getAutoPublishTime());
	// Message 158 takes the job type and the formatted auto-publish time as its two arguments.
	return ServiceProviderJobMsg.getMsgObject("158", jobType, date).localize(locale);
    }

    /*
     * Get the icons based on the result error code.
     */
    private static synchronized String getErrorIconUrl(String error, Locale locale) {
	// The map is created on the first call; because the method is static synchronized, only one
	// thread builds it.
	if(null == icons){
	    icons = new HashMap(3);
	    icons.put(AutoPublishItemStatus.ABORTED_STR, ServiceProviderJobMsg.getMsgObject("114"));
	    icons.put(AutoPublishItemStatus.INELIGIBLE_STR, ServiceProviderJobMsg.getMsgObject("115"));
	}
	// Only the ABORTED and INELIGIBLE strings have their own icon entries. Any other string,
	// including an empty one, gets the default icon from message 116.
	if(icons.containsKey(error))
	    return ((MsgObject) icons.get(error)).localize(locale);
	else //Default icon - paused
	    return ServiceProviderJobMsg.getMsgObject("116").localize(locale);
    }

    /*
     * Get the help text based on the icon (result error code).
     */
    private static synchronized String getErrorHelpText(String error, Locale locale) {	
	if(null == helpText){
	    helpText = new HashMap(3);
	    helpText.put(AutoPublishItemStatus.ABORTED_STR, ServiceProviderJobMsg.getMsgObject("130"));
	    helpText.put(AutoPublishItemStatus.INELIGIBLE_STR, ServiceProviderJobMsg.getMsgObject("131"));
	    helpText.put(AutoPublishItemStatus.INCOMPLETE_STR, ServiceProviderJobMsg.getMsgObject("132"));
	}
	// Three status strings have help text. Any other string returns empty text, which leaves the
	// help div with an empty list item.
	if(helpText.containsKey(error))
	    return ((MsgObject) helpText.get(error)).localize(locale);
	else //Unknown status - no help text
	    return "";
    }
    
    /* Returns a sortable extended attribute for computing sorting.
     */
    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
    {
        ExtendedAttribute result = null;
        try
        {
            // Looks up the attribute under the same localized label as the item-name attribute, so
            // rows sort by item name. If an SPFException is thrown, result stays null and null is
            // returned.
            result = getExtendedAttribute(ServiceProviderJobMsg.getMsgObject("154").localize(requestParameters.getLocale()),requestParameters);
        }
        catch (SPFException spfe)
        {
        }
        if (result != null)
        {
                result.setSortable(true);
        }
        return result;
    }

    private static final synchronized DateFormat getDateFormat(Locale locale)
    {
	// A null locale falls back to the JVM default, so it still gets a cache entry.
	if (locale == null)
	{
	    locale = Locale.getDefault();
	}
	// The cache key is the locale's hash code. The first request for a locale creates a format
	// with a SHORT date and a FULL time, then stores it.
	Integer key = new Integer(locale.hashCode());
	DateFormat dateFormat = (DateFormat) dateFormats.get(key);
	if (dateFormat == null)
	{
	    dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL, locale);
	    dateFormats.put(key, dateFormat);
	}
	// The cached instance never leaves this method; callers get a clone they can use without
	// holding the class lock.
	return (DateFormat) dateFormat.clone();
    }
}
