package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;

/**
 * Staging job report asset
 */
public abstract class PublishReportAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {
    /**
     * Subclasses may declare their own field of this name, as JobReportAsset does.
     */
    protected ExtendedAttribute[] extendedAttributes = null;

    private static ContextLogger log = LoggingManager.getContextLogger(PublishReportAsset.class.getName());

    /**
     * Constructs the asset with no parent object.
     */
    public PublishReportAsset() {

        super(null);
    }

    public boolean isPropertyPageButtonVisible() throws SPFException {
        return true;
    }

    /**
     * Generates a link that opens the property editor for the specified item.
     * Returns an empty string if the reference or name is missing, and the
     * plain name if the link cannot be built.
     */
    protected static final String generatePropertiesLink(ManagedObjectVCMRef objRef, String name) {
        // Only a null id counts as missing; an empty id still produces a link.
        String ref = (objRef == null ? null : objRef.getId());
        if ((ref == null) || (name == null)) {
            return "";
        }

        try {
            // Any failure while finding the managed object or building its editor URL falls
            // through to the plain name.
            String urlString = PublishUtils.getEditorUrl(ManagedObject.findByContentManagementId(objRef));
            // 150 is the initial buffer capacity; the buffer grows past it if needed.
            StringBuffer buf = new StringBuffer(150);

            buf.append("<a href=\"#\" onClick=\"javascript:SimplePopwin('");
            // The URL is escaped for the single-quoted JavaScript argument. Double quotes are then
            // turned into &quot; because the whole call sits inside the double-quoted onClick
            // attribute.
            buf.append(JavaScriptUtils.escape(urlString).replaceAll("\"", "&quot;"));
            buf.append("','").append(ref).append("',");

            // the content editor gets a larger popup window
            if (urlString.indexOf("/content/editor/") > -1) {
                // The content editor popup is 1020 by 600; every other editor is 700 by 500.
                buf.append("'','1020','600',false, true)\">");
            } else {
                buf.append("'','700','500',false, true)\">");
            }
            // The name is appended as given; callers pass it already HTML-escaped.
            buf.append(name).append("</a>");

            return buf.toString();

        } catch (ApplicationException ex) {
            log.error("Error generating link", ex);
        } catch (ValidationException ex) {
            log.error("Error generating link", ex);
        } catch (RemoteException ex) {
            log.error("Error generating link", ex);
        }

        return name;
    }

    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) {
        ExtendedAttribute result = null;
        try {
            // The label is the attribute titled with message 107, the same title JobReportAsset
            // uses for its item-name column.
            result = getExtendedAttribute(ServiceProviderJobMsg.getMsgObject("107").localize(
                    requestParameters.getLocale()), requestParameters);
        } catch (SPFException spfe) {
        	// no label attribute; null is returned
        }

        if (result != null) {
            result.setSortable(true);
        }

        return result;
    }
}
