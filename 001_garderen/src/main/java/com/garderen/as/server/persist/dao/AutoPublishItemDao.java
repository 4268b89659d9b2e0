/*
 * Stores and queries auto-publish work items in one table through JDBC, with one static method per
 * operation. Most methods build their SQL from the column constants, bind parameters in the same
 * order as the placeholders, run the statement, and close the statement and connection in a
 * finally block. The insert methods replace any status whose isReady is false with READY. publish
 * marks rows pending under a job id, getJobs lists job ids per publisher and status, and deleteJob
 * removes a job's pending rows. The recreate methods never touch this table: they read metadata,
 * channel and publisher tables and return new, unsaved items built from publish and unpublish
 * dates.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * This implementation is a thin database encapsulation layer for the
 * AutoPublishItem object.  It provides the ability to do bulk database
 * operations.
 *
 */
public class AutoPublishItemDao extends AutoPublishItem {

    /**
     * Used only by install and uninstall, which log their entry at debug level; uninstall also
     * logs the exception it swallows.
     */
    private final static ContextLogger log =
        LoggingManager.getContextLogger(AutoPublishItemDao.class);

    /** Name of table. */
    public final static String TABLE_NAME = "vgnAutoPublishItem";

    /** Column name. */
    public final static String COL_ID = "id";
    /** Column name. */
    public final static String COL_TIMESTAMP = "timestamp";
    /** Column name. */
    public final static String COL_ITEMID = "itemId";
    /** Column name. */
    public final static String COL_JOBTYPE = "jobType";
    /** Column name. */
    public final static String COL_PUBID = "pubId";
    /** Column name. */
    public final static String COL_ENLISTER = "enlister";
    /** Column name. */
    public final static String COL_NOTIFIED = "notified";
    /** Column name. */
    public final static String COL_JOBID = "jobId";
    /** Column name. */
    public final static String COL_STATUS = "status";


    /**
     * Instances are created only inside this class, as carriers whose inherited fields are
     * assigned directly; every AutoPublishItem returned by insert, select and findForDelist is one
     * of these.
     */
    private AutoPublishItemDao() {}


