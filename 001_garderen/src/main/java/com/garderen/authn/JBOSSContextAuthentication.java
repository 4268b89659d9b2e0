/*
 * Logs a user in to a JBoss naming service by building an InitialContext from the URL and
 * credentials that BaseAuthentication.login prepares, and clears credentials on logoff. loginUser
 * checks the username, rejects SSL, resolves a context factory, then builds the environment.
 * Naming failures become AuthnException, with specific messages for bad credentials, unreachable
 * URLs and an unavailable service. clearUserCredential blanks the JVM-wide principal and
 * credential properties.
 */
package com.garderen.authn;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

/**
 * Title:       JBOSSContextAuthentication<br><br>
 * Description: This class provides the functionality for providing login/logoff
 *              functionality for an existing <code>Authentication</code> and 
 *              <code>InitialContext</code> for the JBOSS application server<br><br>
 */

public class JBOSSContextAuthentication extends BaseAuthentication
{
    /**
     * Hides the base class logger, so code in this class logs under this class's name.
     */
    protected static ContextLogger log = LoggingManager.getContextLogger(JBOSSContextAuthentication.class.getName());

    /**
     * protected method - initializes context and logs in user to JBOSS
     * @param url
     * @param bundle
     * @param sslEnabled
     * @throws AuthnException  exception occurred (check the string for troubleshooting)
     */
    protected Context loginUser(String url, AuthnBundle bundle, boolean sslEnabled)
        throws AuthnException
    {
        try
        {
            // The IllegalArgumentException thrown here is caught by the generic catch at the end
            // and wrapped as an AuthnException.
            if (bundle.getUsername() == null || bundle.getUsername().equals(""))
            {
                throw new IllegalArgumentException(AuthnMsg.getMsgObject("11").localize());
            }
            // SSL is refused outright, so only plain-protocol URLs built by formURL reach the
            // context.
            if (sslEnabled)
            {
                MsgObject msgObj = AuthnMsg.getMsgObject("16");
                throw AuthnException.getOne(AuthnErrorCode.NOT_SUPPORTED, this, msgObj);
            }

            String factory = null;
            if (bundle.hasFactory())
            {
                factory = bundle.getFactory();
            }
            // Factory order is bundle value, then the java.naming.factory.initial system property,
            // then a required config property whose absence makes getProperty throw, so factory is
            // non-null past this block.
            if (factory == null)
            {
                factory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);

                if (factory == null)
                {
                    factory = getProperty("com.garderen.authn.method.jboss.factory");
                }
            }

            // enter the data
            Properties env = new Properties();
            env.setProperty(Context.INITIAL_CONTEXT_FACTORY, factory);
            env.setProperty(Context.PROVIDER_URL, url);
            env.setProperty(Context.SECURITY_PRINCIPAL, bundle.getUsername());
            // A null password makes Properties.setProperty throw NullPointerException, which ends
            // in the generic catch.
            env.setProperty(Context.SECURITY_CREDENTIALS, bundle.getPassword());
            env.setProperty(Context.URL_PKG_PREFIXES, "org.jboss.naming:org.jnp.interfaces");

            // Catch order matters: the three specific naming exceptions subclass NamingException
            // and must precede it.
            return new InitialContext(env);
        }
        catch (AuthenticationException e)
        {
            MsgObject msgObj = AuthnMsg.getMsgObject("13", bundle.getUsername());
            throw AuthnException.getOne(this, msgObj, e);
        }
        catch (CommunicationException e)
        {
            MsgObject msgObj = AuthnMsg.getMsgObject("14", url);
            throw AuthnException.getOne(this, msgObj, e);
        }
        catch (ServiceUnavailableException e)
        {
             // Reports the bundle's host, which is null when the host came from the provider URL
             // or configuration.
             throw AuthnException.getOne(this, AuthnMsg.getMsgObject("15", bundle.getHost()), e);
        }
        catch (NamingException e)
        {
            throw AuthnException.getOne(this, e);
        }
        catch (Exception e)
        {
            throw AuthnException.getOne(this, e);
        }
    }

    /**
     * protected method
     * JBOSS uses two environment principal properties which need to be reset
     * security.principal and security.credentials
     */
    protected void clearUserCredential()
    {
        if (this.bundle != null)
        {
            this.bundle = null;
        }

        // Empty strings, not removal, blank these values for every login in the JVM.
        System.getProperties().setProperty(Context.SECURITY_PRINCIPAL, "");
        System.getProperties().setProperty(Context.SECURITY_CREDENTIALS, "");
    }
}
