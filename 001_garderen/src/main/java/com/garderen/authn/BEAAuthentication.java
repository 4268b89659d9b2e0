package com.garderen.authn;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.StringTokenizer;

import javax.naming.Context;

/**
 * Title:       BEAAuthentication<br><br>
 * Description: This abstract class contains the common URL formatting and logoff
 *              functionality shared by its subclasses<br><br>
 */

public abstract class BEAAuthentication extends BaseAuthentication
{
   /**
    * Hides the logger inherited from BaseAuthentication, so code in this class logs under its own
    * class name.
    */
   protected static final ContextLogger log = LoggingManager.getContextLogger(BEAAuthentication.class.getName());

   /**
     * protected method - formats the url for accessing weblogic resources
     *
     * @param url the existing url used to access the naming context
     * @param bundle  the object containing all the needed login parameters
     * @param sslEnabled  whether or not it is an SSL connection
     * @exception AuthnException
     * @return  the formatted url
     */
    @Override
    protected String formatURL(String url, AuthnBundle bundle, boolean sslEnabled)
        throws AuthnException
    {
        String protocol     = getProperty(bundle, ".protocol");
        String sslProtocol  = getProperty(bundle, ".ssl.protocol");
        String host         = getProperty(bundle, ".host");
        String port         = getProperty(bundle, ".port");
        String sslPort      = getProperty(bundle, ".ssl.port");

        // If we have filled with initial context string,
        // pull out different parts of it and use them as is.
        if(url!=null)
        {
            StringTokenizer stz = new StringTokenizer(url, mColon);
            while(stz.hasMoreElements())
            {
                protocol = stz.nextToken();
                if(stz.hasMoreTokens())
                {
                    host = stz.nextToken().substring(2);
                }
                if(stz.hasMoreTokens())
                {
                    port = stz.nextToken("").substring(1);
                }
            }

            // If the initial context string passed has https then
            // populate the ssl with it.
            // overriding them with initCntxtString if provided
            // later on...
            if(protocol.length()>0)
            {
                // The length check keeps charAt from running on an empty protocol.
                int lastChar = protocol.charAt(protocol.length()-1);
                if(lastChar=='s' || lastChar=='S')
                {
                    sslProtocol = protocol;
                    sslPort     = port;
                }
            }
        }

        // Bundle values are applied last, so they win over both the configured defaults and the
        // parts taken from url.
        if (bundle.hasProtocol())
        {
            if (sslEnabled)
            {
                sslProtocol = bundle.getProtocol();
            }
            else
            {
                protocol = bundle.getProtocol();
            }
        }

        if (bundle.hasHost())
        {
            host = bundle.getHost();
        }

        if (bundle.hasPort())
        {
            if (sslEnabled)
            {
                sslPort = bundle.getPort();
            }
            else
            {
                port = bundle.getPort();
            }
        }

        return(formURL(protocol,sslProtocol,host,port,sslPort,sslEnabled,bundle));
    }

    @Override
    protected void clearUserCredential()
    {
        this.bundle = null;

        // These are JVM-wide properties. The keys stay present with an empty value rather than
        // being removed.
        System.getProperties().setProperty(Context.SECURITY_PRINCIPAL, "");
        System.getProperties().setProperty(Context.SECURITY_CREDENTIALS, "");
    }
}
