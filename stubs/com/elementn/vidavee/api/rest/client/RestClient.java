// Stand-in for Vidavee's com.elementn.vidavee.api.rest.client.RestClient: one operation of the
// video service's REST interface, named by its method identifier (a path such as
// "/assets/DeleteAsset"), sent as GET or POST with the caller's parameters and its own.
package com.elementn.vidavee.api.rest.client;

import java.util.Map;

public abstract class RestClient
{
    public abstract String getMethodIdentifier();

    public abstract boolean isHttpMethodPOST();

    /** Parameters the operation adds to the caller's, or null. */
    public abstract Map getMethodSpecificParameters();

    public abstract boolean validateParameters(Map parameters);

    /** Why validateParameters refused the parameters, or null. */
    public abstract String getValidationError();
}
