// Stand-in for Vidavee's com.elementn.vidavee.api.rest.client.services.gallery.GetGalleryAssets: the "/gallery/GetGalleryAssets"
// operation of the video service.
package com.elementn.vidavee.api.rest.client.services.gallery;

import com.elementn.vidavee.api.rest.client.RestClient;

import java.util.Map;

public class GetGalleryAssets extends RestClient
{
    public String getMethodIdentifier()
    {
        return "/gallery/GetGalleryAssets";
    }

    public boolean isHttpMethodPOST()
    {
        return false;
    }

    public Map getMethodSpecificParameters()
    {
        return null;
    }

    public boolean validateParameters(Map parameters)
    {
        return true;
    }

    public String getValidationError()
    {
        return null;
    }
}
