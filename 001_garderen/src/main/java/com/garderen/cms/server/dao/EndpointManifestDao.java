/*
 * Maintains the vgnEndpointManifest table, which records for each endpoint and item the snapshot
 * to send, its order, the job that set it and a status. Each static method prepares one SQL
 * statement on the connection taken from the EnvironBase and binds ObjectIds through
 * ServerObjectId.setParameter in placeholder order. It then runs the statement and closes it while
 * leaving the connection open. Several operations keep two SQL forms and pick one from
 * env.getDbms().supportsMultiUpdateSETParms(): a row-value "set (...) = (select ...)" update or an
 * "update ... from" join, each with its own placeholder count. The insert and update methods mark
 * rows 'Inprocess' with the job's id, which is the key the status, paging, removal and restart
 * methods select on.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class EndpointManifestDao extends EndpointManifestBase {
	private static final ContextLogger logger = LoggingManager.getContextLogger(EndpointManifestDao.class);
	/**
	 * Rows with this status survive removeByEpIdAndJobId, because its delete excludes them; the
	 * value is spliced into that SQL as a literal.
	 */
	public static final String STATUS_SKIPPED = "Skipped";

	/**
	 * Copies a job item into the manifest when the endpoint subscribes to the item's content type
	 * and either to all deployment types (dtId -1) or to the item's own. The not exists clause
	 * skips items the endpoint already has, so a second call for the same job adds nothing.
	 * prevSnapId is not among the inserted columns.
	 */
	static final String SQL_InsertNewItems =
	"insert into vgnEndpointManifest (epId, itemId, snapId, itemOrder, jobId, status) select vs.epId, vjio.itemId, vjio.snapId, vjio.ord, vjio.jobId, 'Inprocess' from vgnJobItemOrder vjio, vgnEpSubscriptions vs, vgnCMSObject vobj  where  vjio.jobId = ? and vs.epId = ? and vobj.id = vjio.itemId and vs.contentTypeId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId) and not exists (select em.itemId from vgnEndpointManifest em where em.epId = vs.epId and em.itemId = vjio.itemId)";
	/**
	 * Insert manifest entries for items to be published that are not in the manifest
	 * of the endpoint already. A cartesian join is needed to match the subjob items to
	 * all subscriptions and determine new content
 	 */

   public static int insertNewEntries(EnvironBase env,
							 ObjectId epId,
							 ObjectId jobId) throws SQLException
   {
			 // The connection belongs to env and is not closed here; only the statement is.
			 Connection conn = env.getConnection();
			 PreparedStatement stmt = null;

			 try
			 {
				stmt = conn.prepareStatement(SQL_InsertNewItems);
				int n=1;
				// Placeholders are jobId then epId, matching SQL_InsertNewItems; the result is the
				// count of inserted rows.
				ServerObjectId.setParameter(stmt,n++,jobId);
				ServerObjectId.setParameter(stmt,n++,epId);
				int result  =  stmt.executeUpdate();

				return result;
			 }

			 finally
			 {
			// A failure while closing is swallowed so it cannot replace an exception thrown by
			// executeUpdate.
			if (stmt != null)
			try { stmt.close(); } catch (SQLException ignore) {}
			 }

   }


/**
 * Builds the search condition that picks up manifest entries
 * whose snapshot differs from the job item's snapshot, so that
 * existing snapshots are overwritten.
 */
 private static String SearchConditionAllowOverwrites(String manifestAlias, String jobItemOrderAlias)
 {
	// With aliases "em" and "vjio" the result is " and (vjio.snapId != em.snapId or vjio.snapId is
	// null or em.snapId is null )". The null tests are needed because != against null is never
	// true in SQL.
	String emSnapId = manifestAlias + "." + "snapId";
	String jioSnapId = jobItemOrderAlias + "." + "snapId";
	StringBuffer sb = new StringBuffer();
	sb.append(" and (").append(jioSnapId).append(" != ").append(emSnapId)
	.append(" or ").append(jioSnapId).append(" is null ")
	.append(" or ").append(emSnapId).append(" is null ").append(")");
	return sb.toString();
 }

