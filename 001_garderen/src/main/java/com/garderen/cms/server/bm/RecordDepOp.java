/*
 * Forms the base for record deployment ops: it holds the deployment policy, defaulting to
 * Automatic, and the fixed set of record properties read for the endpoint. Subclasses reach the
 * record's business object and data through myDO and myData, both casts of the inherited mDO.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordData;

import java.sql.SQLException;

/**
 * abstract deployment operation for a record.
 */
public abstract class RecordDepOp extends DeploymentOpBase {
    protected String mDepPolicy = "Automatic";
    protected RecordBundleFlags mEpFlags = null;

    public RecordDepOp(Environ env, IDeployable depObj) {
        super(env, depObj);
    }

    public String getDeploymentPolicy() {
        return mDepPolicy;
    }

    /**
     * Built once per op and reused, so every bundle read within one op, old or new, covers the
     * same properties; the flags come from the record data's newBundleFlags and are cast to
     * RecordBundleFlags.
     */
    public CMSObjectBundleFlags getEndpointBundleFlags() {
        // the set of properties sent to the endpoint
        if (mEpFlags == null) {
            mEpFlags = (RecordBundleFlags) myData().newBundleFlags();
            mEpFlags.setId();
            mEpFlags.setObjectType();

            mEpFlags.setName();
            mEpFlags.setPubModCount1();
            mEpFlags.setPubModCount2();
            mEpFlags.setPubModTime();
            mEpFlags.setDeploymentType();

            mEpFlags.setRecordSourceId();
            mEpFlags.setKey();
            mEpFlags.setProjectPath();
            mEpFlags.setParentProjectId();
            mEpFlags.setAssociationList();
            mEpFlags.setCreator();
            mEpFlags.setCreationTime();
            mEpFlags.setLastModifier();
            mEpFlags.setLastModTime();
            mEpFlags.setLastModComment();
            mEpFlags.setLockOwner();
            mEpFlags.setLockTime();
            mEpFlags.setAdhocReferenceList();
            mEpFlags.setComputedReferenceList();
            mEpFlags.setHiddenComputedReferenceList();
            mEpFlags.setLocaleId();
            mEpFlags.setTranslationGroupId();
            mEpFlags.setModCount();
        }


        return mEpFlags;
    }

    /**
     * Ops without content keep this null; RecordContentDepOp overrides it.
     */
    public byte[] getEndpointMsgContent() throws CMSException, SQLException {
        // no inline message content by default
        return null;
    }

    protected RecordBm myDO() {
        return (RecordBm) mDO;
    }

    /**
     * Both casts assume mDO is a RecordBm whose mData is a RecordData; otherwise a
     * ClassCastException is thrown.
     */
    protected RecordData myData() {
        return (RecordData) (myDO().mData);
    }

    protected void setDeploymentPolicy(String policy) {
        mDepPolicy = policy;
    }
}
