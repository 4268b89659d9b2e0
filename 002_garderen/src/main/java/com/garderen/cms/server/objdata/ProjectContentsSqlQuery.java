/*
 * Runs a project contents query that can be split into per-type project item queries, then joins
 * their results. When the query carries item queries, each one is checked, given the project
 * contents where terms, and run through its own type's SQL query object, and the project contents
 * query itself runs too. getQueryResults walks the project contents rows and pairs each with the
 * pending row of the matching item query by id, merging the two bundles. Fields set by the execute
 * methods decide how results are later read and closed, so an execute call must come before
 * getQueryResults and closeResults; queries of other kinds pass straight to the superclass.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectContentsQuery;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.ProjectItemQuery;
import com.garderen.cms.client.common.ProjectItemWhereClause;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProjectContentsSqlQuery extends ProjectItemSqlQuery { private static final String CLASS_NAME = "ProjectContentsSqlQuery";
    
    /**
     * True only while the last execute call took the per-type path; getQueryResults and
     * closeResults read it to choose between merging and plain superclass behavior.
     */
    boolean mIsProjectContentsQuery;

    public int executeSqlQueryCount(Environ env, CMSObjectQuery query)
        throws SQLException, CMSException
    {
        // Any other query type is counted by the superclass alone.
        if (!(query instanceof ProjectContentsQuery))
        {
            this.mIsProjectContentsQuery = false;
            return super.executeSqlQueryCount(env, query);
        }
        ProjectContentsQuery pcQuery = (ProjectContentsQuery) query;
        ArrayList queryList = pcQuery.getQueryList();
        int numQueries = queryList.size();
        // With no item queries, or in match-all mode, the count comes from the project contents
        // query alone.
        if ((numQueries == 0) || (pcQuery.getMatchAllProjectContents())) {
            this.mIsProjectContentsQuery = false;
            return super.executeSqlQueryCount(env, query);
        }
        this.mIsProjectContentsQuery = true;
        // Keyed by object type name, which also lets a type listed twice be detected.
        this.mItemSpecificSqlQuery = new HashMap(numQueries);
        int totalItems = 0;


        ProjectItemWhereClause pcClause = (ProjectItemWhereClause) pcQuery.getWhereClause();
        for (int i = 0; i < numQueries; i++)
        {
            ProjectItemQuery itemQuery = (ProjectItemQuery) queryList.get(i);
            String typeName = itemQuery.getObjectTypeName();
            // Each type may appear only once, since its SQL query object is stored under its type
            // name; a repeat fails with INVALID_PARAMETER.
            if (this.mItemSpecificSqlQuery.containsKey(typeName)) {
                MsgObject duplicateMsg = SObjDMsg.getMsgObject("163", typeName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, "ProjectContentsSqlQuery", duplicateMsg);
            }

            ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, typeName);

            // Types that are not project items are refused with INVALID_PARAMETER.
            if (!info.isProjectItem()) {
                MsgObject notItemMsg = SObjDMsg.getMsgObject("164", typeName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, "ProjectContentsSqlQuery", notItemMsg);
            }

            if (itemQuery.getWhereClause() != null) {
                ProjectItemWhereClause itemClause = (ProjectItemWhereClause) itemQuery.getWhereClause();


                // The project contents clause itself is appended as a single nested term alongside
                // the item query's own terms.
                itemClause.getTermList().add(pcClause);
            }
            else
            {
                ProjectItemWhereClause itemClause = (ProjectItemWhereClause) itemQuery.createWhereClause();


                // An item query with no clause of its own takes a copy of the project contents
                // terms.
                itemClause.setTermList(new ArrayList(pcClause.getTermList()));
                itemQuery.setWhereClause(itemClause);
            }


            CMSObjectSqlQuery itemSqlQuery = info.getSqlQueryObject();
            // The result is the sum of the per-type item counts, e.g. item queries counting 3 and
            // 4 rows give 7; project contents rows of other types add nothing here.
            totalItems += itemSqlQuery.executeSqlQueryCount(env, itemQuery);

            this.mItemSpecificSqlQuery.put(typeName, itemSqlQuery);
        }
        return totalItems;
    }

    public void executeSqlQuery(Environ env, CMSObjectQuery query)
        throws CMSException, SQLException
    {
        // Any other query type is executed by the superclass alone.
        if (!(query instanceof ProjectContentsQuery))
        {
            this.mIsProjectContentsQuery = false;
            super.executeSqlQuery(env, query);
            return;
        }

        ProjectContentsQuery pcQuery = (ProjectContentsQuery) query;
        ArrayList queryList = pcQuery.getQueryList();
        int numQueries = queryList.size();
        // Unlike the count, match-all does not bypass the item queries here; it is kept so
        // getQueryResults can decide what to do with rows of unlisted types.
        if (numQueries == 0) {
            this.mIsProjectContentsQuery = false;
            super.executeSqlQuery(env, query);
            return;
        }
        this.mIsProjectContentsQuery = true;
        this.mItemSpecificSqlQuery = new HashMap(numQueries);
        this.mItemSpecificLastBundle = new HashMap(numQueries);
        this.mMatchAllProjectContents = pcQuery.getMatchAllProjectContents();

        ArrayList orderBy = pcQuery.getOrderByList();
        // Merging walks the item rows and the project contents rows side by side, so a default
        // order by id is added when none is given and the same list is handed to every item query
        // below.
        if ((orderBy == null) || (orderBy.size() == 0)) {
            pcQuery.addOrderById();
            orderBy = pcQuery.getOrderByList();
        }

        ProjectItemWhereClause pcClause = (ProjectItemWhereClause) pcQuery.getWhereClause();
        int[] pcFlagBits = pcQuery.getReturns().getFlagBits();
        for (int i = 0; i < numQueries; i++)
        {
            ProjectItemQuery itemQuery = (ProjectItemQuery) queryList.get(i);
            String typeName = itemQuery.getObjectTypeName();
            if (this.mItemSpecificSqlQuery.containsKey(typeName)) {
                MsgObject duplicateMsg = SObjDMsg.getMsgObject("163", typeName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, "ProjectContentsSqlQuery", duplicateMsg);
            }

            ICMSObjectTypeInfo info = CMSObjectTypeMap.getTypeInfo(env, typeName);

            if (!info.isProjectItem()) {
                MsgObject notItemMsg = SObjDMsg.getMsgObject("164", typeName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, "ProjectContentsSqlQuery", notItemMsg);
            }

            if (itemQuery.getWhereClause() != null) {
                ProjectItemWhereClause itemClause = (ProjectItemWhereClause) itemQuery.getWhereClause();
                itemClause.getTermList().add(pcClause);
            }
            else {
                ProjectItemWhereClause itemClause = (ProjectItemWhereClause) itemQuery.createWhereClause();
                itemClause.setTermList(new ArrayList(pcClause.getTermList()));
                itemQuery.setWhereClause(itemClause);
            }

            // The item query skips the flags already fetched by the project contents query.
            ProjectItemBundleFlags itemFlags = (ProjectItemBundleFlags) itemQuery.getReturns();
            int[] itemFlagBits = itemFlags.getFlagBits();
            int maxLeng = Math.min(itemFlagBits.length, pcFlagBits.length);
            for (int j = 0; j < maxLeng; j++) {
                // XOR with all ones inverts the project contents bits, so each item bit already
                // set there is cleared, e.g. item 1011 with project contents 0011 leaves 1000.
                // Words beyond the shorter array are left unchanged.
                itemFlagBits[j] &= (pcFlagBits[j] ^ 0xFFFFFFFF);
            }

            itemFlags.setFlagBits(itemFlagBits);
            itemFlags.setId();

            itemQuery.setOrderByList(orderBy);

            CMSObjectSqlQuery itemSqlQuery = info.getSqlQueryObject();
            itemSqlQuery.executeSqlQuery(env, itemQuery);
            this.mItemSpecificSqlQuery.put(typeName, itemSqlQuery);
            // A null pending bundle means the next row of this type still has to be fetched.
            this.mItemSpecificLastBundle.put(typeName, null);
        }
        // The project contents query runs after every item query has been started.
        super.executeSqlQuery(env, query);
    }

    public CMSObjectBundle[] getQueryResults(int count)
        throws CMSException, SQLException
    {
        if (!(this.mIsProjectContentsQuery)) {
            return super.getQueryResults(count);
        }

        ArrayList bundleList = new ArrayList(count);
        // Each pass asks for as many project contents rows as are still wanted; rows that yield no
        // result leave count unchanged, so another pass fetches more, e.g. asking for 5 and
        // matching 3 leads to a second request for 2.
        while (count > 0)
        {
            CMSObjectBundle[] pcBundles = super.getQueryResults(count);
            if (pcBundles.length == 0) {
                break;
            }
            for (int i = 0; i < pcBundles.length; i++)
            {
                ProjectItemBundle piBundle = (ProjectItemBundle) pcBundles[i];
                ObjectId itemId = piBundle.getId();
                // The type's JNDI name is the key used to find the item query and pending bundle
                // for this row.
                String typeName = itemId.getObjectType().getJNDIName();
                if (this.mItemSpecificSqlQuery.containsKey(typeName))
                {
                    // Both result sets share the same ordering, so the pending item bundle
                    // is kept until a project contents row with the same id shows up.
                    Object lastBundle = this.mItemSpecificLastBundle.get(typeName);


                    if (lastBundle == null) {
                        CMSObjectSqlQuery itemSqlQuery = (CMSObjectSqlQuery) this.mItemSpecificSqlQuery.get(typeName);
                        CMSObjectBundle[] nextBundle = itemSqlQuery.getQueryResults(1);
                        // When this type's item query has no rows left, the project contents row
                        // is dropped.
                        if ((nextBundle == null) || (nextBundle.length == 0))
                        {
                            continue;
                        }
                        lastBundle = nextBundle[0];
                        this.mItemSpecificLastBundle.put(typeName, lastBundle);
                    }


                    CMSObjectBundle itemBundle = (CMSObjectBundle) lastBundle;

                    ObjectId itemBundleId = itemBundle.getId();
                    // On a mismatch the project contents row is dropped and the item bundle stays
                    // pending for a later row.
                    if (itemId.equals(itemBundleId)) {
                        // The item bundle is what gets returned, with the project contents values
                        // merged into it.
                        itemBundle.mergeValuesFrom(piBundle);
                        bundleList.add(itemBundle);




                        // Clearing the pending slot makes the next row of this type fetch a fresh
                        // item bundle.
                        this.mItemSpecificLastBundle.put(typeName, null);
                        count--;


                    }


                }
                else if (this.mMatchAllProjectContents)
                {
                    // Rows of types without an item query are returned unmerged only in match-all
                    // mode; otherwise they are skipped.
                    bundleList.add(piBundle);
                    count--;
                }
            }
        }


        return ((CMSObjectBundle[]) bundleList.toArray(new CMSObjectBundle[bundleList.size()]));
    }

    public void closeResults(Environ env)
    {
        if (!(this.mIsProjectContentsQuery))
        {
            super.closeResults(env);
            return;
        }
        // Every item query's results are closed before the project contents results.
        Set queryEntrySet = this.mItemSpecificSqlQuery.entrySet();
        Object[] queryEntries = queryEntrySet.toArray();
        for (int i = 0; i < queryEntries.length; i++)
        {
            Map.Entry entry = (Map.Entry) queryEntries[i];
            CMSObjectSqlQuery itemSqlQuery = (CMSObjectSqlQuery) entry.getValue();
            itemSqlQuery.closeResults(env);
        }
        super.closeResults(env);
    }

    /**
     * Per-type SQL query objects that produce the item rows, keyed by the type name given in each
     * item query.
     */
    private HashMap mItemSpecificSqlQuery;
    /**
     * Per type, the item bundle already fetched but not yet matched to a project contents row, or
     * null.
     */
    private HashMap mItemSpecificLastBundle;
    /**
     * When true, project contents rows whose type has no item query are returned as they are.
     */
    boolean mMatchAllProjectContents;
}
