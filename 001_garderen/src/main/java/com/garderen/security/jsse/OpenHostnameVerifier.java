package com.garderen.security.jsse;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Hostname verifier that, when enabled, accepts a host only if it matches the
 * CN of the subject of the peer's leaf certificate.
 * <p>
 * Subject alternative names are not checked. When disabled, every hostname
 * is accepted.
 * 
 * 
 */
public class OpenHostnameVerifier implements HostnameVerifier
{

    // when false, every hostname is accepted
    boolean enableHostNameVerification = false;
    private static final String CN_ATTRIBUTE = "CN=";
    private static final ContextLogger LOG = LoggingManager.getContextLogger(OpenHostnameVerifier.class);

    // constructor        
    public OpenHostnameVerifier(boolean enableHostNameVerification)
    {
        this.enableHostNameVerification = enableHostNameVerification ;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession)
    {
        if(!enableHostNameVerification)
            return true;
        if (sslSession==null)
        {
            return false;
        }
        Certificate[] certs = null;
        // cache reusable objects
        String hName;       // current hostName
        String cnStr;       // "CN=www.mysite.com"
        String dn;          // DN String
        X500Principal prin; // DN X500Principal
        int i;

        try
        {
            certs = sslSession.getPeerCertificates();
            i = 0;
        } catch (Exception ignore)
        {
            LOG.debug("Exception while getting  peerCertificates from SSLSession", ignore);
            return false;
        }

        hName = null;
        cnStr = null;
        dn = null;
        prin = null;

        // only the leaf certificate (index 0) names the peer host
        for (; i < certs.length && i < 1; i++)
        {
            if (certs[i] instanceof X509Certificate)
            {

                // Pull out the "hName" associated with the "CommonName" attribute
                prin = ((X509Certificate) certs[i]).getSubjectX500Principal();
                dn = prin.getName();
                int cnIdx = dn.indexOf(CN_ATTRIBUTE);
                if (cnIdx != -1) // could have more than one attribute in the DN
                {

                    // everything from CN=..there may be more attributes after...
                    cnStr = dn.substring(cnIdx, dn.length()); 
                    // find delimiter
                    int comma = cnStr.indexOf(',');
                    if (comma == -1) // no further attributes
                    {
                        comma = cnStr.length();
                    }
                    // extract the hName 
                    hName = cnStr.substring(CN_ATTRIBUTE.length(), comma);               
                   
                    // compare against the requested host
                    if (hostname.equalsIgnoreCase(hName))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
