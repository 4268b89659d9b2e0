/*
 * Supplies fixed settings for an embedded HTTP server through IHttpdConfig: a listener on
 * localhost port 8080 with a pool size of 10, a backlog of 25, a timeout of 30000 and keep-alive
 * on. SSL is off, and every key store, trust store and cipher getter returns null to match.
 */
package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.http.server.IHttpdConfig;

import java.util.Hashtable;

/**
 * This class implements the IHttpdConfig interface. Instnaces
 * of this object contain the basic parameters and info
 * necessary to instantiate/create/start the Httpd object and
 * HttpListener objects.
 */
class HttpdConfig implements IHttpdConfig
{

    public HttpdConfig()
    {
    }

    public String getHost()
    {
        return "localhost";
    }

    /**
     * Host and port are constants, so changing where the server listens means editing these return
     * values.
     */
    public int getPort()
    {
        return 8080;
    }

    public int getPoolSize()
    {
        return 10;
    }

    public String getServerName()
    {
        return "Sample Http Server";
    }

    public int getBacklog()
    {
        return 25;
    }

    public int getTimeout()
    {
        return 30000;
    }

    public boolean getEnableKeepAlive()
    {
        return true;
    }

    public boolean getEnableSSL()
    {
        return false;
    }

    public Hashtable getHttpActions()
    {
        System.out.println( "Getting actions..." );
        // Builds a new, empty table on each call, so this config maps no contexts to actions, and
        // prints a line to standard output every time it is called.
        Hashtable ht = new Hashtable();

        return ht;
    }

    public String getKeyStore()
    {
        return null;
    }

    public String getKeyStorePassword()
    {
        return null;
    }

    public String getKeyStoreType()
    {
        return null;
    }

    public String getKeyManagerAlgorithm()
    {
        return null;
    }

    public java.io.InputStream getKeyStoreStream() throws Exception
    {
        return null;
    }

    public String getKeyPassword()
    {
        return null;
    }

    public String getTrustStore()
    {
        return null;
    }

    public String getTrustStorePassword()
    {
        return null;
    }

    public String getTrustStoreType()
    {
        return null;
    }

    public String getTrustManagerAlgorithm()
    {
        return null;
    }

    public java.io.InputStream getTrustStoreStream() throws Exception
    {
        return null;
    }

    public String getIncludedCiphers() throws Exception
    {
        return null;
    }

    public String getExcludedCiphers() throws Exception
    {
        return null;
    }

}