/**
 * Moves existing manifest rows of the endpoint to this job's snapshot and order, keeping the old
 * snapshot in prevSnapId. With allowOverwrites a row changes whenever its snapshot differs from
 * the job item's. Without it a row changes only when the job item's snapshot has a higher
 * pubModCount1 or pubModCount2. Returns the count of updated rows.
 */
public static int updateStaleForPublishJob(EnvironBase env,
							  ObjectId jobId,
							  ObjectId epId, boolean allowOverwrites) throws SQLException   {

	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	int result = 0;

	try
	{
		int n=1;
		if (env.getDbms().supportsMultiUpdateSETParms())
		{
			// The row-value form has three placeholders: jobId and epId inside the subquery, then
			// epId again in the outer where.
			stmt = conn.prepareStatement(
			 allowOverwrites ? SQL_UpdateStaleForPublishJob :
							  SQL_UpdateStaleForPublishJobDisallowOverwrites);
				ServerObjectId.setParameter(stmt,n++,jobId);
				ServerObjectId.setParameter(stmt,n++,epId);
				ServerObjectId.setParameter(stmt,n++,epId);
		 }
		 else {
			// The join form names each table once, so jobId and epId are bound once each.
			stmt = conn.prepareStatement(
			allowOverwrites ? SQL_UpdateStaleForPublishJobMsql :
							  SQL_UpdateStaleForPublishJobMsqlDisallowOverwrites);
			ServerObjectId.setParameter(stmt,n++,jobId);
			ServerObjectId.setParameter(stmt,n++,epId);

		 }
		result  =  stmt.executeUpdate();
		return result;
	}
	finally {
		if (stmt != null)
		try { stmt.close(); } catch (SQLException ignore) {}
	}

}

	/**
	 * Search condition that only picks up manifest entries whose
	 * snapshot has lower publish modification counts than the
	 * job item's snapshot.
	 */
	private static String SQL_SearchConditionDisallowOverwrites = "  and (   (   (select snap.pubModCount1        from vgnCMSObject2 snap           where snap.id =  em.snapId)       <       (select snap.pubModCount1        from vgnCMSObject2 snap           where snap.id =  vjio.snapId)   )    or    (  (select snap.pubModCount2        from vgnCMSObject2 snap           where snap.id =  em.snapId)       <       (select snap.pubModCount2        from vgnCMSObject2 snap           where snap.id =  vjio.snapId)   ) )";

	/**
	 * Update manifest entries of an endpoint for items whose content
	 * has changed since the previous publish.
	 */

	//caution multi table update below. losing the vs or obj join in the update causes a
	// cartesian update ! Be very careful about modifying the cartesian join
	static final String SQL_UpdateStaleForPublishJobBase =
	"update vgnEndpointManifest em set( snapId, prevSnapId, itemOrder, jobId, status) =  (select vjio.snapId, em.snapId, vjio.ord, vjio.jobId, 'Inprocess' from vgnJobItemOrder vjio, vgnEpSubscriptions vs, vgnCMSObject vobj where vjio.jobId = ? and  em.epId = ? and  em.itemId =  vjio.itemId) where em.epId = ? and  em.itemId = vjio.itemId and vs.epId = em.epId and vobj.id = vjio.itemId and vs.contentTypeId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId)";

	 /**
	  * Built once at class load: the base update plus the snapshot-differs test on aliases em and
	  * vjio.
	  */
	 final static String SQL_UpdateStaleForPublishJob = SQL_UpdateStaleForPublishJobBase
	 + SearchConditionAllowOverwrites("em", "vjio");

	/**
	 * SQL_SearchConditionDisallowOverwrites is a non-final static declared above. Static fields
	 * initialize in textual order, so moving it below this line would append the text "null"
	 * instead of the condition.
	 */
	final static String SQL_UpdateStaleForPublishJobDisallowOverwrites = SQL_UpdateStaleForPublishJobBase
	+ EndpointManifestDao.SQL_SearchConditionDisallowOverwrites;

	/**
	 * Same change as the row-value update in join form; the manifest table is named in full
	 * because it has no alias here.
	 */
	final static String SQL_UpdateStaleForPublishJobMsqlBase =
	"update vgnEndpointManifest set snapId = vjio.snapId, prevSnapId = vgnEndpointManifest.snapId, itemOrder = vjio.ord, jobId = vjio.jobId, status = 'Inprocess' from vgnJobItemOrder vjio, vgnEpSubscriptions vs, vgnCMSObject vobj where vjio.jobId = ? and vgnEndpointManifest.epId = ? and vgnEndpointManifest.itemId = vjio.itemId and vs.epId = vgnEndpointManifest.epId and vobj.id = vjio.itemId and vs.contentTypeId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId)";
	 final static String SQL_UpdateStaleForPublishJobMsql = SQL_UpdateStaleForPublishJobMsqlBase
	 + SearchConditionAllowOverwrites("vgnEndpointManifest", "vjio");

	 /**
	  * The condition is written for alias em, so its " em.snapId" references are rewritten to the
	  * full table name. The vjio references stay, since this form uses the same alias for the job
	  * item table.
	  */
	 final static String SQL_UpdateStaleForPublishJobMsqlDisallowOverwrites = SQL_UpdateStaleForPublishJobMsqlBase
	 + EndpointManifestDao.SQL_SearchConditionDisallowOverwrites.replace(" em.snapId", " vgnEndpointManifest.snapId");
