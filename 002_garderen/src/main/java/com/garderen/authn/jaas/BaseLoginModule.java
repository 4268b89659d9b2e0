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

/**
 * The JAAS LoginModule Base class
 *
 */
public abstract class BaseLoginModule implements LoginModule {
    protected static ContextLogger log = LoggingManager.getContextLogger(BaseLoginModule.class.getName());

    private Subject subject = null;
    private CallbackHandler callbackHandler = null;
    private Map sharedState = null;
    private Map options = null;

    private String url = null;
    /**
     * Subclasses read these slots by position: 0 is the name, 1 the password, 2 the SSL callback.
     * Changing the size or order breaks PasswordLoginModule and CertLoginModule.
     */
    private Callback[] callbacks = new Callback[3]; //NameCallback, PasswordCallback, SSLCallback
    private boolean succeeded = false;
    private boolean commitSucceeded = false;

    public BaseLoginModule() {
    }

    /**
     * Initialize this <code>LoginModule</code>.  This method is called by the JAAS
     * system by the LoginContext class to initialize this <code>LoginModule</code>
     * with the relevant information.
     *
     */
    public void initialize(Subject subject,
                           CallbackHandler callbackHandler,
                           Map sharedState,
                           Map options) {

        this.subject = subject;
        this.callbackHandler = callbackHandler;
        this.sharedState = sharedState;
        this.options = options;

        try {
            // Stays null if the property is unset or cannot be read. The caught exceptions are
            // only logged, so initialize never fails, and getURL then returns null.
            url = System.getProperty("weblogic.security.jaas.ServerURL");
        }
        catch (NullPointerException npe) {
            log.debug(this, npe);
        }
        catch (IllegalArgumentException iae) {
            log.debug(this, iae);
        }
        catch (SecurityException se) {
            log.debug(this, se);
        }
    }

    /**
     * Method to authenticate a Subject (phase 1) This method is called by
     * the LoginContext
     *
     * @return  true if the authentication succeeded, or false if this LoginModule
     *          ignored this request.
     * @exception LoginException if the authentication fails
     *
     */
    public boolean login() throws LoginException {
        // Order matters. The handler must fill the input callbacks before authenticate reads them.
        // The context is only handed back after authenticate returns, and never if authenticate
        // throws.
        populateInputCallBacks();
        succeeded = authenticate();
        populateOutputCallBacks();
        return succeeded;
    }

    /**
     * Method to commit the authentication process (phase 2).
     *
     * @return true if this method succeeded and false if this <code>LoginModule</code>
     *         ignored the request
     * @exception LoginException
     *                if the commit fails
     */
    public boolean commit() throws LoginException {
        // Only records the result. Nothing is added to the Subject here.
        if (succeeded) {
            commitSucceeded = true;
            return true;
        }
        else
            return false;
    }

    /**
     * Method to abort the authentication process (phase 2).
     *
     * @return true if this method succeeded and false if this <code>LoginModule</code>
     *         ignored the request
     * @exception LoginException
     *                if the abort fails
     */
    public boolean abort() throws LoginException {
        // Three cases: login failed (return false), login succeeded but commit did not (just drop
        // the result), or both succeeded (undo through logout).
        if (!succeeded)
            return false;
        else if (succeeded && !commitSucceeded) {
            succeeded = false;
        }
        else {
            // successful authentication
            // but abort, which means we need to remove all data
            logout();
        }
        return true;
    }

    /**
     * Method which logs the Subject out.
     *
     * @return true always (this <code>LoginModule</code> should never
     *                    ignore this request)
     *
     */
    public boolean logout() throws LoginException {
        // Only resets both flags. The Subject is left unchanged, so this always returns true.
        succeeded = false;
        commitSucceeded = false;
        return true;
    }

    /**
     * This method should be used by subclasses to do the actual
     * authentication.
     *
     * @returns boolean
     *   true if authentication succeeded false otherwise
     * @throws LoginException
     *  if errors are detected
     *
     */
    protected abstract boolean authenticate() throws LoginException;


    /**
     * This method should be used by subclasses to get JNDI context
     * authentication.
     *
     * @returns Context
     *   Context after successful authentication
     * @throws NamingException
     *  if errors are detected
     *
     */
    protected abstract Context getContext() throws NamingException;

    /**
     * populates the JAAS Input callbacks for Username, Password and SSL
     * <p>
     * @exception LoginException if errors are detected
     */
    private void populateInputCallBacks() throws LoginException {

        // Fails before any callback is built when the LoginContext was given no handler.
        if (callbackHandler == null) {
            throw new LoginException(AuthnJaasMsg.getMsgObject("4").localize());
        }

        try {
            // New callback objects on every login, so values from an earlier attempt never carry
            // over into this one.
            callbacks[0] = new NameCallback("username: "); //NOI18N
            callbacks[1] = new PasswordCallback("password: ", false); //NOI18N
            callbacks[2] = new SSLCallback();
            callbackHandler.handle(callbacks);
        }
        catch (UnsupportedCallbackException uce) {
            log.debug(this, uce);
            throw new LoginException(AuthnJaasMsg.getMsgObject("5", uce.getCallback().toString()).localize());
        }
        catch (IOException ioe) {
            log.debug(this, ioe);
            throw new LoginException(AuthnJaasMsg.getMsgObject("6", ioe.getMessage()).localize());
        }

    }

    /**
     * populates the JAAS Output callbacks for Context
     * <p>
     * @exception LoginException if errors are detected
     */

    private void populateOutputCallBacks() throws LoginException {

        // A separate one-element array, so the handler sees only the ContextCallback and the input
        // callbacks stay untouched. getContext is called even when authenticate returned false.
        try {
            // create our callbacks
            Callback[] callbacks = new Callback[1];
            callbacks[0] = new ContextCallback("context: ", getContext()); //NOI18N
            // pass the object to the handler so that it can set the object
            callbackHandler.handle(callbacks);
        }
        catch (UnsupportedCallbackException uce) {
            log.debug(this, uce);
            throw new LoginException(AuthnJaasMsg.getMsgObject("5", uce.getCallback().toString()).localize());
        }
        catch (IOException ioe) {
            log.debug(this, ioe);
            throw new LoginException(AuthnJaasMsg.getMsgObject("6", ioe.getMessage()).localize());
        }
        catch (NamingException ne) {
            log.debug(this, ne);
            throw new LoginException(AuthnJaasMsg.getMsgObject("6", ne.getMessage()).localize());
        }
    }


    /**
     * gets the URL string set as a System property
     */
    protected String getURL() {
        return url;
    }

    /**
     * gets the Subject reference
     */
    protected Subject getSubject() {
        return subject;
    }

    /**
     * Returns the live array the handler filled, not a copy.
     */
    protected Callback[] getCallbacks() {
        return this.callbacks;
    }

}