    /**
     * Create auto publish item table.
     * @param env the environ
     * @exception SQLException
     */
    public static void install(EnvironBase env) throws SQLException {
        if(log.isDebugEnabled()) log.debug("install");

        // The connection comes from env and is left open; only the statement is closed here, and
        // any SQLException from creating the table reaches the caller.
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            String str = "";
            str += "create table " + TABLE_NAME + " (";
            // Column types come from the Dbms, so the same DDL fits each supported database; ids
            // are 40-character columns, the timestamp holds epoch milliseconds as a big integer,
            // and only jobId and status may be null.
            str += COL_ID        + " " + env.getDbms().getCharType(40)    + " " + "not null"                        + ", ";
            str += COL_TIMESTAMP + " " + env.getDbms().getBigIntType()    + " " + "not null"                        + ", ";
            str += COL_ITEMID    + " " + env.getDbms().getCharType(40)    + " " + "not null"                        + ", ";
            str += COL_JOBTYPE   + " " + env.getDbms().getStringType(16)  + " " + "not null"                        + ", ";
            str += COL_PUBID     + " " + env.getDbms().getCharType(40)    + " " + "not null"                        + ", ";
            str += COL_ENLISTER  + " " + env.getDbms().getStringType(80)  + " " + "not null"                        + ", ";
            str += COL_NOTIFIED  + " " + env.getDbms().getBooleanType()   + " " + "not null"                        + ", ";
            str += COL_JOBID     + " " + env.getDbms().getCharType(40)    + " " + env.getDbms().nullable()          + ", ";
            str += COL_STATUS    + " " + env.getDbms().getStringType(32)  + " " + env.getDbms().nullable()          + ")";
            stmt = conn.prepareStatement(str);
            stmt.executeUpdate();
        } finally {
            if(stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }


    /**
     * Drop auto publish item table.
     * @param env the environ
     */
    public static void uninstall(EnvironBase env) {
        if(log.isDebugEnabled()) log.debug("uninstall");

        // Unlike install, a failed drop is logged at debug level and swallowed, so calling this
        // when the table is absent does not throw.
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            String str = "drop table " + TABLE_NAME;
            stmt = conn.prepareStatement(str);
            stmt.executeUpdate();
        } catch (SQLException e) {
            log.debug("uninstall exception", e);
        } finally {
            if(stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }
    }


    /**
     * Insert a new one.
     * @param item new object to insert
     * @return new object
     * @exception Exception
     */
    public static AutoPublishItem insert(AutoPublishItem item) throws Exception {
        /* Prepared statement. */
        final String SQL = "insert into " + TABLE_NAME + " ( "
            + COL_ID + ","
            + COL_TIMESTAMP + ","
            + COL_ITEMID + ","
            + COL_JOBTYPE + ","
            + COL_PUBID + ","
            + COL_ENLISTER + ","
            + COL_NOTIFIED + ","
            + COL_JOBID + ","
            + COL_STATUS + " ) values (?, ?, ?, ?, ?, ?, ?, ?, ?)";

        /*  Fill in defaults.  */
        AutoPublishItemDao dao = new AutoPublishItemDao();
        // Values are copied into a new carrier, so the defaults below reassign the carrier's
        // fields and leave the caller's item as it was; type is copied but has no column and is
        // not stored.
        dao.id = item.getId();
        dao.timestamp = item.getTimestamp();
        dao.item = item.getItem();
        dao.type = item.getType();
        dao.jobType = item.getJobType();
        dao.publisher = item.getPublisher();
        dao.enlister = item.getEnlister();
        dao.notified = item.getNotified();
        dao.jobId = item.getJobId();
        dao.status = item.getStatus();

        // A null enlister becomes the current user from ConfigUtil's authz operations, a null or
        // null-valued id gets a newly generated one, and any status whose isReady is false is
        // replaced with READY.
        if(dao.getEnlister() == null)
            dao.enlister = ConfigUtil.getAuthzOps().getCurrentUser();
        if(dao.getId() == null || dao.getId().isNull())
            dao.id = ObjectId.generateNew();
        if(!dao.getStatus().isReady())
            dao.status = AutoPublishItemStatus.READY;

        /* Update DB. */
        DbConnection dbConnection = null;
        PreparedStatement ps = null;
        try {
            // The connection comes from DaoUtil and is released with closeConnection in the
            // finally block; the delete methods instead use a plain JDBC connection from
            // ConfigUtil.
            dbConnection = DaoUtil.getDbConnection();
            ps = dbConnection.getConnection().prepareStatement(SQL);

            Dbms dbms = dbConnection.getDbms();

            // n advances once per bind, so the bind order must match the column list in SQL
            // exactly, and moving one line shifts every later parameter. The timestamp goes in as
            // epoch milliseconds, the item and publisher as their id strings, and the job type and
            // status through toString.
            int n=1;
            ps.setString(n++, dao.getId().getId());
            ps.setLong(n++, dao.getTimestamp().getTime());
            ps.setString(n++, dao.getItem().getId());
            ps.setString(n++, dao.getJobType().toString());
            ps.setString(n++, dao.getPublisher().getId().getId());
            ps.setString(n++, dao.getEnlister());
            dbms.setBoolean(ps, n++, dao.getNotified());
            ps.setString(n++, dao.getJobId().getId());
            ps.setString(n++, dao.getStatus().toString());

            // The defaulted carrier is returned rather than the argument, so the caller sees the
            // generated id, the filled-in enlister and the READY status.
            ps.executeUpdate();

            /* Return complete form. */
            return dao;
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            // Close failures are ignored so they cannot replace the insert's result or the
            // exception already thrown.
            if(dbConnection != null)
                try { dbConnection.closeConnection(); }
                catch (Exception ignore) {}
        }
    }


    /**
     * Insert multiple AutoPublishItem objects.
     * @param items objects to insert
     * @exception Exception
     */
    public static void insert(AutoPublishItem items[]) throws Exception {
        /* Prepared statement. */
        final String SQL = "insert into " + TABLE_NAME + " ( "
            + COL_ID + ","
            + COL_TIMESTAMP + ","
            + COL_ITEMID + ","
            + COL_JOBTYPE + ","
            + COL_PUBID + ","
            + COL_ENLISTER + ","
            + COL_NOTIFIED + ","
            + COL_JOBID + ","
            + COL_STATUS + " ) values (?, ?, ?, ?, ?, ?, ?, ?, ?)";


        /* Update DB. */
        DbConnection dbConnection = null;
        // All items share one prepared statement and one connection and are sent as one batch.
        // Defaults are applied per item as in the single insert, but the carriers are discarded,
        // so generated ids are not visible to the caller.
        PreparedStatement ps = null;
        try {
            dbConnection = DaoUtil.getDbConnection();
            ps = dbConnection.getConnection().prepareStatement(SQL);

            Dbms dbms = dbConnection.getDbms();

            for (int i = 0; i < items.length; i++) {
                /* Fill in defaults. */
                AutoPublishItemDao dao = new AutoPublishItemDao();
                dao.id = items[i].getId();
                dao.timestamp = items[i].getTimestamp();
                dao.item = items[i].getItem();
                dao.type = items[i].getType();
                dao.jobType = items[i].getJobType();
                dao.publisher = items[i].getPublisher();
                dao.enlister = items[i].getEnlister();
                dao.notified = items[i].getNotified();
                dao.jobId = items[i].getJobId();
                dao.status = items[i].getStatus();

                // Same defaulting rules as the single insert, applied to each entry on its own.
                if(dao.getEnlister() == null)
                    dao.enlister = ConfigUtil.getAuthzOps().getCurrentUser();
                if(dao.getId() == null || dao.getId().isNull())
                    dao.id = ObjectId.generateNew();
                if(!dao.getStatus().isReady())
                    dao.status = AutoPublishItemStatus.READY;

                /* Bind values. */
                int n=1;
                ps.setString(n++, dao.getId().getId());
                ps.setLong(n++, dao.getTimestamp().getTime());
                ps.setString(n++, dao.getItem().getId());
                ps.setString(n++, dao.getJobType().toString());
                ps.setString(n++, dao.getPublisher().getId().getId());
                ps.setString(n++, dao.getEnlister());
                dbms.setBoolean(ps, n++, dao.getNotified());
                ps.setString(n++, dao.getJobId().getId());
                ps.setString(n++, dao.getStatus().toString());

                // Each row is only queued here; nothing reaches the database until executeBatch
                // runs after the loop.
                ps.addBatch();
            }

            /* Update db. */
            ps.executeBatch();
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(dbConnection != null)
                try { dbConnection.closeConnection(); }
                catch (Exception ignore) {}
        }
    }


    /**
     * Update the notified flag, job ID and status for the given items.
     * @param items array of auto publish items
     * @return number of items updated
     * @exception Exception
     */
    public static int update(AutoPublishItem items[]) throws Exception {
        /* Prepared statement. */
        final String SQL = "update " + TABLE_NAME + " "
            + "set " + COL_NOTIFIED + "=?" + "," + COL_JOBID + "=?" + "," + COL_STATUS + "=?"
            + " where " + COL_ITEMID + "=?" + " and " + COL_JOBTYPE + "=?" + " and " + COL_PUBID + "=?";

        /* Update DB. */
        DbConnection dbConnection = null;
        // Rows are matched by the item, job type and publisher triple, not by the row id, so one
        // input item updates every row sharing that triple.
        PreparedStatement ps = null;
        try {
            dbConnection = DaoUtil.getDbConnection();
            ps = dbConnection.getConnection().prepareStatement(SQL);

            Dbms dbms = dbConnection.getDbms();

            for (int i = 0; i < items.length; i++) {
                /* Bind values. */
                int n=1;
                // Bind order follows the SQL: the three SET values first, then the three WHERE
                // keys.
                dbms.setBoolean(ps, n++, items[i].getNotified());
                ps.setString(n++, items[i].getJobId().getId());
                ps.setString(n++, items[i].getStatus().toString());

                ps.setString(n++, items[i].getItem().getId());
                ps.setString(n++, items[i].getJobType().toString());
                ps.setString(n++, items[i].getPublisher().getId().getId());

                ps.addBatch();
            }

            // Only positive counts are summed, because JDBC may report Statement.SUCCESS_NO_INFO
            // (-2) or EXECUTE_FAILED (-3) for a batch entry, and those add nothing. Counts {1, 0,
            // -2} give a total of 1.
            int[] updateCounts = ps.executeBatch();
            int totalUpdateCount = 0;
            for (int i = 0; i < updateCounts.length; i++) {
                if(updateCounts[i] > 0)
                    totalUpdateCount += updateCounts[i];
            }

            return totalUpdateCount;
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(dbConnection != null)
                try { dbConnection.closeConnection(); }
                catch (Exception ignore) {}
        }
    }



    /**
     * Delete by ID
     * @param id object to delete
     * @return number of items deleted
     * @exception Exception
     */
    public static int delete(ObjectId id) throws Exception {
        /* Prepared  statement. */
        final String SQL = "delete from " + TABLE_NAME + " where " + COL_ID + "=?";

        /* Update DB. */
        Connection conn = null;
        // Matches the row id column and returns the JDBC update count. The connection comes from
        // ConfigUtil and is closed directly with close.
        PreparedStatement ps = null;
        try {
            conn = ConfigUtil.getASConnection();
            ps = conn.prepareStatement(SQL);

            /* Bind values. */
            int n=1;
            ps.setString(n++, id.getId());

            return ps.executeUpdate();
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(conn != null)
                try { conn.close(); }
                catch (SQLException ignore) {}
        }
    }


    /**
     * Delete by item ID
     * @param id object to delete
     * @return number of items deleted
     * @exception Exception
     */
    public static int delete(ManagedObjectVCMRef id) throws Exception {
        /* Prepared  statement. */
        final String SQL = "delete from " + TABLE_NAME + " where " + COL_ITEMID + "=?";

        /* Update DB. */
        Connection conn = null;
        // Matches the itemId column, so every row for that content item is removed, whatever its
        // job type or publisher.
        PreparedStatement ps = null;
        try {
            conn = ConfigUtil.getASConnection();
            ps = conn.prepareStatement(SQL);

            /* Bind values. */
            int n=1;
            ps.setString(n++, id.getId());

            return ps.executeUpdate();
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(conn != null)
                try { conn.close(); }
                catch (SQLException ignore) {}
        }
    }


    /**
     * Delete by auto publisher.
     * @param publisher auto publisher
     * @return number of items deleted
     * @exception Exception
     */
    public static int delete(AutoPublisher publisher) throws Exception {
        /* Prepared  statement. */
        final String SQL = "delete from " + TABLE_NAME + " where " + COL_PUBID + "=?";

        /* Update DB. */
        Connection conn = null;
        // Removes every row of the publisher across all items and job types, and returns how many
        // were deleted.
        PreparedStatement ps = null;
        try {
            conn = ConfigUtil.getASConnection();
            ps = conn.prepareStatement(SQL);

            /* Bind values. */
            int n=1;
            ps.setString(n++, publisher.getId().getId());

            return ps.executeUpdate();
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(conn != null)
                try { conn.close(); }
                catch (SQLException ignore) {}
        }
    }


    /**
     * Select items by critera.
     * @param minimum min date, inclusive
     * @param maximum max date, inclusive
     * @param id id
     * @param itemId item id
     * @param jobType job type
     * @param pub publisher
     * @param enlister enlister
     * @param notified notified
     * @param jobId job id
     * @param status item status
     * @param max maximum number of items
     * @return array of matching auto publish items
     */
    public static AutoPublishItem[] select(Date minimum, Date maximum, ObjectId id,
            ManagedObjectVCMRef itemId, JobType jobType, AutoPublisher pub,
            String enlister, Boolean notified, ObjectId jobId, AutoPublishItemStatus status,
            int max) throws Exception {

        /* Prepared  statement. */
        final String SQL =
            "select " + COL_ID + "," + COL_TIMESTAMP + "," + COL_ITEMID + "," + "objectTypeId" + "," + COL_JOBTYPE + "," + COL_PUBID + "," + COL_ENLISTER + "," + COL_NOTIFIED + "," + COL_JOBID + "," + TABLE_NAME + "." + COL_STATUS + " "
            + "from " + TABLE_NAME + "," + "vgnAsMoMetaData"
            + " where " + COL_ITEMID + "=" + "contentMgmtId"
            + new String(minimum == null ? "" : " and " + COL_TIMESTAMP + ">=?")
            + new String(maximum == null ? "" : " and " + COL_TIMESTAMP + "<=?")
            + new String(id == null ? "" : " and " + COL_ID + "=?" )
            + new String(itemId == null ? "": " and " + COL_ITEMID + "=?")
            + new String(jobType == null ? "": " and " + COL_JOBTYPE + "=?")
            + new String(pub == null ? "" : " and " + COL_PUBID + "=?")
            + new String(enlister == null ? "" : " and " + COL_ENLISTER + "=?")
            + new String(notified == null ? "" : " and " + COL_NOTIFIED + "=?")
            + new String(jobId == null ? "" : " and " + COL_JOBID + "=?")
            + new String(status == null ? "" : " and " + TABLE_NAME + "." + COL_STATUS + "=?")
            + " order by " + COL_TIMESTAMP;

        /* Results. */
        ArrayList items = new ArrayList();

        /* Update DB. */
        DbConnection dbConnection = null;
        // The query joins vgnAsMoMetaData on itemId = contentMgmtId, so rows whose item has no
        // metadata row are never returned; its objectTypeId column fills type. Each non-null
        // argument appends one "and column=?" clause. Status is qualified with the table name so
        // it names this table's column in the join. Results come back in timestamp order.
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            dbConnection = DaoUtil.getDbConnection();
            ps = dbConnection.getConnection().prepareStatement(SQL);

            Dbms dbms = dbConnection.getDbms();

            /* Bind values. */
            int n=1;
            // Parameters are bound under the same null tests and in the same order as the clauses
            // were appended. With only minimum and pub given, the SQL ends in "timestamp>=? and
            // pubId=?" and they bind at 1 and 2; dates go in as milliseconds, and both bounds are
            // inclusive.
            if(minimum != null)
                ps.setLong(n++, minimum.getTime());
            if(maximum != null)
                ps.setLong(n++, maximum.getTime());
            if(id != null)
                ps.setString(n++, id.getId());
            if(itemId != null)
                ps.setString(n++, itemId.getId());
            if(jobType != null)
                ps.setString(n++, jobType.toString());
            if(pub != null)
                ps.setString(n++, pub.getId().getId());
            if(enlister != null)
                ps.setString(n++, enlister);
            if(notified != null)
                dbms.setBoolean(ps, n++, notified.booleanValue());
            if(jobId != null)
                ps.setString(n++, jobId.getId());
            if(status != null)
                ps.setString(n++, status.toString());

            /* Fetch rows up to max. */
            rs = ps.executeQuery();
            // The size test runs after rs.next(), so once max rows are kept the cursor moves one
            // row further before the loop stops; a max of 0 or less returns an empty array.
            while(rs.next() && items.size() < max) {
                n=1;
                // The argument variables id, itemId, jobType, enlister, notified, jobId and status
                // are reused for each row's values; their filter values are not needed once
                // binding is done.
                id          = new ObjectId(rs.getString(n++));
                Date timestamp  = new Date(rs.getLong(n++));
                itemId      = new ManagedObjectVCMRef(rs.getString(n++));
                // The fourth column is objectTypeId from the join and becomes the item's type.
                AsObjectType type      = AsObjectType.getInstance(rs.getString(n++));
                jobType     = JobType.getInstance(rs.getString(n++));
                ObjectId pubId      = new ObjectId(rs.getString(n++));
                enlister    = rs.getString(n++);
                notified    = dbms.getBoolean(rs, n++);
                jobId       = new ObjectId(rs.getString(n++));
                status      = AutoPublishItemStatus.getInstance(rs.getString(n++));

                AutoPublishItemDao dao = new AutoPublishItemDao();
                dao.id = id;
                dao.timestamp = timestamp;
                dao.item = itemId;
                dao.type = type;
                dao.jobType = jobType;
                // The publisher is looked up by id through AutoPublisherUtil for each row rather
                // than taken from the pub argument, so there is one lookup per returned row.
                dao.publisher = AutoPublisherUtil.findById(pubId);
                dao.enlister = enlister;
                dao.notified = notified;
                dao.jobId = jobId;
                dao.status = status;

                items.add(dao);
            }
        }
        finally {
            if(rs != null)
                try { rs.close(); }
                catch (SQLException ignore) {}
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(dbConnection != null)
                try { dbConnection.closeConnection(); }
                catch (Exception ignore) {}
        }

        /* Return results. */
        return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
    }


