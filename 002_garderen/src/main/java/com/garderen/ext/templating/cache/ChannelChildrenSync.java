/*
 * A background thread that polls a sync table and asks ChannelChildrenTable to refresh itself with
 * the id found there. start records the current table id in a static field and launches polling
 * only where ConfigUtil.isCDA() holds and isDA() does not; elsewhere it only invalidates the
 * table. Each pass reads the current table id, looks up the sync row for a cache name built from
 * it, and refreshes when a row exists. Errors are logged and polling continues until die clears
 * the run flag.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.caching.ASConnection;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class ChannelChildrenSync extends Thread {
    
    // ------------------------------------------------------------------------
    // -   class-fields    --------------------------------------------------
    // ------------------------------------------------------------------------
    
    private static final int defaultPollIntervalMillis = 30; // seconds
    
    // ------------------------------------------------------------------------
    // -   instance-fields   --------------------------------------------------
    // ------------------------------------------------------------------------

    protected int pollIntervalSeconds = defaultPollIntervalMillis;
    /**
     * Checked only at the end of each pass, after the sleep.
     */
    protected boolean keepRunning     = true;
    
    /**
     * Static, so it is shared by every instance and read by the static getCurrentId to build the
     * cache name.
     */
    private static String channelChildrenTableId = null;

    private static final ContextLogger logger = LoggingManager.getContextLogger(ChannelChildrenSync.class);
    private static final String colonSeperator = ":";
    
    // ------------------------------------------------------------------------
    // -   runtime-methods   --------------------------------------------------
    // ------------------------------------------------------------------------

    @Override
    public void run() {
        do {
            try {
                pollForEvents();
            }
            catch (Throwable ex) {
                logger.error(SysUtil.getMessage(Locale.getDefault(), "POLLING_DB_EXCEPTION") +
                                SysUtil.convertExceptionToString(ex));
            }
            try {
                // With the default of 30 this sleeps 30000 ms; an interrupt ends the sleep early
                // and is logged as an error.
                Thread.sleep(pollIntervalSeconds * 1000);
            }
            catch (InterruptedException e) {
                logger.error("Thread Interrupted while polling for events" + e.getMessage());
            }
        } while (keepRunning);
    }

    @Override
    public void start() {

        // Initialize the ID upon start so we avoid flushing the CCT when it's
        // not necessary.
        channelChildrenTableId = ChannelChildrenTable.getCurrentCCTId();

        // isDA() is true when the VgnStartupClass system property is set and non-empty.
        if (ConfigUtil.isCDA() && !isDA()) {                   
            // Only a CDA that is not a DA polls for sync events.
            super.start();
        }
        else {

            /*
             * Otherwise polling is not started; instead force a flush so
             * the data gets loaded into the cache again.
             */
            ChannelChildrenTable.getInstance().invalidate();
        }
    }
        
    /**
     * Interrupting cuts short a sleep in progress, so the thread exits right after its next loop
     * check instead of after a full interval.
     */
    public void die() {
        keepRunning = false;
        interrupt();
    }
    
    // ------------------------------------------------------------------------
    // -   poll-methods   -----------------------------------------------------
    // ------------------------------------------------------------------------

    protected void pollForEvents() throws VgnException {
        // Keeps the static id current so the cache-name lookup below uses this pass's table id.
        String cctID = ChannelChildrenTable.getCurrentCCTId();

        if (channelChildrenTableId != cctID) {
            // Set the current ID.
            channelChildrenTableId = cctID;
        }

        // Null when no sync row matches; the refresh is then skipped for this pass.
        String currentId = getCurrentId();
        if (currentId != null) {
            // Refresh the children cached objects.
            ChannelChildrenTable.getInstance().refresh(currentId);
        }
        else {
            if (logger.isDebugEnabled()) {
                logger.debug("skipping the channelchildren's refresh: currentId was null");
            }
        }

    }
    
    // ------------------------------------------------------------------------
    // -   class-methods   -----------------------------------------------------
    // ------------------------------------------------------------------------
    
    static String getCurrentId() throws VgnException
    {
        // A connection is opened for each call and closed in the finally block.
        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String currentId = null;
        try
        {
            connection = (Connection) (new ASConnection()).getConnection();
            stmt = connection
                    .prepareStatement("select id from vgnAsCacheSync where cacheName = ?");

            // Example: with table id 7, the name is
            // "com.garderen.ext.templating.cache.ChannelChildrenTable:7". A null id appends the
            // text "null".
            StringBuffer cacheName = new StringBuffer().append(
                    ChannelChildrenTable.class.getName()).append(colonSeperator)
                    .append(channelChildrenTableId);

            stmt.setString(1, cacheName.toString());
            rs = stmt.executeQuery();
            // Only the first matching row's id is used.
            if (rs.next())
            {
                currentId = rs.getString("id");
            }
        }
        catch (SQLException sqle)
        {
            // SQL errors are wrapped with message 201; run logs them and keeps polling.
            throw new VgnException(SysUtil
                    .getMessage("201"), sqle);
        }
        finally
        {

            // Each close has its own try so that a failure closing one resource still lets the
            // later ones close; close errors are ignored.
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (Exception e)
            {
                ;
            }
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (Exception e)
            {
                ;
            }
            try
            {
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (Exception e)
            {
                ;
            }
        }

        return currentId;
    }

    private boolean isDA()
    {
        boolean isDA = false;
        String vgnStartupClass = System.getProperty("VgnStartupClass");
        if (vgnStartupClass != null && vgnStartupClass.length() > 0)
        {
            isDA = true;
        }
        return isDA;
    }
}
