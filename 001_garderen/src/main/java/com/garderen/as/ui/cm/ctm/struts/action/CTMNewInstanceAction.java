/*
 * Builds an empty managed-object asset from a fresh ContentType and a null first argument, so the
 * inherited NewObjectAction flow starts from a blank instance.
 */
package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;

public class CTMNewInstanceAction extends NewObjectAction
{
    private static Category log = Category.getInstance(
                                      CTMNewInstanceAction.class.getName() );

    /**
     * The request is not read; each call builds a new ContentType and ManagedObjectAsset, so no
     * asset is shared between requests.
     */
    protected IServiceProviderAsset createAsset( HttpServletRequest request )
        throws SPFException
    {
	ContentType ctype = new ContentType();
	ManagedObjectAsset emptyInstance = new ManagedObjectAsset(null, ctype);

        return emptyInstance;
    }

}
