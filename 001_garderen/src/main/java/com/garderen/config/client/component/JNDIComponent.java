/*
 * Wraps a JNDI configuration node, typed "common.jndi", and reads its connection settings through
 * the inherited getVariableValue. Provider URLs are built by filling the PROTOCOL, HOST and PORT
 * values into the node's URL_FORMAT template with ConfigUtil.substituteVars. getJNDIProperties
 * packs the factory, provider URL and optional credentials into an environment table keyed by the
 * standard InitialContext names.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.config.util.ConfigUtil;

import java.util.HashMap;
import java.util.Hashtable;

import javax.naming.InitialContext;

public class JNDIComponent extends ConfigComponent
{



    /**
     * Variable names read from the node; PROTOCOL, HOST and PORT also serve as the keys
     * substituted into URL_FORMAT.
     */
    public static final String   INITIAL_CONTEXT_FACTORY = "INITIAL_CONTEXT_FACTORY"; 
    public static final String   PROTOCOL                = "PROTOCOL"; 
    public static final String   HOST                    = "HOST"; 
    public static final String   PORT                    = "PORT"; 
    public static final String   SSL_PORT                = "SSL_PORT"; 
    public static final String   URL_FORMAT              = "URL_FORMAT"; 
    public static final String   SECURITY_PRINCIPAL      = "SECURITY_PRINCIPAL"; 
    public static final String   SECURITY_CREDENTIALS    = "SECURITY_CREDENTIALS"; 




    public static final String   TYPE_STR                = "common.jndi"; 
    public static final String   NODE_NAME_STR           = "jndi"; 

    public JNDIComponent(String configId, IConfigSpaceCS cfgSpace)
    {
        super(configId, TYPE_STR, cfgSpace);
    }




    public String getLabel()
    {
        return "JNDI";
    }




    public String getHost()
            throws ConfigException
    {
        return getVariableValue(HOST);
    }




    public static String getNodeName()
    {
        return NODE_NAME_STR;
    }




    public String getPort()
            throws ConfigException
    {
        return getVariableValue(JNDIComponent.PORT);
    }




    public String getSSLPort()
            throws ConfigException
    {
        return getVariableValue(JNDIComponent.SSL_PORT);
    }




    public String getInitialContextFactory()
            throws ConfigException
    {
        return getVariableValue(INITIAL_CONTEXT_FACTORY);
    }




    public String getProtocol()
            throws ConfigException
    {
        return getVariableValue(PROTOCOL);
    }




    public String getURLFormat()
            throws ConfigException
    {
        return getVariableValue(URL_FORMAT);
    }




    public String getSecurityPrincipal()
            throws ConfigException
    {
        return getVariableValue(SECURITY_PRINCIPAL);
    }




    public String getSecurityCredentials()
            throws ConfigException
    {
        return getVariableValue(SECURITY_CREDENTIALS);
    }




    public String getProviderURL()
            throws ConfigException
    {
        // A fresh map is built on each call, so the URL reflects the current protocol, host and
        // port variables.
        HashMap vars = new HashMap();
        vars.put(PROTOCOL, getProtocol());
        vars.put(HOST, getHost());
        vars.put(PORT, getPort());
        String format = getURLFormat();

        return ConfigUtil.substituteVars(format, vars);

    }




    public Hashtable getJNDIProperties()
            throws ConfigException
    {
        Hashtable env = new Hashtable();

        // Factory and provider URL are set on each call, under the InitialContext constant names
        // that an InitialContext constructor taking a Hashtable reads.
        env.put(InitialContext.INITIAL_CONTEXT_FACTORY, getInitialContextFactory());
        env.put(InitialContext.PROVIDER_URL, getProviderURL());

        // Principal and credentials are added only when the principal is non-empty, so an empty
        // principal yields a table with just the two entries above.
        if (!getSecurityPrincipal().equals(""))
        {
            env.put(InitialContext.SECURITY_PRINCIPAL, getSecurityPrincipal());
            env.put(InitialContext.SECURITY_CREDENTIALS, getSecurityCredentials());
        }

        return env;
    }




    public String getParentConfigId()
    {
        // Derived from this node's config id through ConfigNodePath.getBasePath, without
        // consulting the config space.
        ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
        String parentConfigId = nodePath.getBasePath();
        return parentConfigId;
    }




    public void delete()
            throws ConfigException
    {
        // Removes the PHYSICAL_INCLUSION association to this node, then the node itself, in the
        // same order as JDBCComponent.delete.
        getIConfigSpace().deleteAssociation(null, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION);
        getIConfigSpace().deleteNode(getConfigId());
    }




    public String getProviderHTTPURL()
            throws ConfigException
    {
        HashMap vars = new HashMap();
        // Same template as getProviderURL but with the protocol forced to http; the PORT variable
        // is still used, not SSL_PORT.
        vars.put(PROTOCOL, "http");
        vars.put(HOST, getHost());
        vars.put(PORT, getPort());
        String format = getURLFormat();

        return ConfigUtil.substituteVars(format, vars);

    }
}
