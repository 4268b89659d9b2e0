/*
 * Runs a JAAS login for a caller-supplied bundle of credentials and returns the naming context
 * that the login module produced. loginUser records the bundle, picks the "CertLogin" or
 * "SimpleLogin" application, and writes JVM-wide system properties that ConfigModule and
 * BaseLoginModule read back. It then starts a LoginContext whose callbacks go to
 * MyCallbackHandler. The handler fills the name, password and SSL callbacks from the stored bundle
 * and captures the context from the ContextCallback into a field, which loginUser returns. One
 * shared instance keeps this per-login state in fields.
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

class JAASLogin {  // Note this class is NOT thread safe

    protected static ContextLogger log = LoggingManager.getContextLogger(BaseLoginModule.class.getName());

    static final int AUTHN_JAAS_PACKAGE_ID = 4;

    private Subject subject = null;
    private AuthnBundle user = null;
    private LoginContext loginContext = null;
    private Context context = null;
    /**
     * Single shared instance returned by getInstance; the constructor is private.
     */
    private static JAASLogin jaasLogin = new JAASLogin();
    private static final String POLICY = "Login.policy";//NOI18N
    private static final String CONFIGURATION = "jaasConfigurationClass";//NOI18N
    private static final String JAAS_CONFIG = "weblogic.security.jaas.Configuration";//NOI18N
    protected static final String JAAS_POLICY = "weblogic.security.jaas.Policy";//NOI18N
    protected static final String JAAS_SVRURL = "weblogic.security.jaas.ServerURL";//NOI18N
    private static final String LOGIN_MODULE_NAME = "loginModuleName";
    private static final String LOGIN_MODULE_FLAG = "loginModuleFlag";
    private static final String APP_NAME = "applicationName";
    private static final String CONFIG_CLASS = "com.garderen.authn.jaas.ConfigModule";

    protected boolean sslEnabled = false;

    public static final String SIMPLE_LOGIN = "SimpleLogin";//NOI18N
    public static final String CERT_LOGIN = "CertLogin";//NOI18N

    private JAASLogin() {
    }

    public static JAASLogin getInstance() {
        return jaasLogin;
    }

    protected Context loginUser(String url, AuthnBundle bundle, boolean sslEnabled) throws AuthnException {
        try {
            if (url == null)
                throw new IllegalArgumentException(AuthnJaasMsg.getMsgObject("1").localize());
            if (bundle == null)
                throw new IllegalArgumentException(AuthnJaasMsg.getMsgObject("2").localize());

            user = bundle;
            this.sslEnabled = sslEnabled;

            // The certificate application is chosen only when the bundle carries the mutual SSL
            // setting and has it set to true; anything else uses simple username/password login.
            String loginType = SIMPLE_LOGIN;

            if (bundle.hasMutualSSL()) {
                if (bundle.getMutualSSL())
                    loginType = CERT_LOGIN;
            }

            // Must run before the LoginContext is built, because the configuration lookup and the
            // module's initialize read these properties.
            setJAASProperties(url);

            // The login type doubles as the application name looked up in the policy resource. The
            // handler reads user and sslEnabled from this instance, so both must be assigned
            // first.
            loginContext = new LoginContext(loginType, new MyCallbackHandler());

            loginContext.login();

        }
        catch (IllegalArgumentException e) {
            throw AuthnException.getOne(this, e);
        }
        catch (LoginException e) {
            throw AuthnException.getOne(this, e);
        }

        // Set by the handler during login, when the module's output phase passes a
        // ContextCallback.
        return context;
    }

    protected void clearUserCredential() {

        // Dropping the bundle and the context leaves in place any subject already fetched through
        // getSubject.
        if (user != null)
            user = null;
        if (loginContext != null)
            loginContext = null;
    }

    public Subject getSubject() {
        // Refreshes the cached subject from the current login context; after clearUserCredential
        // the last fetched subject is still returned.
        if (loginContext != null)
            subject = loginContext.getSubject();

        return subject;
    }

    private void setJAASProperties(String url) {
        if (url != null) {
            // The entries are added to the current system properties, which the whole JVM shares,
            // so existing lookups still find them.
            Properties property = System.getProperties();
            // Set the Configuration Class to be ConfigModule
            property.put(JAAS_CONFIG, CONFIG_CLASS);
            // Set the policy file to be Login.policy
            property.put(JAAS_POLICY, POLICY);
            // Set the url for the server
            property.put(JAAS_SVRURL, url);
        }

    }

    /**
     * Serves both phases of BaseLoginModule: the input request with name, password and SSL
     * callbacks, and the output request that carries the context.
     */
    protected class MyCallbackHandler implements CallbackHandler {
        public void handle(Callback[] callbacks)
            throws IOException, UnsupportedCallbackException {
            for (int i = 0; i < callbacks.length; i++) {
                if (callbacks[i] instanceof NameCallback) {
                    NameCallback nc = (NameCallback)callbacks[i];
                    if (user.hasUsername())
                        nc.setName(user.getUsername());
                } else if (callbacks[i] instanceof PasswordCallback) {
                    PasswordCallback pc = (PasswordCallback)callbacks[i];
                    if (user.hasPassword()) {
                        String tmpPassword = user.getPassword();
                        if (tmpPassword != null) {
                            int passLen = tmpPassword.length();
                            // The password is copied character by character into a new array,
                            // which is handed to the callback.
                            char password[] = new char[passLen];
                            for (int passIdx = 0; passIdx < passLen; passIdx++) {
                                password[passIdx] = tmpPassword.charAt(passIdx);
                            }
                            pc.setPassword(password);
                        }
                    }
                } else if (callbacks[i] instanceof ContextCallback) {
                    ContextCallback cc = (ContextCallback)callbacks[i];
                    context = cc.getContext();
                } else if (callbacks[i] instanceof SSLCallback) {
                    SSLCallback sslc = (SSLCallback)callbacks[i];
                    // With SSL disabled the SSLCallback is left unset, so the module sees none of
                    // the certificate or key settings.
                    if (sslEnabled) {
                        if (user.hasMutualSSL())
                            sslc.setMutualSSL(user.getMutualSSL());
                        if (user.hasKeyPassword())
                            sslc.setKeyPassword(user.getKeyPassword());
                        if (user.hasSslServerName())
                            sslc.setSslServerName(user.getSslServerName());
                        if (user.hasCertFile())
                            sslc.setCertFile(user.getCertFile());
                        if (user.hasCertKeyFile())
                            sslc.setCertKeyFile(user.getCertKeyFile());
                        if (user.hasCACertFile())
                            sslc.setCACertFile(user.getCACertFile());
                    }
                } else
                    throw new UnsupportedCallbackException(callbacks[i], AuthnJaasMsg.getMsgObject("3", callbacks[i].toString()).localize());
            }
        }
    }
}
