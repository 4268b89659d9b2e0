/*
 * Gives callers a static way to get the type name a given asset reports for a request.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class TypeNameFinder{
    public static String getTypeName(ServiceProviderAssetTypeSpecificationBackedAsset spatsba, RequestParameters reqParams)throws SPFException{         
        return spatsba.getTypeName(reqParams);
    }
}