/**
 * Update manifest entries of an endpoint for an auto unpublish job
 * from the auto staged items of the given stage. The snapshot is
 * cleared and the current snapshot is kept as the previous one.
 */


static final String SQL_UpdateForAutoUnPublishJob =
	"update vgnEndpointManifest em set( snapId, prevSnapId, itemOrder, jobId, status) =  (select  null , em.snapId, vjas.deploymentOrder, vjas.jobId, 'Inprocess' from vgnJobItemAutoStage vjas where vjas.jobId = ? and vjas.stageId = ? and  em.epId = ? and  em.itemId = vjas.itemId) "
	+ "where em.epId = ? and  em.itemId in (select vjas.itemId from vgnJobItemAutoStage vjas where vjas.jobId = ? and vjas.stageId = ? )";

/**
 * Join form of the auto-unpublish update. Placeholders are jobId, stageId and epId; rows of the
 * endpoint whose item is auto-staged for that job and stage get a null snapId, with the old one
 * moved to prevSnapId.
 */
static final String SQL_UpdateForAutoUnPublishJobMsql =
"update vgnEndpointManifest set snapId = null, prevSnapId = vgnEndpointManifest.snapId, itemOrder = vjas.deploymentOrder, jobId = vjas.jobId, status = 'Inprocess' from vgnJobItemAutoStage vjas where vjas.jobId = ? and vjas.stageId = ? and vgnEndpointManifest.epId = ? and vgnEndpointManifest.itemId = vjas.itemId";


/**
 * There is no subscription join here, so every existing row of the endpoint whose item is
 * auto-staged for the job and stage is changed. Items without a manifest row get none, since this
 * only updates. Returns the count of updated rows.
 */
