/*
 * Gives each item of a publish or unpublish job an order number, so that for an acyclic graph
 * every ancestor comes before its descendents when publishing and after them when unpublishing.
 * Callers seed the graph through addEdge, setDummy and skipReferences, and each new item ID is
 * queued. computeReferences then drains that queue in rounds: it queries the reference map for the
 * queued items and adds edges, which can queue further items until none remain. orderJobItems
 * numbers the vertices by a depth-first post-order and writes one vgnJobItemOrder row per
 * non-dummy vertex. Every step uses the one connection taken in the constructor, which cleanup
 * closes.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ReferentSeed;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.job.Job;
import com.garderen.as.server.logic.job.JobAncestorCache;
import com.garderen.as.server.logic.job.ServerLogicJobMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class JobSorter
{
    private static final ContextLogger log = LoggingManager
            .getContextLogger(JobSorter.class);
    /**
     * Maps each item ObjectId to its Vertex; its size sets the range of order numbers handed out
     * by sort().
     */
    private HashMap mAdjacencyList = null;
    /**
     * Discovery counter for the depth-first walk; sort() resets it and every recursive sortTree
     * call shares it.
     */
    private int num = 0;
    /**
     * Finish counter that counts down from vertex count + 1, so finished vertices get numbers from
     * the count down to 1.
     */
    private int ord = 0;
    private DbConnection mDbConnection = null;
    private Connection mConnection = null;
    private Dbms mDbms = null;
    private Job mJob = null;
    private ObjectId mJobId = null;
    /**
     * Holds IDs of vertices whose references may still need fetching; addVertex appends each new
     * ID exactly once, and the build methods drain it.
     */
    private Queue mWorkQueue = null;
    private ApprovalPolicy mApprovalPolicy = null;
    private SiteRef mSiteId = null;
    private ObjectId mStageId = null;
    /**
     * Passed unchanged to ReferentSeed.getStatus when the status of a publish reference is
     * resolved.
     */
    private Map mSeedCache = null;
    private static final int batchSize = 100;

    /**
     * Graph node for one item; an edge runs from ancestor to descendent and is stored only in the
     * ancestor's list.
     */
    private class Vertex
    {
        private ObjectId name;
        private ArrayList descendents = new ArrayList();
        /**
         * num stays 0 until sortTree discovers the vertex; ord stays 0 until sortTree finishes it,
         * and after sort() it lies in 1..vertex count.
         */
        private int num = 0;
        private int ord = 0;
        /**
         * Set once the item's references were added to a query, or by skipReferences, so the build
         * loops never query this item.
         */
        private boolean referencesVisited = false;
        /**
         * A dummy vertex takes part in sorting and shapes the order of others, but gets no row in
         * vgnJobItemOrder.
         */
        private boolean isDummy = false;
        /**
         * addEdge sets these only while they are null, so the first non-null value wins;
         * propagatePrimaryReferrer can still overwrite primaryReferrer.
         */
        private ObjectId primaryReferrer = null;
        private Date unpublishDate = null;

        public Vertex(ObjectId name)
        {
            this.name = name;
        }

        public void addDescendent(JobSorter.Vertex descendent)
        {
            this.descendents.add(descendent);
        }

        public Iterator getDescendents()
        {
            return this.descendents.iterator();
        }

        public ObjectId getName()
        {
            return this.name;
        }

        public int getNum()
        {
            return this.num;
        }

        public void setNum(int num)
        {
            this.num = num;
        }

        public int getOrd()
        {
            return this.ord;
        }

        public void setOrd(int ord)
        {
            this.ord = ord;
        }

        public boolean getReferencesVisited()
        {
            return this.referencesVisited;
        }

        public void setReferencesVisited()
        {
            this.referencesVisited = true;
        }

        public void setDummy()
        {
            this.isDummy = true;
        }

        public boolean isDummy()
        {
            return this.isDummy;
        }

        public ObjectId getPrimaryReferrer()
        {
            return this.primaryReferrer;
        }

        public void setPrimaryReferrer(ObjectId referrer)
        {
            this.primaryReferrer = referrer;
        }

        public Date getUnpublishDate()
        {
            return this.unpublishDate;
        }

        public void setUnpublishDate(Date unpublishDate)
        {
            this.unpublishDate = unpublishDate;
        }
    }

    private class VertexComparator implements Comparator
    {
        /**
         * Orders by ord alone; after sort() the ords are distinct values from 1 to the vertex
         * count, so the subtraction cannot overflow.
         */
        public int compare(Object o1, Object o2)
        {
            int n1 = ((JobSorter.Vertex) o1).getOrd();
            int n2 = ((JobSorter.Vertex) o2).getOrd();

            return n1 - n2;
        }
    }

    /**
     * Takes the JDBC connection and Dbms from dbConn at once; a SQLException there is reported as
     * a job database error. The connection stays open until cleanup closes it.
     */
    public JobSorter(DbConnection dbConn, Job job,
            ApprovalPolicy approvalPolicy, SiteRef siteId, ObjectId stageId,
            Map seedCache) throws ApplicationException
    {
        try
        {
            this.mAdjacencyList = new HashMap();

            this.mDbConnection = dbConn;
            this.mConnection = this.mDbConnection.getConnection();
            this.mDbms = this.mDbConnection.getDbms();

            this.mJob = job;
            this.mJobId = this.mJob.getId();
            this.mWorkQueue = new Queue();

            this.mApprovalPolicy = approvalPolicy;
            this.mSiteId = siteId;
            this.mStageId = stageId;

            this.mSeedCache = seedCache;
        } catch (SQLException ex)
        {
            throw wrapSQLException(ex);
        }
    }

    private Vertex getVertex(ObjectId name)
    {
        return (Vertex) this.mAdjacencyList.get(name);
    }

    /**
     * Returns the existing vertex or creates one; only creation enqueues the ID, so each item
     * enters the work queue once however often it is named.
     */
    private Vertex addVertex(ObjectId name)
    {
        Vertex v = (Vertex) this.mAdjacencyList.get(name);
        if (v == null)
        {
            v = new Vertex(name);
            this.mAdjacencyList.put(name, v);

            this.mWorkQueue.enqueue(name);
        }

        return v;
    }

    /**
     * Creates any missing vertex, so a new item is queued and expanded in a later build round. A
     * null descendent is rejected with message 78; a null ancestor registers the descendent but
     * adds no edge. Repeating a pair adds a second identical edge, which sortTree passes over
     * because the descendent is already discovered.
     */
    public void addEdge(ObjectId ancestor, ObjectId descendent,
            ObjectId primaryReferrer, Date unpublishDate)
            throws ApplicationException
    {
        if (descendent == null)
        {
            Object[] args =
            { this.mJobId.toString(),
                    ancestor == null ? "null" : ancestor.toString(), "null" };

            MsgObject mo = ServerLogicJobMsg.getMsgObject("78", args);
            throw ApplicationException.getOne(ASErrorCode.DAPI_DB_ERROR, this,
                    mo);
        }
        Vertex dv = addVertex(descendent);

        if ((dv.getPrimaryReferrer() == null) && (primaryReferrer != null))
        {
            dv.setPrimaryReferrer(primaryReferrer);
        }

        if ((dv.getUnpublishDate() == null) && (unpublishDate != null))
        {
            dv.setUnpublishDate(unpublishDate);
        }

        if (ancestor != null)
        {
            Vertex av = addVertex(ancestor);
            av.addDescendent(dv);
        }
    }

    /**
     * Links two items only when both already exist, so a reference that is not strong can order
     * items but never pulls a new item into the job or the work queue.
     */
    private void addSafeEdge(ObjectId ancestor, ObjectId descendent)
    {
        if ((ancestor == null) || (descendent == null)) return;
        Vertex dv = getVertex(descendent);
        if (dv == null)
        {
            return;
        }

        Vertex av = getVertex(ancestor);
        if (av == null)
        {
            return;
        }
        av.addDescendent(dv);
    }

    /**
     * Registers the item, queuing it if new, and marks it so insertSortedGraph writes no row for
     * it.
     */
    public void setDummy(ObjectId id)
    {
        Vertex v = addVertex(id);
        v.setDummy();
    }

    /**
     * Registers the item but flags its references as visited, so neither build loop ever adds it
     * to a query.
     */
    public void skipReferences(ObjectId id)
    {
        Vertex v = addVertex(id);
        v.setReferencesVisited();
    }

    private ObjectId getPrimaryReferrer(ObjectId id)
    {
        Vertex v = getVertex(id);

        return v == null ? null : v.getPrimaryReferrer();
    }

    /**
     * Copies the referrer's own primary referrer onto the referent, replacing what the referent
     * held even when the copied value is null; does nothing unless both vertices exist.
     */
    private void propagatePrimaryReferrer(ObjectId referrer, ObjectId referent)
    {
        Vertex referrerVertex = getVertex(referrer);
        if (referrerVertex == null)
        {
            return;
        }
        Vertex referentVertex = getVertex(referent);
        if (referentVertex == null)
        {
            return;
        }
        referentVertex.setPrimaryReferrer(referrerVertex.getPrimaryReferrer());
    }

    /**
     * Always throws; index is the position within the current batch of at most 100 rows, not
     * within the whole graph.
     */
    private void reportBatchError(int index, int code)
            throws ApplicationException
    {
        String[] args =
        { this.mJobId.toString(), Integer.toString(index),
                Integer.toString(code) };

        MsgObject mo = ServerLogicJobMsg.getMsgObject("79", args);
        throw ApplicationException.getOne(ASErrorCode.DAPI_JOB_INTERNAL_ERROR,
                this, mo);
    }

    // Depth-first traversal; each vertex gets a decreasing order number once
    // all of its descendents have been visited.
    private void sortTree(Vertex v)
    {
        // Example: for A->B->C with ord starting at 4, C finishes first and gets 3, then B gets 2,
        // then A gets 1, so each ancestor ends with a smaller ord than its descendents.
        this.num += 1;
        v.setNum(this.num);

        Iterator it = v.getDescendents();
        while (it.hasNext())
        {
            Vertex dv = (Vertex) it.next();

            // Only undiscovered descendents are entered. One that is discovered but not yet
            // finished lies on a cycle, and passing over it ends the recursion, leaving the order
            // inside the cycle to the walk's path.
            if (dv.getNum() == 0)
            {
                sortTree(dv);
                continue;
            }
            if (dv.getOrd() == 0)
                continue;
        }
        this.ord -= 1;
        v.setOrd(this.ord);
    }

    /**
     * Reads both policies of every reference made by the queued referrers; the SQL stops at
     * vrm.referrerId, leaving the referrer ID condition to the MultiIdQuery instance.
     */
    private MultiIdQuery MIQ_GetUnpublishReferences = new MultiIdQuery(
            "select vrm.type, "
                    + "      vrm.referentId, "
                    + "      vrm.referrerId, "
                    + "      vrm.publishPolicy, "
                    + "      vrm.unpublishPolicy "
                    + " from vgnReferenceMap vrm "
                    + " where vrm.referrerId ",
            new int[]
            { 5, 10, 20, 30, 40 });

    /**
     * One row per vertex: job, item, order number, primary referrer, and unpublish date as epoch
     * milliseconds or NULL.
     */
    private static final String SQL_InsertSortedGraphItem = "insert into vgnJobItemOrder (jobId, itemId, ord, primaryReferrerId, unpublishDate )"
            + " values (?, ?, ?, ?, ?)";

    /**
     * Expands the graph breadth-first. Each round fills one query instance from the work queue
     * until canTakeMore is false or the queue is empty, runs it and turns the rows into edges.
     * Strong edges can add vertices, which queue another round, and the loop ends only when the
     * queue is empty.
     */
    private void buildGraphUnpublish() throws ApplicationException
    {
        MultiIdQuery.MultiIdQueryInstance query = this.MIQ_GetUnpublishReferences
                .getInstance(this.mConnection);
        ResultSet rs = null;
        try
        {
            while (!this.mWorkQueue.isEmpty())
            {
                while ((!this.mWorkQueue.isEmpty()) && (query.canTakeMore()))
                {
                    ObjectId referrerId = (ObjectId) this.mWorkQueue.dequeue();
                    Vertex v = getVertex(referrerId);
                    // IDs already queried or flagged by skipReferences are dequeued but not added
                    // to the query.
                    if (!v.getReferencesVisited())
                    {
                        query.setId(referrerId);
                        v.setReferencesVisited();
                    }
                }

                rs = query.execute();

                while (rs.next())
                {
                    int n = 1;
                    String type = rs.getString(n++);
                    ObjectId referentId = AsServerObjectId.fromResultSet(rs,
                            n++);
                    ObjectId referrerId = AsServerObjectId.fromResultSet(rs,
                            n++);
                    String publishPolicy = rs.getString(n++);
                    String unpublishPolicy = rs.getString(n++);

                    // By default the referent is the ancestor and the referrer its descendent;
                    // indirect reference types swap the two.
                    ObjectId ancestorId = referentId;
                    ObjectId descendentId = referrerId;
                    if (com.garderen.cms.server.dao.ReferenceMapDao
                            .isIndirectReferenceType(type))
                    {
                        ancestorId = referrerId;
                        descendentId = referentId;
                    }
                    // A strong unpublish policy brings the other item into the job. Otherwise a
                    // publish policy of none drops the reference, and any other policy only orders
                    // items already present.
                    if (unpublishPolicy.equals("strong"))
                    {
                        addEdge(ancestorId, descendentId, referrerId, null);
                        propagatePrimaryReferrer(referrerId, referentId);
                        continue;
                    } else if (publishPolicy.equals("none"))
                        continue;
                    addSafeEdge(ancestorId, descendentId);
                }

                try
                {
                    rs.close();
                } catch (Exception ignore)
                {
                }
                // Cleared so the finally block does not close the same result set a second time.
                rs = null;
            }
        } 
        catch (SQLException ex)
        {
            throw wrapSQLException(ex); 
        } finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (Exception ignore)
                {
                }
            }
            if (query != null)
            {
                try
                {
                    query.close();
                } catch (Exception ignore)
                {
                }
            }
        }
    }

    /**
     * Builds the publish query afresh on each call, because its seed columns, tables and
     * conditions depend on whether a stage ID is given (custom) and whether a record source change
     * is pending. The record source FROM and WHERE fragments are used only when no stage ID is
     * given. When present, the stage ID is the only bind parameter.
     */
    public static MultiIdQuery MIQ_GetPublishReferences(ObjectId stageId)
            throws SQLException, ApplicationException
    {
        boolean isCustom = stageId != null;
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending();

        // The column order matters because a ReferentSeed is built from each row of this result.
        String SQL = "select "
                + DeploymentUtilDao.SeedSelectForCustom(isCustom) + ","
                + DeploymentUtilDao.SeedSelectForRSChange(isRSChange) + ","
                + "vrm.type," + "vrm.referentId," + "vrm.referrerId,"
                + "vrm.referenceName," + "vrm.publishPolicy,"
                + "mmd.objectTypeId," + "mmd.status," + "mmd.publishDate,"
                + "mmd.unpublishDate" + " from "
                + DeploymentUtilDao.SeedFromForCustom(isCustom)
                + DeploymentUtilDao.SeedFromForRSChange(isRSChange && !isCustom)
                + "vgnReferenceMap vrm," + "vgnAsMoMetaData mmd" + " where "
                + DeploymentUtilDao.SeedWhereForCustom(isCustom, "mmd")
                + DeploymentUtilDao.SeedWhereForRSChange(isRSChange && !isCustom, "mmd")
                + "vrm.referentId = mmd.contentMgmtId" + " and "
                + "vrm.referrerId";

        Object[] PARAMETERS = stageId == null ? null : new Object[]
        { stageId };

        return new MultiIdQuery(SQL, PARAMETERS, new int[]
        { 5, 10, 20, 30, 40 });
    }

    /**
     * Uses the same round structure as buildGraphUnpublish, but every approved reference whose
     * publish policy is not none becomes a full edge that can pull in new items. A reference whose
     * resolved status is not APPR is written as a reject row and adds nothing to the graph.
     */
    private void buildGraphPublish() throws ApplicationException
    {
        ResultSet rs = null;
        MultiIdQuery.MultiIdQueryInstance query = null;
        try
        {
            query = MIQ_GetPublishReferences(this.mStageId).getInstance(
                    this.mConnection);

            while (!this.mWorkQueue.isEmpty())
            {
                while ((!this.mWorkQueue.isEmpty()) && (query.canTakeMore()))
                {
                    ObjectId referrerId = (ObjectId) this.mWorkQueue.dequeue();
                    Vertex v = getVertex(referrerId);
                    if (!v.getReferencesVisited())
                    {
                        query.setId(referrerId);
                        v.setReferencesVisited();
                    }
                    // Static-file items, type code STFL, get the shared static-file object as an
                    // ancestor; the first such edge also adds that object to the graph and the
                    // queue.
                    if ("STFL".equals(referrerId.getTypeCode()))
                    {
                        addEdge(JobAncestorCache.getStaticFileObjectId(),
                                referrerId, getPrimaryReferrer(referrerId),
                                null);
                    }
                }

                // Rows are copied into seeds and the result set is closed before any reject row or
                // edge is written, so no cursor is open during that work.
                ArrayList seedList = new ArrayList();
                rs = query.execute();
                while (rs.next())
                {
                    seedList.add(new ReferentSeed(rs, this.mSiteId,
                            this.mStageId));
                }

                try
                {
                    rs.close();
                } catch (Exception ignore)
                {
                }
                rs = null;

                Iterator referentSeeds = seedList.iterator();
                while (referentSeeds.hasNext())
                {
                    ReferentSeed referentSeed = (ReferentSeed) referentSeeds
                            .next();
                    if (referentSeed.getReferencePublishPolicy().equals("none"))
                    {
                        continue;
                    }

                    ObjectId ancestorId = referentSeed.getReferentId();
                    ObjectId descendentId = referentSeed.getReferrerId();
                    if (com.garderen.cms.server.dao.ReferenceMapDao
                            .isIndirectReferenceType(referentSeed.getType()))
                    {
                        ancestorId = referentSeed.getReferrerId();
                        descendentId = referentSeed.getReferentId();
                    }

                    // The status comes from the approval policy and the seed cache; only APPR lets
                    // the reference into the graph.
                    String status = referentSeed.getStatus(
                            this.mApprovalPolicy, this.mSeedCache);

                    if (!status.equals("APPR"))
                    {
                        // The reject row names the referent as descendent whatever the reference
                        // direction, and records the referrer's primary referrer as it stands at
                        // this point.
                        JobItemSeedRow row = new JobItemSeedRow();
                        row.setAncestor(ancestorId);
                        row.setDescendent(referentSeed.getReferentId());
                        row.setPrimaryItem(true);
                        row.setPrimaryReferrer(getPrimaryReferrer(referentSeed
                                .getReferrerId()));
                        row.setPublishPolicy(referentSeed
                                .getReferencePublishPolicy());
                        row.setReferent(referentSeed.getReferentId());
                        row.setReferrer(referentSeed.getReferrerId());
                        row.setRelation(referentSeed.getReferenceName());
                        row.setStatus(status);
                        row.setJobId(this.mJob.getId());

                        JobItemRejectDao.insertRow(row, false);
                    } else
                    {
                        addEdge(ancestorId, descendentId,
                                referentSeed.getReferrerId(),
                                referentSeed.getEffectiveUnpublishDate());
                        propagatePrimaryReferrer(referentSeed.getReferrerId(),
                                referentSeed.getReferentId());
                    }
                }
            } 
        }
        catch (SQLException ex)
        {
            throw wrapSQLException(ex);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                } catch (Exception ignore)
                {
                }
            }
            if (query != null)
            {
                try
                {
                    query.close();
                } catch (Exception ignore)
                {
                }
            }
        }
    }

    /**
     * Starts ord at vertex count + 1, so the first vertex to finish gets the count and the last
     * gets 1. Every undiscovered vertex starts its own walk, in HashMap order, so the relative
     * order of unrelated items follows that iteration order.
     */
    private void sort()
    {
        this.num = 0;
        this.ord = (this.mAdjacencyList.size() + 1);
        Iterator it = this.mAdjacencyList.keySet().iterator();
        while (it.hasNext())
        {
            Vertex v = (Vertex) this.mAdjacencyList.get(it.next());

            if (v.getNum() == 0)
            {
                sortTree(v);
            }
        }
    }

    /**
     * Writes vertices in map order, since the order is carried by the ord column. Publish stores
     * ord as is; unpublish stores vertex count + 1 - ord, which reverses it: with 3 vertices, ord
     * 1 becomes 3 and ord 3 becomes 1.
     */
    private void insertSortedGraph(boolean isPublish)
            throws ApplicationException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = this.mConnection
                    .prepareStatement(SQL_InsertSortedGraphItem);

            int nItems = this.mAdjacencyList.size() + 1;
            int batchCount = 0;
            Iterator it = getVertices();
            while (it.hasNext())
            {
                Vertex v = (Vertex) it.next();
                // Dummy vertices are skipped, so the stored numbers can have gaps.
                if (v.isDummy())
                    continue;
                int n = 1;
                AsServerObjectId.setParameter(stmt, n++, this.mJobId);
                AsServerObjectId.setParameter(stmt, n++, v.getName());

                stmt.setInt(n++, isPublish ? v.getOrd() : nItems
                        - v.getOrd());

                AsServerObjectId.setParameter(stmt, n++, v
                        .getPrimaryReferrer());
                if (v.getUnpublishDate() != null)
                    stmt.setLong(n++, v.getUnpublishDate().getTime());
                else
                {
                    // Type 4 is java.sql.Types.INTEGER.
                    stmt.setNull(n++, 4);
                }

                stmt.addBatch();
                // A batch is sent every 100 rows. Each update count must be 1 or
                // Statement.SUCCESS_NO_INFO (-2); any other count aborts the job through
                // reportBatchError.
                if (++batchCount == 100)
                {
                    int[] results = stmt.executeBatch();
                    for (int i = 0; i < results.length; i++)
                    {
                        if ((results[i] == 1) || (results[i] == -2))
                            continue;
                        reportBatchError(i, results[i]);
                    }

                    stmt.clearBatch();
                    batchCount = 0;
                }
            }
            // Sends the final partial batch, for example the last 50 rows out of 250.
            if (batchCount > 0)
            {
                int[] results = stmt.executeBatch();
                for (int i = 0; i < results.length; i++)
                {
                    if ((results[i] == 1) || (results[i] == -2))
                        continue;
                    reportBatchError(i, results[i]);
                }

                stmt.clearBatch();
                batchCount = 0;
            }
        } catch (SQLException ex)
        {
            throw wrapSQLException(ex);
        } finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                } catch (Exception ignore)
                {
                }
        }
    }

    private Iterator getVertices()
    {
        return this.mAdjacencyList.values().iterator();
    }

    /**
     * Valid only after sort(): the TreeSet treats vertices with equal ord as one element, so
     * before sorting, when every ord is 0, it would keep a single vertex.
     */
    private Iterator getSortedVertices()
    {
        TreeSet ts = new TreeSet(new VertexComparator());
        ts.addAll(this.mAdjacencyList.values());
        return ts.iterator();
    }

    /**
     * Closes the connection taken from dbConn and ignores close failures; the field is set to
     * null, so further calls do nothing.
     */
    public void cleanup()
    {
        if (this.mConnection != null)
        {
            try
            {
                this.mConnection.close();
            } catch (SQLException sex)
            {
            }
            this.mConnection = null;
        }
    }

    /**
     * Expands the seeded graph. orderJobItems sorts whatever graph exists when it is called, so
     * this must run first. Job types other than PUBLISH and UNPUBLISH are rejected with message
     * 80.
     */
    public void computeReferences() throws ApplicationException
    {
        JobType jobType = this.mJob.getType();
        if (JobType.PUBLISH.equals(jobType))
        {
            buildGraphPublish();
        } else
        {
            if (JobType.UNPUBLISH.equals(jobType))
            {
                buildGraphUnpublish();
                return;
            }
            throw badJobType(jobType);
        }
    }

    /**
     * Sorts before checking the job type, so an unsupported type is reported only after the sort
     * has run.
     */
    public void orderJobItems() throws ApplicationException
    {
        sort();

        JobType jobType = this.mJob.getType();
        if (JobType.PUBLISH.equals(jobType))
        {
            insertSortedGraph(true);
        } else
        {
            if (JobType.UNPUBLISH.equals(jobType))
            {
                insertSortedGraph(false);
                return;
            }
            throw badJobType(jobType);
        }
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw wrapSQLException(ex).
     */
    private ApplicationException wrapSQLException(SQLException ex)
    {
        Object[] args =
        { this.mJob.getId() };

        MsgObject mo = ServerLogicJobMsg.getMsgObject("44", args);
        return ApplicationException.getOne(ASErrorCode.DAPI_DB_ERROR, this, mo,
                ex);
    }

    private ApplicationException badJobType(JobType jt)
    {
        Object[] args =
        { this.mJobId, jt.toString() };

        MsgObject mo = ServerLogicJobMsg.getMsgObject("80", args);
        return ApplicationException.getOne(ASErrorCode.DAPI_JOB_VALIDATION_ERROR,
                this, mo);
    }

    /**
     * Singly linked FIFO of item IDs. dequeue needs a non-empty queue, because with first null it
     * dereferences null, so the callers test isEmpty first.
     */
    private class Queue
    {
        private JobSorter.Queue.Node first = null;
        private JobSorter.Queue.Node last = null;
        private long count = 0L;

        public Queue()
        {
        }

        public boolean isEmpty()
        {
            return this.first == null;
        }

        public void enqueue(Object anItem)
        {
            JobSorter.Queue.Node x = new JobSorter.Queue.Node();
            x.item = anItem;
            x.next = null;

            // Emptiness is judged by first alone; last can still point to a removed node, so it is
            // followed only when first is non-null.
            if (isEmpty())
                this.first = x;
            else
            {
                this.last.next = x;
            }
            this.last = x;
            this.count += 1L;
        }

        public void enqueue(Collection itemCollection)
        {
            Iterator iterator = itemCollection.iterator();

            while (iterator.hasNext())
                enqueue(iterator.next());
        }

        public Object dequeue()
        {
            Object val = this.first.item;
            // Removing the last node sets first to null but leaves last pointing at it; the next
            // enqueue resets both.
            this.first = this.first.next;
            this.count -= 1L;

            return val;
        }

        public long count()
        {
            return this.count;
        }

        private class Node
        {
            Object item;
            JobSorter.Queue.Node next;

            private Node()
            {
            }
        }
    }
}
