/*
 * Performs username/password login. authenticate reads the name and password that the callback
 * handler placed in the first two base callbacks, passes them with the server URL to a
 * WLAuthAdapter, and has it authenticate the subject. getContext then returns the adapter's naming
 * context to the base class's output phase.
 */
package com.garderen.authn.jaas;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;

/**
 * The JAAS Simple LoginModule This does simple username/password
 * authentication.
 */
public class PasswordLoginModule extends BaseLoginModule {

    private static final char[] EMPTY_CHAR_ARRAY=new char[0];
    protected static ContextLogger log = LoggingManager.getContextLogger(BaseLoginModule.class.getName());

    private WLAuthAdapter adapter = null;

    /**
     * Default Constructor
     */
    public PasswordLoginModule() {
        super();
        adapter = new WLAuthAdapter();
    }


    protected boolean authenticate() throws LoginException {

        boolean succeeded = false;

        String username = null;
        String password = null;


        Callback[] callbacks = super.getCallbacks();

        if(callbacks != null && callbacks.length != 0){
            username = ((NameCallback) callbacks[0]).getName();

            // An absent or empty name is rejected with an unchecked IllegalArgumentException
            // rather than a LoginException.
            if (username == null || username.equals("")) {
                throw new IllegalArgumentException(AuthnJaasMsg.getMsgObject("2").localize());
            }

            char passWordTemp[]=(((PasswordCallback)callbacks[1]).getPassword());

            // A missing password is sent as an empty string, so once callbacks are present the
            // adapter always receives a non-null credential.
            if (passWordTemp == null) {
                passWordTemp = EMPTY_CHAR_ARRAY;
            }
            password = new String(passWordTemp);
        }

        try {
            // set the URL
            adapter.setURL(super.getURL());

            // set the username
            adapter.setPrincipal(username);

            // set the password
            adapter.setCredentials(password);

            adapter.authenticate(super.getSubject());

        }
        catch (IOException e) {
            log.debug(this, e);
            // Both kinds of failure are rewrapped as a new LoginException whose message is the
            // original exception's toString.
            throw new LoginException(e.toString());
        }
        catch (LoginException e) {
            log.debug(this, e);
            throw new LoginException(e.toString());
        }
        succeeded = true;
        return succeeded;
    }

    protected Context getContext() throws NamingException {
        return adapter.getContext();
    }

}
