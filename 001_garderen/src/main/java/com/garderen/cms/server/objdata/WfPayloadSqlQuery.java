/*
 * Adapts the generic CMS object SQL query to workflow payloads by turning payload bundle flags
 * into columns, joins and where conditions, then turning result rows back into a WfPayloadBundle.
 * The hooks share state: setReturns records the requested payload fields in mReturns,
 * setMultiValuedQueryCount sets mSelectAssets and mSelectRefData, setJoins reads those two flags
 * to choose between multi-valued and plain joins, and setBundleFromResults reads mReturns to pick
 * columns back out. So setReturns must run before setBundleFromResults, since mReturns is null
 * until it does, and setMultiValuedQueryCount must run before setJoins. Each table name is chosen
 * by isSnapshotQuery.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadProp;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.WfPayloadAssetsDao;
import com.garderen.cms.server.dao.WfPayloadDao;
import com.garderen.cms.server.dao.WfPayloadRefDataDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;
import java.util.Map;

public class WfPayloadSqlQuery extends CMSObjectSqlQuery {

    /**
     * Set only by setMultiValuedQueryCount; decides whether setJoins joins reference data as
     * multi-valued.
     */
    private boolean mSelectRefData = false;
    private boolean mSelectAssets = false;
    /**
     * Payload fields requested by the caller, recorded so setBundleFromResults knows which result
     * keys to read.
     */
    private WfPayloadBundleFlags mReturns;

    @Override
    protected void setReturns(CMSObjectBundleFlags allReturns) {
        // The cast means the flags must be payload flags. Each payload flag found is cleared on
        // this passed object itself and copied into mReturns, so super.setReturns receives only
        // the non-payload flags.
        WfPayloadBundleFlags returns = (WfPayloadBundleFlags)allReturns;
        mReturns = new WfPayloadBundleFlags();        
        if (returns.hasContent()) {
            returns.clearContent();
            mReturns.setContent();
            // Content is read as the multi-valued assetId column of the assets table.
            addMultiValuedColumn("assetId", 
                 WfPayloadAssetsDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasReferenceData()) {
            returns.clearReferenceData();
            mReturns.setReferenceData();
            // Reference data needs two parallel multi-valued columns, path and refDataValue, that
            // are later zipped into a map.
            addMultiValuedColumn("path", 
                    WfPayloadRefDataDao.getTableName(isSnapshotQuery()));
            addMultiValuedColumn("refDataValue", 
                    WfPayloadRefDataDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasProcessId()) {
            returns.clearProcessId();
            mReturns.setProcessId();
            // Process id, definition id and final state are single columns on the payload table
            // itself.
            addColumn("processId",
                    WfPayloadDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasDefinitionId()) {
            returns.clearDefinitionId();
            mReturns.setDefinitionId();
            addColumn("definitionId",
                    WfPayloadDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasFinalState()) {
            returns.clearFinalState();
            mReturns.setFinalState();
            addColumn("finalState",
                    WfPayloadDao.getTableName(isSnapshotQuery()));            
        }
        super.setReturns(returns);
    }

    @Override
    protected int setMultiValuedQueryCount(CMSObjectBundleFlags mvReturns) {
        // Adds the number of payload multi-valued groups (zero to two) to the base count. For
        // example, content and reference data both requested plus a base count of 1 gives 3. It
        // also records which groups are selected for setJoins.
        WfPayloadBundleFlags returns = (WfPayloadBundleFlags)mvReturns;
        int myCount = 0;
        if (returns.hasContent()) {
            mSelectAssets = true;
            myCount++;
        } else {
            mSelectAssets = false;
        }
        if (returns.hasReferenceData()) {
            mSelectRefData = true;
            myCount++;
        } else {
            mSelectRefData = false;
        }
        return (myCount + super.setMultiValuedQueryCount(mvReturns));
    }

    protected void setPrimaryKey() {
        // Rows are keyed by the payload table's id column.
        addPrimaryKeyColumn("id", 
                WfPayloadDao.getTableName(isSnapshotQuery()));
    }

    protected void setJoins(PropFlags allFlags, boolean initialized) {
        WfPayloadBundleFlags wfDefFlags = (WfPayloadBundleFlags)allFlags;
        // When not yet initialized, the payload id is joined to the common object table. True is
        // then passed on to the base below.
        if (!initialized) {
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
        }
        if (wfDefFlags.hasContent()) {
            // With content selected as multi-valued, the assets table gets a multi-valued join. If
            // the content flag is set but assets were not selected, it gets a plain join instead.
            if (mSelectAssets) {
                addMultiValuedJoin("payloadId", 
                        WfPayloadAssetsDao.getTableName(isSnapshotQuery()));
            } else {
                addJoin("payloadId", 
                        WfPayloadAssetsDao.getTableName(isSnapshotQuery()));
            }
        }
        if (wfDefFlags.hasReferenceData()) {
            // Same choice for the reference-data table, driven by mSelectRefData.
            if (mSelectRefData) {
                addMultiValuedJoin("payloadId", 
                        WfPayloadRefDataDao.getTableName(isSnapshotQuery()));
            } else {
                addJoin("payloadId", 
                        WfPayloadRefDataDao.getTableName(isSnapshotQuery()));
            }
        }
        super.setJoins(allFlags, true);
    }

    protected void setBundleFromResults(WfPayloadBundle bundle, HashMap results) 
            throws CMSException {
        if (mReturns.hasContent()) {
            // Each asset id arrives as a String in an Object array. Two strings become an array of
            // two ObjectIds.
            Object[] content = (Object[])results.get("assetId");
            ObjectId[] contentIds = new ObjectId[content.length];
            for (int i = 0; i < content.length; i++) {
                contentIds[i] = new ObjectId((String)content[i]);
            }
            bundle.setContent(contentIds);
        }
        if (mReturns.hasReferenceData()) {
            Object[] refValue = (Object[])results.get("path");
            Object[] refData = (Object[])results.get("refDataValue");
            Map ref = new HashMap();
            // The path and value arrays are paired by index, so path[i] maps to refDataValue[i]. A
            // repeated path keeps its last value, since put replaces the earlier one.
            for (int i = 0; i < refValue.length; i++) {
                ref.put((String)refValue[i], (String)refData[i]);
            }
            bundle.setReferenceData(ref);
        }
        if (mReturns.hasProcessId()) {
            bundle.setProcessId(new WfId((String)results.get("processId")));
        }
        if (mReturns.hasFinalState()) {
            // The final state is stored as an Integer code and turned into a WfState through
            // getInstance.
            Integer stateVal = (Integer)results.get("finalState");
            WfState state = WfState.getInstance(stateVal.intValue());
            bundle.setFinalState(state);
        }
        if (mReturns.hasDefinitionId()) {
            bundle.setDefinitionId(new ObjectId((String)results.get("definitionId")));
        }        
        // The base class fills the common object fields after the payload-specific ones.
        super.setBundleFromResults(bundle, results);
    }

    protected CMSObjectBundle getBundleFromResults(HashMap results) 
            throws CMSException {
        // Supplies the concrete bundle type so the payload and common fields land in one
        // WfPayloadBundle.
        WfPayloadBundle bundle = new WfPayloadBundle();
        setBundleFromResults(bundle, results);
        return bundle;
    }
    
    protected void setWhereTerm(WhereTerm term) {
        IObjectProp p = term.getProp();
        // Properties that are not payload properties, such as common object properties, are
        // handled by the base class.
        if (!(p instanceof WfPayloadProp)) {
            super.setWhereTerm(term);
            return;
        }
        WfPayloadProp prop = (WfPayloadProp)p;
        // Each payload property maps to a column and table. Content filters on assetId in the
        // assets table, and the rest filter on the payload table. Any other payload value matches
        // no case and adds no condition.
        switch (prop.getValue()) {
            case WfPayloadProp.CONTENT_VAL:
                addWhereTerm("assetId", WfPayloadAssetsDao.getTableName(isSnapshotQuery()), 
                        term);
                break;
            case WfPayloadProp.DEFINITION_ID_VAL:
                addWhereTerm("definitionId", WfPayloadDao.getTableName(isSnapshotQuery()), 
                        term);
                break;
            case WfPayloadProp.FINAL_STATE_VAL:
                addWhereTerm("finalState", WfPayloadDao.getTableName(isSnapshotQuery()), 
                        term);
                break;
            case WfPayloadProp.PROCESS_ID_VAL:
                addWhereTerm("processId", WfPayloadDao.getTableName(isSnapshotQuery()), 
                        term);
                break;
        }
    }
}
