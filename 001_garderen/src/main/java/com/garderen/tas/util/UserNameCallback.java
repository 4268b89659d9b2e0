package com.garderen.tas.util;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An instance of this interface needs to be implemented dynamically using
 * reflection if the space requires the SSO and authentication.
 */
public interface UserNameCallback 
{
    /**
     * Perform special logic if the request comes from this space.
     * SSo Authentication will happen if this method returns true.
     * 
     * @param req
     * @return boolean
     * @throws RemoteDataException
     */
    boolean isProxyRequest(HttpServletRequest req) throws RemoteDataException;

    /**
     * boolean value to check if the space is internal or external. If true, 
     * it needs authentication.
     * 
     * @param req
     * @param res
     * @return boolean state value.
     */
    boolean needsAuthentication(HttpServletRequest req, HttpServletResponse res);

    /**
     * Function to retrieve the user data if this space requires access to 
     * Authenticated mode from the non-proxy mode. 
     * 
     * @param req
     * @param res
     */
     void doNonProxyActivity(HttpServletRequest req, HttpServletResponse res) 
                                            throws RemoteDataException;

    /**
     * Function that obtains the user name from a request/session or via 
     * other means. This is called to check whether space is internal or exteranl.
     * If the user is null , then no authentication is done.
     * 
     * @param req
     * @param res
     * @return user name
     * @throws RemoteDataException
     */
    String getUserName(HttpServletRequest req, HttpServletResponse res)
            throws RemoteDataException;

    /**
     * Function to obtain the user locale from a request/session or via other
     * means. This is called explicitly by TAS after the user authentication
     * succeeds/fails. 
     * 
     * @param req
     * @return user locale string.
     */
    Locale getLocale(HttpServletRequest req);
}
