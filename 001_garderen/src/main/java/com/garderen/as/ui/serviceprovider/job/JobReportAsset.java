/*
 * Wraps one excluded job item as a report row. The item's name, object type, approval status,
 * referrer and primary referrer become sortable extended attributes, and the three name columns
 * are rendered as popup links to the referenced object's property editor. The attribute array is
 * built on the first request and cached, so that request's locale fixes the labels for later
 * calls. The id comes from the item's reference, and the type name is a fixed constant.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.ExcludedJobItem;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;

import java.util.Locale;

import org.springframework.web.util.HtmlUtils;

/**
 * Job Report Asset
 */
public class JobReportAsset extends PublishReportAsset {
    private static final String TYPE_NAME = "JobReport";

    /**
     * Must not be null: getId and getExtendedAttributes dereference it without a check.
     */
    protected ExcludedJobItem eji;
    
    public JobReportAsset(ExcludedJobItem eji) {
        setExcludedJobItem(eji);
    }

    /**
     * @return Returns the excludedJobItem.
     */
    public ExcludedJobItem getExcludedJobItem() {
        return eji;
    }
    /**
     * @param excludedJobItem The excludedJobItem to set.
     */
    public void setExcludedJobItem(ExcludedJobItem excludedJobItem) {
        this.eji = excludedJobItem;
    }
    
    /**
     * Cached attribute array, null until the first getExtendedAttributes call. It hides the
     * protected field of the same name in PublishReportAsset, so code in the base class that reads
     * that field sees its own value, not this one.
     */
    private ExtendedAttribute[] extendedAttributes = null;

    /*
     * (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.job.PublishReportAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
     */
    protected String getTypeName(RequestParameters requestParameters) throws SPFException {

       return TYPE_NAME;
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.job.PublishReportAsset#getExtendedAttributes(com.garderen.as.ui.spf.RequestParameters)
     */
    public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) {
        // Lazy initialization: after the first call the same array is returned, even if a later
        // request carries another locale.
        if (extendedAttributes == null) {
            
            Locale locale = requestParameters.getLocale();

            /* name */
            ExtendedAttribute itemName = new ExtendedAttribute(
                    ServiceProviderJobMsg.getMsgObject("107").localize(locale),
                    generatePropertiesLink(eji.getItemRef(), HtmlUtils.htmlEscape(eji.getItemName())));
            // The name is HTML-escaped before linking and marked raw so the anchor markup is
            // emitted as-is. If the item has no reference or name, generatePropertiesLink yields
            // an empty string; if the link cannot be built, it yields the escaped name.
            itemName.setRawHTML(true);

            /* type */
            ExtendedAttribute objectType = new ExtendedAttribute(
                    ServiceProviderJobMsg.getMsgObject("109").localize(locale),
                    eji.getItemObjectTypeDisplayName());
                    
            /* status */
            ExtendedAttribute approvalStatus = new ExtendedAttribute(
                    ServiceProviderJobMsg.getMsgObject("42").localize(locale),
                    eji.getItemApprovalStatus());
                    
            /* referrer name */
            ExtendedAttribute referrerName = new ExtendedAttribute(
                    ServiceProviderJobMsg.getMsgObject("43").localize(locale),
                    generatePropertiesLink(eji.getReferrerRef(), HtmlUtils.htmlEscape(eji.getReferrerName()))
                    );
            // Same pattern as the item name, using the referrer's reference and name.
            referrerName.setRawHTML(true);
                    
            /* primary referrer name */
            ExtendedAttribute primaryReferrerName = new ExtendedAttribute(
                    ServiceProviderJobMsg.getMsgObject("44").localize(locale),
                    generatePropertiesLink(eji.getPrimaryRef(), HtmlUtils.htmlEscape(eji.getPrimaryName()))
                    );
            primaryReferrerName.setRawHTML(true);
                    
            // The order of this array sets the attribute order: name, type, status, referrer,
            // primary referrer.
            this.extendedAttributes = new ExtendedAttribute[] {  itemName, objectType, approvalStatus, referrerName, primaryReferrerName};
            
            // All five attributes are marked sortable.
            for(int i=0; i<this.extendedAttributes.length; i++){
                this.extendedAttributes[i].setSortable(true);
            }
                    
		}
        
        return extendedAttributes;
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getDefaultToolbarTemplates(com.garderen.as.ui.spf.RequestParameters)
     */
    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {

        return new String[] { SpfMsg.getMsgObject("59").localize(requestParameters.getLocale()) };
    }
    

	public String getId() throws SPFException {
		// Null when the item has no reference; otherwise the reference id, the same ref used in
		// the name link.
		return eji.getItemRef() == null ? null : eji.getItemRef().getId();
	}
}