    /**
     * Get items to delist.
     * @param itemId content
     * @param pub auto publisher
     * @return items
     */
    public static AutoPublishItem[] findForDelist(ManagedObjectVCMRef itemId, AutoPublisher pub)
            throws Exception {
        /* Prepared  statement. */
        final String SQL =
            "select " + COL_ID+ "," + COL_TIMESTAMP + "," + COL_ITEMID + "," + COL_JOBTYPE + "," + COL_PUBID + "," + COL_ENLISTER + "," + COL_NOTIFIED + "," + COL_JOBID + "," + COL_STATUS + " from " + TABLE_NAME + " "
            + "where " + COL_ITEMID + "=? and " + COL_PUBID + "=?"
            + " order by " + COL_TIMESTAMP;

        /* Results. */
        ArrayList items = new ArrayList();

        /* Update DB. */
        DbConnection dbConnection = null;
        // Unlike select, this reads the item table alone, without the metadata join, so rows are
        // returned even when their item has no metadata. Every matching row is returned, oldest
        // timestamp first, with no limit.
        PreparedStatement ps = null;
        ResultSet rs = null;
        Dbms dbms = null;
        try {
            dbConnection = DaoUtil.getDbConnection();
            dbms = dbConnection.getDbms();
            ps = dbConnection.getConnection().prepareStatement(SQL);

            /* Bind values. */
            int n=1;
            // Both arguments are dereferenced to bind the two WHERE parameters, so neither may be
            // null.
            ps.setString(n++, itemId.getId());
            ps.setString(n++, pub.getId().getId());

            /* Fetch rows. */
            rs = ps.executeQuery();
            while(rs.next()) {
                n=1;
                ObjectId id = new ObjectId(rs.getString(n++));
                Date timestamp = new Date(rs.getLong(n++));
                // itemId is reused to hold each row's value.
                itemId = new ManagedObjectVCMRef(rs.getString(n++));
                JobType jobType = JobType.getInstance(rs.getString(n++));
                ObjectId pubId = new ObjectId(rs.getString(n++));
                String enlister = rs.getString(n++);
                Boolean notified = dbms.getBoolean(rs, n++);
                ObjectId jobId = new ObjectId(rs.getString(n++));
                AutoPublishItemStatus status = AutoPublishItemStatus.getInstance(rs.getString(n++));

                AutoPublishItemDao dao = new AutoPublishItemDao();
                dao.id = id;
                dao.timestamp = timestamp;
                dao.item = itemId;
                // No type column is read here, so every returned item carries UNDEFINED.
                dao.type = AsObjectType.UNDEFINED;
                dao.jobType = jobType;
                dao.publisher = AutoPublisherUtil.findById(pubId);
                dao.enlister = enlister;
                dao.notified = notified;
                dao.jobId = jobId;
                dao.status = status;

                items.add(dao);
            }
        }
        finally {
            if(rs != null)
                try { rs.close(); }
                catch (SQLException ignore) {}
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(dbConnection != null)
                try { dbConnection.closeConnection(); }
                catch (Exception ignore) {}
        }

        /* Return results. */
        return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
    }


