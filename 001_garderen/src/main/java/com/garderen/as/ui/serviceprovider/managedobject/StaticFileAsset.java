/*
 * Wraps a CRStaticFile as a tree asset with the fixed type name "StaticFile". It places a
 * localized status column in front of the inherited extended attributes. The status text is
 * derived from the managed-object status of the attached StaticFile bean, and whether that column
 * sorts is left to getStatusSortable so that subclasses can change it.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.common.sheets.struts.form.CommonFormMsg;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.StaticFileBundle;

import java.util.Locale;

public class StaticFileAsset extends CRProjectItemAsset {

    private static final String TYPE_NAME = "StaticFile";
    
    public StaticFileAsset(IHierarchicalObject parent,
            CRStaticFile crStaticFile) {
        super(parent, crStaticFile);
    }

    protected String getTypeName(RequestParameters requestParameters)
            throws SPFException {
        return TYPE_NAME;
    }
    
    protected CRStaticFile getCRStaticFile() {
        // The cast holds because the constructor only accepts a CRStaticFile.
        return (CRStaticFile) getCRProjectItem();
    }
    
    protected StaticFileBundle getStaticFileBundle() {
        return getCRStaticFile().getStaticFileBundle();
    }

    /**
     * Builds an array one longer than the inherited attributes and shifts them right by one, so
     * status is always at index 0; for example, 4 inherited attributes become 5, with status
     * first.
     */
    public synchronized ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) throws SPFException {
        ExtendedAttribute[] ea = super
                .getExtendedAttributes(requestParameters);
        ExtendedAttribute[] ea2 = new ExtendedAttribute[ea.length + 1];
        Locale locale = requestParameters.getLocale();
        System.arraycopy(ea, 0, ea2, 1, ea.length);
        String statusAttrName = ServiceProviderCommonMsg.getMsgObject(
                "25")
                .localize(locale);
        // Remains null when no StaticFile bean is attached; the status attribute is still added,
        // with a null value.
        String statusAttrValue = null;
        StaticFile staticFile = getCRStaticFile().getStaticFile();
        if(staticFile != null) {
	        // The unapproved, approved and development statuses map to localized labels, and any
	        // other status falls back to its toString text.
	        switch (staticFile.getManagedObjectStatus().getValue()) {
	        case ManagedObjectStatus.UNAPPROVED_VAL:
	            statusAttrValue = CommonFormMsg.getMsgObject(
	                    "5").localize(
	                    locale);
	            break;
	        case ManagedObjectStatus.APPROVED_VAL:
	            statusAttrValue = CommonFormMsg.getMsgObject(
	                    "3").localize(locale);
	            break;
	        case ManagedObjectStatus.DEVELOPMENT_VAL:
	            statusAttrValue = CommonFormMsg.getMsgObject(
	                    "26").localize(
	                    locale);
	            break;
	        default:
	            statusAttrValue = staticFile.getManagedObjectStatus().toString();
	        }
        }
        ExtendedAttribute statusAttribute = new ExtendedAttribute(
                statusAttrName, statusAttrValue);
        statusAttribute.setSortable(getStatusSortable());
        ea2[0] = statusAttribute;

        return ea2;
    }

}
