package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobBundle;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/** Data Access Object methods for the Job Engine. */
public class JobEngineDao {
	
	/**
	 * Get the EndPoints of the specified cdsId together with their state.
	 * For each EndPoint we return the minimum vgnSubJob.ord
	 * of its vgnSubJob entries, or -1 if it has none.
	 * @param env database connection
	 * @param cdsId target staging area
	 * @return an arraylist of EpCandidate structs (declared below).
	 */
	static final String SQL_GetOnlineCandidates = 
		" select ep.id, eps.state, " +
		"(select min( sj.ord) from vgnSubJob sj where sj.epId = ep.id) " + 
		"from vgnEpInfo ep, vgnEpState eps " +
		"where ep.cdsId = ? and eps.epId = ep.id";

	public static ArrayList getOnlineCandidates(EnvironBase env, ObjectId cdsId) throws SQLException{
		// The connection is taken from env and not closed here. Only the statement and result set
		// opened below are closed.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// Stays null only if an exception is thrown, and then nothing is returned.
		ArrayList result = null;  // irrelevant if we return due to exception

		try {
			stmt = conn.prepareStatement(SQL_GetOnlineCandidates);
			int n = 1;
			// 1. cdsId
			ServerObjectId.setParameter(stmt, n, cdsId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				ObjectId epId = ServerObjectId.fromResultSet( rs, n++);
				String state = env.getDbms().getString( rs, n++);
				// min() over no subjobs yields SQL NULL, which getInt reads as 0. wasNull() tells
				// that case apart from a real ord of 0, so an endpoint with no subjob reports -1.
				int ord = rs.getInt(n);
				if( rs.wasNull())
					ord = -1;
				EpCandidate candidate = new EpCandidate( epId, state, ord);
				result.add( candidate);
			}
		}
		finally {
			// Close failures are swallowed so they cannot replace an exception thrown in the try
			// block.
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}
	
	/**
	 * Read back epc.jobId, epc.dropPending for the specified
	 * epId and jobOrder.
	 * @param env database connection
	 * @param epc the EpCandidate struct
	 * @return true if a subjob was found
	 */
	static final String SQL_GetJobInfoForCandidateByEp =
		" select sj.jobId, sj.dropPending " +
		"from vgnSubJob sj, vgnEpInfo ep " +
		" where ep.id = ? " + 
		" and sj.epId = ep.id and sj.ord = ?";
	
	/**
	 * Reads only the first row found. When there is none, epc is left unchanged and false is
	 * returned. epc.jobOrder must already hold the ord to look for.
	 */
	public static boolean getJobInfoForCandidateByEp(EnvironBase env, EpCandidate epc) 
	throws SQLException {
		// candidate must be a valid ep
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean bFound = false;

		try {
			stmt = conn.prepareStatement( SQL_GetJobInfoForCandidateByEp);
			int n = 1;
			// 1. candidate.epId
			ServerObjectId.setParameter(stmt, n++, epc.epId);
			// 2. candidate.jobOrder
			stmt.setInt(n++, epc.jobOrder);
			rs = stmt.executeQuery();
			if( rs.next()) {
				n = 1;
				epc.jobId = ServerObjectId.fromResultSet( rs, n++);
				epc.dropPending = env.getDbms().getString( rs, n++);
				bFound = true;
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return bFound;
	}
	
	/**
	 * Read the subjobs with the specified jobOrder at the endpoints
	 * of cdsId, and give each matching EpCandidate of epcList
	 * its jobId and dropPending.
	 * @param env database connection
	 * @param cdsId the CDS where endpoints are listening
	 * @param jobOrder the jobOrder we are looking for.
	 * @param epcList a list of EpCandidate.
	 * @return the number of candidates that were matched
	 */
	static final String SQL_GetJobInfoForCandidateByCds = 
		" select sj.jobId, sj.dropPending, sj.epId " +
		"from vgnSubJob sj, vgnEpInfo ep " +
		" where ep.cdsId = ? " + 
		" and sj.epId = ep.id and sj.ord = ?";
	
	public static int getJobInfoForCandidateByCds( EnvironBase env, 
			ObjectId cdsId, int jobOrder, ArrayList epcList) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		int numFound = 0;

		try {
			stmt = conn.prepareStatement(SQL_GetJobInfoForCandidateByCds);
			int n = 1;
			// 1. cdsId
			ServerObjectId.setParameter(stmt, n++, cdsId);
			// 2. jobOrder
			stmt.setInt( n++, jobOrder);
			rs = stmt.executeQuery();
			// The size is read once, so epcList must not change length while rows are bound.
			int numEPC = epcList.size();
			while( rs.next()) {
				n = 1;
				ObjectId jobId = ServerObjectId.fromResultSet( rs, n++);
				String dropPending = env.getDbms().getString( rs, n++);
				ObjectId epId = ServerObjectId.fromResultSet( rs, n++);
				// bind to epcList
				for( int i=0; i<numEPC; i++) {
					EpCandidate epc = (EpCandidate)epcList.get( i);
					if( epId.equals( epc.epId)) {
						epc.jobId = jobId;
						epc.dropPending = dropPending;
						numFound++;
						break;
					}
				}
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return numFound;
	}
	

	/**
	 * Return the subJob entries of all endpoints of stageId.
	 * @param env the database connection
	 * @param stageId the stage to be sequenced
	 * @return an ArrayList of SubJobRow.
	 */
	static final String SQL_SubJobEntriesOfState = 
		" select sj.jobId, sj.epId, sj.state, sj.ord " +
		"from vgnStageInfo si, vgnCDSInfo cds, vgnEpInfo ep, vgnSubJob sj " +
		"where si.id = ? " + 
		" and cds.stageId = si.id " +
		"and ep.cdsId = cds.id " + 
		"and sj.epId = ep.id";

	public static ArrayList getSubJobEntriesForStage( EnvironBase env, ObjectId stageId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception

		try {
			stmt = conn.prepareStatement( SQL_SubJobEntriesOfState);
			int n = 1;
			// 1. stageId
			ServerObjectId.setParameter(stmt, n++, stageId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				SubJobRow row = new SubJobRow();
				row.setJobId( ServerObjectId.fromResultSet( rs, n++));
				row.setEpId( ServerObjectId.fromResultSet( rs, n++));
				row.setState( env.getDbms().getString( rs, n++));
				// A null ord is read by getInt as 0.
				row.setOrd(rs.getInt(n++));
				result.add( row);
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}

	/**
	 * return true/false depending on whether sync group containing epId
	 * is fully accumulated in `state`.
	 * @param env the database connection
	 * @param epId the EndPoint under consideration
	 * @param state the state for which group must be syncd
	 * @return true/false
	 */
	static final String SQL_EpGroupSyncdForState = 
		" select 1  " +
		"from vgnEpInfo ep  " +
		"where  ep.id = ?  " + 
		"and  exists (" +
		"select 1 from vgnSubJobSync ss, vgnEpInfo ep2, vgnEpState es " +
		"where ep2.cdsId = ep.cdsId and ep2.id = es.epId " + 
		"and es.state <>  ? " + 
		" and ep2.id = es.epId and ss.epId = ep2.id" + 
		")";

	public static boolean bEpGroupSyncdForState( EnvironBase env, ObjectId epId, String state) 
	throws SQLException {
		/*
		 * verify that there does *NOT* exist any epInfo e2, such that
		 * 1. e2 is in the same cds as epId,
		 * 2. the state of e2 differs from `state`, 
		 * 3. e2 is in vgnSubJobSync. 
		 * If no such e2 exists, then the group is synchronized
		 * for `state`.
		 */

		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean result = false;  // irrelevant if we return due to exception

		try {
			stmt = conn.prepareStatement( SQL_EpGroupSyncdForState);
			int n = 1;
			// 1. epId
			ServerObjectId.setParameter(stmt, n++, epId);
			// 2. state
			stmt.setString( n++, state);
			rs = stmt.executeQuery();
			// The query returns a row only when epId exists and some endpoint of the same CDS that
			// is listed in vgnSubJobSync has a state other than `state`. So no row means the group
			// is synchronized. An unknown epId also returns no row, and therefore true.
			result = !rs.next();
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}
	
	/**
	 * Return a list of the EndPoints in the sync group of which
	 * 'epId' is a member.
	 * @param env database connection
	 * @param epId the endpoint
	 * @return an ArrayList of EpSyncInfo structures, containing epId + dropCode.
	 */
	static final String SQL_GetEpsOfSyncGroup = 
		" select ss.epId, sj.dropPending " +
		"from vgnSubJobSync ss, vgnSubJob sj, vgnEpInfo ep "+
		"where  ep.id = ? and " + 
		"ss.epId in " +
		"(select ep2.id from vgnEpInfo ep2 where ep2.cdsId = ep.cdsId) "+
		"and ss.jobId = sj.jobId and ss.epId = sj.epId";

	/**
	 * The group is every endpoint of epId's CDS that has a vgnSubJobSync row. Each one is paired
	 * with the dropPending of its subjob for the same job.
	 */
	public static ArrayList getEpsOfSyncGroup( EnvironBase env, ObjectId epId)
	throws SQLException {
		// Return all synced epIds in the same cdsId as epId 
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception

		try {
			stmt = conn.prepareStatement( SQL_GetEpsOfSyncGroup);
			int n = 1;
			// 1. epId
			ServerObjectId.setParameter(stmt, n, epId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				EpSyncInfo esi = new EpSyncInfo(
						// ObjectId epId
						ServerObjectId.fromResultSet(rs, n++),
						// String dropCode
						env.getDbms().getString(rs,n++)
					);
				result.add( esi);
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}

	/**
	 * Remove the given EndPoints from vgnSubJobSync
	 * @param env database connection
	 * @param epIds the epIds to remove
	 */
	static final String SQL_RemoveEpFromSyncGroup =
		"delete from vgnSubJobSync where epId = ?";
	
	public static void removeEpsFromSyncGroup( EnvironBase env, ObjectId[] epIds)
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
			
		try {
			stmt = conn.prepareStatement( SQL_RemoveEpFromSyncGroup);
			// One delete per epId, sent as a single batch. A repeated epId just deletes nothing
			// the second time.
			for( int i=0; i<epIds.length; i++) {
				ServerObjectId.setParameter(stmt, 1, epIds[ i]);
				stmt.addBatch();
			}
			stmt.executeBatch();
		}
		finally {
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
	}

	/**
	 * Shared select for subjob history status. The column order here must match the
	 * SubJobStatusBlock constructor arguments in all three readers.
	 */
	static final String SQL_GetSubJobStatusBase =  
		" select sjh.jobId, sjh.epId, ep.name, es.state, ep.cdsId, cds.name, stg.id, stg.name, sjh.state, sjh.startDate, sjh.endDate " +  
		"from vgnSubJobHistory sjh, vgnEpInfo ep, vgnEpState es, vgnCDSInfo cds, vgnStageInfo stg "+
		"where sjh.epId = ep.id and es.epId = ep.id and "+ 
		"ep.cdsId = cds.id and cds.stageId = stg.id and "+
		"sjh.jobId = ?  and ";

	static final String SQL_GetSubJobStatusAtStage  = "stg.id = ?";
	static final String SQL_GetSubJobStatusAtCDS    = "cds.id = ?";
	static final String SQL_GetSubJobStatusAtEP     = "ep.id = ?";
	
	/**
	 * Return the SubjobStatusBlock[] for the Job at Stage.
	 * @param env the database connection
	 * @param jobId the job
	 * @param stageId the stage
	 * @return an ArrayList( SubJobStatusBlock)
	*/
	public static ArrayList getSubJobStatusAtStage(EnvironBase env, ObjectId jobId, ObjectId stageId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception

		try {
			// The base query ends in "and ", so exactly one of the three scope clauses must be
			// appended. Parameters are jobId, then the scope id.
			stmt = conn.prepareStatement(SQL_GetSubJobStatusBase + SQL_GetSubJobStatusAtStage);
			int n = 1;
			// 1. jobId
			ServerObjectId.setParameter(stmt, n++, jobId);
			// 2. stageId
			ServerObjectId.setParameter(stmt, n++, stageId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				SubJobStatusBlock block = new SubJobStatusBlock(
					ServerObjectId.fromResultSet( rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString( rs, n++),
					env.getDbms().getString( rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString( rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString( rs, n++),
					env.getDbms().getString( rs, n++),
					env.getDbms().getDate( rs, n++),
					env.getDbms().getDate( rs, n++)
				);
				result.add( block);
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}
	
	/**
	 * Return the SubjobStatusBlock[] for the Job at CDS.
	 * @param env the database connection
	 * @param jobId the job
	 * @param cdsId the CDS
	 * @return an ArrayList( SubJobStatusBlock)
	*/
	public static ArrayList getSubJobStatusAtCDS(EnvironBase env, ObjectId jobId, ObjectId cdsId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception

		try {
			stmt = conn.prepareStatement(SQL_GetSubJobStatusBase + SQL_GetSubJobStatusAtCDS);
			int n = 1;
			// 1. jobId
			ServerObjectId.setParameter(stmt, n++, jobId);
			// 2. cdsId
			ServerObjectId.setParameter(stmt, n++, cdsId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				SubJobStatusBlock block = new SubJobStatusBlock(
					ServerObjectId.fromResultSet( rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString( rs, n++),
					env.getDbms().getString( rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString( rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString( rs, n++),
					env.getDbms().getString( rs, n++),
					env.getDbms().getDate( rs, n++),
					env.getDbms().getDate( rs, n++)
				);
				result.add( block);
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}
	
	

	/**
	 * Return the SubjobStatusBlock at EndPoint for Job.
	 * @param env the database connection
	 * @param jobId the job
	 * @param epId the end point
	 * @return SubJobStatusBlock or null
	*/
	public static SubJobStatusBlock getSubJobStatusAtEP(
			EnvironBase env, ObjectId jobId, ObjectId epId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		SubJobStatusBlock block = null;  // irrelevant if we return due to exception

		try {
			stmt = conn.prepareStatement( SQL_GetSubJobStatusBase + SQL_GetSubJobStatusAtEP);
			int n = 1;
			// 1. jobId
			ServerObjectId.setParameter(stmt, n++, jobId);
			// 2. epId
			ServerObjectId.setParameter(stmt, n++, epId);
			rs = stmt.executeQuery();
			// Only the first row is used, so one history row per job and endpoint is assumed. With
			// no row, null is returned.
			if( rs.next()) {
				n = 1;
				block = new SubJobStatusBlock(
					ServerObjectId.fromResultSet( rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString( rs, n++),
					env.getDbms().getString( rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString( rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString( rs, n++),
					env.getDbms().getString( rs, n++),
					env.getDbms().getDate( rs, n++),
					env.getDbms().getDate( rs, n++)
				);
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return block;
	}
	/**
	* SQL to retrieve the subjob state 
	* related with the given job.
	*/
	static final String SQL_GetSubJobStateForJob =	
	" select sjh.state from vgnSubJobHistory sjh where sjh.jobId = ?";

	/**
	 * Return a List of SubJobState for a job.
	 * @param jobId the job
	 * @return ArrayList of SubJobState 
	*/
	public static ArrayList getSubJobStateForJob(
		EnvironBase env, 
		ObjectId jobId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception

		try {
			stmt = conn.prepareStatement(SQL_GetSubJobStateForJob);
			int n = 1;
			// 1. jobId
			ServerObjectId.setParameter(stmt, n++, jobId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				SubJobState sjState = SubJobState.getInstance(
					env.getDbms().getString(rs, 1));
				result.add(sjState);
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}
	

	/** 
	 * Select (subJob state, epId, ep state) for 
	 * 1. the endPoints associated with a specified cds. 
	 * 2. the specified jobId
	 * Implementing this as a join implies that only endpoints with a subjob
	 * for a job will appear.
	 */
    static final String SQL_GetEpAndSubJobStateForCdsByJob =                
     " select sj.state, sj.epId, es.state " +
     "from vgnSubJob sj, vgnEpState es, vgnEpInfo ep " +
     " where sj.epId = es.epId and es.epId = ep.id " +
     "and ep.cdsId = ? " +
     " and sj.jobId = ?";    
   
	/**
	 * Because of the join, an endpoint of the CDS without a subjob for jobId, or without a
	 * vgnEpState row, is not returned.
	 */
	public static ArrayList getEpAndSubJobStateForCdsByJob(
		EnvironBase env, 
		ObjectId cdsId,
		ObjectId jobId) 
	throws SQLException {
		    
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception
		try {
			stmt = conn.prepareStatement(SQL_GetEpAndSubJobStateForCdsByJob);
			int n = 1;
			// 1. cdsId
			ServerObjectId.setParameter(stmt, n++, cdsId);
			// 2. jobId
			ServerObjectId.setParameter(stmt, n++, jobId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				EpSubjobInfo info = new EpSubjobInfo(
					env.getDbms().getString(rs, n++),
					ServerObjectId.fromResultSet( rs, n++),
					env.getDbms().getString(rs, n++));
				result.add( info);
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}

    /** 
     * Get all stages that contain the objectId as part of its manifest.
     */
    static final String SQL_GetStagesWhereDeployed =
    	"select si.id, si.name from vgnStageInfo si, vgnStageManifest sm " +
    	" where sm.stageId =  si.id and sm.objId = ? " +
    	" and sm.snapId is not null";

	/**
	 * Only manifest entries with a snapshot count as deployed. A stage appears once per matching
	 * manifest row.
	 */
	public static ArrayList getStagesWhereDeployed(
			EnvironBase env, ObjectId itemId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception

		try {
			stmt = conn.prepareStatement(SQL_GetStagesWhereDeployed);
			int n = 1;
			// 1. itemId
			ServerObjectId.setParameter(stmt, n, itemId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				StageInfo sInfo = new StageInfo(
						// ObjectId id
						ServerObjectId.fromResultSet( rs, n++),
						// String name
						env.getDbms().getString(rs, n++)
					);
				result.add( sInfo);
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}

	

	/**
	 * Return the jobItemEntries for the subJob
	 * @param env the database connection
	 * @param jobId the job
	 * @param stageId the stage
	 * @return the job items
	 */
	final static String SQL_GetPublishJobItemsForStage = 
		" select jis.itemId, jis.snapId, jis.itemOrder, mmd.name, cob.pubModCount1, cob.pubModCount2, oss.pubModCount1, oss.pubModCount2 " +
		"from vgnJobItemStage jis, vgnCMSObject cob, vgnObjectSnapshotSet oss, vgnAsMoMetaData mmd " +
		" where jis.itemId = cob.id and cob.id = oss.obj and jis.snapId = oss.snapshot and cob.id = mmd.contentMgmtId and jis.stageId = ? " +
		"and jis.jobId = ? order by jis.itemOrder asc";

	final static String SQL_GetUnpublishJobItemsForStage = 
		" select jis.itemId, jis.prevSnapId, jis.itemOrder, mmd.name, cob.pubModCount1, cob.pubModCount2, oss.pubModCount1, oss.pubModCount2 " +
		"from vgnJobItemStage jis, vgnCMSObject cob, vgnObjectSnapshotSet oss, vgnAsMoMetaData mmd " +
		" where jis.itemId = cob.id and cob.id = oss.obj and jis.prevSnapId = oss.snapshot and cob.id = mmd.contentMgmtId and jis.stageId = ? " +
		"and jis.jobId = ? order by jis.itemOrder asc";

	public static ArrayList getJobItemsForStage( EnvironBase env, ObjectId jobId, ObjectId stageId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception
		try {
			// A job whose type code is "PJOB" reads items by their new snapshot (snapId). Any
			// other type reads them by prevSnapId. Both queries bind stageId first, then jobId.
			String queryString = "PJOB".equals( jobId.getTypeCode())
				? SQL_GetPublishJobItemsForStage 
				: SQL_GetUnpublishJobItemsForStage;
			stmt = conn.prepareStatement( queryString);
			int n = 1;
			// 1. stageId
			ServerObjectId.setParameter(stmt, n++, stageId);
			// 2. jobId
			ServerObjectId.setParameter(stmt, n++, jobId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				ObjectId itemId = ServerObjectId.fromResultSet( rs, n++);
				ObjectId snapId = ServerObjectId.fromResultSet( rs, n++);
				int order = rs.getInt(n++);
				String name = env.getDbms().getString(rs, n++);
				// Four counts: the object's pubModCount1 and pubModCount2, then the snapshot's
				// pubModCount1 and pubModCount2.
				int[] pubModCount = new int[ 4];
				pubModCount[ 0 ] = rs.getInt(n++);
				pubModCount[ 1 ] = rs.getInt(n++);
				pubModCount[ 2 ] = rs.getInt(n++);
				pubModCount[ 3 ] = rs.getInt(n++);
				result.add( new JobItemInfo( itemId, snapId, order, name, pubModCount));
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}
	
	final static String SQL_GetJobSummaryForStage = 
		"select sj.epId, sj.state, count(sj.jobId)"
		+" from vgnSubJob sj,vgnStageInfo stage"
		+" where stage.id = ?"
		+" and sj.epId in"
		+" (select ep.id"
		+" from vgnEpInfo ep, vgnCDSInfo cds where ep.cdsId = cds.id"
		+" and cds.stageId = stage.id)"
		+" group by sj.epId, sj.state";
		
	
	/**
	 * Only the statement and result set are closed here, as in every method of this class. The
	 * connection belongs to env and stays open.
	 */
	public static Hashtable getJobSummaryForStage(
		EnvironBase env, 
		ObjectId stageId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet  rs = null;
		Hashtable result = null;
		try {
			String queryString = SQL_GetJobSummaryForStage; 
			stmt = conn.prepareStatement( queryString);
			ServerObjectId.setParameter( stmt, 1, stageId);
			rs = stmt.executeQuery();
			result = new Hashtable();
			while( rs.next()) {
				int n = 1;
				ObjectId epId = ServerObjectId.fromResultSet( rs, n++);
				String state = env.getDbms().getString(rs, n++);
				int count = rs.getInt(n++);
				// Maps epId to a Hashtable of subjob state to Integer count. The query groups by
				// epId and state, so each pair arrives once and no count is overwritten. Endpoints
				// with no subjobs do not appear.
				Hashtable subData = (Hashtable)result.get( epId);
				if( subData == null) {
					subData = new Hashtable();
					result.put( epId, subData);		
				}
				subData.put( state, new Integer(count));
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}

	/**
	 * Return the jobItemEntries for the all stages
	 * @param env the databse connection
	 * @param jobId the job
	 * @return the job items
	 */
	private final static String SQL_GetPublishJobItemsForAllStages = 
		" select jio.itemId, jio.snapId, jio.ord, mmd.name, cob.pubModCount1, cob.pubModCount2, oss.pubModCount1, oss.pubModCount2, jio.primaryReferrerId " +
		"from vgnJobItemOrder jio, vgnCMSObject cob, vgnObjectSnapshotSet oss, vgnAsMoMetaData mmd " +
		" where jio.itemId = cob.id and cob.id = oss.obj and jio.snapId = oss.snapshot and cob.id = mmd.contentMgmtId " +
		"and jio.jobId = ? order by jio.ord asc";

	private final static String SQL_GetUnpublishJobItemsForAllStages = 
		" select jio.itemId, jio.ord, mmd.name, cob.pubModCount1, cob.pubModCount2, jio.primaryReferrerId " +
		"from vgnJobItemOrder jio, vgnCMSObject cob, vgnAsMoMetaData mmd " +
		" where jio.itemId = cob.id and cob.id = mmd.contentMgmtId " +
		"and jio.jobId = ? order by jio.ord asc";

	
	public static ArrayList getJobItemsForAllStages( EnvironBase env, ObjectId jobId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception
		// The publish and unpublish queries return different column lists, so the read order below
		// must follow the same flag.
		boolean bPublish = "PJOB".equals( jobId.getTypeCode());
		try {
			String queryString = bPublish
				? SQL_GetPublishJobItemsForAllStages 
				: SQL_GetUnpublishJobItemsForAllStages;
			stmt = conn.prepareStatement( queryString);
			int n = 1;
			// 1. jobId
			ServerObjectId.setParameter(stmt, n++, jobId);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				ObjectId itemId = null;
				ObjectId snapId = null;
				int order = 0;
				String name = null;
				int[] pubModCount = new int[4];
				ObjectId primaryReferrerId = null;
				if(bPublish) {
					itemId = ServerObjectId.fromResultSet( rs, n++);
					snapId = ServerObjectId.fromResultSet( rs, n++);
					order = rs.getInt(n++);
					name = env.getDbms().getString(rs, n++);
					pubModCount[ 0 ] = rs.getInt(n++);
					pubModCount[ 1 ] = rs.getInt(n++);
					pubModCount[ 2 ] = rs.getInt(n++);
					pubModCount[ 3 ] = rs.getInt(n++);
					primaryReferrerId = ServerObjectId.fromResultSet(rs, n++);
				} else {
					// unpublish items have no snapshot mod counts
					itemId = ServerObjectId.fromResultSet( rs, n++);
					// The unpublish query has no snapshot join. snapId stays null, the column
					// after the order is the name, and the two snapshot mod counts are zero.
					order = rs.getInt(n++);
					name = env.getDbms().getString(rs, n++);
					pubModCount[ 0 ] = rs.getInt(n++);
					pubModCount[ 1 ] = rs.getInt(n++);
					pubModCount[ 2 ] = 0;
					pubModCount[ 3 ] = 0;
					primaryReferrerId = ServerObjectId.fromResultSet(rs, n++);
				}				
				result.add( new JobItemInfo( itemId, snapId, order, name, pubModCount, primaryReferrerId));
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}

	/**
	 * Return the value of vgnJobStageVisited.jobOrder for the subJob at epId that
	 * represents the oldest unplanned job for a Resync to the epId.
	 * If there is no job, return -1
	 * @param env database connection
	 * @param epId the target for resync 
	 * @return the jobOrder of the subJob
	 */
	final static String SQL_GetOldestUnplannedSubJobForStage = 
		" select min( jsv.jobOrder ) from vgnJobStageVisited jsv, vgnEpInfo ep, vgnCDSInfo cds " + 
		" where jsv.stageId = cds.stageId and ep.cdsId = cds.id " +
		"and ep.id = ? " +
		" and jsv.planned = ?";

	/**
	 * Looks at jobs that visited the stage of the endpoint's CDS and have planned bound as 0.
	 * min() of no rows is NULL, so the wasNull check below turns "no such job" into -1.
	 */
	public static int getOldestUnplannedSubjobOfStage( EnvironBase env, ObjectId epId)
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		int result = -1;  // irrelevant if we return due to exception

		try {
			stmt = conn.prepareStatement( SQL_GetOldestUnplannedSubJobForStage);
			int n = 1;
			// 1. epId
			ServerObjectId.setParameter(stmt, n++, epId);
			// 2. planned == false
			stmt.setInt( n++, 0);
			rs = stmt.executeQuery();
			if( rs.next()) {
				result = rs.getInt(1);
				if( rs.wasNull())
					result = -1;
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}
	
	
	/**
	 * Ascertain the set of subjobs at epId which should be aborted 
	 * in the event of a Resync to epId. 
	 * @param env database connection
	 * @param epId target of resync
	 * @param oldestUnplannedJobOrd as returned by getOldestUnplannedSubjobOfStage
	 * @return an ArrayList of jobId
	 */
	final static String SQL_GetSubjobsOfEPOlderThan = 
		" select sj.jobId from vgnEpInfo ep, vgnCDSInfo cds, vgnJobStageVisited jsv, vgnSubJob sj "+
		"where jsv.stageId = cds.stageId and jsv.jobOrder < ? " +
		" and sj.jobId = jsv.jobId " +
		"and sj.epId = ep.id and ep.cdsId = cds.id and ep.id = ?";

	final static String SQL_GetAllSubjobsOfEP = 
		" select sj.jobId from vgnEpInfo ep, vgnCDSInfo cds, vgnJobStageVisited jsv, vgnSubJob sj "+
		"where jsv.stageId = cds.stageId " +
		"and sj.jobId = jsv.jobId " +
		"and sj.epId = ep.id and ep.cdsId = cds.id and ep.id = ?";

	public static ArrayList getSubjobsPreemptedByResync( 
		EnvironBase env, ObjectId epId, int oldestUnplannedJobOrd)
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception

		try {
			int n = 1;
			// -1 is the "no unplanned job" result of getOldestUnplannedSubjobOfStage. Then every
			// subjob of the endpoint for a job that visited its stage is returned. Any other value
			// returns only strictly older jobs: with 5, job orders below 5 are returned and the
			// job with order 5 is kept.
			if( oldestUnplannedJobOrd == -1) {
				stmt = conn.prepareStatement( SQL_GetAllSubjobsOfEP);
				// 1. epId
				ServerObjectId.setParameter(stmt, n++, epId);
			}
			else {
				// This query has two parameters, ordered jobOrder then epId, unlike the single
				// epId of the other branch.
				stmt = conn.prepareStatement( SQL_GetSubjobsOfEPOlderThan);
				// 1. oldestUnplannedJobOrd
				stmt.setInt(n++, oldestUnplannedJobOrd);
				// 2. epId
				ServerObjectId.setParameter(stmt, n++, epId);
			}
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				result.add( ServerObjectId.fromResultSet(rs, 1));
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}
	
	/**
	 * Structure holding the results of a query for a subjob status.
	 */
	public static class SubJobStatusBlock {
		public ObjectId jobId     = null;
		public ObjectId epId      = null;
		public String epName     = null;
		public String epState    = null;
		public ObjectId cdsId     = null;
		public String cdsName    = null;
		public ObjectId stageId   = null;
		public String stageName  = null;
		public String subJobHistoryState = null;
		public Date startDate    = null;
		public Date endDate      = null;
		SubJobStatusBlock(ObjectId jobId, ObjectId epId,String epName,String epState,ObjectId cdsId,String cdsName,ObjectId stageId,String stageName,String subJobHistoryState,Date startDate,Date endDate){
			this.jobId = jobId;
			this.epId = epId;
			this.epName = epName;
			this.epState = epState;
			this.cdsId = cdsId;
			this.cdsName = cdsName;
			this.stageId = stageId;
			this.stageName = stageName;
			this.subJobHistoryState = subJobHistoryState;
			this.startDate = startDate;
			this.endDate = endDate;
		}
		public String toString() {
			return "jobId="+jobId+"epId="+epId+"epName="+epName+"epState="+epState+"cdsId="+cdsId+"cdsName="+cdsName+"stageId="+stageId+"stageName="+stageName+"subJobHistoryState="+subJobHistoryState+"startDate="+startDate+"endDate="+endDate;
		}
	}
	
	/**
	 * Structure holding the results of a query for a EP,SubJob State
	 */
	public static class EpSubjobInfo {
		public String subJobState = null;
		public ObjectId epId      = null;
		public String epState    = null;
		EpSubjobInfo( String subJobState, ObjectId epId, String epState) {
			this.subJobState = subJobState;
			this.epId = epId;
			this.epState = epState;
		}
		public String toString() {
			return " subJobState="+subJobState+" epId="+epId+" epState="+epState ;
		}
	}

	/**
	 * Structure holding an EndPoint candidate and its subjob.
	 */
	public static class EpCandidate {
		EpCandidate(ObjectId epId, ObjectId jobId, 
			String epState, int jobOrder, String dropPending) {
			this.epId = epId;
			this.jobId = jobId;
			// The state string read from vgnEpState is converted here, so epState holds an EpState
			// rather than the raw text.
			this.epState = EpState.getInstance( epState);
			this.jobOrder = jobOrder;
			this.dropPending = dropPending;
		}
		/**
		 * Leaves jobId and dropPending null until getJobInfoForCandidateByEp or
		 * getJobInfoForCandidateByCds fills them in.
		 */
		EpCandidate(ObjectId epId, String epState, int jobOrder) {
			this.epId = epId;
			this.epState = EpState.getInstance( epState);
			this.jobOrder = jobOrder;
		}
		public ObjectId epId   = null;
		public ObjectId jobId  = null;
		public EpState epState  = null;
		public int jobOrder;
		public String dropPending = null;
		// convenience methods
		public boolean bAbortPending() {
			// The constant is the receiver, so a null dropPending gives false rather than an
			// exception.
			return JobEngineConst.DROP_CODE_ABORT.equals( dropPending);
		}
		public boolean bAbandonPending() {
			return JobEngineConst.DROP_CODE_ABANDON.equals( dropPending);
		}
		public boolean bRestartPending() {
			return JobEngineConst.DROP_CODE_RESTART.equals( dropPending);
		}
		// Object
		public String toString() {
			// Each field is checked for null, so this works on a candidate that is only partly
			// filled.
			return "epId="+(epId!=null?epId.toString():"null")
			+ " jobId="+(jobId!=null?jobId.toString():"null")
			+ " epState="+(epState!=null?epState.toString():"null")
			+ " jobOrder="+jobOrder
			+ " dropPending="+(dropPending!=null?dropPending:"null");
		}
	}
	/**
	 * Structure holding an EndPoint of a sync group and its drop code.
	 */
	public static class EpSyncInfo {
		EpSyncInfo(ObjectId epId, String dropCode) {
			this.epId = epId;
			this.dropCode = dropCode;
		}
		public ObjectId epId   = null;
		public String dropCode = null;

		// convenience methods
		public boolean bAbortPending() {
			return JobEngineConst.DROP_CODE_ABORT.equals( dropCode);
		}
		public boolean bAbandonPending() {
			return JobEngineConst.DROP_CODE_ABANDON.equals( dropCode);
		}
		public boolean bRestartPending() {
			return JobEngineConst.DROP_CODE_RESTART.equals( dropCode);
		}
		// Object
		public String toString() {
			return "epId="+epId.toString()
			+ " dropCode="+dropCode;
		}
	}

	/**
	 * The EpSyncInfo constructor has package access, so this factory lets code in other packages
	 * build one.
	 */
	public static EpSyncInfo makeEpSyncInfo( ObjectId epId, String dropCode) {
		return new EpSyncInfo( epId, dropCode);
	}

	public static class ObsoleteSnapshot {
		public ObjectId objectId = null;
		public ObjectId snapId = null;
		public Date createDate = null;
		ObsoleteSnapshot( ObjectId objectId, ObjectId snapId, Date createDate) {
			this.objectId = objectId;
			this.snapId = snapId;
			this.createDate = createDate;
		}
		public String toString() {
			return "objectId="+objectId + "snapId="+snapId+"createDate="+createDate;
		}
	}

	public static class SubJobDispatchItem {
		public SubJobDispatchItem( ObjectId itemId, ObjectId snapId, ObjectId prevSnapId, int itemOrder ) {
			mPrevSnapId = prevSnapId;
			mItemId = itemId;
			mItemOrder = itemOrder;
			mSnapId = snapId;
		}
		public ObjectId getCurrentSnapShotId() { return mSnapId; }
		public ObjectId getPreviousSnapShotId() { return mPrevSnapId; }
		public ObjectId getItemId() { return mItemId; }
		public int getItemOrder() { return mItemOrder; }
		public String toString() {
			return "DispatchItem: [ itemId: " + mItemId + " snapId: " + mSnapId + " prevSnapId: " + 
				mPrevSnapId + " itemOrder: " + mItemOrder + " ]";
		}
		private ObjectId mSnapId;
		private ObjectId mPrevSnapId;
		private ObjectId mItemId;
		private int mItemOrder;
	}


	/**
	 * vs.dtId = -1 subscribes to every deployment type of the content type. Only items of a
	 * subscribed type with itemOrder strictly greater than the parameter are returned, in
	 * ascending itemOrder.
	 */
	static final String SQL_GetNextJobItemsBatchForEndpoint = 
		" select  vjis.itemId, vjis.snapId, vjis.prevSnapId, vjis.itemOrder "+
		"from  vgnJobItemStage vjis "+
		",vgnEpSubscriptions vs "+
		",vgnCMSObject vobj "+
		" where vjis.jobId = ? "+
		"and vjis.stageId = ? "+
		"and vs.epId = ? "+
		"and vjis.itemOrder > ? "+
		"and vobj.id = vjis.itemId "+
		"and vs.ctId = vobj.typeField "+ 
		"and (vs.dtId = -1         or       vs.dtId = vobj.deploymentTypeId     ) " +
		"order by vjis.itemOrder"; 

	
	public static SubJobDispatchItem[] getNextSubJobItemsBatchForEndpoint(EnvironBase env, ObjectId stageId, ObjectId epId, ObjectId jobId, int lastItemOrder,int chunkSize) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList resultList = new ArrayList();
		try {
			String queryString = SQL_GetNextJobItemsBatchForEndpoint; 
			stmt = conn.prepareStatement( queryString);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, stageId);
			ServerObjectId.setParameter(stmt, n++, epId);
			stmt.setInt(n++, lastItemOrder);
			rs = stmt.executeQuery();
			int maxItems = 0;
			// rs.next() is evaluated before the size check, so when the chunk fills, the cursor
			// has already moved onto one more row, which is dropped. The caller gets that row on
			// the next call by passing the itemOrder of the last item returned as lastItemOrder. A
			// chunkSize of 0 or less still runs the query but returns an empty array.
			while(rs.next() && (maxItems < chunkSize)) {
				n = 1;
				SubJobDispatchItem item = new SubJobDispatchItem( 
					ServerObjectId.fromResultSet( rs, n++), // itemId
					ServerObjectId.fromResultSet( rs, n++), // snapId
					ServerObjectId.fromResultSet( rs, n++), // prevSnapId
					rs.getInt(n++));       // itemOrder
				resultList.add( item);
				maxItems++;
			}
			// Returning inside try still runs the finally block, so the statement and result set
			// are closed.
			return (SubJobDispatchItem[]) resultList.toArray( new SubJobDispatchItem[ resultList.size()]);
		} finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
	
	}
	
	/**
	 * Load vgnEpMsgParams,vgnCDSMsgParams,vgnStageMsgParams onto 
	 * a map.
	 */
	static final String SQL_GetAllMsgParamsForEP = 
		"select 1, smp.name,smp.val from vgnStageMsgParams smp, vgnCDSInfo cds, vgnEpInfo ep " +
		" where smp.stageId = cds.stageId and cds.id = ep.cdsId and ep.id = ? " +
		"union " +
		"select 2, cmp.name,cmp.val from vgnCDSMsgParams cmp, vgnEpInfo ep " +
		" where cmp.cdsId = ep.cdsId and ep.id =  ? " +
		"union " +
		"select 3, emp.name,emp.val from vgnEpMsgParams emp where emp.epId = ? "+
		"order by 1 asc ";
	
	/**
	 * Three placeholders, one per union branch, all bound to the same epId.
	 */
	public static Map getAllMsgParamsForEP( EnvironBase env, ObjectId epId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		HashMap map = new HashMap();
		try {
			String queryString = SQL_GetAllMsgParamsForEP; 
			stmt = conn.prepareStatement( queryString);
			int n = 1;
			// 1. epId
			ServerObjectId.setParameter(stmt, n++, epId);
			// 2. epId
			ServerObjectId.setParameter(stmt, n++, epId);
			// 3. epId
			ServerObjectId.setParameter(stmt, n++, epId);
			rs = stmt.executeQuery();
			while( rs.next()) {
				// Start at column 2 because column 1 only carries the level (1 stage, 2 CDS, 3
				// endpoint) used for sorting. Rows arrive in ascending level, so a later put
				// replaces an earlier one: an endpoint value overrides a CDS value, which
				// overrides a stage value. For example, stage timeout=30 and endpoint timeout=10
				// give timeout=10. For two values of the same name at one level, the query does
				// not fix which one wins.
				n = 2;
				String key = env.getDbms().getString( rs, n++);
				String val = env.getDbms().getString( rs, n++);
				// A row with a null name or value is skipped, so a null at a higher level never
				// removes a value set at a lower level.
				if(key != null && val != null) {
					map.put(key,val);
				}
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return map;
	}
	
	private final static String SQL_GetJobSiteInfo = 
		"select job.siteId, site.name   from\t" +
		"vgnJob job, vgnAsSite site where  job.id = ? and site.id = job.siteId";
								
	public static String[] getSiteInfoForJob( EnvironBase env, ObjectId jobId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String[] siteInfo = new String[2];
		try {
			stmt = conn.prepareStatement( SQL_GetJobSiteInfo);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, jobId);
			rs = stmt.executeQuery();
			if( rs.next()) {
				// Only the first row is read. Either entry of the returned array stays null when
				// there is no row or the column is null.
				ObjectId siteId = ServerObjectId.fromResultSet( rs, 1);
				String siteName = env.getDbms().getString(rs, 2);
				if(siteId != null) siteInfo[0] = siteId.getId();
				if(siteName != null) siteInfo[1] = siteName;
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return siteInfo;
	}

	
	/**
	 * Unlike the staged batch, this reads vgnJobItemOrder with no stage filter, and pages on ord.
	 */
	static final String SQL_GetNextResyncJobItemsBatchForEndpoint = 
		" select  vjio.itemId, vjio.snapId, vjio.ord "+
		"from  vgnJobItemOrder vjio "+
		", vgnEpSubscriptions vs "+
		", vgnCMSObject vobj "+
		" where vjio.jobId = ? "+
		"and vs.epId = ? "+
		"and vjio.ord > ? "+
		"and vobj.id = vjio.itemId "+
		"and vs.ctId = vobj.typeField "+ 
		"and   (    vs.dtId = -1      or     vs.dtId = vobj.deploymentTypeId   ) " +
		"order by vjio.ord";

	public static SubJobDispatchItem[] getNextResyncSubJobItemsBatchForEndpoint(EnvironBase env, ObjectId epId, ObjectId jobId, int lastItemOrder,int chunkSize) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList resultList = new ArrayList();
		try {
			stmt = conn.prepareStatement( SQL_GetNextResyncJobItemsBatchForEndpoint);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, epId);
			stmt.setInt(n++, lastItemOrder);
			rs = stmt.executeQuery();
			int maxItems = 0;
			// Same order of checks as the non-resync batch: one row past the chunk is read and
			// dropped, then fetched again on the next call because ord must be strictly greater
			// than lastItemOrder.
			while(rs.next() && maxItems < chunkSize) {
				n = 1;
				SubJobDispatchItem item = new SubJobDispatchItem( 
					ServerObjectId.fromResultSet( rs, n++),  // itemId
					ServerObjectId.fromResultSet( rs, n++),  // snapId
					null,                                    // No prevSnapId for Resync
					rs.getInt( n++));                          // itemOrder
				resultList.add( item);
				maxItems++;
			}
			return (SubJobDispatchItem[]) resultList.toArray( new SubJobDispatchItem[ resultList.size()]);
		} finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
	}

	/**
	 * A snapshot qualifies only if it is of the bound type, older than the cutoff, and referenced
	 * by neither a stage manifest nor any job item order.
	 */
	static final String SQL_GetObsoleteSnapshots = 
		"select oss.obj, oss.snapshot, oss.creationDate from vgnObjectSnapshotSet oss " +
		" where not exists (select snapId from vgnStageManifest where snapId = oss.snapshot)" +
		" and not exists (select snapId from vgnJobItemOrder where snapId = oss.snapshot)" +
		" and snapshotType = ?" +
		" and creationDate < ?";

	
	public static ArrayList getObsoleteSnapshots( EnvironBase env, int ageInMinutes) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = null;  // irrelevant if we return due to exception

		try {
			// The 60000L literal makes the multiplication long. In int arithmetic, ageInMinutes
			// above 35791 would overflow. For example, 1440 minutes sets the cutoff 86,400,000 ms
			// before now, and only snapshots created strictly before it qualify.
			Timestamp ts = new Timestamp( System.currentTimeMillis() - (ageInMinutes * 60000L));
			stmt = conn.prepareStatement( SQL_GetObsoleteSnapshots);
			int n = 1;
			// 1. snapshotType
			stmt.setInt(n++, SnapshotType.PROMOTE.getValue());
			// 2. ts
			stmt.setTimestamp(n++, ts);
			rs = stmt.executeQuery();
			result = new ArrayList();
			while( rs.next()) {
				n = 1;
				ObsoleteSnapshot os = new ObsoleteSnapshot(
					// objectId
					ServerObjectId.fromResultSet( rs, n++),
					// snapId
					ServerObjectId.fromResultSet( rs, n++),
					// creationDate
					env.getDbms().getDate( rs, n++)
				);
				result.add( os);
			}
		}
		finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return result;
	}

	/** Read the subscriptions of an EndPoint. */
	static final String GetEpSubscriptionsSQL =
		"select ot.typeCode,ot.jndiName,eps.ctId,dt.deploymentTypeId,dt.deploymentType " +
		"  from vgnEpSubscriptions eps,       vgnObjectType ot,        vgnObjectDeploymentType dt " +
		" where eps.epId = ? " +
		"   and eps.ctId = ot.type " +
		"   and eps.dtId <> -1 " +
		"   and dt.type = eps.ctId " +
		"  and dt.deploymentTypeId= eps.dtId " +
		" union " + 
		" select ot.typeCode,ot.jndiName,eps.ctId,dt.deploymentTypeId,dt.deploymentType " +
		"  from vgnEpSubscriptions eps,       vgnObjectType ot,        vgnObjectDeploymentType dt " +
		" where eps.epId = ? " + 
		"   and eps.ctId = ot.type " + 
		"   and eps.dtId = -1 " +
		"   and dt.type= eps.ctId " +
		" order by 1";


	/**
	 * The first branch covers subscriptions to one deployment type. The second expands a dtId of
	 * -1 into every deployment type of that content type. Both placeholders take the same epId,
	 * and union drops identical rows.
	 */
	public static EpSubscription[] getEpSubscriptions( EnvironBase env, ObjectId epId) 
	throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList resultList = new ArrayList();
		try {
			stmt = conn.prepareStatement( GetEpSubscriptionsSQL);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, epId);
			ServerObjectId.setParameter(stmt, n++, epId);
			rs = stmt.executeQuery();
			while(rs.next()) {
				n = 1;
				EpSubscription sub = new EpSubscription( 
					env.getDbms().getString( rs, n++), // typeCode
					env.getDbms().getString( rs, n++), // jndiName
					rs.getInt( n++),                  // typeField
					rs.getInt( n++),                  // deploymentTypeId
					env.getDbms().getString( rs, n++)  // deploymentType
				);
				resultList.add( sub);
			}
			return (EpSubscription[]) resultList.toArray( new EpSubscription[ resultList.size()]);
		} finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
	}
	
	//----------------------------------------------------------------
	// SQL to get the Type Name and RecordSource Parameter for a Record
	// Source object.
	private final static String SQL_GetRecordSourceInfo = 
	"select  obj.name, objClob.clobField  from "
	+"vgnCMSObject obj, vgnObjectClob objClob where "
	+" obj.id = ?" 
	+" AND obj.id = objClob.obj";
	//----------------------------------------------------------------
	// Return an array of strings:
	// [0]: Record Source Type Name
	// [1]: the clobField 
	public static String[] getRecordSourceInfo( 
		 EnvironBase env,   
		 ObjectId recordSrcId)
	throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// Both entries stay null when no object with a clob row matches recordSrcId.
		String[] rsrcInfo = new String[2];
		rsrcInfo[0] = null;
		rsrcInfo[1] = null;
		try {
			stmt = conn.prepareStatement( SQL_GetRecordSourceInfo);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, recordSrcId);
			rs = stmt.executeQuery();
			if(rs.next()) {
				rsrcInfo[0]= env.getDbms().getString( rs, 1);                    
				rsrcInfo[1]= env.getDbms().getClobParameter( rs, 2);               
			}
			
		} finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return rsrcInfo;
	} 


	/** 
	 * Select all active job(s) of an ep.
	 */
    static final String SQL_GetCurrentJobOfEp =                
		" select sj.jobId, sj.state, sj.dropPending, jh.startDate, jh.inprocessDate, jb.name, jb.requestor, jb.siteId " +
		"from vgnSubJob sj, vgnSubJobHistory jh, vgnJob jb " +
		" where sj.epId = ? " +
		" and sj.state <> 'Ready' " +
		" and sj.jobId = jb.id and sj.jobId = jh.jobId and sj.epId = jh.epId";    
  	
	/**
	 * Returns one bundle per subjob of the endpoint whose state is not 'Ready' and that has a
	 * history row and a job row. The epId argument is put into each bundle, not read back.
	 */
	public static ArrayList getCurrentJobOfEp(
		EnvironBase env, 
		ObjectId epId) 
	throws SQLException {
	   
	   Connection conn = env.getConnection();
	   PreparedStatement stmt = null;
	   ResultSet rs = null;
	   ArrayList bundleList = new ArrayList();
	          
	   try {
	   	   stmt = conn.prepareStatement(SQL_GetCurrentJobOfEp);
	   	   int n = 1;
	   	   ServerObjectId.setParameter(stmt, n++, epId);
	   	   rs = stmt.executeQuery();
	   	   while(rs.next()) {
			   n = 1;
			   SubJobBundle bundle = new SubJobBundle(
			    epId,
				ServerObjectId.fromResultSet( rs, n++), // jobId
				SubJobState.getInstance(env.getDbms().getString(rs,n++)), // subjobState
				env.getDbms().getString( rs, n++), //dropPending
				env.getDbms().getDate(rs, n++),  //startDate
				env.getDbms().getDate(rs, n++),  //inprocessDate
				env.getDbms().getString( rs, n++), //jobName
				env.getDbms().getString( rs, n++), //requestor
				env.getDbms().getString( rs, n++) //siteId
				);
			   bundleList.add(bundle);
	   	   }
	   } finally {
	   	   if( rs != null) try{ rs.close();}catch(SQLException ignore){}
	   	   if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
	   }
	   return bundleList;
	}
	
	//----------------------------------------------------------------
	// Returns an array of ObjectId which are the epId of
	// the Endpoint that have subjob in state "Ready"
	public static ObjectId[] getEpsWithReadyJob( 
		EnvironBase env)
	throws SQLException
	{
		String EP = "ep";
		String SJ = "sj";
		String SQL = 
		  	"select ep.id from "
		  	+"vgnEpInfo ep where "
			+"exists "
		  	+"(select 1 from vgnSubJob sj " 
		  	+"where sj.epId=ep.id and sj.state='Ready')";
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList ids = new ArrayList();
		try 
		{
			// The query takes no parameters and returns each endpoint once, however many ready
			// subjobs it has.
			stmt = conn.prepareStatement( SQL);
			rs = stmt.executeQuery();
			while(rs.next()) 
			{
		   	   ObjectId id = ServerObjectId.fromResultSet( rs, 1);
		   	   ids.add(id);
	   	   }
		} finally {
			if( rs != null) try{ rs.close();}catch(SQLException ignore){}
			if( stmt != null)try{ stmt.close();}catch(SQLException ignore){}
		}
		return (ObjectId[]) ids.toArray( new ObjectId[ ids.size()]);
	} 
}
