/*
 * Builds the starting asset for creating a content type: createAsset constructs a new ContentType
 * and returns it wrapped in a ManagedObjectAsset, with null as the first constructor argument.
 */
package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class CTMNewInstanceAction extends NewObjectAction {

    private static ContextLogger log = LoggingManager.getContextLogger(CTMNewInstanceAction.class
            .getName());

    protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {

        // The new asset wraps an empty content type
        ContentType ctype = new ContentType();

        // Every call builds its own ContentType, so two returned assets never share one content
        // type object.
        ManagedObjectAsset emptyInstance = new ManagedObjectAsset(null, ctype);
        return emptyInstance;
    }
}