public static int UpdateForAutoUnPublishJob(EnvironBase env,
										ObjectId jobId,
										ObjectId epId, ObjectId stageId) throws SQLException   {

	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	int result = 0;

	try
	{
		int n=1;
		// Both statement forms take jobId, stageId, epId in that order; the multi-SET form then
		// binds epId, jobId and stageId for its outer where.
		if (env.getDbms().supportsMultiUpdateSETParms())
		{
			stmt = conn.prepareStatement(
				SQL_UpdateForAutoUnPublishJob);
				ServerObjectId.setParameter(stmt,n++,jobId);
				ServerObjectId.setParameter(stmt,n++,stageId);
				ServerObjectId.setParameter(stmt,n++,epId);
				ServerObjectId.setParameter(stmt,n++,epId);
				ServerObjectId.setParameter(stmt,n++,jobId);
				ServerObjectId.setParameter(stmt,n++,stageId);

		 }
		 else {
			stmt =  conn.prepareStatement(SQL_UpdateForAutoUnPublishJobMsql);
			ServerObjectId.setParameter(stmt,n++,jobId);
			ServerObjectId.setParameter(stmt,n++,stageId);
			ServerObjectId.setParameter(stmt,n++,epId);
		 }
		result  =  stmt.executeUpdate();
		return result;
	}
	finally {
		if (stmt != null)
		try { stmt.close(); } catch (SQLException ignore) {}
	}

}


/**
 * Row-value form with three placeholders: jobId, epId, epId.
 */
static final String SQL_UpdateAllForPublishJob =
"update vgnEndpointManifest em set( snapId, prevSnapId, itemOrder, jobId, status) =  (select vjio.snapId, em.snapId, vjio.ord, vjio.jobId, 'Inprocess' from vgnJobItemOrder vjio, vgnEpSubscriptions vs, vgnCMSObject vobj where vjio.jobId = ? and  em.epId = ? and  em.itemId =  vjio.itemId) where em.epId = ? and  em.itemId = vjio.itemId and vs.epId = em.epId and vobj.id = vjio.itemId and vs.contentTypeId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId)";

static final String SQL_UpdateAllForPublishJobMsql =
"update vgnEndpointManifest set snapId = vjio.snapId, prevSnapId = vgnEndpointManifest.snapId, itemOrder = vjio.ord, jobId = vjio.jobId, status = 'Inprocess' from vgnJobItemOrder vjio, vgnEpSubscriptions vs, vgnCMSObject vobj where vjio.jobId = ? and vgnEndpointManifest.epId = ? and vgnEndpointManifest.itemId = vjio.itemId and vs.epId = vgnEndpointManifest.epId and vobj.id = vjio.itemId and vs.contentTypeId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId)";
/**
 * Works like updateStaleForPublishJob without a snapshot condition. Every subscribed row of the
 * endpoint whose item is in the job moves to the job's snapshot, even when that snapshot is
 * unchanged, and the old one goes to prevSnapId.
 */
public static int updateAllForPublishJob(EnvironBase env,
										 ObjectId jobId,
										 ObjectId epId) throws SQLException   {

	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	int result = 0;

	try
	{
		int n = 1;
		if (env.getDbms().supportsMultiUpdateSETParms())
		{

			stmt = conn.prepareStatement(SQL_UpdateAllForPublishJob);
			ServerObjectId.setParameter(stmt,n++,jobId);
			ServerObjectId.setParameter(stmt,n++,epId);
			ServerObjectId.setParameter(stmt,n++,epId);

		}
		else {
			stmt = conn.prepareStatement(SQL_UpdateAllForPublishJobMsql);
			ServerObjectId.setParameter(stmt,n++,jobId);
			ServerObjectId.setParameter(stmt,n++,epId);
		}


		result  =  stmt.executeUpdate();
		return result;
	}
	finally {
		if (stmt != null)
		try { stmt.close(); } catch (SQLException ignore) {}
	}

}

/**
 *  Reset manifest entries of the job's items for an endpoint
 *  to in process so they are sent again
 */


static final String SQL_UpdateFailedItemsMsql =
   "update vgnEndpointManifest set snapId = vjio.snapId, itemOrder = vjio.ord, jobId = vjio.jobId, status = 'Inprocess' from vgnJobItemOrder vjio where vjio.jobId = ? and vgnEndpointManifest.epId = ? and vgnEndpointManifest.itemId = vjio.itemId";


  /**
   * Unlike the publish updates, prevSnapId is left as it was and no subscription join applies, so
   * the row keeps the previous snapshot recorded earlier. Placeholders are jobId, epId, epId,
   * jobId.
   */
  static final String SQL_UpdateFailedItems =
	  "update vgnEndpointManifest em set( snapId, itemOrder, jobId, status) =  (select vjio.snapId, vjio.ord, vjio.jobId, 'Inprocess' from vgnJobItemOrder vjio where vjio.jobId = ? and  em.epId = ? and  em.itemId =  vjio.itemId) where em.epId = ? and  em.itemId in (select  vjio.itemId from vgnJobItemOrder vjio  where vjio.jobId = ? )";
