/*
 * Caches one EPWrapper per endpoint id in a single shared instance, building a wrapper through
 * EPWrapper.getEPProxyWrapper the first time an endpoint is asked for and returning the same
 * wrapper afterward. Each method that touches the map is synchronized on that one instance, so
 * lookups, inserts and removals never interleave. Before each lookup, getProxy calls the inherited
 * validateLocalData under the "VCM" group with the endpoint id as key. uncacheProxy drops and
 * cleans up the local wrapper and then calls updateGlobalData with the same group and key.
 * init(key) removes one entry by key.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.SQLException;
import java.util.HashMap;

public class EPFactory extends VgnGlobalData
{
    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance always
     * returns this one object.
     */
    private static EPFactory mInstance = new EPFactory();
    /**
     * Raw map from endpoint id to EPWrapper; it is read and written only inside synchronized
     * methods of the single instance.
     */
    private HashMap mEPProxysMap = new HashMap();

    private static ContextLogger logger =
        LoggingManager.getContextLogger(
            JobEngineConst.JE_LOGGING_CONTEXT + ".EPFactory");

    private static final String CLASS_NAME = "EPFactory";

    private EPFactory()
    {
    }

    /**
     * Registers this class under the "VCM" group through the inherited register call, using the
     * same group and name that getProxy and uncacheProxy pass.
     */
    public static void registerCache()
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("registerCache()");
        }
        getInstance().register("VCM", CLASS_NAME);
    }

    protected static EPFactory getInstance()
    {
        return mInstance;
    }

    /**
     * A cached wrapper is returned without touching the database; otherwise a new one is built and
     * stored. A null wrapper is returned but not stored, and an exception from creation leaves the
     * map unchanged.
     */
    protected synchronized EPWrapper getProxy(Environ env, GUID endpointId)
        throws CMSException, SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(" getProxy( " + endpointId + " )");
        }

        EPWrapper result = null;

        try
        {
            validateLocalData("VCM", CLASS_NAME, endpointId.toString());
        }
        catch (VgnException e)
        {
            // A VgnException from validation is rethrown as a CMSException before the map is
            // consulted.
            throw CMSException.getOne(this, e);
        }

        if (mEPProxysMap.containsKey(endpointId))
        {
            result = (EPWrapper) mEPProxysMap.get(endpointId);

            if (logger.isDebugEnabled())
            {
                logger.debug(
                    " Returning Cached Proxy for endpoint "
                        + endpointId.getId()
                        + " ("
                        + result.toString()
                        + ")");
            }
        }
        else
        {
            result = EPWrapper.getEPProxyWrapper(env, endpointId);

            if (result != null)
            {
                mEPProxysMap.put(endpointId, result);

                if (logger.isDebugEnabled())
                {
                    logger.debug(
                        " Created new proxy for endpoint "
                            + endpointId.getId()
                            + " ("
                            + result.toString()
                            + ")");
                }
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(
                " getProxy( "
                    + endpointId
                    + " ) returns "
                    + ((result != null) ? result.getClass().getName() : null));
        }

        return result;
    }

    protected synchronized void uncacheProxy(ObjectId epId) throws CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(" unCacheProxy( " + epId.getId() + " )");
        }

        // Local removal runs before updateGlobalData, so the wrapper is gone from this instance
        // even if that update fails.
        removeProxy(epId);

        try
        {
            updateGlobalData(
                "VCM",
                CLASS_NAME,
                epId.toString());
        }
        catch (Throwable t)
        {
            // Any Throwable from the update, not only a VgnException, leaves as a CMSException.
            throw CMSException.getOne(this, t);
        }
    }

    private synchronized void removeProxy(ObjectId epId)
    {
        if ((epId == null) && logger.isDebugEnabled())
        {

            logger.debug("Unable to remove Proxy. EpId is null");
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("Removing Proxy for EP " + epId.toString());
        }

        // remove hands back the wrapper it dropped, so cleanup runs only on a wrapper that was
        // actually cached.
        EPWrapper proxy = (EPWrapper) mEPProxysMap.remove(epId);

        if (proxy != null)
        {
            proxy.cleanup();
            proxy = null;
        }
    }

    /**
     * Turns the key string into an ObjectId and removes that entry; a null key changes nothing.
     */
    protected synchronized void init(String key) throws VgnException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(" globalCache requesting unCacheProxy( " + key + " )");
        }

        if (key != null)
        {
            // Remove this proxy
            removeProxy(new ObjectId(key));
        }
    }

    protected synchronized void init() throws VgnException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(" globalcache unCacheProxy( remove all proxies ... )");
        }
    }
}
