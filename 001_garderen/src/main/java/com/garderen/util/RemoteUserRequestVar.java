package com.garderen.util;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * This class stores a value of a remote user of a request.
 */
public class RemoteUserRequestVar extends HttpRequestVar
{

    /**
     *
     * Gets the remote user from the request.
     *
     * @return The remote user from the request.
     * @param req The request to be evaluated.
     */
    public String getValue(HttpServletRequest req)
    {
        // The servlet API returns null when the request is not authenticated.
        return req.getRemoteUser();
    }
}
