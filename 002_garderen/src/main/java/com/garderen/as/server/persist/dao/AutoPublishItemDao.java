/*
 * Stores auto-publish queue entries in the vgnAutoPublishItem table using static JDBC methods.
 * These methods create and drop the table, insert, update, delete and query rows, and rebuild
 * candidate entries from content metadata. Each row has its own id, but most updates match on the
 * (itemId, jobType, pubId) triple, while publish and the item-level delete match on itemId alone.
 * Every method except install and uninstall takes a new connection from ConfigUtil.getASConnection
 * and closes its result set, statement and connection in finally blocks, ignoring errors on close.
 * publish, getJobs and deleteJob share the PENDING status and the job id: publish stamps rows with
 * both, getJobs lists job ids by status, and deleteJob removes a job's rows only while they are
 * still PENDING.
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
 * Subclasses AutoPublishItem so the static methods can assign its fields directly when they build
 * or read rows; instances add no state of their own.
 */
public class AutoPublishItemDao extends AutoPublishItem {

	// logging                                                                                                                                                                        
	private static final ContextLogger log = LoggingManager.getContextLogger(AutoPublishItemDao.class);

	// constants                                                                                                                                                                      
	public static final String TABLE_NAME  = "vgnAutoPublishItem";
	/**
	 * Column names shared by the DDL and every statement; changing one changes the SQL everywhere
	 * but not the schema of a table already created by install.
	 */
	public static final String COL_ID = "id";                
	public static final String COL_TIMESTAMP  = "timestamp";     
	public static final String COL_ITEMID  = "itemId";          
	public static final String COL_JOBTYPE = "jobType";         
	public static final String COL_PUBID  = "pubId";           
	public static final String COL_ENLISTER  = "enlister";        
	public static final String COL_NOTIFIED  = "notified";        
	public static final String COL_JOBID  = "jobId";           
	public static final String COL_STATUS  = "status";          

	/**
	 * Private, so instances come only from the static methods, which fill the inherited fields one
	 * by one.
	 */
	private AutoPublishItemDao() {
	}

