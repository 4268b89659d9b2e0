package com.garderen.security.jsse;

import com.sun.net.ssl.HostnameVerifier;

public class LegacyHostnameVerifier implements HostnameVerifier
{
    /**
     * Accepts a hostname only if it matches the hostname presented by the
     * server certificate.
     */
    public boolean verify(String urlHostname, String certHostname)
    {
        return urlHostname != null && certHostname != null
                && urlHostname.equalsIgnoreCase(certHostname);
    }
}
