/*
 * Decides whether a TLS peer's certificate matches the requested host name. With checking off, the
 * platform default verifier decides. With checking on, the peer's first certificate is matched
 * against its DNS subject alternative names, and against the subject common name only when no DNS
 * name is present. Every failure path returns false rather than throwing.
 */
package com.garderen.security.jsse;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class OpenHostnameVerifier implements HostnameVerifier
{
    boolean enableHostNameVerification;
    private static final String CN_ATTRIBUTE = "CN=";
    private static final ContextLogger LOG = LoggingManager.getContextLogger(OpenHostnameVerifier.class);
    /**
     * Read once at class initialization, so a default verifier installed later is never used here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * Type code of a dNSName entry in the lists returned by getSubjectAlternativeNames.
     */
    private static final Integer SAN_DNS_NAME = Integer.valueOf(2);

    public OpenHostnameVerifier(boolean enableHostNameVerification)
    {
        this.enableHostNameVerification = enableHostNameVerification;
    }

    public boolean verify(String hostname, SSLSession sslSession)
    {
        if (!enableHostNameVerification)
        {
            // With no platform verifier, or one that is itself this type, the connection is
            // rejected instead of delegated.
            if (PLATFORM_VERIFIER == null || PLATFORM_VERIFIER instanceof OpenHostnameVerifier)
            {
                return false;
            }
            return PLATFORM_VERIFIER.verify(hostname, sslSession);
        }
        if (sslSession == null)
        {
            return false;
        }
        Certificate certs[] =  null;
        try
        {
            certs = sslSession.getPeerCertificates();
        }
        catch(Exception ignore)
        {
            LOG.debug("Exception while getting  peerCertificates from SSLSession", ignore);
            return false;
        }

        // Only the first certificate, the peer's own, is checked; an empty chain or a non-X.509
        // one is rejected.
        if(certs == null || certs.length == 0 || !(certs[0] instanceof X509Certificate))
        {
            return false;
        }
        X509Certificate cert = (X509Certificate)certs[0];
        try
        {
            Collection sans = cert.getSubjectAlternativeNames();
            if(sans != null)
            {
                boolean hasDnsName = false;
                for(Iterator it = sans.iterator(); it.hasNext();)
                {
                    List entry = (List)it.next();
                    if(entry.size() >= 2 && SAN_DNS_NAME.equals(entry.get(0)))
                    {
                        hasDnsName = true;
                        // Whole-string, case-insensitive comparison; entries are not treated as
                        // patterns.
                        if(hostname.equalsIgnoreCase(String.valueOf(entry.get(1))))
                            return true;
                    }
                }
                // Once any DNS name is present, a miss here rejects without consulting the common
                // name.
                if(hasDnsName)
                    return false;
            }
            LdapName dn = new LdapName(cert.getSubjectX500Principal().getName());
            // Strips the trailing '=' from "CN=" (length 3, substring 0 to 2), giving "CN" to
            // compare with each RDN type.
            String cnType = CN_ATTRIBUTE.substring(0, CN_ATTRIBUTE.length() - 1);
            for(Iterator it = dn.getRdns().iterator(); it.hasNext();)
            {
                Rdn rdn = (Rdn)it.next();
                if(cnType.equalsIgnoreCase(rdn.getType())
                    && hostname.equalsIgnoreCase(String.valueOf(rdn.getValue())))
                    return true;
            }
        }
        catch(Exception ignore)
        {
            // Covers certificate or LdapName parse errors and a null hostname, all of which
            // reject.
            LOG.debug("Exception while reading host names from peer certificate", ignore);
            return false;
        }
        return false;
    }

}
