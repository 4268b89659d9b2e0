/*
 * Keeps auto-publisher settings, one row per site and stage, in a database table, and serves all
 * reads from an in-memory map. The outer static methods are the public entry point. Writes go
 * through Dao to the table and then call Cache.update, which reloads every row; the fresh copy is
 * then returned from the map. Lookups read only the map. Cache holds each publisher twice, under
 * its id string and under a key built from its site and stage. On each access it chooses, by
 * ConfigUtil mode, whether to validate, reload or hand out an empty map. Dao also creates and
 * drops the table.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutoPublisherDao
{
	private final static ContextLogger log = LoggingManager.getContextLogger(AutoPublisherDao.class);

	static public final String TABLE_NAME = "vgnAutoPublisher";

	public static final String COL_ID = "id";
	public static final String COL_SITEID = "siteId";
	public static final String COL_STAGE = "stage";
	public static final String COL_ENLISTER_CLASS = "enlisterClass";
	public static final String COL_ENABLED = "enabled";
	public static final String COL_INTERVAL = "interval";
	public static final String COL_APPROVAL_POLICY = "approvalPolicy";
	public static final String COL_AUTOPRUNE = "autoprune";
	public static final String COL_MAXITEMS = "maxItems";
	public static final String COL_MAXJOBS = "maxJobs";
	public static final String COL_UNPUBLISH_NOTIFY_LIMIT = "unpublishNotifyLimit";
	public static final String COL_FAILED_ITEMS_WARNING = "failedItemsWarning";
	public static final String COL_FAILED_ITEMS_ERROR = "failedItemsError";
	public static final String COL_FAILED_JOBS_WARNING = "failedJobsWarning";
	public static final String COL_FAILED_JOBS_ERROR = "failedJobsError";

	// /////////////////////////////////////////////////////////////////////////
	//
	// DAO
	//
	// /////////////////////////////////////////////////////////////////////////

	private AutoPublisherDao()
	{
	}

	/**
	 * Delegates to Dao.install; a second call fails because the create table statement runs
	 * unconditionally.
	 */
	public static void install(EnvironBase env) throws SQLException
	{
		Dao.install(env);
	}

	/**
	 * Delegates to Dao.uninstall, which logs and swallows SQL failures, so callers are not told
	 * whether the table was dropped.
	 */
	public static void uninstall(EnvironBase env)
	{
		Dao.uninstall(env);
	}

	/**
	 * Tests by site and stage only, not by id, so an object with an unrelated id still counts as
	 * existing if a row holds the same pair.
	 */
	public static boolean exists(AutoPublisher pub) throws Exception
	{
		return (Cache.get(pub.getSiteId(), pub.getStage()) != null);
	}

	/**
	 * The id on pub is ignored because Dao.insert generates a new one, so the object returned from
	 * the reloaded cache is how the caller learns it. A second insert for the same site and stage
	 * fails on the unique constraint, and the cache is then not reloaded.
	 */
	public static AutoPublisher insert(AutoPublisher pub) throws Exception
	{
		Dao.insert(pub);
		Cache.update();

		return Cache.get(pub.getSiteId(), pub.getStage());
	}

	/**
	 * Rows are matched by site and stage, so those two fields cannot be changed here and the id on
	 * pub is not used. If no row matches, nothing is written and the lookup returns null.
	 */
	public static AutoPublisher update(AutoPublisher pub) throws Exception
	{
		Dao.update(pub);
		Cache.update();

		return Cache.get(pub.getSiteId(), pub.getStage());
	}

	/**
	 * Deletes by site and stage, then reloads so that later lookups no longer return the
	 * publisher.
	 */
	public static void delete(AutoPublisher pub) throws Exception
	{
		Dao.delete(pub);
		Cache.update();
	}

	/**
	 * Reads only the cache map; a null id fails when Cache.get turns it into a key string.
	 */
	public static AutoPublisher findById(ObjectId id) throws Exception
	{
		return Cache.get(id);
	}

	public static AutoPublisher findBySiteStage(SiteRef siteId, String stage) throws Exception
	{
		return Cache.get(siteId, stage);
	}

	/**
	 * Returns each cached publisher once, even though the map holds two entries per publisher.
	 */
	public static AutoPublisher[] findAll() throws Exception
	{
		return Cache.values();
	}

	/**
	 * A null argument matches anything, so find(site, null, null) returns every publisher of that
	 * site and find(null, null, null) returns all of them. The policy is compared against the
	 * value select joined in from the site table.
	 */
	public static AutoPublisher[] find(SiteRef siteId, String stage, PublishPolicy policy) throws Exception
	{
		AutoPublisher[] pubs = Cache.values();
		List list = new ArrayList(pubs.length);

		for (int i = 0; i < pubs.length; ++i)
		{
			if (siteId == null || siteId.equals(pubs[i].getSiteId()))
				if (stage == null || stage.equals(pubs[i].getStage()))
					if (policy == null || policy.equals(pubs[i].getPolicy()))
						list.add(pubs[i]);
		}

		return (AutoPublisher[]) list.toArray(new AutoPublisher[list.size()]);
	}

	/**
	 * Channels map to the publishers of the channel's site. Content instances and static files map
	 * to the publishers of sites whose channels are associated with the item. Any other type gets
	 * an empty array.
	 */
	public static AutoPublisher[] findByAssociation(ManagedObject mo) throws Exception
	{
		AutoPublisher[] pubs = new AutoPublisher[0];
		AsObjectType type = AsObjectType.getInstance(mo);

		if (type.isChannel())
		{
			pubs = find(((Channel) mo).getData().getSiteRef(), null, null);
		}
		else if (type.isContentInstance() || type.isStaticFile())
		{
			pubs = Dao.findByItem(mo.getContentManagementId().getId());
		}

		return pubs;
	}

	/**
	 * Delegates to Cache.clear, which invalidates the shared cache entry rather than reloading it
	 * here.
	 */
	public static void clearCache() throws Exception
	{
		Cache.clear();
	}

	// /////////////////////////////////////////////////////////////////////////
	//
	// DAO
	//
	// /////////////////////////////////////////////////////////////////////////

	public static final class Dao extends AutoPublisher
	{
		/**
		 * Column types come from the DBMS abstraction on env, so the same DDL runs on each
		 * supported database. Every column is not null except enlisterClass. The connection
		 * belongs to env and is left open; only statements are closed.
		 */
		public static void install(EnvironBase env) throws SQLException
		{
			if (log.isDebugEnabled())
				log.debug("install");

			PreparedStatement ps = null;

			try
			{
				Connection conn = env.getConnection();

				ps = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_ID + " "
						+ env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_SITEID + " "
						+ env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_STAGE + " "
						+ env.getDbms().getStringType(80) + " " + "not null" + ", " + COL_ENABLED + " "
						+ env.getDbms().getBooleanType() + " " + "not null" + ","
						+ COL_INTERVAL + " " + env.getDbms().getIntType() + " " + "not null" + ", "
						+ COL_APPROVAL_POLICY + " " + env.getDbms().getIntType() + " " + "not null" + ","
						+ COL_AUTOPRUNE + " " + env.getDbms().getBooleanType() + " " + "not null" + ","
						+ COL_MAXITEMS + " " + env.getDbms().getIntType() + " " + "not null" + ", "
						+ COL_MAXJOBS + " " + env.getDbms().getIntType() + " " + "not null" + ", "
						+ COL_UNPUBLISH_NOTIFY_LIMIT + " " + env.getDbms().getIntType() + " " + "not null"
						+ ", " + COL_FAILED_ITEMS_WARNING + " " + env.getDbms().getIntType() + " "
						+ "not null" + ", " + COL_FAILED_ITEMS_ERROR + " " + env.getDbms().getIntType()
						+ " " + "not null" + ", " + COL_FAILED_JOBS_WARNING + " "
						+ env.getDbms().getIntType() + " " + "not null" + ", " + COL_FAILED_JOBS_ERROR + " "
						+ env.getDbms().getIntType() + " " + "not null" + ","
						+ COL_ENLISTER_CLASS + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable()
						+ ")");

				ps.executeUpdate();
				// Closed before ps is reused so the first statement is not left open; the finally
				// block only sees the second one.
				ps.close();

				// Adds the uniqueness rule on site and stage that the cache key and the update and
				// delete where-clauses rely on. Without it, two rows could share a key and one
				// would hide the other in the map.
				ps = conn.prepareStatement("alter table " + TABLE_NAME + " add unique ("
						+ COL_SITEID + "," + COL_STAGE + ")");

				ps.executeUpdate();
			}
			finally
			{
				if (ps != null)
					try
					{
						ps.close();
					}
					catch (SQLException ignore)
					{
					}
			}
		}

		public static void uninstall(EnvironBase env)
		{
			if (log.isDebugEnabled())
				log.debug("uninstall");

			PreparedStatement ps = null;

			try
			{
				// Failures to get a connection or drop the table are logged at debug level and not
				// rethrown, so uninstall also returns normally when the table is already gone.
				try
				{
					Connection conn = env.getConnection();

					ps = conn.prepareStatement("drop table " + TABLE_NAME);
					ps.executeUpdate();
				}
				catch (SQLException e)
				{
					log.debug("uninstall exception", e);
				}
			}
			finally
			{
				if (ps != null)
					try
					{
						ps.close();
					}
					catch (SQLException ignore)
					{
					}
			}
		}

		/**
		 * Writes a new row under a freshly generated id. Booleans are stored as 1 or 0 ints, which
		 * select reads back with getBoolean.
		 */
		private static void insert(AutoPublisher pub) throws Exception
		{
			final String SQL = "insert into "
					+ TABLE_NAME
					+ " ( "
					+ COL_ID
					+ ","
					+ COL_SITEID
					+ ","
					+ COL_STAGE
					+ ","
					+ COL_ENLISTER_CLASS
					+ ","
					+ COL_ENABLED
					+ ","
					+ COL_INTERVAL
					+ ","
					+ COL_APPROVAL_POLICY
					+ ","
					+ COL_AUTOPRUNE
					+ ","
					+ COL_MAXITEMS
					+ ","
					+ COL_MAXJOBS
					+ ","
					+ COL_UNPUBLISH_NOTIFY_LIMIT
					+ ","
					+ COL_FAILED_ITEMS_WARNING
					+ ","
					+ COL_FAILED_ITEMS_ERROR
					+ ","
					+ COL_FAILED_JOBS_WARNING
					+ ","
					+ COL_FAILED_JOBS_ERROR
					+ " ) "
					+ "values ("
					+ "?"
					+ ", "
					+ "?"
					+ ", "
					+ "?"
					+ ", "
					+ "?"
					+ ", "
					+ "?"
					+ ", "
					+ "?"
					+ ", "
					+ "?"
					+ ", "
					+ "?"
					+ ", " + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ")";

			Connection conn = null;
			PreparedStatement ps = null;

			try
			{
				// Each call takes its own connection and closes it in finally.
				conn = ConfigUtil.getASConnection();

				ps = conn.prepareStatement(SQL);

				// n tracks the parameter index. The set calls must stay in the same order as the
				// column list above, 15 in all.
				int n = 1;

				ps.setString(n++, ObjectId.generateNew().getId());
				ps.setString(n++, pub.getSiteId().getId());
				ps.setString(n++, pub.getStage());
				ps.setString(n++, pub.getEnlisterClass());
				ps.setInt(n++, (pub.getEnabled() ? 1 : 0));
				ps.setInt(n++, pub.getInterval());
				ps.setInt(n++, pub.getApprovalPolicy());
				ps.setInt(n++, (pub.getAutoPrune() ? 1 : 0));
				ps.setInt(n++, pub.getMaxItems());
				ps.setInt(n++, pub.getMaxJobs());
				ps.setInt(n++, pub.getUnpublishNotifyLimit());
				ps.setInt(n++, pub.getFailedItemsWarning());
				ps.setInt(n++, pub.getFailedItemsError());
				ps.setInt(n++, pub.getFailedJobsWarning());
				ps.setInt(n++, pub.getFailedJobsError());

				ps.executeUpdate();
			}
			finally
			{
				if (ps != null)
					try
					{
						ps.close();
					}
					catch (SQLException ignore)
					{
					}
				if (conn != null)
					try
					{
						conn.close();
					}
					catch (SQLException ignore)
					{
					}
			}
		}

		/**
		 * Overwrites the twelve settings columns of the row whose site and stage match pub; id,
		 * siteId and stage stay as stored.
		 */
		private static void update(AutoPublisher pub) throws Exception
		{
			final String SQL = "update "
					+ TABLE_NAME
					+ " set "
					+ COL_ENLISTER_CLASS
					+ "=?,"
					+ COL_ENABLED
					+ "=?,"
					+ COL_INTERVAL
					+ "=?,"
					+ COL_APPROVAL_POLICY
					+ "=?,"
					+ COL_AUTOPRUNE
					+ "=?,"
					+ COL_MAXITEMS
					+ "=?,"
					+ COL_MAXJOBS
					+ "=?,"
					+ COL_UNPUBLISH_NOTIFY_LIMIT
					+ "=?,"
					+ COL_FAILED_ITEMS_WARNING
					+ "=?,"
					+ COL_FAILED_ITEMS_ERROR
					+ "=?,"
					+ COL_FAILED_JOBS_WARNING
					+ "=?,"
					+ COL_FAILED_JOBS_ERROR + "=? " + "where " + COL_SITEID + "=? " + "and " + COL_STAGE + "=?";

			Connection conn = null;
			PreparedStatement ps = null;

			try
			{
				conn = ConfigUtil.getASConnection();

				ps = conn.prepareStatement(SQL);

				int n = 1;

				ps.setString(n++, pub.getEnlisterClass());
				ps.setInt(n++, (pub.getEnabled() ? 1 : 0));
				ps.setInt(n++, pub.getInterval());
				ps.setInt(n++, pub.getApprovalPolicy());
				ps.setInt(n++, (pub.getAutoPrune() ? 1 : 0));
				ps.setInt(n++, pub.getMaxItems());
				ps.setInt(n++, pub.getMaxJobs());
				ps.setInt(n++, pub.getUnpublishNotifyLimit());
				ps.setInt(n++, pub.getFailedItemsWarning());
				ps.setInt(n++, pub.getFailedItemsError());
				ps.setInt(n++, pub.getFailedJobsWarning());
				ps.setInt(n++, pub.getFailedJobsError());

				// These two parameters fill the where-clause and must follow the twelve set
				// values.
				ps.setString(n++, pub.getSiteId().getId());
				ps.setString(n++, pub.getStage());

				ps.executeUpdate();
			}
			finally
			{
				if (ps != null)
					try
					{
						ps.close();
					}
					catch (SQLException ignore)
					{
					}
				if (conn != null)
					try
					{
						conn.close();
					}
					catch (SQLException ignore)
					{
					}
			}
		}

		/**
		 * Removes at most one row, since site and stage are unique together.
		 */
		private static void delete(AutoPublisher pub) throws Exception
		{
			final String SQL = "delete from " + TABLE_NAME + " " + "where " + COL_SITEID + "=? " + "and " + COL_STAGE
					+ "=?";

			Connection conn = null;
			PreparedStatement ps = null;

			try
			{
				conn = ConfigUtil.getASConnection();

				ps = conn.prepareStatement(SQL);

				int n = 1;

				ps.setString(n++, pub.getSiteId().getId());
				ps.setString(n++, pub.getStage());

				ps.executeUpdate();
			}
			finally
			{
				if (ps != null)
					try
					{
						ps.close();
					}
					catch (SQLException ignore)
					{
					}
				if (conn != null)
					try
					{
						conn.close();
					}
					catch (SQLException ignore)
					{
					}
			}
		}

		/**
		 * Loads every publisher together with its site's publish policy through an inner join on
		 * vgnAsSite. A publisher whose site row is absent is not returned and never reaches the
		 * cache.
		 */
		private static AutoPublisher[] select() throws Exception
		{
			ArrayList daos = new ArrayList();

			// The id column is qualified with the table name because vgnAsSite also has an id
			// column, which the join condition uses.
			final String SQL = "select " +
					TABLE_NAME + "." + COL_ID + "," +
					COL_SITEID + "," +
					COL_STAGE + "," +
					"vgnAsSite.publishPolicy" + "," +
					COL_ENLISTER_CLASS + "," +
					COL_ENABLED + "," +
					COL_INTERVAL + "," +
					COL_APPROVAL_POLICY + "," +
					COL_AUTOPRUNE + "," +
					COL_MAXITEMS + "," +
					COL_MAXJOBS + "," +
					COL_UNPUBLISH_NOTIFY_LIMIT + "," +
					COL_FAILED_ITEMS_WARNING + "," +
					COL_FAILED_ITEMS_ERROR + "," +
					COL_FAILED_JOBS_WARNING + "," +
					COL_FAILED_JOBS_ERROR + " " +
					"from " +
					TABLE_NAME + "," +
					"vgnAsSite" + " " +
					"where " +
					TABLE_NAME + "." + COL_SITEID + "=" + "vgnAsSite.id";

			Connection conn = null;
			PreparedStatement ps = null;
			ResultSet rs = null;

			try
			{
				conn = ConfigUtil.getASConnection();

				ps = conn.prepareStatement(SQL);

				rs = ps.executeQuery();

				while (rs.next())
				{
					// Read positions follow the select list order, so adding a column means
					// changing both in step.
					int n = 1;

					// Dao subclasses AutoPublisher, which lets the inherited fields be set
					// directly on each row object.
					Dao dao = new Dao();

					dao.id = new ObjectId(rs.getString(n++));
					dao.siteId = new SiteRef(rs.getString(n++));
					dao.stage = rs.getString(n++);
					dao.policy = PublishPolicy.getInstance(rs.getString(n++));
					dao.enlisterClass = rs.getString(n++);
					dao.enabled = rs.getBoolean(n++);
					dao.interval = rs.getInt(n++);
					dao.approvalPolicy = rs.getInt(n++);
					dao.autoPrune = rs.getBoolean(n++);
					dao.maxItems = rs.getInt(n++);
					dao.maxJobs = rs.getInt(n++);
					dao.unpublishNotifyLimit = rs.getInt(n++);
					dao.failedItemsWarning = rs.getInt(n++);
					dao.failedItemsError = rs.getInt(n++);
					dao.failedJobsWarning = rs.getInt(n++);
					dao.failedJobsError = rs.getInt(n++);

					daos.add(dao);
				}
			}
			finally
			{
				if (rs != null)
					try
					{
						rs.close();
					}
					catch (SQLException ignore)
					{
					}
				if (ps != null)
					try
					{
						ps.close();
					}
					catch (SQLException ignore)
					{
					}
				if (conn != null)
					try
					{
						conn.close();
					}
					catch (SQLException ignore)
					{
					}
			}

			return (AutoPublisher[]) daos.toArray(new AutoPublisher[daos.size()]);
		}

		/**
		 * Finds the publishers for an item by following its file associations to channels and from
		 * the channels to the channel's site. Each row's id is resolved through the cache. Ids
		 * absent from the cache are skipped, and so are duplicates. Duplicates occur when the item
		 * sits in several channels of one site: two such channels give two identical rows but one
		 * result.
		 */
		public static AutoPublisher[] findByItem(String id) throws Exception
		{
			ArrayList daos = new ArrayList();

			final String SQL = "select pub." + COL_ID + " " + "from "
					+ TABLE_NAME + " pub, vgnAsChannelFileAssociation cfa, vgnAsChannel ch "
					+ "where pub." + COL_SITEID + " = ch.siteId and ch.id = cfa.channelId"
					+ " and cfa.vcmObjectId = ?";

			Connection conn = null;
			PreparedStatement ps = null;
			ResultSet rs = null;

			try
			{
				conn = ConfigUtil.getASConnection();

				ps = conn.prepareStatement(SQL);

				int n = 1;

				ps.setString(n++, id);

				rs = ps.executeQuery();

				while (rs.next())
				{
					n = 1;

					ObjectId guid = new ObjectId(rs.getString(n++));

					// In MgmtDA mode, each such lookup rereads the whole table on another
					// connection while this query's connection is still open.
					AutoPublisher pub = Cache.get(guid);

					if (pub != null && !daos.contains(pub))
						daos.add(pub);
				}
			}
			finally
			{
				if (rs != null)
					try
					{
						rs.close();
					}
					catch (SQLException ignore)
					{
					}
				if (ps != null)
					try
					{
						ps.close();
					}
					catch (SQLException ignore)
					{
					}
				if (conn != null)
					try
					{
						conn.close();
					}
					catch (SQLException ignore)
					{
					}
			}

			return (AutoPublisher[]) daos.toArray(new AutoPublisher[daos.size()]);
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	//
	// CACHE
	//
	// /////////////////////////////////////////////////////////////////////////

	public static final class Cache extends VgnGlobalData
	{
		private final static ContextLogger log = LoggingManager.getContextLogger(Cache.class);

		private static final String CACHE_NAME = "AutoPublisherCache";

		/**
		 * The single instance. It is the lock for every read and for rebuilding _cache, and the
		 * receiver of the VgnGlobalData calls.
		 */
		private static Cache cache = new Cache();

		private Cache()
		{
		}

		/**
		 * Registers the named cache with VgnGlobalData under the VCM group, then invalidates it
		 * right away.
		 */
		public static void register()
		{
			if (log.isDebugEnabled())
				log.debug("register");

			cache.register("VCM", CACHE_NAME);
			cache.invalidate(CACHE_NAME, 1, null);
		}

		/**
		 * Both init variants rebuild the whole map, ignoring any key, and wrap any failure in
		 * VgnException.
		 */
		protected void init() throws VgnException
		{
			try
			{
				reload();
			}
			catch (Exception e)
			{
				throw new VgnException(e);
			}
		}

		protected void init(String key) throws VgnException
		{
			init();
		}

		/**
		 * The table is read before the lock is taken, so the query does not block readers; the
		 * lock only covers building and installing the new map. The map is sized at twice the row
		 * count because each publisher gets two entries: for example, 3 rows give 6 entries, three
		 * under id keys and three under site/stage keys.
		 */
		private static void reload() throws Exception
		{
			AutoPublisher[] pubs = Dao.select();

			synchronized (cache)
			{
				_cache = new HashMap(pubs.length * 2);

				for (int i = 0; i < pubs.length; ++i)
				{
					_cache.put(pubs[i].getId().toString(), pubs[i]);
					// The second key is the publisher's toString, which get(SiteRef, String)
					// reproduces by building a throwaway AutoPublisher from site and stage.
					_cache.put(pubs[i].toString(), pubs[i]);

					log.debug("cached " + pubs[i]);
				}
			}
		}

		/**
		 * Null until the first reload, and replaced as a whole on every reload.
		 */
		private static HashMap _cache = null;

		/**
		 * All three callers hold the cache lock while calling this and while reading the returned
		 * map.
		 */
		private static Map getCache() throws Exception
		{
			validateCache();
			return _cache;
		}

		protected static AutoPublisher get(SiteRef siteId, String stage) throws Exception
		{
			if (log.isDebugEnabled())
			{
				log.debug("get(" + siteId.getId() + "," + stage + ")");
			}

			synchronized (cache)
			{
				Map map = getCache();
				String key = new AutoPublisher(siteId, stage).toString();

				return (AutoPublisher) map.get(key);
			}
		}

		protected static AutoPublisher get(ObjectId id) throws Exception
		{
			if (log.isDebugEnabled())
			{
				log.debug("get(" + id + ")");
			}

			synchronized (cache)
			{
				Map map = getCache();

				return (AutoPublisher) map.get(id.toString());
			}
		}

		protected static AutoPublisher[] values() throws Exception
		{
			if (log.isDebugEnabled())
			{
				log.debug("values()");
			}

			synchronized (cache)
			{
				Map map = getCache();

				Set keySet = map.keySet();
				ArrayList pubs = new ArrayList(keySet.size() / 2);

				// each publisher is cached under its id and its site/stage key; keep only the id entries
				for (Iterator keys = keySet.iterator(); keys.hasNext();)
				{
					String key = (String) keys.next();

					// The two kinds of entry are told apart only by length, so this relies on
					// site/stage keys never being ObjectId.ID_LENGTH characters long.
					if (key.length() == ObjectId.ID_LENGTH)
						pubs.add((AutoPublisher) map.get(key));
				}

				return (AutoPublisher[]) pubs.toArray(new AutoPublisher[pubs.size()]);
			}
		}

		/**
		 * Picks the refresh rule by deployment mode. In VCM mode the shared data is validated, and
		 * the map is loaded only if it is still null. In MgmtDA mode the table is reread on every
		 * access. Otherwise every access gets a new empty map, so lookups find nothing and findAll
		 * returns an empty array.
		 */
		private static void validateCache() throws Exception
		{
			if (ConfigUtil.isVCM())
			{
				validateLocalData("VCM", CACHE_NAME);
				if (_cache == null)
				{
					if (log.isDebugEnabled())
					{
						log.debug("AutoPublisherCache is NULL. Attempting to reload().");
					}
					reload();
				}
			}
			else if (ConfigUtil.isMgmtDA())
			{
				reload();
			}
			else
			{
				_cache = new HashMap();
			}
		}

		/**
		 * Runs after each write: it reloads this process's map and, in VCM mode only, notifies the
		 * shared VCM data of the change.
		 */
		private static void update() throws Exception
		{
			reload();
			if (ConfigUtil.isVCM())
			{
				notifyGlobalData("VCM", CACHE_NAME);
			}
		}

		/**
		 * Only invalidates; unlike update, it neither reloads nor notifies.
		 */
		private static void clear() throws Exception
		{
			cache.invalidate(CACHE_NAME, 1, null);
		}
	}
}
