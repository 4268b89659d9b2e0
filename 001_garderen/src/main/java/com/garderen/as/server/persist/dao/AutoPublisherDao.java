/*
 * Stores auto-publisher settings as one row per site and stage, and answers every read from an
 * in-memory map rather than the database. The outer class's static methods are the entry points.
 * Writes go through the nested Dao, which runs the SQL, and then through Cache.update, which
 * reloads the whole table and, on a VCM node, notifies other holders of the global data. Reads go
 * straight to Cache, which checks its global data before each lookup and rebuilds the map when it
 * is missing. Dao.findByItem queries the association tables but resolves each hit through Cache,
 * so the two nested classes depend on each other.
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
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutoPublisherDao
{
    /**
     * Shared with Dao, which logs install and uninstall through it; Cache has a logger of its own.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(AutoPublisherDao.class);
    
    /**
     * Every statement in Dao is built from these table and column names. Renaming one changes both
     * the schema that install creates and all the queries, so tables that already exist would no
     * longer match.
     */
    public static final String TABLE_NAME = "vgnAutoPublisher";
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
    public static final String COL_UNPUBLISH_TRANSLATIONS = "unpublishTranslations";
    
    private AutoPublisherDao()
    {
    }

    /**
     * Creates the table and then its unique site/stage constraint; an SQLException from either
     * statement reaches the caller.
     */
    public static void install(EnvironBase env)
    throws SQLException
    {
        Dao.install(env);
    }

    /**
     * Drops the table; a failure is only logged at debug level and is never reported to the
     * caller.
     */
    public static void uninstall(EnvironBase env)
    {
        Dao.uninstall(env);
    }

    /**
     * A publisher counts as existing when the cache holds one with the same site and stage; the id
     * is not compared.
     */
    public static boolean exists(AutoPublisher pub)
    throws Exception
    {
        return (Cache.get(pub.getSiteId(),pub.getStage())!=null);
    }

    /**
     * The returned object is the one read back from the reloaded cache, so it carries the id
     * generated by Dao.insert and the publish policy joined from the site table, not the
     * argument's fields. It is null if the reload cannot see the row, for example outside the VCM
     * EAR, where the cache is kept empty.
     */
    public static AutoPublisher insert(AutoPublisher pub)
    throws Exception
    {
        Dao.insert(pub);
        Cache.update();
        return Cache.get(pub.getSiteId(),pub.getStage());
    }

    /**
     * Rows are matched by site and stage, so those two fields of the argument only select the row
     * and cannot be changed here. The result is re-read from the reloaded cache.
     */
    public static AutoPublisher update(AutoPublisher pub)
    throws Exception
    {
        Dao.update(pub);
        Cache.update();
        return Cache.get(pub.getSiteId(),pub.getStage());
    }

    /**
     * Removes the row for the argument's site and stage, then reloads so that later lookups no
     * longer return it.
     */
    public static void delete(AutoPublisher pub)
    throws Exception
    {
        Dao.delete(pub);
        Cache.update();
    }

    /**
     * Looks up by the id-string key that reload stores for each publisher.
     */
    public static AutoPublisher findById(ObjectId id)
    throws Exception
    {
        return Cache.get(id);
    }

    public static AutoPublisher findBySiteStage(SiteRef siteId, String stage)
    throws Exception
    {
        return Cache.get(siteId,stage);
    }

    /**
     * Each publisher appears once even though the cache holds it under two keys; see Cache.values.
     */
    public static AutoPublisher[] findAll()
    throws Exception
    {
        return Cache.values();
    }

    /**
     * A null argument acts as a wildcard and every non-null one must match. For example,
     * find(site, null, null) returns every stage of that site.
     */
    public static AutoPublisher[] find(SiteRef siteId, String stage, PublishPolicy policy)
    throws Exception
    {
        // With no criterion at all the result is empty rather than every publisher; findAll covers
        // that case.
        if (siteId==null && stage==null && policy==null)
        {
            return new AutoPublisher[0];
        }

        AutoPublisher[] pubs = Cache.values();
        List<AutoPublisher> list = new ArrayList<AutoPublisher>(pubs.length);
        
        for (AutoPublisher pub : pubs)
        {
            if ((siteId==null || siteId.equals(pub.getSiteId())) && (stage==null || stage.equals(pub.getStage())) && (policy==null || policy.equals(pub.getPolicy())))
            {
                list.add(pub);
            }
        }
        return list.toArray(new AutoPublisher[list.size()]);
    }

    /**
     * A channel maps to the publishers of its site. A content instance or static file is resolved
     * through its channel associations. Any other object type yields an empty array.
     */
    public static AutoPublisher[] findByAssociation(ManagedObject mo)
    throws Exception
    {
        AutoPublisher[] pubs = new AutoPublisher[0];
        AsObjectType type = AsObjectType.getInstance(mo);
        if (type.isChannel())
        {
            Channel channel = (Channel)mo;
            pubs = find(channel.getData().getSiteRef(),null,null);
        }
        else if (type.isContentInstance()||type.isStaticFile())
        {
            // Keyed by the content-management id, which the association table holds in
            // vcmObjectId.
            pubs = Dao.findByItem(mo.getContentManagementId().getId());
        }
        return pubs;
    }


    public static void clearCache()
    throws Exception
    {
        Cache.clear();
    }


    //region Dao
    public static final class Dao
    extends com.garderen.as.client.common.AutoPublisher
    {
        /**
         * The connection belongs to env and is not closed here; only the statements are. Column
         * types come from the Dbms, so the DDL fits each database. Stage is 80 characters wide,
         * and only enlisterClass and unpublishTranslations may be null.
         */
        public static void install(EnvironBase env)
        throws SQLException
        {
            if (AutoPublisherDao.log.isDebugEnabled()) AutoPublisherDao.log.debug("install");
            PreparedStatement ps = null;
            try
            {
                Connection conn = env.getConnection();
                Dbms dbms = env.getDbms();
                ps = conn.prepareStatement("create table "+TABLE_NAME+" ("+COL_ID+" "+dbms.getCharType(40)+" not null, "
                +COL_SITEID+" "+dbms.getCharType(40)+" not null, "
                +COL_STAGE+" "+dbms.getStringType(40*2)+" not null, "
                +COL_ENABLED+" "+dbms.getBooleanType()+" not null,"
                +COL_INTERVAL+" "+dbms.getIntType()+" not null, "
                +COL_APPROVAL_POLICY+" "+dbms.getIntType()+" not null,"
                +COL_AUTOPRUNE+" "+dbms.getBooleanType()+" not null,"
                +COL_MAXITEMS+" "+dbms.getIntType()+" not null, "
                +COL_MAXJOBS+" "+dbms.getIntType()+" not null, "
                +COL_UNPUBLISH_NOTIFY_LIMIT+" "+dbms.getIntType()+" not null, "
                +COL_FAILED_ITEMS_WARNING+" "+dbms.getIntType()+" not null, "
                +COL_FAILED_ITEMS_ERROR+" "+dbms.getIntType()+" not null, "
                +COL_FAILED_JOBS_WARNING+" "+dbms.getIntType()+" not null, "
                +COL_FAILED_JOBS_ERROR+" "+dbms.getIntType()+" not null,"
                +COL_ENLISTER_CLASS+" "+dbms.getStringType(255)+" "+dbms.nullable()+","
                +COL_UNPUBLISH_TRANSLATIONS+" "+dbms.getBooleanType()+" "+dbms.nullable()
                +")");
                ps.executeUpdate();
                // Closed before ps is reused, so the finally block only has the second statement
                // left to close.
                ps.close();
                // Update and delete rely on this unique pair when they match rows by site and
                // stage; a second insert for the same pair is rejected by the database.
                ps = conn.prepareStatement("alter table "+TABLE_NAME+" add unique ("+COL_SITEID+","+COL_STAGE+")");
                ps.executeUpdate();
            }
            finally
            {
                if (ps != null)
                {
                    try
                    {
                        ps.close();
                    }
                    catch (SQLException ignore)
                    {
                    }
                }
            }
        }

        /**
         * A missing table or any other SQL failure is swallowed after a debug log, so this can run
         * against a partly installed schema.
         */
        public static void uninstall(EnvironBase env)
        {
            if (AutoPublisherDao.log.isDebugEnabled()) AutoPublisherDao.log.debug("uninstall");
            PreparedStatement ps = null;
            try
            {
                Connection conn = env.getConnection();
                ps = conn.prepareStatement("drop table "+TABLE_NAME);
                ps.executeUpdate();
            }
            catch (SQLException e)
            {
                if (AutoPublisherDao.log.isDebugEnabled()) AutoPublisherDao.log.debug("uninstall exception",e);
            }
            finally
            {
                if (ps != null)
                {
                    try
                    {
                        ps.close();
                    }
                    catch (SQLException ignore)
                    {
                    }
                }
            }
        }
        
        /**
         * A fresh ObjectId is generated for every insert, so any id already set on the argument is
         * ignored.
         */
        private static void insert(AutoPublisher pub)
        throws Exception
        {
            String SQL = "insert into "+TABLE_NAME
            +" ( "+COL_ID+","+COL_SITEID+","+COL_STAGE+","+COL_ENLISTER_CLASS+","+COL_ENABLED+","+COL_INTERVAL+","+COL_APPROVAL_POLICY+","+COL_UNPUBLISH_TRANSLATIONS+","+COL_AUTOPRUNE+","+COL_MAXITEMS+","+COL_MAXJOBS+"," +COL_UNPUBLISH_NOTIFY_LIMIT+","+COL_FAILED_ITEMS_WARNING+","+COL_FAILED_ITEMS_ERROR+","+COL_FAILED_JOBS_WARNING+","+COL_FAILED_JOBS_ERROR+" ) "
            +"values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            
            DbConnection dbConnection = null;
            PreparedStatement ps = null;
            try
            {
                dbConnection = DaoUtil.getDbConnection();
                ps = dbConnection.getConnection().prepareStatement(SQL);
                Dbms dbms = dbConnection.getDbms();

                // n walks the sixteen placeholders in the order of the column list above, so
                // adding a column means changing both lists in step. The last call uses n without
                // incrementing because it fills placeholder sixteen.
                int n=1;
                ps.setString(n++, ObjectId.generateNew().getId());
                ps.setString(n++, pub.getSiteId().getId());
                ps.setString(n++, pub.getStage());
                ps.setString(n++, pub.getEnlisterClass());
                // Booleans go through the Dbms helper because the column type comes from
                // dbms.getBooleanType and differs between databases.
                dbms.setBoolean(ps,n++,pub.getEnabled());
                ps.setInt  (n++, pub.getInterval());
                ps.setInt  (n++, pub.getApprovalPolicy());
                dbms.setBoolean(ps,n++,pub.getUnpublishTranslations());
                dbms.setBoolean(ps,n++,pub.getAutoPrune());
                ps.setInt  (n++, pub.getMaxItems());
                ps.setInt  (n++, pub.getMaxJobs());
                ps.setInt  (n++, pub.getUnpublishNotifyLimit());
                ps.setInt  (n++, pub.getFailedItemsWarning());
                ps.setInt  (n++, pub.getFailedItemsError());
                ps.setInt  (n++, pub.getFailedJobsWarning());
                ps.setInt  (n  , pub.getFailedJobsError());
                ps.executeUpdate();
            }
            finally
            {
                if (ps != null)
                {
                    try { ps.close(); }
                    catch (SQLException ignore) {}
                }
             
                if(dbConnection!=null)
		{
		    try { dbConnection.closeConnection(); }
		    catch (Exception ignore) {}
		}
            }
        }

        /**
         * Rewrites every setting column except id, site and stage, which are only used in the
         * where clause. If no row matches, nothing changes and no error is raised.
         */
        private static void update(AutoPublisher pub)
        throws Exception
        {
            String SQL = "update "+TABLE_NAME
            +" set "+COL_ENLISTER_CLASS+"=?,"+COL_ENABLED+"=?,"+COL_INTERVAL+"=?,"+COL_APPROVAL_POLICY+"=?,"+COL_UNPUBLISH_TRANSLATIONS+"=?,"+COL_AUTOPRUNE+"=?,"
                        +COL_MAXITEMS+"=?,"+COL_MAXJOBS+"=?,"+COL_UNPUBLISH_NOTIFY_LIMIT+"=?,"
                        +COL_FAILED_ITEMS_WARNING+"=?,"+COL_FAILED_ITEMS_ERROR+"=?,"+COL_FAILED_JOBS_WARNING+"=?,"+COL_FAILED_JOBS_ERROR+"=? "
                        +"where "+COL_SITEID+"=? and "+COL_STAGE+"=?";

            DbConnection dbConnection = null;
            PreparedStatement ps = null;
            try
            {
                dbConnection = DaoUtil.getDbConnection();
                ps = dbConnection.getConnection().prepareStatement(SQL);
                Dbms dbms = dbConnection.getDbms();

                // Thirteen set values come first, then site id and stage for the where clause,
                // fifteen placeholders in all.
                int n=1;
                ps.setString(n++, pub.getEnlisterClass());
                dbms.setBoolean(ps,n++,pub.getEnabled());
                ps.setInt    (n++, pub.getInterval());
                ps.setInt    (n++, pub.getApprovalPolicy());
                dbms.setBoolean(ps,n++,pub.getUnpublishTranslations());
                dbms.setBoolean(ps,n++,pub.getAutoPrune());
                ps.setInt    (n++, pub.getMaxItems());
                ps.setInt    (n++, pub.getMaxJobs());
                ps.setInt    (n++, pub.getUnpublishNotifyLimit());
                ps.setInt    (n++, pub.getFailedItemsWarning());
                ps.setInt    (n++, pub.getFailedItemsError());
                ps.setInt  (n++, pub.getFailedJobsWarning());
                ps.setInt  (n++, pub.getFailedJobsError());
                ps.setString (n++, pub.getSiteId().getId());
                ps.setString (n  , pub.getStage());
                ps.executeUpdate();
            }
            finally
            {
                if (ps != null)
                {
                    try{ ps.close(); }
                    catch (SQLException ignore) {}
                }
             
                if(dbConnection!=null)
		{
		    try { dbConnection.closeConnection(); }
		    catch (Exception ignore) {}
		}
            }
        }

        /**
         * Takes the AS connection from ConfigUtil and closes both the statement and the connection
         * itself. Deleting a pair that does not exist affects no rows and raises no error.
         */
        private static void delete(AutoPublisher pub)
        throws Exception
        {
            String SQL = "delete from "+TABLE_NAME
                        +" where "+COL_SITEID+"=? and "+COL_STAGE+"=?";
           
            Connection conn = null;
            PreparedStatement ps = null;
            try
            {
                conn = ConfigUtil.getASConnection();
                ps = conn.prepareStatement(SQL);
                int n=1;
                ps.setString (n++, pub.getSiteId().getId());
                ps.setString (n  , pub.getStage());
                ps.executeUpdate();
            }
            finally
            {
                if (ps != null)
                {
                    try{ ps.close(); }
                    catch (SQLException ignore) {}
                }
                if (conn != null)
                {
                    try{ conn.close(); }
                    catch (SQLException ignore) {}
                }
            }
        }


        /**
         * Reads every publisher and joins vgnAsSite to get the publish policy, which has no column
         * in this table. Because the join is inner, a row whose site is missing from vgnAsSite is
         * not returned and never reaches the cache.
         */
        private static AutoPublisher[] select()
        throws Exception
        {
            ArrayList<AutoPublisher> daos = new ArrayList<AutoPublisher>();

            // The id column is qualified with the table name because vgnAsSite also has an id
            // column.
            String SQL = "select "+TABLE_NAME+"."+COL_ID+","+COL_SITEID+","+COL_STAGE+",vgnAsSite.publishPolicy,"+COL_ENLISTER_CLASS+","
                        +COL_ENABLED+","+COL_INTERVAL+","+COL_APPROVAL_POLICY+","+COL_UNPUBLISH_TRANSLATIONS+","+COL_AUTOPRUNE+","
                        +COL_MAXITEMS+","+COL_MAXJOBS+","+COL_UNPUBLISH_NOTIFY_LIMIT+","
                        +COL_FAILED_ITEMS_WARNING+","+COL_FAILED_ITEMS_ERROR+","+COL_FAILED_JOBS_WARNING+","+COL_FAILED_JOBS_ERROR+" "
                        +"from "+TABLE_NAME+",vgnAsSite "
                        +"where "+TABLE_NAME+"."+COL_SITEID+"=vgnAsSite.id";
            
            DbConnection dbConnection = null;
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
                dbConnection = DaoUtil.getDbConnection();
                Dbms dbms = dbConnection.getDbms();
                ps = dbConnection.getConnection().prepareStatement(SQL);
                rs = ps.executeQuery();
                while(rs.next())
                {
                    // Values are read by position, so this order must follow the select list,
                    // which differs from the column order used by install and insert.
                    int n=1;
                    // Dao extends AutoPublisher so that this loop can fill the inherited fields
                    // directly.
                    Dao dao = new Dao();
                    dao.id = new ObjectId(rs.getString(n++));
                    dao.siteId = new SiteRef(rs.getString(n++));
                    dao.stage = rs.getString(n++);
                    dao.policy = PublishPolicy.getInstance(rs.getString(n++));
                    dao.enlisterClass = rs.getString(n++);
                    dao.enabled = dbms.getBoolean(rs,n++);
                    dao.interval = rs.getInt(n++);
                    dao.approvalPolicy = rs.getInt(n++);
                    dao.unpublishTranslations = dbms.getBoolean(rs,n++);
                    dao.autoPrune = dbms.getBoolean(rs,n++);
                    dao.maxItems = rs.getInt(n++);
                    dao.maxJobs = rs.getInt(n++);
                    dao.unpublishNotifyLimit = rs.getInt(n++);
                    dao.failedItemsWarning = rs.getInt(n++);
                    dao.failedItemsError = rs.getInt(n++);
                    dao.failedJobsWarning = rs.getInt(n++);
                    dao.failedJobsError = rs.getInt(n  );
                    daos.add(dao);
                }
            }
            finally
            {
                if (rs != null)
                {
                    try{ rs.close(); }
                    catch (SQLException ignore) {}
                }
                if (ps != null)
                {
                    try{ ps.close(); }
                    catch (SQLException ignore) {}
                }
                if(dbConnection!=null)
		{
		    try { dbConnection.closeConnection(); }
		    catch (Exception ignore) {}
		}
            }
            return daos.toArray(new AutoPublisher[daos.size()]);
        }

        /**
         * Returns the publishers of every site that has a channel associated with the given item.
         * An item in two channels of the same site yields the same publisher id twice, and the
         * contains check keeps only one. Ids the cache does not hold are dropped.
         */
        public static AutoPublisher[] findByItem(String id)
        throws Exception
        {
            ArrayList<AutoPublisher> daos = new ArrayList<AutoPublisher>();

            String SQL =  "select pub.id from vgnAutoPublisher pub, "
                        +"vgnAsChannelFileAssociation cfa, vgnAsChannel ch "
                        +"where pub.siteId = ch.siteId and ch.id = cfa.channelId "
                        +"and cfa.vcmObjectId = ?";
       
            Connection conn = null;
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
                conn = ConfigUtil.getASConnection();
                ps = conn.prepareStatement(SQL);
                ps.setString(1,id);
                rs = ps.executeQuery();
                while(rs.next())
                {
                    int n=1;
                    ObjectId guid = new ObjectId(rs.getString(n));
                    // Resolving through the cache returns the cached instance, with its joined
                    // policy, so repeats of the same id compare equal in contains.
                    AutoPublisher pub = Cache.get(guid);
                    if(pub != null && !daos.contains(pub))
                    {
                	daos.add(pub);
                    }
                }
            }
            finally
            {
                if (rs != null)
                {
                    try{ rs.close(); }
                    catch (SQLException ignore) {}
                }
                if (ps != null)
                {
                    try{ ps.close(); }
                    catch (SQLException ignore) {}
                }
                if (conn != null)
                {
                    try{ conn.close(); }
                    catch (SQLException ignore) {}
                }
            }
            return daos.toArray(new AutoPublisher[daos.size()]);
        }

    }
    //endregion Dao


    //region Cache
    public static final class Cache
    extends VgnGlobalData
    {
        /**
         * Logs under the Cache class, separately from the outer class's logger.
         */
        private static final ContextLogger log = LoggingManager.getContextLogger(Cache.class);

        /**
         * Name under which the map is registered as global data in the "VCM" group; register,
         * validateCache, update and clear all pass it.
         */
        private static final String CACHE_NAME="AutoPublisherCache";
        /**
         * The single instance is used only by register and clear, which call instance methods of
         * VgnGlobalData; everything else here is static.
         */
        private static Cache cache = new Cache();

        private Cache()
        {
        }

        /**
         * Registration is followed at once by an invalidation with the same arguments that clear
         * uses.
         */
        public static void register()
        {
            if (log.isDebugEnabled()) log.debug("register");
            Cache.cache.register("VCM",Cache.CACHE_NAME);
            Cache.cache.invalidate(Cache.CACHE_NAME,1,null);
        }

        /**
         * Rebuilds the map from the database, wrapping any failure in VgnException, the checked
         * type this override declares.
         */
        @Override
        protected void init()
        throws VgnException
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

        /**
         * The key is ignored; a keyed initialisation reloads the whole table.
         */
        @Override
        protected void init(String key)
        throws VgnException
        {
            init();
        }

        /**
         * The database read runs before the lock is taken, so lookups block only while the new map
         * is built and swapped in, not during the query.
         */
        private static void reload()
        throws Exception
        {
            AutoPublisher[] pubs = AutoPublisherDao.Dao.select();
            boolean isLogDebugEnabled = log.isDebugEnabled();
            synchronized(Cache._CACHE_LOCK)
            {
                // A new map replaces the old one instead of being cleared, and it is sized for two
                // keys per publisher: 3 publishers give 6 entries and an initial capacity of 6.
                Cache._cache = new HashMap<String,AutoPublisher>(pubs.length<<1);
                for (AutoPublisher pub:pubs)
                {
                    Cache._cache.put(pub.getId().toString(),pub);  //for objectId lookups
                    Cache._cache.put(pub.toString(),pub);       //for pubidentifier lookups
                    if (isLogDebugEnabled) { log.debug("cached "+pub); }
                }
            }
        }

        /**
         * Null until the first reload; outside the VCM EAR it becomes an empty map. Every read of
         * it, and the swap in reload, happens under _CACHE_LOCK.
         */
        private static HashMap<String,AutoPublisher> _cache = null;
        private static final Object _CACHE_LOCK = new Object();
        /**
         * Callers hold _CACHE_LOCK. validateCache may call reload, which takes the same lock
         * again; Java monitors are reentrant, so this does not deadlock.
         */
        private static Map<String,AutoPublisher> getCache()
        throws Exception
        {
            Cache.validateCache();
            return Cache._cache;
        }

        /**
         * Builds a throwaway AutoPublisher from the site and stage only to get its toString, the
         * same key reload stores. The two places must keep producing equal strings for lookups to
         * hit.
         */
        protected static AutoPublisher get(SiteRef siteId, String stage)
        throws Exception
        {
            if (log.isDebugEnabled()) log.debug("get("+siteId.getId()+","+stage+")");

            synchronized(Cache._CACHE_LOCK)
            {
                Map<String,AutoPublisher> map = Cache.getCache();
                String key = (new AutoPublisher(siteId,stage)).toString();
                return map.get(key);
            }
        }

        protected static AutoPublisher get(ObjectId id)
        throws Exception
        {
            if (log.isDebugEnabled()) log.debug("get("+id+")");
            synchronized(Cache._CACHE_LOCK)
            {
                Map<String,AutoPublisher> map = Cache.getCache();
                return map.get(id.toString());
            }
        }

        /**
         * The list is sized for half the key count; for example, 6 keys from 3 publishers give an
         * initial capacity of 3.
         */
        protected static AutoPublisher[] values()
        throws Exception
        {
            if (log.isDebugEnabled()) log.debug("values()");
            synchronized(Cache._CACHE_LOCK)
            {
                Map<String,AutoPublisher> map = Cache.getCache();
                Set<String> keySet = map.keySet();
                ArrayList<AutoPublisher> pubs = new ArrayList<AutoPublisher>(keySet.size()>>1);
                // only object id keys, so each publisher is listed once
                for (String key: keySet)
                {
                    // This length test is what separates id keys from the site/stage keys that
                    // reload also stores.
                    if (key.length()==ObjectId.ID_LENGTH)
                    {
                        pubs.add(map.get(key));
                    }
                }
                return pubs.toArray(new AutoPublisher[pubs.size()]);
            }
        }

        /**
         * Inside the VCM EAR the global data is checked, and the map is reloaded when it is null.
         * Anywhere else the map is emptied, so every get returns null and values returns an empty
         * array.
         */
        private static void validateCache()
        throws Exception
        {
            if (ConfigUtil.isInsideVCMEAR())
            {
                Cache.validateLocalData("VCM",Cache.CACHE_NAME);
                if (Cache._cache==null)
                {
                    if (log.isDebugEnabled()) log.debug(Cache.CACHE_NAME+" is NULL. Attempting to reload().");
                    Cache.reload();
                }
            }
            else
            {
                if (Cache._cache!=null)
                {
                    // Cleared on each call, so anything placed in the map outside the EAR does not
                    // survive the next read.
                    Cache._cache.clear();
                }
                else
                {
                    Cache._cache = new HashMap<String,AutoPublisher>();
                }
            }
        }

        /**
         * Reloads first so this node sees the change at once; the notification is sent only when
         * running as VCM.
         */
        private static void update()
        throws Exception
        {
            Cache.reload();
            if (ConfigUtil.isVCM())
            {
                Cache.notifyGlobalData("VCM",Cache.CACHE_NAME);
            }
        }
        
        /**
         * Invalidates only inside the VCM EAR; elsewhere it does nothing, since the map is kept
         * empty there anyway.
         */
        private static void clear()
        throws Exception
        {
            if (ConfigUtil.isInsideVCMEAR())
            {
                cache.invalidate(CACHE_NAME,1,null);
            }
        }

    }
    //endregion Cache

}
