/*
 * Builds the SQL query for workflow definition objects on top of the file-item query, adding the
 * definition table's own three columns. setReturns must run before setBundleFromResults: it
 * records the requested definition fields in mReturns, removes them from the flags and passes the
 * rest to the superclass, and setBundleFromResults later reads only the fields recorded there.
 * setJoins links the definition table by id to the base object table and, when file fields are
 * requested, to the file item table. setWhereTerm turns definition properties into conditions on
 * the matching columns. Every table name goes through isSnapshotQuery, so one class serves both
 * live and snapshot queries.
 */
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

public class WfDefinitionSqlQuery
        extends FileItemSqlQuery
{
    /**
     * Definition fields requested in the latest setReturns call; it stays null until setReturns
     * has run.
     */
    private WfDefinitionBundleFlags mReturns;

    private static final ContextLogger logger = LoggingManager.getContextLogger(WfDefinitionSqlQuery.class);

    protected void setReturns(CMSObjectBundleFlags allReturns)
    {
        WfDefinitionBundleFlags returns = (WfDefinitionBundleFlags) allReturns;
        mReturns = new WfDefinitionBundleFlags();

        // Each of the three own flags is copied into mReturns and cleared on the caller's flags
        // before super.setReturns, so the superclass sees only the remaining fields. The flags
        // object passed in is changed in place.
        if (returns.hasMarkedForDelete())
        {
            mReturns.setMarkedForDelete();
            returns.clearMarkedForDelete();
            addColumn("markedForDelete", WfDefinitionDao.getTableName(isSnapshotQuery()));
        }

        if (returns.hasProcessMgrId())
        {
            mReturns.setProcessMgrId();
            returns.clearProcessMgrId();
            addColumn("processMgrId", WfDefinitionDao.getTableName(isSnapshotQuery()));
        }

        if (returns.hasEditorStyle())
        {
            mReturns.setEditorStyle();
            returns.clearEditorStyle();
            addColumn("editorStyle", WfDefinitionDao.getTableName(isSnapshotQuery()));
        }

        super.setReturns(returns);
    }

    protected int setMultiValuedQueryCount(CMSObjectBundleFlags mvReturns)
    {
        WfDefinitionBundleFlags returns = (WfDefinitionBundleFlags) mvReturns;

        return super.setMultiValuedQueryCount(mvReturns);
    }

    protected void setPrimaryKey()
    {
        addPrimaryKeyColumn("id", WfDefinitionDao.getTableName(isSnapshotQuery()));
    }

    protected void setJoins(PropFlags allFlags, boolean initialized)
    {
        WfDefinitionBundleFlags wfDefFlags = (WfDefinitionBundleFlags) allFlags;
        if (logger.isDebugEnabled())
        {
            logger.debug("setJoins(wfDefFlags = " + wfDefFlags
                    + ", initialized = " + initialized + ")");
        }

        // When not yet initialized, the definition table is joined to the base object table on id.
        if (!initialized)
        {
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
        }
        // Any one of these four file-item fields needs the file item table; for example,
        // requesting only fileSize still adds the join.
        if (wfDefFlags.hasFileModTime()
                ||wfDefFlags.hasFileSize()
                ||wfDefFlags.hasFileSourceId()
                ||wfDefFlags.hasPlacementPath())

        {
            addJoin("id", FileItemDao.getTableName(isSnapshotQuery()));
        }

        // Passes true for initialized, marking that the joins for this level have already been
        // set.
        super.setJoins(allFlags, true);
    }

    protected void setBundleFromResults(WfDefinitionBundle bundle, HashMap results)
            throws CMSException
    {
        if (mReturns.hasMarkedForDelete())
        {
            Object resultObj = results.get("markedForDelete");
            // getBooleanValue converts the raw column value, while processMgrId below is cast to
            // String and wrapped in a WfId.
            bundle.setMarkedForDelete(getBooleanValue(resultObj));
        }

        if (mReturns.hasProcessMgrId())
        {
            WfId processMgrId = new WfId((String) results.get("processMgrId"));
            bundle.setProcessMgrId(processMgrId);
        }

        if (mReturns.hasEditorStyle())
        {
            bundle.setEditorStyle((String) results.get("editorStyle"));
        }

        super.setBundleFromResults(bundle, results);
    }

    protected CMSObjectBundle getBundleFromResults(HashMap results)
            throws CMSException
    {
        WfDefinitionBundle bundle = new WfDefinitionBundle();
        setBundleFromResults(bundle, results);
        return bundle;
    }

    protected void setWhereTerm(WhereTerm term)
    {
        IObjectProp p = term.getProp();
        // Properties of other classes go to the superclass. Within WfDefinitionProp, a value
        // outside the three cases adds no term.
        if (!(p instanceof WfDefinitionProp))
        {
            super.setWhereTerm(term);
        }
        else
        {
            WfDefinitionProp prop = (WfDefinitionProp) p;
            // prop values: 34 = markedForDelete, 35 = processMgrId, 36 = editorStyle
            switch (prop.getValue())
            {
                case WfDefinitionProp.MARKED_FOR_DELETE_VAL:
                    addWhereTerm("markedForDelete", WfDefinitionDao.getTableName(isSnapshotQuery()), term);
                    break;
                case WfDefinitionProp.PROCESS_MGR_ID_VAL:
                    addWhereTerm("processMgrId", WfDefinitionDao.getTableName(isSnapshotQuery()), term);
                    break;
                case WfDefinitionProp.EDITOR_STYLE_VAL:
                    addWhereTerm("editorStyle", WfDefinitionDao.getTableName(isSnapshotQuery()), term);
                    break;
            }
        }
    }
}