/**
 * Returns the count of rows reset; job items that have no manifest row for the endpoint are not
 * added.
 */
public static int updateFailedItems(EnvironBase env,
							  ObjectId jobId, ObjectId epId) throws SQLException   {

	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	int result = 0;

	try
	{
		int n = 1;
		if (env.getDbms().supportsMultiUpdateSETParms())
		{

		   stmt = conn.prepareStatement(SQL_UpdateFailedItems);
					ServerObjectId.setParameter(stmt,n++,jobId);
					ServerObjectId.setParameter(stmt,n++,epId);
					ServerObjectId.setParameter(stmt,n++,epId);
					ServerObjectId.setParameter(stmt,n++,jobId);

		}
		else {
			stmt = conn.prepareStatement(SQL_UpdateFailedItemsMsql);
					ServerObjectId.setParameter(stmt,n++,jobId);
					ServerObjectId.setParameter(stmt,n++,epId);

		}

		result  =  stmt.executeUpdate();
		return result;
	}
	finally {
		if (stmt != null)
		try { stmt.close(); } catch (SQLException ignore) {}
	}

}

/*
 * Insert manifest entries for items staged for the job and stage
 * that are not yet in the manifest of the endpoint.
 */


static final String SQL_StageRosterItems =
	   "insert into vgnEndpointManifest (epId, itemId, snapId, prevSnapId, itemOrder, jobId, status) select vs.epId, vjis.itemId, vjis.snapId, vjis.prevSnapId, vjis.itemOrder, vjis.jobId, 'Inprocess' from vgnJobItemStage vjis, vgnEpSubscriptions vs, vgnCMSObject vobj  where  vjis.jobId = ? and vjis.stageId = ? and vs.epId = ? and vobj.id = vjis.itemId and vs.contentTypeId = vobj.typeField and (vs.dtId = -1  or  vs.dtId = vobj.deploymentTypeId) and not exists (select em.itemId from vgnEndpointManifest em where em.epId = vs.epId and em.itemId = vjis.itemId)";

	  /**
	   * Uses the same subscription and not exists filter as insertNewEntries, but reads the job's
	   * staged rows for stageId, taking prevSnapId and itemOrder from them. epId comes first in
	   * the signature but is bound last.
	   */
	  public static int insertStageRosterEntries(EnvironBase env,
								ObjectId epId,
								ObjectId jobId,
									ObjectId stageId ) throws SQLException
	{
			  Connection conn = env.getConnection();
			  PreparedStatement stmt = null;

			  try
			  {


				stmt = conn.prepareStatement(SQL_StageRosterItems);
				int n=1;
				ServerObjectId.setParameter(stmt,n++,jobId);
				ServerObjectId.setParameter(stmt,n++,stageId);
				ServerObjectId.setParameter(stmt,n++,epId);
				int result  =  stmt.executeUpdate();

				return result;
			  }

			  finally
			  {
			 if (stmt != null)
			 try { stmt.close(); } catch (SQLException ignore) {}
			  }

	}


/**
 * Sets one status on every row of the endpoint that belongs to the job; status is bound first,
 * then epId, then jobId.
 */
static final String SQL_UpdateStatus =
		 "update vgnEndpointManifest set status = ? where epId = ?  and jobId = ?";

