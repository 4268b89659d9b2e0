/*
 * A type-specification-backed asset that holds just a type name, supplied by the constructor or
 * setTypeName, and builds a sortable label attribute from localized messages.
 */
package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

class PropertyPageAccessAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {

private String typeName = null;


/**
 * @param typeName The type specification name.
 */
public PropertyPageAccessAsset( String typeName ) {
    // The base class receives null; the type name stored next is what getTypeName reports.
    super( null );
    this.setTypeName( typeName );
}


/**
 * @see com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
 */
public String getTypeName( RequestParameters requestParameters ) {
    // Ignores requestParameters and returns the stored name, which may be null.
    return typeName;
}
/**
 * @param typeName The typeName to set.
 */
public void setTypeName( String typeName ) {
    this.typeName = typeName;
}


/**
 * @see com.garderen.as.ui.spf.IServiceProviderAsset#getLabelAttribute(com.garderen.as.ui.spf.RequestParameters)
 */
public ExtendedAttribute getLabelAttribute( RequestParameters requestParameters ) throws SPFException {
    // Both message texts are localized with the request's locale on every call, and a new
    // attribute is returned each time.
    ExtendedAttribute nameAttr = new ExtendedAttribute( ServiceProviderCommonMsg.getMsgObject( "24" ).localize( requestParameters.getLocale() ),
                                                        ServiceProviderCommonMsg.getMsgObject( "60" ).localize( requestParameters.getLocale() ) );
    nameAttr.setSortable( true );
    return nameAttr;
}
}
