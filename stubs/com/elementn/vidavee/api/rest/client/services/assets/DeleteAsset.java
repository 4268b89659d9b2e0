// Stand-in for Vidavee's com.elementn.vidavee.api.rest.client.services.assets.DeleteAsset: the "/assets/DeleteAsset"
// operation of the video service.
package com.elementn.vidavee.api.rest.client.services.assets;

import com.elementn.vidavee.api.rest.client.RestClient;

import java.util.Map;

public class DeleteAsset extends RestClient
{
    public String getMethodIdentifier()
    {
        return "/assets/DeleteAsset";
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
