/*
 * Runs a JAAS login for an AuthnBundle and returns the naming Context that the login module
 * produced. loginUser checks its arguments and picks the CertLogin configuration when the bundle
 * asks for mutual SSL, and SimpleLogin otherwise. It then sets the system properties that
 * ConfigModule and the modules read, and runs a LoginContext with the inner handler. The handler
 * answers the modules' callbacks from the stored bundle and captures the Context from a
 * ContextCallback into a field, which loginUser returns.
 */
package com.garderen.authn.jaas;

import com.garderen.authn.AuthnBundle;
import com.garderen.authn.AuthnException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Properties;

import javax.naming.Context;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * A single shared instance. user, context and loginContext live in it, so logins through
 * loginUser run one at a time.
 */
class JAASLogin {
    /**
     * Logs under the BaseLoginModule name, so this class's output shares that logger.
     */
    protected static ContextLogger log =
    LoggingManager.getContextLogger(
            BaseLoginModule.class.getName());

    final static int AUTHN_JAAS_PACKAGE_ID = 4;
    private Subject  subject = null;
    private AuthnBundle   user    = null;
    private LoginContext  loginContext = null;
    private Context context = null;
    private static JAASLogin jaasLogin = new JAASLogin();
    /**
     * Login.policy is the resource that ConfigParser loads from the classpath root when
     * ConfigModule reads the policy property.
     */
    private final static String POLICY ="Login.policy";
    private final static String CONFIGURATION = "jaasConfigurationClass";
    private final static String JAAS_CONFIG = "tomee.security.jaas.Configuration";
    protected final static String JAAS_POLICY = "tomee.security.jaas.Policy";
    protected final static String JAAS_SVRURL = "tomee.security.jaas.ServerURL";
    private final static String LOGIN_MODULE_NAME = "loginModuleName";
    private final static String LOGIN_MODULE_FLAG = "loginModuleFlag";
    private final static String APP_NAME          = "applicationName";
    private final static String CONFIG_CLASS = "com.garderen.authn.jaas.ConfigModule";

    protected boolean sslEnabled = false;
    public static final String SIMPLE_LOGIN = "SimpleLogin";
    public static final String CERT_LOGIN = "CertLogin";

    private JAASLogin() {
    }

    public static JAASLogin getInstance() {
        return jaasLogin;
    }

    protected synchronized Context loginUser(String url, AuthnBundle bundle, boolean sslEnabled) throws AuthnException
    {
        try
        {
            // A null url or bundle is rejected before any field changes, and the
            // IllegalArgumentException becomes an AuthnException below.
            if (url == null)
            {
                throw new IllegalArgumentException(
                        AuthnJaasMsg.getMsgObject(
                                AuthnJaasMsg.AUTHN_JAAS_SERVER_PROVIDER_URL_NOT_SET).localize());
            }
            else if (bundle == null)
            {
                throw new IllegalArgumentException(
                        AuthnJaasMsg.getMsgObject(
                                AuthnJaasMsg.AUTHN_JAAS_NULL_BUNDLE).localize());
            }

            this.user = bundle;
            this.sslEnabled = sslEnabled;
            String loginType = SIMPLE_LOGIN;
            // Both conditions must hold. A bundle that has mutualSSL set to false still uses
            // SimpleLogin.
            if (bundle.hasMutualSSL() && bundle.getMutualSSL())
            {
                loginType = CERT_LOGIN;
            }

            setJAASProperties(url);

            // loginType is the application name that the LoginContext asks the configuration for.
            loginContext = new LoginContext(loginType, new MyCallbackHandler());
            loginContext.login();
        }
        catch (IllegalArgumentException e)
        {
            throw AuthnException.getOne(this, e);
        }
        catch (LoginException e)
        {
            throw AuthnException.getOne(this, e);
        }

        // Holds whatever the handler captured during this login. If no ContextCallback arrived, it
        // still holds the value from an earlier call.
        return context;
    }

    /**
     * Drops only the bundle and the LoginContext. The context and the cached subject stay in
     * place.
     */
    protected void clearUserCredential()
    {
        if (user != null)
        {
            user = null;
        }
        if (loginContext != null)
        {
            loginContext = null;
        }
    }

    /**
     * Refreshes the cached subject while a LoginContext exists. After clearUserCredential it
     * returns the last subject cached, or null if none was ever cached.
     */
    public Subject getSubject()
    {
        if (loginContext != null)
        {
            subject = loginContext.getSubject();
        }
        return subject;
    }

    private void setJAASProperties(String url) {
        if (url != null)
        {
            // The entries are added to the current system properties, which the whole JVM shares,
            // so earlier values stay readable.
            Properties property = System.getProperties();
            property.put(JAAS_CONFIG, CONFIG_CLASS);
            property.put(JAAS_POLICY, POLICY);
            property.put(JAAS_SVRURL, url);
        }
    }

    /**
     * The handler reads the outer instance's user and sslEnabled fields, so it needs the bundle
     * that loginUser stored.
     */
    protected class MyCallbackHandler implements CallbackHandler
    {

        public void handle(Callback[] callbacks)
                throws IOException, UnsupportedCallbackException
        {
            for (int i = 0; i < callbacks.length; i++)
            {
                if (callbacks[i] instanceof NameCallback)
                {
                    NameCallback nc = (NameCallback)callbacks[i];
                    // Without a username in the bundle, the callback is left as it was created.
                    if (user.hasUsername())
                    {
                        nc.setName(user.getUsername());
                    }
                }
                else if (callbacks[i] instanceof PasswordCallback)
                {
                    PasswordCallback pc = (PasswordCallback)callbacks[i];
                    if (user.hasPassword())
                    {
                        String tmpPassword  = user.getPassword();
                        if (tmpPassword != null)
                        {
                            // The characters are copied one at a time into a fresh array, which is
                            // then handed to the PasswordCallback.
                            int passLen = tmpPassword.length();
                            char[] password = new char[passLen];

                            for (int passIdx = 0; passIdx < passLen; ++passIdx)
                            {
                                password[passIdx] = tmpPassword.charAt(passIdx);
                            }
                            pc.setPassword(password);
                        }
                    }
                }
                else if (callbacks[i] instanceof ContextCallback)
                {
                    ContextCallback cc = (ContextCallback)callbacks[i];
                    // Writes to the outer context field, which loginUser returns.
                    context = cc.getContext();
                }
                else if (callbacks[i] instanceof SSLCallback)
                {
                    SSLCallback sslc = (SSLCallback)callbacks[i];
                    // SSL settings are copied only when loginUser was called with sslEnabled true.
                    // Otherwise the callback keeps the state it was built with.
                    if (sslEnabled)
                    {
                        if (user.hasMutualSSL())
                        {
                            sslc.setMutualSSL(user.getMutualSSL());
                        }
                        if (user.hasKeyPassword())
                        {
                            sslc.setKeyPassword(user.getKeyPassword());
                        }
                        if (user.hasSslServerName())
                        {
                            sslc.setSslServerName(user.getSslServerName());
                        }
                        if (user.hasCertFile())
                        {
                            sslc.setCertFile(user.getCertFile());
                        }
                        if (user.hasCertKeyFile())
                        {
                            sslc.setCertKeyFile(user.getCertKeyFile());
                        }
                        if (user.hasCACertFile())
                        {
                            sslc.setCACertFile(user.getCACertFile());
                        }
                    }
                }
                else
                {
                    // Any other callback type stops handling, and the exception carries no
                    // callback.
                    throw new UnsupportedCallbackException(null," JAAS Unsupported Callback ");
                }
            }
        }
    }   // End of Class MyCallbackHandler

}
