/*
 * Extends AsReferenceBase with a conversion from the client ReferenceData into an AsReferenceRow
 * and a bulk delete of reference rows by parent relation. Ids cross over by wrapping each client
 * id string in a new ObjectId, with absent ids left null, while the reference type and the five
 * policy values are copied unchanged. The delete takes its table name from the inherited
 * getTableName and binds its id through ServerObjectId.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsReferenceBase;
import com.garderen.cms.server.dao.AsReferenceRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class AsReferenceDao extends AsReferenceBase {

    public static AsReferenceRow dataToRow(ReferenceData data) throws ApplicationException {
        AsReferenceRow row = new AsReferenceRow();

        // A null id stays null rather than being wrapped; the parent relation id is read from
        // getParentData(), so data without parent data fails here with a NullPointerException.
        AppObjectId cid = data.getId();
        row.setId(cid == null ? null : new ObjectId(cid.getId()));
        AppObjectId relationId = data.getParentData().getId();
        row.setParentRelationId(relationId == null ? null : new ObjectId(relationId.getId()));
        ContentTypeRef ctId = data.getReferencedContentType();
        row.setManagedObjectRefId(ctId == null ? null : new ObjectId(ctId.getId()));
        row.setReferenceType(data.getReferenceTypeValue());
        row.setSnapshotPolicy(data.getSnapshotPolicyValue());
        row.setDemotionPolicy(data.getDemotionPolicyValue());
        row.setPromotionPolicy(data.getPromotionPolicyValue());
        row.setDeletionPolicy(data.getDeletionPolicyValue());
        row.setExportPolicy(data.getExportPolicyValue());

        return row;
    }

    public static void removeByRelationId(EnvironBase env, ObjectId parentRelationId) throws java.sql.SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            // Removes every reference under the given relation in one statement; zero matches is
            // not an error, and the connection stays open for the caller.
            String sql = "delete from " + getTableName(env) + " " + "where parentRelationId = ?";
            stmt = conn.prepareStatement(sql);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, parentRelationId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

}