public static int updateStatus(EnvironBase env,
							 ObjectId jobId,
							 ObjectId epId,
							 String status ) throws SQLException   {

	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	int result = 0;

	try
	{
		stmt = conn.prepareStatement(SQL_UpdateStatus);
		int n=1;
		stmt.setString(n++,status);
		ServerObjectId.setParameter(stmt,n++,epId);
		ServerObjectId.setParameter(stmt,n++,jobId);

		result  =  stmt.executeUpdate();

		return result;
	}
	finally {
		if (stmt != null)
		try { stmt.close(); } catch (SQLException ignore) {}
	}

}

/**
 * Returns rows with itemOrder strictly above the given value, in ascending order, so passing the
 * last order of one batch yields the next.
 */
static final String SQL_GetNextJobItemsBatchForEndpoint =
		" select itemId,snapId,prevSnapId,itemOrder from  vgnEndpointManifest where jobId = ? and epId = ? and itemOrder > ? order by itemOrder";

/**
 * Reads at most chunkSize rows. Example: with orders 1 to 5, lastItemOrder 2 and chunkSize 2, it
 * returns orders 3 and 4, and passing 4 next returns 5. An empty array means no rows remain, and a
 * chunkSize of zero or less also gives an empty array.
 */
public static JobEngineDao.SubJobDispatchItem[] getNextSubJobItemsBatchForEndpoint(EnvironBase env,
				 ObjectId epId,
				  ObjectId jobId,
				  int lastItemOrder, int chunkSize ) throws SQLException
{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList resultList = new ArrayList();

		try
		{
			 int n=1;

				stmt = conn.prepareStatement(SQL_GetNextJobItemsBatchForEndpoint);
			 ServerObjectId.setParameter(stmt,n++,jobId);
			 ServerObjectId.setParameter(stmt,n++,epId);
			 stmt.setInt(n++,lastItemOrder);

			 rs = stmt.executeQuery();

			 int maxItems = 0;
			 // rs.next() runs before the size test, so the cursor moves one row past the last one
			 // kept; that row is dropped when the result set closes.
			 while (rs.next() && maxItems < chunkSize)
			 {
				  // Columns are read by position in the select order itemId, snapId, prevSnapId,
				  // itemOrder, which is the order the SubJobDispatchItem constructor receives
				  // them.
				  n = 1;
					JobEngineDao.SubJobDispatchItem  item = new JobEngineDao.SubJobDispatchItem
					 (ServerObjectId.fromResultSet(rs,n++),
					  ServerObjectId.fromResultSet(rs,n++),
					  ServerObjectId.fromResultSet(rs,n++),
					  rs.getInt(n++));
				 resultList.add(item);
				 ++maxItems;
			 }
				return  (JobEngineDao.SubJobDispatchItem[])resultList.toArray(new JobEngineDao.SubJobDispatchItem[resultList.size()]);
		}


		 finally
		 {
				if (rs != null)
				try { rs.close(); } catch (SQLException ignore) {}
				if (stmt != null)
				try { stmt.close(); } catch (SQLException ignore) {}
		 }


}


