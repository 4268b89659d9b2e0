/*
 * Runs the JAAS LoginModule lifecycle and leaves the credential check and the naming context to
 * subclasses. login first has the callback handler fill a name, a password and an SSL callback,
 * then calls authenticate. It then sends the subclass's Context back to the handler in a
 * ContextCallback, which is how the caller receives it. commit, abort and logout only move the
 * succeeded and commitSucceeded flags and add nothing to the Subject. The server URL is read from
 * a system property in initialize, so that property must be set before the module is initialized.
 */
package com.garderen.authn.jaas;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public abstract class BaseLoginModule implements LoginModule {
    private static final ContextLogger log
            = LoggingManager.getContextLogger(BaseLoginModule.class.getName());

    private Subject subject        = null;
    private CallbackHandler callbackHandler = null;
    private Map sharedState   = null;
    private Map options       = null;
    private String url                    = null;
    /**
     * The three slots are filled in the order name, password, SSL. CertLoginModule reads the SSL
     * callback from index 2, so this order must be kept.
     */
    private Callback[] callbacks    = new Callback[3];
    private boolean succeeded       = false;
    private boolean commitSucceeded = false;

    @Override
    public void initialize(Subject subject, CallbackHandler callbackHandler,
                           Map sharedState, Map options) {
        this.subject         = subject;
        this.callbackHandler = callbackHandler;
        this.sharedState     = sharedState;
        this.options         = options;
        try
        {
            // If the property lookup throws, for example a SecurityException under a security
            // manager, the exception is logged at debug level and url stays null.
            url = System.getProperty("tomee.security.jaas.ServerURL");
        }
        catch (NullPointerException npe)
        {
            log.debug(this, npe);
        }
        catch (IllegalArgumentException iae)
        {
            log.debug(this, iae);
        }
        catch (SecurityException se)
        {
            log.debug(this, se);
        }
    }

    @Override
    public boolean login() throws LoginException {
        // Input callbacks are handled before authenticate, so subclasses find the filled values
        // through getCallbacks.
        populateInputCallBacks();
        succeeded = authenticate();

        // This runs whether or not authenticate succeeded. A failure in getContext or in the
        // handler becomes a LoginException, and login then does not return.
        populateOutputCallBacks();

        return succeeded;
    }

    @Override
    public boolean commit() throws LoginException {
        if (succeeded)
        {
            commitSucceeded = true;
            return true;
        }

        return false;
    }

    /**
     * Returns false if login failed. If login succeeded but commit did not, only succeeded is
     * cleared. If both succeeded, logout clears both flags. Both of the last two cases return
     * true.
     */
    @Override
    public boolean abort() throws LoginException {
        if (! succeeded)
        {
            return false;
        }
        else if (succeeded && !commitSucceeded)
        {
            succeeded = false;
        }
        else
        {
            logout();
        }

        return true;
    }

    @Override
    public boolean logout() throws LoginException {
        succeeded       = false;
        commitSucceeded = false;

        return true;
    }

    private void populateInputCallBacks() throws LoginException {
        // This null check is the only one on the handler. populateOutputCallBacks relies on it,
        // because login always calls this method first.
        if (callbackHandler == null)
        {
            throw new LoginException(
                    AuthnJaasMsg.getMsgObject(
                            AuthnJaasMsg.AUTHN_JAAS_CALLBACK_HANDLER_NOT_SET).localize());
        }

        try
        {
            callbacks[0] = new NameCallback("username: ");
            callbacks[1] = new PasswordCallback("password: ", false);
            callbacks[2] = new SSLCallback();

            // A handler that does not know one of these types throws UnsupportedCallbackException,
            // which is turned into a LoginException that names that callback.
            callbackHandler.handle(callbacks);
        }
        catch (UnsupportedCallbackException uce)
        {
            log.debug(this, uce);
            throw new LoginException(
                    AuthnJaasMsg.getMsgObject(
                            AuthnJaasMsg.AUTHN_JAAS_CALLBACK_NOT_AVAILABLE,
                            uce.getCallback().toString()).localize());
        }
        catch (IOException ioe)
        {
            log.debug(this, ioe);
            throw new LoginException(
                    AuthnJaasMsg.getMsgObject(
                            AuthnJaasMsg.AUTHN_JAAS_ERROR_HANDLING_CALLBACK,
                            ioe.getMessage()).localize());
        }
    }

    private void populateOutputCallBacks() throws LoginException {
        try
        {
            // This local array shadows the field, so getCallbacks keeps returning the input
            // callbacks.
            Callback[] callbacks = new Callback[1];
            callbacks[0] = new ContextCallback("context: ", getContext());

            callbackHandler.handle(callbacks);
        }
        catch (UnsupportedCallbackException uce)
        {
            log.debug(this, uce);
            throw new LoginException(
                    AuthnJaasMsg.getMsgObject(
                            AuthnJaasMsg.AUTHN_JAAS_CALLBACK_NOT_AVAILABLE,
                            uce.getCallback().toString()).localize());
        }
        catch (IOException ioe)
        {
            log.debug(this, ioe);
            throw new LoginException(
                    AuthnJaasMsg.getMsgObject(
                            AuthnJaasMsg.AUTHN_JAAS_ERROR_HANDLING_CALLBACK,
                            ioe.getMessage()).localize());
        }
        catch (NamingException ne)
        {
            log.debug(this, ne);
            throw new LoginException(
                    AuthnJaasMsg.getMsgObject(
                            AuthnJaasMsg.AUTHN_JAAS_ERROR_HANDLING_CALLBACK,
                            ne.getMessage()).localize());
        }
    }

    protected String getURL() {
        return url;
    }

    protected Subject getSubject() {
        return subject;
    }

    /**
     * Returns the field array itself, not a copy, so callers see the values the handler stored in
     * it.
     */
    protected Callback[] getCallbacks() {
        return callbacks;
    }

    /**
     * Called after the input callbacks are filled, and its result becomes the return value of
     * login.
     */
    protected abstract boolean authenticate() throws LoginException;

    /**
     * Called after authenticate even when authentication failed. A NamingException is turned into
     * a LoginException.
     */
    protected abstract Context getContext() throws NamingException;
}
