/*
 * Delete deployment op for a record; the bundle sent to the endpoint is fixed at construction and
 * stored as the new bundle, taken either from the current record or from a previous snapshot.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * The standard delete deployment operation for a record.
 */
public class RecordDeleteDepOp extends RecordDepOp {
    public RecordDeleteDepOp(Environ env, IDeployable depObj) throws CMSException, SQLException {
        super(env, depObj);
        setNewBundle(myData().getBundle(env, getEndpointBundleFlags()));
    }

    public RecordDeleteDepOp(Environ env, IDeployable depObj, ObjectId prevSnapId)
            throws CMSException, SQLException {
        super(env, depObj);
        try {
            // A snapshot that no longer exists, reported as NOT_FOUND, falls back to the record's
            // current bundle; any other error code is rethrown.
            setNewBundle(myDO().getSnapshotBundle(env, prevSnapId, getEndpointBundleFlags()));
        } catch (CMSException ex) {
            // The snapshot has been deleted - just get the current bundle
            if (ex.getErrorCode() == CMSErrorCode.NOT_FOUND) {
                setNewBundle(myData().getBundle(env, getEndpointBundleFlags()));
            } else {
                throw ex;
            }
        }

    }

    public String getDeploymentCode() {
        return "delete";
    }
}
