/*
 * Builds the query behind change-history searches by joining vgnObjectHistory,
 * vgnObjectSnapshotSet and vgnCMSObject2, and turns each result row into a ChangeHistoryBundle.
 * setReturns records the requested fields and adds their columns, and setWhereTerm maps
 * ChangeHistoryProp filters onto columns. setJoins adds the joins and fixed filters once, and
 * getBundleFromResults copies back only the requested fields. The column names given to addColumn
 * are the keys later read from the result map, so the two must stay in step.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ChangeHistoryBundle;
import com.garderen.cms.client.common.ChangeHistoryBundleFlags;
import com.garderen.cms.client.common.ChangeHistoryProp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

import java.util.Date;
import java.util.HashMap;

public class ChangeHistorySqlQuery extends CMSObjectSqlQuery
{
    private static final String CLASS_NAME = "ChangeHistorySqlQuery";
    /**
     * Holds the fields the caller requested. setReturns fills it and setBundleFromResults reads
     * it, so setReturns must run before any results become bundles.
     */
    private ChangeHistoryBundleFlags mReturns;
    private boolean mSnapshotJoined;
    
    /**
     * Changes the caller's flag object: each flag this method handles is cleared there and set in
     * mReturns. Any flag still set in allReturns afterwards is therefore one this class did not
     * handle. Rows are always ordered by modCount of vgnCMSObject2, whatever was requested.
     */
    @Override
    protected void setReturns(final CMSObjectBundleFlags allReturns) {
        final ChangeHistoryBundleFlags returns = (ChangeHistoryBundleFlags)allReturns;
        this.mReturns = new ChangeHistoryBundleFlags();
        if (returns.hasObjectId()) {
            returns.clearObjectId();
            this.mReturns.setObjectId();
            this.addColumn("obj", "vgnObjectSnapshotSet");
        }
        if (returns.hasSnapshotId()) {
            returns.clearSnapshotId();
            this.mReturns.setSnapshotId();
            this.addColumn("snapshot", "vgnObjectSnapshotSet");
        }
        if (returns.hasUserId()) {
            returns.clearUserId();
            this.mReturns.setUserId();
            this.addColumn("userId", "vgnObjectHistory");
        }
        if (returns.hasOperation()) {
            returns.clearOperation();
            this.mReturns.setOperation();
            this.addColumn("operation", "vgnObjectHistory");
        }
        if (returns.hasModComment()) {
            returns.clearModComment();
            this.mReturns.setModComment();
            this.addColumn("lastModComment", "vgnCMSObject2");
        }
        if (returns.hasModTime()) {
            returns.clearModTime();
            this.mReturns.setModTime();
            this.addColumn("lastModTime", "vgnCMSObject2");
        }
        this.addOrderByColumn("modCount", "vgnCMSObject2");
    }
    
    @Override
    protected void setWhereTerm(final WhereTerm term) {
        // Terms on other property types go to the superclass. A ChangeHistoryProp whose value
        // matches no case adds no condition at all.
        final IObjectProp p = term.getProp();
        if (!(p instanceof ChangeHistoryProp)) {
            super.setWhereTerm(term);
            return;
        }
        final ChangeHistoryProp prop = (ChangeHistoryProp)p;
        switch (prop.getValue()) {
            case ChangeHistoryProp.OBJECT_ID_VAL: {
                this.addWhereTerm("obj", "vgnObjectSnapshotSet", term);
                break;
            }
            case ChangeHistoryProp.SNAPSHOT_ID_VAL: {
                this.addWhereTerm("snapshot", "vgnObjectSnapshotSet", term);
                break;
            }
            case ChangeHistoryProp.USER_ID_VAL: {
                this.addWhereTerm("userId", "vgnObjectHistory", term);
                break;
            }
            case ChangeHistoryProp.OPERATION_VAL: {
                this.addWhereTerm("operation", "vgnObjectHistory", term);
                break;
            }
            case ChangeHistoryProp.MOD_TIME_VAL: {
                this.addWhereTerm("lastModTime", "vgnCMSObject2", term);
                break;
            }
            case ChangeHistoryProp.MOD_COMMENT_VAL: {
                this.addWhereTerm("lastModComment", "vgnCMSObject2", term);
                break;
            }
        }
    }
    
    @Override
    protected void setPrimaryKey() {
        this.addPrimaryKeyColumn("obj", "vgnObjectSnapshotSet");
    }
    
    /**
     * Adds the joins and fixed filters only on the first call, when initialized is false. Without
     * this check, a repeat call would add them a second time.
     */
    @Override
    protected void setJoins(final PropFlags allFlags, final boolean initialized) {
        if (initialized) {
            return;
        }
        this.addJoin("object", "vgnObjectHistory");
        this.addJoin("snapshot", "vgnObjectSnapshotSet", "id", "vgnCMSObject2");
        this.addJoin("modCount", "vgnCMSObject2", "modCount", "vgnObjectHistory");
        // Excludes history rows whose operation ends with ".promote". The term has no property
        // because the column is named directly.
        final WhereTerm term = new WhereTerm((IObjectProp)null, StringQueryOp.DOES_NOT_END_WITH, ".promote");
        this.addWhereTerm("operation", "vgnObjectHistory", term);
        // Added as literal SQL text with its own surrounding "and" keywords. It restricts
        // snapshotType on the table aliased a0 to the values 0 and 1.
        this.addWhereTerm(" and (a0.snapshotType=0 or a0.snapshotType=1) and ");
    }
    
    /**
     * Reads each requested field from results under the same column name passed to addColumn. obj
     * and snapshot must be strings, which are wrapped in ObjectId, and lastModTime must be a Date;
     * a value of another type throws ClassCastException. Fields not requested stay unset in the
     * bundle.
     */
    protected void setBundleFromResults(final ChangeHistoryBundle bundle, final HashMap results) throws CMSException {
        if (this.mReturns.hasObjectId()) {
            bundle.setObjectId(new ObjectId((String)results.get("obj")));
        }
        if (this.mReturns.hasSnapshotId()) {
            bundle.setSnapshotId(new ObjectId((String)results.get("snapshot")));
        }
        if (this.mReturns.hasUserId()) {
            bundle.setUserId((String)results.get("userId"));
        }
        if (this.mReturns.hasOperation()) {
            bundle.setOperation((String)results.get("operation"));
        }
        if (this.mReturns.hasModComment()) {
            bundle.setModComment((String)results.get("lastModComment"));
        }
        if (this.mReturns.hasModTime()) {
            bundle.setModTime((Date)results.get("lastModTime"));
        }
    }
    
    @Override
    protected CMSObjectBundle getBundleFromResults(final HashMap results) throws CMSException {
        final ChangeHistoryBundle bundle = new ChangeHistoryBundle();
        this.setBundleFromResults(bundle, results);
        return bundle;
    }
}
