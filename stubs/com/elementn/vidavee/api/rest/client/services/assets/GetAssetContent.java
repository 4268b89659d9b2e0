// Stand-in for Vidavee's com.elementn.vidavee.api.rest.client.services.assets.GetAssetContent: the "/assets/GetAssetContent"
// operation of the video service.
package com.elementn.vidavee.api.rest.client.services.assets;

import com.elementn.vidavee.api.rest.client.RestClient;

import java.util.Map;

public class GetAssetContent extends RestClient
{
    public String getMethodIdentifier()
    {
        return "/assets/GetAssetContent";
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