	/**
	 * Creates the table using DBMS-specific types from env.getDbms(); jobId and status are the
	 * only nullable columns, and the rest are declared not null. The connection comes from env and
	 * only the statement is closed here; any SQLException, such as one for an existing table,
	 * reaches the caller.
	 */
	public static void install(EnvironBase env) throws SQLException {
		if (log.isDebugEnabled())
			log.debug("install");
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +
									     COL_ID       + " " + env.getDbms().getCharType(40)       + " not null" + ", " +
									     COL_TIMESTAMP      + " " + env.getDbms().getBigIntType()                    + " not null" + ", " +
									     COL_ITEMID   + " " + env.getDbms().getCharType(40)       + " not null" + ", " +
									     COL_JOBTYPE  + " " + env.getDbms().getStringType(16)     + " not null" + ", " +
									     COL_PUBID    + " " + env.getDbms().getCharType(40)       + " not null" + ", " +
									     COL_ENLISTER + " " + env.getDbms().getStringType(80) + " not null" + ", " +
									     COL_NOTIFIED + " " + env.getDbms().getBooleanType()                   + " not null" + ", " +
									     COL_JOBID    + " " + env.getDbms().getCharType(40)       + " " + env.getDbms().nullable() + ", " +
									     COL_STATUS   + " " + env.getDbms().getStringType(32)  + " " + env.getDbms().nullable() +
									     ")");
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Drops the table; any SQLException, including one for a missing table, is logged at debug
	 * level and swallowed, so the caller never sees a failure.
	 */
	public static void uninstall(EnvironBase env) {
		if (log.isDebugEnabled())
			log.debug("uninstall");
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
		} catch (SQLException e) {
			log.debug("uninstall exception", e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Copies the caller's item into a new DAO, applies defaults, writes one row and returns the
	 * DAO. The caller therefore gets back the generated id and the effective enlister and status
	 * rather than its own unchanged object.
	 */
	public static AutoPublishItem insert(AutoPublishItem item) throws Exception {
		String SQL = "insert into " + TABLE_NAME +
			" ( " +
			COL_ID         + "," +
			COL_TIMESTAMP        + "," +
			COL_ITEMID     + "," +
			COL_JOBTYPE    + "," +
			COL_PUBID      + "," +
			COL_ENLISTER   + "," +
			COL_NOTIFIED   + "," +
			COL_JOBID      + "," +
			COL_STATUS         +
			" ) values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		AutoPublishItemDao dao = new AutoPublishItemDao();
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
		// A null enlister becomes the current user reported by the authorization ops.
		if (dao.getEnlister() == null)
			dao.enlister = ConfigUtil.getAuthzOps().getCurrentUser();
		// Both a null id and an ObjectId whose isNull() is true get a newly generated id.
		if (dao.getId() == null || dao.getId().isNull())
			dao.id = ObjectId.generateNew();
		// Any status whose isReady() is false is replaced with READY before writing; getStatus()
		// must be non-null here because it is dereferenced.
		if (!dao.getStatus().isReady())
			dao.status = AutoPublishItemStatus.READY;
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			// Placeholder order follows the column list above; the timestamp is stored as epoch
			// milliseconds and notified as 1 or 0.
			int n = 1;
			ps.setString(n++, dao.getId().getId());
			ps.setLong  (n++, dao.getTimestamp().getTime());
			ps.setString(n++, dao.getItem().getId());
			ps.setString(n++, dao.getJobType().toString());
			ps.setString(n++, dao.getPublisher().getId().getId());
			ps.setString(n++, dao.getEnlister());
			ps.setInt   (n++, dao.getNotified() ? 1 : 0);
			// getJobId() is dereferenced, so the item must carry a job id object even though the
			// column itself is nullable.
			ps.setString(n++, dao.getJobId().getId());
			ps.setString(n++, dao.getStatus().toString());
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}

		return dao;
	}

	/**
	 * Applies the same defaults as the single insert, but writes all rows in one batch on one
	 * statement. The DAOs are not returned, so generated ids do not reach the caller. An empty
	 * array executes an empty batch.
	 */
	public static void insert(AutoPublishItem[] items) throws Exception {
		String SQL = "insert into " + TABLE_NAME +
			" ( " +
			COL_ID         + "," +
			COL_TIMESTAMP        + "," +
			COL_ITEMID     + "," +
			COL_JOBTYPE    + "," +
			COL_PUBID      + "," +
			COL_ENLISTER   + "," +
			COL_NOTIFIED   + "," +
			COL_JOBID      + "," +
			COL_STATUS         +
			" ) values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			for (int i = 0; i < items.length; i++) {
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
				if (dao.getEnlister() == null)
					dao.enlister = ConfigUtil.getAuthzOps().getCurrentUser();
				if (dao.getId() == null || dao.getId().isNull())
					dao.id = ObjectId.generateNew();
				if (!dao.getStatus().isReady())
					dao.status = AutoPublishItemStatus.READY;
				int n = 1;
				ps.setString(n++, dao.getId().getId());
				ps.setLong  (n++, dao.getTimestamp().getTime());
				ps.setString(n++, dao.getItem().getId());
				ps.setString(n++, dao.getJobType().toString());
				ps.setString(n++, dao.getPublisher().getId().getId());
				ps.setString(n++, dao.getEnlister());
				ps.setInt   (n++, dao.getNotified() ? 1 : 0);
				ps.setString(n++, dao.getJobId().getId());
				ps.setString(n++, dao.getStatus().toString());
				// Queues this row's bound values; nothing reaches the database until executeBatch
				// runs after the loop.
				ps.addBatch();
			}
			ps.executeBatch();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Overwrites notified, jobId and status on every row that matches each item's (itemId,
	 * jobType, pubId) triple. The item's own id is not used, so all rows sharing a triple change
	 * together.
	 */
	public static int update(AutoPublishItem[] items) throws Exception {
		String SQL = "update " + TABLE_NAME + " set "  +
			COL_NOTIFIED + "=?," +
			COL_JOBID    + "=?," +
			COL_STATUS   + "=?" +
			" where " +
			COL_ITEMID + "=?" + " and " +
			COL_JOBTYPE  + "=?" + " and " +
			COL_PUBID  + "=?";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			for (int i = 0; i < items.length; i++) {
				int n = 1;
				ps.setInt   (n++, items[i].getNotified() ? 1 : 0);
				ps.setString(n++, items[i].getJobId().getId());
				ps.setString(n++, items[i].getStatus().toString());
				ps.setString(n++, items[i].getItem().getId());
				ps.setString(n++, items[i].getJobType().toString());
				ps.setString(n++, items[i].getPublisher().getId().getId());
				ps.addBatch();
			}
			int[] updateCounts = ps.executeBatch();
			int totalUpdateCount = 0;
			// Only positive counts are summed, because JDBC drivers may report SUCCESS_NO_INFO
			// (-2) or EXECUTE_FAILED (-3) for a batch entry. For counts {1, -2, 0, 3} the total is
			// 4.
			for (int i = 0; i < updateCounts.length; i++) {
				if (updateCounts[i] > 0)
					totalUpdateCount += updateCounts[i];
			}
			return totalUpdateCount;
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Removes the row with this entry id and returns the number of rows deleted, 0 when none
	 * match.
	 */
	public static int delete(ObjectId id) throws Exception {
		String SQL = "delete from " + TABLE_NAME + " where " +
			COL_ID + "=?";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			int n = 1;
			ps.setString(n++, id.getId());
			return ps.executeUpdate();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Removes every entry for the managed object across all job types and publishers, returning
	 * the count.
	 */
	public static int delete(ManagedObjectVCMRef id) throws Exception {
		String SQL = "delete from " + TABLE_NAME + " where " +
			COL_ITEMID + "=?";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			int n = 1;
			ps.setString(n++, id.getId());
			return ps.executeUpdate();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Removes every entry that belongs to the publisher, returning the count.
	 */
	public static int delete(AutoPublisher publisher) throws Exception {
		String SQL = "delete from " + TABLE_NAME + " where " +
			COL_PUBID + "=?";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			int n = 1;
			ps.setString(n++, publisher.getId().getId());
			return ps.executeUpdate();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Returns up to max entries joined with vgnAsMoMetaData, filtered by whichever arguments are
	 * non-null and ordered by timestamp. The join sits in the where clause, so an entry whose
	 * itemId has no matching contentMgmtId is not returned.
	 */
	public static AutoPublishItem[] select(Date minimum, Date maximum, ObjectId id,
										   ManagedObjectVCMRef itemId,
										   JobType jobType, AutoPublisher pub,
										   String enlister, Boolean notified,
										   ObjectId jobId, AutoPublishItemStatus status, int max)
		throws Exception {
		// Each non-null filter appends one "and col=?" clause. The binding block below must test
		// the same arguments in the same order so placeholder positions line up: with only jobType
		// and status given, jobType binds to 1 and status to 2. Status is qualified with the table
		// name so it names this table's column.
		String SQL = "select " +
			COL_ID + "," + COL_TIMESTAMP + "," +
			COL_ITEMID  + "," + "objectTypeId" + "," +  //get the AsObjectType from vgnAsMoMetaData 
			COL_JOBTYPE + "," +
			COL_PUBID  + "," + COL_ENLISTER + "," +
			COL_NOTIFIED + "," +  COL_JOBID + ","+
			TABLE_NAME +"." +  COL_STATUS +
			" from " + TABLE_NAME + "," + "vgnAsMoMetaData" +       //also retrieve objectTypeID from vgnAsMoMetaData
			" where " + COL_ITEMID + "=" + "contentMgmtId" +
			new String(minimum == null ? "" :
					   " and " + COL_TIMESTAMP + ">=?") +
			new String(maximum == null ? "" :
					   " and " + COL_TIMESTAMP + "<=?") +
			new String(id == null ? "" :
					   " and " + COL_ID + "=?") +
			new String(itemId == null ? "" :
					   " and " + COL_ITEMID + "=?") +
			new String(jobType == null ? "" :
					   " and " + COL_JOBTYPE + "=?") +
			new String(pub == null ? "" :
					   " and " + COL_PUBID + "=?") +
			new String(enlister == null ? "" :
					   " and " + COL_ENLISTER + "=?") +
			new String(notified == null ? "" :
					   " and " + COL_NOTIFIED + "=?") +
			new String(jobId == null ? "" :
					   " and " + COL_JOBID + "=?") +
			new String(status == null ? "" :
					   " and " + TABLE_NAME +"." + COL_STATUS + "=?") +
			" order by " + COL_TIMESTAMP;
		ArrayList items = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			// Minimum and maximum bound the stored epoch-millisecond timestamp inclusively;
			// notified binds as 1 or 0 to match how it is written.
			int n = 1;
			if (minimum != null)
				ps.setLong  (n++, minimum.getTime());
			if (maximum != null)
				ps.setLong  (n++, maximum.getTime());
			if (id != null)
				ps.setString(n++, id.getId());
			if (itemId != null)
				ps.setString(n++, itemId.getId());
			if (jobType != null)
				ps.setString(n++, jobType.toString());
			if (pub != null)
				ps.setString(n++, pub.getId().getId());
			if (enlister != null)
				ps.setString(n++, enlister);
			if (notified != null)
				ps.setInt   (n++, notified.booleanValue() ? 1 : 0);
			if (jobId != null)
				ps.setString(n++, jobId.getId());
			if (status != null)
				ps.setString(n++, status.toString());

			rs = ps.executeQuery();
			// Collection stops once max rows are kept, and a max of 0 or less returns an empty
			// array. rs.next() is evaluated first, so when the limit is reached one more row is
			// fetched than is kept.
			while (rs.next() && items.size() < max) {
				n = 1;
				// The filter parameters are reused to hold this row's values, since binding is
				// already finished.
				id = new ObjectId(rs.getString(n++));
				Date timestamp = new Date(rs.getLong(n++));
				itemId = new ManagedObjectVCMRef(rs.getString(n++));
				// Column 4 is objectTypeId from the joined metadata row, which is why this query
				// can fill type and findForDelist cannot.
				AsObjectType type = AsObjectType.getInstance(rs.getString(n++));  //from vgnAsMoMetaData
				jobType = JobType.getInstance(rs.getString(n++));
				ObjectId pubId = new ObjectId(rs.getString(n++));
				enlister = rs.getString(n++);
				notified = new Boolean(rs.getBoolean(n++));
				jobId = new ObjectId(rs.getString(n++));
				status = AutoPublishItemStatus.getInstance(rs.getString(n++));
				AutoPublishItemDao dao = new AutoPublishItemDao();
				dao.id = id;
				dao.timestamp = timestamp;
				dao.item = itemId;
				dao.type = type;
				dao.jobType = jobType;
				// The publisher object is looked up by id for each row, so a result of n entries
				// makes n lookups.
				dao.publisher = AutoPublisherUtil.findById(pubId);
				dao.enlister = enlister;
				dao.notified = notified;
				dao.jobId = jobId;
				dao.status = status;
				items.add(dao);
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
	}

	/**
	 * Returns every entry for one managed object and publisher in timestamp order, with no limit.
	 * There is no join, so rows are found even when the object has no metadata row.
	 */
	public static AutoPublishItem[] findForDelist(ManagedObjectVCMRef itemId, AutoPublisher pub) throws Exception {
		String SQL = "select " +
			COL_ID + "," + COL_TIMESTAMP + "," +
			COL_ITEMID  + "," + COL_JOBTYPE + "," + COL_PUBID  + "," +
			COL_ENLISTER + "," + COL_NOTIFIED + "," + COL_JOBID + "," + COL_STATUS +
			" from " + TABLE_NAME +
			" where " + COL_ITEMID + "=? and " + COL_PUBID + "=?" +
			" order by " + COL_TIMESTAMP;
		ArrayList items = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			int n = 1;
			ps.setString(n++, itemId.getId());
			ps.setString(n++, pub.getId().getId());

			rs = ps.executeQuery();
			while (rs.next()) {
				n = 1;
				ObjectId id = new ObjectId(rs.getString(n++));
				Date timestamp = new Date(rs.getLong(n++));
				itemId = new ManagedObjectVCMRef(rs.getString(n++));
				JobType jobType = JobType.getInstance(rs.getString(n++));
				ObjectId pubId = new ObjectId(rs.getString(n++));
				String enlister = rs.getString(n++);
				Boolean notified = new Boolean(rs.getBoolean(n++));
				ObjectId jobId = new ObjectId(rs.getString(n++));
				AutoPublishItemStatus status = AutoPublishItemStatus.getInstance(rs.getString(n++));
				AutoPublishItemDao dao = new AutoPublishItemDao();
				dao.id = id;
				dao.timestamp = timestamp;
				dao.item = itemId;
				// No object type is read in this query, so type is fixed at UNDEFINED.
				dao.type = AsObjectType.UNDEFINED;
				dao.jobType = jobType;
				dao.publisher = AutoPublisherUtil.findById(pubId);
				dao.enlister = enlister;
				dao.notified = notified;
				dao.jobId = jobId;
				dao.status = status;
				items.add(dao);
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
	}

	/**
	 * Sets whichever of notified, jobId and status are non-null on rows that match each item id
	 * together with the given jobType and publisher. jobType and publisher are always bound, so
	 * they are required.
	 */
	public static void update(ObjectId[] itemIds, JobType jobType, AutoPublisher publisher,
							  Boolean notified, ObjectId jobId, AutoPublishItemStatus status)
		throws Exception {
		// The no-op itemId=itemId assignment keeps the SET clause valid when all three optional
		// values are null, and lets each optional assignment begin with a comma.
		String SQL = "update " + TABLE_NAME + " set " +
			COL_ITEMID + "=" + COL_ITEMID +
			new String(notified == null ? "" : "," + COL_NOTIFIED + "=?") +
			new String(jobId == null ? "" : "," + COL_JOBID + "=?") +
			new String(status == null ? "" : "," + COL_STATUS + "=?") +
			" where " +
			COL_ITEMID +   "=?"  +  " and " +   
			COL_JOBTYPE +  "=?"  +  " and " +   
			COL_PUBID +    "=?";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			for (int i = 0; i < itemIds.length; i++) {
				// Optional values bind first, in SET-clause order, followed by the three where
				// keys; with only status given, status binds at 1 and the keys at 2 to 4.
				int n = 1;
				if (notified != null)
					ps.setInt   (n++, notified.booleanValue() ? 1 : 0);
				if (jobId != null)
					ps.setString(n++, jobId.getId());
				if (status != null)
					ps.setString(n++, status.toString());
				ps.setString(n++, itemIds[i].getId());
				ps.setString(n++, jobType.toString());
				ps.setString(n++, publisher.getId().getId());
				ps.addBatch();
			}
			ps.executeBatch();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Marks every row for each given item id PENDING and stamps all of them with the same job id.
	 * Matching is on itemId alone, so rows of every job type and publisher for that item change
	 * together.
	 */
	public static void publish(ObjectId[] ids, ObjectId jobId) throws Exception {
		String SQL = "update " + TABLE_NAME + " set " +
			COL_STATUS + "='" +
			AutoPublishItemStatus.PENDING_STR + "'" + "," +
			COL_JOBID + "=?" +
			" where " + COL_ITEMID + "=?";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			for (int i = 0; i < ids.length; i++) {
				// Indexes are fixed because the statement has exactly two placeholders: job id
				// first, then item id.
				ps.setString(1, jobId.getId());
				ps.setString(2, ids[i].getId());
				ps.addBatch();
			}
			ps.executeBatch();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Lists the distinct job ids of one publisher's rows in the given status, up to max. There is
	 * no order by, so when the limit applies the database decides which ids are kept.
	 */
	public static ObjectId[] getJobs(AutoPublisher publisher, AutoPublishItemStatus status, int max) 
		throws Exception {
		String SQL = "select distinct " + COL_JOBID +
			" from " + TABLE_NAME + " where " + COL_PUBID + "=?" + " and " + COL_STATUS + "=?";
		ArrayList ids = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			int n = 1;
			ps.setString(n++, publisher.getId().getId());
			ps.setString(n++, status.toString());
			rs = ps.executeQuery();
			while (rs.next() && ids.size() < max) {
				ObjectId oid = new ObjectId(rs.getString(1));
				ids.add(oid);
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return (ObjectId[])ids.toArray(new ObjectId[ids.size()]);
	}

	/**
	 * Deletes a job's rows only while they are PENDING, the status that publish writes; rows of
	 * that job in another status stay. Returns the number of rows removed.
	 */
	public static int deleteJob(ObjectId jobId) throws Exception {
		String SQL = "delete from " + TABLE_NAME + " where " +
			COL_JOBID + "=?" + " and " + COL_STATUS + "=?";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			int n = 1;
			ps.setString(n++, jobId.getId());
			ps.setString(n++, AutoPublishItemStatus.PENDING_STR);
			return ps.executeUpdate();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Sets notified to 1 on rows that match each item's (itemId, jobType, pubId) triple, leaving
	 * jobId and status unchanged; the item's own notified value is ignored.
	 */
	public static void setNotified(AutoPublishItem[] items) throws Exception {
		String SQL = "update " + TABLE_NAME + " set " +
			COL_NOTIFIED + "=?" + " where " +
			COL_ITEMID + "=?" + " and " + COL_JOBTYPE + "=?" + " and " +
			COL_PUBID + "=?";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			for (int i = 0; i < items.length; i++) {
				int n = 1;
				ps.setInt   (n++, 1);
				ps.setString(n++, items[i].getItem().getId());
				ps.setString(n++, items[i].getJobType().toString());
				ps.setString(n++, items[i].getPublisher().getId().getId());
				ps.addBatch();
			}
			ps.executeBatch();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Rebuilds candidate entries for one publisher from content metadata: channel-mapped objects
	 * first, then channel-file objects. Duplicates between the two lists are not removed, and
	 * nothing is written to this table.
	 */
	public static AutoPublishItem[] recreate(AutoPublisher pub, Date min) throws Exception {
		ArrayList items = new ArrayList();
		items.addAll(Arrays.<AutoPublishItem>asList
					(recreateChannel(pub, min)));
		items.addAll(Arrays.<AutoPublishItem>asList
					(recreateContent(pub, min)));
		return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
	}

	private static AutoPublishItem[] recreateContent(AutoPublisher pub, Date min) throws Exception {
		final String MMD = "mmd";  //vgnAsMoMetaData
		final String PUB = "pub";  //vgnAutoPublisher
		final String CFA = "cfa";  //vgnAsChannelFileAssociation
		final String CHN = "chn";  //vgnAsChannel
		// Joins the publisher's site to its channels, each channel to its file associations, and
		// each associated object to its metadata. There is no DISTINCT, so an object reached
		// through several associations yields one row, and its items, per association.
		String SQL = "select " + 
			MMD + "." + "contentMgmtId"    + "," +
			MMD + "." + "publishDate"      + "," +
			MMD + "." + "unpublishDate"    +
			" from " + 
			"vgnAsMoMetaData "             + MMD + "," +
			"vgnAutoPublisher "            + PUB + "," +
			"vgnAsChannelFileAssociation " + CFA + "," +
			"vgnAsChannel "                + CHN +
			" where " +
			PUB  + "." + "id" + "=?" +
			" and " +
			PUB  + "." + "siteId"     +
			"=" +
			CHN  + "." + "siteId" +
			" and " +
			CHN  + "." + "id"     +
			"=" +
			CFA  + "." + "channelId" +
			" and " +
			MMD + "." + "contentMgmtId"    +
			"=" +
			CFA + "." + "vcmObjectId"    +
			" and " +
			"(" +
			"(" +
			MMD + "." + "publishDate"      +
			">=?" +
			" and " +
			MMD + "." + "unpublishDate"    +
			"=0" +
			")" + " or " +
			MMD + "." + "unpublishDate"    +
			">=?" +
			")";
		ArrayList items = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// A null minimum becomes 1 ms after the epoch, so a publishDate of 0 fails the publishDate
		// >= min test.
		if (min == null)
			min = new Date(1);
		Date now = new Date();
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			int n = 1;
			ps.setString(n++, pub.getId().getId());
			ps.setLong  (n++, min.getTime());
			ps.setLong  (n++, now.getTime());
			rs = ps.executeQuery();
			while (rs.next()) {
				n = 1;
				ManagedObjectVCMRef id =
					new ManagedObjectVCMRef(new ObjectId(rs.getString(n++)));
				Date publish   = new Date(rs.getLong(n++));
				Date unpublish = new Date(rs.getLong(n++));
				// The where clause only narrows the rows; these checks decide which jobs to
				// create. With min=1000 and now=5000: publish 2000 with unpublish 0 gives only a
				// PUBLISH item; publish 500 with unpublish 6000 gives only an UNPUBLISH item;
				// publish 2000 with unpublish 6000 gives both.
				if (publish.getTime() >= min.getTime() &&
					(unpublish.getTime() == 0 ||
					 unpublish.getTime() >= now.getTime())) {
					AutoPublishItem itemPublish = 
						new AutoPublishItem(publish, id, JobType.PUBLISH, pub);
					items.add(itemPublish);
				}
				// An unpublish date of 0 never passes this test, because now is after the epoch.
				if (unpublish.getTime() >= now.getTime()) {
					AutoPublishItem itemUnpublish = 
						new AutoPublishItem(unpublish, id, JobType.UNPUBLISH, pub);
					items.add(itemUnpublish);
				}
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
	}

	/**
	 * Finds objects mapped to the publisher's site channels through vgnAsMoMap, joined where
	 * keyString1 equals the channel id and recordId equals the object id. Each object with
	 * publishDate >= min becomes a PUBLISH item; unpublish dates produce no items here.
	 */
	private static AutoPublishItem[] recreateChannel(AutoPublisher pub, Date min) throws Exception {
		final String MMD = "mmd";  //vgnAsMoMetaData
		final String MAP = "map";  //vgnAsMoMap
		final String PUB = "pub";  //vgnAutoPublisher
		final String CHN = "chn";  //vgnAsChannel
		String SQL = "select " +
			MMD + "." + "contentMgmtId"    + "," +
			MMD + "." + "publishDate"      + "," +
			MMD + "." + "unpublishDate"    +
			" from " + 
			"vgnAsMoMetaData "                   + MMD + "," +
			"vgnAsMoMap "                        + MAP + "," +
			"vgnAutoPublisher "                  + PUB + "," +
			"vgnAsChannel "                      + CHN +
			" where " +
			PUB  + "." + "id" + "=?" +
			" and " +
			PUB  + "." + "siteId"     +
			"=" +
			CHN  + "." + "siteId" +
			" and " +
			CHN  + "." + "id"     +
			"=" + 
			MAP  + "." + "keyString1"    +
			" and " +
			MAP + "." + "recordId"       +
			"=" +
			MMD + "." + "contentMgmtId"    +
			" and " +
			MMD + "." + "publishDate"      +
			">=?";
		ArrayList items = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// A null minimum becomes 1 ms after the epoch, which excludes a publishDate of 0.
		if (min == null)
			min = new Date(1);
		Date now = new Date();
		try {
			conn = ConfigUtil.getASConnection();
			ps = conn.prepareStatement(SQL);
			int n = 1;
			ps.setString(n++, pub.getId().getId());
			ps.setLong  (n++, min.getTime());
			rs = ps.executeQuery();
			while (rs.next()) {
				n = 1;
				ManagedObjectVCMRef id =
					new ManagedObjectVCMRef(new ObjectId(rs.getString(n++)));
				// Only the first two columns are read. Each row becomes a PUBLISH item timestamped
				// at its publish date, whether that date is past or future.
				Date publish   = new Date(rs.getLong(n++));
				AutoPublishItem itemPublish =
					new AutoPublishItem(publish, id, JobType.PUBLISH, pub);
				items.add(itemPublish);
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ignore) {
				}
			}
		}        
		return (AutoPublishItem[])items.toArray(new AutoPublishItem[items.size()]);
	}
}