    /**
     * Update the notified, jobId and status fields for the given item ids.
     * Null values are left unchanged.
     * @param itemIds updating these items
     * @param jobType job type of the items
     * @param publisher auto publisher of the items
     * @param notified new notified flag, or null
     * @param jobId new job id, or null
     * @param status new status, or null
     * @exception Exception
     */
    public static void update(ObjectId itemIds[], JobType jobType, AutoPublisher publisher,
            Boolean notified, ObjectId jobId, AutoPublishItemStatus status) throws Exception {
        /* Prepared statement. */
        final String SQL =
            "update " + TABLE_NAME + " set " + COL_ITEMID + "=" + COL_ITEMID
            + new String(notified == null ? "" : "," + COL_NOTIFIED + "=?" )
            + new String(jobId == null ? "" : "," + COL_JOBID + "=?" )
            + new String(status == null ? "" : "," + COL_STATUS + "=?" )
            + " where " + COL_ITEMID + "=?" + " and " + COL_JOBTYPE + "=?" + " and " + COL_PUBID + "=?";

        /* Update DB. */
        DbConnection dbconn = null;
        // The SET clause starts with the no-op itemId=itemId so the statement stays valid and each
        // optional assignment can begin with a comma. With all three new values null, the batch
        // still runs but changes nothing.
        PreparedStatement ps = null;
        Dbms dbms = null;
        try {
            dbconn = DaoUtil.getDbConnection();
            dbms = dbconn.getDbms();
            ps = dbconn.getConnection().prepareStatement(SQL);

            /* Bind values. */
            for (int i = 0; i < itemIds.length; i++) {
                // Binds go in the order notified, jobId and status (skipping nulls), then the
                // three WHERE keys. With only status given, status binds at 1, the item id at 2,
                // the job type at 3 and the publisher at 4. Every row gets the same new values;
                // only the item id changes per batch entry.
                int n=1;
                if(notified != null)
                    dbms.setBoolean(ps, n++, notified);
                if(jobId != null)
                    ps.setString(n++, jobId.getId());
                if(status != null)
                    ps.setString(n++, status.toString());

                // Each entry of itemIds is matched against the itemId column, not the row id,
                // together with the shared job type and publisher.
                ps.setString(n++, itemIds[i].getId());
                ps.setString(n++, jobType.toString());
                ps.setString(n++, publisher.getId().getId());

                ps.addBatch();
            }

            /* Update DB. */
            ps.executeBatch();
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(dbconn != null)
                try { dbconn.closeConnection(); }
                catch (Exception ignore) {}
        }
    }


