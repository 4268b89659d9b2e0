/*
 * Static JDBC data-access helpers for a publishing job engine that tracks jobs, their per-endpoint
 * subjobs, the items they carry and the stage, CDS and endpoint hierarchy they are dispatched
 * through. Each method gets a Connection from the EnvironBase it is given and binds ObjectId
 * values through ServerObjectId.setParameter. It runs one fixed SQL statement, or a shared base
 * statement with a filter fragment appended, and maps each row into a small holder class or a
 * client-side value type. Methods only close their own statement and result set in a finally
 * block; the connection is never committed or closed here, so transaction scope is the caller's.
 * Endpoint selection is two-step: getOnlineCandidates builds EpCandidate objects carrying each
 * endpoint's lowest subjob order, and the getJobInfoForCandidate methods then fill in the job id
 * and drop code for that order. Item dispatch is paged: a caller passes the last item order it
 * received back in as the exclusive lower bound of the next batch.
 */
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
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JobEngineDao {

    /**
     * Finds the job and drop code of one endpoint's subjob at a given order. Parameters are the
     * endpoint id, then the order. The join to vgnEpInfo only requires the endpoint row to exist.
     */
    static final String SQL_GetJobInfoForCandidateByEp =
          " select sj.jobId, sj.dropPending"
        + " from vgnSubJob sj, vgnEpInfo ep "
        + " where ep.id = ? "
        + " and sj.epId = ep.id and sj.ord = ?";
    
    /**
     * Same lookup for every endpoint of one CDS in a single query. The endpoint id is returned as
     * the third column so the caller can match each row back to its candidate.
     */
    static final String SQL_GetJobInfoForCandidateByCds =
          " select sj.jobId, sj.dropPending, sj.epId"
        + " from vgnSubJob sj, vgnEpInfo ep "
        + " where ep.cdsId = ? "
        + " and sj.epId = ep.id and sj.ord = ?";
    
    /**
     * Lists all subjob rows under one stage by walking stage to CDS to endpoint to subjob. The
     * single parameter is the stage id.
     */
    static final String SQL_SubJobEntriesOfState =
          " select sj.jobId, sj.epId, sj.state, sj.ord"
        + " from vgnStageInfo si, vgnCDSInfo cds, vgnEpInfo ep, vgnSubJob sj"
        + " where si.id = ? "
        + " and cds.stageId = si.id and ep.cdsId = cds.id and sj.epId = ep.id";
    
    /**
     * Produces a row only when some endpoint in the same CDS as the bound endpoint has a sync
     * record and an endpoint state different from the second parameter. An empty result therefore
     * means every synced endpoint of that CDS is already in the given state.
     */
    static final String SQL_EpGroupSyncdForState =
            // Do any eps exist that not in the same state?
            // if they exist then not all of them are part of this transition
            " select 1 "
          + " from vgnEpInfo ep "
          + " where  ep.id = ? "
          + " and  exists (select 1"
          +               " from vgnSubJobSync ss, vgnEpInfo ep2, vgnEpState es"
          +               " where ep2.cdsId = ep.cdsId and ep2.id = es.epId and es.state <>  ? " 
          +               " and ep2.id = es.epId"
          +               " and ss.epId = ep2.id" 
          +               ")";
    
    /**
     * Parameter is one endpoint id. Returns the sync records of every endpoint sharing its CDS,
     * each with the drop code of the subjob matched on both jobId and epId.
     */
    static final String SQL_GetEpsOfSyncGroup =
        // get all eps FOR whom this ep has sync subjobs info.
        " select ss.epId, sj.dropPending"
        + " from vgnSubJobSync ss, vgnSubJob sj, vgnEpInfo ep"
        + " where  ep.id = ?"
        + " and ss.epId in (select ep2.id from vgnEpInfo ep2 where ep2.cdsId = ep.cdsId)"
        + " and ss.jobId = sj.jobId and ss.epId = sj.epId";

    /**
     * Removes all sync records of one endpoint, whatever job they belong to.
     */
    static final String SQL_RemoveEpFromSyncGroup = 
        "delete from vgnSubJobSync where epId = ?";
    
    /**
     * Deliberately ends in "and " so that exactly one of the filter fragments below must be
     * appended before use. The first parameter is the job id and the second is the fragment's id.
     * The column order here fixes the argument order of the SubJobStatusBlock constructor.
     */
    static final String SQL_GetSubJobStatusBase =
          " select sjh.jobId, sjh.epId, ep.name, es.state, ep.cdsId, cds.name, stg.id, stg.name,"
        + " sjh.state, sjh.startDate, sjh.endDate"
        + " from vgnSubJobHistory sjh, vgnEpInfo ep, vgnEpState es, vgnCDSInfo cds, vgnStageInfo stg" 
        + " where" 
        + " sjh.epId = ep.id"
        + " and es.epId = ep.id"
        + " and ep.cdsId = cds.id"
        + " and cds.stageId = stg.id"
        + " and sjh.jobId = ? "
        + " and "
        ;

    // contributions to SQL::GetSubJobStatusBase
    static final String SQL_GetSubJobStatusAtStage =
          "stg.id = ?";
    /**
     * Fragment that narrows the status query to the endpoints of one CDS.
     */
    static final String SQL_GetSubJobStatusAtCDS =
          "cds.id = ?";    
    /**
     * Fragment that narrows the status query to a single endpoint, so at most one history row per
     * job is expected.
     */
    static final String SQL_GetSubJobStatusAtEP =
          "ep.id = ?";
    
    /**
     * Returns the history state of every subjob of one job, across all endpoints and stages.
     */
    static final String SQL_GetSubJobStateForJob =
        " select sjh.state from vgnSubJobHistory sjh"
      + " where sjh.jobId = ?";
      
    
    /**
     * For one CDS and job, returns subjob state, endpoint id and endpoint state in the argument
     * order EpSubjobInfo expects. The CDS id is bound before the job id.
     */
    static final String SQL_GetEpAndSubJobStateForCdsByJob =
        " select sj.state, sj.epId, es.state from vgnSubJob sj, vgnEpState es, vgnEpInfo ep "
      + " where sj.epId = es.epId and es.epId = ep.id and ep.cdsId = ? "
      + " and sj.jobId = ?";    
    
    /**
     * Stages whose manifest lists the object with a non-null snapshot. A manifest row without a
     * snapshot does not count as deployed.
     */
    static final String SQL_GetStagesWhereDeployed =
        "select si.id, si.name" + 
        " from vgnStageInfo si, vgnStageManifest sm "
        + " where sm.stageId =  si.id and sm.objId = ? "
        + " and sm.snapId is not null";
    
    /**
     * Publish items of a job at one stage, joined through the new snapshot (snapId). The outer
     * join keeps items without metadata, and coalesce then falls back to the item id as the
     * display name. The four counters are two from the object row followed by two from the
     * snapshot row.
     */
    static final String SQL_GetPublishJobItemsForStage =
          " select vjis.itemId, vjis.snapId, vjis.itemOrder, coalesce(mmd.name, vjis.itemId)"
        + ", cob.pubModCount1, cob.pubModCount2, oss.pubModCount1, oss.pubModCount2"
        + " from vgnJobItemStage vjis, vgnObjectSnapshotSet oss, vgnCMSObject cob "
        + " left outer join vgnAsMoMetaData mmd "
        + " on cob.id = mmd.contentMgmtId"
        + " where vjis.itemId = cob.id and cob.id = oss.obj and vjis.snapId = oss.snapshot and vjis.stageId = ? and vjis.jobId = ?" +
        " order by vjis.itemOrder asc";
    
    /**
     * Unpublish variant with identical columns, except that the snapshot joined and returned is
     * prevSnapId, the version being withdrawn.
     */
    static final String SQL_GetUnpublishJobItemsForStage =
          " select vjis.itemId, vjis.prevSnapId, vjis.itemOrder, coalesce(mmd.name, vjis.itemId)"
        + ", cob.pubModCount1, cob.pubModCount2, oss.pubModCount1, oss.pubModCount2"
        + " from vgnJobItemStage vjis, vgnObjectSnapshotSet oss, vgnCMSObject cob "
        + " left outer join vgnAsMoMetaData mmd "
        + " on cob.id = mmd.contentMgmtId"
        + " where vjis.itemId = cob.id and cob.id = oss.obj and vjis.prevSnapId = oss.snapshot and vjis.stageId = ? and vjis.jobId = ?" +
        " order by vjis.itemOrder asc";
    
    /**
     * Counts subjobs per endpoint and state for endpoints whose CDS belongs to the given stage.
     * Rows come back unordered.
     */
    static final String SQL_GetJobSummaryForStage =
          "select sj.epId, sj.state, count(sj.jobId)"
        + " from vgnSubJob sj,vgnStageInfo stage"
        + " where stage.id = ? and sj.epId in (select ep.id from vgnEpInfo ep, vgnCDSInfo cds where ep.cdsId = cds.id and cds.stageId = stage.id)"
        + " group by sj.epId, sj.state";
    
    /**
     * Job-wide item list taken from vgnJobItemOrder rather than per stage. It adds
     * primaryReferrerId as a ninth column.
     */
    private static final String SQL_GetPublishJobItemsForAllStages =
          " select jio.itemId, jio.snapId, jio.ord, coalesce(mmd.name, jio.itemId)"
        + ", cob.pubModCount1, cob.pubModCount2, oss.pubModCount1, oss.pubModCount2, jio.primaryReferrerId"
        + " from vgnJobItemOrder jio, vgnObjectSnapshotSet oss, vgnCMSObject cob "
        + " left outer join vgnAsMoMetaData mmd "
        + " on cob.id = mmd.contentMgmtId"
        + " where jio.itemId = cob.id and cob.id = oss.obj and jio.snapId = oss.snapshot and jio.jobId = ?" +
        " order by jio.ord asc";
    
    /**
     * The unpublish job-wide query has no snapshot join, so it returns only six columns: no
     * snapshot id and only the two object counters. getJobItemsForAllStages reads it with a
     * separate column layout.
     */
    private static final String SQL_GetUnpublishJobItemsForAllStages =
          " select jio.itemId, jio.ord, coalesce(mmd.name, jio.itemId)"
        + ", cob.pubModCount1, cob.pubModCount2, jio.primaryReferrerId"
        + " from vgnJobItemOrder jio, vgnCMSObject cob "
        + " left outer join vgnAsMoMetaData mmd "
        + " on cob.id = mmd.contentMgmtId"
        + " where jio.itemId = cob.id and jio.jobId = ?" +
        " order by jio.ord asc";
    
    /**
     * Smallest job order among the stage-visit rows of the endpoint's stage whose planned flag
     * equals the second parameter. When no row matches, min yields SQL NULL rather than no row.
     */
    static final String SQL_GetOldestUnplannedSubJobForStage =
        " select min( jsv.jobOrder )" + 
        " from vgnJobStageVisited jsv, vgnEpInfo ep, vgnCDSInfo cds "  
      + " where jsv.stageId = cds.stageId and ep.cdsId = cds.id and ep.id = ? "
      + " and jsv.planned = ?";
    
    /**
     * Job ids of the endpoint's subjobs whose stage-visit order is strictly below a bound. Note
     * the parameter order: the order comes first, then the endpoint id.
     */
    static final String SQL_GetSubjobsOfEPOlderThan =
        " select sj.jobId" + 
        " from vgnEpInfo ep, vgnCDSInfo cds, vgnJobStageVisited jsv, vgnSubJob sj"
        + " where jsv.stageId = cds.stageId and jsv.jobOrder < ? "
        + " and sj.jobId = jsv.jobId and sj.epId = ep.id and ep.cdsId = cds.id and ep.id = ?";
        
    /**
     * Same as the bounded query above, but without the order limit, so every subjob of the
     * endpoint at its stage is returned.
     */
    static final String SQL_GetAllSubjobsOfEP =
        " select sj.jobId" + 
        " from vgnEpInfo ep, vgnCDSInfo cds, vgnJobStageVisited jsv, vgnSubJob sj"
        + " where jsv.stageId = cds.stageId"
        + " and sj.jobId = jsv.jobId and sj.epId = ep.id and ep.cdsId = cds.id and ep.id = ?";
    /**
     * Next page of items for one endpoint. It takes items of the job at the stage with itemOrder
     * above the bound, limited to content types the endpoint subscribes to. A subscription dtId of
     * -1 matches any deployment type of that content type. Parameters are job, stage, endpoint,
     * then the last order.
     */
    static final String SQL_GetNextJobItemsBatchForEndpoint =
        " select  vjis.itemId, vjis.snapId, vjis.prevSnapId, vjis.itemOrder" 
        + " from  vgnJobItemStage vjis ,vgnEpSubscriptions vs ,vgnCMSObject vobj "
        + " where vjis.jobId = ? and vjis.stageId = ? and vs.epId = ?"
        + " and vjis.itemOrder > ?"
        + " and vobj.id = vjis.itemId"
        + " and vs.contentTypeId = vobj.typeField"       
        + " and ("
        + "vs.dtId = -1 "
        + "        or "
        + "      vs.dtId = vobj.deploymentTypeId "
        + "    )"
        + " order by vjis.itemOrder";

    /**
     * Union of stage-, CDS- and endpoint-level message parameters, tagged 1, 2 and 3 and sorted on
     * that tag so the most specific level comes last. The endpoint id must be bound three times,
     * once per branch.
     */
    static final String SQL_GetAllMsgParamsForEP =
        "select 1, smp.name,smp.val from vgnStageMsgParams smp, vgnCDSInfo cds, vgnEpInfo ep " +
        " where smp.stageId = cds.stageId and cds.id = ep.cdsId and ep.id = ? union " +
        "select 2, cmp.name,cmp.val from vgnCDSMsgParams cmp, vgnEpInfo ep " +
        " where cmp.cdsId = ep.cdsId and ep.id =  ? union " +
        "select 3, emp.name,emp.val from vgnEpMsgParams emp where emp.epId = ? " +
        "order by 1 asc ";
    
    /**
     * Resync paging over the job-wide item order. No stage is involved and no previous snapshot is
     * returned. Parameters are job, endpoint, then the last order.
     */
    static final String SQL_GetNextResyncJobItemsBatchForEndpoint =
        " select  vjio.itemId, vjio.snapId, vjio.ord" +
        " from  vgnJobItemOrder vjio , vgnEpSubscriptions vs , vgnCMSObject vobj " +
        " where vjio.jobId = ? and vs.epId = ? and vjio.ord > ? and vobj.id = vjio.itemId" +
        " and vs.contentTypeId = vobj.typeField and" +
        "   (" +
        "    vs.dtId = -1 " +
        "     or " +
        "    vs.dtId = vobj.deploymentTypeId " +
        "  )" +
        " order by vjio.ord";
    
    /**
     * Snapshots of the given type created before the cutoff that are referenced neither by any
     * stage manifest nor by any job item order.
     */
    static final String SQL_GetObsoleteSnapshots = 
        "select oss.obj, oss.snapshot, oss.creationDate" +
        " from vgnObjectSnapshotSet oss " +
        " where not exists (select snapId from vgnStageManifest where snapId = oss.snapshot)" +
        " and not exists (select snapId from vgnJobItemOrder where snapId = oss.snapshot)" +
        " and snapshotType = ? and creationDate < ?";

    /**
     * First branch: subscriptions naming a specific deployment type join just that type. Second
     * branch: -1 subscriptions join every deployment type of the content type, giving one row per
     * type. The endpoint id is bound twice, and rows are sorted by typeCode.
     */
    static final String GetEpSubscriptionsSQL =
        "select ot.typeCode,ot.jndiName,eps.contentTypeId,dt.deploymentTypeId,dt.deploymentType " +
        "  from vgnEpSubscriptions eps, " +
        "      vgnObjectType ot, " +
        "       vgnObjectDeploymentType dt " +
        " where eps.epId = ? " +
        "   and eps.contentTypeId = ot.type " +
        "   and eps.dtId <> -1 " +
        "   and dt.type = eps.contentTypeId " +
        "  and dt.deploymentTypeId= eps.dtId " +
        " union " +
        " select ot.typeCode,ot.jndiName,eps.contentTypeId,dt.deploymentTypeId,dt.deploymentType " +
        "  from vgnEpSubscriptions eps, " +
        "      vgnObjectType ot, " +
        "       vgnObjectDeploymentType dt " +
        " where eps.epId = ? " +
        "   and eps.contentTypeId = ot.type " +
        "   and eps.dtId = -1 " +
        "   and dt.type= eps.contentTypeId " +
        " order by 1";
    
    /**
     * Object name plus its clob text. Because this is an inner join, an object with no clob row
     * yields no row at all.
     */
    private static final String SQL_GetRecordSourceInfo =
        "select  obj.name, objClob.clobField " +
        " from vgnCMSObject obj, vgnObjectClob objClob where " +
        " obj.id = ? AND obj.id = objClob.obj";

    /**
     * All subjobs of one endpoint whose state is not 'Ready', with history dates and the job's
     * name, requestor and site.
     */
    static final String SQL_GetCurrentJobOfEp =
        " select sj.jobId, sj.state, sj.dropPending, jh.startDate, jh.inprocessDate, jb.name,"
      + " jb.requestor, jb.siteId"
      + " from vgnSubJob sj, vgnSubJobHistory jh, vgnJob jb "
      + " where sj.epId = ? "
      + " and sj.state <> 'Ready' "
      + " and sj.jobId = jb.id and sj.jobId = jh.jobId and sj.epId = jh.epId";

    
    /**
     * Returns one EpCandidate per endpoint of the CDS that has a state row. jobOrder is that
     * endpoint's smallest subjob ord, or -1 when it has no subjob. jobId and dropPending stay null
     * here and are filled by the getJobInfoForCandidate methods.
     */
    public static List<EpCandidate> getOnlineCandidates(EnvironBase env, ObjectId cdsId) throws SQLException {
        // These aliases exist only to assemble the SQL string. The correlated subquery must use
        // the same alias as the outer table.
        final String EP = "ep";
        final String SJ = "sj";
        final String SQL =
            "select ep.id, eps.state,"+
            " (select min("+SJ+".ord) from vgnSubJob "+SJ+" where "+SJ+".epId="+EP+".id)"+
            " from vgnEpInfo "+EP+", vgnEpState eps" +
            " where eps.epId="+EP+".id and "+EP+".cdsId=?";

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        EpCandidate epc = null;
        List<EpCandidate> result = new LinkedList<EpCandidate>();
        try {
            stmt = conn.prepareStatement(SQL);
            // idx is not advanced because the statement has a single parameter.
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx,cdsId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                idx = 1;
                ObjectId epId     = ServerObjectId.fromResultSet(rs,idx++);
                String epState  = env.getDbms().getString(rs, idx++);
                // getInt returns 0 for SQL NULL, so wasNull is what separates an endpoint with no
                // subjobs from one whose lowest order really is 0. For example, a NULL min becomes
                // -1 while a stored 0 stays 0.
                int jobOrder = rs.getInt(idx++);
                if (rs.wasNull()) {
                    jobOrder = -1;
                }
                
                epc = new EpCandidate(epId,epState,jobOrder);
                result.add(epc);
            }
        }
        finally {
            // Catches Exception rather than SQLException, so a close failure of any kind,
            // including one on a result set never assigned, does not replace the outcome of the
            // try block.
            try {rs.close();} catch (Exception ignore){}
            try {stmt.close();} catch (Exception ignore){}
        }
        return result;
    }
    
    /**
     * Fills epc.jobId and epc.dropPending from the endpoint's subjob whose ord equals
     * epc.jobOrder, and returns true when such a row exists. With no row the candidate is left
     * unchanged and false is returned. Only the first row is read.
     */
    public static boolean getJobInfoForCandidateByEp(EnvironBase env, EpCandidate epc) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean bFound = false;
        try {
            stmt = conn.prepareStatement(SQL_GetJobInfoForCandidateByEp);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,epc.epId);
            stmt.setInt(idx++,epc.jobOrder);
            rs = stmt.executeQuery();
            if (rs.next()) {
                idx = 1;
                epc.jobId = ServerObjectId.fromResultSet(rs,idx++);
                epc.dropPending = env.getDbms().getString(rs,idx++);
                bFound = true;
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return bFound;
    }
    
    /**
     * Batch form of the per-endpoint lookup. Each row is matched to the first candidate in epcList
     * with the same epId by a linear scan, which is then updated. Rows for endpoints not in the
     * list are ignored. For example, three candidates and two matching rows give a return of 2 and
     * leave the third candidate's jobId null.
     */
    public static int getJobInfoForCandidateByCds(EnvironBase env, ObjectId cdsId, 
        int jobOrder, List<EpCandidate> epcList)
        throws SQLException 
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int numFound = 0;
        try {
            stmt = conn.prepareStatement(SQL_GetJobInfoForCandidateByCds);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,cdsId);
            stmt.setInt(idx++,jobOrder);
            rs = stmt.executeQuery();
            while (rs.next()) {
                idx = 1;
                ObjectId jobId = ServerObjectId.fromResultSet(rs,idx++);
                String dropPending = env.getDbms().getString(rs,idx++);
                ObjectId epId = ServerObjectId.fromResultSet(rs,idx++);
                for (EpCandidate epc : epcList) {
                    if (epId.equals(epc.epId)) {
                        epc.jobId = jobId;
                        epc.dropPending = dropPending;
                        numFound++;
                        break;
                    }
                }
            }
        } finally {
            try {rs.close();} catch (Exception ignore){}
            try {stmt.close();} catch (Exception ignore){}
        }
        return numFound;
    }

    /**
     * Returns a raw ArrayList of SubJobRow, one per subjob under the stage, or an empty list when
     * there are none.
     */
    public static ArrayList getSubJobEntriesForStage(EnvironBase env, ObjectId stageId) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try {
            stmt = conn.prepareStatement(SQL_SubJobEntriesOfState);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx,stageId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                idx = 1;
                SubJobRow row = new SubJobRow();
                row.setJobId(ServerObjectId.fromResultSet(rs,idx++));
                row.setEpId(ServerObjectId.fromResultSet(rs,idx++));
                row.setState(env.getDbms().getString(rs,idx++));
                row.setOrd(rs.getInt(idx++));
                result.add(row);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    /**
     * Returns true when the sync query finds no row, that is, when no synced endpoint in the group
     * differs from the given state. The first argument fills the query's first placeholder, which
     * the statement compares with ep.id.
     */
    public static boolean bEpGroupSyncdForState(EnvironBase env, ObjectId jobId, String state) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean result = false;
        
        try {
            stmt = conn.prepareStatement(SQL_EpGroupSyncdForState);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,jobId);
            stmt.setString(idx++,state);
            rs = stmt.executeQuery();
            // Existence test only: no column is read, and the answer is just whether a first row
            // exists.
            result = !rs.next();
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    
    /**
     * Returns EpSyncInfo objects pairing each synced endpoint of the CDS group with its subjob
     * drop code.
     */
    public static ArrayList getEpsOfSyncGroup(EnvironBase env, ObjectId epId) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try {
            stmt = conn.prepareStatement(SQL_GetEpsOfSyncGroup);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx,epId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            EpSyncInfo esi;
            while (rs.next()) {
                idx = 1;
                esi = new EpSyncInfo(
                      ServerObjectId.fromResultSet(rs,idx++)
                    , env.getDbms().getString(rs,idx++)
                );
                result.add(esi);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    /**
     * Queues one delete per endpoint id and sends them all in a single executeBatch. An empty
     * array submits an empty batch.
     */
    public static void removeEpsFromSyncGroup(
          EnvironBase env
        , ObjectId[] epIds
    ) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        try {
            stmt = conn.prepareStatement(SQL_RemoveEpFromSyncGroup);
            for (int i=0;i<epIds.length;i++) {
                // Parameter 1 is overwritten on every pass. addBatch records the current binding,
                // so each queued delete keeps its own id.
                ServerObjectId.setParameter(stmt,1,epIds[i]);
                stmt.addBatch();
            }           
            stmt.executeBatch();
        } finally {
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
    }

    /**
     * Status rows for one job at every endpoint under a stage, one SubJobStatusBlock per history
     * row.
     */
    public static ArrayList getSubJobStatusAtStage(
        EnvironBase env
      , ObjectId jobId
      , ObjectId stageId
    ) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try {
            // The base query's trailing "and " is completed by the stage fragment. Without a
            // fragment the SQL would be incomplete.
            String sql = SQL_GetSubJobStatusBase + SQL_GetSubJobStatusAtStage;
            stmt = conn.prepareStatement(sql);
            int idx = 1;
            ServerObjectId.setParameter(stmt, idx++, jobId);
            ServerObjectId.setParameter(stmt, idx++, stageId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                idx = 1;
                SubJobStatusBlock block = new SubJobStatusBlock(
                    ServerObjectId.fromResultSet(rs, idx++)
                  , ServerObjectId.fromResultSet(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , ServerObjectId.fromResultSet(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , ServerObjectId.fromResultSet(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , env.getDbms().getDate(rs, idx++)
                  , env.getDbms().getDate(rs, idx++)
                );
                result.add(block);
            }
        } finally {
            if (rs != null) {
                try {
                	rs.close();
                } catch (SQLException ignore) {
                	
                }
            }
            if (stmt != null) {
                try {
                	stmt.close();
                } catch (SQLException ignore) {
                	
                }
            }
        }
        return result;
    }
    

    /**
     * Same as the stage variant but filtered to one CDS. It returns an empty list when the job has
     * no history there.
     */
    public static ArrayList getSubJobStatusAtCDS(
        EnvironBase env
      , ObjectId jobId
      , ObjectId cdsId
    ) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        try {
            String sql = SQL_GetSubJobStatusBase + SQL_GetSubJobStatusAtCDS;
            stmt = conn.prepareStatement(sql);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,jobId);
            ServerObjectId.setParameter(stmt,idx++,cdsId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                idx = 1;
                SubJobStatusBlock block = new SubJobStatusBlock(
                    ServerObjectId.fromResultSet(rs,idx++)
                  , ServerObjectId.fromResultSet(rs,idx++)
                  , env.getDbms().getString(rs,idx++)
                  , env.getDbms().getString(rs,idx++)
                  , ServerObjectId.fromResultSet(rs,idx++)
                  , env.getDbms().getString(rs,idx++)
                  , ServerObjectId.fromResultSet(rs,idx++)
                  , env.getDbms().getString(rs,idx++)
                  , env.getDbms().getString(rs,idx++)
                  , env.getDbms().getDate(rs,idx++)
                  , env.getDbms().getDate(rs,idx++)
                );
                result.add(block);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    /**
     * Single-endpoint status. Only the first row is mapped, and null is returned when the job has
     * no history row for that endpoint.
     */
    public static SubJobStatusBlock getSubJobStatusAtEP(
        EnvironBase env
      , ObjectId jobId
      , ObjectId epId
    ) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        SubJobStatusBlock block = null;
        try {
            String sql = SQL_GetSubJobStatusBase + SQL_GetSubJobStatusAtEP;
            stmt = conn.prepareStatement(sql);
            int idx = 1;
            ServerObjectId.setParameter(stmt, idx++, jobId);
            ServerObjectId.setParameter(stmt, idx++, epId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                idx = 1;
                block = new SubJobStatusBlock(
                    ServerObjectId.fromResultSet(rs, idx++)
                  , ServerObjectId.fromResultSet(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , ServerObjectId.fromResultSet(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , ServerObjectId.fromResultSet(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , env.getDbms().getString(rs, idx++)
                  , env.getDbms().getDate(rs, idx++)
                  , env.getDbms().getDate(rs, idx++)
                );
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return block;
    }
    
    /**
     * Converts each stored history state string to a SubJobState through getInstance, one entry
     * per subjob of the job.
     */
    public static ArrayList getSubJobStateForJob(EnvironBase env, ObjectId jobId) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try {
            stmt = conn.prepareStatement(SQL_GetSubJobStateForJob);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,jobId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                SubJobState sjState = SubJobState.getInstance(env.getDbms().getString(rs,1));
                result.add(sjState);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    /**
     * Returns EpSubjobInfo entries for the CDS's endpoints that have a subjob of the job.
     * Endpoints without such a subjob are absent.
     */
    public static ArrayList getEpAndSubJobStateForCdsByJob(EnvironBase env, ObjectId cdsId, ObjectId jobId) 
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try {
            stmt = conn.prepareStatement(SQL_GetEpAndSubJobStateForCdsByJob);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,cdsId);
            ServerObjectId.setParameter(stmt,idx++,jobId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                idx = 1;
                EpSubjobInfo info = new EpSubjobInfo(
                              env.getDbms().getString(rs,idx++)
                            , ServerObjectId.fromResultSet(rs,idx++)
                            , env.getDbms().getString(rs,idx++)
                    );
                result.add(info);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    /**
     * Returns a StageInfo with id and name for each stage where the item is deployed with a
     * snapshot.
     */
    public static ArrayList getStagesWhereDeployed(EnvironBase env, ObjectId itemId) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try {
            stmt = conn.prepareStatement(SQL_GetStagesWhereDeployed);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx,itemId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                idx = 1;
                StageInfo sInfo = new StageInfo(
                              ServerObjectId.fromResultSet(rs,idx++)
                            , env.getDbms().getString(rs,idx++)
                    );
                result.add(sInfo);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    /**
     * Chooses the publish query when the job id's type code is "PJOB", and the unpublish query for
     * any other code. The second column is the new snapshot for publish and the previous snapshot
     * for unpublish, and either is passed to JobItemInfo as its snapshot id.
     */
    public static ArrayList getJobItemsForStage(EnvironBase env, ObjectId jobId, ObjectId stageId) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try {
            String queryString = ("PJOB".equals(jobId.getTypeCode()))?
                SQL_GetPublishJobItemsForStage:SQL_GetUnpublishJobItemsForStage;
            stmt = conn.prepareStatement(queryString);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,stageId);
            ServerObjectId.setParameter(stmt,idx++,jobId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                idx = 1;
                ObjectId tmpItemId = ServerObjectId.fromResultSet(rs,idx++);
                ObjectId tmpSnapId = ServerObjectId.fromResultSet(rs,idx++);
                int itemOrder = rs.getInt(idx++);
                String name = env.getDbms().getString(rs,idx++);
                // Counter order follows the SELECT: object pubModCount1, object pubModCount2,
                // snapshot pubModCount1, snapshot pubModCount2.
                int[] count = new int[4];
                count[0] = rs.getInt(idx++);
                count[1] = rs.getInt(idx++);
                count[2] = rs.getInt(idx++);
                count[3] = rs.getInt(idx++);
                JobItemInfo jItem = new JobItemInfo(tmpItemId, tmpSnapId, itemOrder, name, count);
                result.add(jItem);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    /**
     * Builds endpoint id to (state to subjob count). Both levels are LinkedHashMaps, so iteration
     * follows row arrival order, which the query leaves unspecified. For example, rows (E1,S1,3),
     * (E1,S2,1), (E2,S1,2) give {E1:{S1:3,S2:1}, E2:{S1:2}}.
     */
    public static Map<ObjectId, Map<String, Integer>> getJobSummaryForStage(EnvironBase env, ObjectId stageId) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Map<ObjectId, Map<String, Integer>> result = null;
        
        try {
            String queryString = SQL_GetJobSummaryForStage;
            stmt = conn.prepareStatement(queryString);
            ServerObjectId.setParameter(stmt, 1, stageId);
            rs = stmt.executeQuery();
            result = new LinkedHashMap<ObjectId, Map<String, Integer>>();
            while (rs.next()) {
                int idx = 1;
                ObjectId epId = ServerObjectId.fromResultSet(rs,idx++);
                String state = env.getDbms().getString(rs,idx++);
                int count = rs.getInt(idx++);
                // Creates the inner map on the first row seen for an endpoint. Later rows for that
                // endpoint add their state to the same map.
                Map<String, Integer> subData = result.get(epId);
                if (subData == null) {
                    subData = new LinkedHashMap<String, Integer>();
                    result.put(epId, subData);
                }
                subData.put(state, count);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    /**
     * Job-wide item list. bPublish decides both which query runs and how its columns are read, so
     * the two must be kept in step.
     */
    public static ArrayList getJobItemsForAllStages(EnvironBase env, ObjectId jobId) 
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        boolean bPublish = "PJOB".equals(jobId.getTypeCode());
        
        try {
            String queryString = (bPublish)?
                SQL_GetPublishJobItemsForAllStages:SQL_GetUnpublishJobItemsForAllStages;
            stmt = conn.prepareStatement(queryString);
            int idx = 1;
            ServerObjectId.setParameter(stmt, idx++, jobId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                idx = 1;
                ObjectId tmpItemId = null;
                ObjectId tmpSnapId = null;
                int itemOrder = 0;
                String name = null;
                int[] count = new int[4];
                ObjectId primaryReferrerId = null;
                if (bPublish) {
                    tmpItemId   = ServerObjectId.fromResultSet(rs,idx++);
                    tmpSnapId   = ServerObjectId.fromResultSet(rs,idx++);
                    itemOrder   = rs.getInt(idx++);
                    name        = env.getDbms().getString(rs,idx++);
                    count[0]    = rs.getInt(idx++);
                    count[1]    = rs.getInt(idx++);
                    count[2]    = rs.getInt(idx++);
                    count[3]    = rs.getInt(idx++);
                    primaryReferrerId = ServerObjectId.fromResultSet(rs,idx++);
                }
                else {
                    tmpItemId   = ServerObjectId.fromResultSet(rs,idx++);
                    itemOrder   = rs.getInt(idx++);
                    name        = env.getDbms().getString(rs,idx++);
                    count[0]    = rs.getInt(idx++);
                    count[1]    = rs.getInt(idx++);
                    count[2]    = 0;
                    count[3]    = 0;
                    primaryReferrerId = ServerObjectId.fromResultSet(rs,idx++);
                }
                JobItemInfo jItem = new JobItemInfo(tmpItemId, tmpSnapId, itemOrder, name, count, primaryReferrerId);
                result.add(jItem);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }
    
    
    /**
     * Returns the lowest job order of an unplanned visit at the endpoint's stage, or -1 when there
     * is none. The planned parameter is bound as false through the DBMS-specific setBoolean.
     */
    public static int getOldestUnplannedSubjobOfStage(EnvironBase env, ObjectId epId) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int result = -1;
        
        try {
            stmt = conn.prepareStatement(
                    SQL_GetOldestUnplannedSubJobForStage
            );
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,epId);
            env.getDbms().setBoolean(stmt,idx++,false);
            rs = stmt.executeQuery();
            
            // An aggregate query always returns one row, so the NULL check rather than rs.next()
            // is what detects "no unplanned visit".
            if (rs.next()) {
                result = rs.getInt(1);
                if (rs.wasNull()) {
                    result = -1;
                }    
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        
        return result;
    }
    
    /**
     * Returns the job ids of the endpoint's subjobs at its stage. A value of -1, as produced by
     * getOldestUnplannedSubjobOfStage, selects all of them. Any other value selects only jobs with
     * a lower order; for example, 7 returns jobs visited at orders 0 through 6.
     */
    public static ArrayList getSubjobsPreemptedByResync(EnvironBase env
                                                      , ObjectId epId
                                                      , int oldestUnplannedJobOrd) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try {
            int idx = 1;
            if (oldestUnplannedJobOrd == -1) {
                stmt = conn.prepareStatement(
                        SQL_GetAllSubjobsOfEP
                );
                ServerObjectId.setParameter(stmt,idx++,epId);
            }
            else {
                stmt = conn.prepareStatement(
                        SQL_GetSubjobsOfEPOlderThan
                );
                // The bounded query places the order before the endpoint id, so the binding order
                // differs from the unbounded branch.
                stmt.setInt(idx++,oldestUnplannedJobOrd);
                ServerObjectId.setParameter(stmt,idx++,epId);
            }
            
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                result.add(ServerObjectId.fromResultSet(rs,1));
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        
        return result;
    }
    
    /**
     * Mutable holder whose public fields are filled in stages by the DAO methods above and read by
     * callers.
     */
    public static class EpCandidate {
        public ObjectId epId = null;
        public ObjectId jobId = null;
        public EpState epState = null;
        public int jobOrder;
        public String dropPending = null;
        
        /**
         * Full constructor. The state string is converted to an EpState through getInstance.
         */
        EpCandidate(ObjectId epId, ObjectId jobId, String epState, int jobOrder, String dropPending) {
            super();
            this.epId = epId;
            this.jobId = jobId;
            this.epState = EpState.getInstance(epState);
            this.jobOrder = jobOrder;
            this.dropPending = dropPending;
        }
        
        /**
         * Constructor used by getOnlineCandidates. jobId and dropPending remain null until a job
         * lookup fills them.
         */
        EpCandidate(ObjectId epId, String epState, int jobOrder) {
            super();
            this.epId = epId;
            this.epState = EpState.getInstance(epState);
            this.jobOrder = jobOrder;
        }
        
        /**
         * Compares against the drop-code constant. A null dropPending returns false because equals
         * is called on the constant.
         */
        public boolean bAbortPending() {
            return JobEngineConst.DROP_CODE_ABORT.equals(dropPending);
        }
        
        public boolean bAbandonPending() {
            return JobEngineConst.DROP_CODE_ABANDON.equals(dropPending);
        }
        
        public boolean bRestartPending() {
            return JobEngineConst.DROP_CODE_RESTART.equals(dropPending);
        }
        
        @Override
        public String toString() {
            return "epId=" + ((epId != null)?epId.toString():"null")
                + " jobId=" + ((jobId != null)?jobId.toString():"null")
                + " epState=" + ((epState != null)?epState.toString():"null")
                + " jobOrder=" + jobOrder
                + " dropPending=" + ((dropPending != null)?dropPending:"null")
                ;
        }

    }
    
    /**
     * Flat projection of one status row. Field order matches the base status query's column order.
     */
    public static class SubJobStatusBlock {
        public ObjectId jobId = null;
        public ObjectId epId = null;
        public String epName = null;
        public String epState = null;
        public ObjectId cdsId = null;
        public String cdsName = null;
        public ObjectId stageId = null;
        public String stageName = null;
        public String subJobHistoryState = null;
        public Date startDate = null;
        public Date endDate = null;
    
        SubJobStatusBlock(
              ObjectId jobId
            , ObjectId epId
            , String epName
            , String epState
            , ObjectId cdsId
            , String cdsName
            , ObjectId stageId
            , String stageName
            , String subJobHistoryState
            , Date startDate
            , Date endDate
        ) {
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
        
        @Override
        public String toString() {
            // Fields are concatenated with no separators between them.
            return "jobId=" + jobId
                + "epId=" + epId
                + "epName=" + epName
                + "epState=" + epState
                + "cdsId=" + cdsId
                + "cdsName=" + cdsName
                + "stageId=" + stageId
                + "stageName=" + stageName
                + "subJobHistoryState=" + subJobHistoryState
                + "startDate=" + startDate
                + "endDate=" + endDate
                ;
        }
    }
    
    /**
     * Pairs a subjob's state with its endpoint's state, both kept as raw strings from the
     * database.
     */
    public static class EpSubjobInfo {
        public String subJobState = null;
        public ObjectId epId = null;
        public String epState = null;
    
        EpSubjobInfo(
              String subJobState
            , ObjectId epId
            , String epState
        ) {
            this.subJobState = subJobState;
            this.epId = epId;
            this.epState = epState;
        }
        
        @Override
        public String toString() {
            return   " subJobState=" + subJobState
                + " epId=" + epId
                + " epState=" + epState;
        }
    }
    
    /**
     * Holds an endpoint of a sync group and the drop code of its subjob. The three b* methods test
     * that code against the JobEngineConst values.
     */
    public static class EpSyncInfo {
        public ObjectId epId = null;
        public String dropCode = null;
    
        EpSyncInfo(
              ObjectId epId
            , String dropCode
        ) {
            this.epId = epId;
            this.dropCode = dropCode;
        }
        
        public boolean bAbortPending() {
            return JobEngineConst.DROP_CODE_ABORT.equals(dropCode);
        }
        
        public boolean bAbandonPending() {
            return JobEngineConst.DROP_CODE_ABANDON.equals(dropCode);
        }
        
        public boolean bRestartPending() {
            return JobEngineConst.DROP_CODE_RESTART.equals(dropCode);
        }
        
        public String toString() {
            return  "epId=" + epId.toString()
                + " dropCode=" + dropCode;
        }
    }
    
    // enables access to the package-friendly constructor
    public static EpSyncInfo makeEpSyncInfo(ObjectId epId, String dropCode) {
        // Equivalent to the package-private constructor, and available outside the package.
        return new EpSyncInfo(
                              epId
                            , dropCode
                    );
    }
    
    /**
     * One snapshot found by getObsoleteSnapshots: the owning object, the snapshot id and its
     * creation date.
     */
    public static class ObsoleteSnapshot {
        public ObjectId objectId = null;
        public ObjectId snapId = null;
        public Date createDate = null;
    
        ObsoleteSnapshot(
              ObjectId objectId
            , ObjectId snapId
            , Date createDate
        ) {
            this.objectId = objectId;
            this.snapId = snapId;
            this.createDate = createDate;
        }
        
        public String toString() {
            return  "objectId=" + objectId
                 + "snapId=" + snapId
                 + "createDate=" + createDate;
        }
    }
    
    /**
     * Immutable description of one item to dispatch. The previous snapshot id is null for resync
     * items.
     */
    public static class SubJobDispatchItem {
        private ObjectId mSnapId;
        
        private ObjectId mPrevSnapId;
        
        private ObjectId mItemId;
        
        private int mItemOrder;
        
        public SubJobDispatchItem (ObjectId itemId, ObjectId snapId, ObjectId prevSnapId, int itemOrder) {
            mPrevSnapId = prevSnapId;
            mItemId = itemId;
            mItemOrder = itemOrder;
            mSnapId = snapId;
        }
            
        public ObjectId getCurrentSnapShotId() { return mSnapId; }
        public ObjectId getPreviousSnapShotId() { return mPrevSnapId; }
        public ObjectId getItemId() { return mItemId; }
        public int getItemOrder() { return mItemOrder; }
        
        @Override
        public String toString() {
            return "DispatchItem: [ itemId: " + mItemId + " snapId: " + mSnapId + " prevSnapId: " + mPrevSnapId + " itemOrder: " + mItemOrder + " ]";    
        }
    }
    
    /**
     * Returns at most chunkSize items with itemOrder above lastItemOrder, in ascending order. The
     * caller passes the last returned order back in to fetch the next page, and an empty array
     * means the end. For example, with orders 1, 2 and 3, lastItemOrder 0 and chunkSize 2, the
     * call returns 1 and 2; a call with 2 then returns 3.
     */
    public static SubJobDispatchItem[] getNextSubJobItemsBatchForEndpoint(
        EnvironBase env, ObjectId stageId, ObjectId epId, ObjectId jobId, int lastItemOrder, int chunkSize) 
        throws SQLException
    {    
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        ArrayList resultList = new ArrayList();
        
        try {
            stmt = conn.prepareStatement(SQL_GetNextJobItemsBatchForEndpoint);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,jobId);
            ServerObjectId.setParameter(stmt,idx++,stageId);
            ServerObjectId.setParameter(stmt,idx++,epId);
            stmt.setInt(idx++,lastItemOrder);
            
            rs = stmt.executeQuery();
            
            int maxItems = 0;
            // rs.next() is evaluated before the count check, so when the limit is hit one further
            // row is fetched and discarded. Paging is unaffected because the next call restarts
            // from the last returned order. A chunkSize of zero or less yields an empty array.
            while (rs.next() && maxItems < chunkSize) {
               maxItems++;
               idx = 1;
               SubJobDispatchItem item = new SubJobDispatchItem(ServerObjectId.fromResultSet(rs,idx++),
                                                                ServerObjectId.fromResultSet(rs,idx++),
                                                                ServerObjectId.fromResultSet(rs,idx++),
                                                                rs.getInt(idx++));
               resultList.add(item);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return (SubJobDispatchItem[]) resultList.toArray(new SubJobDispatchItem[resultList.size()]);
    }
    
    /**
     * Merges stage, CDS and endpoint message parameters into one map. Rows arrive sorted by level,
     * so for a repeated name the later put wins: endpoint overrides CDS, and CDS overrides stage.
     * Rows with a null name or value are skipped.
     */
    public static Map getAllMsgParamsForEP(EnvironBase env, ObjectId epId) 
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        
        HashMap map = new HashMap();
        
        try {
            stmt = conn.prepareStatement(SQL_GetAllMsgParamsForEP);
            int idx = 1;

            ServerObjectId.setParameter(stmt,idx++,epId);
            ServerObjectId.setParameter(stmt,idx++,epId);
            ServerObjectId.setParameter(stmt,idx++,epId);

            rs = stmt.executeQuery();
           
            while (rs.next()) {
               idx = 2;  // ignore idx = 1 value (level)
               String key = env.getDbms().getString(rs,idx++);
               String val = env.getDbms().getString(rs,idx++);
               if (key != null & val != null) {
                    map.put(key,val);
                }
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return map;
    }
     
    /**
     * Resync paging counterpart of getNextSubJobItemsBatchForEndpoint. It has no stage filter, and
     * every item gets a null previous snapshot. Returned orders come from the job-wide ord column.
     */
    public static SubJobDispatchItem[] getNextResyncSubJobItemsBatchForEndpoint(
        EnvironBase env, ObjectId epId, ObjectId jobId, int lastItemOrder, int chunkSize) 
        throws SQLException
    {    
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        ArrayList resultList = new ArrayList();
        
        try {
            stmt = conn.prepareStatement(SQL_GetNextResyncJobItemsBatchForEndpoint);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,jobId);
            ServerObjectId.setParameter(stmt,idx++,epId);
            stmt.setInt(idx++,lastItemOrder);
            
            rs = stmt.executeQuery();
            
            // As in the stage batch, rs.next() is tested before the limit, and maxItems only
            // increases after an item is added.
            for (int maxItems = 0; rs.next() && maxItems < chunkSize; maxItems++) {
               idx = 1;
               SubJobDispatchItem item = new SubJobDispatchItem(ServerObjectId.fromResultSet(rs,idx++),
                                                                ServerObjectId.fromResultSet(rs,idx++),
                                                                null,
                                                                rs.getInt(idx++));
               resultList.add(item);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ex){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ex){}
            }
        }
        return (SubJobDispatchItem[]) resultList.toArray(new SubJobDispatchItem[resultList.size()]);
    }      
    
    /**
     * Lists promote snapshots no longer referenced by a manifest or job item order and created
     * before now minus ageInMinutes. For example, 90 minutes puts the cutoff 5,400,000 ms in the
     * past.
     */
    public static ArrayList getObsoleteSnapshots(EnvironBase env, int ageInMinutes) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = null;
        
        try {
            // The 60L literal makes the product long, so large minute counts do not overflow int
            // arithmetic.
            Timestamp ts = new Timestamp(System.currentTimeMillis() - (ageInMinutes * 60L * 1000));
            stmt = conn.prepareStatement(SQL_GetObsoleteSnapshots);
            int idx = 1;
            stmt.setInt(idx++, SnapshotType.PROMOTE.getValue());
            stmt.setTimestamp(idx++, ts);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next()) {
                idx = 1;
                ObsoleteSnapshot os = new ObsoleteSnapshot(ServerObjectId.fromResultSet(rs,idx++), 
                        ServerObjectId.fromResultSet(rs,idx++),
                        env.getDbms().getDate(rs, idx++));
                result.add(os);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }

    /**
     * Maps each subscription row into an EpSubscription in column order: typeCode, jndiName,
     * contentTypeId, deploymentTypeId, deploymentType. A -1 subscription contributes one entry per
     * deployment type of its content type.
     */
    public static EpSubscription[] getEpSubscriptions(EnvironBase env,ObjectId epId) 
    throws SQLException

    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        ArrayList resultList = new ArrayList();
        
        try {
            stmt = conn.prepareStatement(GetEpSubscriptionsSQL);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,epId);
            ServerObjectId.setParameter(stmt,idx++,epId);
            
            rs = stmt.executeQuery();
            
            while (rs.next()) {
               idx = 1;
               EpSubscription sub = new EpSubscription(env.getDbms().getString(rs,idx++),
                                                       env.getDbms().getString(rs,idx++),
                                                       rs.getInt(idx++),
                                                       rs.getInt(idx++),
                                                       env.getDbms().getString(rs,idx++));
               resultList.add(sub);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore) {}
            }
        }
        return (EpSubscription[]) resultList.toArray(new EpSubscription[resultList.size()]);
    }    
 
    
    /**
     * Returns a two-element array of {name, clob text}. Both entries stay null when the object or
     * its clob row is absent.
     */
    public static String[] getRecordSourceInfo(EnvironBase env,ObjectId recordSrcId) 
    throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String rsrcInfo[] = new String[2];
        rsrcInfo[0] = null;
        rsrcInfo[1] = null;
        
        try {
            stmt = conn.prepareStatement(SQL_GetRecordSourceInfo);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,recordSrcId);
            rs = stmt.executeQuery();
            
            if (rs.next()) {
                    rsrcInfo[0] = env.getDbms().getString(rs,1);
                    // Clob content is read through the DBMS helper rather than getString on the
                    // result set.
                    rsrcInfo[1] = env.getDbms().getClobParameter(rs,2);
            }
        } finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        
        return rsrcInfo;
    }
    
    /**
     * Builds a SubJobBundle for each non-Ready subjob of the endpoint. The endpoint id comes from
     * the argument, since the query does not select it.
     */
    public static ArrayList getCurrentJobOfEp(EnvironBase env, ObjectId epId) 
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList bundleList = new ArrayList();
        
        try {
            stmt = conn.prepareStatement(SQL_GetCurrentJobOfEp);
            int idx = 1;
            ServerObjectId.setParameter(stmt,idx++,epId);
            rs = stmt.executeQuery();
            
            while (rs.next()) {
                idx = 1;
                SubJobBundle bundle = new SubJobBundle(
                      epId
                    , ServerObjectId.fromResultSet(rs,idx++)
                    , SubJobState.getInstance(env.getDbms().getString(rs,idx++))
                    , env.getDbms().getString(rs,idx++)
                    , env.getDbms().getDate(rs,idx++)
                    , env.getDbms().getDate(rs,idx++)
                    , env.getDbms().getString(rs,idx++)
                    , env.getDbms().getString(rs,idx++)
                    , env.getDbms().getString(rs,idx++)
                );
                bundleList.add(bundle);
            }
        }        
        finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
        return bundleList;
    }
    
    /**
     * Returns the ids of endpoints with at least one subjob in state 'Ready'. Because of the
     * exists test, each endpoint appears once, and the result is an empty array when none qualify.
     */
    public static ObjectId[] getEpsWithReadyJob(EnvironBase env) throws SQLException {
        final String EP = "ep";
        final String SJ = "sj";
        final String SQL =
            "select "+EP+".id"+
            " from vgnEpInfo "+EP+
            " where exists (select 1 from vgnSubJob "+SJ+" where "+SJ+".epId="+EP+".id and "+SJ+".state='Ready')";

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList ids = new ArrayList();
        try {
            stmt = conn.prepareStatement(SQL);
            rs = stmt.executeQuery();
            while (rs.next()) {
                ObjectId id = ServerObjectId.fromResultSet(rs,1);
                ids.add(id);
            }
            // Returning from inside try still runs the finally block, so the statement and result
            // set are closed after the array is built.
            return (ObjectId[]) ids.toArray(new ObjectId[ids.size()]);
        }
        finally {
            if (rs != null) {
                try {rs.close();} catch (SQLException ignore){}
            }
            if (stmt != null) {
                try {stmt.close();} catch (SQLException ignore){}
            }
        }
    }

}
