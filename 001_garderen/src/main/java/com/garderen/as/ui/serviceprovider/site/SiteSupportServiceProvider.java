package com.garderen.as.ui.serviceprovider.site;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;

/**
 * SiteSupportServiceProvider is a hidden service provider that exposes the
 * content types supported by a site through a single
 * SiteSupportContentTypesContainer.
 */
public class SiteSupportServiceProvider extends ServiceProviderBase
{
    /**
      * This service provider is not shown in the service provider selector.
      */
    public boolean isVisible ()
    {
        // Hidden from the service provider selector, while still supplying its container on
        // request.
        return false;
    }

    /**
     * Creates the SiteSupportContentTypes container from the site content
     * type passed as the request's user object.
     */
    public IPagingList getContainerChildren( RequestParameters reqParams) throws SPFException
    {
        try
        {
            Object userObject = null;
            SiteContentType siteContentType = null;
            // Null request parameters or a null user object still yield a container, with a null
            // site content type and so no children.
            if(reqParams != null)
            {
                userObject = reqParams.getUserObject();
                if(userObject != null)
                {
                    // A user object of any other type throws ClassCastException, which the catch
                    // below wraps as a fatal SPFException.
                    siteContentType = (SiteContentType)userObject;
                }
            }
            // Always exactly one container.
            return
                new ArrayPagingList(
                    new SiteSupportContentTypesContainer[]{
                        new SiteSupportContentTypesContainer(
                            this, siteContentType)});
        }
        catch ( Exception e )
        {
            throw SPFException.getOne(
                SPFErrorCode.FATAL_ERROR,
                this,
                ServiceProviderSiteMsg.getMsgObject("72"),
                e);
        }
    }

} // class SiteSupportServiceProvider
