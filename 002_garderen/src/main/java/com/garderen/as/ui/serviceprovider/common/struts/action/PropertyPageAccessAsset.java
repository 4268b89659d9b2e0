package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

/**
 * Simple service provider asset that is backed by a configured service provider asset type
 * specification and is used to generate a properties page descriptor for that type spec.
 */
class PropertyPageAccessAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {
    private String typeName = null;

    /**
     * Constructor.
     * @param typeName - The ID / name of the type spec that backs this asset.
     */    
    public PropertyPageAccessAsset(String typeName) {
        super(null);
        setTypeName(typeName);
	}

	/**
	 * Ignores the request parameters and always returns the name given at construction or by the
	 * setter.
	 */
	public String getTypeName(RequestParameters requestParameters) {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Builds a new sortable attribute on each call, with both texts localized to the request's
     * locale.
     */
    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
        ExtendedAttribute nameAttr = new ExtendedAttribute(ServiceProviderCommonMsg.getMsgObject("24").localize(
            requestParameters.getLocale()), ServiceProviderCommonMsg.getMsgObject("60").localize(requestParameters.getLocale()));

        nameAttr.setSortable(true);

	    return nameAttr;
	}

}
