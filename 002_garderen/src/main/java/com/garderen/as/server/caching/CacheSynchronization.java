/*
 * Keeps this JVM's site/channel and object-type caches in step with other hosts by polling the
 * vgnAsCacheSync table. start() first records the current id of each cache's row and then launches
 * the thread. run() calls pollForEvents() once per poll interval until die() is called.
 * pollForEvents() compares each row's id with the last id seen and, when it differs, calls init()
 * on the matching cache and stores the new id. The last-seen ids are written by start() on the
 * caller's thread and then by the polling thread.
 */
package com.garderen.as.server.caching;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ObjectTypeCache;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Polls the cache sync table and invalidates the affected cache for an incoming event.
 */
public class CacheSynchronization extends Thread
{
    //default poll interval, in seconds
    private final static int defaultPollIntervalMillis = 30;
    private static SiteChannelCache scc = null;
    private static ObjectTypeCache otc = null;
    //thread's polling interval and the ids of the last cache updates we've seen.
    protected int pollIntervalSeconds = defaultPollIntervalMillis;
    /**
     * If start() could not read the table, these keep their initial values, so the first poll
     * treats any differing id as a change and clears that cache once.
     */
    protected String siteChannelLastIDSeen = "";
    protected String objectTypeLastIDSeen = "";
    /**
     * Set to false only by die(); run() checks it once per loop pass.
     */
    protected boolean keepRunning = true;
    private static ContextLogger logger = LoggingManager.getContextLogger(CacheSynchronization.class);


    /**
     * Each instance stores a new SiteChannelCache and ObjectTypeCache in the static fields that
     * pollForEvents() clears.
     */
    public CacheSynchronization(String name)
    {
        super(name);
        if(null == name)
        {
            throw new RuntimeException("name parameter cannot be null!");
        }
        scc = new SiteChannelCache();
        otc = new ObjectTypeCache();
    }

    /**
     * Seeds the last-seen ids before the thread begins, so rows already in the table are not taken
     * as new events. Config and database errors are only logged; if reading the interval fails,
     * the default stays.
     */
    public synchronized void start()
    {
        logger.debug("start CacheSynchronization thread. name="+this.getName());
        java.sql.Connection connection = null;
        java.sql.PreparedStatement s = null;
        java.sql.ResultSet r = null;
        try {
        	pollIntervalSeconds = ConfigUtil.getCachePollingInterval();
            logger.debug("pollIntervalMillis="+pollIntervalSeconds);
    
            connection = (java.sql.Connection)(new ASConnection()).getConnection();
            s = connection.prepareStatement("select id, cacheName from vgnAsCacheSync");
            r = s.executeQuery();
            while(r.next())
            {
                // Rows whose cacheName matches neither cache class are ignored.
                if(r.getString("cacheName").equals(SiteChannelCache.class.getName()))
                {
                    siteChannelLastIDSeen = r.getString("id");
                    logger.debug("thread name=" + getName()+", lastIdSeen: " + siteChannelLastIDSeen);
                }
                else if (r.getString("cacheName").equals(ObjectTypeCache.class.getName()))
                {
                    objectTypeLastIDSeen = r.getString("id");
                    logger.debug("thread name="+getName()+", lastIdSeen: " + objectTypeLastIDSeen);
                }
            }
        }
        catch (SQLException sqle)
        {
            logger.debug("thread "+getName()+": Database setup failure: " + sqle.getMessage());
        }
        catch (VgnException ve)
        {
            logger.debug("thread "+getName()+": VgnException: " + ve.getMessage());
        }
        finally {
        	// Each close has its own try, so a failure closing one resource does not leave the
        	// others open.
        	try { if (r != null) r.close(); } catch(Exception e) {}
        	try { if (s != null) s.close(); } catch(Exception e) {}
        	try { if (connection != null) connection.close(); } catch(Exception e) {}
        }
        // Runs after the finally block, so the thread starts even when the seeding query failed.
        super.start();
    }

    public void die()
    {
        keepRunning = false;
        // Wakes the thread from its sleep, so it sees keepRunning is false without waiting out the
        // interval.
        interrupt();
    }

    /**
     * An Exception from pollForEvents, including the VgnException that wraps SQL errors, is logged
     * and polling carries on after the interval. Any other Throwable leaves the loop for good.
     */
    public void run()
    {
        try
        {
            int cnt = 0;
            while (keepRunning)
            {
                cnt++;

                try
                {
                    pollForEvents();
                }
                catch (Exception e)
                {
                    logger.debug(getName()+": polling failed, trying again after the poll interval. " +
                        "ERROR is: " + e.getMessage());
                }
                try
                {
                    // An interrupt from die() ends the sleep early, and the loop condition then
                    // stops the thread.
                    Thread.sleep(pollIntervalSeconds * 1000);
                } catch (InterruptedException ie) {}
            }
        }
        catch (Throwable t)
        {
            logger.debug(getName()+": WARNING: Unexpected error during DummyChannelCacheJVM lifecycle. " +
                "ERROR is: " + t.getMessage());
        } finally {
			// Once the loop ends, normally or through an error, wakes a thread waiting on this
			// object's monitor.
			synchronized( this )
			{
			   notify();
			}
		}
    }

    /**
     * Poll for events that a different host has published.
     */
    protected  void pollForEvents() throws VgnException
    {
        java.sql.Connection connection = null;
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        try
        {
            connection = (java.sql.Connection)(new ASConnection()).getConnection();
            stmt = connection.prepareStatement("select id, cacheName from vgnAsCacheSync");    
            rs = stmt.executeQuery();
            while (rs.next())
            {
                String cacheName = rs.getString("cacheName");
                String currentId = rs.getString("id");
                if( cacheName.equals(SiteChannelCache.class.getName()))
                {
                    // Example: if the last id seen is "17" and the row now holds "18", the cache
                    // is cleared and "18" is stored; later polls see no change until the row is
                    // rewritten.
                    if( ! siteChannelLastIDSeen.equals( currentId) )
                    {
                        logger.debug(getName()+
                                ": polling found an id change in the cache sync table. "+
                                "call site/channel clear cache and update the lastIdSeen to "
                                +currentId);
                        // The id is saved only after init() returns, so if init() throws, the
                        // exception reaches run() and the next poll sees the change again and
                        // retries.
                        scc.init();
                        siteChannelLastIDSeen = currentId;
                    }
                }
                else if (cacheName.equals(ObjectTypeCache.class.getName()))
                {
                    if( ! objectTypeLastIDSeen.equals( currentId ) )
                    {
                                          logger.debug(getName()+
                                ": polling found an id change in the cache sync table. "+
                                "call object type clear cache and update the lastIdSeen to "
                                +currentId);
                        otc.init();
                        objectTypeLastIDSeen = currentId;
                    }
                }
            }
        }
        catch (SQLException sqle)
        {
            // In run() this is logged and the next poll tries again.
            throw new VgnException("Database error during polling.", sqle);
        } finally {
        	try { if (rs != null) rs.close(); } catch(Exception e) {}
        	try { if (stmt != null) stmt.close(); } catch(Exception e) {}
        	try { if (connection != null) connection.close(); } catch(Exception e) {}
        }
    }
}
