// Stand-in for Vidavee's com.elementn.vidavee.api.rest.client.services.assets.NewVTag: the "/assets/NewVTag"
// operation of the video service.
package com.elementn.vidavee.api.rest.client.services.assets;

import com.elementn.vidavee.api.rest.client.RestClient;

import java.util.Map;

public class NewVTag extends RestClient
{
    public String getMethodIdentifier()
    {
        return "/assets/NewVTag";
    }

    public boolean isHttpMethodPOST()
    {
        return true;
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
