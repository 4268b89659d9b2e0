/*
 * Holds the settings for one content scan run and hands out JDBC connections by data source label.
 * Connections opened through ConfigUtil are cached in a map shared by every instance and reused
 * until they are found closed. closeConnection releases them all together. A connection given
 * through setConnection takes precedence over the cache for every label.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContentScanContext {
    /**
     * Set only by init; until it is called, chunk size and sleep interval read as zero, the thread
     * pool size as one and the work directory as null.
     */
    private int mChunkSize = 0;
    private int mSleepInterval = 0;
    private String mWorkDir = null;
    private int mThreadPoolSize = 1;
    /**
     * Static, so every context shares the same label-to-connection cache, and closeConnection on
     * one context also closes connections obtained through another.
     */
    private static Map mResourceToConnectionMap = new HashMap();
    private Connection mConn = null;

    public void init(int chunkSize, int sleepInterval, int threadPoolSize, String workDir) {
        this.mChunkSize = chunkSize;
        this.mSleepInterval = sleepInterval;
        this.mThreadPoolSize = threadPoolSize;
        this.mWorkDir = workDir;
    }

    /**
     * Once this is non-null, getConnection returns it for every label and never touches the cache;
     * closeConnection does not close it.
     */
    public void setConnection(Connection conn) {
        this.mConn = conn;
    }

    public int getChunkSize() {
        return this.mChunkSize;
    }

    public int getSleepInterval() {
        return this.mSleepInterval;
    }

    public String getWorkDir() {
        return this.mWorkDir;
    }

    public int getThreadPoolSize() {
        return this.mThreadPoolSize;
    }

    public synchronized Connection getConnection(String dataSourceLabel) throws ConfigException {
        if (this.mConn != null) {
            return this.mConn;
        }
        Connection conn = (Connection) mResourceToConnectionMap.get(dataSourceLabel);
        // A cached connection that reports itself closed, or whose isClosed check throws, is
        // discarded; a fresh one is then fetched from ConfigUtil and overwrites the map entry for
        // that label.
        try {
            if (conn != null) {
                if (conn.isClosed()) {
                    conn = null;
                }
            }
        } catch (Exception ex) {
            conn = null;
        }
        if (conn == null) {
            conn = ConfigUtil.getJDBCConnection(dataSourceLabel);
            mResourceToConnectionMap.put(dataSourceLabel, conn);
        }
        return conn;
    }

    public void closeConnection() throws SQLException {
        if (mResourceToConnectionMap.isEmpty()) {
            return;
        }
        Collection collection = mResourceToConnectionMap.values();
        Iterator ite = collection.iterator();
        SQLException lastException = null;
        // Every cached connection gets a close attempt even if an earlier one fails; only the last
        // SQLException is kept and rethrown after the map is cleared, so the cache is empty
        // whether or not an exception escapes.
        while (ite.hasNext()) {
            Connection conn = (Connection) ite.next();
            try {
                conn.close();
            } catch (SQLException ex) {
                lastException = ex;
            }
        }
        mResourceToConnectionMap.clear();
        if (null != lastException) {
            throw lastException;
        }
    }
}