    /**
     * Mark the given items as "pending", and related to the given job ID.
     * @param ids item ids to mark
     * @param jobId job id
     */
    public static void publish(ObjectId ids[], ObjectId jobId) throws Exception {
        /* Prepared statement. */
        String SQL;
        // The pending status is written as a literal from PENDING_STR rather than a parameter, so
        // only the job id and item id are bound. Rows match on itemId alone, so every row of each
        // item, of any job type or publisher, becomes pending under jobId.
        SQL = "update " + TABLE_NAME + " set "
            + COL_STATUS + "='" + AutoPublishItemStatus.PENDING_STR + "'" + ","
            + COL_JOBID + "=?"
            + " where " + COL_ITEMID + "=?";

        /* Update DB. */
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = ConfigUtil.getASConnection();
            ps = conn.prepareStatement(SQL);
            // Parameters sit at fixed indexes 1 and 2 for each entry, and the same jobId goes into
            // every row.
            for(int i = 0; i < ids.length; i++) {
                ps.setString(1, jobId.getId());
                ps.setString(2, ids[i].getId());
                ps.addBatch();
            }
            ps.executeBatch();
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(conn != null)
                try { conn.close(); }
                catch (SQLException ignore) {}
        }
    }


    /**
     * Get all job ids for the given publisher and state.
     * @param publisher auto publisher
     * @param status item status
     * @param max maximum number of job ids to retrieve
     * @return array of job ids
     */
    public static ObjectId[] getJobs(AutoPublisher publisher, AutoPublishItemStatus status, int max)
            throws Exception {
        /* Prepared statement. */
        final String SQL =
            "select distinct " + COL_JOBID + " from " + TABLE_NAME + " "
            + "where " + COL_PUBID + "=? and " + COL_STATUS + "=?";

        /* Results. */
        ArrayList ids = new ArrayList();

        /* Query DB. */
        Connection conn = null;
        // distinct yields each job id once even when many items share it. No order is requested,
        // so which ids fall within the max limit depends on the order the database returns rows.
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = ConfigUtil.getASConnection();
            ps = conn.prepareStatement(SQL);

            /* Bind values. */
            int n=1;
            // Status is matched by its toString form, the same form the insert methods store.
            ps.setString(n++, publisher.getId().getId());
            ps.setString(n++, status.toString());

            /* Fetch rows. */
            rs = ps.executeQuery();
            // Same loop shape as select, so a max of 0 or less returns an empty array.
            while(rs.next() && ids.size() < max) {
                ObjectId oid = new ObjectId(rs.getString(1));
                ids.add(oid);
            }
        }
        finally {
            if(rs != null)
                try { rs.close(); }
                catch (SQLException ignore) {}
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(conn != null)
                try { conn.close(); }
                catch (SQLException ignore) {}
        }

        /* Return results. */
        return (ObjectId[])ids.toArray(new ObjectId[ids.size()]);
    }


    /**
     * Delete all pending items for the given job.
     * @param jobId job id
     * @return rows deleted
     */
    public static int deleteJob(ObjectId jobId) throws Exception {
        /* Prepared statement. */
        final String SQL =
            "delete from " + TABLE_NAME + " where " + COL_JOBID + "=? and " + COL_STATUS + "=?";

        /* Update DB. */
        Connection conn = null;
        // Only rows with this job id and the pending status are deleted; the job's rows in any
        // other status stay.
        PreparedStatement ps = null;
        try {
            conn = ConfigUtil.getASConnection();
            ps = conn.prepareStatement(SQL);

            /* Bind values. */
            int n=1;
            // The pending value is bound as a parameter here, while publish writes it as a
            // literal; both come from PENDING_STR, so they match.
            ps.setString(n++, jobId.getId());
            ps.setString(n++, AutoPublishItemStatus.PENDING_STR);

            return ps.executeUpdate();
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(conn != null)
                try { conn.close(); }
                catch (SQLException ignore) {}
        }
    }


    /**
     * Update notified.
     * @param items update these items
     * @exception Exception
     */
    public static void setNotified(AutoPublishItem items[]) throws Exception {
        // The flag is always set to true, whatever each item's getNotified returns. Rows are
        // matched by the item, job type and publisher triple, as in update.
        final String SQL = "update " + TABLE_NAME + " set " + COL_NOTIFIED + "=? where "
            + COL_ITEMID + "=?" + " and " + COL_JOBTYPE + "=?" + " and " + COL_PUBID + "=?";

        /* Update DB. */
        DbConnection dbConnection = null;
        PreparedStatement ps = null;
        try {
            dbConnection = DaoUtil.getDbConnection();
            ps = dbConnection.getConnection().prepareStatement(SQL);

            Dbms dbms = dbConnection.getDbms();

            for (int i = 0; i < items.length; i++) {
                /* Bind values. */
                int n=1;
                dbms.setBoolean(ps, n++, true);
                ps.setString(n++, items[i].getItem().getId());
                ps.setString(n++, items[i].getJobType().toString());
                ps.setString(n++, items[i].getPublisher().getId().getId());

                ps.addBatch();
            }

            ps.executeBatch();
        }
        finally {
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(dbConnection != null)
                try { dbConnection.closeConnection(); }
                catch (Exception ignore) {}
        }
    }


    /**
     * Re-create all items for given auto publisher
     * given date.
     * @param pub create for this publisher
     * @param min minumum date, or null for all
     * @return new array of items
     */
    public static AutoPublishItem[] recreate(AutoPublisher pub, Date min)
            throws Exception {

        /* Results. */
        ArrayList items = new ArrayList();

        // Channel items come first in the result, then content items. The items are returned
        // without being written to the table.
        items.addAll(Arrays.asList(recreateChannel(pub, min)));
        items.addAll(Arrays.asList(recreateContent(pub, min)));

        /* Return results. */
        return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
    }


    /**
     * Re-create all items for channel content for given auto publisher
     * given date.
     * @param pub create for this publisher
     * @param min minumum date, or null for all
     * @return new array of items
     */
    private static AutoPublishItem[] recreateContent(AutoPublisher pub, Date min)
            throws Exception {

        /* Table abbreviations. */
        final String MMD = "mmd";
        final String PUB = "pub";
        final String CFA = "cfa";
        final String CHN = "chn";

        /* Prepared statement. */
        final String SQL =
            "select distinct " + MMD + "." + "contentMgmtId" + "," + MMD + "." + "publishDate" + "," + MMD + "." + "unpublishDate" + " "
            + "from " + "vgnAsMoMetaData" + " " + MMD
            + "," + "vgnAutoPublisher" + " " + PUB
            + "," + "vgnAsChannelFileAssociation" + " " + CFA
            + "," + "vgnAsChannel" + " " + CHN
            + " where "
            + PUB + "." + "id" + "=?"
            + " and "
            + PUB + "." + "siteId" + "=" + CHN + "." + "siteId"
            + " and "
            + CHN + "." + "id" + "=" + CFA + "." + "channelId"
            + " and "
            + MMD + "." + "contentMgmtId" + "=" + CFA + "." + "vcmObjectId"
            + " and ("
            // Items that have not been published but should be published.
            + "(" + MMD + "." + "publishDate" + ">=? and " + MMD + "." + "unpublishDate" + "=0)"
            + " or "
            // Items that have been published but will be unpublished at a future date.
            + MMD + "." + "unpublishDate" + ">=?"
            + ")";


        /* Results. */
        ArrayList items = new ArrayList();

        /* Query DB. */
        Connection conn = null;
        // The query joins the publisher's site to its channels, their file associations and the
        // metadata of the associated content; distinct drops repeated rows when content is
        // associated with several channels of the site. It keeps content whose publish date is at
        // or after min with an unpublish date of 0, or whose unpublish date is at or after now.
        PreparedStatement ps = null;
        ResultSet rs = null;
        // A null min becomes one millisecond after the epoch, so a publish date of 0 fails the
        // publishDate>=min test and never yields a publish item.
        if(min == null)
            min = new Date(1);
        // now is taken once, so the SQL bind and the Java filter below compare against the same
        // instant.
        Date now = new Date();
        try {
            conn = ConfigUtil.getASConnection();
            ps = conn.prepareStatement(SQL);

            /* Bind values. */
            int n=1;
            // Binds follow the SQL: publisher id, then min for the publishDate test, then now for
            // the unpublishDate test.
            ps.setString(n++, pub.getId().getId());
            ps.setLong(n++, min.getTime());
            ps.setLong(n++, now.getTime());

            /* Fetch rows. */
            rs = ps.executeQuery();
            while(rs.next()) {
                n=1;
                // The content id string is wrapped in an ObjectId before forming the reference.
                ManagedObjectVCMRef id = new ManagedObjectVCMRef(new ObjectId(rs.getString(n++)));
                Date publish = new Date(rs.getLong(n++));
                // The SQL OR also admits rows published before min that still have a future
                // unpublish date, so both item kinds are decided again below. With min 1000 and
                // now 5000: publish 2000 with unpublish 0 gives only a PUBLISH item; publish 500
                // with unpublish 6000 gives only an UNPUBLISH item; publish 2000 with unpublish
                // 6000 gives both.
                Date unpublish = new Date(rs.getLong(n++));

                // Publish date in range and not already unpublished.
                if(publish.getTime() >= min.getTime()
                        && (unpublish.getTime() == 0 || unpublish.getTime() >= now.getTime())) {
                    // Make publish item.
                    AutoPublishItem itemPublish = new AutoPublishItem(publish, id, JobType.PUBLISH, pub);
                    items.add(itemPublish);
                }

                // If unpublish in range.
                if(unpublish.getTime() >= now.getTime()) {
                    // Make unpublish item.
                    AutoPublishItem itemUnpublish = new AutoPublishItem(unpublish, id, JobType.UNPUBLISH, pub);
                    // The UNPUBLISH item is built from the unpublish date, so one content row can
                    // add two items to the result.
                    items.add(itemUnpublish);
                }
            }
        }
        finally {
            if(rs != null)
                try { rs.close(); }
                catch (SQLException ignore) {}
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(conn != null)
                try { conn.close(); }
                catch (SQLException ignore) {}
        }

        /* Return results. */
        return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
    }


    /**
     * Re-create all items for channels for given auto publisher
     * given date.
     * @param pub create for this publisher
     * @param min minumum date, or null for all
     * @return new array of items
     */
    private static AutoPublishItem[] recreateChannel(AutoPublisher pub, Date min)
            throws Exception {

        /* Table abbreviations. */
        final String MMD = "mmd";
        final String MAP = "map";
        final String PUB = "pub";
        final String CHN = "chn";

        /* Prepared statement. */
        final String SQL =
            "select " + MMD + "." + "contentMgmtId" + "," + MMD + "." + "publishDate" + "," + MMD + "." + "unpublishDate" + " "
            + "from " + "vgnAsMoMetaData" + " " + MMD
            + "," + "vgnAsMoMap" + " " + MAP
            + "," + "vgnAutoPublisher" + " " + PUB
            + "," + "vgnAsChannel" + " " + CHN
            + " where " + PUB + "." + "id" + "=?"
            + " and " + PUB + "." + "siteId" + "=" + CHN + "." + "siteId"
            + " and " + CHN + "." + "id" + "=" + MAP + "." + "keyString1"
            + " and " + MAP + "." + "recordId" + "=" + MMD + "." + "contentMgmtId"
            + " and " + MMD + "." + "publishDate" + ">=?";

        /* Results. */
        ArrayList items = new ArrayList();

        /* Query DB. */
        Connection conn = null;
        // This query reaches content through vgnAsMoMap, joining its keyString1 to the site's
        // channel ids and its recordId to the metadata. It keeps rows whose publish date is at or
        // after min, with no distinct and no unpublish test, unlike recreateContent.
        PreparedStatement ps = null;
        ResultSet rs = null;
        // A null min becomes one millisecond after the epoch, as in recreateContent, so a publish
        // date of 0 is left out.
        if(min == null)
            min = new Date(1);
        Date now = new Date();
        try {
            conn = ConfigUtil.getASConnection();
            ps = conn.prepareStatement(SQL);

            /* Bind values. */
            int n=1;
            // Only the publisher id and min are bound.
            ps.setString(n++, pub.getId().getId());
            ps.setLong(n++, min.getTime());

            /* Fetch rows. */
            rs = ps.executeQuery();
            while(rs.next()) {
                n=1;
                ManagedObjectVCMRef id = new ManagedObjectVCMRef(new ObjectId(rs.getString(n++)));
                // Each row becomes exactly one PUBLISH item built from its publish date.
                Date publish = new Date(rs.getLong(n++));
                AutoPublishItem itemPublish = null;
                itemPublish = new AutoPublishItem(publish, id, JobType.PUBLISH, pub);
                items.add(itemPublish);
            }
        }
        finally {
            if(rs != null)
                try { rs.close(); }
                catch (SQLException ignore) {}
            if(ps != null)
                try { ps.close(); }
                catch (SQLException ignore) {}
            if(conn != null)
                try { conn.close(); }
                catch (SQLException ignore) {}
        }

        /* Return results. */
        return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
    }


}