/**
 * Remove the new manifest entries of a job for an endpoint.
 * An entry without a previous snapshot is new to the endpoint.
 */


	static final String SQL_RemoveNewEntriesByJobAndEP =
	"delete from vgnEndpointManifest where jobId = ? and epId = ? and prevSnapId is null ";

	/**
	 * Returns the count of deleted rows. Only rows with a null prevSnapId go. Rows moved by the
	 * publish updates carry their earlier snapId there, so they stay unless that earlier snapId
	 * was null.
	 */
	public static int removeNewEntriesByJobAndEP(EnvironBase env, ObjectId jobId, ObjectId epId)
	throws SQLException {
		 Connection conn = env.getConnection();
		 PreparedStatement stmt = null;
		 int result = 0;
		 try
		 {
			stmt = conn.prepareStatement(SQL_RemoveNewEntriesByJobAndEP);
			 int n=1;
			ServerObjectId.setParameter(stmt,n++,jobId);
			ServerObjectId.setParameter(stmt,n++,epId);
			result  =  stmt.executeUpdate();
			return result;
		 }

		 finally {
			 if (stmt != null)
			 try { stmt.close(); } catch (SQLException ignore) {}
		 }

	}


	/**
	 * Remove the manifest entries of a job for an endpoint, except skipped ones
	 */
	static final String SQL_RemoveByJobAndEP =
		"delete from vgnEndpointManifest where epId=? and jobId=? and status!='" + STATUS_SKIPPED + "'";
	/**
	 * Placeholders are epId then jobId. Rows with status STATUS_SKIPPED are kept, and no row count
	 * is returned.
	 */
	public static void removeByEpIdAndJobId(EnvironBase env, ObjectId epId, ObjectId jobId) throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(SQL_RemoveByJobAndEP);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, epId);
			ServerObjectId.setParameter(stmt, n++, jobId);
			stmt.executeUpdate();
		} finally {
			try {
				stmt.close();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Within one SQL update every right-hand side reads the row's old values, so snapId receives
	 * the prevSnapId held before prevSnapId is set to null.
	 */
	static final String SQL_UpdateEntriesForRestart =
	 "update vgnEndpointManifest set snapId = prevSnapId, prevSnapId = null, status = 'NotStarted' where epId = ?  and jobId = ?";

/**
 * Update existing entries for restart by restoring the
 * previous snapshot, clearing the previous snapshot
 * and setting the status to not started
 */

public static int updateEntriesForRestart(EnvironBase env,
							ObjectId jobId,
							ObjectId epId) throws SQLException   {

	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	int result = 0;

	try
	{
        stmt = conn.prepareStatement(SQL_UpdateEntriesForRestart);
        int n = 1;
        // epId is bound before jobId, matching the where clause.
        ServerObjectId.setParameter(stmt, n++, epId);
        ServerObjectId.setParameter(stmt, n++, jobId);
        result = stmt.executeUpdate();

        return result;
	}
	finally {
		if (stmt != null)
		try { stmt.close(); } catch (SQLException ignore) {}
	}

}

	final static String SQL_UpdateJobItemStatus =
		"update vgnEndpointManifest set status=? where epId=? and jobId=? and itemId=?";

	/**
	 * Update just the status for an item being deployed to an endpoint By a job
	 */
	public static int updateJobItemStatus(EnvironBase env, ObjectId jobId, ObjectId epId, ObjectId itemId, String status)
			throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(SQL_UpdateJobItemStatus);
			int n = 1;
			stmt.setString(n++, status);
			ServerObjectId.setParameter(stmt, n++, epId);
			ServerObjectId.setParameter(stmt, n++, jobId);
			// Changes only the row for this endpoint, job and item; it returns 0 when no such row
			// exists rather than inserting one.
			ServerObjectId.setParameter(stmt, n++, itemId);
			return stmt.executeUpdate();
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
	 * Inserts one explicit row with no subscription or existence check, so a second call for an
	 * endpoint and item already present adds another row unless a table constraint rejects it.
	 */
	final static String SQL_InsertJobItemStatus =
		"insert into vgnEndpointManifest (epId, itemId, snapId, prevSnapId, itemOrder, jobId, status) values (?, ?, ?, ?, ?, ?, ?)";
	public static int insertJobItemStatus(EnvironBase env, ObjectId epId, ObjectId itemId,
										  ObjectId snapId, ObjectId prevSnapId, int itemOrder,
										  ObjectId jobId, String status)
			throws SQLException {

		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(SQL_InsertJobItemStatus);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, epId);
			ServerObjectId.setParameter(stmt, n++, itemId);
			ServerObjectId.setParameter(stmt, n++, snapId);
			ServerObjectId.setParameter(stmt, n++, prevSnapId);
			// Bind order follows the column list: epId, itemId, snapId, prevSnapId, itemOrder,
			// jobId, status.
			stmt.setInt(n++, itemOrder);
			ServerObjectId.setParameter(stmt, n++, jobId);
			stmt.setString(n++, status);
			return stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
}
