package com.garderen.search;

import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.util.Properties;

/**
 * Common superclass for all search clients. The properties defined here
 * provide configuration information for the client.
 * 
 */
public abstract class AbstractSearchClient
{

    private static final int SECOND = 1000;
    private static final int MINUTE = 60 * SECOND;

    ///////////////////////////////////////////////////////////////////////////
    // Core search properties and the default values
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Search property that indicates the URL protocol to use with the search
     * server. The default value is the HTTP protocol ("http").
     */
    public static final String PROTOCOL = "PROTOCOL";
    public static final String PROTOCOL_DEFAULT = "http";

    /**
     * Search property that indicates the index in the search server to run
     * queries against. This is required and there is no default value.
     */
    public static final String INDEX = "INDEX";

    public AbstractSearchClient(Properties userDefined)
    {
        if (userDefined == null)
        {
            userDefined = new Properties();
        }
        setProperties(userDefined);
    }

    private Properties properties = null;

    public void setProperties(Properties properties)
    {
        this.properties = properties;
    }

    public Properties getProperties()
    {
        return properties;
    }

    public String getProtocol()
    {
        String protocol = getProperties().getProperty(PROTOCOL,
                PROTOCOL_DEFAULT);
        return protocol;
    }

    public String getIndex()
    {
        String index = (String) notNull(getProperties().getProperty(INDEX),
                INDEX);
        return index;
    }

    public abstract class Validator
    {
        public abstract boolean test();

        public void validate(MsgObject msg)
        {
            // poll once a second, giving up after a minute
            long placeHolder = System.currentTimeMillis() + MINUTE;
            while (!test())
            {
                try
                {
                    Thread.sleep(SECOND);
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    throw new VgnRuntimeException(msg);
                }
                if (System.currentTimeMillis() > placeHolder)
                {
                    throw new VgnRuntimeException(msg);
                }
            }
        }
    }

    protected Object notNull(Object obj, String propName)
    {
        if (obj != null)
        {
            return obj;
        }
        else
        {
            MsgObject m = SearchMsg.getMsgObject(SearchMsg.NULL_OBJECT,
                    propName);
            throw new VgnRuntimeException(SearchErrorCode.SEARCH, m);
        }
    }

}
