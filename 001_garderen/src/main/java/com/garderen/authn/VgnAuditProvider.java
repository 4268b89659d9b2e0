/*
 * Contract for writing login audit events, named by the four constants, together with the client
 * IP and user name; isEnabled reports whether writing is on.
 */
package com.garderen.authn;

public interface VgnAuditProvider
{
    public static final String FAILED_LOGIN_EVENT = "FAILED_LOGIN_EVENT";

    public static final String LOCKED_LOGIN_EVENT = "LOCKED_LOGIN_EVENT";

    public static final String ID_ASSERTION_EVENT = "ID_ASSERTION_EVENT";
    
    public static final String SUCCESSFUL_LOGIN_EVENT = "SUCCESSFUL_LOGIN_EVENT";
    
    public boolean isEnabled();
    
    void writeEvent(String eventName, String clientIP, String userName);
}
