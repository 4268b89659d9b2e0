/*
 * Extends AsSiteBusinessAssocBase with a conversion from client SiteBusinessAssocData into an
 * AsSiteBusinessAssocRow and a delete of every association under one site-business id. The
 * conversion wraps each client-side id string in a new ObjectId and keeps absent ids as null. The
 * delete builds its SQL on the inherited getTableName, binds its id through ServerObjectId and
 * leaves the connection open.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteBusinessAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsSiteBusinessAssocBase;
import com.garderen.cms.server.dao.AsSiteBusinessAssocRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class AsSiteBusinessAssocDao extends AsSiteBusinessAssocBase {

    public static AsSiteBusinessAssocRow dataToRow(SiteBusinessAssocData data) throws ApplicationException {
        AsSiteBusinessAssocRow row = new AsSiteBusinessAssocRow();

        AppObjectId cid = data.getId();
        row.setId(cid == null ? null : new ObjectId(cid.getId()));
        // The parent site-business id comes from getParentData(), which must be non-null or this
        // line throws.
        AppObjectId siteBusId = data.getParentData().getId();
        row.setSiteBusinessId(siteBusId == null ? null : new ObjectId(siteBusId.getId()));
        // The business object reference keeps only its id string; a null reference yields a null
        // column value.
        ManagedObjectVCMRef bor = data.getBusinessObjectId();
        row.setBusinessObjectId(bor == null ? null : new ObjectId(bor.getId()));

        return row;
    }

    public static void removeBySiteBusinessId(EnvironBase env, ObjectId siteBusinessId) throws java.sql.SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            // Removes all associations for the site business at once; no matching rows is not an
            // error.
            String sql = "delete from " + getTableName(env) + " " + "where siteBusinessId = ?";
            stmt = conn.prepareStatement(sql);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, siteBusinessId);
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
