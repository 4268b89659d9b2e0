/*
 * Authenticates a user by client certificate. When the SSL callback filled during login reports
 * mutual SSL turned on, the module loads X.509 certificates from the key, certificate and optional
 * CA file paths. It passes them, together with the Subject, to the adapter, which is created once
 * per module instance. Both the final verdict and the naming context come from that adapter.
 */
package com.garderen.authn.jaas;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.security.auth.callback.Callback;
import javax.security.auth.login.LoginException;

public class CertLoginModule extends BaseLoginModule {
    private static final ContextLogger log
            = LoggingManager.getContextLogger(CertLoginModule.class.getName());
    static final                    String SSL_PROTOCOL      = ".ssl.protocol";
    static final                    String HTTPS             = "https";
    private final static char[]     EMPTY_CHAR_ARRAY         = {};

    private TomEEAuthAdapter         adapter                        = null;

    public CertLoginModule() {
        adapter = new TomEEAuthAdapter();
    }

    protected boolean authenticate() throws LoginException {
        SSLCallback sslcb = null;
        Callback[] callbacks = getCallbacks();
        // The base array always has length 3. The check guards the cast of index 2, where
        // populateInputCallBacks puts the SSLCallback.
        if (callbacks.length == 3)
        {
            sslcb = (SSLCallback)callbacks[2];
        }
        try
        {
            // Without mutual SSL, no files are read and adapter.authenticate is skipped. The
            // result is then whatever isAuthenticated reports.
            if (sslcb != null && sslcb.hasMutualSSL() && sslcb.getMutualSSL())
            {
                X509Certificate[] certs = _getCertificates(sslcb);

                adapter.authenticate(getSubject(), certs);
            }
        }
        catch (IOException ioe)
        {
            log.debug(this, ioe);
            // This also catches certificate parse errors, which _getCertificates wraps as
            // IOException. The IllegalArgumentException for a missing key or certificate path is
            // not caught here and passes out unchanged.
            throw new LoginException(ioe.toString());
        }
        catch (LoginException e)
        {
            log.debug(this, e);
            throw e;
        }

        return adapter.isAuthenticated();
    }

    protected Context getContext() throws NamingException {
        return adapter.getContext();
    }

    private String[] _getCertificateFilePaths(SSLCallback sslcb)
            throws IOException
    {
        // Paths are returned in the order key file, certificate file, then CA file. A null or
        // empty key or certificate path throws, but the CA path is left out only when it is null.
        String privateKey = sslcb.getCertKeyFile();
        if (privateKey == null || privateKey.equals(""))
        {
            throw new IllegalArgumentException(AuthnJaasMsg.
                getMsgObject(AuthnJaasMsg.AUTHN_JAAS_PRIVATE_KEY_NOT_SET).
                    localize());
        }
        String publicKey = sslcb.getCertFile();
        if (publicKey == null || publicKey.equals(""))
        {
            throw new IllegalArgumentException(AuthnJaasMsg.
                getMsgObject(AuthnJaasMsg.AUTHN_JAAS_PUBLIC_KEY_NOT_SET).
                    localize());
        }
        List<String> certFilePaths = new ArrayList<String>();
        certFilePaths.add(privateKey);
        certFilePaths.add(publicKey);
        String ca = sslcb.getCACertFile();
        if (ca != null)
        {
            certFilePaths.add(ca);
        }
        // Example: key "k.pem", certificate "c.der" and no CA give {"k.pem", "c.der"}.
        return certFilePaths.toArray(new String[certFilePaths.size()]);
    }

    private X509Certificate[] _getCertificates(SSLCallback sslcb)
            throws IOException
    {
        InputStream is = null;
        try
        {
            String[] certFilePaths = _getCertificateFilePaths(sslcb);
            List<X509Certificate> certs = new ArrayList<X509Certificate>();
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            for (String certFilePath : certFilePaths)
            {
                is = new BufferedInputStream(new FileInputStream(certFilePath));
                // The suffix test ignores case, so "CA.PEM" also counts. These files may hold
                // several certificates and all of them are read. Any other file yields exactly one
                // certificate.
                if (certFilePath.toLowerCase().endsWith(".pem"))
                {
                    Collection<X509Certificate> c = (Collection<X509Certificate>)cf.generateCertificates(is);
                    certs.addAll(c);
                }
                else
                {
                    certs.add((X509Certificate)cf.generateCertificate(is));
                }

                // The stream is closed after each file and then set to null, so the finally block
                // only closes a stream left open by an exception.
                if (is != null)
                {
                    is.close();
                    is = null;
                }
            }
            return certs.toArray(new X509Certificate[certs.size()]);
        }
        catch (CertificateException e)
        {
            // Rewrapping keeps the cause, so authenticate handles parse failures and I/O failures
            // the same way.
            throw new IOException(e.getMessage(), e);
        }
        finally
        {
            if (is != null)
            {
                is.close();
            }
        }
    }
}
