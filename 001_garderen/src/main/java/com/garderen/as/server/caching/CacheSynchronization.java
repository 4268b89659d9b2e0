/*
 * Background thread that keeps three in-process caches in step with the vgnAsCacheSync table.
 * start() first reads each cache's current id from the table as a baseline and only then launches
 * the thread. run() then sleeps for the configured interval and calls pollForEvents(), which calls
 * init() on any cache whose row id differs from the one last seen and records the new id. die()
 * ends the loop by clearing keepRunning and interrupting the sleep.
 */
package com.garderen.as.server.caching;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.AsLocaleCache;
import com.garderen.as.server.persist.ObjectTypeCache;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CacheSynchronization extends Thread {

	// static resources
	private final static int defaultPollIntervalMillis = 30;

	// global static resources
	private static SiteChannelCache scc = null;
	private static ObjectTypeCache otc = null;
	private static AsLocaleCache alc = null;

	// local instance resources
	protected int pollIntervalSeconds = defaultPollIntervalMillis;
	/**
	 * Empty until start() reads the table; a row id that differs from this value triggers that
	 * cache's init() on the next poll, so if the start-up query fails, the first poll
	 * reinitialises every cache listed in the table.
	 */
	protected String siteChannelLastIDSeen = "";
	protected String objectTypeLastIDSeen = "";
	protected String localeLastIDSeen = "";

	/**
	 * Checked once per loop in run(); only die() sets it false.
	 */
	protected boolean keepRunning = true;

	private static ContextLogger logger;
	static {
		logger = LoggingManager.getContextLogger(CacheSynchronization.class);
	}

	public CacheSynchronization(String name) {
		super(name);

		if (null == name) {
			throw new RuntimeException("name parameter cannot be null!");
		}

		// These fields are static but assigned on every construction, so creating another instance
		// replaces the caches that earlier instances' polls call init() on.
		scc = new SiteChannelCache();
		otc = new ObjectTypeCache();
		alc = new AsLocaleCache();
	}

	/**
	 * Overrides Thread.start() so the baseline ids are loaded before run() begins; a SQL or
	 * VgnException failure here is only logged at debug level and the thread is still started,
	 * with any unread ids left empty.
	 */
	public synchronized void start() {
		logger.debug("start CacheSynchronization thread. name=" + getName());

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		try {
			// The value is treated as seconds: run() multiplies it by 1000, so 30 gives a 30000 ms
			// sleep.
			pollIntervalSeconds = ConfigUtil.getCachePollingInterval();
			logger.debug("pollIntervalMillis=" + pollIntervalSeconds);

			// get the latest cache sync ids from the database
			connection = (Connection) (new ASConnection()).getConnection();
			statement = connection.prepareStatement("select id, cacheName from vgnAsCacheSync");
			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				String cacheName = resultSet.getString("cacheName");
				String cacheId = resultSet.getString("id");

				// Rows are matched by each cache's fully qualified class name; rows with any other
				// name are ignored.
				if (cacheName.equals(SiteChannelCache.class.getName())) {
					siteChannelLastIDSeen = cacheId;
					logger.debug("thread name=" + getName() + ", lastIdSeen: " + siteChannelLastIDSeen);
				} else if (cacheName.equals(ObjectTypeCache.class.getName())) {
					objectTypeLastIDSeen = cacheId;
					logger.debug("thread name=" + getName() + ", lastIdSeen: " + objectTypeLastIDSeen);
				} else if (cacheName.equals(AsLocaleCache.class.getName())) {
					localeLastIDSeen = cacheId;
					logger.debug("thread name=" + getName() + ", lastIdSeen: " + localeLastIDSeen);
				}

			}

		} catch (SQLException sqle) {
			logger.debug("thread " + getName() + ": Database setup failure: " + sqle.getMessage());
		} catch (VgnException ve) {
			logger.debug("thread " + getName() + ": VgnException: " + ve.getMessage());
		} finally {
			// Each close has its own try so a failure closing the result set or statement does not
			// stop the connection from being closed.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (Exception e) {
				/* ignore */
			}
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (Exception e) {
				/* ignore */
			}
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
				/* ignore */
			}
		}

		// after we're sure the lastIDSeen resources have been set, start calling run();
		super.start();
	}

	/**
	 * Interrupting wakes run() from its sleep; the InterruptedException is caught and logged as a
	 * warning, after which the loop sees keepRunning false and ends.
	 */
	public void die() {
		keepRunning = false;
		this.interrupt();
	}

	/**
	 * Sleeps before each poll, so the first check happens one full interval after start().
	 */
	public void run() {

		try {
			// Pushed once for the thread's whole life and popped in finally when the loop ends.
			ContextLogger.pushContext("cache");

			while (keepRunning) {
				try {

					Thread.sleep(pollIntervalSeconds * 1000);

					pollForEvents();

				} catch (Throwable t) {
					// do nothing, log a warning and continue; a single poll failure should not kill
					// the thread, but the thread should quit when keepRunning == false;
					logger.warn(getName() + ": WARNING: Unexpected exception: ", t);
				}
			}

		} finally {
			ContextLogger.popContext();
		}
	}

	/*
	 * select id, cacheName from vgnAsCacheSync;
	 * Clears each cache whose id changed since the last poll.
	 */
	protected void pollForEvents() throws VgnException {

		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			connection = (Connection) (new ASConnection()).getConnection();
			stmt = connection.prepareStatement("select id, cacheName from vgnAsCacheSync");
			rs = stmt.executeQuery();
			while (rs.next()) {
				String cacheName = rs.getString("cacheName");
				String currentId = rs.getString("id");

				if (cacheName.equals(SiteChannelCache.class.getName())) {

					// The cache is reinitialised before the id is stored, so if init() throws, the
					// old id stays and the next poll tries again. Example: stored id 5, row id 6
					// calls scc.init() and stores 6; a later row id 6 does nothing.
					if (!siteChannelLastIDSeen.equals(currentId)) {
						logger.debug(getName() + ": "
								+ "polling found an id change in the cache sync table. call site/channel clear cache and update the lastIdSeen to "
								+ currentId);
						scc.init();
						siteChannelLastIDSeen = currentId;
					}

				} else if (cacheName.equals(ObjectTypeCache.class.getName())) {

					if (!objectTypeLastIDSeen.equals(currentId)) {
						logger.debug(getName() + ": "
								+ "polling found an id change in the cache sync table. call object type clear cache and update the lastIdSeen to "
								+ currentId);
						otc.init();
						objectTypeLastIDSeen = currentId;
					}

				} else if (cacheName.equals(AsLocaleCache.class.getName())) {

					if (!localeLastIDSeen.equals(currentId)) {
						logger.debug(getName() + ": "
								+ "polling found an id change in the cache sync table. call AsLocale clear cache and update the lastIdSeen to "
								+ currentId);
						alc.init();
						localeLastIDSeen = currentId;
					}

				}

			}
		} catch (SQLException sqle) {
			// run() catches this, logs a warning and keeps polling.
			throw new VgnException("Database error during polling.", sqle);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				/* ignore */
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				/* ignore */
			}
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
				/* ignore */
			}
		}

	}

}
