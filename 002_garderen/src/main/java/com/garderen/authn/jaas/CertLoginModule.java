/*
 * Performs certificate-based login in the JAAS flow. authenticate takes the SSL settings that the
 * callback handler placed in the third base callback, copies them onto a WLAuthAdapter with the
 * server URL, and has the adapter authenticate the subject. The base class then calls getContext,
 * which returns the adapter's naming context, so both methods share the one adapter created in the
 * constructor.
 */
package com.garderen.authn.jaas;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.security.auth.callback.Callback;
import javax.security.auth.login.LoginException;

/**
 * The JAAS Cert LoginModule This does X.509 mutual ssl authentication
 *
 * 
 */
public class CertLoginModule extends BaseLoginModule {
    protected static ContextLogger log = LoggingManager.getContextLogger(CertLoginModule.class.getName());

    static final String SSL_PROTOCOL = ".ssl.protocol"; //NOI18N
    private static final String DEFAULT_SSL_PROTOCOL = "t3s"; //NOI18N
    static final String HTTPS = "https";  //NOI18N
    private WLAuthAdapter adapter = null;

    /**
     * Default Constructor
     */
    public CertLoginModule() {
        super();
        adapter = new WLAuthAdapter();
    }

    protected boolean authenticate() throws LoginException {

        boolean succeeded = false;
        SSLCallback sslcb = null;
        Callback[] callbacks = super.getCallbacks();

        //since the third callback should be our SSLCallback
        if (callbacks.length == 3) {
            // The base class always allocates three callbacks and puts the SSLCallback last, so
            // this cast picks up the settings the handler supplied.
            sslcb = (SSLCallback)callbacks[2];
        }

        try {
            if (sslcb != null) {
                String url = super.getURL();
                if (url == null) {
                    throw new LoginException("Server URL is not set"); //NOI18N
                }
                adapter.setURL(url);

                // We have to set a Principal since the LoginContext
                // class throws this restriction when creating
                // the LoginContext class
                // this principal is bogus
                adapter.setPrincipal("bogus");

                String sslProtocol = System.getProperty("com.garderen.authn.method.weblogic.jaas.ssl.protocol", DEFAULT_SSL_PROTOCOL);

                if (url.startsWith(sslProtocol) || url.startsWith(HTTPS)) {

                    // Each setting is applied only when the callback reports it as present and
                    // also holds a usable value (true, or non-null).
                    if (sslcb.hasMutualSSL()) {
                        if (sslcb.getMutualSSL()) {
                            adapter.setClientCertificateFromCallback(sslcb);
                        }
                    }

                    if (sslcb.hasKeyPassword()) {
                        if (sslcb.getKeyPassword() != null) {
                            adapter.setClientKeyPass(sslcb.getKeyPassword());
                        }
                    }

                    if (sslcb.hasSslServerName()) {
                        if (sslcb.getSslServerName() != null) {
                            adapter.setSSLServer(sslcb.getSslServerName());
                        }
                    }

                }
            }

            adapter.authenticate(super.getSubject());
        }
        catch (IOException ioe) {
            log.debug(this, ioe);
            throw new LoginException(ioe.toString());
        }
        // Reached only if the adapter did not throw, so success comes from the absence of an
        // exception rather than a returned flag.
        succeeded = true;
        return succeeded;
    }


    protected Context getContext() throws NamingException {
        return adapter.getContext();
    }

}
