package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionProp;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.WfDefinitionDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

/**
 * <B>WfDefinitionSqlQuery</B> is the subclass of <B>FileItemSqlQuery</B>
 * for workflow definition objects.
 */
public class WfDefinitionSqlQuery extends FileItemSqlQuery {
    private WfDefinitionBundleFlags mReturns;
    /**
     * Logger.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(WfDefinitionSqlQuery.class);

    /**
     * Specifies the data for this object that will be returned. Note this
     * method will remove all of the returns passed to it.
     *
     * @param allReturns
     *            the returns we want
     */
    @Override
    protected void setReturns(final CMSObjectBundleFlags allReturns) {
        // The caller's flags are cleared as they are copied, so the superclass never sees the two
        // definition-only returns; mReturns keeps them for setBundleFromResults.
        final WfDefinitionBundleFlags returns = (WfDefinitionBundleFlags) allReturns;
        // mReturns is rebuilt on every call, so only the most recent returns apply; it stays null
        // until this method has run.
        mReturns = new WfDefinitionBundleFlags();
        if (returns.hasMarkedForDelete()) {
            mReturns.setMarkedForDelete();
            returns.clearMarkedForDelete();
            // Both columns come from the snapshot or live definition table, whichever
            // isSnapshotQuery selects, so reads match the join and key table.
            addColumn("markedForDelete", WfDefinitionDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasProcessMgrId()) {
            mReturns.setProcessMgrId();
            returns.clearProcessMgrId();
            addColumn("processMgrId", WfDefinitionDao.getTableName(isSnapshotQuery()));
        }
        // The superclass receives the same flags object, minus the bits cleared above.
        super.setReturns(returns);
    }

    /**
     * Gets the maximum number of rows expected to be returned for the
     * multi-valued returns. Delegates to the superclass.
     *
     * @param mvReturns
     *            the multi-valued returns.
     * @return the maxCount that the implementation expects the query to return.
     */
    @Override
    protected int setMultiValuedQueryCount(final CMSObjectBundleFlags mvReturns) {
        final WfDefinitionBundleFlags returns = (WfDefinitionBundleFlags) mvReturns;
        return super.setMultiValuedQueryCount(mvReturns);
    }

    /**
     * Implementation of setPrimaryKey.
     */
    @Override
    protected void setPrimaryKey() {
        // The key column always comes from the same table (snapshot or live) as the definition
        // columns added in setReturns.
        addPrimaryKeyColumn("id", WfDefinitionDao.getTableName(isSnapshotQuery()));
    }

    /**
     * Set the joins into the hierarchy table.
     *
     * @param allFlags
     *            The flags indicating what to return.
     * @param initialized
     *            true if superclass sets Joins and if flags = this flag type
     */
    @Override
    protected void setJoins(final PropFlags allFlags, final boolean initialized) {
        final WfDefinitionBundleFlags wfDefFlags = (WfDefinitionBundleFlags) allFlags;
        if (this.logger.isDebugEnabled()) {
            this.logger.debug("setJoins(wfDefFlags = " + wfDefFlags + ", initialized = " + initialized + ")");
        }
        // Only the first caller in the chain adds the base object join; passing true to the
        // superclass below keeps it from being added twice.
        if (!initialized) {
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
        }
        // Add the FileItem join when file item data is requested.
        if (wfDefFlags.hasFileModTime() || wfDefFlags.hasFileSize() || wfDefFlags.hasFileSourceId() || wfDefFlags.hasPlacementPath()) {
            addJoin("id", FileItemDao.getTableName(isSnapshotQuery()));
        }
        super.setJoins(allFlags, true);
    }

    /**
     * Set the attributes in the <code>WfDefinitionBundle</code> bundle object
     * that were retrieved from the query <code>results</code>.
     *
     * @param bundle
     *            the bundle to fill
     * @param results
     *            the <code>HashMap</code> of the query results
     * @exception CMSException
     *                if an error occurs
     */
    protected void setBundleFromResults(final WfDefinitionBundle bundle, final HashMap results) throws CMSException {
        // Requires setReturns to have run first, because mReturns is assigned there.
        if (mReturns.hasMarkedForDelete()) {
            boolean boolVal = false;
            final Object resultObj = results.get("markedForDelete");
            // The column value may arrive as a String or as a Boolean. Only the exact string "1"
            // reads as true; "0", "true" or any other string reads as false.
            if (resultObj instanceof String) {
                final String boolStr = (String) resultObj;
                if (boolStr.equals("1")) {
                    boolVal = true;
                } else {
                    boolVal = false;
                }
            } else {
                // Any non-String value is cast to Boolean here.
                boolVal = ((Boolean) resultObj).booleanValue();
            }
            bundle.setMarkedForDelete(boolVal);
        }
        if (mReturns.hasProcessMgrId()) {
            // The raw column value is wrapped as a WfId without any check.
            final WfId processMgrId = new WfId((String) results.get("processMgrId"));
            bundle.setProcessMgrId(processMgrId);
        }
        // Definition fields are set first; the superclass then fills the inherited file item and
        // object fields into the same bundle.
        super.setBundleFromResults(bundle, results);
    }

    /**
     * Return a WfDefinitionBundle Object {@link WfDefinitionBundle}. The query
     * results set the fields in the bundle.
     *
     * @param results
     *            the results of the SQL query
     * @return a CMSObjectBundle object
     * @exception CMSException
     */
    @Override
    protected CMSObjectBundle getBundleFromResults(final HashMap results) throws CMSException {
        final WfDefinitionBundle bundle = new WfDefinitionBundle();
        setBundleFromResults(bundle, results);
        return bundle;
    }

    /**
     * Overrides the <B>setWhereTerm</B> method of the parent class.
     *
     * @param term
     *            WhereTerm
     */
    @Override
    protected void setWhereTerm(final WhereTerm term) {
        // First check that the WhereProp is valid for the type of this query
        // implementation
        final IObjectProp p = term.getProp();
        // Properties of other types are handled entirely by the superclass.
        if (!(p instanceof WfDefinitionProp)) {
            super.setWhereTerm(term);
            return;
        }

        final WfDefinitionProp prop = (WfDefinitionProp) p;
        // Only prop values 32 and 33 add a condition here, on markedForDelete and processMgrId
        // respectively.
        switch (prop.getValue()) {
        case 32:
            addWhereTerm("markedForDelete", WfDefinitionDao.getTableName(isSnapshotQuery()), term);
            break;
        case 33:
            addWhereTerm("processMgrId", WfDefinitionDao.getTableName(isSnapshotQuery()), term);
            break;
        // Any other WfDefinitionProp value is passed to the superclass.
        default:
            super.setWhereTerm(term);
            break;
        }
    }
}
